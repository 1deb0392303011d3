/*
 * Gates Bluetooth work in an activity behind the location, scan and connect permissions and an
 * enabled adapter. requestBluetoothPermission checks or requests the permissions, then either
 * calls onBleReady or shows a dialog whose confirm button asks the system to turn Bluetooth on.
 * initData must run first, because isBleEnable and bleRequestEnable both read mBluetoothManager.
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
 * 用于请求查看ble服务权限请求操作的activity
 */
public abstract class BleStateActivity<T extends ViewDataBinding, VM extends BaseVm> extends BaseActivity<T, VM> {
    private BluetoothManager mBluetoothManager;
    @Override
    protected void initData() {
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    }


    protected void requestBluetoothPermission() {
        //判断位置信息权限是否打开
        boolean isLocationPermission = PermissionUtils.hasBleScanConnectPermission(this);
        // With the permissions already held, control goes straight to the adapter check; otherwise
        // all three are requested at once.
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
                        // Only a full grant continues; after a partial grant or a denial this
                        // callback neither calls onBleReady nor shows the dialog.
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
        // On a device without Bluetooth the adapter is null; the exception that isEnabled then
        // throws is caught and reported as disabled.
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        boolean enable = false;
        try {
            enable = adapter.isEnabled();
        } catch (Exception e) {
            return false;
        }
        return enable;
    }

    /**
     * 系统提示框打开蓝牙
     */
    protected void bleRequestEnable() {
        try {
            // If no activity handles the enable request, fall back to turning the adapter on
            // directly. The result arrives in onActivityResult with code BLUETOOTH_REQUESCODE.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_REQUESCODE);
        } catch (Exception e) {
            mBluetoothManager.getAdapter().enable();
        }
    }

    /**
     * Empty hook; subclasses override it to start Bluetooth work once permissions are granted and
     * the adapter is on.
     */
    protected void onBleReady() {

    }

    /**
     * 显示位置权限请求Dialog
     */
    protected void showBleRequestDialog() {
        boolean isLocationPermission = PermissionUtils.hasBleScanConnectPermission(this);
        // Re-checks the permissions so the enable prompt is never shown without them; if any are
        // missing, control goes back to the request flow.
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
                .show(getSupportFragmentManager());
    }

}
