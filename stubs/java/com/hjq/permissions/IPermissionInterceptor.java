// Stand-in for XXPermissions (com.hjq.permissions): the hooks around a request. By default a request is
// sent to the framework and its outcome handed on to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }
}
