/*
 * Carries music control in both directions between the phone and the watch. doEvent either pushes
 * the current volume when given MusicEvent.INIT_MUSIC_VOLUME, or sends the play state and title as
 * CMD_SET_MUSIC_INFO. Commands from the watch reach parsePbCmdData. It maps codes to play/pause,
 * next/previous or volume steps, using MusicControl on Lollipop and later and raw media key events
 * below that. Phone volume changes arrive through onChange, registered with the application in the
 * constructor, and are sent as a 0–10 level.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.watch.common.MusicEvent;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MusicControl;
import com.caldatro.haylou.utils.receiver.MediaVolumeChangeReceiver;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import protocol.PbApi;

/**
 * 音乐控制事件
 */

public class MusicControlEvent extends HaylouCmdEvent implements MediaVolumeChangeReceiver.MediaVolumeChangeListener {

    private static final String TAG = MusicControlEvent.class.getSimpleName();

    /**
     * 降低音量
     */
    private static final int VOLUME_DECREASE_ACTION = 0x00;
    /**
     * 增加音量
     */
    private static final int VOLUME_INCREASE_ACTION = 0x1;

    /**
     * Fetched lazily from the application context by each method that needs it.
     */
    private AudioManager audioManager;

    private boolean isPlaying; //音乐播放状态
    /**
     * Set to the clamped volume after each watch-requested step; -1 before any step.
     */
    private int mCurrentVolumeValue = -1;
    /**
     * Time of the last play/pause from the watch, used by the debounce in startPlayPause.
     */
    private long mLastReceiverCmdTime;
    private Disposable mPlayDisposable;
    /**
     * A field, so a call carrying only the play state resends the last known title.
     */
    private String musicTitle = "";

    public MusicControlEvent() {
        HyApplication.getInstance().addMediaVolumeChangeListener(this);
    }

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);

        // data is the argument array held by the base event; null or empty ends the event with an
        // error.
        if (data == null || data.length < 1) {
            handleEventError(cmdId, new Throwable("params is illegalArgument"));
            return;
        }

        try {
            if (audioManager == null) {
                audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
            }

            // A MusicEvent argument sends nothing except for INIT_MUSIC_VOLUME, and the event is
            // not completed here.
            if (data[0] instanceof MusicEvent) {
                MusicEvent musicEvent = (MusicEvent) data[0];
                if (musicEvent == MusicEvent.INIT_MUSIC_VOLUME) {
                    sendMusicVolumeValue();
                }

                return;
            }

            // A first element that is not a Boolean throws ClassCastException, which the catch
            // below does not handle.
            this.isPlaying = (boolean) data[0];

            if (data.length == 2) {
                musicTitle= (String) data[1];
            }

            // Control code 0 is sent while playing and 1 otherwise.
            int musicCtrCode = this.isPlaying ? 0 : 1;
            PbApi.set_music_info_t details = PbApi.set_music_info_t.newBuilder()
                    .setMMusicCtrCode(musicCtrCode)
                    .setMMusicTitle(ByteString.copyFrom(musicTitle.getBytes("UTF-8"))).build();

            PbApi.hl_cmds.cmd_t cmd_t = PbApi.hl_cmds.cmd_t.CMD_SET_MUSIC_INFO;
            PbApi.hl_cmds.Builder builder = getPbApiBuilder()
                    .setCmd(cmd_t)
                    .setSetMusicInfo(details);
            PbApi.hl_cmds hl_cmds = builder.build();

            writeBleCmd(hl_cmds.toByteArray());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            handleEventError(cmdId, e);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(cmdId, hlCmds);

        boolean isResponse = hlCmds.getResponse();
        // A response flag means the watch is answering our own command, so no control action
        // follows.
        if (isResponse) {
            handleEventCompleted(cmdId);
            return;
        }

        PbApi.set_music_info_t setMusicInfo = hlCmds.getSetMusicInfo();
        int musicCtrCode = setMusicInfo.getMMusicCtrCode();

        LogUtil.d("wl", "设备控制APP音乐----操作码：" + musicCtrCode);

        // Code 2 and unknown codes fall to default and just complete.
        switch (musicCtrCode) {
            case 0:
            case 1: {
                //0x00 : 上位机控制设备播放
                //0x01 : 上位机控制设备暂停

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int playCode = musicCtrCode == 0 ? MusicControl.PLAY : MusicControl.PAUSE;
                    MusicControl.getInstance(HyApplication.getContext()).musicControl(playCode);
                } else {
                    startPlayPause(musicCtrCode);
                }

                handleEventCompleted(cmdId);
            }
            break;

            case 3:
            case 4: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Code 3 is next and code 4 is previous.
                    int keyCode = musicCtrCode == 0x03 ? MusicControl.NEXT : MusicControl.PREVIOUS;
                    MusicControl.getInstance(HyApplication.getContext()).musicControl(keyCode);
                } else {
                    int keyCode = musicCtrCode == 0x03 ? KeyEvent.KEYCODE_MEDIA_NEXT : KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                    musicControl(keyCode);
                }

                handleEventCompleted(cmdId);

            }
            break;

            case 5:
            case 6: {
                //0x05 : 上位机控制设备音量加
                //0x06 : 上位机控制设备音量减

                syncWatchMusicVolumeChange(musicCtrCode == 0x05 ? VOLUME_INCREASE_ACTION : VOLUME_DECREASE_ACTION);
            }
            break;

            default:
                handleEventCompleted(cmdId);
                break;
        }
    }

    /**
     * 播放/暂停：距上次指令不足1秒时，延时800毫秒执行，只执行最后一次
     *
     * @param ctrCode
     */
    private void startPlayPause(int ctrCode) {
        if (audioManager == null) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }

        // Commands under 1 s apart are deferred by 800 ms, and each one replaces the pending one.
        // For commands at 0, 0.5 and 0.9 s, the first runs at once, the second is scheduled for
        // 1.3 s, and the third cancels it and runs at 1.7 s. The timestamp is updated on every
        // call, so a steady stream stays debounced.
        if (System.currentTimeMillis() - mLastReceiverCmdTime < 1000) {//防抖
            mLastReceiverCmdTime = System.currentTimeMillis();

            if (mPlayDisposable != null && !mPlayDisposable.isDisposed()) {
                mPlayDisposable.dispose();
            }

            mPlayDisposable = Flowable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> clickDownUpEvent(ctrCode));

        } else {
            mLastReceiverCmdTime = System.currentTimeMillis();
            clickDownUpEvent(ctrCode);
        }
    }

    private void clickDownUpEvent(int ctrCode) {
        LogUtil.d(TAG, "clickDownUpEvent =====");
        LogUtil.d("wl", "设备控制APP音乐222----操作码：" + ctrCode);
        if (audioManager == null) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }

        boolean isPlaying = audioManager.isMusicActive();

        LogUtil.d(TAG, "ctrCode: " + ctrCode + ", isPlaying11: " + isPlaying);

        // Toggles only when the current state differs from the request: play (0) while silent, or
        // pause (1) while active.
        if ((ctrCode == 0 && !isPlaying) || (ctrCode == 1 && isPlaying)) {
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));

            LogUtil.d("wl", "设备控制APP音乐3333----操作码：" + ctrCode);
        }
    }

    /**
     * 音乐上一曲、下一曲
     */

    public void musicControl(int actionEvent) {
        LogUtil.d(TAG, "clickPreNextEvent =====");

        if (audioManager == null) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }

        // Cancels any deferred play/pause so it cannot fire after a track change.
        if (mPlayDisposable != null && !mPlayDisposable.isDisposed()) {
            mPlayDisposable.dispose();
        }

        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, actionEvent));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, actionEvent));

        LogUtil.d("wl", "设备控制APP音乐444----操作码：" + actionEvent);

        updateMusicState(actionEvent);
    }

    /**
     * 根据不同的音乐控制操作，更新播放状态
     *
     * @param actionCode 操作码
     */
    private void updateMusicState(int actionCode) {
        if (audioManager == null) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }

        // Any key other than PLAY_PAUSE, here next or previous, marks playback as running and
        // re-runs doEvent for the current cmdId to report state to the watch.
        if (actionCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            isPlaying = true;
            doEvent(this.cmdId);
        }
    }

    /**
     * 当设备控制音量时，需要同步给手表
     *
     * @param actionCode
     */
    private void syncWatchMusicVolumeChange(int actionCode) {
        try {
            // A local AudioManager that shadows the field.
            AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);    //获取系统音乐当前音量
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  //获取系统最大音乐音量

            if (actionCode == VOLUME_INCREASE_ACTION) {//在这个范围内，加一个单位音量
                currentVolume++;
                // The system volume is changed by one step. The local count mirrors that and is
                // clamped: with max 15 and current 15, an increase gives 16, clamped to 15.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                currentVolume--;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }

            currentVolume = currentVolume < 0 ? 0 : currentVolume;
            currentVolume = currentVolume > maxVolume ? maxVolume : currentVolume;
            mCurrentVolumeValue = currentVolume;

            handleEventCompleted(cmdId);

        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("syncWatchMusicVolumeChange params is illegalArgument"));
        }

    }

    private void syncMediaVolume2Ble(int currentVolume, int maxVolume, int ctrCode) {
        int totalVolumeCount = 10;
        // Integer scaling to 0–10: volume 7 of 15 gives 70/15 = 4. A maxVolume of 0 throws
        // ArithmeticException.
        int volumeValue = currentVolume * totalVolumeCount / maxVolume;

        PbApi.set_music_info_t details = PbApi.set_music_info_t.newBuilder()
                .setMMusicCtrCode(ctrCode)
                .setMMusicVolume(volumeValue).build();

        PbApi.hl_cmds.cmd_t cmd_t = PbApi.hl_cmds.cmd_t.CMD_SET_MUSIC_INFO;
        PbApi.hl_cmds.Builder builder = getPbApiBuilder()
                .setCmd(cmd_t)
                .setSetMusicInfo(details);
        PbApi.hl_cmds hl_cmds = builder.build();

        writeBleCmd(hl_cmds.toByteArray());
    }

    //监听媒体音量的改变，当前oldVolume: 系统变化之前的音量，newVolume: 系统恒定之后的音量
    @Override
    public void onChange(int oldVolume, int newVolume, int maxVolume) {
        // An unchanged volume counts as a decrease (0x06).
        int ctrCode = newVolume > oldVolume ? 0x05 : 0x06;
        syncMediaVolume2Ble(newVolume, maxVolume, ctrCode);
    }

    //当APP初始化时，同步当前音量到手环
    private void sendMusicVolumeValue() {
        if (audioManager == null) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolumeValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // The initial sync is sent with control code 5.
            syncMediaVolume2Ble(volume, maxVolumeValue, 5);
        } else {
            handleEventError(cmdId, new Throwable("audioManager is null"));
        }
    }


}
