/*
 * Holds one sleep session for a device: start and end time strings, per-stage minute totals and an
 * ordered list of sleep segments. Each segment has a start hour and minute, a duration and a stage
 * type. setItems derives the start and end strings from the first and last segments. getCurveDatas
 * relies on that start string while it recomputes the deep, light, awake and counted minutes and
 * builds one chart bar per segment. Sessions with under two counted hours give an empty chart.
 */
package com.caldatro.haylou.db.entity;

import android.text.TextUtils;

import com.caldatro.haylou.ui.main.home.CurveData;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.curve.ICurveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepDataEntity {

    private String bleAddress;
    private Date recordDate;
    /**
     * Kept as HH:mm:ss, the layout that setItems writes and that getEndTime parses.
     */
    private String startTime;
    private String endTime;

    private int totalMinutes;
    private int lightSleepMinutes;
    private int deepSleepMinutes;
    private int awakeSleepMinutes;
    private int awakeTimes;

    private List<SleepRecordItem> items;

    public SleepDataEntity(Date recordDate, String bleAddress, String startTime, String endTime, int totalMinutes, int lightSleepMinutes,
                           int deepSleepMinutes, int awakeSleepMinutes,int awakeTimes, List<SleepRecordItem> items) {
        this.recordDate = recordDate;
        this.bleAddress = bleAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalMinutes = totalMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.awakeSleepMinutes = awakeSleepMinutes;
        this.awakeTimes = awakeTimes;
        this.items = items;
    }

    public SleepDataEntity() {

    }

    /**
     * Totals are zeroed and rebuilt from items on every call, so repeated calls give the same
     * values; awakeTimes is not recomputed here.
     */
    public List<ICurveData> getCurveDatas() {


        List<ICurveData> list = new ArrayList<>();
        if(items == null) return list;

        int elapsedMinutes = 0;
        totalMinutes = 0;
        lightSleepMinutes = 0;
        deepSleepMinutes = 0;
        awakeSleepMinutes = 0;

        for(int idx = 0; idx < items.size(); ++idx){
            SleepRecordItem item = items.get(idx);
            int perMinutes = item.getDur();
            int type = item.getSleepType();

            //将当前状态时间加入睡眠记录：1 深睡，2 浅睡，3 清醒
            switch (type){
                case 1:
                    deepSleepMinutes += perMinutes;
                    break;
                case 2:
                    lightSleepMinutes += perMinutes;
                    break;
                case 3:
                    awakeSleepMinutes += perMinutes;
                    break;
            }

            //记录总时间
            elapsedMinutes += perMinutes;

            //有效睡眠时间
            if(type != 0 &&
                    type != 4
            ){
                totalMinutes += perMinutes;
            }

            String time_str = "";
            // Only the first and last bars get labels: the first shows its own start, the last the
            // session end; a single-segment list gets only the start label.
            if(idx == 0){
                time_str = String.format("%02d:%02d",item.getHour(), item.getMin());
            }else if(idx == items.size() - 1){
                // End equals startTime plus all elapsed minutes, e.g. 23:30:00 plus 480 gives
                // 07:30, since Calendar carries past midnight.
                time_str = getEndTime(startTime, list, elapsedMinutes);
                // Without a usable startTime, the end is taken from the last segment's start plus
                // its duration; DateUtils.getHour supplies the hour carry at index 0 and the
                // remaining minutes at index 1.
                if(TextUtils.isEmpty(time_str)){
                    int endMinute = item.getMin() + item.getDur();
                    int endHour = item.getHour() + DateUtils.getHour(endMinute)[0];
                    endMinute = DateUtils.getHour(endMinute)[1];
                    time_str = String.format("%02d:%02d",endHour, endMinute);
                }
            }
            list.add(new CurveData(perMinutes, time_str,type));
        }

        // Under 120 counted minutes the chart is emptied, though the recomputed totals stay set.
        if(totalMinutes < 120){
            list.clear();
        }

        return list;
    }

    private String getEndTime(String startStr, List<ICurveData> dataList, int spendMinutes){
        if(TextUtils.isEmpty(startStr) || dataList == null || dataList.isEmpty()){
            return "";
        }
        // Today's date is prefixed only so the time string can be parsed into a Date; only the
        // clock part of the result is used.
        Date date = DateUtils.pareStr2Date(DateUtils.formatDate(new Date(), "yyyy-MM-dd") + startStr, "yyyy-MM-ddHH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, spendMinutes);
        return DateUtils.formatDate(calendar.getTime(), "HH:mm");
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getAwakeSleepMinutes() {
        return awakeSleepMinutes;
    }

    public void setAwakeSleepMinutes(int awakeSleepMinutes) {
        this.awakeSleepMinutes = awakeSleepMinutes;
    }

    public List<SleepRecordItem> getItems() {
        return items;
    }


    /**
     * Also derives startTime and endTime, so getCurveDatas has a start to count from; a null or
     * empty list leaves both strings unchanged.
     */
    public void setItems(List<SleepRecordItem> items) {
        this.items = items;

        if(items != null && items.size() > 0){

            setStartTime(String.format("%02d:%02d:%02d", items.get(0).getHour(), items.get(0).getMin(), 0));

            SleepRecordItem sleepRecordItem = items.get(items.size() - 1);
            int endMinute = sleepRecordItem.getMin() + sleepRecordItem.getDur();
            // The end hour is reduced with % 24 so a session ending after midnight stays within 0
            // to 23.
            int endHour = (sleepRecordItem.getHour() + DateUtils.getHour(endMinute)[0]) % 24;
            endMinute = DateUtils.getHour(endMinute)[1];
            setEndTime(String.format("%02d:%02d:%02d", endHour, endMinute, 0));
        }

    }

    public void setAwakeTimes(int awakeTimes) {
        this.awakeTimes = awakeTimes;
    }

    public int getAwakeTimes() {
        return awakeTimes;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }
}
