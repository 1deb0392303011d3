/*
 * Holds one card order as three strings, signed_data, snb_order_no and order_expire, which the
 * constructor sets together and setters can later replace one by one. Being Serializable, it can
 * be written out through Java serialization.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;

public class CardOrderInfo implements Serializable {
    private String signed_data;
    private String snb_order_no;
    /**
     * Kept as a String, so any expiry check must first parse it; the class itself only stores and
     * returns it.
     */
    private String order_expire;

    public CardOrderInfo(String signed_data, String snb_order_no, String order_expire) {
        this.signed_data = signed_data;
        this.snb_order_no = snb_order_no;
        this.order_expire = order_expire;
    }

    public String getSigned_data() {
        return signed_data;
    }

    public void setSigned_data(String signed_data) {
        this.signed_data = signed_data;
    }

    public String getSnb_order_no() {
        return snb_order_no;
    }

    public void setSnb_order_no(String snb_order_no) {
        this.snb_order_no = snb_order_no;
    }

    public String getOrder_expire() {
        return order_expire;
    }

    public void setOrder_expire(String order_expire) {
        this.order_expire = order_expire;
    }

    @Override
    public String toString() {
        return "CardOrderInfo{" +
                "signed_data='" + signed_data + '\'' +
                ", snb_order_no='" + snb_order_no + '\'' +
                ", order_expire='" + order_expire + '\'' +
                '}';
    }
}
