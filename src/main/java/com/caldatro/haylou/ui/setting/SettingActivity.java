/*
 * Shows the settings for one bound earbud device: it loads the device and its firmware version
 * from the launching intent, shows the version, and offers a firmware update and unbinding. A tap
 * on the update row builds a project number from the dot-formatted version. checkOtaVersion then
 * posts the V-formatted version to the server and opens the update screen when the server's
 * version is higher and allowOta passes. EventBus events keep boundedDevice current for the
 * battery and charging checks, and close the screen when the device state becomes 0.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.bluetooth.earbud.EarbudLeManager;
import com.caldatro.haylou.databinding.ActivitySettingBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.event.DeviceChangeEvent;
import com.caldatro.haylou.event.DeviceStateChangeEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.device.earbud.EarbudOTAActivity;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity<ActivitySettingBinding, BaseVm> {
    private static final String TAG = "SettingActivity";

    /**
     * Supplies address, pid, batteries and charging flags, and is replaced by each
     * DeviceChangeEvent.
     */
    private BoundedDevice boundedDevice;
    /**
     * Raw version string from the intent; both formatVersion overloads read it, and it is passed
     * on unchanged to the update screen.
     */
    String version;         // 版本号
    String address;         // 地址
    /**
     * The V-formatted version that checkOtaVersion last sent to the server.
     */
    String localOtaVersion;

    @Override
    protected ActivitySettingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        // There is no view model; the screen works directly with the binding, the database and
        // EventBus.
        return null;
    }

    @Override
    protected boolean isRegistEventBus() {
        // Turns on EventBus registration so that the two eventPost subscribers receive events.
        return true;
    }

    @Override
    protected void initData() {
        setTitle(getStr(R.string.setting));
        showHeadLayout(true);
        setHeadBackground(R.color.color_ffffff);
        setStatusBarColor(R.color.main_bg, false);

        // The device comes from the "boundedDevice" extra, or is loaded by the "address" extra when
        // that is absent; address is then read from the device.
        boundedDevice = (BoundedDevice) getIntent().getSerializableExtra("boundedDevice");
        if (boundedDevice == null) {
            boundedDevice = DBManager.getInstance().getDaoSession().getBoundedDeviceDao()
                    .load(getIntent().getStringExtra("address"));
        }
        version = getIntent().getStringExtra("version");
        LogUtil.d(TAG, "origin version=%s", version);
        // One of the two lookups must have found the device, because its address is read here
        // without a null check.
        address = boundedDevice.getAddress();
        mBinding.tvVersion.setText(formatVersion(version));

        // The firmware update row and its divider are shown only for devices whose pid is 2.
        if (boundedDevice.getPid() != 2) {
            mBinding.rlOTA.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dot-separated form used for display and for the project number: each part goes
     * through NumUtil.hex2Int and the results are joined with dots. Null or empty input gives an
     * empty string.
     */
    private String formatVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String formatted = "";
        String[] split = version.split("\\.");
        for (String part : split) {
            formatted += NumUtil.hex2Int(part) + ".";
        }

        // Drops the dot that the loop appended after the last part.
        formatted = formatted.substring(0, formatted.length() - 1);
        return formatted;
    }


    /**
     * Uses the field version. Each part is parsed as decimal and the parts are joined with no
     * separator, so "1.02.3" gives "V123". A part that is not decimal goes through NumUtil.hex2Int.
     */
    private String formatVersion() {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String formatted = "";
        String[] split = version.split("\\.");
        for (String part : split) {
            LogUtil.d(TAG, "s=%s", part);
            try {
                formatted += Integer.parseInt(part);
            } catch (NumberFormatException e) {
                formatted += NumUtil.hex2Int(part);
            }
        }

        formatted = "V" + formatted;
        return formatted;
    }

    /**
     * Launches with the address only; initData then loads the device from the database by that
     * key.
     */
    public static void startBy(BaseActivity con, String address, String version) {
        Intent intent = new Intent(con, SettingActivity.class);
        intent.putExtra("version", version);
        intent.putExtra("address", address);
        con.startActivity(intent);
    }

    /**
     * Passes the whole device as a Serializable extra, so initData needs no database lookup.
     */
    public static void startBy(BaseActivity con, BoundedDevice boundedDevice, String version) {
        Intent intent = new Intent(con, SettingActivity.class);
        intent.putExtra("boundedDevice", boundedDevice);
        intent.putExtra("version", version);
        con.startActivity(intent);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rlOTA:
                // Without a version there is nothing to compare, so the tap is ignored.
                if (TextUtils.isEmpty(version))
                    return;
                // 更新获取watch固件接口
                String projectNo = CommonUtil.getEarbudProjectNo(formatVersion(version));
                LogUtil.d(TAG, "projectNo=%s", projectNo);
                // The project number comes from the dot-formatted version, while checkOtaVersion
                // sends the V-formatted one, so the two overloads are not interchangeable here.
                checkOtaVersion(address, projectNo);
                break;

            case R.id.btUnbind:     // 解绑设备
                ConfirmDialog.newInstance()
                        .setMessage(R.string.dialog_unbind_device_msg)
                        .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                            @Override
                            public void onSubmit() {
                                // Unbinding clears the stored bind info and deletes the device row
                                // keyed by address. It then tells other screens through
                                // DelDeviceEvent, disconnects and closes the earbud connection,
                                // and returns to the main screen.
                                SpUtil.setBindDeviceInfo(1, "");
                                DBManager.getInstance().getDaoSession().getBoundedDeviceDao().deleteByKey(address);
                                EventBus.getDefault().post(new DelDeviceEvent(address));
                                EarbudLeManager.getInstance(getApplicationContext())
                                        .disconnect().enqueue();
                                EarbudLeManager.getInstance(getApplicationContext())
                                        .close();
                                SpUtil.remove("bind_device_info1");
                                MainActivity.startBy(SettingActivity.this);
                            }
                        }).show(getSupportFragmentManager());
                break;
        }
    }

    public void checkOtaVersion(String macAddress, final String projectNo) {
        LogUtil.d(TAG, "start to get watch firmware, macAddress: " + macAddress);
        // An empty address skips the request and shows no dialog.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }

        localOtaVersion = formatVersion();
        LogUtil.d(TAG, "localOtaVersion=%s", localOtaVersion);
        Map<String, String> params = new HashMap<>();
        params.put("projectNo", projectNo);
        params.put("otaVersion", localOtaVersion);
        params.put("mac", macAddress);

        requestHttp(buildHttpService().getFirmwareData(HttpRequest.getBody(params)), new HttpCallback<WatchFirmwareBean>() {
            @Override
            public void onNext(WatchFirmwareBean bean) {
                LogUtil.d(TAG, "watch firmware get success==");

                // The local version is formatted again here rather than taken from
                // localOtaVersion; both come from the same field.
                if (hasLatestOta(bean, formatVersion())) {
                    // Even when a newer version exists, the update dialog appears only if allowOta
                    // passes; otherwise allowOta has already shown a toast with the reason.
                    if (allowOta()) {
                        ConfirmDialog.newInstance().setTitle(R.string.ota_update)
                                .setTitleColor(ContextCompat.getColor(SettingActivity.this, R.color.black))
                                .setMessage(R.string.ota_update_dialog_content0)
                                .setMessageColor(ContextCompat.getColor(SettingActivity.this, R.color.text_color))
                                .setCancelTextColor(ContextCompat.getColor(SettingActivity.this, R.color.color_ff8760))
                                .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                                    @Override
                                    public void onSubmit() {
                                        EarbudOTAActivity.startBy(boundedDevice, SettingActivity.this, version, projectNo);
                                    }
                                }).show(getSupportFragmentManager());
                    }
                } else {
                    // When there is no newer version, a single-button notice is shown whose submit
                    // action is empty.
                    ConfirmDialog.newInstance().setTitle(R.string.dialog_title)
                            .setTitleColor(ContextCompat.getColor(SettingActivity.this, R.color.black))
                            .setMessage(R.string.ota_update_dialog_content1)
                            .setMessageColor(ContextCompat.getColor(SettingActivity.this, R.color.text_color))
                            .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                                @Override
                                public void onSubmit() {

                                }
                            })
                            .setSubmitText(R.string.ota_update_dialog_button)
                            .setCancelTextVisible(View.GONE)
                            .show(getSupportFragmentManager());
                }
            }
        });
    }

    private boolean allowOta() {
        // The shown version must be non-empty; formatVersion(String) returns empty only when the
        // intent version is empty.
        if (TextUtils.isEmpty(mBinding.tvVersion.getText().toString()))
            return false;

        // Indexes 1 and 2 of the battery and charging arrays are read as left and right; index 0
        // is not used here.
        int[] batteries = boundedDevice.getBatteries();
        LogUtil.d(TAG, "left " + batteries[1] + " right " + batteries[2]);

        boolean leftCharging = boundedDevice.getCharging()[1] == 1;
        boolean rightCharginng = boundedDevice.getCharging()[2] == 1;

        // Both earbuds must report charging (flag 1); if either one is not charging, the update is
        // refused.
        if (!leftCharging || !rightCharginng) {
            ToastUtil.showToast(R.string.please_charge_earbud);
            return false;
        }

        int battLevel = 60;

        // Each earbud needs at least 60. For example, left 70 and right 55 fails on the right and
        // shows the low-battery toast with 60 filled in.
        if (batteries[1] < battLevel ||
                batteries[2] < battLevel) {
            ToastUtil.showToastOnCenter(getStr(R.string.batter_level_low, battLevel));
            return false;
        }

        return true;
    }

    /**
     * Upper-cases both versions, strips every V and compares the rest as longs. For example,
     * remote V124 against local V123 gives 123 < 124, so the result is true. A null bean or data,
     * or an empty version on either side, gives false.
     */
    private boolean hasLatestOta(WatchFirmwareBean firmwareBean, String version) {
        boolean hasLatest = false;
        if (firmwareBean != null && firmwareBean.getData() != null) {
            String remoteVersion = firmwareBean.getData().getOtaVersion();

            if (!TextUtils.isEmpty(remoteVersion) && !TextUtils.isEmpty(version)) {
                long remote = Long.parseLong(remoteVersion.toUpperCase().replace("V", ""));
                long local = Long.parseLong(version.toUpperCase().replace("V", ""));
                hasLatest = local < remote;
            }
        }
        return hasLatest;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DeviceChangeEvent event) {
        // Keeps the latest battery and charging values so that allowOta checks the current state.
        boundedDevice = event.bd;
        LogUtil.d(TAG, "left=%d right=%d", event.bd.getCharging()[1], event.bd.getCharging()[2]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DeviceStateChangeEvent event) {
        // State 0 closes the screen; other states are ignored.
        if (event.state == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
