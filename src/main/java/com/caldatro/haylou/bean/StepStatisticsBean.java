/*
 * Carries a step-statistics response: the BaseResult fields plus a Data payload with period totals
 * and averages and a list of per-record StepStatisticsInfo entries. Each entry holds one record's
 * totals and per-slot detail lists for steps, kcal and sport time. data starts as an empty Data,
 * so getData returns non-null unless setData(null) is called. StepStatisticsInfo has two display
 * helpers that turn recordDate and yearMonth into short slash-separated labels. The rest is plain
 * accessors and toString dumps of every field.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.utils.DateUtils;

import java.util.List;

public class StepStatisticsBean extends BaseResult {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One record in Data.stepDataList. The only constructor takes recordDate, so the numeric
     * totals start at 0 and yearMonth and the three detail lists stay null until their setters
     * run.
     */
    public static class StepStatisticsInfo {
        /**
         * The detail lists hold Integer values, while WatchDataBean.StepData keeps the same kinds
         * of details as int[] and float[]. Moving data between the two needs a per-element
         * conversion, and the float kcal and sport-time values lose their fraction when they
         * become Integer.
         */
        private List<Integer> kcalDetails;
        private int totalSteps = 0;
        private float totalDistance;
        private float totalKcal;
        private int duration;
        private int maxWithInHour;
        private List<Integer> stepDetails;
        private int totalTime;
        private List<Integer> sportTimeDetails;
        private String recordDate;
        private String yearMonth;


        public StepStatisticsInfo(String recordDate) {
            this.recordDate = recordDate;
        }

        /**
         * @return 返回格式:09/18
         */
        public String getRecordDateMd() {
            // recordDate must be non-null, because length() is called on it. A value shorter than
            // 10 characters comes back as it is.
            if (recordDate.length() < 10) return recordDate;
            // Values of 10 or more characters are parsed by DateUtils.pareTimeZone2Date and
            // re-printed with the pattern MM/dd, giving a label such as 09/18.
            return DateUtils.formatDate(DateUtils.pareTimeZone2Date(recordDate), "MM/dd");
        }

        /**
         * @return 返回格式:2019/10
         */
        public String getRecordDateYm() {
            // yearMonth is null until setYearMonth is called, and length() is called on it. A
            // value shorter than 7 characters, such as "2019-1", is returned unchanged.
            if (yearMonth.length() < 7) return yearMonth;
            // Every hyphen is replaced, so "2019-10" becomes "2019/10".
            return yearMonth.replace("-", "/");
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public int getTotalSteps() {
            return totalSteps;
        }

        public void setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
        }

        public float getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        public float getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getMaxWithInHour() {
            return maxWithInHour;
        }

        public void setMaxWithInHour(int maxWithInHour) {
            this.maxWithInHour = maxWithInHour;
        }

        public List<Integer> getStepDetails() {
            return stepDetails;
        }

        public void setStepDetails(List<Integer> stepDetails) {
            this.stepDetails = stepDetails;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public List<Integer> getKcalDetails() {
            return kcalDetails;
        }

        public void setKcalDetails(List<Integer> kcalDetails) {
            this.kcalDetails = kcalDetails;
        }

        public List<Integer> getSportTimeDetails() {
            return sportTimeDetails;
        }

        public void setSportTimeDetails(List<Integer> sportTimeDetails) {
            this.sportTimeDetails = sportTimeDetails;
        }

        @Override
        public String toString() {
            // The lists are printed through List.toString, so a null list prints as null.
            return "StepStatisticsInfo{" +
                    "recordDate='" + recordDate + '\'' +
                    ", totalSteps=" + totalSteps +
                    ", totalDistance=" + totalDistance +
                    ", totalKcal=" + totalKcal +
                    ", duration=" + duration +
                    ", maxWithInHour=" + maxWithInHour +
                    ", stepDetails='" + stepDetails + '\'' +
                    ", totalTime=" + totalTime +
                    ", kcalDetails='" + kcalDetails + '\'' +
                    ", sportTimeDetails='" + sportTimeDetails + '\'' +
                    ", yearMonth='" + yearMonth + '\'' +
                    '}';
        }
    }

    /**
     * Holds only what the source filled in. No method here derives the totals or the averages from
     * stepDataList, so keeping them consistent is up to whoever sets them.
     */
    public static class Data {
        private float totalKcal;
        private float aveKcal;
        private int totalSteps;
        private float avgSteps;
        /**
         * Null until setStepDataList is called, unlike the outer data field, which starts as a new
         * Data.
         */
        private List<StepStatisticsInfo> stepDataList;
        private float totalDistance;
        private float avgDistance;
        /**
         * Here totalTime is a float, while StepStatisticsInfo keeps totalTime as an int.
         */
        private float totalTime;
        private float avgTime;

        public float getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public float getAveKcal() {
            return aveKcal;
        }

        public void setAveKcal(float aveKcal) {
            this.aveKcal = aveKcal;
        }

        public int getTotalSteps() {
            return totalSteps;
        }

        public void setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
        }

        public float getAvgSteps() {
            return avgSteps;
        }

        public void setAvgSteps(float avgSteps) {
            this.avgSteps = avgSteps;
        }

        public List<StepStatisticsInfo> getStepDataList() {
            return stepDataList;
        }

        public void setStepDataList(List<StepStatisticsInfo> stepDataList) {
            this.stepDataList = stepDataList;
        }

        public float getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        public float getAvgDistance() {
            return avgDistance;
        }

        public void setAvgDistance(float avgDistance) {
            this.avgDistance = avgDistance;
        }

        public float getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(float totalTime) {
            this.totalTime = totalTime;
        }

        public float getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(float avgTime) {
            this.avgTime = avgTime;
        }

        @Override
        public String toString() {
            // stepDataList prints through List.toString, which calls StepStatisticsInfo.toString
            // on each entry.
            return "Data{" +
                    "totalKcal=" + totalKcal +
                    ", aveKcal=" + aveKcal +
                    ", totalSteps=" + totalSteps +
                    ", avgSteps=" + avgSteps +
                    ", totalDistance=" + totalDistance +
                    ", avgDistance=" + avgDistance +

                    ", totalTime=" + totalTime +
                    ", avgTime=" + avgTime +

                    ", stepDataList=" + stepDataList +
                    '}';
        }
    }

}
