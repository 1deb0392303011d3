/*
 * Shows the detail screen for one bound earbud device and sends its settings to the earbuds over
 * BLE. initData reads a BoundedDevice and an optional BluetoothDevice from the intent, shows or
 * hides sections by the device's pid, and asks DeviceDetailVm to connect. When no BluetoothDevice
 * came in, a BLE scan is started; eventPost then takes a matching advertisement, stores its device
 * and retries the connection, and turning Bluetooth on retries too. Most clicks are ignored until
 * the view model reports a connection and a BluetoothDevice is known, and accepted clicks write
 * characteristics through EarbudLeManager. Renames return through onActivityResult with request
 * code 100.
 */
package com.caldatro.haylou.ui.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.bluetooth.earbud.EarbudLeManager;
import com.caldatro.haylou.bluetooth.earbud.EarbudsBleUUIDs;
import com.caldatro.haylou.databinding.ActivityDeviceConcatenateBinding;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.DeviceChangeEvent;
import com.caldatro.haylou.ui.device.vm.DeviceDetailVm;
import com.caldatro.haylou.ui.main.campaign.SportMapActivity;
import com.caldatro.haylou.ui.setting.SettingActivity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity extends BaseActivity<ActivityDeviceConcatenateBinding, DeviceDetailVm> {

    private static final String TAG = "DeviceDetailActivity";
    /**
     * Read from the "BoundedDevice" extra in initData and replaced in onNewIntent; the pid,
     * feature flags, address and locations all come from it.
     */
    BoundedDevice boundedDevice;
    /**
     * Stays null until the intent or a matching scan result supplies it, and onClickView rejects
     * most clicks while it is null.
     */
    BluetoothDevice bluetoothDevice;


    @Override
    protected void initData() {
        showHeadLayout(true);
        setTitle(R.string.ble_type_headset);
        setHeadBackground(R.color.color_ffffff);
        setHeadRight("", R.mipmap.btn_set);

        // The box, left and right views start disabled here, and nothing in this class enables
        // them again.
        mBinding.bvBox.setEnabled(false);
        mBinding.bvLeft.setEnabled(false);
        mBinding.bvRight.setEnabled(false);

        // These extra keys must match the ones written by every startBy overload below.
        boundedDevice = (BoundedDevice) getIntent().getSerializableExtra("BoundedDevice");
        bluetoothDevice = getIntent().getParcelableExtra("BluetoothDevice");
        // Without a device entity the view model is never initialised and no connection is
        // attempted, so the screen keeps its layout defaults.
        if (boundedDevice == null){
            return;
        }
        mVm.init();
        setTitle(boundedDevice.getName());
        mBinding.tvDeviceName.setText(boundedDevice.getName());

        // Only the first stored location is shown; a null or empty list leaves the text blank.
        if (boundedDevice.getLocations() != null && boundedDevice.getLocations().size() > 0) {
            mBinding.tvLocation.setText(boundedDevice.getLocations().get(0));
        } else {
            mBinding.tvLocation.setText("");
        }

        // The pid picks the layout. Pids 1 and 4 show EQ with no single-click rows, pid 2 shows
        // the advanced section and click rows but hides the headset rows, and pid 3 is like 2 but
        // shows EQ instead of advanced. Any other pid only switches between advanced and EQ and
        // keeps the XML visibility for the rest.
        switch (boundedDevice.getPid()){
            case 1:
            case 4:
                mBinding.layoutAdvanced.setVisibility(View.GONE);
                mBinding.layoutEq.setVisibility(View.VISIBLE);
                mBinding.layoutLeftClick.setVisibility(View.GONE);
                mBinding.layoutRightClick.setVisibility(View.GONE);
                mBinding.lineLeftEarbud.setVisibility(View.GONE);
                mBinding.lineRightEarbud.setVisibility(View.GONE);
                mBinding.rlHeadsetLeft.setVisibility(View.VISIBLE);
                // Pid 4 shares pid 1's layout and only swaps in its own images.
                if (boundedDevice.getPid() == 4) {
                    mBinding.imgBox.setImageResource(R.drawable.device_gt1xr_img_musicbox);
                    mBinding.imgLeftHeadset.setImageResource(R.drawable.device_gt1xr_img_earphone_left);
                    mBinding.imgRightHeadset.setImageResource(R.drawable.device_gt1xr_img_earphone_right);
                }
                break;
            case 2:
                mBinding.layoutAdvanced.setVisibility(View.VISIBLE);
                mBinding.layoutEq.setVisibility(View.GONE);
                mBinding.layoutLeftClick.setVisibility(View.VISIBLE);
                mBinding.layoutRightClick.setVisibility(View.VISIBLE);
                mBinding.rlHeadsetLeft.setVisibility(View.GONE);
                mBinding.rlHeadsetRight.setVisibility(View.GONE);
                mBinding.lineLeftDouble.setVisibility(View.GONE);
                mBinding.lineRightDouble.setVisibility(View.GONE);
                mBinding.imgBox.setImageResource(R.drawable.devicet16_img_musicbox);
                mBinding.imgLeftHeadset.setImageResource(R.drawable.devicet16_img_earphone_left);
                mBinding.imgRightHeadset.setImageResource(R.drawable.devicet16_img_earphone_right);
                break;
            case 3:
                mBinding.layoutAdvanced.setVisibility(View.GONE);
                mBinding.layoutEq.setVisibility(View.VISIBLE);
                mBinding.layoutLeftClick.setVisibility(View.VISIBLE);
                mBinding.layoutRightClick.setVisibility(View.VISIBLE);
                mBinding.rlHeadsetLeft.setVisibility(View.GONE);
                mBinding.rlHeadsetRight.setVisibility(View.GONE);
                mBinding.lineLeftDouble.setVisibility(View.GONE);
                mBinding.lineRightDouble.setVisibility(View.GONE);
                mBinding.imgBox.setImageResource(R.drawable.device_img_musicbox_t17);
                mBinding.imgLeftHeadset.setImageResource(R.drawable.device_img_earphone_t17_left);
                mBinding.imgRightHeadset.setImageResource(R.drawable.device_img_earphone_t17_right);
                break;
            default:
                mBinding.layoutAdvanced.setVisibility(View.GONE);
                mBinding.layoutEq.setVisibility(View.VISIBLE);
                break;
        }
        // The scan is the only way to get a BluetoothDevice when none was passed. If the scanner
        // service does not exist yet, the BLE service is initialised instead and no scan is
        // requested here.
        if (bluetoothDevice == null) {
            // 扫描
            if (HyApplication.mApp.getBleScannerService() != null) {
                HyApplication.mApp.getBleScannerService().scanBle();
            } else {
                HyApplication.mApp.initBleService();
            }
        }

        // This runs before the pid 4 block below, so for pid 4 the reset row ends up visible even
        // when the stored hasReset flag is false.
        setNewFunction();

        // pid 4 always offers the factory reset entry
        if (boundedDevice.getPid() == 4) {
            mBinding.layoutResetEarphone.setVisibility(View.VISIBLE);
            mBinding.lineReset.setVisibility(View.VISIBLE);
            // This sets the flag on the same entity held in boundedDevice, so later readers of
            // getBoundedDevice see hasReset as true.
            getBoundedDevice().setHasReset(true);
        }

        // Connecting comes last, after the view model has been initialised and the rows have been
        // laid out.
        mVm.connectDevice(false);
    }

    /**
     * Each optional row and its divider follow one flag on the entity. The low-latency row has no
     * divider to toggle.
     */
    private void setNewFunction (){

        mBinding.rlInEarTest.setVisibility(boundedDevice.getHasEarTest() ? View.VISIBLE : View.GONE);
        mBinding.lineInEarTest.setVisibility(boundedDevice.getHasEarTest() ? View.VISIBLE : View.GONE);

        mBinding.layoutResetEarphone.setVisibility(boundedDevice.getHasReset() ? View.VISIBLE : View.GONE);
        mBinding.lineReset.setVisibility(boundedDevice.getHasReset() ? View.VISIBLE : View.GONE);

        mBinding.rlLowLatency.setVisibility(boundedDevice.getHasLowLatency() ? View.VISIBLE : View.GONE);

    }

    /**
     * Greys out the labels in color_878787, disables both toggles and every child of the radio
     * group, and hides the right double-click divider.
     */
    private void disableView() {
        mBinding.lineRightDouble.setVisibility(View.GONE);
        // 禁用
        int color = ContextCompat.getColor(this, R.color.color_878787);
        mBinding.tvBox.setTextColor(color);
        mBinding.tvLeft.setTextColor(color);
        mBinding.tvRight.setTextColor(color);
        mBinding.tvDevicenameLeft.setTextColor(color);
        mBinding.tvClickLeft.setTextColor(color);
        mBinding.tvClickRight.setTextColor(color);
        mBinding.tvDoubleClickLeft.setTextColor(color);
        mBinding.tvDoubleClickRight.setTextColor(color);
        mBinding.tvInEarTest.setTextColor(color);
        mBinding.tvReset.setTextColor(color);
        mBinding.tvLowLatency.setTextColor(color);
        mBinding.cbLowLatency.setEnabled(false);
        mBinding.cbInEarTest.setEnabled(false);
        for (int i = 0; i < mBinding.radioGroup.getChildCount(); i++) {
            View child = mBinding.radioGroup.getChildAt(i);
            child.setEnabled(false);
        }
    }

    @Override
    public void eventPost(BaseEvent event) {
        super.eventPost(event);
        // Only earbud advertisements are handled, and other BleDataInfo types are dropped.
        if (event instanceof BleDeviceEvent) {
            BleDataInfo bleDataInfo = ((BleDeviceEvent) event).bleDataInfo;
            if (!(bleDataInfo instanceof EarBleDataInfo)) {
                return;
            }
            // The advertisement must carry this device's address, and a box-open value of 0 is
            // ignored, so the connection is retried only once the case is open.
            if (!bleDataInfo.getrLaddress().equals(boundedDevice.getAddress()) || ((EarBleDataInfo) bleDataInfo).getBoxOpen() == 0) {
                return;
            }
            // Storing the device here is what later lets clicks pass the check in onClickView.
            bluetoothDevice = ((BleDeviceEvent) event).bleDataInfo.getDev();
            LogUtil.d("BleDeviceEvent--","接收到了， bleDataInfo.getrLaddress() = " + ((BleDeviceEvent) event).bleDataInfo.getrLaddress());
            mVm.connectDevice(false);
        }
    }

    @Override
    protected void openBluetooth(boolean open) {
        super.openBluetooth(open);
        // Turning Bluetooth back on retries the connection; turning it off does nothing here
        // beyond the base class.
        if (open) {
            mVm.connectDevice(false);
        }
    }

    @Override
    public void onClickView(View view) {
        // The map row works even offline, because it only reads stored location data. Every other
        // click needs a live connection and a known BluetoothDevice.
        if ((!mVm.isConnect() || bluetoothDevice == null) && view.getId() != R.id.rlMap){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_left_click:
            case R.id.layout_left_click:
                // Each control row passes its own code, plus the current texts of its label, value
                // and tip, so the dialog opens on what the screen already shows.
                mVm.showControlDialog(10, mBinding.tvLeftClick.getText().toString(), mBinding.tvClickLeft.getText().toString(), mBinding.tvClickLeftTip.getText().toString());
                break;
            case R.id.tv_right_click:
            case R.id.layout_right_click:
                mVm.showControlDialog(11, mBinding.tvRightClick.getText().toString(), mBinding.tvClickRight.getText().toString(), mBinding.tvClickRightTip.getText().toString());
                break;
            case R.id.tv_double_left:
            case R.id.rlHeadsetLeft:
                mVm.showControlDialog(0, mBinding.tvDoubleLeft.getText().toString(), mBinding.tvDoubleClickLeft.getText().toString(), mBinding.tvDoubleClickLeftTip.getText().toString());
                break;
            case R.id.tv_double_right:
            case R.id.rlHeadsetRight:
                mVm.showControlDialog(1, mBinding.tvDoubleRight.getText().toString(), mBinding.tvDoubleClickRight.getText().toString(), mBinding.tvDoubleClickRightTip.getText().toString());
                break;
            case R.id.cb_low_latency: {
                LogUtil.d(TAG, "cb_low_latency %s", mBinding.cbLowLatency.isChecked());
                // The value is a single byte, 1 or 0, from the checkbox state after the tap. The
                // characteristic is chosen by its enum ordinal, so reordering EARBUD_CHARAC_UUID
                // would change which characteristic gets written.
                byte[] value = mBinding.cbLowLatency.isChecked() ? new byte[]{1} : new byte[]{0};
                EarbudLeManager.getInstance(getApplicationContext()).writeCharacteristic(EarbudsBleUUIDs.EARBUD_CHARAC_UUID.CHAR_LOW_LATENCY.ordinal(), value);
            }
            break;
            case R.id.rlDeviceName:
                String tip = "";
                // Pid 2 gets its own rename tip, pids 1, 3 and 4 share the other one, and any
                // other pid gets an empty tip.
                switch (boundedDevice.getPid()){
                    case 1:
                        tip = getStr(R.string.modify_t19_name_tip);
                        break;
                    case 2:
                        tip = getStr(R.string.modify_t16_name_tip);
                        break;
                    case 3:
                    case 4:
                        tip = getStr(R.string.modify_t19_name_tip);
                        break;
                }
                // Request code 100 must equal SET_DEVICE_NAME, or onActivityResult will not write
                // the new name.
                SetDeviceNameActivity.startBy(this,100,mBinding.tvDeviceName.getText().toString(),tip);
                break;
            case R.id.layout_reset_earphone:{
                    // The factory-settings byte is only written after the user confirms in the
                    // dialog.
                    ConfirmDialog.newInstance()
                                 .setTitle(R.string.confirm_reset_earphone)
                                 .setMessage(R.string.reset_earphone_tip)
                                 .setTitleDrawable(R.drawable.ico_warning)
                                 .setTitleColor(ContextCompat.getColor(this, R.color.black))
                                 .setMessageColor(ContextCompat.getColor(this, R.color.text_color))
                                 .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                                     @Override
                                     public void onSubmit() {
                                         EarbudLeManager.getInstance(getApplicationContext()).writeCharacteristic(EarbudsBleUUIDs.EARBUD_CHARAC_UUID.FACTORY_SETTINGS.ordinal(), new byte[]{1});
                                     }
                                 })
                                 .show(getSupportFragmentManager());
                }
                break;
            case R.id.cb_in_ear_test:{
                LogUtil.d(TAG, "cb_in_ear_test");
                byte[] value = mBinding.cbInEarTest.isChecked() ? new byte[]{1} : new byte[]{0};
                EarbudLeManager.getInstance(getApplicationContext()).writeCharacteristic(EarbudsBleUUIDs.EARBUD_CHARAC_UUID.CHAR_IN_EAR_TEST.ordinal(), value);
                mBinding.cbInEarTest.setChecked(mBinding.cbInEarTest.isChecked());
            }
            break;
            case R.id.rlMap:
            case R.id.tvLocation:
                // A null or empty location list passes an empty string, while the coordinates and
                // pid come straight from the entity.
                SportMapActivity.startBy(this, boundedDevice.getLocations() != null && boundedDevice.getLocations().size() > 0
                        ? boundedDevice.getLocations().get(0) : "", boundedDevice.getLatitude(), boundedDevice.getLongitude(),boundedDevice.getPid());
                break;
        }
    }

    /**
     * The request code for the rename screen, checked in onActivityResult.
     */
    final int SET_DEVICE_NAME = 100;

    @Override
    protected ActivityDeviceConcatenateBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_device_concatenate, null, false);
        return mBinding;
    }

    @Override
    protected DeviceDetailVm getViewModel() {
        return new DeviceDetailVm(this);
    }

    /**
     * Starts any given activity class with NEW_TASK and EXCLUDE_FROM_RECENTS, which allows a start
     * from a non-activity context and keeps that task out of the recents list.
     */
    public static void startBy(Context by, Class activity, BoundedDevice boundedDevice, BluetoothDevice bluetoothDevice) {
        Intent intent = new Intent(by, activity);
        intent.putExtra("BoundedDevice", boundedDevice);
        intent.putExtra("BluetoothDevice", bluetoothDevice);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        by.startActivity(intent);
    }

    /**
     * Starts the screen from an activity with no extra flags, so it joins the caller's task.
     */
    public static void startBy(BaseFunActivity by, BoundedDevice boundedDevice, BluetoothDevice bluetoothDevice) {
        Intent intent = new Intent(by, DeviceDetailActivity.class);
        intent.putExtra("BoundedDevice", boundedDevice);
        intent.putExtra("BluetoothDevice", bluetoothDevice);
        by.startActivity(intent);
    }

    /**
     * Starts the screen with NEW_TASK only, so it can be launched from a non-activity context and
     * still shows in recents.
     */
    public static void startBy(Context by, BoundedDevice boundedDevice, BluetoothDevice bluetoothDevice) {
        Intent intent = new Intent(by, DeviceDetailActivity.class);
        intent.putExtra("BoundedDevice", boundedDevice);
        intent.putExtra("BluetoothDevice", bluetoothDevice);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        by.startActivity(intent);
    }

    public BoundedDevice getBoundedDevice() {
        return boundedDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        exit();
    }

    @Override
    protected void onClickRight() {
        // The settings screen gets the firmware version as the view model currently holds it.
        SettingActivity.startBy(this, boundedDevice, mVm.getVersion());
    }

    /**
     * A new intent swaps in the new device and Bluetooth objects and tells the view model to
     * refresh its connection. The pid-based layout from initData is not rebuilt here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boundedDevice = (BoundedDevice) intent.getSerializableExtra("BoundedDevice");
        bluetoothDevice = intent.getParcelableExtra("BluetoothDevice");
        mVm.setmUpdateConnectionNeeded(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_DEVICE_NAME && resultCode == RESULT_OK) {
            String name = data.getStringExtra("content");
            // The name goes over BLE as String.getBytes(), which uses the platform default
            // charset. The entity is then renamed and a DeviceChangeEvent is posted so other
            // screens can pick up the new name.
            EarbudLeManager.getInstance(getApplicationContext()).writeCharacteristic(EarbudsBleUUIDs.EARBUD_CHARAC_UUID.NAME.ordinal(), name.getBytes());
            mBinding.tvDeviceName.setText(name);
            boundedDevice.setName(name);
            EventBus.getDefault().post(new DeviceChangeEvent(boundedDevice));
        } else {
            // Any other result, including a cancelled rename, only refreshes the view model's
            // adapter.
            mVm.notifiAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    private void exit () {
        finish();
    }

    @Override
    protected boolean isRegistEventBus() {
        // Returning true opts this screen into event delivery, which eventPost needs in order to
        // receive the scan results.
        return true;
    }
}
