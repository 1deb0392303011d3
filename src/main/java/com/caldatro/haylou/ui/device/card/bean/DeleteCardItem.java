package com.caldatro.haylou.ui.device.card.bean;

import java.io.Serializable;

/**
 * A card the user removed from the watch (app/v1/shift/cards and the delete list).
 */
public class DeleteCardItem implements Serializable {
    public String cityName;
    public String cardNo;
    public String appCode;
    public String remark;
    public String imgUrl;
    public int balance;
}
