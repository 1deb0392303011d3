/*
 * Holds the bound-device list behind EquipmentActivity's RecyclerView and applies every change the
 * activity forwards to it. The list comes from the database, newest first, and is rendered by a
 * CommonAdapter that also routes row taps by device type. BLE advertisements of type 1 that match
 * a listed address are cached for 20 seconds, so tapping that row can pass the scanned
 * BluetoothDevice on. The watch address currently connected picks which row shows the selected
 * icon. Each mutation of devices is followed by adapter.notifyDataSetChanged.
 */
package com.caldatro.haylou.ui.main.equipment;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityEquipmentBinding;
import com.caldatro.haylou.databinding.ItemEquipmetnBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.main.home.WeightDeviceInfoActivity;
import com.caldatro.haylou.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class EquipmentActivityVm extends BaseVm<EquipmentActivity> {
    /**
     * Taken from the activity in the constructor, so the activity must have inflated it before
     * this object is created.
     */
    ActivityEquipmentBinding mBinding;
    private CommonAdapter adapter;
    /**
     * Passed to the adapter in initAdapter. Rows are added, removed and reordered here, and each
     * change is followed by a notify call.
     */
    private List<BoundedDevice> devices = new ArrayList<>();
    /**
     * Latest scanned BluetoothDevice per stored address. A value is set to null when its timer
     * expires, and an address never scanned also yields null from get.
     */
    private Map<String, BluetoothDevice> mapEarPhone = new HashMap<>();
    /**
     * Newest token per address. A timer clears the cached device only while its own token is still
     * the stored one.
     */
    private Map<String, Object> scanTokens = new HashMap<>();
    /**
     * Compared with each row's address. It is set to null when no watch is connected, and
     * equals(null) is false, so no row is marked.
     */
    private String watchConnectedAddress = "";

    public EquipmentActivityVm(EquipmentActivity mActivity) {
        super(mActivity);
        mBinding = mActivity.mBinding;
    }

    public void init() {
        mBinding.recyclerV.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
        mBinding.recyclerV.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = null;
        // A new adapter is built over the same devices list on every init call.
        adapter = new CommonAdapter<BoundedDevice, ItemEquipmetnBinding>(mActivity, devices, R.layout.item_equipmetn) {

            @Override
            public void contentConvert(ItemEquipmetnBinding binding, BoundedDevice device, int position) {
                device.getBatteries();
                device.getCharging();
                // A zero icon means none was found for this type and pid, so the layout's default
                // image is kept.
                int deviceIcon = CommonUtil.getDeviceIcon(device.getType(), device.getPid());
                if (deviceIcon != 0) {
                    binding.ivHandler.setImageResource(deviceIcon);
                }


                // Example: watchConnectedAddress "AA:BB" marks only the row whose address is
                // exactly "AA:BB". This test is case-sensitive, unlike scanBle.
                binding.iBSelect.setImageResource(device.getAddress().equals(watchConnectedAddress) ? R.drawable.btn_yuan2 : R.drawable.btn_yuan3);

                binding.tvBtName.setText(!TextUtils.isEmpty(device.getName()) ? device.getName() : mActivity.getStr(R.string.unKnow_device));
                // Type 1 hides both the MAC text and the selector, type 2 shows both, and type 3
                // shows only the MAC. Other type values leave both views as they already were.
                switch (device.getType()) {
                    case 1:
                        binding.tvMac.setVisibility(View.GONE);
                        binding.iBSelect.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        binding.tvMac.setVisibility(View.VISIBLE);
                        binding.tvMac.setText(device.getAddress());
                        binding.iBSelect.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        binding.tvMac.setVisibility(View.VISIBLE);
                        binding.tvMac.setText(device.getAddress());
                        binding.iBSelect.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            protected void onItemClick(ItemEquipmetnBinding binding, BoundedDevice boundedDevice, int position) {
                super.onItemClick(binding, boundedDevice, position);
                // Types 1 and default pass the cached scan result, which is null if the device was
                // not seen in the last 20 s. Type 2 always passes null.
                switch (boundedDevice.getType()) {
                    case 1:
                        DeviceDetailActivity.startBy(mActivity, boundedDevice, mapEarPhone.get(boundedDevice.getAddress()));
                        break;
                    case 2:
                        WatchHomeActivity.startBy(mActivity, boundedDevice, null);
                        break;
                    case 3:
                        WeightDeviceInfoActivity.startBy(mActivity, boundedDevice);
                        break;
                    default:
                        DeviceDetailActivity.startBy(mActivity, boundedDevice, mapEarPhone.get(boundedDevice.getAddress()));
                        break;
                }
            }
        };
    }

    public void findDevices() {
        // With no user signed in, the list is neither loaded nor cleared.
        if (HyApplication.mApp.getUserInfo() == null) {
            return;
        }
        try {
            devices.clear();
            // Battery is reset to null and hasScaned to false on every row until fresh data
            // arrives. Reversing puts the last row returned first: a query returning A, B, C shows
            // C, B, A. This matches addBoundDevice inserting at index 0.
            List<BoundedDevice> list = DBManager.getInstance().getDaoSession().getBoundedDeviceDao().queryBuilder().list();
            devices.addAll(list);
            for (BoundedDevice device : devices) {
                device.setBatteries(null);
                device.setHasScaned(false);
            }
            Collections.reverse(devices);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void scanBle(BleDataInfo bleDataInfo) {
        // Only advertisements with pType 1 are matched. All others are ignored.
        if (bleDataInfo.getpType() != 1) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            BoundedDevice device = devices.get(i);
            // Addresses match case-insensitively, so "aa:bb" matches "AA:BB". The cache key is the
            // address as stored on the device.
            if (bleDataInfo.getrLaddress().toLowerCase().equals(device.getAddress().toLowerCase())) {
                mapEarPhone.put(device.getAddress(), bleDataInfo.getDev());
                // Example: seen at 0 s and again at 15 s. The first timer fires at 20 s, finds the
                // newer token and does nothing. The second clears the entry at 35 s.
                final Object token = new Object();
                scanTokens.put(device.getAddress(), token);
                // 20 * 1000 = 20000 ms. After that the entry is set to null unless a later
                // advertisement stored it again, so a device that is no longer advertising opens
                // without a scan result.
                mActivity.addSubscription(RxHelper.timer(20 * 1000, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (scanTokens.get(device.getAddress()) == token) {
                            mapEarPhone.put(device.getAddress(), null);
                        }
                    }
                }));
                // Only the first matching row is updated.
                return;
            }
        }
    }

    public void addBoundDevice(BoundedDevice device) {

        // List.contains uses BoundedDevice.equals to decide duplicates, and a duplicate is ignored
        // with no redraw.
        if (devices.contains(device)) {
            return;
        }
        // A newly bound device is marked as scanned and goes to the top, the same position
        // findDevices gives the newest rows.
        device.setHasScaned(true);
        devices.add(0, device);
        adapter.notifyDataSetChanged();
    }
    public void watchConnectStateChange(String address) {
        // Null clears the mark, and every row is rebound to show the change.
        watchConnectedAddress = address;
        adapter.notifyDataSetChanged();
    }

    public void delDevice(String address) {
        // Exact, case-sensitive address match. Only the first matching row is removed, and an
        // unmatched address changes nothing.
        if(devices != null && devices.size() > 0 ){
            for(int i = 0 ; i<devices.size() ; i++){
                if(devices.get(i).getAddress().equals(address)){
                    devices.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
