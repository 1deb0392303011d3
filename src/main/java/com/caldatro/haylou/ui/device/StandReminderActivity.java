/*
 * Edits the long-sit reminder settings (on/off, sit duration, start and end time, do-not-disturb)
 * held in one StandReminderEntity row keyed by the fixed ADDRESS. initData loads the row or builds
 * defaults, pickers change the entity and labels in memory, and leaving by back or the left button
 * runs save, which writes the row, pushes the values to the watch and finishes with RESULT_OK. The
 * watch service is bound in onResume and unbound in onPause, and the push is skipped when
 * getIControl() returns null. Times are kept as "hour:minute" strings and split on ':' wherever
 * read.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.PickOption;
import com.caldatro.haylou.databinding.ActivityStandReminderBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StandReminderActivity extends BaseWeekActivity<ActivityStandReminderBinding, BaseVm> {
    /**
     * Binding here and unbinding in onPause limits watch control to the foreground period, which
     * is when save can push settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindWatchService();
    }

    private static final String TAG = "StandReminderActivity";
    /**
     * Fixed primary key for the single reminder row, used for both load and insertOrReplace.
     */
    private final String ADDRESS = "12345";
    /**
     * Working copy changed by the pickers and switches; written to the database only in save.
     */
    StandReminderEntity entity;

    @Override
    protected void onPause() {
        super.onPause();
        unbindWatchService();
    }

    @Override
    protected ActivityStandReminderBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_stand_reminder, null, false);
        return mBinding;
    }

    /**
     * initWeek gets the stored repeat value, or 0 when no row exists. Without a row the defaults
     * are disabled, 09:00 to 21:00, 60 minutes and do-not-disturb on. Toggling the main switch
     * sets the do-not-disturb box to the same state.
     */
    @Override
    protected void initData() {
        setTitle(R.string.stand_reminder);
        entity = DBManager.getInstance().getStandReminderEntityDao().load(ADDRESS);
        initWeek(mBinding.listRepeate, entity == null ? 0 : entity.getRepeate());
        if (entity == null) {
            entity = new StandReminderEntity();
            entity.setAddress(ADDRESS);
            entity.setEnable(0);
            entity.setStartTIme("09:00");
            entity.setEndTime("21:00");
            entity.setSitDurtion(60);
            entity.setNotDisturbEnable(1);
        }
        mBinding.cbSwitch.setChecked(entity.getEnable() == 1);
        mBinding.cbDisturb.setChecked(entity.getNotDisturbEnable() == 1);
        mBinding.tvSitDuration.setText(String.format(getResources().getString(R.string.stand_duration), entity.getSitDurtion()));
        mBinding.tvStartTime.setText(entity.getStartTIme());
        mBinding.tvEndTime.setText(entity.getEndTime());
        mBinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.cbDisturb.setChecked(isChecked);
            }
        });
    }
    /**
     * Splits both times on ':', e.g. "09:00" gives hour 9 and minute 0; a time without ':' or with
     * non-digits throws NumberFormatException. Enable and do-not-disturb are sent as booleans
     * (value greater than 0) together with the duration in minutes.
     */
    private void sendLongSitNotificationDataToWatch(){
        if(getIControl()!=null){
            LogUtil.d(TAG,String.format(Locale.getDefault(),"sendLongSitNotificationDataToWatch during:%d startTime:%s endTime:%s repeate:%x notDisturbFlag:%d enable:%d",entity.getSitDurtion(),entity.getStartTIme(),entity.getEndTime(),entity.getRepeate(),entity.getNotDisturbEnable(),entity.getEnable()));
            String[] startTime = entity.getStartTIme().split(":");
            int startHour =  Integer.parseInt(startTime[0]);
            int startMinute =  Integer.parseInt(startTime[1]);
            String[] endTime = entity.getEndTime().split(":");
            int endHour =  Integer.parseInt(endTime[0]);
            int endMinute =  Integer.parseInt(endTime[1]);
            int during = entity.getSitDurtion();
            getControlHelper().setLongSitReminder(entity.getEnable()>0,during,startHour,startMinute,endHour,endMinute,entity.getNotDisturbEnable()>0);
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
    }

    /**
     * Reads both switches into the entity and stores repeat as 127 on every save, whatever value
     * initWeek was given. insertOrReplace with the same ADDRESS key replaces the whole row before
     * the values are pushed to the watch.
     */
    private void save() {
        entity.setEnable(mBinding.cbSwitch.isChecked() ? 1 : 0);
        entity.setRepeate(127);
        entity.setNotDisturbEnable(mBinding.cbDisturb.isChecked() ? 1 : 0);
        DBManager.getInstance().getStandReminderEntityDao().insertOrReplace(entity);
        sendLongSitNotificationDataToWatch();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Both the left button and back save before finishing.
     */
    @Override
    protected void onClickLeft() {
        save();
    }

    @Override
    public void onBackPressed() {
        save();
    }

    /**
     * Offers 30 to 120 minutes in 5-minute steps, 19 options. The current duration preselects its
     * entry (60 gives index 6); a value off that grid, e.g. 62, falls back to index 19/2 = 9, the
     * 75-minute entry. On confirm the option's value is parsed back into the entity and the label
     * shows its picker text.
     */
    public void setDuration() {
        final List<PickOption> options = new ArrayList<>();
        int minutes = 30;
        int index = -1;
        while (minutes <= 120) {
            options.add(new PickOption(minutes + "", getStr(R.string.minute), 1));
            if (minutes == entity.getSitDurtion()) {
                index = options.size() - 1;
            }
            minutes += 5;
        }
        if (index < 0) {
            index = options.size() / 2;
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                entity.setSitDurtion(Integer.parseInt(options.get(options1).getValue()));
                mBinding.tvSitDuration.setText(options.get(options1).getPickerViewText());
            }
        }).setTitleText(getStr(R.string.sit_duration))
                .setSubmitText(getResources().getString(R.string.dialog_submit))//确定按钮文字
                .setCancelText(getResources().getString(R.string.dialog_cancel))//取消按钮文字
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setCancelColor(getResources().getColor(R.color.color_8A8A8D))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_4293DF))//确定按钮文字颜色
                .build();
        pickerView.setPicker(options);
        pickerView.setSelectOptions(index);
        pickerView.show();
    }

    /**
     * selectFlag 0 updates the start time and any other value the end time; the joined string must
     * stay splittable on ':' for the later parse.
     */
    @Override
    protected void selectHourMin(int selectFlag, PickOption optionHour, PickOption optionMin) {
        super.selectHourMin(selectFlag, optionHour, optionMin);
        String time = optionHour.getPickerViewText() + ":" + optionMin.getPickerViewText();
        if (selectFlag == 0) {
            mBinding.tvStartTime.setText(time);
            entity.setStartTIme(time);
        } else {
            mBinding.tvEndTime.setText(time);
            entity.setEndTime(time);
        }

    }

    /**
     * Same as selectHourMin, but built from plain hour and minute strings.
     */
    @Override
    protected void selectTime(int selectFlag, String hour, String min) {
        super.selectTime(selectFlag, hour, min);
        String time = hour + ":" + min;
        if (selectFlag == 0) {
            mBinding.tvStartTime.setText(time);
            entity.setStartTIme(time);
        } else {
            mBinding.tvEndTime.setText(time);
            entity.setEndTime(time);
        }
    }

    public static void startBy(BaseFunActivity activity, int requestCode) {
        Intent intent = new Intent(activity, StandReminderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the time picker preset to the stored hour and minute, with flag 0 for start and 1 for
     * end, matching the checks in selectTime and selectHourMin.
     */
    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                showTimerPicker(0, Integer.parseInt(entity.getStartTIme().split(":")[0]), Integer.parseInt(entity.getStartTIme().split(":")[1]), getStr(R.string.start_time));
                break;
            case R.id.tv_end_time:
                showTimerPicker(1, Integer.parseInt(entity.getEndTime().split(":")[0]), Integer.parseInt(entity.getEndTime().split(":")[1]), getStr(R.string.end_time));
                break;
        }
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
