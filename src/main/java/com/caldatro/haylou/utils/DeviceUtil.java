/*
 * Static device helpers: dp-to-pixel conversion and text measuring, screen size, showing the soft
 * keyboard, ringing and vibrating to find the phone, ending the app, and listing installed or
 * launcher apps as AppInfo. Methods without a Context argument take one from ContextHolder, so
 * ContextHolder.init must have run first. exitApp has ActivityManager finish its tracked
 * activities and clear its stack before the process is killed.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Process;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caldatro.haylou.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    /**
     * @return the dp value in pixels at the display's density, rounded
     */
    public static int dip2px(float dp) {
        float density = ContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 10.3 dp at density 2.75 is 28.325 and gives 28,
        // and -10.3 dp gives -28.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * @return width and height of the screen in pixels
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * @return width and height of the text drawn with the paint
     */
    public static int[] getTextWh(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // These are the tight bounds of the drawn glyphs, which can differ from the advance width
        // that measureText gives.
        return new int[]{rect.width(), rect.height()};
    }

    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED lets the view take the size it wants; read getMeasuredWidth and
        // getMeasuredHeight after this call.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void showSoftKeyBoard(EditText editText) {
        // The view must be focusable in touch mode, or requestFocus fails on a touch screen.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, and the system may decline it.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Closes every activity and ends the process.
     */
    public static void exitApp(Context context) {
        ActivityManager.getAppManager().finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    /**
     * 查找手机: rings the default ringtone and vibrates.
     */
    public static void findPhone() {
        Context context = ContextHolder.getContext();
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) ringtone.play();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Waveform: no delay, then three 800 ms buzzes with 400 ms gaps; repeat index -1 plays
            // it once.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 400, 800, 400, 800}, -1));
        }
    }

    /**
     * @return the apps that show in the launcher
     */
    public static List<AppInfo> getAllLauncherApps() {
        PackageManager pm = ContextHolder.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            AppInfo app = toAppInfo(pm, info.activityInfo.applicationInfo);
            // contains relies on AppInfo.equals to drop an app that has several launcher
            // activities.
            if (!apps.contains(app)) apps.add(app);
        }
        return apps;
    }

    /**
     * @param type 0 all installed apps, 1 only those the user installed, 2 only system apps
     */
    public static List<AppInfo> getInstalledApps(int type) {
        PackageManager pm = ContextHolder.getContext().getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // type 1 skips system apps and type 2 skips user apps; any other value keeps all of
            // them.
            if (type == 1 && system || type == 2 && !system) continue;
            apps.add(toAppInfo(pm, info));
        }
        return apps;
    }

    /**
     * @return the installed app of the package, or null
     */
    public static AppInfo getAppInfoByPackageName(String packageName) {
        PackageManager pm = ContextHolder.getContext().getPackageManager();
        try {
            return toAppInfo(pm, pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static AppInfo toAppInfo(PackageManager pm, ApplicationInfo info) {
        return new AppInfo(info.packageName, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info));
    }
}
