/*
 * Response that adds one Data object to BaseResult, holding overall exercise totals and a qrticket
 * string. Data is an inner, non-static class, so code that builds one directly needs an enclosing
 * SimpleBean instance, as in bean.new Data().
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class SimpleBean extends BaseResult {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Each total is stored and returned unchanged. totalDistance is the only float; the counts,
     * calories and duration are ints, and timestamp is kept as a string rather than a parsed time.
     */
    public class Data {

        private String timestamp;

        private float totalDistance;//总运动步行距离
        private int totalTimes;//总运动次数
        private int totalDays;//总运动天数
        private int totalKcal;//总运动消耗卡路里
        private int totalDuration;//总运动时长
        private String qrticket;//二维码

        /**
         * Returns the raw string; no format is checked here.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }


        /**
         * Returned exactly as stored, unlike SportDistanceBean.SportTypeInfo.getTotalDistance,
         * which passes its value through NumUtil first.
         */
        public float getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(int totalTimes) {
            this.totalTimes = totalTimes;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public int getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(int totalKcal) {
            this.totalKcal = totalKcal;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }


        public String getQrticket() {
            return qrticket;
        }

        public void setQrticket(String qrticket) {
            this.qrticket = qrticket;
        }
    }

}
