// Stand-in for the HMS core failure the user can resolve (com.huawei.hms.common.ResolvableApiException).
// The resolution it offers is the platform screen that the intent it holds opens, started for a result.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    private final Intent resolution;

    public ResolvableApiException(int statusCode, String message, Intent resolution) {
        super(statusCode, message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        try {
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
