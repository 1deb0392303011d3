package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * 手表运动数据分页结果 (braceletData/data/sport/page)
 */
public class WatchSportBean extends BaseResult {
}
