/*
 * Carries synced watch data: the BaseResult fields plus a Data payload with lists of sleep, step,
 * heart-rate, sport and SpO2 records. Data has two groups of lists (sleep, hrm, sport and step,
 * then the …DataList fields), and each list has its own getter and setter and shares nothing with
 * the others. The record classes are mostly public-field holders. StepData adds setters and an
 * array-aware toString. SportData extends SportPageData with heart rates and a coordinate track.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WatchDataBean extends BaseResult {


    /**
     * null until setData is called, unlike StepStatisticsBean, which starts with an empty Data.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one, so building one outside WatchDataBean needs an
     * enclosing instance, as in bean.new Data().
     */
    public class Data {

        /**
         * Every list starts null. The getters return the stored list itself, so changes made
         * through a returned list show up in this Data.
         */
        List<SleepData> sleep;

        List<HrData> hrm;

        List<SportData> sport;
        List<SleepData> sleepDataList;
        List<StepData> stepDataList;
        List<HrData> hrmDataList;
        /**
         * The SpO2 list holds SpO2Entity objects, not the Spo2Data class declared below.
         */
        List<SpO2Entity> spo2DataList;

        public List<SleepData> getSleep() {
            return sleep;
        }

        public void setSleep(List<SleepData> sleep) {
            this.sleep = sleep;
        }

        public List<StepData> getStep() {
            return step;
        }

        public void setStep(List<StepData> step) {
            this.step = step;
        }

        /**
         * The step field is declared between the accessors. Field position has no effect on
         * behaviour.
         */
        List<StepData> step;

        public List<HrData> getHrm() {
            return hrm;
        }

        public void setHrm(List<HrData> hrm) {
            this.hrm = hrm;
        }


        public List<SportData> getSport() {
            return sport;
        }

        public void setSport(List<SportData> sport) {
            this.sport = sport;
        }

        public List<SleepData> getSleepDataList() {
            return sleepDataList;
        }

        public void setSleepDataList(List<SleepData> sleepDataList) {
            this.sleepDataList = sleepDataList;
        }

        public List<StepData> getStepDataList() {
            return stepDataList;
        }

        public void setStepDataList(List<StepData> stepDataList) {
            this.stepDataList = stepDataList;
        }

        public List<HrData> getHrmDataList() {
            return hrmDataList;
        }

        public void setHrmDataList(List<HrData> hrmDataList) {
            this.hrmDataList = hrmDataList;
        }

        public List<SpO2Entity> getSpo2DataList() {
            return spo2DataList;
        }

        public void setSpo2DataList(List<SpO2Entity> spo2DataList) {
            this.spo2DataList = spo2DataList;
        }
    }

    /**
     * sleepDetails is a two-dimensional array, and nothing here fixes the length of its inner
     * rows.
     */
    public static class SleepData {
        public String deviceId;
        public String recordDate;
        public String startTime;
        public String endTime;
        public int totalMinutes;
        public int deepSleepMinutes;
        public int lightSleepMinutes;
        public int awakeSleepMinutes;
        public int awakeTimes;
        public int[][] sleepDetails;
    }

    /**
     * The public fields can be read directly. The setters only assign, so the arrays are kept by
     * reference and not copied.
     */
    public static class StepData {
        public String deviceId;
        public String recordDate;
        public float totalDistance;
        public float totalKcal;
        public int totalSteps;
        public int totalTime;
        public int duration;
        public int maxWithInHour;
        public int[] stepDetails;
        public float[] kcalDetails;
        public float[] sportTimeDetails;

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public void setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setMaxWithInHour(int maxWithInHour) {
            this.maxWithInHour = maxWithInHour;
        }

        public void setStepDetails(int[] stepDetails) {
            this.stepDetails = stepDetails;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public void setKcalDetails(float[] kcalDetails) {
            this.kcalDetails = kcalDetails;
        }

        public void setSportTimeDetails(float[] sportTimeDetails) {
            this.sportTimeDetails = sportTimeDetails;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the elements of each array, and prints null for an array that
            // was never set.
            return "StepData{" +
                    "recordDate='" + recordDate + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", totalDistance=" + totalDistance +
                    ", totalKcal=" + totalKcal +
                    ", totalSteps=" + totalSteps +
                    ", totalTime=" + totalTime +
                    ", duration=" + duration +
                    ", maxWithInHour=" + maxWithInHour +
                    ", stepDetails=" + Arrays.toString(stepDetails) +
                    ", kcalDetails=" + Arrays.toString(kcalDetails) +
                    ", sportTimeDetails=" + Arrays.toString(sportTimeDetails) +
                    '}';
        }
    }

    public static class HrData {
        public String recordDate;
        public String deviceId;
        public int averageHeartRate;
        public int maxHeartRate;
        public int minHeartRate;
        public int[] hrs;
    }

    /**
     * The no-argument constructor leaves every field at its Java default: null strings and zero
     * numbers.
     */
    public static class SportPageData {
        public String id;
        public String deviceId;
        public String startTime;
        public String endTime;
        public int sportType;
        public int totalSteps;
        public int totalKcal;
        public float totalDistance;
        public int pace;
        public String recordDate;
        public int targetType;
        public float targetValue;
        public int duration;
        public int paddleCount;
        public int paddleSpeed;
        public int tripTimes;
        public int swimStyle;
        public int swolf;

        public SportPageData() {
        }

        /**
         * Only recordDate and duration are set. startTime stays null, so an entry built this way
         * carries just a date and a duration.
         */
        public SportPageData(String recordDate, int duration) {
            this.recordDate = recordDate;
            this.duration = duration;
            startTime = null;
        }
    }

    /**
     * Adds per-record heart rates and a track of coordinate pairs. coordType starts at 0, and hrs
     * and lngAndLats start null.
     */
    public static class SportData extends SportPageData {
        public int[] hrs;
        public int coordType = 0;
        public double[][] lngAndLats;
    }

    public static class Spo2Data {
        /**
         * items starts as an empty list, so it is non-null until reassigned. The date and the min
         * and max values keep their defaults until set.
         */
        public List<SpO2Item> items = new ArrayList<>();

        public String recordDate;
        public int maxSpo2;
        public int minSpo2;
    }
}
