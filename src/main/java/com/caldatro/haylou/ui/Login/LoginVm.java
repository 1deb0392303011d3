/*
 * View model of LoginActivity; adds nothing beyond the BaseVm constructor.
 */
package com.caldatro.haylou.ui.Login;

import com.caldatro.haylou.base.BaseVm;

public class LoginVm extends BaseVm<LoginActivity> {

    public LoginVm(LoginActivity activtiy) {
        super(activtiy);
    }
}
