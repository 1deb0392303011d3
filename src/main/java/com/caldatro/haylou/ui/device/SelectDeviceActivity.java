/*
 * Lists the devices found by the current scan under a horizontal progress bar covering the rest of
 * the 10-second scan window. Devices arrive as sticky BleDeviceEvents on the main thread and go to
 * SelectDeviceVm through addData; classic-Bluetooth entries are kept only when BluetoothUtil
 * reports them connected. The progress animation sets isScan, exposed through isScan(), and its
 * end reveals the rescan button. Rescan goes through requestBluetoothPermission and onBleReady,
 * which restarts the bar from zero, clears the list and scans again.
 */
package com.caldatro.haylou.ui.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BleStateActivity;
import com.caldatro.haylou.bluetooth.BluetoothUtil;
import com.caldatro.haylou.databinding.ActivitySelectDeviceBinding;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.ui.device.vm.SelectDeviceVm;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.LogUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择设备
 */
public class SelectDeviceActivity extends BleStateActivity<ActivitySelectDeviceBinding, SelectDeviceVm> {
    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected ActivitySelectDeviceBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_device, null, false);
        return mBinding;
    }

    @Override
    protected SelectDeviceVm getViewModel() {
        return new SelectDeviceVm(this);
    }

    /**
     * Without the start-time extra the current time is used, so the bar runs the full 10 s from
     * empty.
     */
    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.choose_device);
        long startScanTime = System.currentTimeMillis();
        startProgressAnimation(getIntent().getLongExtra("startScanTime", startScanTime));
        mVm.init();
    }

    /**
     * Scales viewAnimation horizontally from the elapsed fraction of the 10 s window to full
     * width. Example: a scan started 2500 ms ago gives fromX 0.25 (rounded half-up to two
     * decimals) and a 7500 ms duration. Past the window, e.g. 12000 ms elapsed, scanTime is
     * negative, so the duration stays 10000 ms and fromX is 1.2, shrinking to full width.
     */
    private void startProgressAnimation(long startScanTime) {
        long time = System.currentTimeMillis() - startScanTime;
        float fromX = new BigDecimal((float) time / 10000L).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        long scanTime = 10000L - time;
        long duration = 10000L;
        if (scanTime >= 0) {
            duration = scanTime;
        }
        ScaleAnimation progressAnimation = new ScaleAnimation(fromX, 1f, 1f, 1f);
        progressAnimation.setDuration(duration);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isScan is true only between the start and end of this animation; rescan stays
                // hidden meanwhile.
                isScan = true;
                mBinding.reScan.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isScan = false;
                mBinding.viewAnimation.setVisibility(View.INVISIBLE);
                mBinding.reScan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.viewAnimation.setAnimation(progressAnimation);
        progressAnimation.start();
    }

    public static void startBy(BaseActivity context, long startScanTime) {
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        intent.putExtra("startScanTime", startScanTime);
        context.startActivity(intent);
    }

    /**
     * Sticky delivery lets this screen receive the event the search screen re-posted before it
     * registered. A classic-type device is added only if isConnectClassicBT reports its address
     * connected; any other type is passed straight to addData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventPost(BleDeviceEvent event) {
        LogUtil.d("SelectDeviceActivity received BleDeviceEvent:" + event.bleDataInfo);
        if (event.bleDataInfo.getpType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) { //如果是经典蓝牙设备需要判断是否通过双蓝连接上，如果没有就不加到列表
            if (!BluetoothUtil.isConnectClassicBT(event.bleDataInfo.getrLaddress())) {
                return;
            }
        }
        mVm.addData(event.bleDataInfo);
    }

    private boolean isScan;

    public boolean isScan() {
        return isScan;
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reScan:
                requestBluetoothPermission();
                break;
        }
    }

    @Override
    protected void onBleReady() {
        super.onBleReady();
        restartScanner();
    }

    /**
     * Shows the progress view hidden by the previous animation's end, restarts the bar from zero,
     * empties the list and starts a new scan through the application's scanner service.
     */
    private void restartScanner() {
        mBinding.viewAnimation.setVisibility(View.VISIBLE);
        startProgressAnimation(System.currentTimeMillis());
        mVm.clearData();
        HyApplication.mApp.getBleScannerService().scanBle();
    }

    /**
     * Both the left header button and back open MainActivity instead of returning to the search
     * screen.
     */
    @Override
    protected void onClickLeft() {
        MainActivity.startBy(this);
    }

    @Override
    public void onBackPressed() {
        onClickLeft();
    }
}
