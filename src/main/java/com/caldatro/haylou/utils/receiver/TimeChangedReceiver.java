/*
 * For each broadcast delivered to it, pushes the phone's date to the watch through the control
 * helper, and does nothing when the watch service or its helper is absent.
 */
package com.caldatro.haylou.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.LogUtil;

public class TimeChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "TimeChangedReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "TimeChangedReceiver");
        if(HyApplication.mApp.getWatchBleComService() == null || HyApplication.mApp.getWatchBleComService().getControlHelper() == null){
            return;
        }
        // setDeviceDate takes no arguments, so nothing from the intent is passed on.
        HyApplication.mApp.getWatchBleComService().getControlHelper().setDeviceDate();
    }
}
