/*
 * Holds a login success flag and a user bean, both package-private and mutable through setters.
 * The constructor stores the bean as given, without a null check.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.bean.WXUserBean;

public class WeChatLoginEvent {

    boolean isSuccess;
    WXUserBean wxUser;

    public WeChatLoginEvent(boolean isSuccess, WXUserBean wxUser) {
        this.isSuccess = isSuccess;
        this.wxUser = wxUser;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public WXUserBean getWxUser() {
        return wxUser;
    }

    public void setWxUser(WXUserBean wxUser) {
        this.wxUser = wxUser;
    }

}
