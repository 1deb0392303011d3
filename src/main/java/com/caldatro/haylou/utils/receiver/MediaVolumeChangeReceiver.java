/*
 * Turns system volume-change broadcasts into callbacks for the music stream only, passing each
 * listener the previous volume, the new volume and the stream maximum. The constructor reads the
 * current volume as the starting previous value. registerReceiver must be called before any
 * callback can arrive. Each handled broadcast then stores the new volume, so the next callback's
 * old volume equals this one's new volume.
 */
package com.caldatro.haylou.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaVolumeChangeReceiver extends BroadcastReceiver {
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * Volume seen at the last handled broadcast, or at construction; -1 if no AudioManager was
     * obtained.
     */
    private int mLastVolume;
    private List<MediaVolumeChangeListener> mediaVolumeChangeListeners = new ArrayList<>();
    public MediaVolumeChangeReceiver(Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mLastVolume = getCurrentMusicVolume();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                && (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC)) {
            LogUtil.d("MediaVolumeChangeReceiver","change ==============");
            int currentVolume = getCurrentMusicVolume();
            int maxMediaVolume = getMaxMusicVolume();
            callbackMediaVolumeChange(mLastVolume,currentVolume,maxMediaVolume);
            mLastVolume = currentVolume;
        }
    }
    private void callbackMediaVolumeChange(int oldVolume,int currentVolume,int maxVolume){
        if(mediaVolumeChangeListeners == null){
            return;
        }
        for (MediaVolumeChangeListener listener :mediaVolumeChangeListeners){
            listener.onChange(oldVolume,currentVolume,maxVolume);
        }
    }
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(this, filter);
    }

    public void unRegisterReceiver() {
        mContext.unregisterReceiver(this);
    }

    public int getCurrentMusicVolume() {
        return null != mAudioManager ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxMusicVolume() {
        return null != mAudioManager ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC): 15;
    }

    /**
     * Null listeners are dropped; the same listener added twice is called twice per change.
     */
    public void addMediaVolumeChangeListener(MediaVolumeChangeListener listener){
        if(listener != null){
            mediaVolumeChangeListeners.add(listener);
        }
    }
    public interface MediaVolumeChangeListener {
        void onChange(int oldVolume,int newVolume,int maxVolume);
    }
}
