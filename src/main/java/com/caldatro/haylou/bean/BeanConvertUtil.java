/*
 * Converts health and workout records between the database entity classes and the WatchDataBean
 * nested types, and turns the results into JSON with Gson. Sleep, step, heart-rate and sport
 * records convert both ways, while SpO2 only goes from entity to data. Each list converter returns
 * a new list and never null, and returns it empty for null or empty input, so entities2Str can
 * pass their results straight into MyConver. Date fields are converted with DateUtils helpers in
 * each direction. The sport target and the sleep detail rows are packed differently on each side,
 * and the reverse method rebuilds them.
 */
package com.caldatro.haylou.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BeanConvertUtil {

    private static final String TAG = "BeanConvertUtil";

    /**
     * Serializes the four entity lists as one JSON object with the keys sleep, step, hrm and
     * sport, taken from MyConver's field names. A null input list appears as an empty array
     * because each converter returns an empty list. Unlike list2Str, this uses a default Gson,
     * which writes HTML-sensitive characters such as < and > as unicode escapes. The JSON is also
     * written to the debug log before it is returned.
     */
    public static String entities2Str(List<SleepDataEntity> sleepDataEntities, List<StepDataEntity> stepDataEntities, List<HeartRateDataEntity> heartRateDataEntities, List<SportEntity> sportEntities) {
        MyConver myConver = new MyConver(sleepEntity2Data(sleepDataEntities), stepEntity2Data(stepDataEntities), hrEntity2Data(heartRateDataEntities), sportEntity2Data(sportEntities));
        final String json = new Gson().toJson(myConver);
        LogUtil.d(TAG, json);
        return json;
    }

    /**
     * Exists only as the JSON shape for entities2Str, so its field names are the JSON keys. The
     * constructor always replaces the initial empty lists with its arguments.
     */
    private static class MyConver {
        List<WatchDataBean.SleepData>   sleep = new ArrayList<>();
        List<WatchDataBean.StepData>    step  = new ArrayList<>();
        List<WatchDataBean.HrData>      hrm   = new ArrayList<>();
        List<WatchDataBean.SportData> sport = new ArrayList<>();

        public MyConver(List<WatchDataBean.SleepData> sleepData, List<WatchDataBean.StepData> stepData, List<WatchDataBean.HrData> hrData, List<WatchDataBean.SportData> sportData) {
            this.sleep = sleepData;
            this.step = stepData;
            this.hrm = hrData;
            this.sport = sportData;
        }
    }

    /**
     * Takes a raw List, so Gson serializes the elements by their runtime types. HTML escaping is
     * turned off, so characters like <, > and = are written as they are rather than as unicode
     * escapes. The JSON is logged before it is returned.
     */
    public static String list2Str(List data) {
        final String json = new GsonBuilder().disableHtmlEscaping().create().toJson(data);
        LogUtil.d(TAG, json);
        return json;
    }

    /**
     * Builds one SleepDataEntity per sleep record. Only columns 0 and 1 of each sleepDetails row
     * are read and passed to SleepRecordItem, so each row needs at least two ints.
     * sleepEntity2Data writes duration in column 0, sleep type in column 1, and hour and minute in
     * columns 2 and 3.
     */
    public static List<SleepDataEntity> sleepData2Entity(List<WatchDataBean.SleepData> data) {
        List<SleepDataEntity> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (WatchDataBean.SleepData sleepData : data) {
            SleepDataEntity sleepDataEntity = new SleepDataEntity();
            sleepDataEntity.setRecordDate(DateUtils.pareTimeZone2Date(sleepData.recordDate));
            sleepDataEntity.setBleAddress(sleepData.deviceId);
            sleepDataEntity.setStartTime(sleepData.startTime);
            sleepDataEntity.setEndTime(sleepData.endTime);
            sleepDataEntity.setTotalMinutes(sleepData.totalMinutes);
            sleepDataEntity.setAwakeSleepMinutes(sleepData.awakeSleepMinutes);
            sleepDataEntity.setDeepSleepMinutes(sleepData.deepSleepMinutes);
            sleepDataEntity.setLightSleepMinutes(sleepData.lightSleepMinutes);
            sleepDataEntity.setAwakeTimes(sleepData.awakeTimes);

            List<SleepRecordItem> entityList = new ArrayList<>();
            for (int[] detail : sleepData.sleepDetails) {
                entityList.add(new SleepRecordItem(0, 0, detail[1], 0, detail[0]));
            }
            // Only the first item gets an hour and minute, taken from the session start time, and
            // only the last item gets them from the end time. Every other item keeps the hour and
            // minute the constructor set. With a single item the end time is written last and
            // wins: a start of 23:10 and an end of 07:05 leave that item at 7 and 5.
            if (entityList.size() > 0) {
                entityList.get(0).setHour(DateUtils.getHms(sleepDataEntity.getStartTime())[0]);
                entityList.get(0).setMin(DateUtils.getHms(sleepDataEntity.getStartTime())[1]);
                entityList.get(entityList.size() - 1).setHour(DateUtils.getHms(sleepDataEntity.getEndTime())[0]);
                entityList.get(entityList.size() - 1).setMin(DateUtils.getHms(sleepDataEntity.getEndTime())[1]);
            }
            sleepDataEntity.setItems(entityList);
            result.add(sleepDataEntity);
        }
        return result;
    }

    /**
     * Converts each element with the single-record overload and skips null elements, which that
     * overload maps to null.
     */
    public static List<SportEntity> sportData2Entity(List<WatchDataBean.SportPageData> sportDataList) {
        List<SportEntity> result = new ArrayList<>();
        if (sportDataList == null || sportDataList.size() == 0) {
            return result;
        }
        for (WatchDataBean.SportPageData sportData : sportDataList) {
            SportEntity sportEntity = sportData2Entity(sportData);
            if (sportEntity == null) {
                continue;
            }
            result.add(sportEntity);
        }
        return result;
    }

    /**
     * Returns null for null input. The target is stored as one string made of the value, then
     * "--", then the type. For example, targetValue 5.0 and targetType 2 give "5.0--2", which
     * sportEntity2Data splits back.
     */
    public static SportEntity sportData2Entity(WatchDataBean.SportPageData sportData){
        if (sportData == null) {
            return null;
        }
        SportEntity sportEntity = new SportEntity();
        sportEntity.setId(sportData.id);
        sportEntity.setStartTime(DateUtils.pareTimeZone2Date(sportData.startTime));
        sportEntity.setBleAddress(sportData.deviceId);
        sportEntity.setEndTime(DateUtils.pareTimeZone2Date(sportData.endTime));
        sportEntity.setCal(sportData.totalKcal);
        sportEntity.setDuration(sportData.duration);
        sportEntity.setDistance(sportData.totalDistance);
        sportEntity.setType(sportData.sportType);
        sportEntity.setSpeed(sportData.pace);
        sportEntity.setSteps(sportData.totalSteps);
        sportEntity.setTarget(sportData.targetValue + "--" + sportData.targetType);
        sportEntity.setSwimStyle(sportData.swimStyle);
        sportEntity.setSwolf(sportData.swolf);
        sportEntity.setTripTimes(sportData.tripTimes);
        sportEntity.setPaddleCount(sportData.paddleCount);
        sportEntity.setPaddleSpeed(sportData.paddleSpeed);//桨频
        // Heart-rate samples, the track and the coordinate type exist only on the SportData
        // subtype, so for a plain SportPageData these entity fields are not set here.
        if (sportData instanceof WatchDataBean.SportData) {
            WatchDataBean.SportData sportDataWithTrack =  (WatchDataBean.SportData)sportData;
            sportEntity.setHeartrate(sportDataWithTrack.hrs);
            List<LatlngPoint> points = new ArrayList<>();
            // A null track still yields an empty, non-null point list. Index 0 of each pair goes
            // to the first LatlngPoint constructor argument and index 1 to the second.
            if (sportDataWithTrack.lngAndLats != null) {
                for (double[] latLng : sportDataWithTrack.lngAndLats) {
                    points.add(new LatlngPoint(latLng[0], latLng[1]));
                }
            }
            sportEntity.setPoints(points);
            sportEntity.setCoordType(sportDataWithTrack.coordType);
        }
        return sportEntity;
    }

    /**
     * Every record converted here is marked with data source 1.
     */
    public static List<StepDataEntity> stepData2Entity(List<WatchDataBean.StepData> data) {
        List<StepDataEntity> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (WatchDataBean.StepData stepData : data) {
            StepDataEntity stepDataEntity = new StepDataEntity();
            stepDataEntity.setRecordDate(DateUtils.pareTimeZone2Date(stepData.recordDate));
            stepDataEntity.setBleAddress(stepData.deviceId);
            stepDataEntity.setTotalSteps(stepData.totalSteps);
            stepDataEntity.setDataSource(1);
            stepDataEntity.setTotalDur(stepData.duration);
            stepDataEntity.setTotalKcal(stepData.totalKcal);
            stepDataEntity.setTotalDistance(stepData.totalDistance);
            stepDataEntity.setItems(stepData.stepDetails);
            stepDataEntity.setSportTimeItems(stepData.sportTimeDetails);
            stepDataEntity.setKcalItems(stepData.kcalDetails);
            stepDataEntity.setTotalTime(stepData.totalTime);
            result.add(stepDataEntity);
        }
        return result;
    }

    /**
     * Copies the summary values and the sample list onto a new HeartRateDataEntity. recordDate is
     * parsed with the same DateUtils call used for the other record types.
     */
    public static List<HeartRateDataEntity> hrData2Entity(List<WatchDataBean.HrData> data) {
        List<HeartRateDataEntity> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (WatchDataBean.HrData hrData : data) {
            HeartRateDataEntity heartRateDataEntity = new HeartRateDataEntity();
            heartRateDataEntity.setRecordDate(DateUtils.pareTimeZone2Date(hrData.recordDate));
            heartRateDataEntity.setBleAddress(hrData.deviceId);
            heartRateDataEntity.setAverageHeartRate(hrData.averageHeartRate);
            heartRateDataEntity.setMaxHeartRate(hrData.maxHeartRate);
            heartRateDataEntity.setMinHeartRate(hrData.minHeartRate);
            heartRateDataEntity.setItems(hrData.hrs);
            result.add(heartRateDataEntity);
        }
        return result;
    }

    /**
     * Reverse of hrData2Entity. recordDate uses the millisecond format, as for steps, SpO2 and
     * sport times, whereas sleepEntity2Data uses getDateTimeZone.
     */
    public static List<WatchDataBean.HrData> hrEntity2Data(List<HeartRateDataEntity> data) {
        List<WatchDataBean.HrData> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (HeartRateDataEntity heartRateDataEntity : data) {
            heartRateDataEntity.getCurveDatas();
            WatchDataBean.HrData hrData = new WatchDataBean.HrData();
            hrData.recordDate = DateUtils.getDateTimeZoneWithMill(heartRateDataEntity.getRecordDate());
            hrData.deviceId = heartRateDataEntity.getBleAddress();
            hrData.averageHeartRate = heartRateDataEntity.getAverageHeartRate();
            hrData.maxHeartRate = heartRateDataEntity.getMaxHeartRate();
            hrData.minHeartRate = heartRateDataEntity.getMinHeartRate();
            hrData.hrs = heartRateDataEntity.getItems();
            result.add(hrData);
        }
        return result;
    }

    /**
     * One-way conversion: this class has no matching method that builds SpO2 entities from data.
     * The record date uses the millisecond format.
     */
    public static List<WatchDataBean.Spo2Data> spo2Entity2Data(List<SpO2Entity> data) {
        List<WatchDataBean.Spo2Data> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (SpO2Entity spO2Entity : data) {
            spO2Entity.getCurveDatas();
            WatchDataBean.Spo2Data spo2Data = new WatchDataBean.Spo2Data();
            spo2Data.recordDate = DateUtils.getDateTimeZoneWithMill(spO2Entity.getRecordDate());
            spo2Data.maxSpo2 = spO2Entity.getMaxSpo2();
            spo2Data.minSpo2 = spO2Entity.getMinSpo2();
            spo2Data.items = spO2Entity.getItems();
            result.add(spo2Data);
        }
        return result;
    }


    /**
     * Reverse of stepData2Entity. maxWithInHour is always sent as 0.
     */
    public static List<WatchDataBean.StepData> stepEntity2Data(List<StepDataEntity> data) {
        List<WatchDataBean.StepData> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (StepDataEntity stepDataEntity : data) {
            WatchDataBean.StepData stepData = new WatchDataBean.StepData();
            stepData.recordDate = DateUtils.getDateTimeZoneWithMill(stepDataEntity.getRecordDate());
            stepData.deviceId = stepDataEntity.getBleAddress();
            stepData.totalDistance = stepDataEntity.getTotalDistance();
            stepData.totalKcal = stepDataEntity.getTotalKcal();
            stepData.totalSteps = stepDataEntity.getTotalSteps();
            stepData.duration = stepDataEntity.getTotalDur();
            stepData.maxWithInHour = 0;
            stepData.stepDetails = stepDataEntity.getItems();
            stepData.totalTime = stepDataEntity.getTotalTime();
            stepData.kcalDetails = stepDataEntity.getKcalItems();
            stepData.sportTimeDetails = stepDataEntity.getSportTimeItems();
            result.add(stepData);
        }
        return result;
    }

    /**
     * Skips sleep entities whose getCurveDatas() list is empty, so the output can be shorter than
     * the input. The record date uses getDateTimeZone, not the millisecond variant used by the
     * other converters.
     */
    public static List<WatchDataBean.SleepData> sleepEntity2Data(List<SleepDataEntity> data) {
        List<WatchDataBean.SleepData> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (SleepDataEntity sleepDataEntity : data) {
            if (sleepDataEntity.getCurveDatas().isEmpty()) {
                continue;
            }
            WatchDataBean.SleepData sleepData = new WatchDataBean.SleepData();
            sleepData.recordDate = DateUtils.getDateTimeZone(sleepDataEntity.getRecordDate());
            sleepData.deviceId = sleepDataEntity.getBleAddress();
            sleepData.startTime = sleepDataEntity.getStartTime();
            sleepData.endTime = sleepDataEntity.getEndTime();
            sleepData.totalMinutes = sleepDataEntity.getTotalMinutes();
            sleepData.lightSleepMinutes = sleepDataEntity.getLightSleepMinutes();
            sleepData.deepSleepMinutes = sleepDataEntity.getDeepSleepMinutes();
            sleepData.awakeSleepMinutes = sleepDataEntity.getAwakeSleepMinutes();
            sleepData.awakeTimes = sleepDataEntity.getAwakeTimes();
            List<SleepRecordItem> sleepRecordItems = sleepDataEntity.getItems();
            // Each item becomes a four-int row of duration, sleep type, hour and minute. For
            // example, an item with dur 30, type 2 at 23:10 becomes {30, 2, 23, 10}.
            int[][] sleepDetails = new int[sleepRecordItems.size()][];
            for (int i = 0; i < sleepRecordItems.size(); i++) {
                SleepRecordItem sleepRecordItem = sleepRecordItems.get(i);
                int[] row = new int[4];
                row[0] = sleepRecordItem.getDur();
                row[1] = sleepRecordItem.getSleepType();
                row[2] = sleepRecordItem.getHour();
                row[3] = sleepRecordItem.getMin();
                sleepDetails[i] = row;
            }
            sleepData.sleepDetails = sleepDetails;
            result.add(sleepData);
        }
        return result;
    }

    /**
     * recordDate is taken from the start time with the NoHms variant, while startTime and endTime
     * keep the full millisecond format.
     */
    public static List<WatchDataBean.SportData> sportEntity2Data(List<SportEntity> data) {
        List<WatchDataBean.SportData> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        for (SportEntity sportEntity : data) {
            WatchDataBean.SportData sportData = new WatchDataBean.SportData();
            sportData.deviceId = sportEntity.getBleAddress();
            sportData.startTime = DateUtils.getDateTimeZoneWithMill(sportEntity.getStartTime());
            sportData.recordDate = DateUtils.getDateTimeZoneWithMillNoHms(sportEntity.getStartTime());
            sportData.endTime = DateUtils.getDateTimeZoneWithMill(sportEntity.getEndTime());
            sportData.totalSteps = sportEntity.getSteps();
            sportData.totalDistance = sportEntity.getDistance();
            sportData.totalKcal = sportEntity.getCal();
            sportData.duration = sportEntity.getDuration();
            sportData.pace = sportEntity.getSpeed();
            sportData.sportType = sportEntity.getType();
            sportData.hrs = sportEntity.getHeartrate();
            sportData.swimStyle = sportEntity.getSwimStyle();
            sportData.swolf = sportEntity.getSwolf();
            sportData.tripTimes = sportEntity.getTripTimes();
            sportData.paddleCount = sportEntity.getPaddleCount();
            sportData.paddleSpeed = sportEntity.getPaddleSpeed();
            String target = sportEntity.getTarget();
            // Parses the value--type string written by sportData2Entity, so "5.0--2" gives
            // targetValue 5.0f and targetType 2. A null or empty target sets both to 0. A
            // non-empty target without "--", or with parts that are not numbers, throws.
            if (!TextUtils.isEmpty(target)) {
                sportData.targetValue = Float.parseFloat(target.split("--")[0]);
                sportData.targetType = Integer.valueOf(target.split("--")[1]);
            } else {
                sportData.targetType = 0;
                sportData.targetValue = 0f;
            }
            final List<LatlngPoint> points = sportEntity.getPoints();
            // A null point list gives an empty array rather than null. Each row is written
            // latitude first, then longitude.
            int length = points == null ? 0 : points.size();
            double[][] lngAndLats = new double[length][];
            for (int i = 0; i < length; i++) {
                lngAndLats[i] = new double[]{points.get(i).getLatitude(), points.get(i).getLongitude()};
            }
            sportData.lngAndLats = lngAndLats;
            sportData.coordType = sportEntity.getCoordType();
            result.add(sportData);
        }
        return result;
    }


}
