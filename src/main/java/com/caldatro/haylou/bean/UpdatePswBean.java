package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 修改密码结果 (user/password/update)
 */
public class UpdatePswBean extends BaseResult {
}
