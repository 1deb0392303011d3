/*
 * Static helpers that check or request Android runtime permissions, special permissions and system
 * settings for location, Bluetooth, step counting, overlay windows, calls, camera and notification
 * listening. Check methods read the current state through ContextCompat, AppOpsManager or Settings
 * and return a boolean or an array of permission names still missing. Request methods pass
 * permission arrays to BaseFunActivity.requestRunTimePermission, and results come back only
 * through a PermissionListener. When a setting is off, some methods show a ConfirmDialog whose
 * submit button opens the matching system settings screen, so the outcome reaches the activity
 * later through onActivityResult or a later recheck.
 */
package com.caldatro.haylou.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.service.MsgNotifyService;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();
    /**
     * Coarse and fine location are requested together by checkLocationAuthorize;
     * hasBackgroundLocationPermission builds its own local array of the same name instead.
     */
    private static String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Returns true when either the GPS or the network provider is enabled. Otherwise it shows a
     * dialog offering the location settings screen and returns false at once, without waiting for
     * the user. A null activity or fragment manager returns false with no dialog.
     */
    public static boolean checkLocationOpen(Activity activity, FragmentManager fragmentManager) {
        if (activity == null) return false;
        if (fragmentManager == null) return false;

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            ConfirmDialog.newInstance().setMessage(R.string.open_location)
                    .setSubmitText(R.string.open)
                    .setSubmitOnclickListener(() -> {
                        // Request code 1 lets the activity's onActivityResult recognise the return
                        // from location settings, where the caller can check again.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                1);
                    }).show(fragmentManager);
            return false;
        }
    }

    //检测扫描和连接权限是否打开,sdk31以上
    public static boolean hasBleScanConnectPermission(Context context) {
        // Below Android 12 the scan and connect permissions are not runtime permissions, so the
        // method returns true. On 12 and up both must be granted, and the first one missing
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[2];
            permissions[0] = Manifest.permission.BLUETOOTH_SCAN;
            permissions[1] = Manifest.permission.BLUETOOTH_CONNECT;
            for (int i = 0; i < 2; i++) {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks for coarse and fine location in one request; the result is delivered only through the
     * listener.
     */
    public static void checkLocationAuthorize(BaseFunActivity activity, PermissionListener listener) {
        activity.requestRunTimePermission(permissions, listener);
    }

    public static void requestStepPermission(BaseFunActivity activity, PermissionListener listener) {
        // Activity recognition is a runtime permission only from Android 10. On older versions the
        // no-argument onGranted is called synchronously and nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listener.onGranted();
            return;
        }
        // The wrapper forwards each of the three callbacks unchanged to the caller's listener.
        activity.requestRunTimePermission(new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        listener.onGranted();
                    }

                    @Override
                    public void onGranted(List<String> grantedPermission) {
                        listener.onGranted(grantedPermission);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        listener.onDenied(deniedPermission);
                    }
                });
    }

    /**
     * On Android 6 and up, a missing overlay permission shows a dialog whose submit opens this
     * package's overlay settings with request code 10. Below 6, checkFloatWindowPermission
     * decides, and a vendor permission editor is opened instead. Nothing happens when the
     * permission is held, and there is no return value, so callers must check again afterwards.
     */
    public static void checkFloatPermission(final Activity activity, final FragmentManager fragmentManager) {
        if (activity == null || fragmentManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                ConfirmDialog.newInstance().setMessage(R.string.headset_dialog_tip).
                        setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                            @Override
                            public void onSubmit() {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, 10);
                            }
                        }).show(fragmentManager);
            }
        } else {
            //低于6.0
            if (!checkFloatWindowPermission(activity)) {
                ConfirmDialog.newInstance().setMessage(R.string.headset_dialog_tip).
                        setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                            @Override
                            public void onSubmit() {
                                // The vendor editor activity may not exist on the device, so any
                                // exception from starting it is caught and only printed.
                                try {
                                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                    intent.putExtra("extra_pkgname", activity.getPackageName());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show(fragmentManager);
            }
        }
    }

    /**
     * Returns true for every phone model but one, compared in lower case against the model string.
     * For that model on API 19 and up, the app-op check decides.
     */
    private static boolean checkFloatWindowPermission(Context context) {
        final String phoneModel = DeviceUtil.getPhoneModel();
        if (!phoneModel.toLowerCase().equals("xiaomi")) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24);//AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        }
        return true;
    }

    /**
     * 通过反射的方法，来获取特殊权限的授权结果
     */
    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> spClz = AppOpsManager.class;
                // The checkOp(int, int, String) method is looked up by reflection, and the mode it
                // returns is compared to MODE_ALLOWED. Any other mode, such as MODE_IGNORED or
                // MODE_ERRORED, counts as not granted.
                Method method = spClz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return property == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // A reflection or invocation failure is logged and falls through to return false,
                // treating the permission as not granted.
                LogUtil.e(TAG, Log.getStackTraceString(e));
            }
        } else {
            // Before API 19 the op cannot be queried, so the method logs and returns false.
            Log.e(TAG, "Below API 19 cannot invoke!");
        }
        return false;
    }

    /**
     * Returns true only when Google Play services reports SUCCESS; any other status returns false.
     * For a user-resolvable status it only logs the code, and it skips even that when the activity
     * is a DeviceDetailActivity.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (!(activity instanceof DeviceDetailActivity) && googleApiAvailability.isUserResolvableError(status)) {
                LogUtil.d("google dialog", "isGooglePlayServicesAvailable %d", new Object[]{status});
            }
            return false;
        }
        return true;
    }

    /**
     * 检测拨打电话权限
     */
    public static boolean hasGrantedCallPermission() {
        // Below Android 6 permissions are granted at install, so the result is true. Otherwise it
        // reflects the CALL_PHONE grant for the context held by ContextHolder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(ContextHolder.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean hasGrantedCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both the runtime grant and the camera app-op must allow access, and if either fails the
        // result is false. noteProxyOp also records this use of the op for the package.
        Context context = ContextHolder.getContext();
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int noteProxyOp = AppOpsManagerCompat.noteProxyOp(context, AppOpsManagerCompat.permissionToOp(Manifest.permission.CAMERA), context.getPackageName());
        return noteProxyOp == AppOpsManagerCompat.MODE_ALLOWED && permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the permissions still to request, or null when none is missing. On exactly Android
     * 10, background location is checked with coarse and fine, and all three are returned if any
     * is denied. Above 10, background location is returned alone once both foreground ones are
     * granted. For example, on Android 12 with coarse denied, the two-element foreground array is
     * returned. With both granted but background denied, a one-element background array is
     * returned.
     */
    public static String[] hasBackgroundLocationPermission(Context context) {

        String[] permissions;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        } else {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                permissions = new String[]{
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };
            } else {
                permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };
            }
        }

        // The loop stops at the first denied permission. A single denial returns the whole array,
        // not only the missing entries.
        boolean isOk = true;
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                isOk = false;
                break;
            }
        }

        if (isOk) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return permissions;
        }
    }

    /**
     * android 11 需要单独申请后台定位权限
     */
    public static boolean hasBackgroundLocationApi30(Context context) {
        // Below API 30 the method returns true without checking, so callers can gate on this
        // result alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }

        int grantResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前应用是否具有通知栏监听权限,监听应用是否开启了通知栏权限
     */
    public static boolean isNotificationListenersEnabled(Context context) {
        String pkgName = context.getPackageName();
        // The secure setting lists enabled listeners as flattened component names joined by
        // colons, for example "a.pkg/a.pkg.Svc:b.pkg/b.pkg.Other". Each name is parsed back into a
        // ComponentName, and a null or empty setting returns false.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName componentName = ComponentName.unflattenFromString(names[i]);
                // Entries that fail to parse are skipped. A match needs both this package and
                // MsgNotifyService's class name, so another listener from the same package does
                // not count.
                if (componentName != null) {

                    if (TextUtils.equals(pkgName, componentName.getPackageName())&&
                            TextUtils.equals(MsgNotifyService.class.getName(), componentName.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
