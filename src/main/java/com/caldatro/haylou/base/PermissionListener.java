package com.caldatro.haylou.base;

import java.util.List;

/**
 * Answer to a runtime-permission request (IBaseFun.requestRunTimePermission): onGranted() when every
 * permission is granted; otherwise onDenied with the refused ones, then onGranted with the granted ones.
 */
public interface PermissionListener {

    void onGranted();

    void onGranted(List<String> grantedPermission);

    void onDenied(List<String> deniedPermission);
}
