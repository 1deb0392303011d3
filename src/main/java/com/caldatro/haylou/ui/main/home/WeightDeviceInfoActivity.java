/*
 * Shows the name and address of a bound weight device passed in the "BoundedDevice" serializable
 * extra, and deletes that device on click. Deleting removes the record through DBManager's DAO,
 * shows a toast, and posts a DelDeviceEvent with the device address. It then calls
 * ActivityManager's finishOthersActivity with MainActivity and finishes this screen.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityWeightDeviceInfoBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WeightDeviceInfoActivity extends BaseActivity<ActivityWeightDeviceInfoBinding, BaseVm> {

    /**
     * Null when the activity starts without the extra; then nothing is shown and clicks do
     * nothing.
     */
    private BoundedDevice mBondedDevice;

    @Override
    protected ActivityWeightDeviceInfoBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_weight_device_info, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.my_weight_more_device_info));
        if (getIntent() != null) {
            mBondedDevice = (BoundedDevice) getIntent().getSerializableExtra("BoundedDevice");
            if (mBondedDevice == null)
                return;
            String name = mBondedDevice.getName();
            // An empty or null name is shown as an empty string.
            if (TextUtils.isEmpty(name))
                name = "";
            String mac = mBondedDevice.getAddress();
            mBinding.tvDeviceName.setText(name);
            mBinding.tvDeviceMac.setText(mac);
        }
    }

    /**
     * The view id is not checked, so any click routed here starts the delete. It needs a device
     * with a non-empty address, because that address is what the posted event carries.
     */
    @Override
    public void onClickView(View view) {
        if (mBondedDevice != null && !TextUtils.isEmpty(mBondedDevice.getAddress())) {
            DBManager.getInstance().getBoundedDeviceDao().delete(mBondedDevice);
            ToastUtil.showToast(R.string.my_fat_weight_delete_success);
            EventBus.getDefault().post(new DelDeviceEvent(mBondedDevice.getAddress()));
            ActivityManager.getAppManager().finishOthersActivity(MainActivity.class);
            finish();
        }
    }

    public static void startBy(BaseFunActivity cxt, BoundedDevice mBondDevice) {
        Intent intent = new Intent(cxt, WeightDeviceInfoActivity.class);
        // Stored under the same key that initData reads back.
        intent.putExtra("BoundedDevice", mBondDevice);
        cxt.startActivity(intent);
    }

    @Override
    protected BaseVm getViewModel() {
        // Returns null: the screen works only through its binding and the database.
        return null;
    }
}
