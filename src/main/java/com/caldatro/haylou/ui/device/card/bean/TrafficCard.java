/*
 * Groups traffic cards under a showType string, with each Card holding a city, card number, app
 * code, aid, balance, validity, order number, phone, image URL and two flags. The class also
 * declares three int codes, 1 to 3.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;
import java.util.List;

public class TrafficCard implements Serializable {
    public final static int OPEN_NOW = 1;
    public final static int MOVE_IN_NOW = 2;
    public final static int OPENED = 3;
    private String showType;
    private List<Card> list;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public List<Card> getList() {
        return list;
    }

    public void setList(List<Card> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TrafficCard{" +
                "showType='" + showType + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class with public fields; isEnable and status are separate booleans, and
     * balance is an int.
     */
    public class Card implements Serializable {
        public String cityName;
        public String cardNo;
        public String appCode;
        public String remark;
        public String imgUrl;
        public String aid;
        public boolean isEnable;
         public boolean status;
        public int balance;
        public String validPeriod;
        public String orderNo;
        public String phone;


        /**
         * Omits cardNo, status, balance, validPeriod, orderNo and phone, so log lines built from
         * it carry no card number or phone.
         */
        @Override
        public String toString() {
            return "Card{" +
                    "cityName='" + cityName + '\'' +
                    ", appCode='" + appCode + '\'' +
                    ", remark='" + remark + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", aid='" + aid + '\'' +
                    ", isEnable=" + isEnable +
                    '}';
        }
    }

}
