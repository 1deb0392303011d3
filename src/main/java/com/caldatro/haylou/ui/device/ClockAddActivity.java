/*
 * Screen for adding or editing one alarm. initData picks the mode from an optional "alarmEntity"
 * extra. It then seeds the weekday grid and the hour and minute wheels from that alarm, or from
 * the current time for a new one. The wheel listeners keep the hour and min fields current.
 * Submitting through the header's right button requires at least one weekday, gives a new alarm a
 * free slot number, writes it to the database and returns RESULT_OK so the caller reloads.
 */
package com.caldatro.haylou.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityClockAddBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.dialog.DeviceDialog;
import com.caldatro.haylou.view.scrollpick.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

public class ClockAddActivity extends BaseWeekActivity<ActivityClockAddBinding, BaseVm> {
    /**
     * Fixed address key shared with ClockListActivity; stored alarms are queried by it and new ids
     * are built from it.
     */
    private final String ADDRESS="12345";
    AlarmEntityDao alarmEntityDao;
    AlarmEntity alarmEntity;
    /**
     * Current wheel selection. It is set in initData, updated by the wheel listeners and read on
     * submit.
     */
    int hour,min;


    @Override
    protected ActivityClockAddBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_clock_add,null,false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setHeadRight(getStr(R.string.complete), R.mipmap.ic_submit);
        alarmEntityDao=DBManager.getInstance().getAlarmEntityDao();
        alarmEntity= (AlarmEntity) getIntent().getSerializableExtra("alarmEntity");
        // A new alarm starts with mask 0, so no weekday is preselected.
        initWeek(mBinding.listRepeate, alarmEntity == null ? 0: alarmEntity.getRepeate());
        if(alarmEntity != null){
            setTitle(R.string.edit_clock);
            if(!TextUtils.isEmpty(alarmEntity.getName())) {
                mBinding.clockRemark.setText(alarmEntity.getName());
            }
            String alarmTime=alarmEntity.getTime();
            // The stored time is "HH:mm"; for example, "07:05" gives hour 7 and min 5.
            hour=Integer.parseInt(alarmTime.split(":")[0]);
            min=Integer.parseInt(alarmTime.split(":")[1]);
        } else {
            setTitle(R.string.add_clock);
            String time= DateUtils.getTimeByFormat(System.currentTimeMillis(),"HH:mm");
            hour=Integer.valueOf(time.split(":")[0]);
            min=Integer.valueOf(time.split(":")[1]);
        }
        initWheelView();
    }

    private void initWheelView() {
        // Default wheel positions, used if hour or min falls outside the lists' range.
        int selectHour = 12,selectMin = 30;
        final List<String> hours = new ArrayList<>();
        final List<String> mins = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String numStr = i >= 10 ? "" + i : "0" + i;
            hours.add(numStr);
            if (hour == i) {
                selectHour = i;
            }
        }
        for (int i = 0; i < 60; i++) {
            String numStr = i >= 10 ? "" + i : "0" + i;
            mins.add(numStr);
            if (min == i) {
                selectMin = i;
            }
        }
        // Position equals value because both lists start at 0, so position hour selects that hour.
        mBinding.wheelHour.setData(hours);
        mBinding.wheelHour.setSelectedPosition(selectHour);
        mBinding.wheelHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int position) {
                hour=Integer.parseInt(hours.get(position));
            }
        });
        mBinding.wheelMin.setData(mins);
        mBinding.wheelMin.setSelectedPosition(selectMin);
        mBinding.wheelMin.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int position) {
                min=Integer.parseInt(mins.get(position));
            }
        });
    }


    @Override
    protected void onClickRight() {
        super.onClickRight();
        // A repeat mask of 0 means no weekday was chosen, so saving is refused.
        if(getRepeate()==0){
            showToast(R.string.watch_add_clock_tip);
            return;
        }
        int turn = getAlarmTurn();
        // An edited alarm keeps its id, turn, address and enable flag, so insertOrReplace
        // overwrites its stored row.
        AlarmEntity alarm = alarmEntity;
        if(alarm ==null){
            alarm =new AlarmEntity();
            alarm.setAddress(ADDRESS);
            alarm.setEnable(1);
            alarm.setTurn(turn);
            // The id is the address, an underscore and the turn; for example, turn 3 gives
            // "12345_3".
            alarm.setId(alarm.getAddress()+"_"+ alarm.getTurn());
        }
        // Zero-padded; for example, hour 7 and min 5 become "07:05".
        alarm.setTime(String.format("%02d:%02d",hour,min));
        String name=mBinding.clockRemark.getText().toString();
        // A remark equal to the default clock label is stored as empty.
        alarm.setName(name.equals(getStr(R.string.clock))?"":name);
        alarm.setRepeate(getRepeate());
        DBManager.getInstance().getAlarmEntityDao().insertOrReplace(alarm);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Returns the lowest device slot, from 1 to the device maximum, that no stored alarm uses. For
     * example, with a maximum of 5 and stored turns 1, 2 and 4, the free list is [3, 5] and 3 is
     * returned. It returns 1 when nothing is stored or every slot is taken.
     */
    private int getAlarmTurn(){
        int turn = 1;
        List<AlarmEntity> storedAlarms = alarmEntityDao.queryBuilder().where(AlarmEntityDao.Properties.Address.eq(ADDRESS)).list();
        if(storedAlarms != null && storedAlarms.size() > 0){
            List<Integer> turns = getDeviceSupportClockIdList();
            for(AlarmEntity storedAlarm : storedAlarms){
                if(turns.contains(storedAlarm.getTurn()))
                    turns.remove((Integer)storedAlarm.getTurn());
            }
            if(turns.size() > 0){
                turn = turns.get(0);
            }
        }
        return turn;
    }

    private List<Integer> getDeviceSupportClockIdList(){
        int maxSize = CommonUtil.getDeviceMaxClockSize();
        List<Integer> list = new ArrayList<>();
        // The list is empty when the maximum is below 1.
        for(int i = 1; i <= maxSize; i++){
            list.add(i);
        }
        return list;
    }

    @Override
    public void onClickView(View v) {
        if(v.getId() == R.id.clock_remark){
            showRemarkDialog();
        }
    }

    private void showRemarkDialog() {
        DeviceDialog deviceDialog = new DeviceDialog();
        deviceDialog.setOnDialogClickListener(new DeviceDialog.OnDialogClickListener() {
            @Override
            public void close() {
                deviceDialog.dismiss();
            }

            @Override
            public void save(String name) {
                // Only the on-screen text changes here; the name reaches the database on submit.
                deviceDialog.dismiss();
                mBinding.clockRemark.setText(name);
            }
        });
        deviceDialog.setTitle(getStr(R.string.remark));
        deviceDialog.setDeviceName(mBinding.clockRemark.getText().toString());
        deviceDialog.setEdtInput(1);
        deviceDialog.show(getSupportFragmentManager());
    }



    public static void startBy(BaseFunActivity activity){
        // Uses request code 0; the caller gets RESULT_OK only after a save.
        activity.startActivityForResult(new Intent(activity, ClockAddActivity.class), 0);
    }

    public static void startBy(BaseFunActivity activity, AlarmEntity alarmEntity){
        Intent intent = new Intent(activity, ClockAddActivity.class);
        intent.putExtra("alarmEntity",alarmEntity);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected BaseVm getViewModel() {
        // This screen uses no view model.
        return null;
    }
}
