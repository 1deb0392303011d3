package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 日志上传结果 (upload/applog)
 */
public class LogBean extends BaseResult {
}
