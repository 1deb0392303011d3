/*
 * Fills weight-history rows with the record time, the weight in the current unit and a second
 * figure chosen by record type. Type 1 rows show the device icon and the fat rate, and every other
 * type shows BMI. Either figure falls back to "--" when its field is empty.
 */
package com.caldatro.haylou.ui.fatweight.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.fatweight.data.WeightHistoryEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;

import java.util.Date;

public class WeightHistoryAdapter extends BaseQuickAdapter<WeightHistoryEntity, BaseViewHolder> {

    public WeightHistoryAdapter() {
        super(R.layout.item_weight_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightHistoryEntity entity) {
        Date date = DateUtils.pareTimeZone2Date(entity.getRecordTime());
        String timeValue = DateUtils.formatDate(date, "HH:mm");

        String weightValue = entity.getWeight();
        WeightScaleEntity scaleEntity = entity.getScales();
        // The weight arrives as a string and is parsed as an integer before unit conversion, so a
        // string such as "62.5" or "" throws NumberFormatException during binding.
        String weight = WeightUnitEnumKt.getUnitWeightValue(Integer.parseInt(weightValue), scaleEntity);
        String weightUnit = WeightUnitEnumKt.getWeightUnit();
        // The string resource is a format pattern that takes the converted weight and the unit
        // label, in that order.
        String weightStr = String.format(getContext().getString(R.string.my_fat_weight_history_weight), weight + "", weightUnit);

        int type = entity.getType();

        holder.setText(R.id.tv_weight_history_time, timeValue);
        holder.setText(R.id.tv_weight_history_data0, weightStr);
        // Only type 1 shows the device icon, and the same test picks fat rate or BMI below.
        holder.setVisible(R.id.iv_weight_history_device, type == 1);

        // This placeholder is kept when the chosen figure is null or empty.
        String valueText = "--";
        if (type == 1) {
            String fatRate = entity.getFatRate();
            if (!TextUtils.isEmpty(fatRate)) {
                // Fat rate is stored as a fraction and scaled to percent before rounding, e.g.
                // "0.235" becomes 23.5, then goes to getFloatByDcimal with 1 digit.
                valueText = NumUtil.getFloatByDcimal(Float.parseFloat(fatRate) * 100, 1)+"";
            }
            String fatStr = String.format(getContext().getString(R.string.my_fat_weight_history_fat), valueText);
            holder.setText(R.id.tv_weight_history_data1, fatStr);
        } else {
            String bmi = entity.getBmi();
            if (!TextUtils.isEmpty(bmi)) {
                // BMI is used unscaled, e.g. "21.46" goes in as 21.46 with 1 digit.
                valueText = NumUtil.getFloatByDcimal(Float.parseFloat(bmi), 1)+"";
            }

            String bim = String.format(getContext().getString(R.string.my_fat_weight_history_bmi), valueText);
            holder.setText(R.id.tv_weight_history_data1, bim);
        }
    }
}
