/*
 * Sends the phone's system language to the watch as a one-byte code and finishes the event once
 * the write succeeds. doEvent builds a three-byte command whose last byte comes from
 * getLanguageCode. That method reads the system locale through MultiLanguage and looks it up in
 * the static languageCodes table, and onWriteSuccess then reports completion with cmdId.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.github.jokar.multilanguages.library.MultiLanguage;
import com.caldatro.haylou.app.HyApplication;

import java.util.HashMap;
import java.util.Map;

public class SetWatchLanguageEvent extends YoucyCmdEvent {
    private static final String TAG = SetWatchLanguageEvent.class.getSimpleName();
    /**
     * Keys are either a bare language or language_COUNTRY, and several keys share one code: zh and
     * zh_CN both give 1, while zh_TW and zh_HK give 0x17. The table is filled once in the static
     * block and only read afterwards.
     */
    private static final Map<String, Integer> languageCodes;
    static {
        languageCodes = new HashMap<String, Integer>(){
            {
                put("zh", 1);
                put("zh_CN", 1);
                put("en", 2);
                put("ko", 3);
                put("ko_KR", 3);
                put("ja_JP", 4);
                put("de", 5);
                put("de_AT", 5);
                put("de_LI", 5);
                put("de_CH", 5);
                put("es", 6);
                put("fr", 7);
                put("fr_BE", 7);
                put("fr_CA", 7);
                put("fr_FR", 7);
                put("fr_CH", 7);
                put("it", 8);
                put("it_IT", 8);
                put("it_CH", 8);
                put("pt", 9);
                put("pt_PT", 9);
                put("ar_EG", 0xa);
                put("ar_IL", 0xa);
                put("in", 0xb);
                put("in_ID", 0xb);
                put("hi_IN", 0xc);
                put("pl", 0xd);
                put("pl_PL", 0xd);
                put("ru", 0xe);
                put("ru_RU", 0xe);
                put("nl", 0xf);
                put("nl_BE", 0xf);
                put("nl_NL", 0xf);
                put("tr", 0x10);
                put("tr_TR", 0x10);
                put("bn", 0x11);
                put("bn_BD", 0x11);
                put("bn_IN", 0x11);
                put("ur_PK", 0x12);
                put("jv", 0x13);
                put("pa", 0x14);
                put("pa_IN", 0x14);
                put("th_TH", 0x15);
                put("cs_CZ", 0x16);
                put("zh_TW", 0x17);
                put("zh_HK", 0x17);
                put("be", 0x1c);
                put("be_BY", 0x1c);
            }
        };
    }

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // The code is cast to byte, and every value in the table is at most 0x1c, so it passes
        // unchanged.
        writeBleCmd(new byte[]{0x25, (byte) 0xAB, (byte) getLanguageCode()});
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        super.onWriteSuccess(value);
        handleEventCompleted(cmdId);
    }

    /**
     * Tries the full locale key first, then the bare language, then falls back to 2, the code the
     * table gives en. For example, de_DE is not a key, so it falls back to de and returns 5. An
     * empty country gives a key such as en_, which misses and falls back the same way. ja_JP
     * returns 4, but ja with any other country returns 2 because bare ja is absent.
     */
    private int getLanguageCode() {
        String language = MultiLanguage.getSystemLocal(HyApplication.mApp).getLanguage();
        if (TextUtils.isEmpty(language)) {
            return 2;
        }
        String country = MultiLanguage.getSystemLocal(HyApplication.mApp).getCountry();
        String localeKey = language + "_" + country;
        if (languageCodes.containsKey(localeKey)) {
            return languageCodes.get(localeKey);
        }
        if (languageCodes.containsKey(language)) {
            return languageCodes.get(language);
        }
        return 2;
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
