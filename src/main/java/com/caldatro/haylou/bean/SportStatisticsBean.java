/*
 * Carries one page of daily sport records. Data gives the total page count and a list of days,
 * each pairing a record date with that day's sport entries.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

/**
 * 日列表-运动 (sport/day/page): one page of days, each with its sports
 */
public class SportStatisticsBean extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public int totalPage;
        public List<SportDayItem> list;
    }

    public static class SportDayItem {
        public String recordDate;
        public List<WatchDataBean.SportPageData> sportList;
    }
}
