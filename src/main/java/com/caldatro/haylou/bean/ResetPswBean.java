package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 重置密码结果 (user/password/reset)
 */
public class ResetPswBean extends BaseResult {
}
