/*
 * Holds one day's blood-oxygen readings, turns them into chart points and tracks the highest and
 * lowest reading along the way. getCurveDatas adds five fixed axis anchors at hours 0, 6, 12, 18
 * and 24, then one unlabelled point per reading. It updates maxSpo2 and minSpo2 as it goes, so
 * those getters reflect the readings only after it has run or after they were set directly.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.ui.main.home.SpO2CurveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpO2Entity {

    private Date recordDate;
    private int maxSpo2;
    private int minSpo2;

    private List<SpO2Item> items = new ArrayList<>();

    public SpO2Entity() {
    }


    public SpO2Entity(Date recordDate, int maxSpo2, int minSpo2, List<SpO2Item> items) {
        this.recordDate = recordDate;
        this.maxSpo2 = maxSpo2;
        this.minSpo2 = minSpo2;
        this.items = items;
    }

    public SpO2Entity(Date recordDate, List<SpO2Item> items) {
        this.recordDate = recordDate;
        this.items = items;
    }


    public List<SpO2CurveData> getCurveDatas() {
        List<SpO2CurveData> list = new ArrayList<>();
        // The zero-value anchors carry the axis labels; the reading points get an empty label.
        list.add(new SpO2CurveData(0, 0, 0, "00:00"));
        list.add(new SpO2CurveData(6, 0, 0, "06:00"));
        list.add(new SpO2CurveData(12, 0, 0, "12:00"));
        list.add(new SpO2CurveData(18, 0, 0, "18:00"));
        list.add(new SpO2CurveData(24, 0, 0, "24:00"));
        if(items != null && !items.isEmpty()){
            for (SpO2Item item : items) {
                list.add(new SpO2CurveData(item.getHour(), item.getMin(), item.getSpo2(), ""));

                int spO2 = item.getSpo2();
                // Values above 100 never raise the maximum.
                if(maxSpo2 < spO2 && spO2 <= 100)
                    maxSpo2 = spO2;
                // An unset minimum (0 or less) takes the next value; after that only smaller
                // positive readings lower it. Example: 97, 95, 98 leaves max 98 and min 95.
                if(minSpo2 <= 0 || (minSpo2 > spO2 && spO2 > 0))
                    minSpo2 = spO2;
            }
        }

        return list;
    }

    public List<SpO2CurveData> getStatisticsCurveDatas() {
        return new ArrayList<>();
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }


    public List<SpO2Item> getItems() {
        return items;
    }

    public void setItems(List<SpO2Item> items) {
        this.items = items;
    }

    /**
     * Scans from the end for the latest positive reading; returns 0 if there is none.
     */
    public int getRecentSpO2(){
        if(items.isEmpty())
            return 0;
        for(int i = items.size() - 1;i>= 0; i--){
            if(items.get(i).getSpo2() > 0)
                return items.get(i).getSpo2();
        }
        return 0;
    }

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
}
