package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 获取短信/邮箱验证码结果 (user/getSmsCode)
 */
public class RegSmsCode extends BaseResult {
}
