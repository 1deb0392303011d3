/*
 * Serializable description of one share target: an int type code, a display name and an int
 * iconRes. The TYPE_ codes run from 1 to 10 with no gaps, with 0x0A equal to 10.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享模型
 */
public class ShareModel implements Serializable {

    /**
     * 微信好友
     */
    public static final int TYPE_WECHAT = 0x01;
    /**
     * 微信朋友圈
     */
    public static final int TYPE_MOMENTS = 0x02;
    /**
     * qq好友
     */
    public static final int TYPE_QQ = 0x03;
    /**
     * qq空间
     */
    public static final int TYPE_ZONE = 0x04;
    /**
     * 微博
     */
    public static final int TYPE_MICRO_BLOG = 0x05;
    /**
     * 推特
     */
    public static final int TYPE_TWITTER = 0x06;
    /**
     * facebook
     */
    public static final int TYPE_FACEBOOK = 0x07;
    /**
     * instagram
     */
    public static final int TYPE_INSTAGRAM = 0x08;
    /**
     * 邮件
     */
    public static final int TYPE_EMAIL = 0x09;
    /**
     * 下载
     */
    public static final int TYPE_DOWNLOAD = 0x0A;


    public int type;
    public int iconRes;
    public String name;

    public ShareModel() {
    }

    /**
     * Order is type, name, iconRes. type is not checked against the TYPE_ constants, so any int is
     * stored.
     */
    public ShareModel(int type, String name, int iconRes) {
        this.type = type;
        this.name = name;
        this.iconRes = iconRes;

    }

    /**
     * Prints type and iconRes as plain decimal numbers, so TYPE_DOWNLOAD shows as 10.
     */
    @Override
    public String toString() {
        return "ShareModel{" +
                "type=" + type +
                ", iconRes=" + iconRes +
                ", name='" + name + '\'' +
                '}';
    }
}
