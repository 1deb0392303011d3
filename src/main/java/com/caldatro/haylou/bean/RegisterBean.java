package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 注册结果 (user/register)
 */
public class RegisterBean extends BaseResult {
}
