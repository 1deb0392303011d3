/*
 * Shows the user's bound devices in a RecyclerView and keeps each row's live state (seen or greyed
 * out, batteries, charging) in step with Bluetooth activity. initData loads the saved devices,
 * then starts a BLE scan. Scan results arrive as BleDeviceEvent and fill in rows; platform
 * Bluetooth broadcasts, watch service messages and a Handler keyed by list position grey rows out
 * again. The devices list, scanMap and adapter are shared by all these paths and only touched from
 * main-thread callbacks and EventBus MAIN handlers. The scan button opens a QR scanner, and a
 * scanned watch address is opened once a matching BLE advert is seen.
 */
package com.caldatro.haylou.ui.main.equipment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.BluetoothUtil;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.bluetooth.watch.entity.WatchBleDataInfo;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.FragmentEquipmentBinding;
import com.caldatro.haylou.databinding.ItemDeviceListBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.CameraPermissionGrantedEvent;
import com.caldatro.haylou.event.DBInitEvent;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.event.DeviceChangeEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.main.BaseHomeFragment;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;
import com.caldatro.haylou.zxing.activity.CaptureActivity;
import com.caldatro.haylou.zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the device list newest-first: findDevices reverses the DAO results, and runtime additions
 * go to index 0.
 */
public class EquipmentFragment extends BaseHomeFragment<FragmentEquipmentBinding, BaseVm> {

    private static final String TAG = "EquipmentFragment";

    /**
     * Built over the devices list, so every change to that list here is followed by a notify call
     * on this adapter.
     */
    private CommonAdapter adapter;
    private static int DEVICE_OUT_OF_RANGE_TIMEOUT = 5 * 1000;

    private static final int REQUEST_CODE_SCAN = 110;
    private static final int REQUEST_CODE_CAMERA = 120;
    /**
     * Lower-cased address taken from the last QR result; cleared as soon as a matching watch
     * advert opens the watch screen, so that screen opens only once per scan.
     */
    private String scanAddress;


    /**
     * Rows hold transient fields (batteries, charging, hasScaned) that are never persisted here;
     * only a name change is written back to the database.
     */
    private List<BoundedDevice> devices = new ArrayList<>();


    /**
     * Receives a message whose what field is a list position; handling it resets that row to the
     * greyed-out state.
     */
    private Handler mMessageHandler = null;

    /**
     * Maps a device address to the BluetoothDevice from its latest BLE event, so a row click can
     * hand it to the detail screen; an entry is removed when its row is reset.
     */
    private HashMap<String, BluetoothDevice> scanMap = new HashMap<>();
    private HashMap<String, BluetoothDevice> preScanMap = new HashMap<>();

    @Override
    protected FragmentEquipmentBinding getDataBinding() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_equipment, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        // Order matters: the adapter must exist before findDevices calls notifyDataSetChanged, and
        // the handler before any broadcast or BLE event can post to it.
        super.initData();
        setTitle(R.string.my_device);
        setHeadRight("", R.mipmap.icon_scan);
        mBinding.recyclerV.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerV.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.recyclerV.setItemAnimator(null);
        initAdapter();
        mBinding.recyclerV.setAdapter(adapter);
        mMessageHandler = new DeviceUpdateMessageHandler();

        ZXingLibrary.initDisplayOpinion(getContext());

        registerBondBroadcast();

        findDevices();
        updateAdapter();
    }

    /**
     * Reloads the bound devices from the database and starts a BLE scan whose results come back as
     * BleDeviceEvent.
     */
    private void findDevices() {
        // Has not user login
        if (HyApplication.mApp.getUserInfo() == null) {
            return;
        }
        try {
            devices.clear();
            // Any exception in this block is only printed; a later DBInitEvent calls this method
            // again.
            devices.addAll((DBManager.getInstance().getDaoSession().getBoundedDeviceDao().queryBuilder().list()));
            for (BoundedDevice bd : devices) {
                // Clears the transient state so every row starts greyed out until a fresh BLE
                // advert or watch message marks it live.
                bd.setBatteries(null);
                bd.setHasScaned(false);
            }
            Collections.reverse(devices);
            showEmptyLayout(devices.size() <= 0);
            adapter.notifyDataSetChanged();
            if (!devices.isEmpty()) {
                for (BoundedDevice bd : devices) {
                    if (bd.getType() == 1) {
                        break;
                    }
                }
            }
            // The scan runs even when the list is empty, so a QR-scanned watch can still be
            // matched in the BleDeviceEvent handler.
            HyApplication.mApp.getBleScannerService().scanBle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void eventPost(BaseEvent event) {
        super.eventPost(event);
        // Reloads once the database reports it is ready, since an earlier findDevices call may
        // have failed before that.
        if (event instanceof DBInitEvent) {
            findDevices();
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Only one type 2 device may be in the list, so scanning is refused while one exists.
        if (hasWatchBounded()) {
            ToastUtil.showToastOnCenter(getStr(R.string.exist_watch_bounded));
        } else if (!PermissionUtils.hasGrantedCameraPermission()) {
            //申请权限检测是否允许使用相机权限
            ActivityCompat.requestPermissions(mActivtiy, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        } else {
            // If the camera permission is missing, the request above ends here; the
            // CameraPermissionGrantedEvent handler then opens the scanner. With permission, the
            // scanner opens only while Bluetooth is on.
            if (((BaseActivity) mActivtiy).isBluetoothOpen()) {
                gotoCaptureActivity();
            }
        }
    }

    private void gotoCaptureActivity() {
        // Needs a logged-in user and location services on; the fragment is passed to the scanner
        // so its result comes back to onActivityResult.
        if (((BaseActivity) getActivity()).hasLogin(true)
                && PermissionUtils.checkLocationOpen(getActivity(), getFragmentManager())) {
            CaptureActivity.startBy(this.getmActivtiy(), this);
        }
    }

    private boolean hasWatchBounded() {
        // Returns true as soon as any row has type 2; an empty list returns false.
        if (devices == null || devices.size() == 0) {
            return false;
        } else {
            for (BoundedDevice bd : devices) {
                if (bd.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "requestCode=" + requestCode + "  resultCode=" + resultCode);
        // Everything after "mac=" in the lower-cased result is kept as the address, which the
        // BleDeviceEvent handler later matches.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result_string");
            result = result.toLowerCase();
            int index = result.indexOf("mac=");
            LogUtil.d(TAG, "content:" + result);
            // For example, a result of id=5&MAC=AB:CD becomes id=5&mac=ab:cd, so index is 5 and
            // the kept address is ab:cd. A result without mac= leaves scanAddress unchanged.
            if (index >= 0) {
                String content = result.substring(index + 4);
                scanAddress = content;
                LogUtil.d(TAG, "address:" + content);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CameraPermissionGrantedEvent event) {
        gotoCaptureActivity();
    }

    private void initAdapter() {
        adapter = null;
        // Each bind builds a fresh EquipmentItemVm, so no view state is carried over when a view
        // is recycled.
        adapter = new CommonAdapter<BoundedDevice, ItemDeviceListBinding>(getContext(), devices, R.layout.item_device_list) {
            @Override
            public void contentConvert(ItemDeviceListBinding binding, BoundedDevice dev, int pos) {
                int[] batt = dev.getBatteries();
                int[] charging = dev.getCharging();
                EquipmentItemVm vm = new EquipmentItemVm();
                // Type 1 rows use the headset layout with three battery slots: box, left and
                // right.
                vm.isHeadset.set(dev.getType() == 1);
                int resDevice = CommonUtil.getDeviceIcon(dev.getType(), dev.getPid());
                if (resDevice != 0) {
                    binding.ivHandler.setImageResource(resDevice);
                }
                switch (dev.getType()) {
                    case 2:
                        // A type 2 row counts as seen if a BLE advert flagged it, or if the watch
                        // service reports a connection to this same device.
                        vm.hasScaned.set(dev.isHasScaned() || (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected() && (dev.equals(HyApplication.mApp.getWatchBleComService().getBoundedDevice()))));
                        binding.tvBlueName.setText(getString(R.string.ble_name_address, dev.getName(),dev.getAddress()));
                        if (batt == null) {
                            binding.bvWatch.setBatteryEnable(false);
                            binding.tvWatchBattery.setText(getStr(R.string.ble_disconntect));
                        } else {
                            // Type 2 devices keep their level in slot 0 only; the other slots are
                            // filled with zeros by the watch battery paths.
                            binding.bvWatch.setBatteryValue(batt[0]);
                            setBattery(binding.tvWatchBattery, R.string.battery_ble, batt[0]);
                        }
                        break;
                    case 1:
                        vm.hasScaned.set(dev.isHasScaned());
                        binding.tvBlueName.setText(dev.getName());
                        if (batt == null) {
                            binding.tvBoxShow.setText(getStr(R.string.battery_box_unfound));
                            binding.tveLectricleft.setText(getStr(R.string.battery_left_unfound));
                            binding.tvLectricRight.setText(getStr(R.string.battery_right_unfound));
                            binding.barBox.setBatteryEnable(false);
                            binding.barLeft.setBatteryEnable(false);
                            binding.barRight.setBatteryEnable(false);
                        } else {
                            // A slot at 0 or below reads as absent: its text says none and its bar
                            // is disabled, while a positive level shows the formatted text.
                            binding.barBox.setBatteryValue(batt[0]);
                            if (batt[0] <= 0) {
                                binding.tvBoxShow.setText(getStr(R.string.battery_box_none));
                                binding.barBox.setBatteryEnable(false);
                            } else {
                                setBattery(binding.tvBoxShow, R.string.battery_box, batt[0]);
                            }
                            binding.barLeft.setBatteryValue(batt[1]);
                            if (batt[1] <= 0) {
                                binding.tveLectricleft.setText(R.string.battery_left_none);
                                binding.barLeft.setBatteryEnable(false);
                            } else {
                                setBattery(binding.tveLectricleft, R.string.battery_left, batt[1]);
                            }
                            binding.barRight.setBatteryValue(batt[2]);
                            if (batt[2] <= 0) {
                                binding.tvLectricRight.setText(R.string.battery_right_none);
                                binding.barRight.setBatteryEnable(false);
                            } else {
                                setBattery(binding.tvLectricRight, R.string.battery_right, batt[2]);
                            }
                        }
                        // A charging flag equal to 1 means charging; a null array clears all three
                        // indicators.
                        if (charging != null) {
                            binding.barBox.setCharging(charging[0] == 1);
                            binding.barLeft.setCharging(charging[1] == 1);
                            binding.barRight.setCharging(charging[2] == 1);
                        } else {
                            binding.barBox.setCharging(false);
                            binding.barLeft.setCharging(false);
                            binding.barRight.setCharging(false);
                        }
                        break;
                }

                // Rows of any other type get only the icon and this view model.
                binding.setVm(vm);
            }

            @Override
            protected void onItemClick(ItemDeviceListBinding binding, BoundedDevice obj, int position) {
                super.onItemClick(binding, obj, position);
                switch (obj.getType()) {
                    case 1:
                        LogUtil.d(TAG, "deviceAddress=" + obj.getAddress());
                        // The scanMap lookup is null when no recent BLE advert was seen for this
                        // address, or after the row was reset.
                        DeviceDetailActivity.startBy((BaseFunActivity) getActivity(), obj, scanMap.get(obj.getAddress()));
                        break;
                    case 2:
                        WatchHomeActivity.startBy((BaseFunActivity) getActivity(), obj, scanMap.get(obj.getAddress()));
                        break;
                    default:
                        DeviceDetailActivity.startBy((BaseFunActivity) getActivity(), obj, scanMap.get(obj.getAddress()));
                        break;
                }
            }
        };
    }

    /**
     * Levels above 10 are shown plain; lower ones get the number coloured with color_bf1c15.
     */
    private void setBattery(TextView tv, int resId, int electric) {
        String battText = getStr(resId, electric);
        if (electric > 10) {
            tv.setText(battText);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(battText);
            int starIndex = battText.indexOf(electric + "");
            // The span starts at the first match of the digits and covers them plus one more
            // character. For example, if the text were Box 8%, starIndex is 4 and endIndex is 4 +
            // 1 + 1 = 6, so 8% is coloured.
            int endIndex = starIndex + 1 + String.valueOf(electric).length();
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bf1c15)),
                    starIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(style);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BleDeviceEvent event) {
        BleDataInfo bleDataInfo = event.bleDataInfo;
        // A type 2 advert whose address matches the QR result opens the watch screen, but only
        // while the watch is disconnected or its last connect failed. The match is
        // case-insensitive through the lower-cased scanAddress.
        if (bleDataInfo.getpType() == 2) {
            if (!TextUtils.isEmpty(scanAddress) && bleDataInfo.getrLaddress().toLowerCase().equals(scanAddress)
                    && (HyApplication.mApp.getWatchConnectState() == WatchConstant.WatchBleState.DISCONNECTED
                    || HyApplication.mApp.getWatchConnectState() == WatchConstant.WatchBleState.CONNECT_FAILED)) {
                BluetoothDevice dev = bleDataInfo.getDev();
                BoundedDevice bd = new BoundedDevice(bleDataInfo.getrLaddress(), dev.getName(), bleDataInfo.getpType(), bleDataInfo.getpId());
                WatchHomeActivity.startBy(mActivtiy, bd, dev);
                scanAddress = "";
            }
        }

        // Matching against list rows uses exact, case-sensitive address equality, unlike the QR
        // match above.
        for (int i = 0; i < devices.size(); i++) {
            if (bleDataInfo.getrLaddress().equals(devices.get(i).getAddress())) {
                if (bleDataInfo instanceof EarBleDataInfo) {
                    EarBleDataInfo info = (EarBleDataInfo) bleDataInfo;
                    // A zero from getBoxOpen or getClassicBTConnectState, or no classic
                    // connection, greys the row out. Pending resets for that position are dropped
                    // so only one is queued. The handler returns here, so no later rows are
                    // checked and scanMap is not updated.
                    if (info.getBoxOpen() == 0 || info.getClassicBTConnectState() == 0 || !BluetoothUtil.isConnectClassicBT(bleDataInfo.getrLaddress())) {
                        mMessageHandler.removeMessages(i);
                        mMessageHandler.sendEmptyMessage(i);
                        return;
                    }
                    devices.get(i).setClassicBTConnect(info.getClassicBTConnectState());
                    // The row is only redrawn when batteries or charging differ, or when it was
                    // greyed out; repeated identical adverts cause no redraw.
                    if (isValueChange(devices.get(i).getBatteries(), info.getBatteries())
                            || isValueChange(devices.get(i).getCharging(), info.getCharging())
                            || !devices.get(i).isHasScaned()) {
                        devices.get(i).setHasScaned(true);
                        // keep the last known box battery when there is one
                        if (info.getpId() == 2 && info.getCharging()[0] == 1 && info.getBatteries()[0] == 0
                                && devices.get(i).getBatteries() != null) {
                            // For example, stored [80, 50, 60] and an advert of [0, 55, 60] with
                            // the box charging give [80, 55, 60].
                            devices.get(i).setBatteries(new int[]{devices.get(i).getBatteries()[0], info.getBatteries()[1], info.getBatteries()[2]});
                        } else {
                            devices.get(i).setBatteries(info.getBatteries());
                        }
                        devices.get(i).setCharging(info.getCharging());
                        adapter.notifyItemChanged(i);
                    }
                    scanMap.put(info.getrLaddress(), info.getDev());
                    LogUtil.d("eventPost: received the update info:"+i + " mMessageHandler:"+mMessageHandler);
                } else if (bleDataInfo instanceof WatchBleDataInfo) {
                    // Watch adverts only mark the row as seen; watch batteries come through
                    // handleServiceMessage instead.
                    devices.get(i).setHasScaned(true);
                    adapter.notifyItemChanged(i);
                    scanMap.put(bleDataInfo.getrLaddress(), bleDataInfo.getDev());
                }
            }
        }
    }

    /**
     * Treats a null on either side as changed. Otherwise it compares position by position over the
     * first array's length, so [50, 60, 70] against [50, 60, 65] returns true.
     */
    private boolean isValueChange(int[] originValues, int[] changedValues) {
        if (originValues == null || changedValues == null) {
            return true;
        }
        for (int i = 0; i < originValues.length; i++) {
            if (originValues[i] != changedValues[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the row shows any live state, so a reset only redraws rows that would actually
     * look different.
     */
    private boolean isValueChange(BoundedDevice bdev) {
        if (bdev.isHasScaned() || bdev.getBatteries() != null || bdev.getCharging() != null) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(AddBoundDeviceEvent event) {
        LogUtil.d(TAG, "eventPost, AddBoundDeviceEvent====");
        // Duplicates are detected with BoundedDevice.equals, and a new device is shown as seen
        // right away at the top of the list.
        if (devices.contains(event.device)) {
            return;
        }
        showEmptyLayout(false);
        event.device.setHasScaned(true);
        devices.add(0, event.device);
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DeviceChangeEvent event) {
        LogUtil.d(TAG, "eventPost, DeviceChangeEvent====");
        if (devices == null || devices.size() <= 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            BoundedDevice bd = devices.get(i);
            if (bd.equals(event.bd)) {
                // Battery and charging of type 1 rows come from BLE adverts, so the event only
                // updates them for other types. A name change is also saved to the database.
                if (bd.getType() != 1) {
                    bd.setCharging(event.bd.getCharging());
                    bd.setBatteries(event.bd.getBatteries());
                }
                if (!bd.getName().equals(event.bd.getName())) {
                    bd.setName(event.bd.getName());
                    DBManager.getInstance().getDaoSession().getBoundedDeviceDao().insertOrReplace(bd);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void handleServiceMessage(int code, String obj) {
        // Code 0 refreshes the watch battery. A watch disconnect or failed connect greys out every
        // type 2 row. A battery update copies the stored level into the row that matches the watch
        // service's device.
        switch (code) {
            case 0:
                updateAdapter();
                break;
            case WatchConstant.WatchBleState.CONNECT_FAILED:
            case WatchConstant.WatchBleState.DISCONNECTED:
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getType() == 2) {
                        devices.get(i).setHasScaned(false);
                        devices.get(i).setBatteries(null);
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            case WatchConstant.WatchBleState.GET_BATT_UPDATED: {
                int battery = SpUtil.getInt("watch_batt", 0);
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).equals(HyApplication.mApp.getWatchBleComService().getBoundedDevice())) {
                        // The watch reports a single level, kept in slot 0 with zeros in the slots
                        // the watch layout does not show.
                        devices.get(i).setBatteries(new int[]{battery, 0, 0});
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC:
                // A full redraw makes contentConvert recheck isWatchConnected for the watch row.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Does the same battery copy as GET_BATT_UPDATED, but only when a watch service exists and
     * reports a connection; otherwise the rows are left alone.
     */
    private void updateAdapter() {
        if (devices == null) {
            return;
        }
        if (HyApplication.mApp.getWatchBleComService() == null || !HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
            return;
        }
        int battery = SpUtil.getInt("watch_batt", 0);
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).equals(HyApplication.mApp.getWatchBleComService().getBoundedDevice())) {
                devices.get(i).setBatteries(new int[]{battery, 0, 0});
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DelDeviceEvent event) {
        LogUtil.d(TAG, "DelDeviceEvent-  eventPost");
        if (devices == null || devices.size() <= 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            BoundedDevice bd = devices.get(i);
            LogUtil.d(TAG, "dev: " + bd.getAddress() + ", event: " + event.address);
            // Only the first row with an exactly equal address is removed, and the empty layout
            // appears once the last row goes.
            if (bd.getAddress().equals(event.address)) {
                devices.remove(i);
                adapter.notifyDataSetChanged();
                if (devices.size() == 0) {
                    showEmptyLayout(true);
                }
                break;
            }
        }
    }

    public void openBluetooth(boolean enable) {
    }

    //注册监听蓝牙状态变化的广播
    private void registerBondBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unRegisterBondBroadcast() {
        getActivity().unregisterReceiver(mReceiver);
    }

    //接收监听蓝牙状态变化的广播
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the bond, A2DP and adapter-state actions are dispatched; any other action falls
            // through with no effect.
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    bondStateChange(intent);
                    break;
                }
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED: {
                    a2dpConnectStateChange(intent);
                    break;
                }
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    bluetoothStateChange(intent);
                    break;
            }
        }
    };

    private void bondStateChange(Intent intent) {
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        // Only an unbonded device is greyed out.
        if (bondState == BluetoothDevice.BOND_NONE) {
            BluetoothDevice bondedDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (bondedDev == null) {
                return;
            }
            LogUtil.d("broadcast--", " 解绑 bondState=" + bondState + " " + bondedDev.getAddress());
            disableDevice(bondedDev);
        }
    }

    private void a2dpConnectStateChange(Intent intent) {
        // A missing state extra defaults to STATE_DISCONNECTED, so such a broadcast also greys the
        // device out.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
        LogUtil.d("broadcast--", "a2dpConnectStateChange state=%d", state);
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            LogUtil.d(TAG, "断连 置灰");
            BluetoothDevice bondedDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (bondedDev == null) {
                return;
            }
            disableDevice(bondedDev);
        }
    }

    private void bluetoothStateChange(Intent intent){
        String action = intent.getAction();
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        LogUtil.d(TAG, "ACTION_STATE_CHANGED state:" + action);
        // When the adapter turns off, every type 1 row is queued for reset. i is counted by hand
        // because the loop is a for-each.
        if (state == BluetoothAdapter.STATE_OFF) {
            int i=0;
            for (BoundedDevice bd : devices) {
                if(bd.getType() == 1){
                    mMessageHandler.removeMessages(i);
                    mMessageHandler.sendEmptyMessage(i);
                }
                i++;
            }
        }
    }

    /**
     * Stored addresses are matched by containment of the platform address, upper-cased with its
     * colons removed; for example aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF. Only the first type 1
     * row that matches is reset.
     */
    private void disableDevice(BluetoothDevice bondedDev) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getAddress().contains(bondedDev.getAddress().toUpperCase().replace(":", ""))
                    && devices.get(i).getType() == 1) {
                mMessageHandler.removeMessages(i);
                mMessageHandler.sendEmptyMessage(i);
                break;
            }
        }
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.addDevice:
                // The header button checks login and location first, while the empty-layout button
                // below opens the search screen without those checks.
                if (((BaseActivity) getActivity()).hasLogin(true) && PermissionUtils.checkLocationOpen(getActivity(), getFragmentManager())) {
                    SearchDeviceActivity.startBy((BaseFunActivity) getActivity());
                }
                break;
        }
    }

    @Override
    protected void onClickEmptyBtn() {
        super.onClickEmptyBtn();
        SearchDeviceActivity.startBy((BaseFunActivity) getActivity());
    }

    @Override
    public BaseVm getViewModel() {
        return null;
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBondBroadcast in initData; the receiver is only unregistered here.
        unRegisterBondBroadcast();
    }

    /**
     * Reset requests are keyed by position, so posting the same position again after
     * removeMessages leaves one pending request per row.
     */
    private class DeviceUpdateMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int pos = msg.what;
            // Positions beyond the current list size are ignored, because rows may have been
            // removed since the message was sent.
            if (pos < devices.size()) {
                LogUtil.d(TAG, "EquipmentFragment DeviceUpdateMessageHandler received message:" + pos);
                if (isValueChange(devices.get(pos))) {
                    devices.get(pos).setHasScaned(false);
                    devices.get(pos).setBatteries(null);
                    devices.get(pos).setCharging(null);
                    adapter.notifyItemChanged(pos);
                }
                // The scanMap entry is dropped even when no redraw was needed, so a later click
                // passes no BluetoothDevice until a new advert arrives.
                scanMap.remove(devices.get(pos).getAddress());
            }
        }
    }

}
