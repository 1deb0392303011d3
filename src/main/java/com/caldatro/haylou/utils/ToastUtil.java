/*
 * Shows short messages in two ways. Static helpers build toasts on the application context
 * HyApplication.mApp. They either inflate a custom layout centred on screen, or use a standard
 * text toast with centre gravity. showShortToast posts to the main looper so it can be called from
 * other threads. The instance side wraps one Toast: content is set with Short, Long or Indefinite,
 * optionally styled or extended with addView, then displayed centred by show(). showTipDialog
 * shows a TipDialog fragment instead of a toast.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.view.dialog.TipDialog;

public class ToastUtil {

    public static void showToast(String message) {
        // Uses the custom-layout toast built by showTosat.
        showTosat(HyApplication.mApp, message);
    }


    public static void showShortToast(final String message) {
        // A handler on the main looper moves the toast onto the UI thread, whichever thread calls
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showTosat(HyApplication.mApp, message);
            }
        });
    }


    public static void showToast(int msgId) {
        // Resolves the resource id to a string first, so the custom layout can show it.
        showTosat(HyApplication.mApp, HyApplication.mApp.getResources().getString(msgId));
    }

    public static void showTosat(Context context, String message) {
        Toast toast;
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated without a parent; the layout must contain a TextView with id tv_msg, or setText
        // fails on a null view.
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.layout_toast_view, null);
        TextView msg = toastLayout.findViewById(R.id.tv_msg);
        msg.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void show(String msg) {
        Toast toast = null;
        Context context = HyApplication.mApp;
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Places the toast one sixth of the screen height above the bottom, e.g. 1920 px tall
        // gives a 320 px offset.
        int yOffset = point.y / 6;
        toast.setGravity(Gravity.BOTTOM, 0, yOffset);
        toast.show();
    }


    public static void showToastOnCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastOnCenter(String msg) {
        showToastOnCenter(HyApplication.mApp, msg);
    }

    public static void showToastOnCenter(int msgId) {
        // The resource id goes straight to makeText, which resolves it.
        Toast toast = Toast.makeText(HyApplication.mApp, msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastOnCenterLong(int msgId) {
        Toast toast = Toast.makeText(HyApplication.mApp, msgId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Instance state: toast is created by the three-argument constructor or by Short, Long or
     * Indefinite. addView, setToastColor, setToastBackground and show all use it, so one of those
     * must run first.
     */
    private Toast toast;
    private LinearLayout toastView;


    public ToastUtil() {
    }

    public ToastUtil(Context context, View view, int duration) {
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
    }

    public ToastUtil addView(View view, int index) {
        // The toast's view must be a LinearLayout, otherwise the cast throws; toastView is kept so
        // the reuse check below can count its children.
        toastView = (LinearLayout) toast.getView();
        toastView.addView(view, index);
        return this;
    }

    public ToastUtil setToastColor(int messageColor, int bgcolor) {
        View view = toast.getView();
        if (view != null) {
            // Expects the standard text view id used by makeText toasts; if the view lacks it,
            // message is null and the next line throws.
            TextView message = view.findViewById(android.R.id.message);
            message.setBackgroundColor(bgcolor);
            message.setTextColor(messageColor);
        }
        return this;
    }


    public ToastUtil setToastBackground(int messageColor, int bgcolor) {
        View view = toast.getView();
        if (view != null) {
            TextView message = view.findViewById(android.R.id.message);
            // Here bgcolor is treated as a drawable or colour resource id, whereas setToastColor
            // treats it as a colour value.
            message.setBackgroundResource(bgcolor);
            message.setTextColor(messageColor);
        }
        return this;
    }

    public ToastUtil Short(Context context, CharSequence text) {
        // A new toast is made when none exists or when addView has added extra children. Otherwise
        // text and duration are updated in place; setText only works on toasts that makeText
        // created.
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            // Resetting toastView limits the child-count check to views added after this rebuild.
            toastView = null;
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }


    public ToastUtil Short(Context context, int resId) {
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toastView = null;
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }


    public ToastUtil Long(Context context, CharSequence text) {
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toastView = null;
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }


    public ToastUtil Long(Context context, int resId) {
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toastView = null;
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }


    /**
     * Duration is passed through as given.
     */
    public ToastUtil Indefinite(Context context, CharSequence text, int duration) {
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, text, duration);
            toastView = null;
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return this;
    }


    public ToastUtil Indefinite(Context context, int resId, int duration) {
        if (toast == null || (toastView != null && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, resId, duration);
            toastView = null;
        } else {
            toast.setText(resId);
            toast.setDuration(duration);
        }
        return this;
    }


    public ToastUtil show() {
        // Always recentres, overriding any gravity set earlier.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return this;
    }

    public Toast getToast() {
        return this.toast;
    }


    public static void showTipDialog(BaseFunActivity activity, String msg, boolean isSuccess) {
        // isSuccess decides whether the dialog closes itself; margin 12, no bottom placement and
        // animation style 0 are fixed here.
        TipDialog.newInstance()
                .setMsg(msg)
                .setAutoDismiss(isSuccess)
                .setMargin(12)
                .setShowBottom(false)
                .setAnimStyle(0)
                .show(activity.getSupportFragmentManager());
    }

}
