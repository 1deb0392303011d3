/*
 * View model for the earbud detail screen. It builds the EQ preset list and the ANC mode radio
 * group, and picks an LE or SPP control for the bound device by its pid. It connects through that
 * control and receives its replies through EarbudStateListener, where onDataRead routes each
 * command id to labels, battery views, name, version, bass, EQ and mode. init() must run first,
 * because it creates the message handler and loads the control labels that connectDevice,
 * showControlDialog and onDataRead read. isConnect, selectedP, mEarbudControl and
 * mUpdateConnectionNeeded are shared across these callbacks. A disconnect tears the control down
 * and triggers a fresh BLE scan.
 */
package com.caldatro.haylou.ui.device.vm;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.contrarywind.interfaces.IPickerViewData;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.BluetoothUtil;
import com.caldatro.haylou.bluetooth.ScanRecordUtil;
import com.caldatro.haylou.bluetooth.earbud.EarbudControlCompat;
import com.caldatro.haylou.bluetooth.earbud.EarbudLeControl;
import com.caldatro.haylou.bluetooth.earbud.EarbudSppControl;
import com.caldatro.haylou.bluetooth.earbud.EarbudStateListener;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityDeviceConcatenateBinding;
import com.caldatro.haylou.databinding.ItemBleEqBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.DeviceChangeEvent;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.setting.SetttingEqActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.HeadsetDialogUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.map.location.ILocation;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailVm extends BaseVm<DeviceDetailActivity> implements EarbudStateListener, ILocation.OnLocationChangedListener {
    private static final String TAG = "DeviceDetailVm--";
    /**
     * Backing list of the EQ adapter, refilled from eq_items in init(). Each entry is a
     * "code-label" string that the adapter splits on "-".
     */
    List<String> datas = new ArrayList<>();
    /**
     * eq_items holds the shown presets and eq_values the values written to the earbuds. An item is
     * matched to a value by the text before the first "-".
     */
    String[] eq_items, eq_values;

    private List<String> headset_controls;
    /**
     * Index of the highlighted EQ preset. -1 highlights nothing because no adapter position equals
     * it.
     */
    private int selectedP = -1;
    /**
     * Created in init(); null before that and again after onDestroy(), so connectDevice and
     * onDeviceConnected need init() to have run.
     */
    private Handler mMessageHandler = null;
    private static final int LOCAL_MESSAGE_CHANGE_CONNECTION_STATE = 1;
    private static final int LOCAL_MESSAGE_DISMISS_LOADING_DIALOG = 2;
    /**
     * Gates the automatic connection attempts in connectDevice. bleConnect and a failed
     * classic-Bluetooth check clear it; a disconnect, a manual request or the setter set it again.
     */
    private boolean mUpdateConnectionNeeded = true;
    /**
     * Becomes true only when the delayed connection-state message runs, not when the link comes
     * up. It blocks re-entry into connectDevice and ignores EQ clicks until then.
     */
    boolean isConnect = false;

    ActivityDeviceConcatenateBinding mBinding;

    /**
     * Created lazily in connectDevice and nulled by closeEarbudleManager, so the next connect
     * builds a new instance.
     */
    public EarbudControlCompat mEarbudControl;
    String version = "";
    int bass = 0;

    /**
     * 25 000 ms: if no connection or bleConnect cancels it, the loading dialog is closed after
     * this and a not-found toast shown.
     */
    long CONN_TIME_OUT = 25 * 1000L;

    /**
     * The first radio-group change after init is only recorded. Every later change is sent to the
     * earbuds as command 14.
     */
    private boolean firstSetEq = true;

    private ILocation iLocation;

    public DeviceDetailVm(DeviceDetailActivity activity) {
        super(activity);
        // Takes the activity's binding, so the activity must inflate it before it builds this view
        // model.
        mBinding = activity.mBinding;
    }

    public void init() {
        mActivity.mBinding.setVm(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mActivity.mBinding.mRecyclerView.setLayoutManager(mLayoutManager);
        mActivity.mBinding.mRecyclerView.setAdapter(adapter);
        eq_items = mActivity.getResources().getStringArray(R.array.eq_items);
        eq_values = mActivity.getResources().getStringArray(R.array.eq_items_values);
        datas.clear();
        datas.addAll(Arrays.asList(eq_items));
        LogUtil.d(TAG, "size=%d adapter=%d", datas.size(), adapter.getItemCount());
        adapter.notifyDataSetChanged();

        // Each entry is "id-label". The split uses a limit of 2 here and elsewhere, so a label
        // that itself contains "-" stays whole.
        headset_controls = Arrays.asList(mActivity.getResources().getStringArray(R.array.headset_contral));

        // Must follow the load above, since it builds the label-to-id map from headset_controls.
        setActionIds();

        // Handler(Callback) binds to the looper of the thread calling init(). Both delayed
        // messages therefore run on that thread.
        mMessageHandler = new Handler(message -> {
            switch (message.what) {
                case LOCAL_MESSAGE_CHANGE_CONNECTION_STATE:
                    // The control may already have been closed and nulled by a disconnect within
                    // the 50 ms delay. The screen then stays marked disconnected.
                    if (mEarbudControl != null) {
                        mEarbudControl.doAfterConnected();
                        setConnect(true);
                    }
                    break;
                // Fires CONN_TIME_OUT after connectDevice shows the dialog, unless
                // onDeviceConnected removed it first.
                case LOCAL_MESSAGE_DISMISS_LOADING_DIALOG:
                    if (mActivity != null) {
                        mActivity.dismissLoadingDialog();
                        mActivity.showToast(R.string.not_found_device);
                    }
                    break;
            }
            // Returning false means the message is not marked handled, so Handler also calls its
            // own handleMessage, which is empty by default.
            return false;
        });

        mActivity.mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown checked id keeps this single zero byte, and that byte is still sent.
                byte[] data = new byte[1];
                // Buttons map to mode bytes 1 to 4; onDataRead case 14 maps the same bytes back to
                // these buttons.
                switch (checkedId) {
                    case R.id.cb_pt:
                        data = new byte[]{0x01};
                        break;
                    case R.id.cb_anc:
                        data = new byte[]{0x02};
                        break;
                    case R.id.cb_ot:
                        data = new byte[]{0x03};
                        break;
                    case R.id.cb_am:
                        data = new byte[]{0x04};
                        break;
                }
                LogUtil.d(TAG, "onCheckedChanged " + data[0]);
                if (firstSetEq) {
                    firstSetEq = false;
                } else {
                    // Nothing is sent or queued while no control exists or it reports no
                    // connection, so the radio choice and the earbuds can differ.
                    if (mEarbudControl != null) {
                        if (mEarbudControl.isConnected()) {
                            mEarbudControl.sendCMD(1, 14, data);
                        }
                    }
                }
            }
        });

        mActivity.mBinding.cbInEarTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        mActivity.mBinding.cbLowLatency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // Turns the headset dialog utility off while this screen is alive; onDestroy turns it back
        // on.
        HeadsetDialogUtil.getHeadsetDialogUtil(ContextHolder.getContext()).disable();
    }

    /**
     * Splits the version on ".", passes each part through NumUtil.hex2Int and joins the results
     * with ".". If hex2Int reads hex, "01.0a.03" becomes "1.10.3". Null or empty input gives "".
     * The result is compared against fixed thresholds in onDataRead case 7.
     */
    private String formatVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String[] vs = version.split("\\.");
        String result = "";
        for (String v : vs) {
            result += NumUtil.hex2Int(v) + ".";
        }
        // Drops the "." the loop appended after the last part.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Returns at once when Bluetooth is off or the screen is already connected. A pid of -110
     * selects SPP control; every other pid selects LE. An automatic call (isManual false) does
     * nothing more while mUpdateConnectionNeeded is false, which stops repeated retries. The
     * earbuds must already be connected over classic Bluetooth to the bound address; otherwise a
     * toast is shown and automatic retries stop until a manual call.
     */
    public void connectDevice(boolean isManual) {
        if (!mActivity.isBluetoothOpen() || isConnect) {
            return;
        }
        if (mEarbudControl == null) {
            if (mActivity.getBoundedDevice().getPid() != -110) {
                mEarbudControl = new EarbudLeControl();
            } else {
                mEarbudControl = new EarbudSppControl();
            }

            mEarbudControl.init(mActivity.getBoundedDevice().getPid(), this);
        }
        LogUtil.d("DeviceDetailVm connect getBluetoothDevice:" + mActivity.getBluetoothDevice() + " get bounded device:" + mActivity.getBoundedDevice().getAddress());
        // A manual request overrides the gate, so the user can always retry.
        if (isManual) mUpdateConnectionNeeded = true;
        if (mUpdateConnectionNeeded) {
            if (!BluetoothUtil.isConnectClassicBT(mActivity.getBoundedDevice().getAddress())) {
                ToastUtil.showToastOnCenterLong(R.string.please_connect_headset);
                mUpdateConnectionNeeded = false;
                return;
            }
            // With no BluetoothDevice no connect starts, but the dialog and timeout below still
            // run, so the user later sees the not-found toast.
            if (mActivity.getBluetoothDevice() != null) {
                bleConnect(mActivity.getBluetoothDevice());
            }
            mActivity.showLoadingDialog(mActivity.getStr(R.string.conn_ing), -1, false);
            // Posted after bleConnect, whose removal clears only an older pending timeout, so each
            // attempt gets a fresh 25 s window.
            mMessageHandler.sendEmptyMessageDelayed(LOCAL_MESSAGE_DISMISS_LOADING_DIALOG, CONN_TIME_OUT);
        }
    }

    /**
     * Clears any pending timeout and the gate before connecting. mEarbudControl must be non-null
     * here, which connectDevice ensures.
     */
    private void bleConnect(BluetoothDevice bluetoothDevice) {
        mMessageHandler.removeMessages(LOCAL_MESSAGE_DISMISS_LOADING_DIALOG);
        mUpdateConnectionNeeded = false;

        mEarbudControl.connect(bluetoothDevice);
        LogUtil.d("BleDeviceEvent--", "bleConnect\u5f00\u59cb\u8fde\u63a5\uff0c BluetoothDevice = " + bluetoothDevice.getAddress());
    }

    /**
     * Returns the label of the first control entry that contains the given text, else the text
     * unchanged. With entry "03-Play" and action "03" the result is "Play". contains matches
     * anywhere in the entry, including the label part.
     */
    private String getHeadsetContral(String action) {
        for (String c : headset_controls) {
            if (c.contains(action)) {
                action = c.split("-", 2)[1];
                break;
            }
        }
        return action;
    }

    /**
     * Silently drops the command when no control exists; the first sendCMD argument is always 1.
     */
    public void writeCmd(int cmdId, byte[] data) {
        if (mEarbudControl == null) return;

        mEarbudControl.sendCMD(1, cmdId, data);
    }

    /**
     * Renders each "code-label" item by its label, in bold with the selected background only at
     * selectedP. A click is ignored while disconnected. Otherwise it stores the position under
     * "eq_position", redraws and writes an EQ. Code "ff" opens the custom EQ screen and writes the
     * stored custom value. Any other code writes the first eq_values entry with the same code, and
     * nothing if none matches.
     */
    private CommonAdapter adapter = new CommonAdapter<String, ItemBleEqBinding>(mActivity, datas, R.layout.item_ble_eq, false) {
        @Override
        public void contentConvert(ItemBleEqBinding binding, String item, int position) {
            LogUtil.d(TAG, "position=%d", position);
            binding.tvEq.setText(item.split("-")[1]);
            binding.tvEq.setBackgroundResource(position == selectedP ? R.drawable.btn_eq_selected : R.drawable.btn_eq_normal);
            binding.tvEq.setTypeface(Typeface.defaultFromStyle(position == selectedP ? Typeface.BOLD : Typeface.NORMAL));
            binding.tvEq.setTextColor(mActivity.getResources().getColor(position == selectedP ? R.color.white : R.color.color_568AFF));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnect) return;
                    SpUtil.put("eq_position", position);
                    selectedP = position;
                    // Redraws every row so the old selection loses its highlight.
                    notifyDataSetChanged();
                    if (!"ff".equals(item.split("-")[0])) {
                        for (String s : eq_values) {
                            if (s.split("-")[0].equals(item.split("-")[0])) {
                                mEarbudControl.writeEq(s);
                                break;
                            }
                        }
                    } else {
                        SetttingEqActivity.startBy(mActivity, mActivity.getBoundedDevice().getAddress());
                        // Without a stored custom value, the second preset value is written
                        // instead.
                        String customizeValue = SpUtil.getString("eq_customize_value", eq_values[1]);
                        mEarbudControl.writeEq(customizeValue);
                    }
                }
            });
        }
    };

    /**
     * Inverse of headset_controls, label to id, used when a picker choice must be turned back into
     * a command byte. If two entries share a label, the later one wins.
     */
    private HashMap<String, String> actionIds = new HashMap<>();

    private void setActionIds() {
        for (String s : headset_controls) {
            String actionId = s.split("-", 2)[0];
            String actionValue = s.split("-", 2)[1];
            actionIds.put(actionValue, actionId);
        }
    }

    // actionCode: 0/1 double click left/right, 2 three key, 10/11 click left/right
    public void showControlDialog(int actionCode, String checkedVaule, String title, String bottomTitle) {
        List<String> datas = new ArrayList<>();
        switch (actionCode) {
            case 1:
            case 11:
                if (mActivity.getBoundedDevice().getPid() == 0x03 && actionCode == 11) {
                    // Each resource is "id-label"; only the part after the first "-" is shown, and
                    // it must match a label in actionIds for the submit lookup to work.
                    datas.add(mActivity.getStr(R.string.play_pause).split("-")[1]);
                    datas.add(mActivity.getStr(R.string.volume_add).split("-")[1]);
                    break;
                }
                if (mActivity.getBoundedDevice().getPid() == 0x04 && actionCode == 1) {
                    datas.add(mActivity.getStr(R.string.next_song).split("-")[1]);
                    datas.add(mActivity.getStr(R.string.volume_add).split("-")[1]);
                    break;
                }
                datas.add(mActivity.getStr(R.string.next_song).split("-")[1]);
                datas.add(mActivity.getStr(R.string.play_pause).split("-")[1]);
                datas.add(mActivity.getStr(R.string.volume_add).split("-")[1]);
                break;
            case 0:
            case 10:
                if (mActivity.getBoundedDevice().getPid() == 0x03 && actionCode == 10) {
                    datas.add(mActivity.getStr(R.string.play_pause).split("-")[1]);
                    // volume_reduce is split with a limit of 2 so a "-" inside its label survives,
                    // unlike the other options.
                    datas.add(mActivity.getStr(R.string.volume_reduce).split("-", 2)[1]);
                } else if (mActivity.getBoundedDevice().getPid() == 0x04 && actionCode == 0) {
                    datas.add(mActivity.getStr(R.string.last_song).split("-")[1]);
                    datas.add(mActivity.getStr(R.string.volume_reduce).split("-", 2)[1]);
                } else {
                    datas.add(mActivity.getStr(R.string.last_song).split("-")[1]);
                    datas.add(mActivity.getStr(R.string.play_pause).split("-")[1]);
                    datas.add(mActivity.getStr(R.string.volume_reduce).split("-", 2)[1]);
                }
                break;
            case 2:
                for (String c : headset_controls) {
                    datas.add(c.split("-", 2)[1]);
                }
                break;
            default:
                break;
        }
        new PickerDialog.Builder()
                .setDatas(datas)
                .setTitle(title)
                .setCurPosition(checkedVaule)
                .setOnSubmitClickListener(new PickerDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmit(String value, int p) {
                        String id = actionIds.get(value);
                        byte[] cmd = NumUtil.hexToBytes(id);
                        // Starts at 3, the id for a double left click; case 0 keeps it.
                        int cmdId = 0x3;
                        LogUtil.d(TAG, "select click %s  %s %s", value, id, cmd[0]);
                        switch (actionCode) {
                            case 0:
                                mActivity.mBinding.tvDoubleLeft.setText(value);
                                break;
                            case 1:
                                mActivity.mBinding.tvDoubleRight.setText(value);
                                cmdId = 0x4;
                                break;
                            case 2:
                                mActivity.mBinding.tvThreeKey.setText(value);
                                cmdId = 0x06;
                                break;
                            case 10:
                                mActivity.mBinding.tvLeftClick.setText(value);
                                cmdId = 0x1;
                                break;
                            case 11:
                                mActivity.mBinding.tvRightClick.setText(value);
                                cmdId = 0x2;
                                break;
                            default:
                                cmdId = 0;
                                break;
                        }
                        // Only a toast warning for a zero first byte; the command is still sent
                        // below.
                        if (NumUtil.hexToBytes(id)[0] == 0) {
                            ToastUtil.showToastOnCenter("code = 0");
                        }
                        if (mEarbudControl != null) {
                            mEarbudControl.sendCMD(1, cmdId, cmd);
                        }
                    }
                })
                .setTitleBottom(String.format("(%s)", bottomTitle))
                .build()
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * true only sets the flag; the onDeviceConnected message calls it. false closes the control,
     * re-arms automatic connection and resets all three battery views to their disconnected state.
     * runOnUiThread lets this run from a non-UI callback thread. After 5 s the application's
     * scanner service starts a new BLE scan.
     */
    public void setConnect(boolean connect) {
        isConnect = connect;
        if (!isConnect) {
            closeEarbudleManager();
            mUpdateConnectionNeeded = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mBinding.tvBox.setText(R.string.battery_box_disconn);
                    mActivity.mBinding.tvLeft.setText(R.string.battery_left_disconn);
                    mActivity.mBinding.tvRight.setText(R.string.battery_right_disconn);
                    mActivity.mBinding.bvBox.setCharging(false);
                    mActivity.mBinding.bvBox.setBatteryEnable(false);
                    mActivity.mBinding.bvLeft.setCharging(false);
                    mActivity.mBinding.bvLeft.setBatteryEnable(false);
                    mActivity.mBinding.bvRight.setCharging(false);
                    mActivity.mBinding.bvRight.setBatteryEnable(false);
                }
            });
            RxHelper.timer(5 * 1000L, aLong -> HyApplication.mApp.getBleScannerService().scanBle());
        }
    }

    /**
     * Creates the location source once with continuous updates and this as listener; later calls
     * on each reconnect do nothing.
     */
    private void getLocation() {
        if (iLocation == null) {
            iLocation = MapFactory.getLocationWithEn(mActivity, mActivity.getLifecycle(), false);
            iLocation.setLocationOnlyOnce(false);
            iLocation.setOnLocationChangeListener(DeviceDetailVm.this);
        }
    }

    public boolean isConnect() {
        return isConnect;
    }

    public String getVersion() {
        return version;
    }

    public int getBass() {
        return bass;
    }


    /**
     * Turns the headset dialog utility back on, unregisters from EventBus and closes the control.
     * It then clears every pending message so no timeout or connection-state message reaches a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HeadsetDialogUtil.getHeadsetDialogUtil(ContextHolder.getContext()).enable();
        EventBus.getDefault().unregister(this);
        closeEarbudleManager();
        if (mMessageHandler != null) {
            mMessageHandler.removeMessages(LOCAL_MESSAGE_CHANGE_CONNECTION_STATE);
            mMessageHandler.removeMessages(LOCAL_MESSAGE_DISMISS_LOADING_DIALOG);
            // A null token removes every pending message and callback, whatever its what value.
            mMessageHandler.removeCallbacksAndMessages(null);
            mMessageHandler = null;
        }
    }

    /**
     * Disconnects only a connected control but always drops the reference, so a half-open control
     * is discarded too.
     */
    private void closeEarbudleManager() {
        if (mEarbudControl != null) {
            if (mEarbudControl.isConnected()) {
                mEarbudControl.disconnect();
            }
        }
        mEarbudControl = null;
    }

    /**
     * Restores the highlight only when a position was stored; the default 2 in the second read is
     * never used, since the check already found a value. Stored 3 gives selectedP 3.
     */
    public void notifiAdapter() {
        if (SpUtil.getInt("eq_position", -1) >= 0) {
            selectedP = SpUtil.getInt("eq_position", 2);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats the level into the string resource. Above 10 the text is plain. At 10 or below, the
     * first occurrence of the number plus the next character is colored red. For "Left 8%" indexOf
     * gives 5 and the span covers 5 to 7, that is "8%". If the number is absent the span starts at
     * 0.
     */
    private void setBattery(TextView tvBattery, int idStr, int battery) {
        final String batteryStr = mActivity.getStr(idStr, battery);
        if (battery > 10) {
            tvBattery.setText(batteryStr);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(batteryStr);
            int start = 0;
            if (!TextUtils.isEmpty(batteryStr) && batteryStr.contains(battery + ""))
                start = batteryStr.indexOf(battery + "");
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_bf1c15)), start, start + String.valueOf(battery).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBattery.setText(builder);
        }
    }

    /**
     * Empty data is ignored. Every other case updates views and the bound device straight away,
     * and unknown ids fall through untouched.
     */
    @Override
    public void onDataRead(int cmdId, String data) {
        if (TextUtils.isEmpty(data))
            return;

        LogUtil.d("DeviceDetailVm--", "onDataRead\uff1a uuid=%d  hex=%s", cmdId, data);

        switch (cmdId) {
            case 1:
                // Ids 1, 2, 3, 4 and 6 carry a control id that is shown as its label; these ids
                // match those sent in showControlDialog.
                mActivity.mBinding.tvLeftClick.setText(getHeadsetContral(data));
                break;
            case 2:
                mActivity.mBinding.tvRightClick.setText(getHeadsetContral(data));
                break;
            case 3:
                mActivity.mBinding.tvDoubleLeft.setText(getHeadsetContral(data));
                break;
            case 4:
                mActivity.mBinding.tvDoubleRight.setText(getHeadsetContral(data));
                break;
            case 6:
                mActivity.mBinding.tvThreeKey.setText(getHeadsetContral(data));
                break;
            case 8:
                // Read as three [charging flag, level] pairs in box, left, right order, where flag
                // 0x01 means charging.
                List<int[]> battey = ScanRecordUtil.getBattey(data);
                LogUtil.d(TAG, "box %s %d left %s %d right %s %d",
                        battey.get(0)[0] == 0x01, battey.get(0)[1],
                        battey.get(1)[0] == 0x01, battey.get(1)[1],
                        battey.get(2)[0] == 0x01, battey.get(2)[1]);

                int[] batterys = new int[3];
                int[] charging = new int[3];

                mActivity.mBinding.bvBox.setCharging(battey.get(0)[0] == 0x01);
                // For pid 2, a box that reports charging at level 0 keeps its previous text and
                // value. In every other case the level is shown, and a level of 0 or less replaces
                // it with the empty-box text and disables the gauge.
                if (!(battey.get(0)[0] == 0x01 && battey.get(0)[1] == 0 && 2 == mActivity.getBoundedDevice().getPid())) {
                    setBattery(mActivity.mBinding.tvBox, R.string.battery_box, battey.get(0)[1]);
                    mActivity.mBinding.bvBox.setBatteryValue(battey.get(0)[1]);
                    if (battey.get(0)[1] <= 0) {
                        mActivity.mBinding.tvBox.setText(mActivity.getStr(R.string.battery_box_none));
                        mActivity.mBinding.bvBox.setBatteryEnable(false);
                    }
                }
                charging[0] = battey.get(0)[0];
                batterys[0] = battey.get(0)[1];

                mActivity.mBinding.bvLeft.setCharging(battey.get(1)[0] == 0x01);
                mActivity.mBinding.bvLeft.setBatteryValue(battey.get(1)[1]);
                // For the earbuds, a level of 0 or less shows the "none" text; otherwise
                // setBattery draws it, red at 10 or below.
                if (battey.get(1)[1] <= 0) {
                    mActivity.mBinding.tvLeft.setText(mActivity.getStr(R.string.battery_left_none));
                    mActivity.mBinding.bvLeft.setBatteryEnable(false);
                } else {
                    setBattery(mActivity.mBinding.tvLeft, R.string.battery_left, battey.get(1)[1]);
                }
                charging[1] = battey.get(1)[0];
                batterys[1] = battey.get(1)[1];

                mActivity.mBinding.bvRight.setCharging(battey.get(2)[0] == 0x01);
                mActivity.mBinding.bvRight.setBatteryValue(battey.get(2)[1]);
                if (battey.get(2)[1] <= 0) {
                    mActivity.mBinding.tvRight.setText(mActivity.getStr(R.string.battery_right_none));
                    mActivity.mBinding.bvRight.setBatteryEnable(false);
                } else {
                    setBattery(mActivity.mBinding.tvRight, R.string.battery_right, battey.get(2)[1]);
                }
                charging[2] = battey.get(2)[0];
                batterys[2] = battey.get(2)[1];

                // The levels and flags go onto the bound device, and DeviceChangeEvent lets other
                // subscribers refresh.
                mActivity.getBoundedDevice().setBatteries(batterys);
                mActivity.getBoundedDevice().setCharging(charging);
                EventBus.getDefault().post(new DeviceChangeEvent(mActivity.getBoundedDevice()));
                break;
            case 12:
                // The name is decoded from the hex payload and shown in the title and name field,
                // then saved on the device and broadcast.
                String name = ScanRecordUtil.hexStr2Str(data);
                LogUtil.d("onDataRead device name:" + name);
                mActivity.setTitle(name);
                mActivity.mBinding.tvDeviceName.setText(name);
                mActivity.getBoundedDevice().setName(ScanRecordUtil.hexStr2Str(data));

                EventBus.getDefault().post(new DeviceChangeEvent(mActivity.getBoundedDevice()));
                break;
            case 7:
                // The reset option is shown when compareVersion of the threshold against the
                // current version returns zero or less. The threshold is 1.1.6, or 1.5.9 for pid
                // 2. The device is then marked as having reset; otherwise the result is only
                // logged.
                version = ScanRecordUtil.getVersion(data);
                LogUtil.d(TAG, "version=%s", version);
                String curV = formatVersion(version);
                if (mActivity.getBoundedDevice().getPid() != 2) {
                    String comV = "1.1.6";
                    if (CommonUtil.compareVersion(comV, curV) <= 0) {
                        LogUtil.d(TAG, "curV=%s new than comV=%s", curV, comV);
                        mActivity.mBinding.layoutResetEarphone.setVisibility(View.VISIBLE);
                        mActivity.mBinding.lineReset.setVisibility(View.VISIBLE);
                        mActivity.getBoundedDevice().setHasReset(true);
                    } else {
                        LogUtil.d(TAG, "curV=%s old than comV=%s", curV, comV);
                    }
                } else {
                    String comV = "1.5.9";
                    if (CommonUtil.compareVersion(comV, curV) <= 0) {
                        LogUtil.d(TAG, "curV=%s new than comV=%s", version, comV);
                        mActivity.mBinding.layoutResetEarphone.setVisibility(View.VISIBLE);
                        mActivity.mBinding.lineReset.setVisibility(View.VISIBLE);
                        mActivity.getBoundedDevice().setHasReset(true);
                    } else {
                        LogUtil.d(TAG, "curV=%s old than comV=%s", version, comV);
                    }
                }
                break;
            case 13:
                // Keeps the bass value for getBass() and stores it under "eq_bass".
                bass = NumUtil.hex2Int(data);
                SpUtil.put("eq_bass", bass);
                break;
            case 11:
                // Selects and stores the first preset whose text contains the reported type,
                // ignoring case. No match leaves the selection unchanged.
                String eq = ScanRecordUtil.getEQType(data);
                LogUtil.d(TAG, "eq=" + eq);
                for (int i = 0; i < eq_items.length; i++) {
                    if (eq_items[i].toLowerCase().contains(eq.toLowerCase())) {
                        selectedP = i;
                        SpUtil.put("eq_position", i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 32:
                // Reporting this id shows the in-ear detection row, checked when the value is 1,
                // and marks the device as supporting it.
                mActivity.mBinding.rlInEarTest.setVisibility(View.VISIBLE);
                mActivity.mBinding.cbInEarTest.setChecked(NumUtil.hex2Int(data) == 1);
                mActivity.mBinding.lineInEarTest.setVisibility(View.VISIBLE);
                mActivity.getBoundedDevice().setHasEarTest(true);
                break;
            case 33:
                LogUtil.d(TAG, "CHAR_LOW_LATENCY %s", NumUtil.hex2Int(data) == 1);
                // Same pattern for low latency: row shown, checked when the value is 1, support
                // recorded on the device.
                mActivity.mBinding.rlLowLatency.setVisibility(View.VISIBLE);
                mActivity.mBinding.cbLowLatency.setChecked(NumUtil.hex2Int(data) == 1);
                mActivity.getBoundedDevice().setHasLowLatency(true);
                break;
            case 14:
                LogUtil.d("read CHAR_ADVANCE--" + data);
                // Checking a button fires the radio-group listener, which sends command 14 back
                // unless it is the first change since init. Values other than 1 to 4 leave the
                // group as it is.
                switch (NumUtil.hex2Int(data)) {
                    case 1:
                        mActivity.mBinding.cbPt.setChecked(true);
                        break;
                    case 2:
                        mActivity.mBinding.cbAnc.setChecked(true);
                        break;
                    case 3:
                        mActivity.mBinding.cbOt.setChecked(true);
                        break;
                    case 4:
                        mActivity.mBinding.cbAm.setChecked(true);
                        break;
                }
                break;
        }
    }

    public void setmUpdateConnectionNeeded(boolean mUpdateConnectionNeeded) {
        // Lets callers re-arm or block the automatic attempts in connectDevice.
        this.mUpdateConnectionNeeded = mUpdateConnectionNeeded;
    }

    /**
     * The text update goes to the UI thread. The coordinates and the point are stored on the
     * device, which is saved with insertOrReplace each time.
     */
    @Override
    public void onLocationChange(double lat, double lon, String locaPoint) {
        mActivity.runOnUiThread(() -> mActivity.mBinding.tvLocation.setText(locaPoint));
        mActivity.getBoundedDevice().setLatitude(lat);
        mActivity.getBoundedDevice().setLongitude(lon);
        mActivity.getBoundedDevice().addLocateion(locaPoint);
        DBManager.getInstance().getDaoSession().getBoundedDeviceDao().insertOrReplace(mActivity.getBoundedDevice());
    }

    /**
     * Closes the dialog, starts location updates and saves the device; AddBoundDeviceEvent is
     * posted only when insertOrReplace returns a positive row id. It then cancels the timeout and
     * marks the screen connected 50 ms later through the handler.
     */
    @Override
    public void onDeviceConnected(String str_address, String blename) {
        mActivity.dismissLoadingDialog();
        getLocation();
        if (DBManager.getInstance().getDaoSession().getBoundedDeviceDao().insertOrReplace(mActivity.getBoundedDevice()) > 0) {
            EventBus.getDefault().post(new AddBoundDeviceEvent(mActivity.getBoundedDevice()));
        }
        mMessageHandler.removeMessages(LOCAL_MESSAGE_DISMISS_LOADING_DIALOG);
        hasRetry = false;
        Message msg = new Message();
        msg.what = LOCAL_MESSAGE_CHANGE_CONNECTION_STATE;
        mMessageHandler.sendMessageDelayed(msg, 50);
    }

    @Override
    public void onDeviceConnectionFailed() {
    }

    boolean hasRetry = false;

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // Any disconnect runs the full teardown in setConnect(false), which also schedules a
        // rescan.
        setConnect(false);
    }

    /**
     * Wraps a "code-label" string: the picker shows the label, getDataTyep returns the code and
     * contains matches any substring of the whole entry.
     */
    class Option implements IPickerViewData {
        String data;

        public Option(String data) {
            this.data = data;
        }

        @Override
        public String getPickerViewText() {
            return data.split("-")[1];
        }

        public String getDataTyep() {
            return data.split("-")[0];
        }

        public boolean contains(String data) {
            return this.data.contains(data);
        }
    }

    /**
     * Renders and handles clicks the same way as the adapter field, sharing selectedP and
     * isConnect with the outer instance.
     */
    class EQAdapter extends CommonAdapter<String, ItemBleEqBinding> {

        public EQAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void contentConvert(ItemBleEqBinding binding, String item, int position) {
            binding.tvEq.setText(item.split("-")[1]);
            binding.tvEq.setBackgroundResource(position == selectedP ? R.drawable.btn_eq_selected : R.drawable.btn_eq_normal);
            binding.tvEq.setTypeface(Typeface.defaultFromStyle(position == selectedP ? Typeface.BOLD : Typeface.NORMAL));
            binding.tvEq.setTextColor(mActivity.getResources().getColor(position == selectedP ? R.color.white : R.color.color_568AFF));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnect) return;
                    SpUtil.put("eq_position", position);
                    selectedP = position;
                    notifyDataSetChanged();
                    if (!"ff".equals(item.split("-")[0])) {
                        for (String s : eq_values) {
                            if (s.split("-")[0].equals(item.split("-")[0])) {
                                mEarbudControl.writeEq(s);
                                break;
                            }
                        }
                    } else {
                        SetttingEqActivity.startBy(mActivity, mActivity.getBoundedDevice().getAddress());
                        String customizeValue = SpUtil.getString("eq_customize_value", eq_values[1]);
                        mEarbudControl.writeEq(customizeValue);
                    }
                }
            });
        }
    }
}
