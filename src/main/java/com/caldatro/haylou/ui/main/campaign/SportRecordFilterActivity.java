/*
 * Lets the user pick a date range and a sport type for filtering sport records, and returns the
 * choice to the caller. startBy opens it for a result with the current date string and type id.
 * initData fills both lists and marks the rows that match those values, with the first row as the
 * fallback. Tapping a date only moves the date mark. Tapping a type also returns the date, type
 * name and type id, then closes the screen.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivitySportRecordFilterBinding;
import com.caldatro.haylou.databinding.SportRecordFilterItemViewBinding;
import com.caldatro.haylou.ui.main.content.SportConstants;
import com.caldatro.haylou.utils.FontCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportRecordFilterActivity extends BaseActivity<ActivitySportRecordFilterBinding, BaseVm> {

    /**
     * Date entries are localized strings, and the matching date entry is returned as filterDate.
     */
    List<String> datasDate = new ArrayList<>();
    /**
     * Sport type ids; their display names come from SportConstants.getSportMap().
     */
    List<Integer> datasType = new ArrayList<>();


    String filterDate;
    String filterType;
    int filterTypeId;

    /**
     * The row indices that are shown checked; each click moves the index and redraws every row, so
     * one row per list stays checked.
     */
    int curPositionDate = 0;
    int curPositionType = 0;
    CommonAdapter<String, SportRecordFilterItemViewBinding> adapter = new CommonAdapter<String, SportRecordFilterItemViewBinding>(this, datasDate, R.layout.sport_record_filter_item_view) {
        @Override
        public void contentConvert(SportRecordFilterItemViewBinding dataBind, String date, int position) {
            // Each entry needs a hyphen: only the segment after the first hyphen is shown, for
            // example "x-y" shows "y", and an entry without one throws here.
            dataBind.tvDateDurtion.setText(date.split("-")[1]);
            dataBind.tvDateDurtion.setTypeface(FontCache.getTypeface("font/akrobat_regular.otf", SportRecordFilterActivity.this));
            dataBind.radioButton.setChecked(curPositionDate == position);
            dataBind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPositionDate = position;
                    filterDate = date;
                    notifyDataSetChanged();
                }
            });
        }
    };

    CommonAdapter<Integer, SportRecordFilterItemViewBinding> adapterType = new CommonAdapter<Integer, SportRecordFilterItemViewBinding>(this, datasType, R.layout.sport_record_filter_item_view) {
        @Override
        public void contentConvert(SportRecordFilterItemViewBinding dataBind, Integer typeId, int position) {
            String typeName = SportConstants.getSportMap().get(typeId);
            dataBind.tvDateDurtion.setText(typeName);
            dataBind.radioButton.setChecked(curPositionType == position);
            dataBind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPositionType = position;
                    // filterType is set only here, so complete never runs before a type name has
                    // been chosen.
                    filterType = typeName;
                    filterTypeId = typeId;
                    notifyDataSetChanged();
                    // Choosing a type ends the screen at once; the date chosen so far goes with
                    // it.
                    complete();
                }
            });
        }
    };

    @Override
    protected ActivitySportRecordFilterBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sport_record_filter, null, false);
        return mBinding;
    }

    public static void startBy(BaseFunActivity activity, String filterDate,int filterTypeId,boolean fromSportFrg){
        Intent intent = new Intent(activity, SportRecordFilterActivity.class);
        intent.putExtra("filterDate", filterDate);
        intent.putExtra("filterTypeId", filterTypeId);
        intent.putExtra("fromSportFragment", fromSportFrg);
        // Request code 0 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.sport_types));
        showHeadLayout(true);
        // Vertical scrolling is turned off for both lists, so all rows show in the page.
        mBinding.listDate.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.listType.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.listDate.setAdapter(adapter);
        mBinding.listType.setAdapter(adapterType);

        datasDate.add(getStr(R.string.sport_record_filter0));
        datasDate.add(getStr(R.string.sport_record_filter1));
        datasDate.add(getStr(R.string.sport_record_filter2));
        datasDate.add(getStr(R.string.sport_record_filter3));
        datasDate.add(getStr(R.string.sport_record_filte4));

        // Callers from the sport fragment get all, running, ride and walk; other callers get every
        // entry in SportConstants.SPORT_TYPES.
        if (getIntent().getBooleanExtra("fromSportFragment", false)){
            datasType.add(SportConstants.SPORTTYE_ALL);
            datasType.add(SportConstants.SPORTTYE_RUNNING);
            datasType.add(SportConstants.SPORTTYE_RIDE);
            datasType.add(SportConstants.SPORTTYE_WALK);
        }else{
            datasType.addAll(Arrays.asList(SportConstants.SPORT_TYPES));
        }


        filterDate = getIntent().getStringExtra("filterDate");
        filterTypeId = getIntent().getIntExtra("filterTypeId", 0);

        // If the passed date is null or matches no entry, row 0 stays marked and filterDate takes
        // the value of row 0.
        for (int i = 0; i < datasDate.size(); i++) {
            if (datasDate.get(i).equals( filterDate)) {
                curPositionDate = i;
                break;
            }
        }

        // Normalises the date to an actual list entry, so complete never returns a value that is
        // not in the list.
        filterDate = datasDate.get(curPositionDate);

        // If the type id is absent, row 0 is marked, but filterTypeId keeps the passed value until
        // the user taps a type.
        for (int i = 0; i < datasType.size(); i++) {
            if (datasType.get(i).intValue() == filterTypeId) {
                curPositionType = i;
                break;
            }
        }

        // The lists and marked positions are set only after the adapters were attached, so both
        // lists are redrawn here.
        adapter.notifyDataSetChanged();
        adapterType.notifyDataSetChanged();
    }
    @Override
    protected void onClickRight() {
        super.onClickRight();
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    /**
     * The extra keys here are what the caller reads; filterDate always holds a list entry after
     * initData.
     */
    private void complete(){
        Intent intent = new Intent();
        intent.putExtra("filterDate", filterDate);
        intent.putExtra("filterType", filterType);
        intent.putExtra("filterTypeId", filterTypeId);

        SportRecordFilterActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){

        }
    }
}
