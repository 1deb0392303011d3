/*
 * Lets the watch make the phone ring and vibrate. A parsed reply's ring status passes to
 * handEvent: status 0 starts the default ringtone, a repeating vibration and a 30-second RxJava
 * timer, and any other status stops all three. The timer, doEvent and a BLE disconnect all call
 * handEvent(1), so the alert stops on its own, at event start and when the link drops. The
 * Ringtone and Vibrator are created on first use and then reused.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import protocol.PbApi;

public class FindPhoneEvent extends HaylouCmdEvent {

    private static final String TAG = FindPhoneEvent.class.getSimpleName();

    private Ringtone ringtone;
    private Vibrator vibrator;
    private Disposable mTimer;

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // Starting the event sends nothing; it only stops any alert left from an earlier request.
        handEvent(1);
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        if (response.hasRFindPhone() && response.getRFindPhone() != null) {
            int ringStatus = response.getRFindPhone().getMRingStatus();
            LogUtil.d(TAG, "findPhone, ringStatus is :" + ringStatus);
            handEvent(ringStatus);
        }
        // The event completes after each reply, even one with no find-phone payload.
        handleEventCompleted(id);
    }

    /**
     * 0:开始响
     * 1:停止响
     */
    private void handEvent(int status) {
        if (status == 0) {
            startRing();
            startVibrator();
            startTimer();
        } else {
            stopRing();
            cancelVibrator();
            cancelTimer();
        }
    }

    private void startRing() {
        Context context = ContextHolder.getContext();
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        }
        // Skipping play while the ringtone is already sounding avoids restarting it on repeated
        // start requests.
        if (ringtone.isPlaying()) {
            return;
        }
        ringtone.play();
    }

    private void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    private void startVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) ContextHolder
                    .getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern alternates 800 ms waits and 800 ms vibrations; repeat index 0 loops the
        // whole pattern until cancelVibrator runs.
        long[] pattern = {800, 800, 800, 800, 800, 800};
        vibrator.vibrate(pattern, 0);
    }

    private void cancelVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private void startTimer() {
        // Disposing the earlier timer means each new start request resets the countdown to 30
        // seconds instead of stacking timers.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
        }
        mTimer = Flowable
                .timer(30, TimeUnit.SECONDS)
                .subscribe(e -> {
                    LogUtil.d(TAG, "subscribe ====");
                    // The callback runs on RxJava's computation scheduler, not the thread that
                    // started the ringing.
                    handEvent(1);
                });
    }

    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
        }
    }

    @Override
    public void handleBleDisconnected() {
        super.handleBleDisconnected();
        handEvent(1);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
