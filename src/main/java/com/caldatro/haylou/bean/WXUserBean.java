/*
 * Holds a WeChat user-info response under its wire field names. Getters expose only nickname,
 * avatar URL, sex and unionid. openid and the three location fields show up only through toString,
 * which prints all eight fields.
 */
package com.caldatro.haylou.bean;

/**
 * 微信用户信息接口返回 (sns/userinfo)
 */
public class WXUserBean {
    private String openid;
    private String nickname;
    /**
     * sex is kept as a String, so callers compare text rather than numbers.
     */
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getNickName() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return "WXUserBean{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
