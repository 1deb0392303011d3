/*
 * Edits the single do-not-disturb record stored in the database under the fixed key ADDRESS:
 * initData loads it, or builds an off 22:00–08:00 default when none exists, and shows its switch,
 * start and end times and weekday repeat. Time pickers from the base class call back into
 * selectHourMin or selectTime, which write "H:M" strings into both the label and the shared
 * entity. The back key and the left header button both go through save(), which returns RESULT_OK.
 * A NoDisturbEvent from the event bus also updates the switch and writes the entity straight away.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.PickOption;
import com.caldatro.haylou.databinding.ActivityNoDisturbModeBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.event.NoDisturbEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoDisturbModeActivity extends BaseWeekActivity<ActivityNoDisturbModeBinding, BaseVm> {
    /**
     * Primary key of the one record this screen reads and writes; the default entity built in
     * initData gets the same key, so insertOrReplace keeps a single row.
     */
    private final String ADDRESS = "12345";
    /**
     * Shared by initData, the pickers, eventPost and save; picker edits live here unsaved until
     * save() or the next eventPost writes the whole entity.
     */
    NoDisturbModeEntity entity;

    @Override
    protected ActivityNoDisturbModeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_no_disturb_mode, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NoDisturbEvent event) {
        // Any non-zero open value counts as on, and the raw value is stored as is.
        boolean isOpen = event.open != 0;
        mBinding.cbSwitch.setChecked(isOpen);
        // Until initData has run the entity is null, so an early event only moves the switch and
        // stores nothing.
        if (entity != null) {
            entity.setEnable(event.open);
            entity.setRepeate(getRepeate());
            DBManager.getInstance().getNoDisturbModeEntityDao().insertOrReplace(entity);
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        setTitle(R.string.no_disturb_mode);

        entity = DBManager.getInstance().getNoDisturbModeEntityDao().load(ADDRESS);
        // Runs before the default is built, so a missing record passes 0 as the repeat value.
        initWeek(mBinding.listRepeate, entity == null ? 0 : entity.getRepeate());
        if (entity == null) {
            entity = new NoDisturbModeEntity();
            entity.setAddress(ADDRESS);
            entity.setEnable(0);
            entity.setStartTIme("22:00");
            entity.setEndTime("08:00");
        }
        // Enable is stored as an int; non-zero means checked, matching the 1/0 written in save().
        mBinding.cbSwitch.setChecked(entity.getEnable() != 0);
        mBinding.tvStartTime.setText(entity.getStartTIme());
        mBinding.tvEndTime.setText(entity.getEndTime());
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
    }

    private void save() {
        // When start equals end, nothing is stored and the screen is closed without a result.
        if (entity.getStartTIme().equals(entity.getEndTime())) {
            finish();
            return;
        }
        // Repeat days and the switch are read from the UI only here, so every change made on
        // screen is written in one insertOrReplace.
        entity.setRepeate(getRepeate());
        entity.setEnable(mBinding.cbSwitch.isChecked() ? 1 : 0);
        DBManager.getInstance().getNoDisturbModeEntityDao().insertOrReplace(entity);
        setResult(RESULT_OK);
        finish();
    }

    public static void startBy(BaseFunActivity activity, int req) {
        Intent intent = new Intent(activity, NoDisturbModeActivity.class);
        activity.startActivityForResult(intent, req);
    }

    @Override
    protected void selectHourMin(int which, PickOption optionHour, PickOption optionMin) {
        super.selectHourMin(which, optionHour, optionMin);
        // The result must split on ":" into two integers, because onClickView parses both halves
        // with Integer.parseInt; "22:00" becomes 22 and 0.
        String time = optionHour.getPickerViewText() + ":" + optionMin.getPickerViewText();
        // which is 0 for the start time and anything else for the end time, matching the 0 and 1
        // passed to showTimerPicker.
        if (which == 0) {
            mBinding.tvStartTime.setText(time);
            entity.setStartTIme(time);
        } else {
            mBinding.tvEndTime.setText(time);
            entity.setEndTime(time);
        }
    }

    @Override
    protected void selectTime(int which, String hour, String min) {
        super.selectTime(which, hour, min);
        String time = hour + ":" + min;
        if (which == 0) {
            mBinding.tvStartTime.setText(time);
            entity.setStartTIme(time);
        } else {
            mBinding.tvEndTime.setText(time);
            entity.setEndTime(time);
        }
    }

    @Override
    protected void onClickLeft() {
        save();
    }

    @Override
    public void onBackPressed() {
        save();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                // For a stored "22:00" the picker opens at hour 22, minute 0.
                showTimerPicker(0, Integer.parseInt(entity.getStartTIme().split(":")[0]), Integer.parseInt(entity.getStartTIme().split(":")[1]), getStr(R.string.start_time));
                break;
            case R.id.tv_end_time:
                showTimerPicker(1, Integer.parseInt(entity.getEndTime().split(":")[0]), Integer.parseInt(entity.getEndTime().split(":")[1]), getStr(R.string.end_time));
                break;
        }
    }
}
