/*
 * Uses the bound watch's address as both the preferences file name and the entry key for the last
 * update time. An empty address means no key, so nothing is saved.
 */
@file:JvmName("GpsAssistServiceKt")

package com.caldatro.haylou.service

import android.content.Context
import android.text.TextUtils
import com.caldatro.haylou.app.HyApplication

fun getRecordKey(): String {
    return HyApplication.mApp.watchBleComService?.boundedDevice?.address ?: ""
}

fun saveRecordTime() {
    val time = System.currentTimeMillis()
    val key = getRecordKey()
    if (TextUtils.isEmpty(key)) {
        return
    }
    HyApplication.mApp.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putLong(key, time)
        .commit()
}
