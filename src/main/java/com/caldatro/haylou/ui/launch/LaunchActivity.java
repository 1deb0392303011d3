/*
 * Splash screen that makes the app's start wait on runtime permissions and then sends the user to
 * the main screen. initData first drops duplicate launches. It then either shows a consent dialog,
 * when the stored install flag is set, or goes straight to requestPermission. Accepting the dialog
 * clears that flag, so later launches skip it. Whether permissions are granted or denied, the
 * screen waits one second, opens MainActivity only if hasLoginToken(true) is true, and finishes;
 * only the granted outcome also starts the BLE scanner service.
 */
package com.caldatro.haylou.ui.launch;

import android.Manifest;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.daemonlib.service.DaemonEnv;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.databinding.ActivityLaunchBinding;
import com.caldatro.haylou.service.BleScannerServiceImpl;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.PermissionDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding, BaseVm> {

    private static final String TAG = "LaunchActivity";

    /**
     * Default set of runtime permissions; requestPermission may swap in a shorter array before
     * asking, so the field is not final.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected ActivityLaunchBinding getmBinding() {
        // Inflated with no parent; the base class gets the root view through the returned binding.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_launch, null, false);
        return mBinding;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initData() {
        // If this activity is not the root of its task, the task is already running, so this
        // instance closes instead of showing the splash again and stacking a second MainActivity.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        showHeadLayout(false);
        // The stored install status works as a first-run flag: while it is true, the consent
        // dialog comes before any system permission prompt.
        if (SpUtil.getAppInstallStatus())
            showPermissionDialog();
        else
            requestPermission();
    }

    private void showPermissionDialog() {
        if (getSupportFragmentManager() != null) {
            new PermissionDialog.Builder()
                    .setPermissionListener(new PermissionDialog.OnPermissionListener() {
                        @Override
                        public void onAccept() {
                            // The flag is cleared before requesting, so the dialog appears only
                            // until the user accepts once.
                            SpUtil.saveAppInstallStatus(false);
                            requestPermission();
                        }

                        @Override
                        public void onReject() {
                            // Rejecting consent ends the launch without requesting any permission.
                            finish();
                        }
                    })
                    .build().show(getSupportFragmentManager());
        }
    }

    private void requestPermission() {
        //谷歌地图版本只申请相机和存储权限
        if (MapFactory.isGoogleMap()) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                // The one-second delay keeps the splash visible; the timer emits on the main
                // thread, so starting the next activity and finishing both happen there.
                addSubscription(Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Without a login token MainActivity is not started, but this
                                // activity still finishes.
                                if (hasLoginToken(true)) {
                                    MainActivity.startBy(LaunchActivity.this);
                                }
                                finish();
                            }
                        }));
                // Only the granted path resets the scanner's stop flag and starts the service; the
                // flag is cleared before the start call.
                BleScannerServiceImpl.setsShouldStopService(false);
                DaemonEnv.startServiceMayBind(BleScannerServiceImpl.class);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // Denial takes the same delayed route to MainActivity as a grant but never starts
                // the BLE scanner service.
                addSubscription(Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (hasLoginToken(true)) {
                                    MainActivity.startBy(LaunchActivity.this);
                                }
                                finish();
                            }
                        }));
            }

            @Override
            public void onGranted(List<String> grantedPermission) {

            }
        });
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
