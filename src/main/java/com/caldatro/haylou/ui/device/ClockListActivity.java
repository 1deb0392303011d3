/*
 * Lists the alarms stored under a fixed address, ordered by slot number. Whenever the watch
 * service binds or an alarm changes, the whole alarm table is pushed to the watch through the
 * control helper. Tapping a row opens ClockAddActivity to edit it. The header's right button opens
 * it to add one, up to the device maximum, and its RESULT_OK triggers a reload and a sync. A
 * checkbox toggles an alarm's enable flag, and a confirmed long press deletes it. On first use
 * with nothing stored, three disabled defaults are created.
 */
package com.caldatro.haylou.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityClockListBinding;
import com.caldatro.haylou.databinding.ItemClockBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ClockListActivity extends BaseActivity<ActivityClockListBinding, BaseVm> {
    private final String ADDRESS="12345";
    private static final String TAG = "ClockListActivity";

    AlarmEntityDao alarmEntityDao;
    /**
     * Backing list for the adapter. Reloads clear and refill this same instance so the adapter
     * keeps seeing it.
     */
    List<AlarmEntity> datas = new ArrayList<>();

    CommonAdapter adapter=new CommonAdapter<AlarmEntity,ItemClockBinding>(this,datas, R.layout.item_clock) {
        @Override
        public void contentConvert(ItemClockBinding binding, AlarmEntity data, int pos) {
            binding.tvTime.setText(data.getTime());
            binding.cb.setChecked(data.getEnable()==1);
            binding.tvRemark.setText(data.getName());
            binding.tvNameRepeat.setText(data.getRepeateText());
            // Writes the checkbox state straight to the stored row, then resends every alarm to
            // the watch.
            binding.cb.setOnClickListener(v -> {
                data.setEnable(binding.cb.isChecked()?1: 0);
                alarmEntityDao.update(data);
                updateAlarmDataToWatch();
            });
            binding.clClockItem.setOnLongClickListener(v -> {
                ConfirmDialog.newInstance().setMessage(R.string.delete_clock_tip).setSubmitOnclickListener(() -> {
                    // The alarm is disabled and synced while still in the table, because the sync
                    // reads loadAll. The watch therefore receives it as off before the row is
                    // deleted.
                    data.setEnable(0);
                    updateAlarmDataToWatch();
                    // Removes the row at the position captured when this item was bound.
                    datas.remove(pos);
                    alarmEntityDao.delete(data);
                    notifyDataSetChanged();
                    // Switches to the empty view if this was the last alarm.
                    showClock(datas);
                }).show(getSupportFragmentManager());
                return true;
            });
        }

        @Override
        protected void onItemClick(ItemClockBinding binding, AlarmEntity data, int position) {
            super.onItemClick(binding, data, position);
            ClockAddActivity.startBy(ClockListActivity.this,data);
        }
    };


    @Override
    protected ActivityClockListBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_clock_list,null,false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.clock);
        setHeadRight("",R.mipmap.icon_add_clock);
        alarmEntityDao=DBManager.getInstance().getAlarmEntityDao();
        mBinding.list.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(adapter);
        datas.clear();
        List<AlarmEntity> list = alarmEntityDao.queryBuilder().where(AlarmEntityDao.Properties.Address.eq(ADDRESS)).orderAsc(AlarmEntityDao.Properties.Turn).list();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
        // Defaults are created only while the stored flag allows it. The flag is cleared below
        // whichever branch runs, so later empty lists show the empty view instead.
        if(datas.isEmpty() && SpUtil.isShowDefaultClock())
            showDefaultClock();
        else {
            showClock(list);
        }
        SpUtil.setShowDefaultClock(false);
    }
    
    private void showClock(List<AlarmEntity> list) {
        if (list==null || list.size()==0) {
            mBinding.llEmptyClock.setVisibility(View.VISIBLE);
            mBinding.list.setVisibility(View.GONE);
        } else {
            mBinding.llEmptyClock.setVisibility(View.GONE);
            mBinding.list.setVisibility(View.VISIBLE);
        }
    }

    private void showDefaultClock() {
        // Creates three disabled 07:00 alarms in slots 1 to 3, with ids "12345_1" to "12345_3".
        // Their masks use BaseWeekActivity's bit scheme: 62 sets bits 1 to 5, 127 sets bits 0 to
        // 6, and 65 sets bits 0 and 6.
        AlarmEntity morning_clock = new AlarmEntity();
        morning_clock.setAddress(ADDRESS);
        morning_clock.setEnable(0);
        morning_clock.setTurn(1);
        morning_clock.setId(morning_clock.getAddress()+"_"+morning_clock.getTurn());
        morning_clock.setTime("07:00");
        morning_clock.setRepeate(62);
        morning_clock.setName("");
        alarmEntityDao.insertOrReplace(morning_clock);
        AlarmEntity each_clock = new AlarmEntity();
        each_clock.setAddress(ADDRESS);
        each_clock.setEnable(0);
        each_clock.setTurn(2);
        each_clock.setId(each_clock.getAddress()+"_"+each_clock.getTurn());
        each_clock.setTime("07:00");
        each_clock.setRepeate(127);
        each_clock.setName("");
        alarmEntityDao.insertOrReplace(each_clock);
        AlarmEntity weekend_clock = new AlarmEntity();
        weekend_clock.setAddress(ADDRESS);
        weekend_clock.setEnable(0);
        weekend_clock.setTurn(3);
        weekend_clock.setId(weekend_clock.getAddress()+"_"+weekend_clock.getTurn());
        weekend_clock.setTime("07:00");
        weekend_clock.setRepeate(65);
        weekend_clock.setName("");
        alarmEntityDao.insertOrReplace(weekend_clock);

        datas.add(morning_clock);
        datas.add(each_clock);
        datas.add(weekend_clock);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onClickView(View v) {

    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        int maxClockNum = CommonUtil.getDeviceMaxClockSize();
        // Adding is blocked once the list holds the device maximum, and that limit is inserted
        // into the message.
        if(datas.size() >= maxClockNum){
            showToast(String.format(getStr(R.string.clock_max_tips), maxClockNum));
            return;
        }
        ClockAddActivity.startBy(this);
    }

    public static void startBy(BaseFunActivity from,int request){
        from.startActivityForResult(new Intent(from,ClockListActivity.class),request);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK reloads from the database, resyncs the watch and
        // updates the empty view.
        if(resultCode== Activity.RESULT_OK){
            datas.clear();
            datas.addAll(alarmEntityDao.queryBuilder().where(AlarmEntityDao.Properties.Address.eq(ADDRESS)).orderAsc(AlarmEntityDao.Properties.Turn).list());
            adapter.notifyDataSetChanged();
            updateAlarmDataToWatch();
            showClock(datas);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds on every resume; the sync itself happens in bindWatchServiceSucc.
        bindWatchService();
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK to the caller, whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void bindWatchServiceSucc() {
        super.bindWatchServiceSucc();
        updateAlarmDataToWatch();
    }

    /**
     * Sends the whole alarm table, not only this address, and does nothing while there is no
     * control helper. It is synchronized, so overlapping sync calls run one at a time.
     */
    private synchronized void updateAlarmDataToWatch(){
        if (getControlHelper() != null) {
            List<AlarmEntity> alarmEntities = alarmEntityDao.loadAll();
            LogUtil.d(TAG, "get alarm size:"+alarmEntities.size());
            getControlHelper().setAlarmMotor(alarmEntities);
        }
    }

}
