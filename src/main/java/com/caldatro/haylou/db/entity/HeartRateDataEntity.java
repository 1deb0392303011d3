/*
 * Holds a series of heart-rate samples, keyed by a Bluetooth address and a record date, and turns
 * them into chart points and training-zone statistics. The sample array uses 255 as a no-reading
 * marker, and only values 1 to 254 count as valid readings. getCurveDatas first builds zone bounds
 * from the user's age with setHeartRateRange. It then walks the samples once, making labelled
 * curve points and counting valid readings per zone. Finally it rounds the six zone percentages
 * and corrects them to total exactly 100 with offsetToMaxPercent. The percentage, resting-rate and
 * recent-rate getters only show results after getCurveDatas has run.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.converter.IntegerConverter144;
import com.caldatro.haylou.ui.main.home.CurveData;
import com.caldatro.haylou.view.curve.ICurveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateDataEntity {

    private String bleAddress;

    private Date recordDate;

    /**
     * Readings in slot order; a slot holding 255 has no reading, and dataIsEmpty and the zone
     * counting accept only 1 to 254.
     */
    private int[] items; //心率数据

    private int maxHeartRate;

    private int minHeartRate;

    private int averageHeartRate;

    public HeartRateDataEntity() {

    }

    public HeartRateDataEntity(Date recordDate,String bleAddress,  int maxHeartRate, int minHeartRate, int averageHeartRate, int[] items) {
        this.recordDate = recordDate;
        this.bleAddress = bleAddress;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.averageHeartRate = averageHeartRate;
        this.items = items;
    }

    public HeartRateDataEntity(Date recordDate, String bleAddress, int[] items) {
        this.recordDate = recordDate;
        this.bleAddress = bleAddress;
        this.items = items;
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    /**
     * 255 is the no-reading marker, so it is reported as 0.
     */
    public int getMaxHeartRate() {
        return maxHeartRate != 255 ? maxHeartRate : 0;
    }

    /**
     * Only ever raises the stored maximum and ignores 255 and above, so calling it once per
     * reading keeps the largest valid one.
     */
    public void setMaxHeartRate(int maxHeartRate) {
        if (maxHeartRate < 255 && maxHeartRate > this.maxHeartRate)
            this.maxHeartRate = maxHeartRate;
    }

    /**
     * True when items is null or when no slot holds a value from 1 to 254; an array of only 0 and
     * 255 counts as empty.
     */
    public boolean dataIsEmpty() {
        if (items == null)
            return true;

        for (int i = 0; i < items.length; i++) {
            if (items[i] > 0 && items[i] < 255)
                return false;
        }

        return true;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    /**
     * Takes the new value when it is lower, or when the stored minimum is still unset (0 or less)
     * or is the 255 marker; e.g. stored 0, then 72, then 65 leaves 65.
     */
    public void setMinHeartRate(int minHeartRate) {
        if (minHeartRate < this.minHeartRate || this.minHeartRate <= 0 || this.minHeartRate == 255)
            this.minHeartRate = minHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int[] getItems() {
        // A null array is replaced by the converter's result for an empty string and kept, so
        // getCurveDatas and getXStr then read that same array.
        if (items == null)
            items = new IntegerConverter144().convertToEntityProperty("");
        return items;
    }

    public void setItems(int[] items) {
        this.items = items;
    }

    private String formatTime(int hour) {
        return hour < 10 ? "0" + hour + ":00" : hour + ":00";
    }

    /**
     * Axis label for slot i: every 24th slot shows hour i/6, e.g. i=48 gives 08:00, and the last
     * slot shows 24:00; all other slots get a blank label.
     */
    private String getXStr(int i) {
        if (i % 24 == 0)
            return formatTime(i / 6);
        else if (i == items.length - 1)
            return formatTime(24);
        else
            return "";
    }

    private int hrRestingPercent;
    private int hrPressurePercent;
    private int hrFatBurningPercent;
    private int hrLungPercent;
    private int hrAnaerobicPercent;
    private int hrLimitPercent;
    private int restHeartRate;

    /**
     * Zone bounds filled by setHeartRateRange: each odd index is the upper bound of one zone and
     * the next even index repeats it as the lower bound of the following zone, so the zones leave
     * no gaps.
     */
    private int[] heartRateRange;
    private int recentHr = 0;//最近一次非0心率数值

    /**
     * Builds one chart point per slot and, as side effects, recomputes recentHr, the six zone
     * percentages and restHeartRate; when no slot is valid the percentages and restHeartRate keep
     * their previous values.
     */
    public List<ICurveData> getCurveDatas() {

        List<ICurveData> list = new ArrayList<>();
        int lastHrVal = 0;

        int dataValidLength = 0;
        int rest = 0, press = 0, fatS = 0, lung = 0, anaerob = 0, limt = 0;
        int heartRateSum = 0;
        // The bounds must exist before the loop, because the zone checks read heartRateRange.
        setHeartRateRange();
        recentHr = 0;
        for (int i = 0; i < getItems().length; i++) {
            int hrVal = items[i];
            String xStr = getXStr(i);

            // A 255 slot is plotted at the previous real value (0 before any) so the curve has no
            // spike; the zone statistics below still test the raw items[i].
            if (hrVal != 255) {
                lastHrVal = hrVal;
            } else {
                hrVal = lastHrVal;
            }
            list.add(new CurveData(hrVal, xStr));

            if (items[i] > 0 && items[i] < 255) {
                recentHr = hrVal;
                dataValidLength++;//有效的心率数据

                // Example with maxHr 190: the bounds are 95, 114, 133, 152 and 171, so a reading
                // of 120 lands in the fat-burning count (above 114, up to 133).
                if (hrVal <= heartRateRange[1]) {
                    rest++;
                    heartRateSum += hrVal;
                } else if (hrVal > heartRateRange[2] && hrVal <= heartRateRange[3]) {
                    press++;
                } else if (hrVal > heartRateRange[4] && hrVal <= heartRateRange[5]) {
                    fatS++;
                } else if (hrVal > heartRateRange[6] && hrVal <= heartRateRange[7]) {
                    lung++;
                } else if (hrVal > heartRateRange[8] && hrVal <= heartRateRange[9]) {
                    anaerob++;
                } else if (hrVal > heartRateRange[10]) {
                    limt++;
                }
            }
        }

        if (dataValidLength > 0) {
            hrRestingPercent = Math.round(rest * 100f / dataValidLength);
            hrPressurePercent = Math.round(press * 100f / dataValidLength);
            hrFatBurningPercent = Math.round(fatS * 100f / dataValidLength);
            hrLungPercent = Math.round(lung * 100f / dataValidLength);
            hrAnaerobicPercent = Math.round(anaerob * 100f / dataValidLength);
            hrLimitPercent = Math.round(limt * 100f / dataValidLength);
            // Rounded average of the readings in the lowest zone only; 0 if none fell there.
            restHeartRate = (rest == 0) ? 0 : Math.round(heartRateSum * 1f / rest);
            offsetToMaxPercent();
        }
        return list;
    }

    //四舍五入抹零，避免百分比之和不等于100
    private void offsetToMaxPercent() {
        int offset = 100 - (hrRestingPercent + hrPressurePercent + hrFatBurningPercent + hrLungPercent + hrAnaerobicPercent + hrLimitPercent);
        if (offset == 0) return;
        switch (maxValueIndex()) {
            case 0: //静息
                hrRestingPercent += offset;
                break;
            case 1: //压力
                hrPressurePercent += offset;
                break;
            case 2: //减脂
                hrFatBurningPercent += offset;
                break;
            case 3: //肺
                hrLungPercent += offset;
                break;
            case 4: //厌氧
                hrAnaerobicPercent += offset;
                break;
            default: //极限
                hrLimitPercent += offset;
                break;
        }
    }

    //返回集合中最大值的索引
    private int maxValueIndex() {
        int[] percentArray = new int[]{
                hrRestingPercent, hrPressurePercent, hrFatBurningPercent,
                hrLungPercent, hrAnaerobicPercent, hrLimitPercent
        };
        int index = 0;
        int max = hrRestingPercent;
        for (int i = 1; i < percentArray.length; i++) {
            if (percentArray[i] > max) {
                max = percentArray[i];
                index = i;
            }
        }
        return index;
    }

    private void setHeartRateRange() {
        // Without user info the maximum is 200, otherwise it is 220 minus age; e.g. age 30 gives
        // 190. Each bound is truncated by the int cast.
        float maxHr = 200.0f;
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo != null) {
            int age = userInfo.getAge();
            maxHr = 220 - age;
        }
        int[] heartRate = new int[12];
        heartRate[0] = 0;
        heartRate[1] = heartRate[2] = (int) (maxHr * 0.5);
        heartRate[3] = heartRate[4] = (int) (maxHr * 0.6);
        heartRate[5] = heartRate[6] = (int) (maxHr * 0.7);
        heartRate[7] = heartRate[8] = (int) (maxHr * 0.8);
        heartRate[9] = heartRate[10] = (int) (maxHr * 0.9);
        heartRate[11] = (int) maxHr;
        heartRateRange = heartRate;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public int getHrRestingPercent() {
        return hrRestingPercent;
    }

    public int getHrPressurePercent() {
        return hrPressurePercent;
    }

    public int getHrFatBurningPercent() {
        return hrFatBurningPercent;
    }

    public int getHrLungPercent() {
        return hrLungPercent;
    }

    public int getHrAnaerobicPercent() {
        return hrAnaerobicPercent;
    }

    public int getHrLimitPercent() {
        return hrLimitPercent;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public int getRecentHr() {
        return recentHr;
    }
}
