/*
 * Handles key presses reported by the watch. doEvent writes an empty payload to the
 * SERVICES0_CHARACS0_ID characteristic. parseBleData then acts on the key code in value[1]: ending
 * a call, controlling music, finding the phone or changing volume. Volume changes, and music keys
 * on Android versions before Lollipop, are handed on as MUSIC_CONTROL commands for
 * MusicControlEvent to carry out.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.common.MusicEvent;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.HangUpTelephonyUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MusicControl;

import constants.YoucyWatchBleUUIDs;

public class OnClickKeyEvent extends CmdEventImpl {
    private static final String TAG = OnClickKeyEvent.class.getSimpleName();
    /**
     * Fetched lazily on the first doEvent call.
     */
    private AudioManager audioManager;
    /**
     * Time of the last accepted pre-Lollipop music key, used for a 500 ms debounce.
     */
    private long lastClickTime = 0;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        if (null == data || data.length < 1) {
            return;
        }
        if (null == audioManager) {
            audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        }
        // data[0] must be a Boolean; it is only logged.
        boolean isCalling = (boolean) data[0];
        byte[] bytes = new byte[]{};
        LogUtil.d("", "" + isCalling);
        // with the write callback, so that onWriteSuccess below completes the event
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                bytes, true);
    }

    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);
        if (null == value || value.length < 2) {
            handleEventError(cmdId, new Throwable("OnClickKeyEvent data is illegalArgument"));
            return;
        }
        HyApplication application = HyApplication.mApp;
        // Every code except 0x0a completes the event; for the music and volume codes, completion
        // comes before the action.
        switch (value[1]) {
            case 0x02://拒绝来电
                HangUpTelephonyUtil.endCall(application);// 挂断电话
                handleEventCompleted(cmdId);
                break;
            case 0x01:
                handleEventCompleted(cmdId);
                break;
            case 0x07:
                handleEventCompleted(cmdId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and above, MusicControl is told PLAY or PAUSE according to the
                    // application's isPlay flag.
                    MusicControl.getInstance(HyApplication.getContext()).musicControl(HyApplication.getContext().isPlay ? MusicControl.PLAY : MusicControl.PAUSE);
                } else {
                    musicControl(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                }
                break;
            case 0x08:
                handleEventCompleted(cmdId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MusicControl.getInstance(HyApplication.getContext()).musicControl(MusicControl.NEXT);
                } else {
                    musicControl(KeyEvent.KEYCODE_MEDIA_NEXT);
                }
                break;
            case 0x09:
                handleEventCompleted(cmdId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MusicControl.getInstance(HyApplication.getContext()).musicControl(MusicControl.PREVIOUS);
                } else {
                    musicControl(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                }
                break;
            case 0x0a:
                DeviceUtil.findPhone();
                break;
            case 0x0d:
            case 0x0e:
                handleEventCompleted(cmdId);
                // value[1], which is 0x0d or 0x0e here, is passed on as the raise or lower flag.
                volumeControl(value[1]);
                break;
            default:
                handleEventCompleted(cmdId);
                break;
        }
    }

    /**
     * 音乐控制
     */
    private void musicControl(int keycode) {
        // 避免同时上传音乐指令多样而导致去控制音乐多次，引起音乐不正常
        long currentTimeMillis = System.currentTimeMillis();
        // If the last accepted press was at 1000 ms, a press at 1400 ms is dropped and
        // lastClickTime stays 1000, so only the first press of a burst counts.
        if (currentTimeMillis - lastClickTime <= 500) {
            return;
        }
        lastClickTime = currentTimeMillis;
        // The MusicEvent and key code are passed in the order MusicControlEvent reads them, as
        // data[0] and data[1].
        doNextEventNow(WatchConstant.Cmd.MUSIC_CONTROL, MusicEvent.SYNC_MUSIC_STATE_CHANGE, keycode);
    }

    /**
     * 音量控制
     */
    private void volumeControl(int flag) {
        doNextEventNow(WatchConstant.Cmd.MUSIC_CONTROL, MusicEvent.SYNC_MUSIC_VOLUME_CHANGE, flag);
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
