/*
 * Keeps music play state and volume in step between the phone and the watch. doEvent dispatches on
 * a MusicEvent in data[0]: two cases push the phone's play state or volume to the watch, and two
 * apply a watch request to the phone's audio and report back. Every watch message starts with
 * 0x12, followed by a sub-command and a value, and volumes are sent as a percentage of the music
 * stream maximum. The constructor registers the instance for phone volume changes, so volume
 * changes on the phone also reach the watch. onWriteSuccess completes the event after a write.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.watch.common.MusicEvent;
import com.caldatro.haylou.utils.receiver.MediaVolumeChangeReceiver;

public class MusicControlEvent extends YoucyCmdEvent implements MediaVolumeChangeReceiver.MediaVolumeChangeListener {
    private static final String TAG = MusicControlEvent.class.getSimpleName();

    public MusicControlEvent() {
        // Registering in the constructor means volume callbacks can arrive as soon as an instance
        // exists, before any doEvent call.
        HyApplication.getInstance().addMediaVolumeChangeListener(this);
    }

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        if (null == data || data.length < 1) {
            handleEventError(cmdId, new Throwable("params is illegalArgument"));
            return;
        }
        try {
            // If data[0] is not a MusicEvent, the cast throws and the outer catch reports an
            // argument error.
            MusicEvent musicEvent = (MusicEvent) data[0];
            switch (musicEvent) {
                case INIT_MUSIC_STATE:
                    boolean isActive = false;
                    try {
                        // The play state is expected as a boolean inside an Object[] in data[1];
                        // if it is missing or of another type, the current state is read from
                        // AudioManager instead.
                        Object[] args = (Object[]) data[1];
                        isActive = (boolean) args[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                        AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
                        isActive = audioManager.isMusicActive();
                    }
                    sendMusicPlayState(isActive);
                    break;
                case INIT_MUSIC_VOLUME:
                    sendMusicVolumeValue();
                    break;
                case SYNC_MUSIC_STATE_CHANGE:
                    syncWatchMusicStateChange();
                    break;
                case SYNC_MUSIC_VOLUME_CHANGE:
                    syncWatchMusicVolumeChange();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("params is illegalArgument"));
        }
    }

    /**
     * 外部的音量改变回调
     *
     * @param preVolume
     * @param curVolume
     * @param maxVolume
     */
    @Override
    public void onChange(int preVolume, int curVolume, int maxVolume) {
        // 0x0d marks a raise and 0x0e a lower, the same flags syncWatchMusicVolumeChange handles;
        // equal volumes count as a lower. With curVolume 7 and maxVolume 15, the percent is 700 /
        // 15 = 46.
        int cmd = curVolume > preVolume ? 0x0d : 0x0e;
        byte percent = (byte) (curVolume * 100 / maxVolume);
        writeBleCmd(new byte[]{0x12, (byte) cmd, percent}, 3000);
    }

    /**
     * 设置手表上音乐播放状态
     *
     * @param isActive
     */
    public void sendMusicPlayState(boolean isActive) {
        byte playState = (byte) (!isActive ? 0x02 : 0x01);// 0x01：音乐播放 0x02：音乐暂停
        writeBleCmd(new byte[]{0x12, 0x0c, playState}, 2000);
    }

    /**
     * 返回手表音量的当前状态值
     */
    private void sendMusicVolumeValue() {
        AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Integer division truncates the percentage, and the largest value, 100, still fits in
            // a signed byte.
            byte percent = (byte) (curVolume *100/maxVolume);//将当前音量转为百分比
            writeBleCmd(new byte[]{0x12, 0x0d, percent}, 2000);
        } else {
            handleEventError(cmdId, new Throwable("audioManager is null"));
        }
    }

    /**
     * 同步手表发来的音乐播放状态变化
     */
    private void syncWatchMusicStateChange() {
        // data[1] must hold the media key code as an Integer.
        if (null == data || data.length != 2) {
            handleEventError(cmdId, new Throwable("syncWatchMusicStateChange params is illegalArgument"));
            return;
        }
        try {
            int musicKey = (int) data[1];
            AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
            // A down event followed by an up event makes one full key press for the active media
            // session.
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, musicKey));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, musicKey));
            // 低于 Android O 时回传播放状态给手表
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (musicKey == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // For play/pause, the state sent is the opposite of the state read at this
                    // moment; any other key is reported as playing.
                    boolean isActive = !audioManager.isMusicActive();
                    sendMusicPlayState(isActive);
                } else {
                    sendMusicPlayState(true);
                }
            } else {
                // On Android O and above nothing is written, so the event is completed here rather
                // than in onWriteSuccess.
                handleEventCompleted(cmdId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("syncWatchMusicStateChange params is illegalArgument"));
        }

    }

    /**
     * 同步手表发来的音乐音量大小
     */
    private void syncWatchMusicVolumeChange() {
        try {
            if (null == data || data.length != 2) {
                handleEventError(cmdId, new Throwable("syncWatchMusicVolumeChange params is illegalArgument"));
                return;
            }
            int flag = (int) data[1];
            AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // count predicts the volume after the adjustment instead of rereading it, clamped to
            // 0..maxVolume: at 15 of 15, a raise gives 16, which is clamped to 15 and sent as 100.
            int count = curVolume;
            if (flag == 0x0d) {
                count += 1;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                count -= 1;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            if (count < 0)
                count = 0;
            if (count > maxVolume)
                count = maxVolume;
            byte percent = (byte) (count * 100/maxVolume);
            // The watch's own flag is echoed back together with the new percentage.
            writeBleCmd(new byte[]{0x12, (byte) flag, percent}, 2000);
        } catch (Exception e) {
            e.printStackTrace();
            handleEventError(cmdId, new Throwable("syncWatchMusicVolumeChange params is illegalArgument"));
        }
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        super.onWriteSuccess(value);
        // Every successful write finishes the current command.
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

}
