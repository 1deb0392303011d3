/*
 * Declares a speech output contract: speak given text, or stop speaking.
 */
package com.caldatro.haylou.net;

public interface TTS {
    /**
     * 语音播放
     *
     * @param text
     */
    void playText(String text);

    void stopSpeak();
}
