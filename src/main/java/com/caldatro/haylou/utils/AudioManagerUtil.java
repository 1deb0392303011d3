/*
 * Watches the system's audio playback configurations and tells one listener when media playback
 * starts or stops. The constructor seeds the last known state from isMusicActive.
 * registerAudioPlaybackCallback builds a single callback once, on Android O and later, and
 * registers it. Each configuration change recomputes whether media is playing and calls the
 * listener only when that differs from the stored state. unregisterAudioPlaybackCallback removes
 * the same callback object.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.os.Build;

import java.util.List;

public class AudioManagerUtil {

    private final String TAG = "AudioManagerUtil--";

    private AudioManager audioManager;
    private Context context;

    private AudioManager.AudioPlaybackCallback playbackCallback;
    /**
     * Last reported media state, seeded at construction so the first callback fires only on a real
     * change; it is not updated while no listener is set.
     */
    private boolean lastMusicActive;

    public AudioManagerUtil(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        lastMusicActive = audioManager.isMusicActive();
    }

    public void registerAudioPlaybackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (playbackCallback == null) {
                // Created once and reused, so repeated registration passes the same object and
                // unregistering can find it.
                playbackCallback = new AudioManager.AudioPlaybackCallback() {

                    @Override
                    public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                        super.onPlaybackConfigChanged(configs);
                        LogUtil.d(TAG, "configs.size() = " + configs.size());
                        boolean isMusicActive = false;
                        if (configs.size() > 0) {
                            for (AudioPlaybackConfiguration config : configs) {
                                LogUtil.d(TAG, config.getAudioAttributes().toString());
                                // Any single config with music content or media usage counts as
                                // playing, and the loop stops at the first match; an empty list
                                // leaves the result false.
                                if (config.getAudioAttributes().getContentType() == AudioAttributes.CONTENT_TYPE_MUSIC
                                        || config.getAudioAttributes().getUsage() == AudioAttributes.USAGE_MEDIA) {
                                    isMusicActive = true;
                                    break;
                                }
                            }
                        }
                        // Example: stored false and a media stream appears, so the listener gets
                        // true and true is stored.
                        if (onPlayStateChangeListener != null && lastMusicActive != isMusicActive) {
                            onPlayStateChangeListener.onPlayStateChange(isMusicActive);
                            lastMusicActive = isMusicActive;
                        }
                    }
                };
            }
            audioManager.registerAudioPlaybackCallback(playbackCallback, null);
        }
    }

    public void unregisterAudioPlaybackCallback() {
        // Does nothing below Android O or if register was never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && playbackCallback != null) {
            audioManager.unregisterAudioPlaybackCallback(playbackCallback);
        }
    }

    private OnPlayStateChangeListener onPlayStateChangeListener;

    /**
     * Returns this so setup calls can be chained.
     */
    public AudioManagerUtil setOnPlayStateChangeListener(OnPlayStateChangeListener onPlayStateChangeListener) {
        this.onPlayStateChangeListener = onPlayStateChangeListener;
        return this;
    }

    public interface OnPlayStateChangeListener {

        void onPlayStateChange(boolean play);
    }
}
