/*
 * Paged response: Data holds the page number, page size, total page count and one page of
 * SleepDayItem rows. Both nested classes are static with public fields, so they can be created and
 * filled without a SleepStatisticsListBean instance.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class SleepStatisticsListBean extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public int pageNo;
        public int pageSize;
        public int totalPage;
        public List<SleepDayItem> list;
    }

    /**
     * Times and dates stay as unparsed strings; the per-stage totals and awakeTimes are ints.
     */
    public static class SleepDayItem {
        public String createTime;
        public String endTime;
        public String lastUpdateTime;
        public int lightSleepMinutes;
        public String recordDate;
        public String startTime;
        public int totalMinutes;
        public String deviceId;
        public int awakeSleepMinutes;
        public int deepSleepMinutes;
        public int awakeTimes;
    }
}
