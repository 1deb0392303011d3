/*
 * Supplies shared activity plumbing: RxJava HTTP calls with uniform error, failure and session
 * handling, runtime permission requests, one loading dialog, notification-listener access checks
 * and string helpers. Both request methods subscribe on the io scheduler, deliver on the main
 * thread and record each Subscription so unsubscribe can cancel them together. A server-change
 * response wipes local data and returns to login; a token-invalid response clears the token and
 * starts refreshToken, which logs in again from stored credentials and stops after repeated
 * failures. The permission flow keeps one listener in mlistener between the request and the result
 * callback.
 */
package com.caldatro.haylou.base;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.CameraPermissionGrantedEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.HttpService;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.service.MsgNotifyService;
import com.caldatro.haylou.service.callback.OnBleStateChangListener;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.global.LogManager;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.ProgressBarDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BaseFunActivity extends AppCompatActivity implements IBaseFun, OnBleStateChangListener {
    private static final String TAG = "BaseFunActivity";
    /**
     * Collects each request's Subscription so unsubscribe can cancel them in one pass.
     */
    ArrayList<Subscription> subscriptions = new ArrayList<>();
    /**
     * Single loading dialog; it is nulled on dismiss and rebuilt on the next show.
     */
    ProgressBarDialog progressBarDialog;
    @Override
    public <T extends BaseResult> void requestHttp(Observable<T> observable, final HttpCallback<T> callback) {

        Subscription subscription = observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, (e.getMessage() + "   Throwable Name=" + e.getClass().getName()));
                // Only these three exception families get a toast; any other error is just logged.
                // The loading dialog is dismissed and callback.onError called in every case.
                if (e instanceof UnknownHostException) {
                    showToast(getString(R.string.unkonw_host_exception));
                } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                    showToast(getString(R.string.timeout_exception));
                } else if (e instanceof NetworkErrorException) {
                    showToast(getString(R.string.network_error));
                }
                e.printStackTrace();
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(final T t) {

                // Checked before isSuccess, so a server-change response never reaches the
                // callback; the dialog's single button clears the database, login and bound-device
                // data, finishes every tracked activity and opens login.
                if (t.isServerChange()) {
                    ConfirmDialog.newInstance().setMessageText(t.getMsg()).setOneButton(true).setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                        @Override
                        public void onSubmit() {
                            DBManager.getInstance().clearAllRecord();
                            SpUtil.clearLoginInfo();
                            SpUtil.clearBindDeviceInfo();
                            HyApplication.mApp.setUserInfo(null);
                            ActivityManager.getAppManager().finishAllActivity();
                            LoginActivity.startBy(BaseFunActivity.this);
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    // A failed response dismisses the dialog, toasts the server message and starts
                    // any token refresh before onFailed is called; success only forwards to onNext
                    // and leaves the loading dialog for the caller to dismiss.
                    if (!t.isSuccess()) {
                        dismissLoadingDialog();
                        showToast(t.getMsg());
                        if (t.isTokenInvalid()) {
                            // The token is cleared first, so hasLogin-style checks see the user as
                            // logged out while the refresh runs.
                            SpUtil.saveToken("");
                            Log.d("wl", "token失效");
                            refreshToken();
                        }
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    } else {
                        if (callback != null) {
                            callback.onNext(t);
                        }
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    @Override
    public <T extends BaseResult> void requestHttpNFC(Observable<T> observable, final HttpCallback<T> callback) {

        Subscription subscription = observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, (e.getMessage() + "   Throwable Name=" + e.getClass().getName()));
                if (e instanceof UnknownHostException) {
                    showToast(getString(R.string.unkonw_host_exception));
                } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                    showToast(getString(R.string.timeout_exception));
                } else if (e instanceof NetworkErrorException) {
                    showToast(getString(R.string.network_error));
                }
                e.printStackTrace();
                dismissLoadingDialog();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(final T t) {

                if (t.isServerChange()) {
                    ConfirmDialog.newInstance().setMessageText(t.getMsg()).setOneButton(true).setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                        @Override
                        public void onSubmit() {
                            DBManager.getInstance().clearAllRecord();
                            SpUtil.clearLoginInfo();
                            SpUtil.clearBindDeviceInfo();
                            HyApplication.mApp.setUserInfo(null);
                            ActivityManager.getAppManager().finishAllActivity();
                            LoginActivity.startBy(BaseFunActivity.this);
                        }
                    }).show(getSupportFragmentManager());
                } else {
                    if (!t.isSuccess()) {
                        dismissLoadingDialog();
                        if (t.isTokenInvalid()) {
                            SpUtil.saveToken("");
                            Log.d("wl", "token失效");
                            refreshToken();
                        }
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    } else {
                        if (callback != null) {
                            callback.onNext(t);
                        }
                    }
                }
            }
        });
        addSubscription(subscription);
    }

    private void openMainActivity() {
        MainActivity.startBy(this);
    }

    Subscription autoDisSubscription;
    @Override
    public HttpService buildHttpService() {
        // The two builders return separate services, one for the main API and one for NFC calls,
        // paired with requestHttp and requestHttpNFC.
        return RetrofitFactory.getHttpService();
    }

    @Override
    public HttpService buildNfcHttpService() {
        return RetrofitFactory.getNfcHttpService();
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);

    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    private PermissionListener mlistener;
    /**
     * requestRunTimePermission always uses request code 1, so this code reaches
     * onRequestPermissionsResult only from a request issued elsewhere with it.
     */
    protected final int REQUEST_CODE_CAMERA = 120;

    @Override
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        // Before API 23 permissions are granted at install time, so the listener is granted at
        // once and nothing is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        // Kept for onRequestPermissionsResult; a second request before the first returns replaces
        // it, so the earlier listener never hears its result.
        this.mlistener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Only ungranted permissions are requested: asking for CAMERA and RECORD_AUDIO while
        // CAMERA is held requests just RECORD_AUDIO. If none is missing the listener is granted at
        // once.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            if (listener == null) {
                return;
            }
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults, which the framework delivers when the request is
                // interrupted, leaves the listener uncalled.
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    List<String> grantedList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        // These two permissions do not exist below API 26, so there they count as
                        // granted whatever the result says.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (Manifest.permission.ANSWER_PHONE_CALLS.equals(permissions[i]) || Manifest.permission.READ_PHONE_NUMBERS.equals(permissions[i]))) {
                            grantedList.add(permissions[i]);
                            continue;
                        }
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permissions[i]);
                        } else {
                            grantedList.add(permissions[i]);
                        }
                    }
                    if (mlistener != null) {
                        // A full grant calls the no-argument onGranted; a partial one calls
                        // onDenied with the refused names, then onGranted with the accepted ones,
                        // e.g. A granted and B denied gives onDenied([B]) then onGranted([A]).
                        if (deniedList.isEmpty()) {
                            mlistener.onGranted();
                        } else {
                            mlistener.onDenied(deniedList);
                            mlistener.onGranted(grantedList);
                        }
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                // Only the first result is checked, which fits a request for the camera permission
                // alone.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new CameraPermissionGrantedEvent());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getStr(R.string.loading), -1, false);
    }

    @Override
    public void showLoadingDialog(String msg, int loadingResId, boolean autoDismiss) {
        // Any dialog already shown, and its auto-dismiss subscription, is torn down first, so this
        // field never points at two dialogs.
        dismissLoadingDialog();
        if (progressBarDialog == null) {
            progressBarDialog = new ProgressBarDialog();
        }
        // DialogFragment.show throws once the fragment manager has saved its state; the catch
        // keeps that from crashing the activity.
        try {
            progressBarDialog.setMsg(msg).setIcon(loadingResId).show(getSupportFragmentManager());
            if (autoDismiss) {
                // The subscription from RxHelper.timer is kept so dismissLoadingDialog can cancel
                // it if the dialog closes earlier.
                autoDisSubscription = RxHelper.timer(2 * 1000, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dismissLoadingDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            if (progressBarDialog != null) {
                // A showing dialog is dismissed normally, otherwise dismissAllowingStateLoss
                // removes it without the saved-state check; either way the field is nulled.
                if (progressBarDialog.getDialog() != null && progressBarDialog.getDialog().isShowing()) {
                    progressBarDialog.dismiss();
                    progressBarDialog = null;
                } else {
                    progressBarDialog.dismissAllowingStateLoss();
                    progressBarDialog = null;
                }
            }
            if (autoDisSubscription!=null&&!autoDisSubscription.isUnsubscribed()){
                autoDisSubscription.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unsubscribe() {
        // Cancels every still-active subscription; the list keeps its entries and
        // already-cancelled ones are skipped.
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    public String getStr(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Formats the resource string with args, e.g. a "%1$d steps" resource with 10 gives "10
     * steps".
     */
    public String getStr(int resId,Object ...args){
        return getResources().getString(resId,args);
    }
    public String getStrWithUnit(int resId, String unit) {
        // Joins the integer itself, not a resource lookup, with the unit: (5, "km") gives "5km",
        // and an empty or null unit gives "5".
        if (TextUtils.isEmpty(unit)) {
            return String.valueOf(resId);
        }
        return resId + unit;
    }

    public String getStrWithUnit(int resId, int unitresId) {

        // Both ids are resolved and shown as "label(unit)"; a zero id for either gives an empty
        // string, since 0 is never a valid resource id.
        if (resId == 0 || unitresId == 0) {
            return "";
        }
        return getStr(resId) + "(" + getStr(unitresId) + ")";

    }

    protected boolean checkNotifyPermission() {
        //检查通知监听权限
        if (isNotificationListenersEnabled()) {
            return true;
        } else {
            //去开启权限
            ConfirmDialog.newInstance().setMessage(R.string.notify_permission_tips).setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                @Override
                public void onSubmit() {
                    gotoNotificationAccessSetting();
                }
            }).show(getSupportFragmentManager());
            return false;
        }
    }

    protected boolean isNotificationListenersEnabled() {
        String pkgName = getPackageName();
        // The secure setting lists enabled listeners as flattened component names joined by
        // colons; each is parsed and must match both this package and the MsgNotifyService class
        // name.
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName()) && TextUtils.equals(MsgNotifyService.class.getName(), cn.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 进入通知设置
     *
     * @return true跳转成功
     */
    protected boolean gotoNotificationAccessSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {//普通情况下找不到的时候需要再特殊处理找一次
            // When the standard settings action has no handler, the settings app's notification
            // access screen is opened by explicit component; false is returned only when that also
            // fails.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts failed re-login attempts; reset to 0 only by a successful login response.
     */
    private int refreshTokenCount = 0;

    private void refreshToken() {
        // Refresh proceeds while the count is 0 to 3, so once four attempts have failed (count 4)
        // the token is just cleared and no request is made.
        if (refreshTokenCount > 3) {
            SpUtil.saveToken("");
            Log.d("wl", "token失败超过三次");
            return;
        }
        Map map = new HashMap();
        String type = SpUtil.getString("login_type", "phone");
        String account = SpUtil.getString("sp_account", "");
        String pwd = SpUtil.getString("sp_pwd", "");
        String countryCode = SpUtil.getString("sp_country_code", "");
        String credential = SpUtil.getString("sp_credential", "");
        // The login body follows the saved type: social types send area code and credential, email
        // sends address and password, phone sends number, country code and password, and any other
        // type sends an empty body.
        switch (type) {
            case "wechat":
            case "twitter":
            case "facebook":
            case "qq":
                map.put("areaCode", countryCode);
                map.put("credential", credential);
                map.put("loginType", type);
                break;
            case "email":
                map.put("email", SpUtil.getString("sp_account", ""));
                map.put("password", pwd);
                map.put("loginType", type);
                break;
            case "phone":
                map.put("userPhone", account);
                map.put("countryCode", countryCode);
                map.put("password", pwd);
                map.put("loginType", type);
                break;
        }

        // Goes through requestHttp itself, so a failed re-login is toasted and, if it also reports
        // an invalid token, calls refreshToken again; refreshTokenCount bounds that chain.
        requestHttp(buildHttpService().login(HttpRequest.getBody(map)), new HttpCallback<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                if (bean != null && bean.isSuccess()) {
                    refreshTokenCount = 0;
                    Log.d("wl", "token刷新成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshTokenCount++;
            }

            @Override
            public void onFailed(LoginBean bean) {
                super.onFailed(bean);
                refreshTokenCount++;
            }
        });

        // Logged as soon as the request is issued, before any response arrives.
        Log.d("wl", "token刷新");
    }

    protected void printMsg(String msg) {
        LogManager logManager = HyApplication.getInstance().getLogManager();
        // Does nothing when the application has no LogManager or the message is empty.
        if (null != logManager && !TextUtils.isEmpty(msg)) {
            logManager.print(msg);
        }
    }

    /**
     * Empty BLE state callback for subclasses to override.
     */
    @Override
    public void onChange(int state, String msg) {

    }
}
