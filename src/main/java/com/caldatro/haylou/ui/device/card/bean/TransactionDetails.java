/*
 * Holds one card transaction: a serial number, an overdraft amount and a transaction amount as
 * ints, a type code and a client number as strings, and a time as a long, all set together by the
 * constructor. Three string constants name record-type codes for bus, metro and recharge records.
 */
package com.caldatro.haylou.ui.device.card.bean;

public class TransactionDetails {
    /**
     * The codes are strings with a leading zero, so a match must use the two-character text: "06"
     * equals BUS_CARD_RECORD, while "6" does not.
     */
    public static final String BUS_CARD_RECORD = "06";
    public static final String METRO_CARD_RECORD = "09";
    public static final String RECHARGE_RECORD = "02";
    private String serialNo;
    /**
     * Like transasAmount, kept as an int, so any unit or scaling is left to the code that reads
     * it.
     */
    private int overdraftAmount;
    private int transasAmount;
    private String transasType;
    private String clientNo;
    private long transasTime;

    public TransactionDetails(String serialNo, int overdraftAmount, int transasAmount, String transasType, String clientNo, long transasTime) {
        this.serialNo = serialNo;
        this.overdraftAmount = overdraftAmount;
        this.transasAmount = transasAmount;
        this.transasType = transasType;
        this.clientNo = clientNo;
        this.transasTime = transasTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getOverdraftAmount() {
        return overdraftAmount;
    }

    public void setOverdraftAmount(int overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    public int getTransasAmount() {
        return transasAmount;
    }

    public void setTransasAmount(int transasAmount) {
        this.transasAmount = transasAmount;
    }

    public String getTransasType() {
        return transasType;
    }

    public void setTransasType(String transasType) {
        this.transasType = transasType;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public long getTransasTime() {
        return transasTime;
    }

    public void setTransasTime(long transasTime) {
        this.transasTime = transasTime;
    }

    /**
     * Prints all six fields, the amounts as raw ints and the time as the raw long.
     */
    @Override
    public String toString() {
        return "TransactionDetails{" +
                "serialNo='" + serialNo + '\'' +
                ", overdraftAmount=" + overdraftAmount +
                ", transasAmount=" + transasAmount +
                ", transasType='" + transasType + '\'' +
                ", clientNo='" + clientNo + '\'' +
                ", transasTime=" + transasTime +
                '}';
    }
}
