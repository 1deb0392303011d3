/*
 * Ends the current phone call through TelecomManager and reports whether it did.
 */
package com.caldatro.haylou.utils;

import android.util.Log;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

/**
 * 挂断电话 (needs the ANSWER_PHONE_CALLS permission)
 */
public class HangUpTelephonyUtil {

    @SuppressLint("MissingPermission")
    public static boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            // Without the permission, endCall throws SecurityException, which is caught below; a
            // missing service or a refused end also gives false.
            return telecomManager != null && telecomManager.endCall();
        } catch (SecurityException e) {
            Log.d("HangUpTelephonyUtil", "endCall not permitted: " + e.getMessage());
            return false;
        }
    }
}
