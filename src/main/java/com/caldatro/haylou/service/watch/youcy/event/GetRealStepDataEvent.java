/*
 * Asks the watch for its current step reading with a one-byte command, and when the reply arrives,
 * parses it on an io thread and merges it into the stored daily step record. The reply carries a
 * date, an hour and step counts. The record keeps 48 slots, two per hour, plus a running total. A
 * record is updated only when the new hour reading is larger than what its two slots already hold;
 * it is then saved and step observers are notified. The event completes as soon as parsing is
 * scheduled, not after parsing finishes.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class GetRealStepDataEvent extends YoucyCmdEvent {
    private static final String TAG = GetRealStepDataEvent.class.getSimpleName();
    /**
     * Holds the background parse subscription so that release can cancel it.
     */
    private Disposable mDisposable;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        writeBleCmd(new byte[]{0x09});
    }

    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);
        // Parsing runs off the calling thread, and errors are only logged, so a bad reply never
        // fails the event.
        mDisposable = Flowable.just(value)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(bytes -> handleReceiverData(bytes),
                        throwable -> LogUtil.d(TAG, "parseBleData error: " + throwable.getMessage()));
        handleEventCompleted(cmdId);
    }

    private void handleReceiverData(byte[] value) {
        // Bytes up to index 17 are read below, so shorter replies are dropped.
        if (null == value || value.length < 18) {
            LogUtil.d(TAG, "real step data is error");
            return;
        }
        // Two-byte fields are big-endian and unsigned: bytes 0x01 and 0x02 give 258.
        int year = NumUtil.b2i(value[1]) << 8 | NumUtil.b2i(value[2]);
        int month = value[3];
        int day = value[4];
        int hour = value[5];
        // value[6..7] is the hour reading compared against the stored pair; value[16..17] fills
        // the hour's even slot and value[11..12] its odd slot.
        int step = NumUtil.b2i(value[6]) << 8 | NumUtil.b2i(value[7]);
        int second = NumUtil.b2i(value[16]) << 8 | NumUtil.b2i(value[17]);
        int first = NumUtil.b2i(value[11]) << 8 | NumUtil.b2i(value[12]);

        byte stepStatus = value[10];
        byte distance = value[15];
        // Looks up the day's record; if there is none, a new one with 48 zeroed slots is created
        // and tagged with this device's address.
        StepDataEntity stepDataEntity = CommonUtil.getStepEntityByDate(
                DateUtils.dateFormat(year, month, day));
        if (null == stepDataEntity) {
            Date date = DateUtils.parseDay2ChinaDate(DateUtils.dateFormat(year, month, day),
                    true);
            stepDataEntity = new StepDataEntity(date, 1);
            stepDataEntity.setBleAddress(mBleAddress);
            stepDataEntity.setItems(new int[48]);
        }

        if (hour < 0 || hour > 24) {
            handleEventCompleted(cmdId);
            return;
        }

        if (null != stepDataEntity) {
            int[] items = stepDataEntity.getItems();
            int previousItem = items[2 * hour] + items[2 * hour + 1];// 之前已保存的上一次硬件返回的消息
            if (step > previousItem) { // 如果硬件返回的值不大于之前保存的值，则认为是重传的消息，不做处理
                if (null != ContextHolder.getContext()) {
                    items = stepDataEntity.getItems();
                    int totalSteps = stepDataEntity.getTotalSteps();
                    // The total changes by the difference between the new pair and the old pair:
                    // if hour 3's slots 6 and 7 hold 100 and 50 and are replaced by 120 and 80,
                    // the total grows by 50.
                    stepDataEntity.setTotalSteps(totalSteps + second + first - items[2 * hour] - items[2 * hour + 1]);
                    items[2 * hour] = second;
                    items[2 * hour + 1] = first;
                    stepDataEntity.setItems(items);
                    // Notifying the step content URI after the save lets observers reload the
                    // updated record.
                    CommonUtil.insertStepEntity2DB(stepDataEntity);
                    ContextHolder.getContext().getContentResolver().notifyChange(
                            MyContentProvider.CONTENT_URI_STEP, null);
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Disposing stops a parse that is still running after the event is released.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
