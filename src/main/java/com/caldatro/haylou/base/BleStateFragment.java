/*
 * Fragment counterpart of BleStateActivity: the same permission request, adapter check and enable
 * prompt, but it uses the host activity's Bluetooth service, the parent fragment manager for the
 * dialog, and its own request code. requireActivity and requireContext throw IllegalStateException
 * when the fragment is not attached, so these methods must run while it is attached, and initData
 * must run before isBleEnable.
 */
package com.caldatro.haylou.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.hjq.permissions.XXPermissions;
import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.interceptor.BlePermissionInterceptor;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

/**
 * 同BleStateActivity 用于fragment权限列表请求操作
 */
public abstract class BleStateFragment<T extends ViewDataBinding, V extends BaseVm> extends BaseFragment<T, V> {
    private BluetoothManager mBluetoothManager;

    @Override
    protected void initData() {
        mBluetoothManager = (BluetoothManager) requireActivity().getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * The request code that bleRequestEnable passes.
     */
    protected final int BLUETOOTH_REQUESCODE = 112;

    protected void requestBluetoothPermission() {
        //判断位置信息权限是否打开
        boolean isLocationPermission = PermissionUtils.hasBleScanConnectPermission(requireContext());
        if(isLocationPermission){
            if (isBleEnable()) {
                onBleReady();
            } else {
                showBleRequestDialog();
            }
        }else {
            String[] permissions;
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission(permissions)
                    .interceptor(new BlePermissionInterceptor())
                    .request((granted, all) -> {
                        // A partial grant or denial ends the flow silently in this callback.
                        if (all) {
                            if (isBleEnable()) {
                                onBleReady();
                            } else {
                                showBleRequestDialog();
                            }
                        }
                    });
        }
    }

    public boolean isBleEnable() {
        // A null adapter makes isEnabled throw, and the catch turns that into false.
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        boolean enable = false;
        try {
            enable = adapter.isEnabled();
        } catch (Exception e) {
            return false;
        }
        return enable;
    }

    protected void onBleReady() {

    }

    /**
     * 显示位置权限请求Dialog
     */
    protected void showBleRequestDialog() {
        boolean isLocationPermission = PermissionUtils.hasBleScanConnectPermission(requireContext());
        // Without the permissions, the dialog is replaced by a new permission request.
        if (!isLocationPermission) {
            requestBluetoothPermission();
            return;
        }
        ConfirmDialog.newInstance()
                .setTitle(R.string.location_dialog_title)
                .setMessage(R.string.location_dialog_msg)
                .setContentImage(0)
                .setSubmitText(R.string.confirm)
                .setSubmitOnclickListener(this::bleRequestEnable)
                .show(getParentFragmentManager());
    }

    protected void bleRequestEnable() {
        try {
            // If no activity handles the enable intent, the code falls back to turning the adapter
            // on directly.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_REQUESCODE);
        } catch (Exception e) {
            mBluetoothManager.getAdapter().enable();
        }
    }

}
