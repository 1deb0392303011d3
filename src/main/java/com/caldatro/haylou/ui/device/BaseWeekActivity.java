/*
 * Base activity for screens that pick repeat weekdays and a time of day. initWeek fills a
 * seven-column grid from string resources shaped "number--label" and preselects the entries whose
 * number shares a bit with a repeat mask. getRepeate sums the selected entries' numbers back into
 * a mask. Grid taps toggle entries in the shared repeatDatas list. setHourMin and showTimerPicker
 * open two kinds of time picker and pass the result to the empty hooks selectHourMin and
 * selectTime, which subclasses override.
 */
package com.caldatro.haylou.ui.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.PickOption;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ItemClockAddBinding;
import com.caldatro.haylou.view.dialog.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWeekActivity<T extends ViewDataBinding, V extends BaseVm> extends BaseActivity<T, V> {


    /**
     * Every weekday entry in display order, each "number--label". The adapter reads this same list
     * instance, so it must be filled in place rather than replaced.
     */
    List<String> datas = new ArrayList<>();


    /**
     * Entries currently selected, holding the same strings as datas. Toggling keeps each entry in
     * it at most once.
     */
    List<String> repeatDatas = new ArrayList<>();



    /**
     * Grid adapter over datas. Each cell shows the text after "--", and its highlight is read from
     * repeatDatas on every bind.
     */
    protected CommonAdapter adapter =new CommonAdapter<String,ItemClockAddBinding>(this,datas,R.layout.item_clock_add) {
        @Override
        public void contentConvert(ItemClockAddBinding binding, final String date, int pos) {
            binding.tvWeekday.setText(date.split("--")[1]);
            if(repeatDatas.contains(date)){
                binding.tvWeekday.setTextColor(getResources().getColor(R.color.white));
                binding.tvWeekday.setBackgroundResource(R.drawable.shape_cicle1);
            } else {
                binding.tvWeekday.setTextColor(getResources().getColor(R.color.color_333));
                binding.tvWeekday.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        @Override
        protected void onItemClick(ItemClockAddBinding binding, String data, int position) {
            super.onItemClick(binding, data, position);
            // Toggle the tapped entry, then rebind every cell so each highlight follows
            // repeatDatas.
            if(repeatDatas.contains(data)){
                repeatDatas.remove(data);
            } else {
                repeatDatas.add(data);
            }
            notifyDataSetChanged();
        }
    };


    protected void initWeek(RecyclerView list_repeate,int repeat) {
        // Seven columns fit one week on a single row, and vertical scrolling is turned off.
        list_repeate.setLayoutManager(new GridLayoutManager(this,7){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        list_repeate.setAdapter(adapter);
        // Entries are appended, not cleared, so each call adds seven more; call once per screen.
        datas.add(getStr(R.string.week0));
        datas.add(getStr(R.string.week1));
        datas.add(getStr(R.string.week2));
        datas.add(getStr(R.string.week3));
        datas.add(getStr(R.string.week4));
        datas.add(getStr(R.string.week5));
        datas.add(getStr(R.string.week6));
        for(String repeats:datas){
            // An entry is preselected when its number and the mask share a bit. For example,
            // number 4 with repeat 6 gives 4&6=4, so it is selected; repeat 0 selects nothing.
            if((Integer.valueOf(repeats.split("--")[0])&repeat)>0){
                repeatDatas.add(repeats);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sum of the selected numbers. When those numbers are distinct powers of two this equals their
     * bitwise OR; for example, 2 and 4 give 6, and no selection gives 0.
     */
    protected int getRepeate(){
        int repeate=0;
        for(String repeats:repeatDatas){
            repeate+=Integer.parseInt(repeats.split("--")[0]);
        }
        return repeate;
    }

    /**
     * Hook that receives the hour and minute options chosen in setHourMin; it does nothing here.
     */
    protected void selectHourMin(int type,PickOption optionHour,PickOption optionMin){

    }


    /**
     * Hook that receives the zero-padded hour and minute from showTimerPicker; it does nothing
     * here.
     */
    protected void selectTime(int type,String hour, String min) {

    }



    public void setHourMin(int type, int hour , int min ,String title) {
        final List<PickOption> hours = new ArrayList<>();
        final List<PickOption> mins = new ArrayList<>();
        // Second-level options per hour. All 24 slots hold the same minutes list, so every hour
        // offers 00 to 59.
        List<List<PickOption>> list2 = new ArrayList<>();
        // Falls back to 12:30 when the given hour or minute is outside 0-23 or 0-59, since the
        // loops below only match valid values.
        int selectMin = 30,selectHour = 12;
        for (int i = 0; i < 60; i++) {
            String numStr = i >= 10 ? "" + i : "0" + i;
            mins.add(new PickOption(numStr, "",1));
            if (min == i) {
                selectMin = i;
            }
        }
        for (int i = 0; i < 24; i++) {
            String numStr = i >= 10 ? "" + i : "0" + i;
            hours.add(new PickOption(numStr, "",1));
            list2.add(mins);
            if (hour == i) {
                selectHour = i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picker indices map straight to list positions, and position equals value because
                // both lists start at 0.
                selectHourMin(type, hours.get(options1), mins.get(options2));
            }
        }).setTitleText(title)
                .setSubmitText(getResources().getString(R.string.dialog_submit))
                .setCancelText(getResources().getString(R.string.dialog_cancel))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.color_ff885e))
                .setSubmitColor(getResources().getColor(R.color.color_1FBAFF))
                .build();
        pvOptions.setPicker(hours, list2);//二级选择器
        pvOptions.setSelectOptions(selectHour, selectMin);
        pvOptions.show();
    }


    public void showTimerPicker(int type,int hour,int min,String title){
        TimePickerDialog.Builder builder=new TimePickerDialog.Builder();
        builder.setTitle(title);
        builder.setHour(hour);
        builder.setMin(min);
        // Values under 10 get a leading zero before reaching selectTime; for example, 7 becomes
        // "07".
        builder.setOnTimePickListener((hour1, min1, time)-> selectTime(type, hour1<10?"0"+hour1:String.valueOf(hour1),min1<10?"0"+min1:String.valueOf(min1)))
                .build().show(getSupportFragmentManager());
    }



}
