/*
 * Requests one type of stored health history from the connected watch, reassembles the numbered
 * data packets into complete records, and parses each record into step, heart-rate, sleep, SpO2 or
 * sport-duration rows in the local database. doEvent builds the request window from the newest
 * stored record of that type and sends it. parsePbCmdData then handles either the watch's status
 * reply or a data packet, appending packets into a shared buffer guarded by the last sequence
 * number and write index. When the 0xFFFF packet arrives, it clears that state and parses the
 * finished record on the io scheduler. The record counter is compared with the header's record
 * count to decide between completing, waiting for more, or failing.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.net.Uri;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.HeartRateDataEntityDao;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.StepDataEntityDao;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.utils.DebugSleepDataUtil;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import protocol.PbApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetHealthDataEvent extends HaylouCmdEvent {

    private static final String TAG = "GetHealthDataEvent";

    /**
     * Timeout, in milliseconds, passed with the sync request written in doEvent.
     */
    private static final int DEFAULT_WRITE_TIMEOUT = 30000;
    /**
     * Size of the record header read by parseHealthData: type at byte 0, start seconds at 1-4,
     * payload length at 5-6, record count at 7-8 and unit length at 9.
     */
    private static final int HEADER_LENGTH = 10;
    private static final String LOG_FORMAT = "queryType is %d, start: %s, end: %s";

    /**
     * Kept so handleEmptyData knows which table to clear when the watch replies that it has no
     * data.
     */
    private int mQueryType;
    /**
     * Reassembly buffer for one record; allocated from the header of the first packet and set back
     * to null whenever a record finishes or fails.
     */
    private byte[] mHealthData;
    /**
     * Sequence number of the last accepted continuation packet; the next packet must be exactly
     * one higher or be the 0xFFFF end packet.
     */
    private int mLastSn;
    /**
     * Next write offset into mHealthData, which is also the number of bytes received so far for
     * the current record.
     */
    private int mLastDataIndex;
    /**
     * Local start-of-day time in milliseconds, before the hour offset is added; used as the lower
     * bound for deletions in handleEmptyData.
     */
    private long mQueryStartTime;
    private long mQueryEndTime;

    /**
     * Number of records parsed during the current query; it persists across records and is
     * compared with each header's record count.
     */
    private int mReceiverDataCount;

    /**
     * Created lazily on the first valid sleep record and stopped in release.
     */
    private DebugSleepDataUtil mSleepDataUtil;

    /**
     * Accepts only a single-byte argument holding the query type and requires a bound device. It
     * clears any half-received record and sends the sync request, so packets from an earlier query
     * cannot be appended to this one.
     */
    @Override
    public void doEvent(int cmd) {
        super.doEvent(cmd);
        if (data != null && data.length == 1 && mBoundedDevice != null) {
            mLastSn = 0;
            mLastDataIndex = 0;
            mReceiverDataCount = 0;
            mHealthData = null;

            // The query type is remembered before getQueryStartTime runs, because the empty-data
            // path later reads it together with the stored start and end times.
            int queryType = (int) data[0];
            mQueryType = queryType;
            // Both bounds are shifted by the local hour offset inside their helpers and then cut
            // to whole seconds, which is the unit the request fields carry.
            long queryStartSec = getQueryStartTime(queryType) / 1000;
            long queryEndSec = getQueryEndTime() / 1000;
            LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, queryType,
                    DateUtils.millis2String(queryStartSec * 1000), DateUtils.millis2String(queryEndSec * 1000)));

            // The top bit is ORed into the type before the cast to int. For example, query type 1
            // becomes 0x80000001, which is a negative int.
            PbApi.r_sync_health_data_t sync_health_data = PbApi.r_sync_health_data_t.newBuilder()
                    .setMSyncType((int) (0x80000000L | queryType))
                    .setMSecondStart((int) queryStartSec)
                    .setMSecondEnd((int) queryEndSec)
                    .build();
            PbApi.hl_cmds cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SYNC_HEALTH_DATA)
                    .setSetHealthDataInfo(sync_health_data)
                    .build();
            writeBleCmd(cmds.toByteArray(), DEFAULT_WRITE_TIMEOUT);
            // The connection state is switched to reading only after the write has been issued.
            updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);

        } else {
            handleEventError(cmd, new Throwable("getHealthData params data is not illegal"));
        }
    }

    /**
     * Returns the start of the query window as local midnight of the newest stored record's date,
     * or of seven days ago if nothing is stored. For example, a newest step record dated the 12th
     * gives midnight of the 12th. That day is requested again so that a partially synced day is
     * refreshed. Types not listed here, such as sport duration, always fall back to seven days.
     */
    private long getQueryStartTime(int queryType) {
        Date startDate = null;

        // Each branch orders the whole table by date descending and takes the first row as the
        // newest one. A database exception leaves startDate null, so the seven-day default is
        // used.
        try {
            if (queryType == WatchConstant.HistoryDataType.STEP_DATA) {
                List<StepDataEntity> list = DBManager.getInstance().getStepDataEntityDao()
                        .queryBuilder()
                        .orderDesc(StepDataEntityDao.Properties.RecordDate)
                        .list();
                if (list == null || list.isEmpty()) {
                    startDate = null;
                } else {
                    StepDataEntity entity = list.get(0);
                    startDate = entity.getRecordDate();
                }
            } else if (queryType == WatchConstant.HistoryDataType.HEART_DATA) {
                List<HeartRateDataEntity> list = DBManager.getInstance().getHeartRateDataEntityDao()
                        .queryBuilder()
                        .orderDesc(HeartRateDataEntityDao.Properties.RecordDate)
                        .list();
                if (list == null || list.isEmpty()) {
                    startDate = null;
                } else {
                    HeartRateDataEntity entity = list.get(0);
                    startDate = entity.getRecordDate();
                }
            } else if (queryType == WatchConstant.HistoryDataType.SLEEP_DATA) {
                List<SleepDataEntity> list = DBManager.getInstance().getSleepDataEntityDao()
                        .queryBuilder()
                        .orderDesc(SleepDataEntityDao.Properties.RecordDate)
                        .list();
                if (list == null || list.isEmpty()) {
                    startDate = null;
                } else {
                    SleepDataEntity entity = list.get(0);
                    startDate = entity.getRecordDate();
                }
            } else if (queryType == WatchConstant.HistoryDataType.SPO2_DATA) {
                List<SpO2Entity> list = DBManager.getInstance().getSpo2EntityDao()
                        .queryBuilder()
                        .orderDesc(SpO2EntityDao.Properties.RecordDate)
                        .list();
                if (list == null || list.isEmpty()) {
                    startDate = null;
                } else {
                    SpO2Entity entity = list.get(0);
                    startDate = entity.getRecordDate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //最近7天
        Calendar calendar = Calendar.getInstance();
        if (startDate == null) {
            //设置时间为最近的7天
            calendar.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            calendar.setTime(startDate);
        }
        // Milliseconds are not reset here, but the caller divides by 1000, so they drop out of the
        // seconds sent.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The unshifted time is saved before the offset is added, so database deletes compare
        // against local midnight while the watch receives midnight plus the offset in hours.
        int offset = (int) DateUtils.getLocalTimeZone();
        mQueryStartTime = calendar.getTime().getTime();
        calendar.add(Calendar.HOUR_OF_DAY, offset);
        return calendar.getTime().getTime();
    }

    /**
     * Ends the window at the start of the current hour. It stores the unshifted value in
     * mQueryEndTime and returns it shifted by the same hour offset as the start time.
     */
    private long getQueryEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        mQueryEndTime = calendar.getTime().getTime();
        int offset = (int) DateUtils.getLocalTimeZone();
        calendar.add(Calendar.HOUR_OF_DAY, offset);
        return calendar.getTimeInMillis();
    }

    /**
     * Synchronized because the parse step on the io scheduler also reaches this event's state.
     * Status replies return early; only non-response messages carry data packets.
     */
    @Override
    protected synchronized void parsePbCmdData(int cmd, PbApi.hl_cmds cmds) {
        super.parsePbCmdData(cmd, cmds);
        if (cmds.getResponse()) {
            PbApi.r_error_code_t errorCode = cmds.getRErrorCode();
            int err = errorCode.getErr();
            // Error code 10 means there is no data for the window, so local rows from the start
            // date onward are deleted before completing. Code 9 completes without touching the
            // database.
            if (err == 10 || err == 9) {
                if (err == 10) {
                    handleEmptyData();
                }
                handleEventCompleted(cmd);
            } else if (err == 0) {
                // Code 0 acknowledges the request. The command timer gives way to a 10-second read
                // timer that waits for the first data packet.
                stopCmdTimer();
                startReadTimer(10000L);
            } else {
                handleEventError(cmd, new Throwable("health data error, code is " + err));
            }
            return;
        }

        if (cmds.getRGetHealthData() != null) {
            PbApi.r_get_health_data_t getHealthData = cmds.getRGetHealthData();
            int sn = getHealthData.getMSn();
            final byte[] packetData = getHealthData.getMData().toByteArray();
            LogUtil.d(TAG, "sn:" + sn + ", data:" + NumUtil.dumpBytes(packetData));

            // Packet 0 starts a new record and discards any earlier partial progress.
            if (sn == 0) {
                startReadTimer(10000L);
                mLastSn = 0;
                mLastDataIndex = 0;
                // At least seven bytes are needed to read the little-endian payload length at
                // bytes 5-6.
                if (packetData.length < 7) {
                    return;
                }
                // For example, bytes 5-6 of 0x90 0x01 give a length of 400, so the buffer holds
                // 410 bytes including the header.
                int dataLength = (packetData[5] & 0xff) | (packetData[6] & 0xff) << 8;
                int totalLength = dataLength + HEADER_LENGTH;
                // A first packet that is already longer than the whole record it announces is
                // dropped without allocating a buffer.
                if (totalLength < packetData.length) {
                    return;
                }
                mHealthData = new byte[totalLength];
                System.arraycopy(packetData, 0, mHealthData, 0, packetData.length);
                mLastDataIndex += packetData.length;

            } else if ((sn == 0xFFFF || (sn - mLastSn) == 1) && mHealthData != null) {
                // This branch handles the next packet in sequence or the end packet once a buffer
                // exists. A packet that would write past the buffer end resets all receive state
                // and fails the event.
                if (packetData.length > mHealthData.length - mLastDataIndex) {
                    mLastSn = 0;
                    mLastDataIndex = 0;
                    mHealthData = null;
                    handleEventError(cmd, new Throwable("health data receiver error"));
                    return;
                }
                // Continuation packets get a shorter 5-second timer than the first packet.
                startReadTimer(5000L);
                mLastSn = sn;
                System.arraycopy(packetData, 0, mHealthData, mLastDataIndex, packetData.length);
                mLastDataIndex += packetData.length;

            } else if (sn == 0xFFFF && mLastDataIndex == 0) {
                // This branch handles a record sent as a single 0xFFFF packet with no packet 0
                // before it. The buffer is allocated and filled from offset zero, and the
                // completion block below handles it straight away.
                if (packetData.length < 7) {
                    return;
                }
                int dataLength = (packetData[5] & 0xff) | (packetData[6] & 0xff) << 8;
                int totalLength = dataLength + HEADER_LENGTH;
                if (totalLength < packetData.length) {
                    return;
                }
                mHealthData = new byte[totalLength];
                System.arraycopy(packetData, 0, mHealthData, mLastDataIndex, packetData.length);
            } else {
                // A gap in sequence numbers, or an end packet arriving after a failed start, drops
                // the partial record and fails the event.
                mLastSn = 0;
                mLastDataIndex = 0;
                mHealthData = null;
                handleEventError(cmd, new Throwable("health data receiver error"));
            }

            // The last packet closes the record. The receive state is cleared here, before the
            // record is parsed on the io scheduler, so a new packet 0 starts on clean fields.
            if (sn == 0xFFFF && mHealthData != null) {
                stopReadTimer();  //接收完成立即关闭，超时会影响下次接收操作
                // The local reference keeps the finished bytes for the io-thread parse after the
                // field has been cleared.
                byte[] record = mHealthData;
                //重置变量
                mLastSn = 0;
                mLastDataIndex = 0;
                mHealthData = null;
                // Parsing runs on the io scheduler, so database writes stay off the calling
                // thread. Nothing is consumed on the main thread because subscribe has no
                // callbacks.
                Observable.just(record).doOnNext(healthData -> {
                    //接收到了所有的数据包，解析数据
                    parseHealthData(healthData);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe();
            }
        }
    }

    /**
     * Decodes the 10-byte header, passes the payload to the parser for its type, and then settles
     * the event. If the counter equals the header's record count, the event completes. If it is
     * lower, a 5-second timer waits for the next record. If it is higher, the event fails. For
     * example, with a count of 3, the first two records start timers and the third completes the
     * event. Any exception, such as a header shorter than ten bytes, becomes an event error.
     */
    private void parseHealthData(byte[] healthData) {
        try {
            LogUtil.d(TAG, "healthData length: " + healthData.length);
            byte[] dateBytes = new byte[4];
            System.arraycopy(healthData, 1, dateBytes, 0, 4);

            int type = healthData[0];
            // The date field is little-endian seconds and is passed on unchanged to every type
            // parser.
            long second = NumUtil.bytes2IntLittle(dateBytes);
            int len = (healthData[5] & 0xff) | (healthData[6] & 0xff) << 8;
            int recordCount = (healthData[7] & 0xff) | (healthData[8] & 0xff) << 8;
            // The unit length is read as a signed byte, so values of 0x80 or above come out
            // negative.
            int unitLength = healthData[9];
            LogUtil.d(TAG, "parseHistory -- dataCount " + recordCount);
            LogUtil.d(TAG, "parseHistory --type " + type + ", date " + second + ", totalLen " + len + ", unitLen " + unitLength);
            byte[] data = new byte[len];
            // Copies exactly len bytes after the header. A buffer that is shorter than the header
            // claims throws here and is reported by the catch below.
            System.arraycopy(healthData, HEADER_LENGTH, data, 0, data.length);
            parseHistoryData(type, second, unitLength, data);
            LogUtil.d(TAG, "parseHistory -- mReceiverDataCount " + mReceiverDataCount);
            if (mReceiverDataCount == recordCount) {
                handleEventCompleted(cmdId);
                mReceiverDataCount = 0;
            } else if (mReceiverDataCount < recordCount) {
                //如果接受次数小于记录数，开始一个新的计时器，用来接受数据
                startReadTimer(5000L);
            } else {
                //超出数据范围
                handleEventError(cmdId, new Throwable("receiverDataCount is not range"));
                mReceiverDataCount = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("health data parse error, cause: " + e.getMessage()));
        }
    }

    private void parseHistoryData(int type, long second, int unitLength, byte[] data) {

        // Each known type increments the counter even when its parser returns early on a wrong
        // length. An unknown type is skipped without counting, so it never moves the counter
        // toward the header's record count.
        switch (type) {
            case WatchConstant.HistoryDataType.STEP_DATA:
                parseStepHistoryData(second, unitLength, data);
                mReceiverDataCount++;
                break;
            case WatchConstant.HistoryDataType.HEART_DATA:
                parseHeartHistoryData(second, unitLength, data);
                mReceiverDataCount++;
                break;

            case WatchConstant.HistoryDataType.SLEEP_DATA:
                parseSleepHistoryData(second, unitLength, data);
                mReceiverDataCount++;
                break;
            case WatchConstant.HistoryDataType.SPO2_DATA:
                parseSpo2HistoryData(second, unitLength, data);
                mReceiverDataCount++;
                break;
            case WatchConstant.HistoryDataType.SPORT_DURATION_DATA:
                parseSportDurationData(second, unitLength, data);
                mReceiverDataCount++;
                break;
        }

    }

    /**
     * Expects exactly 144 slots of unitLength bytes. Each slot holds 16-bit little-endian steps,
     * calories and distance in its first six bytes, and 0xFFFF is read as zero. Every six slots
     * are summed into one of 24 entries, while day totals add up every slot.
     */
    private void parseStepHistoryData(long second, int unitLength, byte[] data) {
        LogUtil.d(TAG, "parseStepHistoryData date:" + second);
        if (data == null || data.length != 144 * unitLength) {
            return;
        }

        int[] stepRecord = new int[24];
        float[] kcalRecord = new float[24];
        float[] sportTimeRecord = new float[24];

        int totalSteps = 0;
        int totalCal = 0;
        int totalDis = 0;
        int tempSteps = 0;
        int tempCal = 0;

        // One bucket spans six slots. With unitLength 6, the offset is 36 bytes, and 144 slots
        // give 24 buckets.
        int offset = unitLength * 6;
        // The loop runs to i equal to data.length so the last bucket is flushed. With unitLength
        // 6, i reaches 864 and writes index 864/36-1 = 23.
        for (int i = 0; i <= data.length; i += unitLength) {
            if (i > 0 && (i % offset == 0)) {
                int index = i / offset - 1;
                stepRecord[index] = tempSteps;
                kcalRecord[index] = tempCal;
                tempSteps = 0;
                tempCal = 0;
            }
            if (i < data.length) {
                // Each slot must be at least six bytes long, because three 16-bit fields are read
                // from its start.
                int steps = (data[i] & 0xff) | (data[i + 1] & 0xff) << 8;
                int cals = (data[i + 2] & 0xff) | (data[i + 3] & 0xff) << 8;
                int dist = (data[i + 4] & 0xff) | (data[i + 5] & 0xff) << 8;

                tempSteps += steps == 65535 ? 0 : steps;
                tempCal += cals == 65535 ? 0 : cals;

                steps = steps == 65535 ? 0 : steps;
                totalSteps += steps;
                cals = cals == 65535 ? 0 : cals;
                totalCal += cals;
                dist = dist == 65535 ? 0 : dist;
                totalDis += dist;
            }
        }

        String dateStr = DateUtils.formatDate(parseSecond2Calendar(second).getTime(), "yyyy-MM-dd");
        LogUtil.d(TAG, "parseStepHistoryData dateStr:" + dateStr + ", stepRecord:" + Arrays.toString(stepRecord));
        LogUtil.d(TAG, "parseStepHistoryData: step:" + totalSteps + ", cal: " + totalCal + ", distance: " + totalDis);

        // The record date is the header's seconds turned into a yyyy-MM-dd string and parsed back,
        // which keeps only the day.
        Date date = DateUtils.parseDay2ChinaDate(dateStr, true);
        StepDataEntity stepDataEntity = new StepDataEntity(date, 1);
        stepDataEntity.setTotalSteps(totalSteps);
        stepDataEntity.setBleAddress(mBleAddress);
        stepDataEntity.setItems(stepRecord);
        stepDataEntity.setKcalItems(kcalRecord);
        // Sport time entries are left as zeros here; parseSportDurationData fills them into the
        // stored row for the same date.
        stepDataEntity.setSportTimeItems(sportTimeRecord);
        stepDataEntity.setTotalKcal((float) totalCal / 1000);
        // The integer division runs first. For example, a distance total of 123456 becomes 123 and
        // then 1.23.
        stepDataEntity.setTotalDistance(totalDis / 1000 / 100.0F);

        CommonUtil.insertStepEntity2DB(stepDataEntity);
        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
    }

    /**
     * Expects 1440 slots of unitLength bytes. It takes the span from the first to the last slot
     * whose low nibble is 2, counts awake episodes inside it, and turns each slot into a
     * one-minute item whose clock starts from the header date. The day is saved only if that span
     * is longer than 120 items.
     */
    private void parseSleepHistoryData(long second, int unitLength, byte[] data) {
        LogUtil.d(TAG, "parseSleepHistoryData ===, date: " + second);
        if (data == null || data.length != 1440 * unitLength) {
            return;
        }

        if (mSleepDataUtil == null) {
            mSleepDataUtil = new DebugSleepDataUtil();
        }
        mSleepDataUtil.saveSleepOriginalDataInDebug(second, data);

        List<SleepRecordItem> recordItems = new ArrayList<>();
        int awakeTimes = 0;

        // Both values are byte offsets into data, not slot numbers.
        int sleepStartIndex = -1;
        int sleepEndIndex = -1;
        for (int i = 0; i < data.length; i += unitLength) {
            int curType = data[i] & 0xf;
            if (curType == 2 && sleepStartIndex == -1) {
                sleepStartIndex = i;
            }

            if (curType == 2) {
                sleepEndIndex = i;
            }
        }

        // The start time is the header date plus half the start offset in minutes, minus six
        // hours. For example, an offset of 720 gives 360-360, so the start is the header date
        // itself.
        if (sleepStartIndex >= 0 && sleepEndIndex > 0) {
            // This starting value makes the first awake slot at offset 0 count as a new episode,
            // because its gap of unitLength+1 is more than one unit.
            int preAwakeIndex = -(unitLength + 1);
            Calendar calendar = parseSecond2Calendar(second);
            calendar.add(Calendar.MINUTE, sleepStartIndex / 2 - 6 * 60);

            // The end bound adds one unit, so the last slot with low nibble 2 is included.
            byte[] sleepData = Arrays.copyOfRange(data, sleepStartIndex, sleepEndIndex + unitLength);
            LogUtil.d(TAG, "sleepData: " + sleepData.length);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

            //先计算出晚点睡着清醒的次数
            for (int i = 0; i < sleepData.length; i += unitLength) {
                // Consecutive awake slots, with a low nibble of 1, count once. A new episode is
                // counted only when the gap from the previous awake slot is larger than one unit.
                int curType = sleepData[i] & 0xf;
                if (curType == 1) {
                    // 判断跟上一次清醒是否大于1分钟
                    if (i - preAwakeIndex > unitLength) {
                        awakeTimes += 1;
                    }
                    preAwakeIndex = i;
                }
            }
            for (int i = 0; i < sleepData.length; i += unitLength) {

                // The byte is sign-extended before masking, so 0xf7 and 0xff give a high nibble of
                // 15, which translateSleepType maps to 0.
                int curType = (sleepData[i] & 0xf0) >> 4;
                // 0x31 and 0x41 both become type 1, so 0x41 does not fall through to type 4.
                if (sleepData[i] == 0x31 || sleepData[i] == 0x41) {
                    curType = 1;
                }

                // 其他取值标记为 -100
                if (sleepData[i] == 0x31 || sleepData[i] == 0x41 || sleepData[i] == 0x32 || sleepData[i] == 0x42
                        || sleepData[i] == 0x7f || (sleepData[i] & 0xff) == 0xf7
                        || (sleepData[i] & 0xff) == 0xff) {
                    //nothing to do
                } else {
                    curType = -100;
                }

                // For example, 0x31 maps to 3, 0x32 to 2, 0x42 to 1, 0x7f to 0, and any byte
                // outside the listed set maps to 4.
                int value = translateSleepType(curType);
                // Hour and minute are taken from the calendar, which then moves one minute per
                // slot, so items after midnight wrap to 00:xx.
                String[] timeStr = format.format(calendar.getTime()).split(":");
                int hours = Integer.parseInt(timeStr[0]);
                int minute = Integer.parseInt(timeStr[1]);
                SleepRecordItem info = new SleepRecordItem(hours, minute, value, 0, 1);

                recordItems.add(info);
                calendar.add(Calendar.MINUTE, 1);
            }
        }
        LogUtil.d(TAG, "awakeTimes ===" + awakeTimes);

        // Spans of 120 items or fewer are dropped without a database write or a change
        // notification.
        if (recordItems.size() > 60 * 2) {
            String dateStr = DateUtils.formatDate(parseSecond2Calendar(second).getTime(), "yyyy-MM-dd");
            SleepDataEntity sleepDataEntity = new SleepDataEntity();
            sleepDataEntity.setRecordDate(DateUtils.parseDay2ChinaDate(dateStr, true));
            sleepDataEntity.setAwakeTimes(awakeTimes);
            sleepDataEntity.setItems(recordItems);
            sleepDataEntity.setBleAddress(mBleAddress);
            CommonUtil.insertSleepEntity2DB(sleepDataEntity);

            // notify
            Uri uri = MyContentProvider.CONTENT_URI_SLEEP;
            ContextHolder.getContext().getContentResolver().notifyChange(uri, null);
        }

        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
    }

    /**
     * Reads the first byte of each of 144 slots as a heart rate. Values outside 30 to 230 are
     * stored as 0 in the per-slot array. The existing row for that date is updated, or a new one
     * is created, and heart-rate observers are notified.
     */
    private void parseHeartHistoryData(long second, int unitLength, byte[] data) {
        LogUtil.d(TAG, "parseHeartHistoryData ===, date:" + second);
        if (data == null || data.length != 144 * unitLength) {
            return;
        }

        long sum = 0;
        int count = 0;
        int max = 0;
        int min = 255;
        int[] heartRecord = new int[144];
        for (int i = 0; i < data.length; i = i + unitLength) {
            if (i % unitLength == 0 && i / unitLength < 144) {
                int heartRate = data[i] & 0xff;
                heartRecord[i / unitLength] = (heartRate < 30 || heartRate > 230) ? 0 : heartRate;
                // Minimum, maximum and average use the raw byte, not the filtered value. Only 0 is
                // skipped for the minimum, only 255 for the maximum, and both for the average. For
                // example, slots 0, 72, 80 and 255 store [0, 72, 80, 0] with min 72, max 80 and
                // average 76.
                if (heartRate != 0) {
                    min = Math.min(min, heartRate);
                }
                if (heartRate != 255) {
                    max = Math.max(max, heartRate);
                }
                if (heartRate != 0 && heartRate != 255) {
                    sum += heartRate;
                    count++;
                }
            }
        }

        // If every slot is 0 or 255, the minimum is still at its starting value and is reported as
        // 0.
        if (min == 255) {
            min = 0;
        }

        int ave = count == 0 ? 0 : (int) (sum / count);
        LogUtil.d(TAG, "max:" + max + ", min:" + min + ", ave:" + ave);

        String dateStr = DateUtils.formatDate(parseSecond2Calendar(second).getTime(), "yyyy-MM-dd");
        LogUtil.d(TAG, "parseHeartHistoryData date:" + dateStr + ", heartRecord:" + Arrays.toString(heartRecord));

        // If a row for the day already exists, its slots are replaced, so a day that is synced
        // again overwrites the earlier values.
        HeartRateDataEntity entity = CommonUtil.getHeartEntityByDate(dateStr);
        if (entity != null) {
            entity.setItems(heartRecord);
        } else {
            Date date = DateUtils.parseDay2ChinaDate(dateStr, true);
            entity = new HeartRateDataEntity(date, mBleAddress, heartRecord);
        }
        entity.setMaxHeartRate(max);
        entity.setMinHeartRate(min);
        entity.setAverageHeartRate(ave);
        CommonUtil.insertHeartEntity2DB(entity);

        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);

        // push
        Uri uri = MyContentProvider.CONTENT_URI_HEARTRATE;
        ContextHolder.getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Each unit holds four bytes of little-endian epoch seconds and one value byte. Points with
     * values from 1 to 100 are kept as HH:mm entries, and duplicates are judged by SpO2Item
     * equality. The list is saved under the header's day and SpO2 observers are notified.
     */
    private void parseSpo2HistoryData(long second, int unitLength, byte[] data) {
        LogUtil.d(TAG, "parseSpo2HistoryData == unitLength: " + unitLength + ", dataLength: " + data.length);

        List<SpO2Item> spO2Items = new ArrayList<>();
        for (int i = 0; i < data.length; i += unitLength) {
            byte[] bytes = new byte[5];
            // A unit longer than five bytes makes this copy throw, and parseHealthData reports
            // that as a parse error.
            System.arraycopy(data, i, bytes, 0, unitLength);

            byte[] timeBytes = new byte[4];
            System.arraycopy(bytes, 0, timeBytes, 0, 4);
            long time = NumUtil.bytes2IntLittle(timeBytes);
            byte spo2Value = bytes[4];
            // The value is a signed byte, so raw bytes of 0x80 or above are negative and are
            // skipped along with 0.
            if (spo2Value <= 0 || spo2Value > 100) {
                continue;
            }
            String spo2PointTime = DateUtils.millis2String(time * 1000, "HH:mm");
            LogUtil.d(TAG, "parseSpo2HistoryData == spo2PointTime: " + spo2PointTime + ", spo2RecordTime: " + spo2Value);

            SpO2Item spO2Item = new SpO2Item(spo2PointTime, spo2Value);
            if (!spO2Items.contains(spO2Item)) {
                spO2Items.add(spO2Item);
            }
        }

        String dateStr = DateUtils.formatDate(parseSecond2Calendar(second).getTime(), "yyyy-MM-dd");
        Date date = DateUtils.parseDay2ChinaDate(dateStr, true);
        SpO2Entity spO2Entity = new SpO2Entity(date, spO2Items);
        CommonUtil.insertSpo2Entity2DB(spO2Entity);

        // push
        Uri uri = MyContentProvider.CONTENT_URI_SPO2;
        ContextHolder.getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Sums the 16-bit little-endian value at the start of each slot, with 0xFFFF read as zero,
     * into buckets of six slots. Each bucket and the day total are divided by 60 with integer
     * division, so 3599 becomes 59. The result only updates a step row that already exists for
     * that date.
     */
    private void parseSportDurationData(long second, int unitLength, byte[] data) {
        LogUtil.d(TAG, "parseSportDurationData == unitLength: " + unitLength + ", dataLength: " + data.length);
        int offset = unitLength * 6;
        int tempSports = 0;
        int allSports = 0;
        // The bucket count comes from the payload length. For example, unitLength 2 with 288 bytes
        // gives a 12-byte offset and 24 buckets.
        float[] sportTimeRecord = new float[data.length / offset];
        for (int i = 0; i <= data.length; i += unitLength) {
            if (i > 0 && (i % offset == 0)) {
                int index = i / offset - 1;
                sportTimeRecord[index] = tempSports / 60;
                tempSports = 0;
            }

            if (i < data.length) {
                int sports = (data[i] & 0xff) | (data[i + 1] & 0xff) << 8;
                tempSports += sports == 65535 ? 0 : sports;
                sports = sports == 65535 ? 0 : sports;
                allSports += sports;
            }
        }

        String dateStr = DateUtils.formatDate(parseSecond2Calendar(second).getTime(), "yyyy-MM-dd");
        Date date = DateUtils.parseDay2ChinaDate(dateStr, true);
        List<StepDataEntity> list = DBManager.getInstance().getStepDataEntityDao().queryBuilder()
                .where(StepDataEntityDao.Properties.RecordDate.eq(date))
                .list();
        // If no step row exists for the day, the parsed durations are discarded.
        if (list.size() > 0) {
            StepDataEntity stepDataEntity = list.get(0);
            stepDataEntity.setTotalDur(allSports / 60);
            stepDataEntity.setSportTimeItems(sportTimeRecord);
            CommonUtil.insertStepEntity2DB(stepDataEntity);
        }
        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
    }

    /**
     * Called when the watch reports no data for the window. It deletes local rows of the queried
     * type dated at or after the unshifted start time. The delete does not detach entities already
     * loaded in the greenDAO session. Sport duration has no branch here.
     */
    private void handleEmptyData() {
        // A zero bound means no query window has been computed yet, so nothing is deleted.
        if (mQueryStartTime == 0 || mQueryEndTime == 0) {
            return;
        }

        if (mQueryType == WatchConstant.HistoryDataType.STEP_DATA) {
            DBManager.getInstance().getStepDataEntityDao().queryBuilder()
                    .where(StepDataEntityDao.Properties.RecordDate.ge(mQueryStartTime))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

        } else if (mQueryType == WatchConstant.HistoryDataType.SLEEP_DATA) {
            DBManager.getInstance().getSleepDataEntityDao().queryBuilder()
                    .where(SleepDataEntityDao.Properties.RecordDate.ge(mQueryStartTime))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

        } else if (mQueryType == WatchConstant.HistoryDataType.HEART_DATA) {
            DBManager.getInstance().getHeartRateDataEntityDao().queryBuilder()
                    .where(HeartRateDataEntityDao.Properties.RecordDate.ge(mQueryStartTime))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

        } else if (mQueryType == WatchConstant.HistoryDataType.SPO2_DATA) {
            DBManager.getInstance().getSpo2EntityDao().queryBuilder()
                    .where(SpO2EntityDao.Properties.RecordDate.ge(mQueryStartTime))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Clears receive state and the record counter so the next doEvent starts fresh, and stops and
     * drops the sleep debug helper.
     */
    @Override
    public void release() {
        super.release();
        mLastSn = 0;
        mLastDataIndex = 0;
        mReceiverDataCount = 0;
        mHealthData = null;
        if (mSleepDataUtil != null) {
            mSleepDataUtil.stopDebug();
            mSleepDataUtil = null;
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    /**
     * Maps parsed sleep types 1, 3, 4 and -100 to 3, 2, 1 and 4. Any other type becomes 0.
     */
    private int translateSleepType(int type) {
        int value = 0;
        if (type == 1) {
            value = 3;
        } else if (type == 3) {
            value = 2;
        } else if (type == 4) {
            value = 1;
        } else if (type == -100) {
            value = 4;
        } else {
            value = 0;
        }
        return value;
    }


}
