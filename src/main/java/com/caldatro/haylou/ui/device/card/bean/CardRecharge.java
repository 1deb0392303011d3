/*
 * Holds recharge pricing for a card: a phone string, a normal and a promotional card fee as ints,
 * a promotion flag as a String, and normal and promotional top-up amounts as lists of strings. It
 * has no constructor, so every field starts null or 0 until its setter runs.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;
import java.util.List;

public class CardRecharge implements Serializable {
    private String phone;
    private int normal_card_fee;
    private String promotion_flag;
    private int promotion_card_fee;
    /**
     * Top-up amounts are strings while card fees are ints, so combining them needs a parse, e.g.
     * "50" becomes 50 before it can be added to normal_card_fee.
     */
    private List<String> normal_topup_fee;
    private List<String> promotion_topup_fee;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getNormal_card_fee() {
        return normal_card_fee;
    }

    public void setNormal_card_fee(int normal_card_fee) {
        this.normal_card_fee = normal_card_fee;
    }

    public String getPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(String promotion_flag) {
        this.promotion_flag = promotion_flag;
    }

    public int getPromotion_card_fee() {
        return promotion_card_fee;
    }

    public void setPromotion_card_fee(int promotion_card_fee) {
        this.promotion_card_fee = promotion_card_fee;
    }

    public List<String> getNormal_topup_fee() {
        return normal_topup_fee;
    }

    public void setNormal_topup_fee(List<String> normal_topup_fee) {
        this.normal_topup_fee = normal_topup_fee;
    }

    public List<String> getPromotion_topup_fee() {
        return promotion_topup_fee;
    }

    public void setPromotion_topup_fee(List<String> promotion_topup_fee) {
        this.promotion_topup_fee = promotion_topup_fee;
    }
}
