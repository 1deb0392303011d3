package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 登录结果 (user/login); the token itself comes back in the "token" response header.
 */
public class LoginBean extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private UserInfo user;

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }
    }
}
