package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 目标配置查询结果 (common/config/query)
 */
public class TargetBean extends BaseResult {
}
