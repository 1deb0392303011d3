/*
 * Binds a list row whose single button switches between an add-device entry and a my-devices entry
 * according to the state from setState. In the add state a click asks for location permission,
 * then requires location services on and a login before opening device search; otherwise it opens
 * the equipment screen. hasLogin checks the stored token and cached user info and can open the
 * login screen instead.
 */
package com.caldatro.haylou.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.ui.main.equipment.EquipmentActivity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.List;

public class AddDeviceViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final FragmentActivity mActivity;
    private final TextView mTvState;//添加设备状态按钮
    /**
     * Stays 0 until setState is called, so an early click takes the add-device path.
     */
    private int mState;

    public AddDeviceViewHolder(FragmentActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        mTvState = itemView.findViewById(R.id.tv_device_state);
        mTvState.setOnClickListener(this);
    }

    @Override
    public void setData() {

    }

    /**
     * 添加设备状态
     *
     * @param state 0 没有 1，有
     */
    public void setState(int state) {
        mState = state;
        // Any nonzero state is shown as having devices.
        mTvState.setText(state == 0 ? R.string.add_device : R.string.my_smart_devices);
        mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(state == 0 ? R.mipmap.icon_home_add_device : R.mipmap.icon_home_my_device, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (mState == 0) {
            // The activity passed to the constructor must be a BaseFunActivity, or this cast
            // throws ClassCastException.
            PermissionUtils.checkLocationAuthorize((BaseFunActivity) mActivity, new PermissionListener() {
                @Override
                public void onGranted() {
                    if (PermissionUtils.checkLocationOpen(mActivity, mActivity.getSupportFragmentManager())) {
                        if (hasLogin(true)) {
                            SearchDeviceActivity.startBy(mActivity);
                        }
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    LogUtil.d("wl", "拒绝授权");
                }

                // Only the no-argument onGranted above starts the search flow; this overload does
                // nothing.
                @Override
                public void onGranted(List<String> grantedPermissions) {

                }
            });
        } else {
            EquipmentActivity.startBy(mActivity);
        }
    }

    public boolean hasLogin(boolean isGoToLogin) {
        boolean hasLogin = true;
        // Being logged in needs both a non-empty token and non-null user info; missing either
        // counts as logged out.
        if (TextUtils.isEmpty(SpUtil.getToken()) || HyApplication.mApp.getUserInfo() == null) {
            hasLogin = false;
            if (isGoToLogin) {
                LoginActivity.startBy(mActivity);
            }
        }
        return hasLogin;
    }
}
