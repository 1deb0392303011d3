/*
 * Shows the signed-in user's bound devices and keeps that list in step with bus events and with
 * the watch service. The screen draws nothing itself: it forwards scan results, added devices and
 * deleted addresses from posted events to EquipmentActivityVm. It also reports the watch
 * connection state to the view model so the connected watch's row is marked. Opening the device
 * search or the code scanner first needs location permission, then a successful login check, then
 * location services switched on.
 */
package com.caldatro.haylou.ui.main.equipment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.databinding.ActivityEquipmentBinding;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.CameraPermissionGrantedEvent;
import com.caldatro.haylou.event.DBInitEvent;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.zxing.activity.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquipmentActivity extends BaseActivity<ActivityEquipmentBinding, EquipmentActivityVm> {
    private static final String TAG = "EquipmentActivity";

    @Override
    protected ActivityEquipmentBinding getmBinding() {
        // The binding must be stored in mBinding here, because the EquipmentActivityVm constructor
        // reads mActivity.mBinding. If the view model were built first, it would hold a null
        // binding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_equipment, null, false);
        return mBinding;
    }

    @Override
    protected boolean isRegistEventBus() {
        // Returning true opts this screen into the event bus, so eventPost below receives device
        // events and the CameraPermissionGrantedEvent subscriber can fire.
        return true;
    }

    @Override
    protected void initData() {
        setTitle(R.string.my_device);
        setHeadRight("",R.mipmap.icon_search_slice);
        // init creates the adapter, so it must run before findDevices. findDevices calls
        // adapter.notifyDataSetChanged, and a missing adapter would throw inside its catch,
        // leaving the list unbound.
        mVm.init();
        mVm.findDevices();
        // Once the service is bound, bindWatchServiceSucc pushes the current connection state into
        // the list.
        bindWatchService();
    }

    @Override
    public void eventPost(BaseEvent baseEvent) {
        super.eventPost(baseEvent);
        // Each event type carries one payload that is handed straight to the view model: a scan
        // record, a bound device entity or an address string.
        if (baseEvent instanceof DBInitEvent) {

        }else if (baseEvent instanceof BleDeviceEvent) {
            mVm.scanBle(((BleDeviceEvent) baseEvent).bleDataInfo);
        } else if (baseEvent instanceof AddBoundDeviceEvent) {
            mVm.addBoundDevice(((AddBoundDeviceEvent) baseEvent).device);
        }else if (baseEvent instanceof DelDeviceEvent){
            mVm.delDevice(((DelDeviceEvent) baseEvent).address);
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The search screen opens only after hasLogin(true) passes. Unlike the add button, this
        // path asks for no location permission first.
        if (hasLogin(true)) {
            SearchDeviceActivity.startBy(EquipmentActivity.this);
        }
    }

    @Override
    protected void bindWatchServiceSucc() {
        super.bindWatchServiceSucc();
        if (getIControl() != null) {
            // The state is read once on binding, so the connected watch is marked without waiting
            // for the next state change.
            onChange(getIControl().getBleConnState(), "bindWatchServiceSucc");
        }
    }

    @Override
    public void onChange(int state, String tag) {
        super.onChange(state, tag);
        try {
            // States are compared as numbers. Any state at or above CONNECTED counts as connected,
            // except CONNECTED_VERIFY_CANCEL. A connected state passes the bound device's address
            // so its row shows the selected icon; any other state passes null, which clears the
            // mark. If an exception is thrown, for example from a null control or bound device, it
            // is printed and the previous mark stays.
            if (state >= WatchConstant.WatchBleState.CONNECTED && state != WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL) {
                mVm.watchConnectStateChange(getIControl().getBoundedDevice().getAddress());
            } else {
                mVm.watchConnectStateChange(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasWatchBounded(){
        return false;
    }

    private void gotoCaptureActivity() {
        // Three gates in order: location permission granted, then login, then location services
        // on. Only when all three pass does the scanner open.
        PermissionUtils.checkLocationAuthorize(EquipmentActivity.this, new PermissionListener() {
            @Override
            public void onGranted() {
                if (hasLogin(true)) {
                    if(PermissionUtils.checkLocationOpen(EquipmentActivity.this,getSupportFragmentManager())) {
                        CaptureActivity.startBy(EquipmentActivity.this);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions) {

            }

            @Override
            public void onGranted(List<String> permissions) {

            }
        });
    }

    /**
     * Runs on the main thread whenever a CameraPermissionGrantedEvent is posted, and sends the
     * user through the same gates as gotoCaptureActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CameraPermissionGrantedEvent event) {
        gotoCaptureActivity();
    }

    public static void startBy(Context context) {
        context.startActivity(new Intent(context, EquipmentActivity.class));
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.addDevice:
                // Same three gates as the scanner path (permission, login, location services on),
                // but this one ends on the device search screen.
                PermissionUtils.checkLocationAuthorize(EquipmentActivity.this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        if (hasLogin(true)) {
                            if(PermissionUtils.checkLocationOpen(EquipmentActivity.this,getSupportFragmentManager())) {
                                SearchDeviceActivity.startBy(EquipmentActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }

                    @Override
                    public void onGranted(List<String> permissions) {

                    }
                });

                break;
        }
    }

    @Override
    public EquipmentActivityVm getViewModel() {
        // A fresh view model is built with this activity, and it captures mBinding at
        // construction.
        return new EquipmentActivityVm(this);
    }
}
