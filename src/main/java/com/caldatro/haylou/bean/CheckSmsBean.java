package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 校验验证码结果 (user/check/verifyCode)
 */
public class CheckSmsBean extends BaseResult {
}
