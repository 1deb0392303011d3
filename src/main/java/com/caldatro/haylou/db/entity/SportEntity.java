/*
 * Holds one workout record as a serializable bean: start and end times, duration, type, steps,
 * calories, distance, per-sample heart rates, track points, and swim and paddle figures. Most
 * members only store and return a field. A few are derived on read: getSpeed and getMatchSpeeed
 * compute pace as duration divided by distance, and getMetricDistance converts distance by the
 * unit setting. getCurveDatas walks the heart-rate samples to build chart points. As a side effect
 * it rewrites maxHeartRate, may fill avrHeartRate, and sets the resting rate and six zone
 * percentages, so the getters for those values need getCurveDatas to run first.
 */
package com.caldatro.haylou.db.entity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.ui.main.home.CurveData;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.view.curve.ICurveData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SportEntity implements Serializable {
    /**
     * 运动开始时间
     */
    private Date startTime;
    /**
     * 运动蓝牙地址，绑定手环地址
     */
    private String bleAddress;
    /**
     * 运动结束时间
     */
    private Date endTime;
    /**
     * 运动持续时间
     */
    private int duration;
    /**
     * 运动类型
     */
    private int type;
    /**
     * 步数
     */
    private int steps;
    /**
     * 消耗的卡路里
     */
    private int cal;
    /**
     * 配速
     */
    private int speed;
    /**
     * 目标
     */
    private String target;
    /**
     * 距离
     */
    private float distance;
    int hearrateInterval;
    /**
     * 平均心率
     */
    int avrHeartRate;
    /**
     * 最大心率
     */
    int maxHeartRate;
    /**
     * 最小心率
     */
    int minHeartRate;
    int sportcounter;
    /**
     * 游泳类型（2 蛙泳，3 仰泳，4 蝶泳，5 混合泳，其他 自由泳）
     */
    int swimStyle;
    /**
     * 游泳SWOLF值
     */
    int swolf;
    int tripTimes;
    /**
     * 划桨次数
     */
    int paddleCount;
    /**
     * 划桨速度
     */
    int paddleSpeed;
    /**
     * 运动过程中心率
     */
    int[] heartrate;
    /**
     * 坐标点
     */
    private List<LatlngPoint> points;
    /**
     * 坐标类型
     */
    int coordType;

    /**
     * 废弃：坐标是否已获取完整
     */
    @Deprecated
    boolean pointsIsLoad;

    /**
     * orm更新状态
     */
    boolean isUpdate;

    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field at its default (null, 0 or false), so id stays null and getId returns an
     * empty string until setId is called.
     */
    public SportEntity() {
    }

    /**
     * 不设置id
     */
    public SportEntity(Date startTime, String bleAddress, Date endTime, int duration, int type, int steps, int cal, int speed, String target, float distance, int hearrateInterval, int avrHeartRate, int maxHeartRate, int minHeartRate, int sportcounter, int swimStyle, int swolf, int tripTimes, int paddleCount, int paddleSpeed, int[] heartrate, List<LatlngPoint> points, int coordType, boolean pointsIsLoad, boolean isUpdate) {
        // The heartrate array and points list are stored by reference, so later changes to the
        // caller's array or list show through this object. The derived heart-rate statistics stay
        // 0 until getCurveDatas runs.
        this.startTime = startTime;
        this.bleAddress = bleAddress;
        this.endTime = endTime;
        this.duration = duration;
        this.type = type;
        this.steps = steps;
        this.cal = cal;
        this.speed = speed;
        this.target = target;
        this.distance = distance;
        this.hearrateInterval = hearrateInterval;
        this.avrHeartRate = avrHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.sportcounter = sportcounter;
        this.swimStyle = swimStyle;
        this.swolf = swolf;
        this.tripTimes = tripTimes;
        this.paddleCount = paddleCount;
        this.paddleSpeed = paddleSpeed;
        this.heartrate = heartrate;
        this.points = points;
        this.coordType = coordType;
        this.pointsIsLoad = pointsIsLoad;
        this.isUpdate = isUpdate;
    }

    /**
     * No constructor assigns this, so it is set only through setId.
     */
    private String id;

    /**
     * Returns an empty string in place of null so callers need no null check; toString still
     * prints the raw field, which may show null.
     */
    public String getId() {
        if (id == null) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSportcounter() {
        return sportcounter;
    }

    public void setSportcounter(int sportcounter) {
        this.sportcounter = sportcounter;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * 距离单位英里、公里换算（0.00）
     */
    public float getMetricDistance() {
        // The metric branch only rounds the stored distance to two decimals; the other branch
        // passes the stored value through NumUtil.km2Mi, so the stored value is treated as the
        // metric figure.
        if (CommonUtil.isPublicMetric()) {
            return NumUtil.getFloatByDcimal(distance, 2);
        } else {
            return NumUtil.km2Mi(distance);
        }
    }

    /**
     * 距离
     */
    public float getDistance() {

        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public List<LatlngPoint> getPoints() {
        return points;
    }

    public void setPoints(List<LatlngPoint> points) {
        this.points = points;
    }

    /**
     * 配速，结果同时写入speed字段
     */
    public int getSpeed() {
        //配速=时间/距离
        if (distance > 0) {
            // The division is in float because distance is a float, so there is no integer
            // truncation before rounding: duration 1800 over distance 5.0 gives 360. The result
            // overwrites the speed field, so a value given to setSpeed is replaced on the next
            // call.
            speed = Math.round(duration / this.distance);
        } else {
            speed = 0;
        }
        //配速过大视为无效
        if (speed >= 6000) {
            // The cutoff includes 6000 itself: duration 1800 over distance 0.25 gives 7200, which
            // is reported as 0.
            speed = 0;
        }
        return speed;
    }

    /**
     * 配速，非公制时换算为英里配速
     */
    public int getMatchSpeeed() {
        // This local shadows the field, so unlike getSpeed this method leaves the stored speed
        // unchanged.
        int speed = 0;
        if (distance > 0) {
            speed = Math.round(duration / this.distance);
            //配速过大视为无效
            if (speed >= 6000) {
                // The cutoff sits inside the distance branch because a zero or negative distance
                // already leaves the pace at 0.
                speed = 0;
            }
        }
        if (!CommonUtil.isPublicMetric()) {
            // The conversion runs after the 6000 cutoff, so the cutoff is judged on the metric
            // pace, not the converted one.
            speed = NumUtil.kmMatchSpeed2Mi(speed);
        }
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 消耗卡路里
     */
    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getHearrateInterval() {
        return hearrateInterval;
    }

    public void setHearrateInterval(int hearrateInterval) {
        this.hearrateInterval = hearrateInterval;
    }

    public int getAvrHeartRate() {
        return avrHeartRate;
    }

    public void setAvrHeartRate(int avrHeartRate) {
        this.avrHeartRate = avrHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int[] getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int[] heartrate) {
        this.heartrate = heartrate;
    }

    /**
     * Builds zone bounds from an estimated maximum of 220 minus the user's age, or 200 when no
     * user info exists. Each bound is truncated by the int cast. Age 30 gives 190 and bounds 0,
     * 95, 95, 114, 114, 133, 133, 152, 152, 171, 171, 190. Each inner bound is stored twice, so
     * zone n runs from just above index 2n up to index 2n+1.
     */
    private void setHeartRateRange() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        float maxHeart = 200f;
        if (userInfo != null) {
            maxHeart = 220 - userInfo.getAge();
        }
        // A new array replaces the old one on each call, so the bounds follow the current user
        // age.
        heartRateRange = new int[12];
        heartRateRange[0] = 0;
        heartRateRange[2] = heartRateRange[1] = (int) (maxHeart * 0.5);
        heartRateRange[4] = heartRateRange[3] = (int) (maxHeart * 0.6);
        heartRateRange[6] = heartRateRange[5] = (int) (maxHeart * 0.7);
        heartRateRange[8] = heartRateRange[7] = (int) (maxHeart * 0.8);
        heartRateRange[10] = heartRateRange[9] = (int) (maxHeart * 0.9);
        heartRateRange[11] = (int) maxHeart;
    }


    /**
     * 静息心率
     */
    private int restHeartRate;
    /**
     * 静息区间占有效心率的比例（%）
     */
    private int hrRestingPercent;
    /**
     * 放松区间占有效心率的比例（%）
     */
    private int hrPressurePercent;
    /**
     * 燃脂区间占有效心率的比例（%）
     */
    private int hrFatBurningPercent;
    /**
     * 心肺区间占有效心率的比例（%）
     */
    private int hrLungPercent;
    /**
     * 无氧区间占有效心率的比例（%）
     */
    private int hrAnaerobicPercent;
    /**
     * 极限区间占有效心率的比例（%）
     */
    private int hrLimitPercent;
    /**   0   max*0.5  *0.6 *0.7 *0.8 *0.9  max  */
    private int[] heartRateRange;


    public List<ICurveData> getCurveDatas() {

        List<ICurveData> curveDatas = new ArrayList<>();
        // With no samples it returns an empty list and leaves every statistic, including
        // maxHeartRate, at its previous value.
        if (heartrate == null || heartrate.length == 0) {
            return curveDatas;
        }
        // Any maxHeartRate from the device or a setter is discarded and rebuilt from the samples.
        // If no sample is positive, it ends at 0.
        maxHeartRate = 0;
        int validCount = 0;//有效心率总数
        int hrSum = 0;
        int restCount = 0, relaxCount = 0, fatBurningCount = 0, lungCount = 0, anaerobicCount = 0, limitCount = 0;
        double restSumRate = 0;
        // The bounds must be computed before the loop because every sample is classified against
        // them.
        setHeartRateRange();
        for (int i = 0; i < heartrate.length; i++) {
            int heartRate = heartrate[i];
            // Only the first and last points get a clock label; the rest keep an empty label. A
            // single-sample array takes only the first branch, so its point shows the start time.
            String x = "";
            if (i == 0) {
                NumUtil.getFormatHMS(0);
                x = "" + DateUtils.formatDate(getStartTime(), "HH:mm");
            } else if (i == heartrate.length - 1) {
                NumUtil.getFormatHMS(duration);
                x = "" + DateUtils.formatDate(getEndTime(), "HH:mm");
            }
            // A value of 255 is plotted as 0 and, being no longer positive, is left out of the
            // average, the zones and the maximum.
            if (heartRate == 255) {
                heartRate = 0;
            }
            // Every sample, including zeros, becomes a curve point, so the list is always as long
            // as the heartrate array.
            curveDatas.add(new CurveData(heartRate, x));
            if (heartRate > 0) {
                //总和
                hrSum += heartRate;
                validCount++;
                // The zones are contiguous because each lower bound equals the previous upper
                // bound, so each positive sample lands in exactly one zone. The limit zone has no
                // upper bound. With a maximum of 190, a sample of 95 counts as resting, 96 as
                // relax, 171 as anaerobic and 172 as limit.
                if (heartRate <= heartRateRange[1]) {
                    //静息
                    restCount += 1;
                    // Only resting-zone samples feed this sum, which becomes the resting heart
                    // rate below.
                    restSumRate += heartRate;
                } else if (heartRate > heartRateRange[2] && heartRate <= heartRateRange[3]) {
                    //放松
                    relaxCount += 1;
                } else if (heartRate > heartRateRange[4] && heartRate <= heartRateRange[5]) {
                    //燃脂
                    fatBurningCount += 1;
                } else if (heartRate > heartRateRange[6] && heartRate <= heartRateRange[7]) {
                    //心肺
                    lungCount += 1;
                } else if (heartRate > heartRateRange[8] && heartRate <= heartRateRange[9]) {
                    //无氧
                    anaerobicCount += 1;
                } else if (heartRate > heartRateRange[10]) {
                    //极限
                    limitCount += 1;
                }


            }
            // The check runs after the 255 conversion, so 255 can never become the maximum.
            if (heartRate > maxHeartRate) {
                maxHeartRate = heartRate;
            }

        }
        // A device average from 1 to 254 is kept. Otherwise the average is the integer mean of the
        // valid samples: 100, 110 and 121 give 331 / 3 = 110.
        if (avrHeartRate <= 0 || avrHeartRate >= 255) {
            avrHeartRate = validCount > 0 ? hrSum / validCount : 0;
        }


        // With no valid sample, the percentages and resting rate keep their earlier values, which
        // are 0 on a fresh object.
        if (validCount > 0) {
            // Each zone is rounded on its own, so the six values may not add up to 100;
            // offsetToMaxPercent below corrects the total.
            hrRestingPercent = Math.round(restCount * 100f / validCount);
            hrPressurePercent = Math.round(relaxCount * 100f / validCount);
            hrFatBurningPercent = Math.round(fatBurningCount * 100f / validCount);
            hrLungPercent = Math.round(lungCount * 100f / validCount);
            hrAnaerobicPercent = Math.round(anaerobicCount * 100f / validCount);
            hrLimitPercent = Math.round(limitCount * 100f / validCount);
            // Rounded mean of the resting-zone samples only, or 0 if none fell in that zone.
            restHeartRate = restCount > 0 ? Math.round((float) restSumRate / restCount) : 0;
            offsetToMaxPercent();
        }


        return curveDatas;
    }

    /**
     * Adds the rounding remainder to the largest zone so the six percentages add up to exactly
     * 100. The remainder can be negative: counts 3, 3, 1, 1, 0, 0 of 8 round to 38, 38, 13, 13, 0,
     * 0, which sums to 102. The resting zone, the first of the two 38s, then drops to 36.
     */
    private void offsetToMaxPercent() {
        int sum = hrRestingPercent + hrPressurePercent + hrFatBurningPercent + hrLungPercent + hrAnaerobicPercent + hrLimitPercent;
        int differ = 100 - sum;
        if (differ == 0) {
            return;
        }
        switch (maxValueIndex()) {
            case 0:
                hrRestingPercent += differ;
                break;
            case 1:
                hrPressurePercent += differ;
                break;
            case 2:
                hrFatBurningPercent += differ;
                break;
            case 3:
                hrLungPercent += differ;
                break;
            case 4:
                hrAnaerobicPercent += differ;
                break;
            case 5:
                hrLimitPercent += differ;
                break;
        }
    }

    /**
     * The strict comparison keeps the earliest of tied maxima, and the result always falls in 0 to
     * 5, so every index has a case in offsetToMaxPercent.
     */
    private int maxValueIndex() {
        int max = hrRestingPercent;
        int index = 0;
        int[] percentArray = {hrRestingPercent, hrPressurePercent, hrFatBurningPercent, hrLungPercent, hrAnaerobicPercent, hrLimitPercent};
        for (int i = 1; i < percentArray.length; i++) {
            if (percentArray[i] > max) {
                max = percentArray[i];
                index = i;
            }
        }
        return index;
    }

    /**
     * This getter and the five percentage getters below only read values computed by
     * getCurveDatas. They return 0 on a fresh object until that method has seen at least one
     * positive sample.
     */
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

    /**
     * 运动类型名称
     */
    public String getTypeText() {
        // Types 1 to 27 each map to their own string resource. From 10 onward, the resource suffix
        // is the type number written as two hexadecimal digits: 10 maps to sport_type0a, 16 to
        // sport_type10 and 27 to sport_type1b. Any other value, including 0, falls back to the
        // type 1 text.
        String txt = "";
        switch (type) {
            case 1:
                txt = Utils.getString(R.string.sport_type1);
                break;
            case 2:
                txt = Utils.getString(R.string.sport_type2);
                break;
            case 3:
                txt = Utils.getString(R.string.sport_type3);
                break;
            case 4:
                txt = Utils.getString(R.string.sport_type4);
                break;
            case 5:
                txt = Utils.getString(R.string.sport_type5);
                break;
            case 6:
                txt = Utils.getString(R.string.sport_type6);
                break;
            case 7:
                txt = Utils.getString(R.string.sport_type7);
                break;
            case 8:
                txt = Utils.getString(R.string.sport_type8);
                break;
            case 9:
                txt = Utils.getString(R.string.sport_type9);
                break;
            case 10:
                txt = Utils.getString(R.string.sport_type0a);
                break;
            case 11:
                txt = Utils.getString(R.string.sport_type0b);
                break;
            case 12:
                txt = Utils.getString(R.string.sport_type0c);
                break;
            case 13:
                txt = Utils.getString(R.string.sport_type0d);
                break;
            case 14:
                txt = Utils.getString(R.string.sport_type0e);
                break;
            case 15:
                txt = Utils.getString(R.string.sport_type0f);
                break;
            case 16:
                txt = Utils.getString(R.string.sport_type10);
                break;
            case 17:
                txt = Utils.getString(R.string.sport_type11);
                break;
            case 18:
                txt = Utils.getString(R.string.sport_type12);
                break;
            case 19:
                txt = Utils.getString(R.string.sport_type13);
                break;
            case 20:
                txt = Utils.getString(R.string.sport_type14);
                break;
            case 21:
                txt = Utils.getString(R.string.sport_type15);
                break;
            case 22:
                txt = Utils.getString(R.string.sport_type16);
                break;
            case 23:
                txt = Utils.getString(R.string.sport_type17);
                break;
            case 24:
                txt = Utils.getString(R.string.sport_type18);
                break;
            case 25:
                txt = Utils.getString(R.string.sport_type19);
                break;
            case 26:
                txt = Utils.getString(R.string.sport_type1a);
                break;
            case 27:
                txt = Utils.getString(R.string.sport_type1b);
                break;
            default:
                txt = Utils.getString(R.string.sport_type1);
                break;
        }
        return txt;
    }

    /**
     * 手环地址
     */
    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    /**
     * Still stored, read and printed like any other field, but nothing else in this class consults
     * it.
     */
    @Deprecated
    public boolean getPointsIsLoad() {
        return pointsIsLoad;
    }

    @Deprecated
    public void setPointsIsLoad(boolean pointsIsLoad) {
        this.pointsIsLoad = pointsIsLoad;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getCoordType() {
        return coordType;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    /**
     * 泳姿 2：蛙泳；3：仰泳；4：蝶泳；5：混合泳；其他：自由泳
     */
    public String getSwimStyleText() {

        String text;
        switch (swimStyle) {
            case 2:
                text = Utils.getString(R.string.swim_breaststroke);
                break;
            case 3:
                text = Utils.getString(R.string.swim_backstroke);
                break;
            case 4:
                text = Utils.getString(R.string.swim_butterfly);
                break;
            case 5:
                text = Utils.getString(R.string.swim_medley);
                break;
            default:
                text = Utils.getString(R.string.swim_free_style);
                break;
        }
        return text;
    }

    public int getSwimStyle() {
        return swimStyle;
    }

    public void setSwimStyle(int swimStyle) {
        this.swimStyle = swimStyle;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getTripTimes() {
        return tripTimes;
    }

    public void setTripTimes(int tripTimes) {
        this.tripTimes = tripTimes;
    }

    public int getPaddleCount() {
        return paddleCount;
    }

    public void setPaddleCount(int paddleCount) {
        this.paddleCount = paddleCount;
    }

    public int getPaddleSpeed() {
        return paddleSpeed;
    }

    public void setPaddleSpeed(int paddleSpeed) {
        this.paddleSpeed = paddleSpeed;
    }

    @Override
    public String toString() {
        // The derived statistics and heartRateRange reflect the last getCurveDatas run, and speed
        // shows the last stored value rather than a fresh computation. Arrays are printed by
        // content through Arrays.toString, and id is printed raw, so it may read null.
        return "SportEntity{" +
                "startTime=" + startTime +
                ", bleAddress='" + bleAddress + '\'' +
                ", endTime=" + endTime +
                ", duration=" + duration +
                ", type=" + type +
                ", steps=" + steps +
                ", cal=" + cal +
                ", speed=" + speed +
                ", target='" + target + '\'' +
                ", distance=" + distance +
                ", hearrateInterval=" + hearrateInterval +
                ", avrHeartRate=" + avrHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", minHeartRate=" + minHeartRate +
                ", sportcounter=" + sportcounter +
                ", swimStyle=" + swimStyle +
                ", swolf=" + swolf +
                ", tripTimes=" + tripTimes +
                ", paddleCount=" + paddleCount +
                ", paddleSpeed=" + paddleSpeed +
                ", heartrate=" + Arrays.toString(heartrate) +
                ", points=" + points +
                ", coordType=" + coordType +
                ", pointsIsLoad=" + pointsIsLoad +
                ", isUpdate=" + isUpdate +
                ", id='" + id + '\'' +
                ", restHeartRate=" + restHeartRate +
                ", hrRestingPercent=" + hrRestingPercent +
                ", hrPressurePercent=" + hrPressurePercent +
                ", hrFatBurningPercent=" + hrFatBurningPercent +
                ", hrLungPercent=" + hrLungPercent +
                ", hrAnaerobicPercent=" + hrAnaerobicPercent +
                ", hrLimitPercent=" + hrLimitPercent +
                ", heartRateRange=" + Arrays.toString(heartRateRange) +
                '}';
    }
}
