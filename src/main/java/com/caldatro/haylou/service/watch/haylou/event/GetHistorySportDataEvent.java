/*
 * Fetches the watch's stored activity records for a time window and saves them to the local sport
 * table. doEvent sends the window as seconds, and the watch replies with packets numbered by sn.
 * parsePbCmdData rebuilds each record in mHrData: sn 0 starts a record, each later sn must be one
 * more than the last, and 0xFFFF ends it. A heart-rate record is merged and saved. A GPS record
 * adds its points to the saved record that has the same start time. Once countNum + totalGpsNum
 * records are done, the event completes and real-time step sync runs next.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

// 获取手环历史运动数据
public class GetHistorySportDataEvent extends HaylouCmdEvent {
    private static final String TAG = GetHistorySportDataEvent.class.getSimpleName();

    // 默认Event超时时间
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * The sn of the last packet that was accepted. The next packet must have an sn one higher, or
     * it must be the closing 0xFFFF packet.
     */
    private int mLastSn;
    /**
     * The write offset into mHrData, which is also the number of bytes received so far for the
     * current record.
     */
    private int mLastDataIndex;
    /**
     * The buffer for the record being rebuilt. It holds one byte per heart-rate sample, or 8 bytes
     * per GPS point. It is null between records and after an error.
     */
    private byte[] mHrData;

    // 设置读取超时时间
    private final int READ_PACK_TIMEOUT = 500 * ((4096 / getMtuSize()) + 1) + DEFAULT_TIMEOUT / 6;

    private static final String LOG_FORMAT = "totalCount is %1d, sportType is %d, dataLen is %d, dataStart is %1s";

    /**
     * The number of records finished since doEvent. The event completes when this equals countNum
     * + totalGpsNum.
     */
    private int mReceiverCount;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // Resets the count so that a repeated run does not carry over records from an earlier
        // sync.
        mReceiverCount = 0;
        // The window limits are sent as whole seconds, cast to int because the protobuf fields are
        // int.
        long queryStartTime = getQueryStartTime() / 1000;
        long queryEndTime = getQueryEndTime() / 1000;
        LogUtil.d(TAG,"queryStartTime:" + queryStartTime + ", queryEndTime: " + queryEndTime);
        PbApi.r_set_active_info_t activeInfo = PbApi.r_set_active_info_t.newBuilder()
                .setMActStartTime((int)queryStartTime)
                .setMActEndTime((int)queryEndTime)
                .build();
        // The request carries only the window. The records arrive later as separate reply packets.
        byte[] cmdData = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_ACTIVE_RECORD_DATA).setRSetActiveInfo(activeInfo).build().toByteArray();
        writeBleCmd(cmdData, DEFAULT_TIMEOUT);
    }

    /**
     * Picks the stored record with the latest start time and takes its end time. It sets the
     * hours, minutes and seconds to zero, then adds the local time-zone offset in hours. For
     * example, an end at 18:40 becomes 00:00 of that day plus the offset. With no stored records,
     * or on a database exception, the same steps run on the date seven days back.
     */
    private long getQueryStartTime() {
        try {
            List<SportEntity> list = DBManager.getInstance().getSportEntityDao().queryBuilder().orderDesc(SportEntityDao.Properties.StartTime).list();
            if (list != null && !list.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(list.get(0).getEndTime());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.add(Calendar.HOUR_OF_DAY, (int) DateUtils.getLocalTimeZone());
                return calendar.getTime().getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 默认为查询7天前的数据
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, (int) DateUtils.getLocalTimeZone());
        return calendar.getTime().getTime();
    }

    /**
     * Takes the current time, sets minutes and seconds to zero, and adds the time-zone offset in
     * hours. For example, 14:37:20 becomes 14:00:00 plus the offset.
     */
    private long getQueryEndTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.add(Calendar.HOUR_OF_DAY, (int) DateUtils.getLocalTimeZone());
        return calendar.getTimeInMillis();
    }

    /**
     * Synchronized so that packets update the shared rebuild state one at a time.
     */
    @Override
    protected synchronized void parsePbCmdData(int eventId, PbApi.hl_cmds cmd) {
        super.parsePbCmdData(eventId, cmd);
        LogUtil.d(TAG, "**************parsePbCmdData**************");
        LogUtil.d(TAG, cmd.toString());
        LogUtil.d(TAG, "-----------------parsePbCmdData-----------------------");
        int errCode = cmd.getRErrorCode().getErr();
        // Error codes 9 and 10 end the event as completed rather than failed.
        if (errCode == 9 || errCode == 10) {
            handleEventCompleted(eventId);
            return;
        }

        PbApi.r_get_active_record_data_t r_get_active_record_data_t = cmd.getRGetActiveRecord();
        // A reply with no record content, such as the first acknowledgement, swaps the command
        // timer for a read timer so the event waits for data packets.
        if (r_get_active_record_data_t == null || TextUtils.isEmpty(r_get_active_record_data_t.toString())) {
            stopCmdTimer();
            startReadTimer(READ_PACK_TIMEOUT);
            return;
        }
        // The total number of records expected is countNum + totalGpsNum.
        int countNum = r_get_active_record_data_t.getMCountNum();
        int totalGpsNum = r_get_active_record_data_t.getMTotalGpsNum();
        int sn = r_get_active_record_data_t.getMSn();
        int totalLength = r_get_active_record_data_t.getMTotalLength();
        long activeStartTime =  r_get_active_record_data_t.getMActiveStartSecond();
        int hrCount = r_get_active_record_data_t.getMActiveHrCount(); // 记录长度
        int gpsCount = r_get_active_record_data_t.getMActiveGpsCount();
        int sportType = r_get_active_record_data_t.getMActiveType();
        int duration = r_get_active_record_data_t.getMActiveDurations();
        int step = r_get_active_record_data_t.getMActiveStep();
        int distance = r_get_active_record_data_t.getMActiveDistance();
        int calories = r_get_active_record_data_t.getMActiveCalories();
        int maxHr = r_get_active_record_data_t.getMActiveMaxHr();
        int avgHr = r_get_active_record_data_t.getMActiveAvgHr();
        int minHr = r_get_active_record_data_t.getMActiveMinHr();
        int skipTime = r_get_active_record_data_t.getMActiveSkipTimes();
        int speed = r_get_active_record_data_t.getMActiveSpeed();
        byte[] recordHrs = r_get_active_record_data_t.getMHrData().toByteArray();
        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, sportType, countNum, totalLength, DateUtils.millis2String(activeStartTime * 1000, "yyyy-MM-dd HH:mm")));
        LogUtil.d(TAG, "sn:" + sn + ", recordHrCount: " + hrCount + ", recordHrs length:" + recordHrs.length + ", recordHrs:" + Arrays.toString(recordHrs));

        // The buffer size comes from the record's own counts. It is hrCount bytes, or gpsCount * 8
        // when GPS points are present. For example, gpsCount 50 gives 400. If gpsCount * 8 would
        // overflow int, the size is -1, which the checks below reject.
        int index = 0;
        if (hrCount > 0) {
            index += hrCount;
        }
        if (gpsCount > 0) {
            index = gpsCount > Integer.MAX_VALUE / 8 ? -1 : gpsCount * 8;
        }

        // 数据接收逻辑判断
        if (sn == 0) {
            // sn 0 starts a new record, so the offset and last sn are reset before the first chunk
            // is copied in.
            startReadTimer(READ_PACK_TIMEOUT);
            mLastSn = 0;
            mLastDataIndex = 0;
            // The first chunk must fit in the declared size. Otherwise the record is dropped with
            // an error.
            if (index >= 0 && recordHrs.length <= index) {
                mHrData = new byte[index];
                System.arraycopy(recordHrs, 0, mHrData, 0, recordHrs.length);
                mLastDataIndex += recordHrs.length;
            } else {
                resetOnReceiveError(eventId);
            }
        } else {
                /* sn序号在伪包内是连续自增，最后一个包的序号为65535。
                   最后一个包的判定，以65535为准，序号依旧需要比对 */
            if ((sn == 0xFFFF || sn - mLastSn == 1) && mHrData != null) {
                // A later chunk must fit in the space left. For example, with a 400-byte buffer
                // and offset 244, the chunk may be at most 156 bytes.
                if (mLastDataIndex >= 0 && recordHrs.length <= mHrData.length - mLastDataIndex) {
                    startReadTimer(READ_PACK_TIMEOUT);
                    mLastSn = sn;
                    System.arraycopy(recordHrs, 0, mHrData, mLastDataIndex, recordHrs.length);
                    mLastDataIndex += recordHrs.length;
                } else {
                    resetOnReceiveError(eventId);
                }
            } else if (sn == 0xFFFF && mLastDataIndex == 0) {
                // This handles a record that is sent as a single 0xFFFF packet with no sn 0
                // packet: the buffer is sized and filled in one step.
                if (index >= 0 && recordHrs.length <= index) {
                    mHrData = new byte[index];
                    System.arraycopy(recordHrs, 0, mHrData, mLastDataIndex, recordHrs.length);
                } else {
                    resetOnReceiveError(eventId);
                }
            } else {
                // Any other sn breaks the sequence, so the partial record is dropped and the event
                // is reported as failed.
                mLastSn = 0;
                mLastDataIndex = 0;
                mHrData = null;
                handleEventError(eventId, new Throwable("health sportData receiver error"));
            }
        }

        // The closing packet finishes a record. The buffer is saved, and the state is then cleared
        // for the next record.
        if (sn == 0xFFFF && mHrData != null) {
            stopReadTimer(); // 停止读取
            mReceiverCount++;
            LogUtil.d(TAG, "mHrData: " + mHrData.length + ", " + Arrays.toString(mHrData));
            Calendar calendar = parseSecond2Calendar(activeStartTime);
            Date startTime = calendar.getTime();
            // The end time is the start time plus the duration in seconds.
            calendar.add(Calendar.SECOND, duration);
            Date endTime = calendar.getTime();
            SportEntity entity = new SportEntity();

            // Only records with heart-rate samples that lasted at least 120 seconds are saved.
            if (hrCount > 0 && duration >= 120) {
                entity.setBleAddress(mBleAddress);
                entity.setType(sportType);
                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
                entity.setDuration(duration);
                entity.setSteps(step);
                // The raw distance is divided by 1000 and rounded to 2 decimals.
                entity.setDistance(NumUtil.devide(distance, 1000F, 2));
                entity.setCal(calories);
                entity.setMaxHeartRate(maxHr);
                entity.setMinHeartRate(minHr);
                entity.setAvrHeartRate(avgHr);
                entity.setSpeed(speed);
                entity.setSportcounter(skipTime);
                // The heart-rate bytes are stored as unsigned values.
                entity.setHeartrate(bytesToInt(mHrData));
                mergeSportRecordAndSave(entity);
            }

            // A GPS record adds its points only to a saved record whose start time is exactly
            // equal. If there is none, the points are discarded.
            if (gpsCount > 0) {
                List<SportEntity> sportList = DBManager.getInstance().getSportEntityDao().queryBuilder().where(SportEntityDao.Properties.StartTime.eq(startTime)).list();
                if (sportList != null && !sportList.isEmpty()) {
                    SportEntity sportEntity = sportList.get(0);
                    sportEntity.setPoints(parseGpsBytes2LatlngPoint(mHrData));
                    DBManager.getInstance().getSportEntityDao().insertOrReplace(sportEntity);
                }
            }
            mLastSn = 0;
            mLastDataIndex = 0;
            mHrData = null;
            // The read timer restarts only while more records are expected.
            if (mReceiverCount < countNum + totalGpsNum) {
                startReadTimer(READ_PACK_TIMEOUT);
            }
        }

        if (mReceiverCount == countNum + totalGpsNum) {
            LogUtil.d(TAG, "all history sport data finished");
            mReceiverCount = 0;
            handleEventCompleted(eventId);
            // The step sync starts only after every expected record has been received.
            queryWatchStepData();

            // Posts an empty BaseEvent so that subscribers can reload the sport data.
            EventBus.getDefault().post(new BaseEvent());
        }
    }

    /**
     * Clears the partial record so that the next sn 0 starts fresh, then reports the event as
     * failed.
     */
    private void resetOnReceiveError(int eventId) {
        mLastSn = 0;
        mLastDataIndex = 0;
        mHrData = null;
        handleEventError(eventId, new Throwable("health sportData receiver error"));
    }

    /**
     * Reads each 8-byte group as two 4-byte little-endian ints, latitude then longitude, each
     * divided by 10^6. For example, 31230000 becomes 31.23. Any length that is not a multiple of 8
     * gives an empty list.
     */
    private List<LatlngPoint> parseGpsBytes2LatlngPoint(byte[] locationData) {
        if (locationData == null || locationData.length % 8 != 0) {
            return new ArrayList<>();
        }

        List<LatlngPoint> pointList = new ArrayList<>();
        List<byte[]> locationList = getBleCmdList(locationData, 8);
        for (byte[] locations : locationList) {
            List<byte[]> locationValueList = getBleCmdList(locations, 4);
            if (locationValueList.size() != 2) {
                continue;
            }
            double latitude = NumUtil.bytes2IntLittle(locationValueList.get(0)) / Math.pow(10, 6);
            double longitude = NumUtil.bytes2IntLittle(locationValueList.get(1)) / Math.pow(10, 6);
            // The LatlngPoint constructor takes longitude first.
            pointList.add(new LatlngPoint(longitude, latitude));
        }
        return pointList;
    }

    /**
     * Looks for a saved record of the same type whose start time is within 35 seconds either side.
     * For example, a new start of 10:00:20 matches a saved start of 10:00:00. When there is a
     * match, the saved start and end times, distance, target, points, coordinate type and flags
     * replace the watch's values before the insert-or-replace.
     */
    private void mergeSportRecordAndSave(SportEntity e) {
        if (e == null) {
            return;
        }
        Date start= DateUtils.getDateBetweenSecond(e.getStartTime(),-35);
        Date end=DateUtils.getDateBetweenSecond(e.getStartTime(), 35);
        List<SportEntity> searchList = DBManager.getInstance().getSportEntityDao().queryBuilder()
                .where(SportEntityDao.Properties.Type.eq(e.getType()))
                .where(SportEntityDao.Properties.StartTime.between(start,end)).build().list();
        if (searchList != null && !searchList.isEmpty()) {
            SportEntity sportEntity = searchList.get(0);
            e.setStartTime(sportEntity.getStartTime());
            e.setEndTime(sportEntity.getEndTime());
            e.setDistance(sportEntity.getMetricDistance());
            e.setTarget(sportEntity.getTarget());
            e.setPoints(sportEntity.getPoints());
            e.setCoordType(sportEntity.getCoordType());
            e.setPointsIsLoad(sportEntity.getPointsIsLoad());
            e.setIsUpdate(sportEntity.getIsUpdate());
        }
        DBManager.getInstance().getSportEntityDao().insertOrReplace(e);
    }

    /**
     * The connection state is set to CONNECTED_READING_DATA before the base class completes the
     * event.
     */
    @Override
    protected void handleEventCompleted(int eventId, Object... entity) {
        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
        super.handleEventCompleted(eventId, entity);
    }

    /**
     * Masks each byte to the range 0–255. For example, byte -100 becomes 156. A null input gives
     * an empty array.
     */
    private int[] bytesToInt(byte[] array) {
        if (array == null)
            return new int[0];
        int[] targets = new int[array.length];
        for (int k = 0; k < array.length; k++) {
            targets[k] = array[k] & 0xFF;
        }
        return targets;
    }

    private void queryWatchStepData() {
        doNextEvent(WatchConstant.HaylouCmd.SYNC_REALTIME_STEP);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
