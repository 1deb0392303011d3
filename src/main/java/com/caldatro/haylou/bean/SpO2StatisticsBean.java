/*
 * Holds the parsed SpO2 statistics for a week, month or year view. Data carries the period's
 * highest and lowest SpO2 and a list of per-entry records. Each record has its own max and min
 * SpO2 and two date strings, which the getters reformat for chart labels.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.utils.DateUtils;

import java.util.List;

/**
 * 血氧统计 (spo2/data/period/week|month|year), shaped like StepStatisticsBean.
 */
public class SpO2StatisticsBean extends BaseResult {
    /**
     * Starts as an empty Data, so getData() is non-null unless setData(null) is called. Its list
     * has no initial value and stays null until it is filled.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One day (or one month in the year view) of SpO2 statistics.
     */
    public static class SpO2StatisticsInfo {
        private int deepSleepMinutes;
        private int lightSleepMinutes;
        private int awakeSleepMinutes;
        private int totalSteps;
        private int maxSpo2;
        private int minSpo2;
        private String recordDate;
        private String yearMonth;

        /**
         * Only recordDate is set here. yearMonth must be set through setYearMonth before
         * getRecordDateYm is called, because that method reads its length.
         */
        public SpO2StatisticsInfo(String recordDate) {
            this.recordDate = recordDate;
        }

        /**
         * @return 返回格式:09/18
         */
        public String getRecordDateMd() {
            // Strings under 10 characters are returned unchanged. Longer ones are parsed by
            // DateUtils.pareTimeZone2Date and reformatted as month/day.
            if (recordDate.length() < 10) return recordDate;
            return DateUtils.formatDate(DateUtils.pareTimeZone2Date(recordDate), "MM/dd");
        }

        /**
         * @return 返回格式:2019/10
         */
        public String getRecordDateYm() {
            // Under 7 characters the value is returned as is. Otherwise every '-' becomes '/', so
            // "2019-10" gives "2019/10".
            if (yearMonth.length() < 7) return yearMonth;
            return yearMonth.replace("-", "/");
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public int getDeepSleepMinutes() {
            return deepSleepMinutes;
        }

        public int getLightSleepMinutes() {
            return lightSleepMinutes;
        }

        public int getAwakeSleepMinutes() {
            return awakeSleepMinutes;
        }

        public int getTotalSteps() {
            return totalSteps;
        }

        public int getMaxSpo2() {
            return maxSpo2;
        }

        public int getMinSpo2() {
            return minSpo2;
        }
    }

    public static class Data {
        /**
         * Period-wide extremes, kept apart from the maxSpo2/minSpo2 of each list entry.
         */
        private int maxSpo2;
        private int minSpo2;
        private List<SpO2StatisticsInfo> spo2DataList;

        public int getMaxSpo2() {
            return maxSpo2;
        }

        public void setMaxSpo2(int maxSpo2) {
            this.maxSpo2 = maxSpo2;
        }

        public int getMinSpo2() {
            return minSpo2;
        }

        public void setMinSpo2(int minSpo2) {
            this.minSpo2 = minSpo2;
        }

        public List<SpO2StatisticsInfo> getSpo2DataList() {
            return spo2DataList;
        }
    }
}
