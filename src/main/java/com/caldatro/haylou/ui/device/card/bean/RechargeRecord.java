/*
 * Holds one recharge entry: card number, amount paid as an int, creation time as a long and a
 * recharge type, all set by the constructor. The class also declares two status codes, 1 and 2, as
 * int constants.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;

public class RechargeRecord implements Serializable {
    public final static int RECHARGE_SUCCESSFUL = 1;
    public final static int RECHARGE_FAILED = 2;
    private String cardNo;
    private int payAmount;
    private long createAt;
    private int rechargeType;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Widens the int field to float, so 1500 comes back as 1500.0; values above 16,777,216 may not
     * convert exactly.
     */
    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public RechargeRecord(String cardNo, int payAmount, long createAt, int rechargeType) {
        this.cardNo = cardNo;
        this.payAmount = payAmount;
        this.createAt = createAt;
        this.rechargeType = rechargeType;
    }

    /**
     * Labels cardNo as title, payAmount as money, createAt as date and rechargeType as status in
     * the output.
     */
    @Override
    public String toString() {
        return "RechargeRecord{" +
                "title='" + cardNo + '\'' +
                ", money=" + payAmount +
                ", date='" + createAt + '\'' +
                ", status=" + rechargeType +
                '}';
    }
}
