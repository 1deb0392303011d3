/*
 * Carries one order of the card service's order list as read-only fields with getters. It is
 * Serializable so it can travel in intents, which needs the nested TrafficCard.Card to be
 * Serializable as well. toString prints only the identifying and status fields.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;

/**
 * One order of the NFC host's order list (app/v1/order/list). Times are millisecond strings,
 * amounts are in fen.
 */
public class CardOrderItem implements Serializable {
    private String orderNo;
    private String cityCode;
    private int orderType;
    /**
     * In fen, as are all amounts here: a payAmount of 1000 is 10.00 in the money unit.
     */
    private int payAmount;
    private int issueCouponAmount;
    private String paymentChannel;
    private String phone;
    private String imgUrl;
    private String remark;
    /**
     * The times stay strings; nothing here parses them into numbers or dates.
     */
    private String createAt;
    private String orderExpire;
    private String payStatus;
    private String payTime;
    private String orderStatus;
    /**
     * The order's card is serialised along with the order.
     */
    private TrafficCard.Card card;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getIssueCouponAmount() {
        return issueCouponAmount;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPhone() {
        return phone;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getOrderExpire() {
        return orderExpire;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public TrafficCard.Card getCard() {
        return card;
    }

    @Override
    public String toString() {
        // Leaves out phone, image, remark, times, coupon amount, channel and the card.
        return "CardOrderItem{" +
                "orderNo='" + orderNo + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", orderType=" + orderType +
                ", payAmount=" + payAmount +
                ", payStatus='" + payStatus + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                '}';
    }
}
