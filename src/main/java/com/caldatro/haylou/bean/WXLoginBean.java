/*
 * Holds a WeChat OAuth access-token response under its wire field names. Only the access token and
 * openid have getters. toString prints every field, including both token values.
 */
package com.caldatro.haylou.bean;

/**
 * 微信 access_token 接口返回 (sns/oauth2/access_token)
 */
public class WXLoginBean {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "WXLoginBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
