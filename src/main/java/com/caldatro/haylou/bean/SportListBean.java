/*
 * Response whose public data splits totals into a step part and a sport part, plus a separate day
 * count. All three nested classes are inner and non-static, so creating one directly needs an
 * enclosing SportListBean.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class SportListBean extends BaseResult {

    public Data data;

    /**
     * Public fields with no accessors. totalDays here is its own value, independent of the
     * totalDays inside step and sport.
     */
    public class Data {
        public StepInfo step; // 步行信息
        public SportInfo sport; // 运动信息
        public int totalDays;
    }

    /**
     * totalDistance and totalKcal are floats, while the counts, duration and steps are ints, each
     * returned exactly as stored.
     */
    public class SportInfo {
        private float totalDistance;//总运动步行距离
        private int totalTimes;//总运动次数
        private int totalDays;//总运动天数
        private float totalKcal;//总运动消耗卡路里
        private int totalDuration;//总运动时长
        private int totalSteps;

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

        public float getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public int getTotalSteps() {
            return totalSteps;
        }

        public void setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
        }
    }


    /**
     * Same field names as SportInfo, but totalTimes is a float here and an int there, so copying
     * it from StepInfo into SportInfo needs a cast.
     */
    public class StepInfo {
        private float totalDistance;//总运动步行距离
        private float totalTimes;//总运动次数
        private int totalDays;//总运动天数
        private float totalKcal;//总运动消耗卡路里
        private int totalDuration;//总运动时长
        private int totalSteps;

        public float getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        /**
         * Returns a float, so a whole-number count such as 3 comes back as 3.0.
         */
        public float getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(float totalTimes) {
            this.totalTimes = totalTimes;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }

        public float getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public int getTotalSteps() {
            return totalSteps;
        }

        public void setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
        }

    }
}
