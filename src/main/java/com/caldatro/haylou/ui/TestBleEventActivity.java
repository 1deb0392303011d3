/*
 * A debug screen for a watch connected over BLE. Buttons handled in onClickView each send one
 * command through getIControl() or getControlHelper(). A collapsible panel shows incoming packets
 * as hex and can write raw hex to a characteristic. The panel's receiver and its pause button
 * share mIsPause, the header's right text opens the panel, and its close button hides it. On
 * Android 11 and later, large file transfers first open the all-files-access settings screen and
 * then resume in onActivityResult, keyed by request code. NFC card steps arrive as NextCmdEvent
 * and are fetched over HTTP, and the repeating notification test is held in mDisposables until
 * onDestroy.
 */
package com.caldatro.haylou.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.databinding.AtcitivyTestEventBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.service.control.IDataReceive;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.haylou.entity.WatchWarningData;
import com.caldatro.haylou.service.watch.youcy.AGPSReadyCommond;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.FireGsonUtil;
import com.caldatro.haylou.utils.Hex;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound to the atcitivy_test_event layout; the view model type is BaseVm, but getViewModel
 * supplies none.
 */
public class TestBleEventActivity extends BaseActivity<AtcitivyTestEventBinding, BaseVm> {

    /**
     * These three request codes tell onActivityResult which file to send after the settings screen
     * returns, so they must stay distinct.
     */
    private static final int RES_REQUEST_CODE = 100;
    private static final int LANG_REQUEST_CODE = 101;
    private static final int ZK_REQUEST_CODE = 102;

    /**
     * Shared by the pause button and the data receiver; while true, incoming packets are dropped
     * rather than buffered, so nothing appears when logging resumes.
     */
    private boolean mIsPause = false;

    /**
     * Holds the repeated notification subscriptions so they end with the activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected AtcitivyTestEventBinding getmBinding() {
        // Inflated with no parent and kept in mBinding, which every listener below reads through
        // layoutTest.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.atcitivy_test_event, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setRightTextEnable(true);
        setHeadRight("调试窗", -1);
        setTitle("调试");
        // Lets the log text scroll by touch; scrollToBottom separately moves the enclosing
        // ScrollView.
        mBinding.layoutTest.textView41.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBinding.layoutTest.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.layoutTest.getRoot().setVisibility(View.GONE);
            }
        });
        // The receiver is registered only if a control exists at this point; no other path in this
        // class registers it later.
        if (getIControl() != null) {
            getIControl().registDataReceive(new IDataReceive() {
                @Override
                public void dataReceive(int uuid, int serviceId, byte[] data) {
                    // The pause check comes first, then the hidden-panel check, so packets that
                    // arrive while paused or while the panel is gone never reach the text view.
                    if (mIsPause) return;
                    String line = Hex.bytes2HexString(data) + "\n";
                    if (mBinding.layoutTest.getRoot().getVisibility() == View.GONE) {
                        return;
                    }
                    // Each packet becomes one hex line; the text grows until the clear button
                    // empties it.
                    mBinding.layoutTest.textView41.append(line);
                    scrollToBottom(mBinding.layoutTest.scrollview, mBinding.layoutTest.textView41);
                }
            });
        }
        mBinding.layoutTest.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The parse and the write share one try block, so bad hex input and any
                    // failure in the write both end in the same toast.
                    String hexInput = mBinding.layoutTest.etCode.getText().toString();
                    byte[] data = Hex.hexString2Bytes(hexInput);
                    // Parsed bytes are passed straight to writeCharacteristic, with the enum
                    // ordinals used as the service and characteristic indices.
                    getIControl().getWatchLeManager().writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), data);
                } catch (Exception e) {
                    // The toast asks the user to enter hexadecimal digits.
                    ToastUtil.showToast("请输入16进制数字");
                    e.printStackTrace();
                }

            }
        });
        mBinding.layoutTest.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.layoutTest.textView41.setText("");
            }
        });
        mBinding.layoutTest.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label shows the action the next tap will take: "continue" while
                // paused, "pause" while running.
                mIsPause = !mIsPause;
                if (mIsPause)
                    mBinding.layoutTest.btnPause.setText("continue");
                else
                    mBinding.layoutTest.btnPause.setText("pause");
            }
        });
    }

    /**
     * Scrolls so that the bottom of content lines up with the bottom of scrollView, posted with
     * runOnUiThread so the measured heights are read on the UI thread.
     */
    private void scrollToBottom(ScrollView scrollView, View content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null || content == null) {
                    return;
                }
                // With content 1200 px high and a view 800 px high, it scrolls to 400; content
                // shorter than the view gives a negative value, which is clamped to 0 so the log
                // stays at the top.
                int offset = content.getMeasuredHeight() - scrollView.getMeasuredHeight();
                if (offset < 0)
                    offset = 0;
                scrollView.scrollTo(0, offset);
            }
        });

    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Opening the panel is the only way back after btnClose sets it to GONE, and while it is
        // GONE the receiver ignores data.
        mBinding.layoutTest.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickView(View v) {
        // Each case maps one test button to one command; arguments after the command constant are
        // passed through unchanged to the send method.
        switch (v.getId()) {
            case R.id.bt_testss:
                byte[] datas = new byte[]{0x04, 0x01};
                // The same SYNC_SWITCH command with the same two-byte payload is sent twice in a
                // row; the byte array is wrapped in an Object[] so it travels as a single
                // argument.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH, new Object[]{datas});
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH, new Object[]{datas});
                break;
            case R.id.bt_copy_card:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.COPY_ACCESS_CARD);
                break;
            case R.id.bt_bind:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_PLATE_CONFIG, 1);
                break;
            case R.id.bt_set_params:
                getIControl().sendBleCmdToDevice(WatchConstant.Cmd.SET_DEVICE_PARAMS);
                break;
            case R.id.bt_get_device_info:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_DEVICE_INFO);
                break;
            case R.id.bt_sync_phone:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_APP_INFO);
                break;
            case R.id.btn_gps_history_data:
                Calendar gpsHistoryTime = Calendar.getInstance();
                // Calendar months are zero-based, so 10 is November; with day 6 and 09:00 in the
                // current year, the seconds and milliseconds keep the values from getInstance().
                gpsHistoryTime.set(Calendar.MONTH, 10);
                gpsHistoryTime.set(Calendar.DAY_OF_MONTH, 6);
                gpsHistoryTime.set(Calendar.HOUR_OF_DAY, 9);
                gpsHistoryTime.set(Calendar.MINUTE, 0);
                // Logs the chosen start time, formatted as yyyy-MM-dd HH:mm, before passing the
                // same Calendar on.
                LogUtil.d("jdoe", DateUtils.getTimeByFormat(gpsHistoryTime.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                getControlHelper().updateGpsHistory(gpsHistoryTime);
                break;
            case R.id.btn_start_agps:
                // types and files are parallel lists: index 0 pairs READY_EPHEMERIS with three
                // files, index 1 pairs READY_GPS_YEAR with one file, and index 2 pairs
                // READY_GLONASS_YEAR with one file.
                List types = new ArrayList<>();
                List files = new ArrayList<>();
                List<String> filePaths = new ArrayList<>();
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Each path is built with File(parent, child), so it resolves under the external
                // storage root even though the child starts with a slash.
                filePaths.add(new File(path, "/gpsData/lle_bds.lle").getAbsolutePath());
                filePaths.add(new File(path, "/gpsData/lle_gps.lle").getAbsolutePath());
                filePaths.add(new File(path, "/gpsData/lle_qzss.lle").getAbsolutePath());
                types.add(AGPSReadyCommond.READY_EPHEMERIS);
                files.add(filePaths);
                // A fresh list is assigned before each new group; reusing the old one would change
                // the list already stored in files.
                filePaths = new ArrayList<>();
                filePaths.add(new File(path, "/gpsData/gps_alm.bin").getAbsolutePath());
                types.add(AGPSReadyCommond.READY_GPS_YEAR);
                files.add(filePaths);
                filePaths = new ArrayList<>();
                filePaths.add(new File(path, "/gpsData/gln_alm.bin").getAbsolutePath());
                types.add(AGPSReadyCommond.READY_GLONASS_YEAR);
                files.add(filePaths);
                getControlHelper().updateAGPS(types, files);
                break;
            case R.id.bt_sport:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS);
                break;
            case R.id.bt_sport_start:
                // The four sport buttons differ only in the status byte, and the trailing 1 stays
                // the same for each of them.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS, 0x11, 1);
                break;
            case R.id.bt_sport_stop:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS, 0x00, 1);
                break;
            case R.id.bt_sport_pause:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS, 0x22, 1);
                break;
            case R.id.bt_sport_continue:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS, 0x33, 1);
                break;
            case R.id.bt_get_history_step_data:
                // The history buttons differ only in the type argument (0, 1, 2, 5), and
                // bt_sync_health_Data reuses type 1.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 0);
                break;
            case R.id.bt_get_history_sleep_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 1);
                break;
            case R.id.bt_get_history_heart_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 2);
                break;
            case R.id.bt_get_history_spo2_data:
                // Unlike the other history requests, this one uses the config-checked send and
                // passes two type values.
                getIControl().sendBleCmdToDeviceWithConfigCheck(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 3, 4);
                break;
            case R.id.bt_get_history_sport_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HISTORY_SPORT_DATA);
                break;
            case R.id.bt_get_history_active_duration:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 5);
                break;
            case R.id.bt_sync_health_Data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, 1);
                break;
            case R.id.bt_set_alarm:
                // Sends every alarm row stored in the database, which may be an empty list.
                List<AlarmEntity> list = DBManager.getInstance().getAlarmEntityDao().loadAll();
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_ALARM, list);
                break;
            case R.id.bt_sync_mtu:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_MTU);
                break;
            case R.id.bt_set_no_dis:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_NOT_DISTURB);
                break;
            case R.id.bt_set_drink_duration:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_DRINK_DURATION);
                break;
            case R.id.bt_set_heart_duration:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_HR_DURATION);
                break;
            case R.id.bt_sync_switcher:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH);
                break;
            case R.id.bt_set_country_info:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_COUNTRY_INFO);
                break;
            case R.id.bt_set_watch_ui:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_UI_STYLE);
                break;
            case R.id.bt_set_sport_target:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_TARGET);
                break;
            case R.id.bt_set_time_format:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_TIME_FORMAT);
                break;
            case R.id.bt_set_metric:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_METRIC_INCH);
                break;
            case R.id.bt_set_screen_light:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_BRIGHT_TIME);
                break;
            case R.id.bt_set_hr_warning:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_HR_WARNING);
                break;
            case R.id.bt_set_hr_warning1:
                WatchWarningData warningData = new WatchWarningData();
                // Heart-rate warning test: type 1 with limits 50 and 130.
                warningData.setDataType(1);
                warningData.setMinValue(50);
                warningData.setMaxValue(130);
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WARNING_DATA, warningData);
                break;
            case R.id.bt_send_spo2_warning:
                WatchWarningData warningData2 = new WatchWarningData();
                // The second warning test uses type 2 with a minimum of 95 and a maximum of 0.
                warningData2.setDataType(2);
                warningData2.setMinValue(95);
                warningData2.setMaxValue(0);
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WARNING_DATA, warningData2);
                break;
            case R.id.bt_set_multi_notify:
                testSendMsg();
                break;
            case R.id.bt_set_notify:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, "com.tencent.mm", "ashfklasjfad", "兄嗷嗷");
                break;
            case R.id.bt_get_heart_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_REAL_HR_DATA);
                break;
            case R.id.bt_rest:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.RESET_FACTORY);
                break;
            case R.id.bt_find_device:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.FIND_DEVICE);
                break;
            case R.id.bt_music_control:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.MUSIC_CONTROL);
                break;
            case R.id.bt_get_real_step:
                // The real-time step request is bound to this activity, and bt_cancel_cmd removes
                // the same command with true.
                getIControl().sendBleCmdToDeviceBindUI(TestBleEventActivity.this, WatchConstant.HaylouCmd.SYNC_REALTIME_STEP);
                break;
            case R.id.bt_cancel_cmd:
                getIControl().removeCmdEvent(WatchConstant.HaylouCmd.SYNC_REALTIME_STEP, true);
                break;
            case R.id.bt_get_watch_logo:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_WATCH_LOG);
                break;
            case R.id.bt_create_test_data:
                getIControl().sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.SEND_CREATE_TEST_DATA);
                break;
            case R.id.bt_sendAck:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.TEST_SEND_ACK);
                break;
            case R.id.bt_set_device_sn:
                // The sixteen serial-number bytes are wrapped in an Object[] so the array is
                // passed as one argument.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_DEVICE_SN, new Object[]{new byte[]{0x01, 0x02, 0x00, 0x00, 0x00, 0x0E, 0x00, 0x00, 0x07, 0x0A, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}});
                break;
            case R.id.bt_query_distrub:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_DISTURB_SWITCH);
                break;
            case R.id.bt_update:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.OTA_UPDATE);
                break;
            case R.id.bt_send_group_cmd:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.INIT_GROUP_CMD);
                break;
            case R.id.bt_read_config:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.READ_WATCH_CONFIG);
                break;
            case R.id.bt_get_batter_value:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_DEVICE_BATTERY);
                break;
            case R.id.bt_test_online_plate:
                // Sends the watch face file under id "005006" straight away through
                // sendBleCmdToDeviceNow, without the permission step sendBigData uses.
                getIControl().sendBleCmdToDeviceNow(WatchConstant.Cmd.UPDATE_WATCH_UI, "005006", "/sdcard/Download/D005006_pix240x240_rgb565.bin");
                break;
            case R.id.bt_send_contact:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, "com.android.email", "stesttt", "email");
                break;
            case R.id.bt_send_nfc_cmd:
                // Flips the persisted NFC debug flag; the toast says the app must be restarted for
                // the switch between production and test environments to take effect.
                if (SpUtil.isNfcDebug()) {
                    SpUtil.setNfcDebug(false);
                    ToastUtil.showShortToast("NFC切换为生产环境， 请重启APP");
                } else {
                    SpUtil.setNfcDebug(true);
                    ToastUtil.showShortToast("NFC切换为测试环境， 请重启APP");
                }
                break;
            case R.id.bt_send_font:
                // The type and path here must match the branch for LANG_REQUEST_CODE in
                // onActivityResult, which repeats them; the same holds for the two calls below.
                sendBigData(7, "/sdcard/Download/lang_res.bin", LANG_REQUEST_CODE);
                break;
            case R.id.bt_send_res:
                sendBigData(2, "/sdcard/Download/ls_res_pack.bin", RES_REQUEST_CODE);
                break;
            case R.id.bt_send_zk:
                sendBigData(3, "/sdcard/Download/ls_zk.bin", ZK_REQUEST_CODE);
                break;
            case R.id.bt_send_big_test_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_BIG_TEST_DATA);
                break;
            case R.id.bt_stop_big_test_data:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_STOP_BIG_TEST_DATA);
                break;
            case R.id.bt_set_sit_duration:
                // Sit-duration test with two boolean flags and four byte values, passed as given.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SIT_DURATION, true, 0x02, 0x00, 0x01, 0x17, 0x3B, true);
                break;
            case R.id.bt_send_bin:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_BIG_DATA, 1, "/sdcard/Download/dial(3).bin");
                break;
            case R.id.bt_send_old_bin:
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_BIG_DATA, 1, "/sdcard/Download/test.bin");
                break;
            case R.id.bt_send_big_data:
                // Sends a path string that names no file under Download, unlike the two cases
                // above.
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_BIG_DATA, 1, "ssss");
                break;
            case R.id.bt_sync_weather_info:
                // Parses a fixed JSON sample holding a city and seven daily entries, then sends
                // the daily list and the city name as separate arguments.
                WeatherBean.Data weatherBean = FireGsonUtil.fromJson("{\"city\":\"Shenzhen\",\"wea7day\":[{\"cityId\":null,\"date\":\"2020-09-18\",\"week\":null,\"flTem\":null,\"currTem\":\"26\",\"highTem\":\"31\",\"lowtem\":\"25\",\"wea\":\"0x05\",\"weaDesc\":\"雷阵雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-19\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"32\",\"lowtem\":\"26\",\"wea\":\"0x05\",\"weaDesc\":\"雷阵雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-20\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"32\",\"lowtem\":\"25\",\"wea\":\"0x07\",\"weaDesc\":\"中雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-21\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"30\",\"lowtem\":\"25\",\"wea\":\"0x08\",\"weaDesc\":\"大到暴雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-22\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"30\",\"lowtem\":\"24\",\"wea\":\"0x08\",\"weaDesc\":\"大到暴雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-23\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"30\",\"lowtem\":\"24\",\"wea\":\"0x05\",\"weaDesc\":\"雷阵雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null},{\"cityId\":null,\"date\":\"2020-09-24\",\"week\":null,\"flTem\":null,\"currTem\":null,\"highTem\":\"30\",\"lowtem\":\"23\",\"wea\":\"0x07\",\"weaDesc\":\"中雨\",\"air\":null,\"airLevel\":null,\"airDesc\":null,\"pm25\":null}]}", WeatherBean.Data.class);
                getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WEATHER_INFO, weatherBean.getWea7day(), weatherBean.getCity());
                break;

        }
    }

    /**
     * Sends the same notification every 500 ms with no initial delay; intervalRange emits 0 to
     * 999, so the last send is at 999 × 500 ms = 499.5 s.
     */
    private void testSendMsg() {
        mDisposables.add(Flowable.intervalRange(0, 1000, 0, 500, TimeUnit.MILLISECONDS)
                .doOnNext(aLong -> getIControl().sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, "com.tencent.mm", "ashfklasjfad", "兄嗷嗷")).subscribe());
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the running interval so notifications stop when the screen is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    // On Android 11+ all-files access is requested first; the transfer then starts in onActivityResult.
    private void sendBigData(int dataType, String filePath, int requestCode) {
        // Below Android 11 the transfer starts at once; from Android 11 on it waits for the
        // settings screen to return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // The package URI opens the settings page for this app rather than the general list.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, requestCode);
        } else {
            getIControl().sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.SEND_BIG_DATA, dataType, filePath);
        }
    }

    /**
     * Static launcher that starts this screen from any BaseFunActivity.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, TestBleEventActivity.class));
    }

    /**
     * Delivered on the main thread, so the callback and the control helper call run there as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event) {
        LogUtil.d("wl", "获取下一步指令集");
        OperationNextCommandJson json = event.nextCommandJson;
        // A null nextCommandJson ends the chain with no request.
        if (json != null) {
            new CardRepository().getOperationCommandNext(this, json, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    OperationCommand data = operationCommandJson.getData();
                    // A next step of "EOF" marks the end of the card operation, so nothing more is
                    // handed to the control helper; a null data field also stops the chain.
                    if (data != null && !data.getNext_step().equals("EOF")) {
                        // Passes the fetched step to the control helper as the only element of an
                        // Object[].
                        getControlHelper().setNfcCmds(TestBleEventActivity.this, new Object[]{operationCommandJson.getData()});
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the transfer is attempted whether or not access was
        // granted, using the type and path fixed for each request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requestCode == RES_REQUEST_CODE) {
                getIControl().sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.SEND_BIG_DATA, 2, "/sdcard/Download/ls_res_pack.bin");
            } else if (requestCode == LANG_REQUEST_CODE) {
                getIControl().sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.SEND_BIG_DATA, 7, "/sdcard/Download/lang_res.bin");
            } else if (requestCode == ZK_REQUEST_CODE) {
                getIControl().sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.SEND_BIG_DATA, 3, "/sdcard/Download/ls_zk.bin");
            }
        }
    }
}
