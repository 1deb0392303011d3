/*
 * Fills each row of a pageable list of weighing records with the weight, shown in the current
 * display unit, the unit label, and the weighing moment split into a month.day date and an
 * hour:minute time. The save and delete buttons of each row are registered as child-click targets,
 * so a host listener handles them.
 */
package com.caldatro.haylou.ui.fatweight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.utils.DateUtils;

import java.util.Date;

public class UnKnowWeightListAdapter extends BaseQuickAdapter<UnKnownWeightEntity, BaseViewHolder> implements LoadMoreModule {

    public UnKnowWeightListAdapter() {
        super(R.layout.item_unknow_weight);
        // Child clicks are only reported for views registered here, so a host listener tells save
        // from delete by the clicked view's id.
        addChildClickViewIds(R.id.tv_save_record);
        addChildClickViewIds(R.id.tv_right_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, UnKnownWeightEntity unKnownWeightEntity) {
        // The stored weight is converted using the record's own scale settings, so rows from
        // different scales each use their own values.
        String weightValue = WeightUnitEnumKt.getUnitWeightValue(unKnownWeightEntity.getWeight(), unKnownWeightEntity.getScales());
        String weightUnit = WeightUnitEnumKt.getWeightUnit();

        // The time is parsed once and formatted twice, so the date and time fields come from the
        // same instant.
        Date date = DateUtils.pareTimeZone2Date(unKnownWeightEntity.getWeighingTime());
        String dateValue = DateUtils.formatDate(date, "MM.dd");
        String timeValue = DateUtils.formatDate(date, "HH:mm");

        holder.setText(R.id.tv_weight_value, weightValue);
        holder.setText(R.id.tv_weight_unit, weightUnit);
        holder.setText(R.id.tv_weight_date, dateValue);
        holder.setText(R.id.tv_weight_time, timeValue);
    }
}
