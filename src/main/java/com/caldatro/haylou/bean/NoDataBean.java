package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 只有 code/msg 的请求结果
 */
public class NoDataBean extends BaseResult {
}
