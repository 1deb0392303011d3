/*
 * Runs the watch settings screen. It picks a model-specific config that supplies two item lists,
 * binds them to two RecyclerViews that share one row renderer, and routes each tap by item id. A
 * tap either toggles a value in place, stores it in SpUtil and sends it to the watch through the
 * ControlHelper, or opens a sub-screen for a result. When a sub-screen returns RESULT_OK,
 * onActivityResult re-reads the stored setting, updates the matching item and refreshes that row.
 * init must run first, because every other method uses the config, lists and adapters it creates.
 */
package com.caldatro.haylou.ui.device.vm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityDeviceWatchBinding;
import com.caldatro.haylou.databinding.ItemDeviceWatchItemBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.event.MsgNotifyChangeEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.ui.device.ClockListActivity;
import com.caldatro.haylou.ui.device.CompleteReminderActivity;
import com.caldatro.haylou.ui.device.HealthyEarlyWarnActivity;
import com.caldatro.haylou.ui.device.NoDisturbModeActivity;
import com.caldatro.haylou.ui.device.NotificationSettingActivity;
import com.caldatro.haylou.ui.device.ScreenBrightActivity;
import com.caldatro.haylou.ui.device.StandReminderActivity;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.device.WatchHomeMenuSettingActivity;
import com.caldatro.haylou.ui.device.WatchPlateSettingActivity;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.watch.IWatchConfig;
import com.caldatro.haylou.ui.device.watch.WatchConfigImpl;
import com.caldatro.haylou.ui.device.watch.WatchConfigImplLs02;
import com.caldatro.haylou.ui.device.watch.WatchConfigImplLs04;
import com.caldatro.haylou.ui.device.watch.WatchConfigImplLs05;
import com.caldatro.haylou.ui.device.watch.WatchConfigImplLs05s;
import com.caldatro.haylou.ui.device.watch.WatchItem;
import com.caldatro.haylou.ui.main.weather.WeatherDetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.RecyclerViewDashDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchHomeVm extends BaseVm<WatchHomeActivity> {
    /**
     * Request codes passed to the sub-screens; onActivityResult switches on the same values to
     * know which row to refresh.
     */
    private final int REQUESTCODE_STAND_REMINDER = 17;
    private final int REQUESTCODE_COMPLETE_REMINDER = 18;
    private final int REQUESTCODE_NO_DISTURB = 19;
    private final int REQUESTCODE_HEARTRATE = 20;
    private final int REQUESTCODE_TIMEFORMAT = 21;
    private final int REQUESTCODE_MSG_NOTIFY = 22;
    private final int REQUESTCODE_CLOCK_REMINDER = 23;
    private final int REQUESTCODE_SCREEN_DUR = 24;
    /**
     * Key under which the no-disturb, stand-reminder and alarm records are loaded and saved here,
     * rather than the bound device's address; message-notification settings use the real address
     * instead.
     */
    private final String ADDRESS = "12345";

    IWatchConfig watchConfig;
    ActivityDeviceWatchBinding mBinding;

    CommonAdapter adapter1;
    CommonAdapter adapter2;

    /**
     * These are the same list instances the adapters hold, so editing an item and calling
     * notifyItemChanged updates the screen; updateWatchItems therefore clears and refills items1
     * instead of replacing it.
     */
    List<WatchItem> items1;
    List<WatchItem> items2;

    /**
     * The activity's binding must already be inflated, since its reference is cached here for the
     * RecyclerViews.
     */
    public WatchHomeVm(WatchHomeActivity activity) {
        super(activity);
        this.mBinding = activity.mBinding;
    }

    public void init(String model, ControlHelper controlHelper) {
        watchConfig = getWatchConfigByModel(model);
        // The helper is set before the item lists are read, the same order updateWatchItems
        // follows.
        watchConfig.setControlHelper(controlHelper);
        items1 = watchConfig.getItmes1();
        items2 = watchConfig.getItmes2();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
        mBinding.list1.setLayoutManager(layoutManager1);
        mBinding.list2.setLayoutManager(layoutManager2);

        mBinding.list1.addItemDecoration(new RecyclerViewDashDecoration(R.drawable.shape_bg_dash_line));
        mBinding.list2.addItemDecoration(new RecyclerViewDashDecoration(R.drawable.shape_bg_dash_line));


        // Must come after items1 and items2 are assigned, because the adapters are built around
        // those lists.
        initAdapter();

        mBinding.list1.setAdapter(adapter1);
        mBinding.list2.setAdapter(adapter2);
    }

    /**
     * Maps the model string to a config, e.g. "LS04" gives the LS04 config and "LS99" gives LS02
     * unless CommonUtil.isHaylouDevice accepts it, in which case it gives LS05s. Null or empty
     * input also gives LS02, and the final null check makes LS02 the fallback. Every branch needs
     * a non-null bound device for its address.
     */
    private IWatchConfig getWatchConfigByModel(String model) {
        WatchConfigImpl config = null;
        if (TextUtils.isEmpty(model)) {
            config = new WatchConfigImplLs02(mActivity.getBoundedDevice().getAddress());
        } else if (model.equals("LS02")) {
            config = new WatchConfigImplLs02(mActivity.getBoundedDevice().getAddress());
        } else if (model.equals("LS04")) {
            config = new WatchConfigImplLs04(mActivity.getBoundedDevice().getAddress());
        } else if (model.equals("LS05")) {
            config = new WatchConfigImplLs05(mActivity.getBoundedDevice().getAddress());
        } else if (CommonUtil.isHaylouDevice(model)) {
            config = new WatchConfigImplLs05s(mActivity.getBoundedDevice().getAddress());
        }
        if (config == null) {
            config = new WatchConfigImplLs02(mActivity.getBoundedDevice().getAddress());
        }
        return config;
    }

    /**
     * type is 1 for rows in list1 and 2 for rows in list2, and it only chooses which adapter the
     * closing needNotify block refreshes. Taps are ignored while the disconnect overlay is shown.
     */
    private void clickItem(WatchItem item, int postion, int type) {
        if (mBinding.viewDisconnect.getVisibility() == View.VISIBLE) {
            return;
        }
        // Captured before any change, so the toggles below flip from the state the row showed when
        // it was tapped.
        boolean open = item.getOpen() == 1;
        boolean needNotify = false;
        switch (item.getId()) {
            case 1:
                // The call reminder changes only after the phone and contacts permissions are
                // granted.
                mActivity.requestRunTimePermission(permissions, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        item.setOpen(open ? 0 : 1);
                        SpUtil.put("watch_call_reminder", item.getOpen());
                        // Reads the no-disturb record under ADDRESS and falls back to ADDRESS when
                        // no record exists, so the call is sent even before no-disturb was ever
                        // saved.
                        NoDisturbModeEntity entity = DBManager.getInstance().getNoDisturbModeEntityDao().load(ADDRESS);
                        String address = ADDRESS;
                        if (entity != null) {
                            address = entity.getAddress();
                        }
                        mActivity.getControlHelper().setNoDisturbanceModeInCall(address);
                        adapter2.notifyItemChanged(postion);
                    }

                    @Override
                    public void onGranted(List<String> permission) {
                        // Here and in onDenied the item is set to 0 but no row refresh is
                        // requested.
                        item.setOpen(0);
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        item.setOpen(0);
                    }
                });
                break;
            case 2:
                // Cases that open a sub-screen with a request code change nothing here; their row
                // is updated in onActivityResult once the sub-screen returns RESULT_OK.
                ClockListActivity.startBy(mActivity, REQUESTCODE_CLOCK_REMINDER);
                break;
            case 3:
                StandReminderActivity.startBy(mActivity, REQUESTCODE_STAND_REMINDER);
                break;
            case 4:
                CompleteReminderActivity.startBy(mActivity, REQUESTCODE_COMPLETE_REMINDER);
                break;
            case 5:
                NotificationSettingActivity.startBy(mActivity, REQUESTCODE_MSG_NOTIFY);
                break;
            case 6:
                // Flips 1 to 0 or 0 to 1, stores the new value, and then has the helper send the
                // device parameters.
                item.setOpen(open ? 0 : 1);
                SpUtil.put("watch_device_lost_warning", item.getOpen());
                mActivity.getControlHelper().setDeviceParams();
                needNotify = true;
                break;
            case 7:
                NoDisturbModeActivity.startBy(mActivity, REQUESTCODE_NO_DISTURB);
                break;
            case 8:
                // Example: with nothing stored the default 1 becomes 2, so the item's open flag
                // becomes 1 and setHeartMeasureMode(2) is sent. The open flag is 1 only in mode 2.
                if (SpUtil.getInt("watch_heartrate_check", 1) == 1) {
                    //1自动 2手动
                    SpUtil.put("watch_heartrate_check", 2);
                } else {
                    SpUtil.put("watch_heartrate_check", 1);
                }
                item.setOpen(SpUtil.getInt("watch_heartrate_check", 1) == 2 ? 1 : 0);
                mActivity.getControlHelper().setHeartMeasureMode(SpUtil.getInt("watch_heartrate_check", 1));
                adapter1.notifyItemChanged(postion);
                break;
            case 9:
                // Flips the stored format between 1 and 2; convertWatchItem labels 1 as 24-hour
                // and 2 as 12-hour, and the open flag is 1 for the 12-hour format.
                if (SpUtil.getInt("time_format", 1) == 1) {
                    SpUtil.put("time_format", 2);
                } else {
                    SpUtil.put("time_format", 1);
                }
                item.setOpen(SpUtil.getInt("time_format", 1) == 1 ? 0 : 1);
                adapter2.notifyItemChanged(postion);
                mActivity.getControlHelper().setTimerFormat();
                break;
            case 10:
                item.setOpen(open ? 0 : 1);
                SpUtil.put("watch_enable_screen_when_wristup", item.getOpen());
                mActivity.getControlHelper().setRaiseUp();
                needNotify = true;
                break;
            case 11:
                item.setOpen(open ? 0 : 1);
                // Only stored locally; no command is sent to the watch for this toggle.
                SpUtil.put("watch_control_music", item.getOpen());
                needNotify = true;
                break;
            case 13:
                ScreenBrightActivity.startBy(mActivity, REQUESTCODE_SCREEN_DUR);
                break;
            case 14:
                CardActivity.startBy(mActivity);
                break;
            case 15:
                // With no bound device the tap does nothing; with an unsupported type and pid a
                // toast is shown instead of the watch-face screen.
                BoundedDevice boundedDevice = mActivity.getBoundedDevice();
                if (boundedDevice != null) {
                    if (CommonUtil.isOnlinePlateSupport(boundedDevice.getType(), boundedDevice.getPid())) {
                        WatchPlateSettingActivity.start(mActivity);
                    } else {
                        ToastUtil.showToast(R.string.online_no_suppot);
                    }
                }
                break;
            case 16:
                WeatherDetailActivity.start(mActivity);
                break;
            case 17:
                if (mActivity.getControlHelper().isSuportHealthyWarning()) {
                    HealthyEarlyWarnActivity.startBy(mActivity);
                } else {
                    mActivity.showToast(R.string.not_support_warning);
                }
                break;
            case 18:
                WatchHomeMenuSettingActivity.startBy(mActivity);
                break;
        }

        // Only cases 6, 10 and 11 set needNotify; the other cases refresh their own row or wait
        // for onActivityResult.
        if (needNotify) {
            if (type == 1) {
                adapter1.notifyItemChanged(postion);
            } else {
                adapter2.notifyItemChanged(postion);
            }
        }
    }

    /**
     * Only list1 is rebuilt from the config; items2 and adapter2 keep their current contents.
     */
    public void updateWatchItems(ControlHelper controlHelper) {
        watchConfig.setControlHelper(controlHelper);
        items1.clear();
        items1.addAll(watchConfig.getItmes1());
        adapter1.notifyDataSetChanged();
    }

    /**
     * Without a stored record, a default is created with 22:00 to 08:00 and repeat 127. The record
     * is saved either way, and then the first item with id 7 in list2 gets the new state and text
     * and the mode is sent to the watch. Example: enable 1 with no record shows "22:00-08:00";
     * enable 0 clears the text.
     */
    public void noDisturbChange(int enable) {
        NoDisturbModeEntity entity = DBManager.getInstance().getNoDisturbModeEntityDao().load(ADDRESS);
        if (entity != null) {
            entity.setEnable(enable);
        } else {
            entity = new NoDisturbModeEntity();
            entity.setAddress(ADDRESS);
            entity.setStartTIme("22:00");
            entity.setEndTime("08:00");
            entity.setEnable(enable);
            entity.setRepeate(127);
        }
        DBManager.getInstance().getNoDisturbModeEntityDao().insertOrReplace(entity);
        for (int i = 0; i < items2.size(); i++) {
            WatchItem item = items2.get(i);
            if (item.getId() == 7) {
                item.setOpen(enable);
                if (enable == 0) {
                    item.setValueText("");
                } else {
                    item.setValueText(entity.getStartTIme() + "-" + entity.getEndTime());
                }
                mActivity.getControlHelper().setNoDisturbanceMode(entity.getAddress());
                adapter2.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Rows are recycled, so each branch sets every view it uses. Heart rate (id 8) and time format
     * (id 9) show two labels with the current choice in the highlight colour, and other text rows
     * hide the second label and show the item's value text.
     */
    private void convertWatchItem(ItemDeviceWatchItemBinding binding, WatchItem item) {
        int id = item.getId();
        binding.ivIcon.setImageResource(item.getDefIcon());
        binding.tvName.setText(item.getName());
        binding.setItemType(item.getItemEnum());
        switch (item.getItemEnum()) {
            case TXT:
            case TXT_NO_ARROW:
                if (id == 8) {
                    binding.tvValue1.setVisibility(View.VISIBLE);
                    // Nothing stored counts as mode 1, shown as auto, matching the default
                    // clickItem uses.
                    boolean isAuto = SpUtil.getInt("watch_heartrate_check", 1) == 1;
                    binding.tvValue.setText(mActivity.getString(R.string.auto));
                    binding.tvValue1.setText(mActivity.getString(R.string.manual));
                    if (isAuto) {
                        binding.tvValue.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1FBAFF));
                        binding.tvValue1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_878787));
                    } else {
                        binding.tvValue.setTextColor(ContextCompat.getColor(mActivity, R.color.color_878787));
                        binding.tvValue1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1FBAFF));
                    }
                } else if (id == 9) {
                    binding.tvValue1.setVisibility(View.VISIBLE);
                    // Nothing stored counts as 24-hour.
                    boolean is24Hour = SpUtil.getInt("time_format", 1) == 1;
                    binding.tvValue.setText(mActivity.getString(R.string.time_format_24));
                    binding.tvValue1.setText(mActivity.getString(R.string.time_format_12));
                    if (is24Hour) {
                        binding.tvValue.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1FBAFF));
                        binding.tvValue1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_878787));
                    } else {
                        binding.tvValue.setTextColor(ContextCompat.getColor(mActivity, R.color.color_878787));
                        binding.tvValue1.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1FBAFF));
                    }
                } else {
                    binding.tvValue1.setVisibility(View.GONE);
                    binding.tvValue.setText(item.getValueText());
                }
                break;
            case SWITCHER:
                binding.switcher.setChecked(item.getOpen() == 1);
                break;
            default:
                // Rows that are neither text nor switch rows hide both value labels.
                binding.tvValue.setVisibility(View.GONE);
                binding.tvValue1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both adapters render rows through convertWatchItem. Only adapter2 also forwards child-view
     * clicks to clickItem, so a control inside a list2 row acts like a tap on the row itself.
     */
    private void initAdapter() {
        adapter1 = new CommonAdapter<WatchItem, ItemDeviceWatchItemBinding>(mActivity, items1, R.layout.item_device_watch_item) {
            @Override
            public void contentConvert(ItemDeviceWatchItemBinding binding, WatchItem watchItem, int pos) {
                convertWatchItem(binding, watchItem);
            }

            @Override
            protected void onItemClick(ItemDeviceWatchItemBinding binding, WatchItem watchItem, int pos) {
                super.onItemClick(binding, watchItem, pos);
                clickItem(watchItem, pos, 1);
            }
        };

        List<Integer> ids = new ArrayList<>();

        adapter2 = new CommonAdapter<WatchItem, ItemDeviceWatchItemBinding>(mActivity, items2, R.layout.item_device_watch_item, ids) {
            @Override
            public void contentConvert(ItemDeviceWatchItemBinding binding, WatchItem watchItem, int pos) {
                convertWatchItem(binding, watchItem);
            }

            @Override
            protected void onItemClick(ItemDeviceWatchItemBinding binding, WatchItem watchItem, int pos) {
                super.onItemClick(binding, watchItem, pos);
                clickItem(watchItem, pos, 2);
            }

            @Override
            protected void onChildClick(View childView, WatchItem watchItem, int pos) {
                super.onChildClick(childView, watchItem, pos);
                clickItem(watchItem, pos, 2);
            }
        };
    }

    /**
     * Runtime permissions requested before the call reminder (id 1) is toggled.
     */
    private final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG
    };

    /**
     * Any result other than RESULT_OK returns early, so cancelling a sub-screen leaves its row as
     * it was. Each case updates only the first item with the matching id and then stops.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_STAND_REMINDER:
                // An enabled record shows its sit duration followed by the minute string, e.g. a
                // duration of 60 shows 60 plus that text; a missing or disabled record shows the
                // close text.
                StandReminderEntity entity = DBManager.getInstance().getStandReminderEntityDao().load(ADDRESS);
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 3) {
                        String disable = Utils.getString(R.string.close);
                        item.setValueText(entity != null && entity.getEnable() > 0 ? entity.getSitDurtion() + mActivity.getStr(R.string.minute) : disable);
                        adapter2.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case REQUESTCODE_CLOCK_REMINDER:
                // Counts enabled alarms for ADDRESS, with Enable compared to the text "1"; one or
                // more enabled alarms shows the open text.
                int alarmCount = (int) DBManager.getInstance().getAlarmEntityDao().queryBuilder()
                        .where(AlarmEntityDao.Properties.Address.eq(ADDRESS))
                        .where(AlarmEntityDao.Properties.Enable.eq("1"))
                        .count();
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 2) {
                        item.setValueText(alarmCount > 0 ? Utils.getString(R.string.open) : Utils.getString(R.string.close));
                        adapter2.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case REQUESTCODE_COMPLETE_REMINDER:
                for (int i = 0; i < items1.size(); i++) {
                    WatchItem item = items1.get(i);
                    if (item.getId() == 4) {
                        item.setOpen(SpUtil.getInt("watch_complete_reminder", 0));
                        // Takes the step target from the user info when it exists, otherwise from
                        // SpUtil. getStepTarget must hold an integer string, or parseInt throws
                        // NumberFormatException.
                        int targetSteps = HyApplication.mApp.getUserInfo() == null ? SpUtil.getTargetSteps() : Integer.parseInt(HyApplication.mApp.getUserInfo().getStepTarget());
                        item.setValueText(targetSteps + mActivity.getStr(R.string.step));
                        mActivity.getControlHelper().setDeviceParams();
                        adapter1.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case REQUESTCODE_NO_DISTURB:
                // An enabled record shows "start-end", e.g. "22:00-08:00"; otherwise the row shows
                // the close text.
                NoDisturbModeEntity disturbEntity = DBManager.getInstance().getNoDisturbModeEntityDao().load(ADDRESS);
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 7) {
                        String disable = Utils.getString(R.string.close);
                        item.setValueText(disturbEntity != null && disturbEntity.getEnable() > 0 ?
                                disturbEntity.getStartTIme() + "-" + disturbEntity.getEndTime() : disable);
                        mActivity.getControlHelper().setNoDisturbanceMode(disturbEntity.getAddress());
                        adapter2.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case REQUESTCODE_HEARTRATE:
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 8) {
                        //1自动 2手动
                        int checkMode = SpUtil.getInt("watch_heartrate_check", 1);
                        // Mode 2 shows the manual text and any other value shows auto.
                        item.setValueText(mActivity.getStr(checkMode == 2 ? R.string.manual : R.string.auto));
                        mActivity.getControlHelper().setHeartMeasureMode();
                        adapter2.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case REQUESTCODE_TIMEFORMAT:
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 9) {
                        // Refreshes all of list2, and convertWatchItem re-reads the stored format
                        // when it redraws the id 9 row.
                        adapter2.notifyDataSetChanged();
                        mActivity.getControlHelper().setTimerFormat();
                        break;
                    }
                }
                break;
            case REQUESTCODE_MSG_NOTIFY:
                // The record is read and the setting is sent using the bound device's real
                // address. The row update and the MsgNotifyChangeEvent happen only when a record
                // exists and an item with id 5 is found in list1.
                String address = mActivity.getBoundedDevice().getAddress();
                MsgNotifyEntity msgNotify = DBManager.getInstance().getMsgNotifyEntityDao().load(address);
                mActivity.getControlHelper().setAppMsgNotify(address);
                if (msgNotify != null) {
                    for (int pos = 0; pos < items1.size(); pos++) {
                        WatchItem item = items1.get(pos);
                        if (item.getId() == 5) {
                            item.setOpen(msgNotify.getEnable());
                            item.setValueText(msgNotify.getShowText());
                            adapter1.notifyItemChanged(pos);
                            EventBus.getDefault().post(new MsgNotifyChangeEvent());
                            break;
                        }
                    }
                }
                break;
            case REQUESTCODE_SCREEN_DUR:
                for (int i = 0; i < items2.size(); i++) {
                    WatchItem item = items2.get(i);
                    if (item.getId() == 13) {
                        // Nothing stored counts as 5, so the row shows "5s"; a stored 10 shows
                        // "10s".
                        int duration = SpUtil.getInt("watch_screen_bright_dur", 5);
                        item.setValueText(duration + "s");
                        adapter2.notifyItemChanged(i);
                        mActivity.getControlHelper().setBrightTime();
                        break;
                    }
                }
                break;

        }
    }

}
