/*
 * Wraps a UserInfo as the response's data field. It stays null until setData is called.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 用户信息 (user/info)
 */
public class UserUpdateBean extends BaseResult {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
