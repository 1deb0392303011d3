/*
 * Holds one day's step record for a watch: day totals plus per-slot arrays of steps, kcal and
 * sport time, and turns the step slots into chart bars. The getters of the three arrays build a
 * missing array on first read and keep it in the field. Callers therefore always get a non-null
 * array, and writes into it stay in the entity. getCurveDatas reads the steps through getItems, so
 * it also works before items has been set.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.db.converter.IntegerConverter;
import com.caldatro.haylou.ui.main.home.CurveData;
import com.caldatro.haylou.view.curve.ICurveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一天的步数数据: totals of the day and per-slot steps (items), kcal and sport time. The columns
 * are those of StepDataEntityDao.
 */
public class StepDataEntity {
    private Date recordDate;
    private String bleAddress;
    private int totalSteps;
    private int totalDur;
    private float totalDistance;
    private float totalKcal;
    private int baseSteps;
    /**
     * Per-slot steps; the number of slots is not fixed, and getCurveDatas derives the slots per
     * hour from the length.
     */
    private int[] items;
    private int totalTime;
    /**
     * Filled with 24 zeros by getKcalItems when unset, as is sportTimeItems by its getter.
     */
    private float[] kcalItems;
    private float[] sportTimeItems;
    /**
     * 1: the data came through the server or the watch's day record, which carry the duration
     */
    private int dataSource;

    public StepDataEntity() {
    }

    /**
     * Leaves the totals at zero and the arrays null until their getters fill them.
     */
    public StepDataEntity(Date recordDate, int dataSource) {
        this.recordDate = recordDate;
        this.dataSource = dataSource;
    }

    public StepDataEntity(Date recordDate, String bleAddress, int totalSteps, int totalDur, float totalDistance, float totalKcal,
                          int baseSteps, int[] items, int totalTime, float[] kcalItems, float[] sportTimeItems, int dataSource) {
        this.recordDate = recordDate;
        this.bleAddress = bleAddress;
        this.totalSteps = totalSteps;
        this.totalDur = totalDur;
        this.totalDistance = totalDistance;
        this.totalKcal = totalKcal;
        this.baseSteps = baseSteps;
        this.items = items;
        this.totalTime = totalTime;
        this.kcalItems = kcalItems;
        this.sportTimeItems = sportTimeItems;
        this.dataSource = dataSource;
    }

    /**
     * One bar per slot of items, labelled every six hours and at the end (24:00).
     */
    public List<ICurveData> getCurveDatas() {
        int[] steps = getItems();
        // 48 slots give 2 per hour and 24 give 1; fewer than 24, e.g. 12, gives 12/24 = 0, which
        // max raises to 1 so the modulo and division below never divide by zero.
        int slotsPerHour = Math.max(1, steps.length / 24);
        List<ICurveData> list = new ArrayList<>();
        // An empty items array runs no pass and returns an empty list.
        for (int i = 0; i < steps.length; i++) {
            String x = "";
            // With 48 slots the marks fall on i = 0, 12, 24 and 36 and read 00:00, 06:00, 12:00
            // and 18:00.
            if (i % (6 * slotsPerHour) == 0) {
                x = formatTime(i / slotsPerHour);
            } else if (i == steps.length - 1) {
                x = formatTime(24);
            }
            list.add(new CurveData(steps[i], x));
        }
        return list;
    }

    private String formatTime(int hour) {
        // Pads single-digit hours, so 6 gives "06:00" and 12 gives "12:00".
        return hour < 10 ? "0" + hour + ":00" : hour + ":00";
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalDur() {
        return totalDur;
    }

    public void setTotalDur(int totalDur) {
        this.totalDur = totalDur;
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

    public int getBaseSteps() {
        return baseSteps;
    }

    public void setBaseSteps(int baseSteps) {
        this.baseSteps = baseSteps;
    }

    /**
     * @return the per-slot steps; never null (no data gives empty slots)
     */
    public int[] getItems() {
        // Stored in the field, so later calls return this same array rather than a new one.
        if (items == null)
            items = new IntegerConverter().convertToEntityProperty("");
        return items;
    }

    public void setItems(int[] items) {
        this.items = items;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public float[] getKcalItems() {
        if (kcalItems == null)
            kcalItems = new float[24];
        return kcalItems;
    }

    public void setKcalItems(float[] kcalItems) {
        this.kcalItems = kcalItems;
    }

    public float[] getSportTimeItems() {
        if (sportTimeItems == null)
            sportTimeItems = new float[24];
        return sportTimeItems;
    }

    public void setSportTimeItems(float[] sportTimeItems) {
        this.sportTimeItems = sportTimeItems;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }
}
