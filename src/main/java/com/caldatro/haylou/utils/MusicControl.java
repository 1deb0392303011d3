/*
 * One application-wide instance follows the first active media session and registers a callback on
 * it, so each playback or metadata change is pushed to the watch through synMusicInfo.
 * initMediaController must run after the notification listener is enabled, because reading
 * sessions needs it; a session-change listener then rebinds to the new top session. Watch commands
 * go to musicControl, which uses the session's transport controls or, with no session, media key
 * events. removeMediaController undoes the registration and clears isInit, so init can run again.
 */
package com.caldatro.haylou.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.MsgNotifyService;
import com.caldatro.haylou.service.watch.WatchComService;

import java.util.List;

/**
 * 手机音乐控制: follows the active media session (readable while the notification listener
 * MsgNotifyService is enabled), tells the watch what plays, and carries out the watch's play,
 * pause, next and previous.
 */
public class MusicControl {
    /**
     * Command codes as the watch sends them to musicControl.
     */
    public static final int PLAY = 6;
    public static final int PAUSE = 7;
    public static final int NEXT = 8;
    public static final int PREVIOUS = 9;
    /**
     * Built lazily under the class lock in getInstance; the first caller's context fixes the
     * application context for good.
     */
    private static MusicControl instance;
    private final Context context;
    private MediaController controller;
    /**
     * Stops initMediaController from registering the session listener twice; it is set only after
     * success.
     */
    private boolean isInit;

    /**
     * One callback object is reused across sessions, so unregisterCallback finds the one that was
     * registered.
     */
    private final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            synMusicInfo();
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            synMusicInfo();
        }
    };

    /**
     * The system calls this with the new session list whenever the active sessions change.
     */
    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = this::bindController;

    private MusicControl(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicControl getInstance(Context context) {
        if (instance == null) instance = new MusicControl(context);
        return instance;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void initMediaController() {
        // Returns when already set up, which also covers setInit(true) called from outside.
        if (isInit) return;
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName listener = new ComponentName(context, MsgNotifyService.class);
        try {
            bindController(manager.getActiveSessions(listener));
            manager.addOnActiveSessionsChangedListener(sessionsListener, listener);
            isInit = true;
        } catch (SecurityException e) {
            LogUtil.d("MusicControl", "notification listener not enabled: " + e.getMessage());
        }
    }

    public void removeMediaController() {
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        manager.removeOnActiveSessionsChangedListener(sessionsListener);
        if (controller != null) controller.unregisterCallback(callback);
        controller = null;
        isInit = false;
    }

    private void bindController(List<MediaController> controllers) {
        if (controller != null) controller.unregisterCallback(callback);
        // getActiveSessions lists sessions most important first, so index 0 is followed; an empty
        // or null list leaves no controller.
        controller = controllers == null || controllers.isEmpty() ? null : controllers.get(0);
        if (controller != null) controller.registerCallback(callback);
        // Syncs at once, so the watch also learns when the session goes away.
        synMusicInfo();
    }

    /**
     * Carries out a watch command: PLAY, PAUSE, NEXT or PREVIOUS.
     */
    public void musicControl(int code) {
        // Without a session the switch is skipped; with one, any code outside the four also falls
        // through to the key events.
        if (controller != null) {
            MediaController.TransportControls controls = controller.getTransportControls();
            switch (code) {
                case PLAY: controls.play(); return;
                case PAUSE: controls.pause(); return;
                case NEXT: controls.skipToNext(); return;
                case PREVIOUS: controls.skipToPrevious(); return;
            }
        }
        // Any code other than PLAY, PAUSE or NEXT maps to the previous key.
        int keyCode = code == PLAY ? KeyEvent.KEYCODE_MEDIA_PLAY : code == PAUSE ? KeyEvent.KEYCODE_MEDIA_PAUSE
                : code == NEXT ? KeyEvent.KEYCODE_MEDIA_NEXT : KeyEvent.KEYCODE_MEDIA_PREVIOUS;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A down event then an up event make one full key press for whichever player receives
        // media keys.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Sends the playing state and title of the followed session to the watch.
     */
    public void synMusicInfo() {
        WatchComService service = HyApplication.mApp.getWatchBleComService();
        // Nothing is sent until the watch link and its control helper exist.
        if (service == null || service.getControlHelper() == null) return;
        boolean playing;
        String title = "";
        if (controller != null) {
            PlaybackState state = controller.getPlaybackState();
            playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
            MediaMetadata metadata = controller.getMetadata();
            if (metadata != null && metadata.getString(MediaMetadata.METADATA_KEY_TITLE) != null) {
                title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            }
        } else {
            // Without a session, only a playing flag is known (whether any audio is playing), and
            // the title stays "".
            playing = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
        }
        service.getControlHelper().updateMusicState(playing, title);
    }
}
