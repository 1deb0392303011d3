/*
 * View model for a device-selection screen that lists scanned Bluetooth devices in a RecyclerView
 * and, on tap, turns the chosen one into a BoundedDevice and opens the screen for its type. The
 * activity calls init to attach the adapter, then addData for each scan result and clearData to
 * empty the list. All three share the datas list with the adapter. A repeated device is not added
 * again; for earbuds only its classic Bluetooth state is refreshed.
 */
package com.caldatro.haylou.ui.device.vm;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivitySelectDeviceBinding;
import com.caldatro.haylou.databinding.ItemSelectDeviceBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.device.SelectDeviceActivity;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.home.WeightDeviceInfoActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDeviceVm extends BaseVm<SelectDeviceActivity> {
    private static final String TAG = "SelectDeviceVm";
    /**
     * Backing list of the adapter; each method that changes it calls notifyDataSetChanged so the
     * rows are redrawn.
     */
    private List<BleDataInfo> datas = new ArrayList<>();
    /**
     * Copied from the activity in the constructor, so the activity's binding must already exist
     * when this view model is created, or init fails on rvSlect.
     */
    ActivitySelectDeviceBinding mBinding;

    CommonAdapter adapter = new CommonAdapter<BleDataInfo, ItemSelectDeviceBinding>(mActivity, datas, R.layout.item_select_device) {


        @Override
        public void contentConvert(ItemSelectDeviceBinding binding, BleDataInfo entity, int position) {
            String name = entity.getDeviceName();
            LogUtil.d(TAG, "deviceName: " + name + ", type:" + entity.getpType() + ", " + entity.getpId());

            // TextUtils.isEmpty covers both null and an empty string, so either shows the
            // localized unknown-device label.
            if (TextUtils.isEmpty(name)) {
                name = mActivity.getStr(R.string.unKnow_device);
            }
            int deviceIcon = CommonUtil.getDeviceIcon(entity.getpType(), entity.getpId());
            // A zero result means there is no icon mapping, so the row keeps the image already set
            // in the layout.
            if (deviceIcon != 0) {
                binding.ivBlue.setImageResource(deviceIcon);
            }
            // Type 1 rows show only the name; types 2 and 3 also show the address.
            switch (entity.getpType()) {
                case 1:
                    binding.tvBlueName.setText(name);
                    binding.tvMac.setVisibility(View.GONE);
                    break;

                case 2:
                case 3:
                    binding.tvBlueName.setText(name);
                    binding.tvMac.setText(entity.getrLaddress());
                    binding.tvMac.setVisibility(View.VISIBLE);
                    break;
                // Unknown types show the name and address with the earphone image.
                default:
                    binding.tvBlueName.setText(name);
                    binding.tvMac.setText(entity.getrLaddress());
                    binding.tvMac.setVisibility(View.VISIBLE);
                    binding.ivBlue.setImageResource(R.drawable.devicesearch_btn_earphone);
                    break;
            }
        }

        @Override
        protected void onItemClick(ItemSelectDeviceBinding binding, BleDataInfo entity, int position) {
            super.onItemClick(binding, entity, position);
            final BluetoothDevice bluetoothDevice = entity.getDev();

            // Built from the scan entry's address, name, type and id; earbud entries also carry
            // their classic Bluetooth connection state into it.
            BoundedDevice boundedDevice = new BoundedDevice(entity.getrLaddress(), entity.getDeviceName(), entity.getpType(), entity.getpId());
            if(entity instanceof EarBleDataInfo){
                boundedDevice.setClassicBTConnect(((EarBleDataInfo) entity).getClassicBTConnectState());
            }
            MainActivity.startBy(mActivity);

            switch (boundedDevice.getType()) {
                case 1:
                    DeviceDetailActivity.startBy(mActivity, boundedDevice, bluetoothDevice);
                    break;
                case 2:
                    WatchHomeActivity.startBy(mActivity, boundedDevice, bluetoothDevice);
                    break;
                // Type 3 is the only case that saves here: it inserts or replaces the row in the
                // database and posts AddBoundDeviceEvent before opening the weight screen, which
                // gets no BluetoothDevice.
                case 3:
                    ToastUtil.showToast(R.string.my_fat_weight_bind_success);
                    DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(boundedDevice);
                    EventBus.getDefault().post(new AddBoundDeviceEvent(boundedDevice));

                    WeightDeviceInfoActivity.startBy(mActivity, boundedDevice);
                    break;
                default:
                    DeviceDetailActivity.startBy(mActivity, boundedDevice, bluetoothDevice);
                    break;
            }


        }
    };

    public SelectDeviceVm(SelectDeviceActivity activity) {
        super(activity);
        mBinding = activity.mBinding;
    }

    public void init(){
        mBinding.rvSlect.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvSlect.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.rvSlect.setAdapter(adapter);
    }

    public void addData(BleDataInfo dataInfo){
        // Duplicate detection uses BleDataInfo.equals, so a device seen again in the same scan
        // only updates its stored state and is never listed twice.
        if (datas.contains(dataInfo)){
            updateClassicBTState(dataInfo);
            return;
        }
        // New devices are accepted only while the activity reports it is scanning; results that
        // arrive after scanning stops are dropped.
        if (mActivity.isScan()){
            LogUtil.d(TAG,"addData name:" + dataInfo.getDeviceName());
            datas.add(dataInfo);
            adapter.notifyDataSetChanged();
        }
    }

    public void clearData(){
        datas.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 搜索时可能会扫描到之前搜索到的设备，更新设备的经典蓝牙连接状态
     */
    private void updateClassicBTState(BleDataInfo dataInfo){
        // Only earbud results are handled; the loop finds the first stored entry with the same
        // address and copies the new classic state onto it. For example, an earbud first listed as
        // disconnected and later scanned as connected keeps its row but now carries the connected
        // state into the BoundedDevice on tap.
        if(dataInfo instanceof EarBleDataInfo){
            for (BleDataInfo data : datas){
                if(data.getrLaddress().equals(dataInfo.getrLaddress())){
                    EarBleDataInfo item = (EarBleDataInfo)data;
                    item.setClassicBTConnectState(((EarBleDataInfo) dataInfo).getClassicBTConnectState());
                    break;
                }
            }
        }
    }
}
