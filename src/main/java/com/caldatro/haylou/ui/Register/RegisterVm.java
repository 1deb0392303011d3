/*
 * View model bound to LoginActivity that adds nothing beyond the BaseVm constructor.
 */
package com.caldatro.haylou.ui.Register;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.ui.Login.LoginActivity;

public class RegisterVm extends BaseVm<LoginActivity> {

    public RegisterVm(LoginActivity activtiy) {
        super(activtiy);
    }
}
