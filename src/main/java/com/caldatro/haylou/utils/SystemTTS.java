/*
 * Wraps the platform TextToSpeech engine as one lazily created, process-wide instance. The
 * constructor starts the engine, which reports back asynchronously through onInit. There the
 * default locale is tried, then English, and supportTTS records whether either worked; only then
 * are pitch, rate and listeners set. playText checks a saved on/off preference, stops any current
 * speech and speaks the new text. Progress callbacks forward completion or error to the single
 * ISpeechComplete set through setSpeechComplete. destroy shuts the engine down and clears the
 * shared instance, so the next getInstance builds a fresh one.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Locale;

/**
 * 系统自带的文字转语音
 */
public class SystemTTS implements TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Shared instance, reset to null by destroy so it can be rebuilt.
     */
    private static SystemTTS mSystemTTS;
    private TextToSpeech mTextToSpeech;
    private Context mContext;
    /**
     * Stays false until onInit runs, so isSupportTTS reads false right after construction even if
     * the engine later starts fine.
     */
    private boolean supportTTS;

    /**
     * Double-checked creation: only the first caller's context is used (as its application
     * context), and contexts passed on later calls are ignored.
     */
    public static SystemTTS getInstance(Context context) {
        if (mSystemTTS == null) {
            synchronized (SystemTTS.class) {
                if (mSystemTTS == null) {
                    mSystemTTS = new SystemTTS(context);
                }
            }
        }
        return mSystemTTS;
    }

    private SystemTTS(Context context) {
        try {
            mContext = context.getApplicationContext();
            // The engine binds asynchronously; onInit runs later, and speak calls made before then
            // depend on the engine's own handling.
            mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    try {
                        if (status == TextToSpeech.SUCCESS) {
                            Locale locale = Locale.getDefault();
                            int result = mTextToSpeech.setLanguage(locale);
                            // Set optimistically and cleared below when neither the default locale
                            // nor English is available.
                            supportTTS = true;
                            // Any result other than the two "available" codes, e.g.
                            // LANG_MISSING_DATA or LANG_NOT_SUPPORTED, triggers the English
                            // fallback.
                            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                                result = mTextToSpeech.setLanguage(Locale.ENGLISH);
                                if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                                    supportTTS = false;
                                }
                            }
                            if (!supportTTS) {
                                return;
                            }
                            mTextToSpeech.setPitch(1.0f);// 设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
                            mTextToSpeech.setSpeechRate(1.0f); //设置速率
                            // Registers both the older completion listener (this class) and the
                            // progress listener; only the progress listener forwards events.
                            mTextToSpeech.setOnUtteranceCompletedListener(SystemTTS.this);
                            mTextToSpeech.setOnUtteranceProgressListener(new TTSUtteranceListener());
                        } else {
                            supportTTS = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        supportTTS = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            supportTTS = false;
        }
    }

    public void playText(String text) {
        try {
            // Speech is on unless "tts_is_on" has been saved as false; supportTTS is not consulted
            // here.
            boolean isOpen = SpUtil.getBoolean("tts_is_on", true);
            if (!isOpen) {
                return;
            }
            if (mTextToSpeech != null) {
                stopSpeak();
                // QUEUE_FLUSH drops anything still queued, and every call uses the same utterance
                // id, so callbacks cannot tell one playText call from another.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopSpeak() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
            // Clearing the singleton lets getInstance create a new engine after shutdown.
            mSystemTTS = null;
        }
    }


    /**
     * systemTTS监听
     */
    private class TTSUtteranceListener extends UtteranceProgressListener {

        // 播放开始
        @Override
        public void onStart(String utteranceId) {

        }

        // 语音播放完成
        @Override
        public void onDone(String utteranceId) {
            // A null listener means completion is silently dropped.
            if (mISpeechComplete != null) {
                mISpeechComplete.speechComplete();
            }
        }

        // 语音播放错误
        @Override
        public void onError(String utteranceId) {
            if (mISpeechComplete != null) {
                mISpeechComplete.speechError();
            }
        }
    }


    /**
     * Required by the implemented interface but does nothing; completion is handled in
     * TTSUtteranceListener.onDone.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId) {

    }

    /**
     * Holds one listener only; each setSpeechComplete call replaces the previous one.
     */
    private ISpeechComplete mISpeechComplete;

    /**
     * TTS播放完成回调
     */
    public interface ISpeechComplete {
        /**
         * 语音播放完成
         */
        void speechComplete();

        /**
         * 语音播放错误
         */
        void speechError();
    }

    public void setSpeechComplete(ISpeechComplete speechComplete) {
        mISpeechComplete = speechComplete;
    }

    public boolean isSupportTTS() {
        return supportTTS;
    }
}
