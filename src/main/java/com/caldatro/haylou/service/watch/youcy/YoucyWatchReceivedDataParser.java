/*
 * Decodes byte packets from a BLE watch and turns them into app state: SpUtil preferences,
 * EventBus events, state codes passed to notifyCallback, and database rows for steps, heart rate,
 * sleep and sport records. Raw notifications enter through internalParseReceivedData, while the
 * overridden parse methods handle one command each. History syncs arrive as ordered packet
 * streams. Each parser builds up a day or a record in instance fields and writes it to the
 * database when a packet with a new date, an end marker or a new sleep header arrives, so one
 * stream must pass in order through a single instance. Key events from the watch also drive phone
 * actions such as ending a call, media control and ringing the phone to find it.
 */
package com.caldatro.haylou.service.watch.youcy;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.event.NoDisturbEvent;
import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.event.WatchSportStateEvent;
import com.caldatro.haylou.service.watch.WatchBleComService;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.WatchReceivedDataPaser;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.HangUpTelephonyUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 接收到的数据解析
 */

public class YoucyWatchReceivedDataParser extends WatchReceivedDataPaser {

    private final static String TAG = "YoucyWatchReceivedDataParser--";

    private String lastStepRecordDate = null;  // 计步上一包的记录的时间，用于判断是否到了下一天的包
    /**
     * Slots are used in pairs: half-hour h stores sport steps at index 2*h and sport duration at
     * 2*h+1, so only h from 0 to 23 fits. For example, h=5 writes indices 10 and 11.
     */
    private int[] stepRecord = new int[48];    // 48个半小时的计步记录
    /**
     * Running totals for the day in lastStepRecordDate: totalSteps adds bytes 6–7 of each history
     * packet and totalStepDur adds bytes 11–12. Both are cleared when the date changes.
     */
    private int totalSteps = 0;
    private int totalStepDur;

    private String lastHeartRateRecordDate = null;   // 心率上一包记录的时间，用于判断是否到了下一天的包
    /**
     * Slot index is time*6+i, filled by parseHistoryHeartRateData. Values 0x00 and 0xFF are
     * treated as empty and skipped when computing max, min and average.
     */
    private int[] heartRecord = new int[144];        // 144个10分钟的心率记录
    /**
     * During accumulation maxHeartRate starts at 0xFF and minHeartRate at 0x00 as "not yet set"
     * markers. The first valid slot replaces both, and the later comparisons keep the true
     * extremes.
     */
    private int maxHeartRate = 0;
    private int minHeartRate = 0;
    private int avrHeartRate = 0;

    // 配置命令回调状态值
    private final Map<Byte, Integer> mVerifyConnStates = new HashMap<Byte, Integer>(){{
        // Keys are boxed Byte values, so a lookup only matches when given a byte, as
        // parseVerificationResult does with received[2]. An int key would autobox to Integer and
        // never match.
        put((byte) 0x01, WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC);
        put((byte) 0x02, WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM);
        put((byte) 0x03, WatchConstant.WatchBleState.CONNECTED_VERIFY_RESET);
        put((byte) 0x04, WatchConstant.WatchBleState.CONNECTED_VERIFY_START);
        put((byte) 0x05, WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL);
    }};

    /**
     * Set to -1 whenever a new sport history sync starts (0xFA) and overwritten by each record
     * header packet.
     */
    private int sportstartYear = -1;

    public YoucyWatchReceivedDataParser(Context context, String mClientAddress){
        super(context, mClientAddress);
    }

    /**
     *
     * @param serviceIndex 服务UUID的数组下标，参见 YoucyWatchBleUUIDs.ServicesId
     * @param charcsIndex 特征UUID的数组下标，参见 YoucyWatchBleUUIDs.Services1CharacsId
     *                    或 YoucyWatchBleUUIDs.Services2CharacsId
     * @param received 接收到的字节数组
     */
    @Override
    protected void internalParseReceivedData(int serviceIndex, int charcsIndex, byte[] received) {
        // The first characteristic of service 1 carries only the maximum payload size, built from
        // two bytes with the first as the high byte (0x00, 0xF4 gives 244). It is logged and not
        // passed on. Every other characteristic goes to the command switch.
        if (serviceIndex == YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal()
                && charcsIndex == YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal()){
            // 获取手环最大包长度
            int mtuSize = b2i(received[0]) << 8 | b2i(received[1]);
            LogUtil.d(TAG, "BLE max payload size:" + mtuSize);
            return;
        }
        parseReceivedData(received);
    }

    /**
     * Builds the yyyy-MM-dd key that the history parsers compare against the last record date and
     * pass to DateUtils.parseDay2ChinaDate. Month and day are zero-padded, so month 3 becomes
     * "03", which keeps string equality reliable across packets.
     */
    private static String dateFormat(int year, int month, int day){
        return String.format("%d-%02d-%02d", year, month, day);
    }

    private static String dateTimeFormat(int year, int month, int day, int hour, int mimute, int second){
        return String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, mimute, second);
    }

    /**
     * Dispatches on the command byte in received[0]. Commands 1, 8, 14 and 32 are only logged,
     * command 12 can post the do-not-disturb state, command 22 records real-time heart rate, and
     * any other command is ignored.
     */
    private void parseReceivedData(byte[] received){

        // received[0] is read right below, so an empty packet has to stop here.
        if (received.length == 0)
            return;

        LogUtil.d(TAG, "received data size:" + received.length + " data:" + NumUtil.dumpBytes(received));
        switch (received[0]){
            case 1:  // 获取单位设置
                LogUtil.d(TAG, "getDistanceUnit:" + received[1] + " getTimeUnit:" + received[2]);
                break;
            case 8:  // 请求手机蓝牙地址
                LogUtil.d(TAG, "get device mac address:" + NumUtil.dumpBytes(received));
                break;
            case 12:  // 获取开关项
                // Subcommand 1 reports which switches the watch supports, and subcommand 2 reports
                // their current on/off bits in received[2].
                if (received[1] == 0x01){
                    LogUtil.d(TAG, String.format("getswitch-- supported switch:0x%x", received[2]));
                } else if (received[1] == 0x02){
                    // 获取各个功能的开关状态
                    LogUtil.d(TAG, String.format("getswitch-- switch status:0x%x", received[2]));
                    // Bit 0x08 of the status byte is treated as the do-not-disturb flag. For
                    // example, status 0x0C gives 0x0C & 0x08 = 8, so enable is true and 1 is
                    // posted.
                    boolean enable = (received[2] & 0x08) != 0;
                    // Posted sticky so a screen that subscribes later still receives the latest
                    // state.
                    EventBus.getDefault().postSticky(new NoDisturbEvent(enable ? 1 : 0));
                }
                break;
            case 14:
                LogUtil.d("received camera control data:" + NumUtil.dumpBytes(received));
                break;
            case 22:  // 实时心率
                // Needs at least four bytes and a zero status in received[2]. The & 0xFF reads
                // bytes above 127 as 128–255 instead of negative values, so 0x9C becomes 156. The
                // stored value and event match those in parseRealHearRateData.
                if (received.length >= 4 && received[2] == 0){
                    int heartRate = received[3] & 0xFF;
                    SpUtil.put("watch_recent_heartrate", heartRate);
                    EventBus.getDefault().post(new RealTimeSpottEvent(22, heartRate));
                }
                break;
            case 32:
                LogUtil.d(TAG, "received verification result:" + NumUtil.dumpBytes(received));
                break;
        }
    }

    /**
     * 获取手环固件版本
     */
    @Override
    public void parseVersionInfo(int callbackCode, byte[] received) {
        // Everything after the command byte is the version text, decoded with the platform default
        // charset. A zero-length packet would make the array size -1 and throw. The string is
        // stored before notifyCallback so the listener can read it from SpUtil.
        byte[] versionBytes = new byte[received.length - 1];
        System.arraycopy(received, 1, versionBytes, 0, received.length - 1);
        String versionName = new String(versionBytes);
        SpUtil.put("watch_firmware_version", versionName);
        LogUtil.d(TAG, "get version info:" + versionName);
        notifyCallback(callbackCode, WatchConstant.WatchBleState.GET_VER_UPDATED);
    }

    @Override
    public void parseBatteryInfo(int callbackCode, byte[] received) {
        // received[1] holds the level. It is written to SpUtil before the callback so a listener
        // reacting to GET_BATT_UPDATED sees the new value.
        LogUtil.d(TAG, "get battery level:" + received[1]);
        SpUtil.put("watch_batt", received[1]);
        notifyCallback(callbackCode, WatchConstant.WatchBleState.GET_BATT_UPDATED);
    }

    @Override
    public void parseKeyEvent(int callbackCode, byte[] received) {
        LogUtil.d(TAG, "received key event:" + NumUtil.dumpBytes(received));
        // received[1] selects the action. The media keys only work when mContext is the
        // WatchBleComService instance, and codes other than 2, 7, 8, 9 and 10 are ignored.
        switch (received[1]){
            case 2:  // 挂断电话
                HangUpTelephonyUtil.endCall(mContext);
                break;
            case 7:   //播放/暂停
                if (mContext instanceof WatchBleComService)
                    ((WatchBleComService) mContext).musicControl(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
            case 8:   //下一首
                if (mContext instanceof WatchBleComService)
                    ((WatchBleComService) mContext).musicControl(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 9:   //上一首
                if (mContext instanceof WatchBleComService)
                    ((WatchBleComService) mContext).musicControl(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 10:  // 查找手机
                findPhone();
                break;
        }
    }

    @Override
    public void parseRealHearRateData(int callbackCode, byte[] received) {
        // Same checks and effects as command 22 in parseReceivedData: the unsigned byte at index 3
        // is stored as the recent heart rate and posted with code 22.
        if (received.length >= 4 && received[2] == 0){
            int heartRate = received[3] & 0xFF;
            SpUtil.put("watch_recent_heartrate", heartRate);
            EventBus.getDefault().post(new RealTimeSpottEvent(22, heartRate));
        }
    }

    /**
     * Set while the find-phone ring is active, so repeated requests during the ring start nothing
     * new. Cleared by the timer callback.
     */
    boolean isRinging = false;
    Subscription subscription;    // 延时之后停止查找手机响铃的任务订阅
    /**
     * 查找手机，手机响铃
     */
    private void findPhone() {
        // The "watch_find_phone" setting defaults to 1, so ringing is enabled unless it has been
        // saved as 0.
        if (!isRinging && SpUtil.getInt("watch_find_phone", 1) != 0){
            Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
            final Ringtone ringtone = RingtoneManager.getRingtone(mContext, ringtoneUri);
            // Returning here leaves isRinging false and starts no timer, so a later request can
            // try again.
            if (ringtone == null || ringtone.isPlaying())
                return;
            ringtone.play();
            final Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Read by Vibrator.vibrate as alternating off and on durations in milliseconds. Six
            // values of 800 last 4800 ms, and repeat index -1 plays the pattern once, so it ends
            // before the 5000 ms stop timer.
            long patter[] = new long[] {800, 800, 800, 800, 800, 800};
            vibrator.vibrate(patter, -1);

            isRinging = true;
            // 5秒以后停止手机播放声音和震动
            subscription = RxHelper.timer(5000, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    ringtone.stop();
                    vibrator.cancel();
                    subscription.unsubscribe();
                    isRinging = false;
                }
            });

            // Runs after the ring has started, so the screen lights up while the phone is
            // sounding.
            wakeUpAndUnlock(mContext);
        }
    }

    /**
     * Disables the keyguard, acquires a dim-screen wake lock with ACQUIRE_CAUSES_WAKEUP to switch
     * the screen on, then releases the lock and re-enables the keyguard straight away. The wake-up
     * is a brief pulse, not a lasting wake lock.
     */
    public static void wakeUpAndUnlock(Context context){
        //屏锁管理器
        KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|
                PowerManager.SCREEN_DIM_WAKE_LOCK,"bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
        kl.reenableKeyguard();
    }

    @Override
    public void parseVerificationResult(int callbackCode, byte[] received) {
        // Only subtype 4 is handled, and other subtypes return without any callback. A result byte
        // missing from mVerifyConnStates is reported as state 0.
        if (received[1] != 4)
            return;
        Integer result = mVerifyConnStates.get(received[2]);
        notifyCallback(callbackCode, result == null ? 0 : result);
    }

    @Override
    public void parseRealtimeSteps(int callbackCode, byte[] received) {
        // Packets shorter than 18 bytes are dropped because bytes up to index 17 are read. Only a
        // day that already has a stored StepDataEntity is updated; no entity is created here.
        if (received.length < 18)
            return;
        // Year takes two bytes with the first as the high byte. Month, day and slot are read
        // directly as signed bytes.
        int year = b2i(received[1]) << 8 | b2i(received[2]);
        int month = received[3], day = received[4];
        int hour = received[5];       // 第hour个半小时
        int preSteps = b2i(received[6]) << 8 | b2i(received[7]);
        int sport_step = b2i(received[16]) << 8 | b2i(received[17]);
        int sport_dur = b2i(received[11]) << 8 | b2i(received[12]);
        int calories = b2i(received[10]);
        int distance = b2i(received[15]);
        StepDataEntity stepEntity = CommonUtil.getStepEntityByDate(dateFormat(year, month, day));
        int[] stepItems;
        if (stepEntity != null){
            int[] items = stepEntity.getItems();
            // Slot hour maps to items[2*hour] and items[2*hour+1]. A null array or an out-of-range
            // slot ends processing without writing.
            if (items == null || hour < 0 || 2*hour + 1 >= items.length)
                return;
            // Updates only when the packet's step count in bytes 6–7 exceeds the stored slot
            // value. The day total is adjusted by the difference: total 1000, old slot 200 and new
            // sport_step 350 give 1000 + 350 - 200 = 1150. The content URI change then lets
            // observers reload.
            if (preSteps > items[2*hour]){
                stepItems = stepEntity.getItems();
                int newTotalSteps = stepEntity.getTotalSteps()+sport_step - stepItems[2*hour];
                stepEntity.setTotalSteps(newTotalSteps);
                stepItems[2*hour] = sport_step;
                stepItems[2*hour +1] = sport_dur;
                stepEntity.setItems(stepItems);
                CommonUtil.insertStepEntity2DB(stepEntity);
                mContext.getContentResolver().notifyChange(MyContentProvider.CONTENT_URI, null);
            }
        }
    }

    @Override
    public void parseHistorySteps(int callbackCode, byte[] received) {
        // The end marker writes the day still being accumulated. If no data packet arrived, it
        // writes today's date with zero totals and null items, so the sync still leaves a row. It
        // then reports CONNECTED_READING_DATA and clears the date so the next sync starts fresh.
        if (received[1] == (byte) 0xFD){  // 一包历史记录数据传输结束
            if (lastStepRecordDate != null) {
                LogUtil.d(TAG, String.format("received history steps packet:%s totoalSteps:%d totalDur:%d data:%s",
                        lastStepRecordDate, totalSteps, totalStepDur, NumUtil.dumpInts(stepRecord)));
                LogUtil.d(TAG, "received history steps packet end");

                Date recordDate = DateUtils.parseDay2ChinaDate(lastStepRecordDate, true);
                StepDataEntity mStepDataEntity = new StepDataEntity(recordDate, 1);
                mStepDataEntity.setTotalSteps(totalSteps);
                mStepDataEntity.setBleAddress(bleAddress);
                mStepDataEntity.setItems(stepRecord);
                mStepDataEntity.setTotalDur(totalStepDur);
                CommonUtil.insertStepEntity2DB(mStepDataEntity);
            } else {
                Date recordDate = DateUtils.parseDay2ChinaDate(DateUtils.getStringDateShort(System.currentTimeMillis()), true);
                StepDataEntity mStepDataEntity = new StepDataEntity(recordDate, 1);
                mStepDataEntity.setTotalSteps(0);
                mStepDataEntity.setBleAddress(bleAddress);
                mStepDataEntity.setItems(null);
                mStepDataEntity.setTotalDur(0);
                CommonUtil.insertStepEntity2DB(mStepDataEntity);
            }
            notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            lastStepRecordDate = null;
            return;
        }
        // Data packets need 18 bytes because fields up to index 17 are read.
        if (received.length < 18)
            return;
        int year = b2i(received[1]) << 8 | b2i(received[2]);
        int month = received[3], day = received[4];
        // A packet with a different date means the previous day is complete. That day is written
        // first, then the accumulators are reset for the new date. The first packet of a sync
        // (date null) only resets.
        String stepDate = dateFormat(year, month, day);
        // 处理一天还未读完 又到了下一天的包
        if (!stepDate.equals(lastStepRecordDate)) {
            // 先将上一次记录写入到数据库
            if (lastStepRecordDate != null) {
                LogUtil.d(TAG, String.format("get history steps  received history packet:%s totoalSteps:%d totalDur:%d data:%s",
                        lastStepRecordDate, totalSteps, totalStepDur, NumUtil.dumpInts(stepRecord)));
                Date recordDate = DateUtils.parseDay2ChinaDate(lastStepRecordDate, true);
                StepDataEntity mStepDataEntity = new StepDataEntity(recordDate, 1);
                mStepDataEntity.setTotalSteps(totalSteps);
                mStepDataEntity.setBleAddress(bleAddress);
                mStepDataEntity.setItems(stepRecord);
                mStepDataEntity.setTotalDur(totalStepDur);
                CommonUtil.insertStepEntity2DB(mStepDataEntity);
            }
            // Clearing here keeps one day's slots and totals from leaking into the next day's
            // record.
            lastStepRecordDate = stepDate;
            Arrays.fill(stepRecord, 0);
            totalSteps = 0;
            totalStepDur = 0;
        }
        // Out-of-range slots are not stored in stepRecord, but their steps and duration still
        // count toward the day totals below.
        int halfHour = received[5];       // 第hour个半小时
        int steps = b2i(received[6]) << 8 | b2i(received[7]);
        int sport_step = b2i(received[16]) << 8 | b2i(received[17]);  // 运动步数
        int sport_dur = b2i(received[11]) << 8 | b2i(received[12]);   // 运动时长
        int calories = b2i(received[10]) + b2i(received[15]);
        if (halfHour >= 0 && 2*halfHour + 1 < stepRecord.length) {
            stepRecord[2*halfHour] = sport_step;    // 运动步数
            stepRecord[2*halfHour + 1] = sport_dur;   // 运动时长
        }
        // The day total adds bytes 6–7 of each packet, while the slots hold the sport steps from
        // bytes 16–17.
        totalSteps += steps;
        totalStepDur += sport_dur;
        LogUtil.d(TAG, String.format("get history steps date:%d-%d-%d time:%d steps:%d  totalSteps:%d", year, month,
                day, halfHour, steps, totalSteps));
    }

    @Override
    public void parseCameraControl(int callbackCode, byte[] received) {
        LogUtil.d("received camera control data:" + NumUtil.dumpBytes(received));
    }

    @Override
    public void parseHistoryHeartRateData(int callbackCode, byte[] received) {
        // Subtypes 1 to 3 carry nothing this parser uses.
        if (received[1] == 0x01 || received[1] == 0x02 || received[1] == 0x03){
            return ;
        } else if (received[1] == 0x04){  // 总结包，用此包来决定最大，最小，平均心率
            // The summary packet carries max, min and average in bytes 8, 9 and 10. They are
            // applied to the entity for the current date, not a date from the packet. If that day
            // has no entity, one is built around heartRecord.
            int maxHeart = b2i(received[8]), minHeart = b2i(received[9]), avrHeart = b2i(received[10]);
            HeartRateDataEntity heartDataEntity = CommonUtil.getHeartEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            if (heartDataEntity == null){ //手环从未同步过数据
                String strDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                heartDataEntity = new HeartRateDataEntity(DateUtils.parseDay2ChinaDate(strDate, true), bleAddress, heartRecord);
            }
            if (heartDataEntity != null) {
                heartDataEntity.setMaxHeartRate(maxHeart);
                heartDataEntity.setMinHeartRate(minHeart);
                heartDataEntity.setAverageHeartRate(avrHeart);
                CommonUtil.insertHeartEntity2DB(heartDataEntity);
                mContext.getContentResolver().notifyChange(MyContentProvider.CONTENT_URI, null);
            }
            return;
        } else if (received[1] == (byte) 0XFD) {   // 一包历史记录数据传输结束
            // Computes the statistics over all 144 slots, skipping 0x00 and 0xFF. Example: slots
            // 70, 0, 90, 255 give count 2 and sum 160. max goes from the 0xFF marker to 70 and
            // then 90, min goes from 0 to 70, and the average is 160/2 = 80.
            if (lastHeartRateRecordDate != null) {
                int count = 0;
                int heart = 0;
                for (int i = 0; i < 144; i++) {
                    if (heartRecord[i] == 0x00 || heartRecord[i] == 0xFF){
                        continue;
                    }
                    count++;
                    heart += heartRecord[i];
                    if ((maxHeartRate < heartRecord[i] || maxHeartRate == 0xFF)){
                        maxHeartRate = heartRecord[i];
                    }
                    if ((minHeartRate > heartRecord[i] || minHeartRate == 0x00)){
                        minHeartRate = heartRecord[i];
                    }
                }
                // With no valid slot the average keeps its reset value 0, and max and min stay at
                // 0xFF and 0.
                if (count != 0)
                    avrHeartRate = heart / count;
                Date recordDate = DateUtils.parseDay2ChinaDate(lastHeartRateRecordDate, true);
                HeartRateDataEntity entity = new HeartRateDataEntity(recordDate, bleAddress ,maxHeartRate,
                        minHeartRate, avrHeartRate, heartRecord);
                CommonUtil.insertHeartEntity2DB(entity);
                LogUtil.d(TAG, String.format("received history heart rate packet:%s max:%d min:%d avr:%d data:%s",
                        lastHeartRateRecordDate, maxHeartRate, minHeartRate, avrHeartRate, NumUtil.dumpInts(heartRecord)));
                LogUtil.d(TAG, "received history heart rate packet end");
            }
            // Reported even when no day was pending. The date is cleared so the next data packet
            // starts a new day.
            notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            lastHeartRateRecordDate = null;
            return;
        }
        // received[1] is the high byte of the year here, so the subtype checks above also decide
        // which packets count as data.
        int year = b2i(received[1]) << 8 | b2i(received[2]);
        int month = received[3], day = received[4];
        int time = received[5];
        // Period 0 is dropped when DateUtils.compareDate returns 0 for the packet date.
        if (time == 0){
            // 当天的第0个时段包舍弃
            if (DateUtils.compareDate(year, month, day) == 0){
                return;
            }
        }
        // 处理一天还未读完 又到了下一天的包
        String heartDate = dateFormat(year, month, day);
        // Same flush-and-reset as the end marker: the pending day is written with its computed
        // statistics before the arrays are cleared for the new date.
        if (!heartDate.equals(lastHeartRateRecordDate)) {
            // 先将上一次记录写入到数据库
            if (lastHeartRateRecordDate != null){
                int count = 0;
                int heart = 0;
                for (int i = 0; i < 144; i++) {
                    if (heartRecord[i] == 0x00 || heartRecord[i] == 0xFF){
                        continue;
                    }
                    count++;
                    heart += heartRecord[i];
                    if ((maxHeartRate < heartRecord[i] || maxHeartRate == 0xFF)){
                        maxHeartRate = heartRecord[i];
                    }
                    if ((minHeartRate > heartRecord[i] || minHeartRate == 0x00)){
                        minHeartRate = heartRecord[i];
                    }
                }
                if (count != 0)
                    avrHeartRate = heart / count;
                LogUtil.d(TAG, String.format("received history heart rate packet:%s max:%d min:%d avr:%d data:%s",
                        lastHeartRateRecordDate, maxHeartRate, minHeartRate, avrHeartRate, NumUtil.dumpInts(heartRecord)));
                Date recordDate = DateUtils.parseDay2ChinaDate(lastHeartRateRecordDate, true);
                HeartRateDataEntity entity = new HeartRateDataEntity(recordDate, bleAddress, maxHeartRate,
                        minHeartRate, avrHeartRate, heartRecord);
                CommonUtil.insertHeartEntity2DB(entity);
            }
            lastHeartRateRecordDate = heartDate;
            // 清数据
            Arrays.fill(heartRecord, 0);
            // Markers read by the max and min comparisons: 0xFF means no maximum yet and 0x00
            // means no minimum yet.
            maxHeartRate = 0xFF;
            minHeartRate = 0x00;
            avrHeartRate = 0x00;
        }

        // Each packet carries 12 values from bytes 6 to 17. Period time covers slots time*6 to
        // time*6+11, so consecutive periods overlap by six slots and the later packet overwrites.
        // When compareDate returns 0 the start shifts back two periods: time=3 fills slots 6–17,
        // and time=1 would give -6 to 5, where the negative indices are skipped.
        int singleCycles = 12;
        for (int i = 0; i < singleCycles; i++) {
            int index;
            if (DateUtils.compareDate(year, month, day) == 0){
                index = (time-2)*6 + i;
            } else {
                index = time*6 + i;
            }
            // Skips slots outside the 144-entry array and bytes past the end of a short packet.
            if (index < 0 || index >= heartRecord.length || i + 6 >= received.length)
                continue;
            heartRecord[index] = b2i(received[i + 6]);
        }
    }

    /**
     * The header's pack_count sets sleepRecordItemSize, and sleepRecordItemId counts the items
     * already taken. Once they are equal, further stream packets are ignored.
     */
    private int sleepRecordItemSize = 0;    // sleepRecord这种类型睡眠记录数
    private int sleepRecordItemId = 0;      // sleepRecord这种类型睡眠记录的id
    private List<SleepRecordItem> sleepRecord = null;
    private String lastSleepRecordDate = null;   // 睡眠上一包记录的时间
    /**
     * Command 0x1D is a header (subtype 1) or an end (subtype 2), and command 0x1E is a stream of
     * 6-byte sleep items added to sleepRecord. Any 0x1D packet first writes a pending day. Because
     * that flush nulls the date, the end packet after a pending day only reports
     * CONNECTED_READING_DATA and the day is not inserted twice.
     */
    @Override
    public void parseHistorySleepData(int callbackCode, byte[] received) {
        /*
         * typedef struct  {  //睡眠的头包
         * uint8 cmdid ;  //29
         * uint8 type ;
         * uint8 year_H;
         * uint8 year_L;
         * uint8 month ;
         * uint8 day ;
         * uint8 pack_count ;//总包数
         * }sdk_sleep_head_t;
            typedef struct sleep_content{		//睡眠的流包中的睡眠详细信息，流包cmdid为30
            	uint8 sleep_mode;
            	uint8 wake_up_hour;
            	uint8 wake_up_min;
            	uint8 sleep_time;   //持续时间
                uint16 sport_step;
            }sleep_content_t;
         * */
        if (received[0] == 0x1D){
            // A new header arriving while a day is pending also writes that day here before the
            // new date is set.
            if (lastSleepRecordDate != null){
                // 写到数据库
                LogUtil.d(TAG, "received history sleep packet " + String.format("date:%s", lastSleepRecordDate));
                SleepDataEntity sleepEntity = new SleepDataEntity();
                sleepEntity.setRecordDate(DateUtils.parseDay2ChinaDate(lastSleepRecordDate, true));
                sleepEntity.setItems(sleepRecord);
                sleepEntity.setBleAddress(bleAddress);
                CommonUtil.insertSleepEntity2DB(sleepEntity);
                // 清理参与
                lastSleepRecordDate = null;
                sleepRecordItemSize = 0;
                sleepRecordItemId = 0;
                sleepRecord = null;
                sleepRecord = new ArrayList<>();
            }
            switch (received[1]){
                case 1:  // 头包
                    int year = b2i(received[2]) << 8 | b2i(received[3]);
                    int month = b2i(received[4]), day = b2i(received[5]);
                    // Caps how many items the stream packets may add for this day.
                    sleepRecordItemSize = b2i(received[6]);
                    lastSleepRecordDate = dateFormat(year, month, day);
                    sleepRecord = new ArrayList<>();
                    sleepRecordItemId = 0;
                    break;
                case 2:
                    if (lastSleepRecordDate != null){
                        SleepDataEntity sleepEntity = new SleepDataEntity();
                        sleepEntity.setRecordDate(DateUtils.parseDay2ChinaDate(lastSleepRecordDate, true));
                        sleepEntity.setItems(sleepRecord);
                        sleepEntity.setBleAddress(bleAddress);
                        CommonUtil.insertSleepEntity2DB(sleepEntity);
                    }
                    notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
                    break;
                default:
                    break;
            }
        } else if (received[0] == 0x1E){
            // Also covers stream packets with no header yet: the count is still 0, so the null
            // sleepRecord is never touched.
            if (sleepRecordItemId >= sleepRecordItemSize)
                return;
            // Each item uses 6 bytes after the command byte, and leftover bytes are ignored. A
            // 19-byte packet holds (19-1)/6 = 3 items at offsets 1, 7 and 13.
            int itemSize = (received.length - 1) / 6;
            for (int i = 0; i < itemSize; i++) {
                int offset = 6 * i;
                byte sleepType = received[offset + 1];
                byte wakupHour = received[offset + 2];
                byte wakupMinute = received[offset + 3];
                byte continuetime = received[offset + 4];
                int steps = b2i(received[offset + 5]) << 8 | b2i(received[offset + 6]);
                // The item is stored with wake hour, wake minute, sleep type, 0 and duration, all
                // taken as raw signed bytes.
                SleepRecordItem recordItem = new SleepRecordItem(wakupHour, wakupMinute, sleepType, 0, continuetime);
                sleepRecord.add(recordItem);
                sleepRecordItemId++;
                // Stops partway through a packet once the header's count is reached.
                if (sleepRecordItemId >= sleepRecordItemSize)
                    break;
            }
        }
    }

    /**
     * Hold one sport record while its packets arrive: the header packet (received[2] == 0) sets
     * type, heart-rate count and start/end time, subtype 1 sets totals, and later subtypes fill
     * sportheartRateData. The 0xFD packet writes the record.
     */
    private int sportType ;
    private int sporthearRateSize ;

    private int sportstartMonth ;
    private int sportstartDay;
    private int sportstartHour ;
    private int sportstartMin ;
    private int sportstartSec ;
    private int sportendYear ;
    private int sportendMonth ;
    private int sportendDay ;
    private int sportendHour ;
    private int sportendMin ;
    private int sportendSec;
    private int sportsteps ;
    private int sportcounter ;
    private int sportcal ;
    private int sportdistanceInteger ;
    private int sportdistanceFractional ;
    private int sportavrHeartRate ;
    private int sportmaxHeartRate ;
    private int sportminHeartRate ;
    private int sportavrSpeed ;
    private int sportinterval;
    private int[] sportheartRateData = null;

    /**
     * Modes 0, 0x11, 0x22 and 0x33 are only logged here. The event below decides what listeners
     * see.
     */
    private void parseSportRealTime(byte[] received){
        switch (received[1]){
            case 0x00:
                LogUtil.d("parseSportRealTime--", NumUtil.dumpBytes(received));
                break;
            case 0x11:
                LogUtil.d("parseSportRealTime--", NumUtil.dumpBytes(received));
                break;
            case 0x22:
                LogUtil.d("parseSportRealTime--", NumUtil.dumpBytes(received));
                break;
            case 0x33:
                LogUtil.d("parseSportRealTime--", NumUtil.dumpBytes(received));
                break;
            default:break;
        }

        // A mode that matches the saved "sport_type" (default 1) posts the unsigned value from
        // received[2]. Mode 0 with more than four bytes is dropped, and any other packet posts its
        // mode with value 0.
        if (received[1] == SpUtil.getInt("sport_type", 1)){
            RealTimeSpottEvent event = new RealTimeSpottEvent(received[1], received[2] & 0xFF);
            EventBus.getDefault().post(event);
        } else if (received[1] == 0 && received.length > 4){
            return;
        } else {
            RealTimeSpottEvent event = new RealTimeSpottEvent(received[1], 0);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * sportSum is the record count announced by 0xFA, and saveCount counts records written at
     * 0xFD. The today fields sum records that started today until all records have been seen.
     */
    int sportSum;
    int saveCount;
    int todaySportSteps = 0;
    float todaySportDistance = 0;
    int todaySportKcal = 0;
    /**
     * received[1] routes the packet: 0xAA sport state, real-time values, 0xFA start of history
     * with a record count, 0xFD end of one record, and anything else a part of the current record
     * selected by received[2].
     */
    @Override
    public void parseSportRecordData(int callbackCode, byte[] received){
        // 0xAA 运动状态：received[2] = 运动的模式，received[3] = 运动状态
        if (received[1] == (byte) 0xAA){
            // received[2] is the sport mode and received[3] the state. The callback lets the sync
            // move on.
            EventBus.getDefault().post(new WatchSportStateEvent(received[2], received[3]));
            notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            return;
        }

        // 运动中或实时运动数据包，按实时数据处理
        if (HyApplication.mApp.isSporting() || (received[1] == 0x00 && received.length <= 4)
                || received[1] == 0x11 || received[1] == 0x22 || received[1] == 0x33 || received[1] == 0x44){
            parseSportRealTime(received);
            return;
        }
        if (received[1] == (byte) 0xFA){
            // 历史运动记录开始，获取记录总数
            sportheartRateData = null;
            // The record count is bytes 8–9, first byte high. A count of zero stores zero totals
            // for today and reports at once, because the saveCount check runs only on 0xFD.
            sportSum = b2i(received[8]) << 8 | b2i(received[9]);
            saveCount = 0;
            sportstartYear = -1;
            if (sportSum == 0) {
                SpUtil.put("watch_sport_stpes_date", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                SpUtil.put("watch_sport_stpes", 0);
                SpUtil.put("watch_sport_km", 0.f);
                SpUtil.put("watch_sport_kcal", 0);
                todaySportSteps = 0;
                todaySportDistance = 0;
                todaySportKcal = 0;
                notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            }
        }else if (received[1] == (byte) 0xFD){
            LogUtil.d(TAG, "received history sport packet:" + this);
            // Writes only once a header packet has set a positive end year.
            if (sportendYear > 0) {
                SportEntity sportEntity = new SportEntity();
                Date sportstartDate = DateUtils.stringToDate(sportstartYear, sportstartMonth, sportstartDay, sportstartHour, sportstartMin
                        , sportstartSec);
                Date sportendDate = DateUtils.stringToDate(sportendYear, sportendMonth, sportendDay, sportendHour, sportendMin, sportendSec);

                // Duration in seconds from the two parsed times. A start at 10:00:00 and an end at
                // 10:45:30 give 2730.
                int duration = (int) ((sportendDate.getTime() - sportstartDate.getTime())/1000);

                sportEntity.setStartTime(sportstartDate);
                sportEntity.setBleAddress(bleAddress);
                sportEntity.setEndTime(sportendDate);
                sportEntity.setDuration(duration);
                sportEntity.setHeartrate(sportheartRateData);
                sportEntity.setType(sportType);
                // Built by joining the two bytes as text: 3 and 5 give "3.5" = 3.5, and 3 and 45
                // give 3.45. The fractional byte is read as decimal digits, not hundredths.
                sportEntity.setDistance(Float.parseFloat(sportdistanceInteger + "." + sportdistanceFractional));
                sportEntity.setSteps(sportsteps);
                sportEntity.setCal(sportcal);
                sportEntity.setSportcounter(sportcounter);
                sportEntity.setAvrHeartRate(sportavrHeartRate);
                sportEntity.setHearrateInterval(sportinterval);
                sportEntity.setMaxHeartRate(sportmaxHeartRate);
                sportEntity.setMinHeartRate(sportminHeartRate);
                sportEntity.setSpeed(sportavrSpeed);
                // The start time is the lookup key. An existing record with that start is left
                // unchanged, so syncing again does not replace it.
                SportEntity sportRecord = DBManager.getInstance().getSportEntityDao().load(sportstartDate);
                if (sportRecord == null){
                    DBManager.getInstance().getSportEntityDao().insertOrReplace(sportEntity);
                }

                // Counts every record reaching this point, stored or not. Records whose start date
                // formats the same as today add to the today totals.
                ++saveCount;
                if (DateUtils.formatDate(sportstartDate, "yyyy-MM-dd").equals(DateUtils.formatDate(new Date(), "yyyy-MM-dd"))){
                    todaySportSteps += sportsteps;
                    todaySportKcal += sportcal;
                    todaySportDistance += sportEntity.getMetricDistance();
                }
            }

            // Once all announced records are counted, today's totals go to SpUtil, the
            // accumulators are reset and the sync reports CONNECTED_READING_DATA.
            if (saveCount >= sportSum){
                SpUtil.put("watch_sport_stpes_date", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                SpUtil.put("watch_sport_stpes", todaySportSteps);
                SpUtil.put("watch_sport_km", todaySportDistance);
                SpUtil.put("watch_sport_kcal", todaySportKcal);
                todaySportSteps = 0;
                todaySportDistance = 0;
                todaySportKcal = 0;
                notifyCallback(callbackCode, WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            }

            // Cleared so heart packets of the next record cannot write into this record's array
            // before its header arrives.
            sportheartRateData = null;
        }else {
            // A heart-rate count of 0 leaves sportheartRateData null, so this record's heart
            // packets are ignored.
            if (received[2] == (byte) 0x00){
                sportType = received[3];
                int hearRateSize = sporthearRateSize = b2i(received[4]) << 8 | b2i(received[5]);
                if (hearRateSize != 0){
                    sportheartRateData = new int[hearRateSize];
                }
                sportstartYear = b2i(received[6]) << 8 | b2i(received[7]);
                sportstartMonth = received[8];
                sportstartDay = received[9];
                sportstartHour = received[10];
                sportstartMin = received[11];
                sportstartSec = received[12];
                sportendYear = b2i(received[13]) << 8 | b2i(received[14]);
                sportendMonth = received[15];
                sportendDay = received[16];
                sportendHour = received[17];
                sportendMin = received[18];
                sportendSec = received[19];
            }else if (received[2] == (byte) 0x01) {
                // Three bytes, first byte highest: 0x01, 0x00, 0x00 gives 65536.
                sportsteps = b2i(received[3]) << 16 | b2i(received[4]) << 8 |
                        b2i(received[5]);
                sportcounter = b2i(received[6]) << 8 | b2i(received[7]);
                sportcal = b2i(received[8]) << 8 | b2i(received[9]);
                sportdistanceInteger = b2i(received[10]);
                sportdistanceFractional = b2i(received[11]);
                sportavrHeartRate = b2i(received[12]);
                sportmaxHeartRate = b2i(received[13]);
                sportminHeartRate = b2i(received[14]);
                sportavrSpeed = b2i(received[15]) << 8 | b2i(received[16]);
                sportinterval = b2i(received[17]);
            } else {
                // 传输心跳数据
                int size = received.length;
                // Each heart packet puts its values from byte 3 on at offset (received[2]-2)*17,
                // so packet 2 fills indices 0–16 and packet 3 fills 17–33. Indices beyond the
                // header's count are skipped.
                if (size > 3 && sportheartRateData != null){
                    // at least 1 data
                    for (int i = 0; i < size - 3; i++){
                        int index = (received[2] - 2)*17 + i;
                        if (index < 0 || index >= sportheartRateData.length)
                            continue;
                        sportheartRateData[index] = b2i(received[i + 3]);
                    }
                }
            }
        }
    }

    /**
     * Lists every sport record field. The 0xFD handler logs it before writing the record.
     */
    @Override
    public String toString() {
        return "sportRecord{" +
                "sportType=" + sportType +
                ", sporthearRateSize=" + sporthearRateSize +
                ", sportstartYear=" + sportstartYear +
                ", sportstartMonth=" + sportstartMonth +
                ", sportstartDay=" + sportstartDay +
                ", sportstartHour=" + sportstartHour +
                ", sportstartMin=" + sportstartMin +
                ", sportstartSec=" + sportstartSec +
                ", sportendYear=" + sportendYear +
                ", sportendMonth=" + sportendMonth +
                ", sportendDay=" + sportendDay +
                ", sportendHour=" + sportendHour +
                ", sportendMin=" + sportendMin +
                ", sportendSec=" + sportendSec +
                ", sportsteps=" + sportsteps +
                ", sportcounter=" + sportcounter +
                ", sportcal=" + sportcal +
                ", sportdistanceInteger=" + sportdistanceInteger +
                ", sportdistanceFractional=" + sportdistanceFractional +
                ", sportavrHeartRate=" + sportavrHeartRate +
                ", sportmaxHeartRate=" + sportmaxHeartRate +
                ", sportminHeartRate=" + sportminHeartRate +
                ", sportavrSpeed=" + sportavrSpeed +
                ", sportinterval=" + sportinterval +
                ", sportheartRateData=" + Arrays.toString(sportheartRateData) +
                '}';
    }
}
