/*
 * Shows the home screen for one bound watch. It reads the bound-device record and the Bluetooth
 * device from the launching intent and picks a product picture by pid. It then drives a disconnect
 * overlay and loading dialogs from BLE state codes. initData sets up the view model and reflects
 * any existing link, onBleReady binds the watch service, and bindWatchServiceSucc either starts a
 * connection or shows the current one. Later state codes arrive through onChange and all go
 * through updateState, which ignores repeats using mBleConnState. On destroy, a device with no
 * stored bound record is cleared from the service before the service is unbound.
 */
package com.caldatro.haylou.ui.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BleStateActivity;
import com.caldatro.haylou.databinding.ActivityDeviceWatchBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.BindDeviceTimeoutEvent;
import com.caldatro.haylou.event.NoDisturbEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.control.IWatchBleControl;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.utils.OtaUtil;
import com.caldatro.haylou.ui.device.vm.WatchHomeVm;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchHomeActivity extends BleStateActivity<ActivityDeviceWatchBinding, WatchHomeVm> {

    /**
     * Last state code handled by updateState, starting at 0; battery updates never change it.
     */
    private int     mBleConnState;
    private static final String TAG = "WatchHomeActivity--";

    BoundedDevice   boundedDevice;
    BluetoothDevice bluetoothDevice;
    private boolean isWatchReset = false;
    OtaUtil otaUtil;

    @Override
    protected ActivityDeviceWatchBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_device_watch, null, false);
        return mBinding;
    }

    @Override
    protected WatchHomeVm getViewModel() {
        return new WatchHomeVm(this);
    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are put by startBy under these keys; a launch without the BoundedDevice
        // extra would throw at getType below.
        boundedDevice = (BoundedDevice) getIntent().getSerializableExtra("BoundedDevice");
        bluetoothDevice = getIntent().getParcelableExtra("BluetoothDevice");

        int type = boundedDevice.getType();
        int pid = boundedDevice.getPid();

        // The model string is derived from both type and pid and is handed to the view model's
        // init together with the control helper.
        String deviceModel = CommonUtil.getDeviceModel(type, pid);
        LogUtil.d(TAG, "deviceModel: " + deviceModel);

        setTitle(boundedDevice.getName());
        setHeadRight("", R.mipmap.ic_watch_setting);

        otaUtil = new OtaUtil(this,true);

        mVm.init(deviceModel, getControlHelper());

        //更新设备要显示的图片
        switch (pid) {
            // A pid with no matching case leaves ivPic with whatever image the layout gives it.
            case 2:
                mBinding.ivPic.setImageResource(R.drawable.watch_img);
                break;
            case 4:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_04);
                break;
            case 5:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_05);
                break;
            case 6:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_05s);
                break;
            case 10:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_09b);
                break;
            case 130:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_09a);
                break;
            case 17:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_10);
                break;
            case 18:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_11);
                break;
            case 19:
                mBinding.ivPic.setImageResource(R.mipmap.icon_watch_12);
                break;
        }

        // The overlay starts visible and is hidden only by a connected state, either in
        // updateState or in bindWatchServiceSucc.
        mBinding.viewDisconnect.setVisibility(View.VISIBLE);

        // Before the watch service is bound there is no control object, so nothing is shown here
        // and the state is handled once binding succeeds.
        if (getIControl() != null) {
            int state = getIControl().getBleConnState();
            LogUtil.d(TAG, "onCreate state: " + state);
            // If the link is already there, only the battery is re-read instead of replaying the
            // connect dialogs.
            if (state != WatchConstant.WatchBleState.CONNECTED_IDLE) {
                //刷新状态
                updateState(state);
            } else {
                //直接去读数据
                ControlHelper controlHelper = getControlHelper();
                if (controlHelper != null) {
                    controlHelper.getDeviceBattery();
                }
            }
        }
        // Bluetooth permission is requested only after the view model and UI are set up above.
        requestBluetoothPermission();
    }

    @Override
    protected void onBleReady() {
        super.onBleReady();
        // Binding success is reported through bindWatchServiceSucc, where the connection is
        // started or reflected.
        bindWatchService();
    }

    @Override
    protected void bindWatchServiceSucc() {
        super.bindWatchServiceSucc();

        // With no control object, or no link in progress, a connection is started with both intent
        // objects, and its progress then arrives through onChange.
        if (getIControl() == null || !getIControl().isConnectedOrConnectting()) {
            //连接
            watchBleComService.connectDevice(bluetoothDevice, boundedDevice);
        } else {
            // The cached battery level under "watch_batt", or 0 if none is stored, is shown at
            // once for an existing link.
            int lastBatt = SpUtil.getInt("watch_batt", 0);
            mBinding.barRight.setBatteryValue(lastBatt);
            mBinding.tvRight.setText(lastBatt + "%");

            //直接改变连接状态
            if (getIControl().getBleConnState() >= WatchConstant.WatchBleState.CONNECTED_IDLE) {
                // The >= test treats every state code numerically at or above CONNECTED_IDLE as
                // fully connected, so it depends on how WatchConstant numbers its states.
                mBinding.viewDisconnect.setVisibility(View.INVISIBLE);
                //检查OTA
                otaUtil.checkOtaVersion(boundedDevice.getAddress());
            } else {
                // An earlier connection stage is passed to updateState so that its dialog is
                // shown.
                updateState(getIControl().getBleConnState());
            }
        }
    }

    @Override
    public void onChange(int state, String deviceName) {
        super.onChange(state, deviceName);
            // Any exception from updating the UI is caught and printed, so it does not reach the
            // caller of onChange.
            try {
                updateState(state);
            } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Maps each state code to the overlay visibility and a loading dialog. For example, if
     * CONNECTING arrives twice, the second call returns at the repeat check. A GET_BATT_UPDATED in
     * between is handled before that check and is not recorded, so it does not break the
     * filtering.
     */
    private void updateState(int state) {

        // 电量变化
        if (state == WatchConstant.WatchBleState.GET_BATT_UPDATED) {
            int lastBatt = SpUtil.getInt("watch_batt", 0);
            mBinding.barRight.setBatteryValue(lastBatt);
            mBinding.tvRight.setText(lastBatt + "%");
            return;
        }

        // Repeats are dropped only after the battery case, so battery refreshes are never
        // filtered.
        if (mBleConnState == state) return;

        LogUtil.d(TAG, "== state == " + Integer.toHexString(state));

        switch (state){
            case WatchConstant.WatchBleState.DISCONNECTED:
                LogUtil.d("xiao", "thread is :" + Thread.currentThread().getName());
                mBinding.viewDisconnect.setVisibility(View.VISIBLE);
                showLoadingDialog(getStr(R.string.conn_off), R.drawable.device_ico_failure, true);
                LogUtil.d(TAG, "state = DISCONNECTED");
                break;
            case WatchConstant.WatchBleState.CONNECTING:
                showLoadingDialog(getStr(R.string.conn_ing), -1, false);
                LogUtil.d(TAG, "state = CONNECTING");
                break;
            case WatchConstant.WatchBleState.CONNECTED:
                LogUtil.d(TAG, "state = CONNECTED");
                showLoadingDialog(getStr(R.string.conn_ing), -1, false);
                break;
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM:
                LogUtil.d(TAG, "state = CONNECTED_VERIFY_CONFIRM");
                showLoadingDialog(getStr(R.string.conn_ing), -1, false);
                break;
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_START:
                LogUtil.d(TAG, "state = CONNECTED_VERIFY_START");
                showLoadingDialog(getStr(R.string.please_confirm), -1, false);
                break;
            case WatchConstant.WatchBleState.CONNECT_FAILED:
                mBinding.viewDisconnect.setVisibility(View.VISIBLE);
                showLoadingDialog(getStr(R.string.conn_off), R.drawable.device_ico_failure, true);
                LogUtil.d(TAG, "state = CONNECT_FAILED");
                break;
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC:
                LogUtil.d(TAG, "state = CONNECTED_VERIFY_SUCC");
                mBinding.viewDisconnect.setVisibility(View.INVISIBLE);
                showLoadingDialog(getStr(R.string.conn_succ), R.drawable.device_ico_success, true);
                break;
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL:
                LogUtil.d(TAG, "state = CONNECTED_VERIFY_CANCEL");
                // The cancel dialog is shown and the activity is then finished straight away.
                showLoadingDialog(getStr(R.string.verify_cancel), -1, true);
                finish();
                break;
            case WatchConstant.WatchBleState.CONNECTED_READING_DATA:
                LogUtil.d(TAG, "state = CONNECTED_READING_DATA");
                showLoadingDialog(getStr(R.string.reading_data), -1, false);
                break;
            case WatchConstant.WatchBleState.CONNECTED_IDLE:
                LogUtil.d(TAG, "state = CONNECTED_IDLE");
                mBinding.viewDisconnect.setVisibility(View.INVISIBLE);
                showLoadingDialog(getStr(R.string.read_data_complete), R.drawable.device_ico_success, true);
                // Watch items are refreshed only once reading is complete, and then the firmware
                // version is checked for this address.
                mVm.updateWatchItems(getControlHelper());
                //检查OTA
                otaUtil.checkOtaVersion(boundedDevice.getAddress());
                break;
            default:
                break;
        }

        // Codes that reach the default branch are recorded as well, so an unknown code also counts
        // as the current state.
        mBleConnState = state;
    }


    @Override
    protected void onClickRight() {
        // Settings open only while the device is still in the bound-device table under its
        // address; otherwise the click is ignored, including the base handler.
        BoundedDevice load = DBManager.getInstance().getBoundedDeviceDao().load(boundedDevice.getAddress());
        if (load == null) {
            return;
        }
        super.onClickRight();
        WatchSettingActivity.startBy(this, boundedDevice.getAddress());
    }

    /**
     * The extra keys must match the ones read in initData.
     */
    public static void startBy(BaseFunActivity a, BoundedDevice boundedDevice, BluetoothDevice bluetoothDevice) {
        Intent starter = new Intent(a, WatchHomeActivity.class);
        starter.putExtra("BoundedDevice", boundedDevice);
        starter.putExtra("BluetoothDevice", bluetoothDevice);
        a.startActivity(starter);
    }

    /**
     * Returns the record taken from the intent; this is null until initData has run.
     */
    public BoundedDevice getBoundedDevice() {
        return this.boundedDevice;
    }

    @Override
    protected boolean isRegistEventBus() {
        // The two @Subscribe handlers below only receive events if this returns true.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NoDisturbEvent event) {
        // Forwards the do-not-disturb flag to the view model on the main thread.
        mVm.noDisturbChange(event.open);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BindDeviceTimeoutEvent event) {
        // When binding times out, any link is dropped, the app returns to the main screen, and
        // this screen closes.
        IWatchBleControl control = getIControl();
        if (control != null)
            control.disConnectDevice();

        MainActivity.startBy(this);
        finish();
    }

    /**
     * 取消连接状态
     */
    private void cancelConnectingDevice() {
        // If the address has no stored bound record, the device is cleared from the service so
        // that an unbound connection does not linger. A missing device or service, or an empty
        // address, skips this, and exceptions are only printed.
        try {
            //如果没有数据库连接记录，就需要清理设备信息
            if (bluetoothDevice == null || watchBleComService == null) return;
            String deviceMac = bluetoothDevice.getAddress();
            if (TextUtils.isEmpty(deviceMac)) return;

            BoundedDevice load = DBManager.getInstance().getBoundedDeviceDao().load(deviceMac);
            if (load == null) {
                watchBleComService.clearDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup runs before unbinding, so clearDevice is called while the service is still
        // bound.
        cancelConnectingDevice();

        unbindWatchService();
    }

}
