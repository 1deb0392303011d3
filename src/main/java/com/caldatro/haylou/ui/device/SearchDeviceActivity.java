/*
 * Runs a 10-second BLE scan with an animation and hands the first discovered device to
 * SelectDeviceActivity. Scanning starts from onBleReady, reached through
 * requestBluetoothPermission, which is also called by the rescan button and after Bluetooth is
 * opened with permission. Found devices arrive as BleDeviceEvent on the main thread and each new
 * one is re-posted as a sticky event so the selection screen, which subscribes with sticky
 * delivery, receives it. One Rx subscription drives the timeout and is cancelled on the first
 * device or on destroy.
 */
package com.caldatro.haylou.ui.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.BleStateActivity;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivitySearchDeviceBinding;
import com.caldatro.haylou.event.BleDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 搜索设备
 */
public class SearchDeviceActivity extends BleStateActivity<ActivitySearchDeviceBinding,BaseVm> {
    private static final String TAG = "SearchDeviceActivity";
    /**
     * Devices seen in the current scan, used to drop repeated events and to choose the end-of-scan
     * message; cleared at each scan start.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Wall-clock millis of the latest scan start, forwarded so the selection screen's progress bar
     * continues from the same point.
     */
    long startScanTime;
    /**
     * Pending 10 s timeout; unsubscribed before being replaced so only one timer is live.
     */
    private Subscription subscription;
    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
    public static void startBy(Context context){
        Intent intent = new Intent(context, SearchDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivitySearchDeviceBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_device, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.search_device);
        requestBluetoothPermission();
    }

    @Override
    protected void onBleReady() {
        super.onBleReady();
        startWatchScanner();
    }

    /**
     * When the list grows to one device, the timeout is cancelled, so its end-of-scan UI never
     * runs, and SelectDeviceActivity is opened once per scan; later devices are only re-posted.
     * EventBus keeps the latest sticky event per type, so the screen started just before the
     * re-post still gets it when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BleDeviceEvent event){
        if(devices.contains(event.bleDataInfo.getDev())){ //包含同一个设备不做处理
            return;
        }
        devices.add(event.bleDataInfo.getDev());
        if (devices.size()==1){
            {
                if(subscription!=null){
                    subscription.unsubscribe();
                }
            }
            {
                SelectDeviceActivity.startBy(SearchDeviceActivity.this,startScanTime);
            }
        }
        EventBus.getDefault().postSticky(event);
    }

    /**
     * When the base reports Bluetooth opened with permission, the permission request is repeated
     * so the same start path as initData runs again.
     */
    @Override
    protected void openBluetooth(boolean isPermission) {
        super.openBluetooth(isPermission);
        if(isPermission){
            requestBluetoothPermission();
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.tv_rescan:
                requestBluetoothPermission();
                break;
        }
    }


    /**
     * Returns without arming the timer or animation when there is no scanner service. Otherwise
     * the list is cleared and the start time recorded before scanBle, so events from this scan are
     * checked against an empty list.
     */
    private void startWatchScanner() {
        if(HyApplication.mApp.getBleScannerService()==null){
            return;
        }
        scanTimer();

        startGif();
        devices.clear();
        startScanTime = System.currentTimeMillis();
        mBinding.tvRescan.setVisibility(View.INVISIBLE);
        mBinding.tvStatus.setText(R.string.scan_device_ing);
        HyApplication.mApp.getBleScannerService().scanBle();
    }

    /**
     * Arms a 10000 ms RxHelper timer; on expiry it stops the animation, shows rescan and shows
     * scan_no_device when nothing was collected, else scan_over.
     */
    private void scanTimer() {
        {
            if(subscription!=null){
                subscription.unsubscribe();
            }
        }
        subscription= RxHelper.timer(10000L, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                stopGif();
                mBinding.tvRescan.setVisibility(View.VISIBLE);
                mBinding.tvStatus.setText(devices.size()<=0?R.string.scan_no_device:R.string.scan_over);
            }
        });
    }



    /**
     * Cancels the pending timeout so its callback does not touch the binding after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if(subscription!=null){
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * Loads the "gift.json" asset into ltGift and plays it; stopGif cancels it when the timeout
     * fires.
     */
    private void startGif() {
        mBinding.ltGift.setAnimation("gift.json");
        mBinding.ltGift.playAnimation();
    }

    private void stopGif() {
        mBinding.ltGift.cancelAnimation();
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
