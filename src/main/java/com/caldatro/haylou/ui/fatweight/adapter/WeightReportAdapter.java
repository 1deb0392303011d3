/*
 * Fills body-composition report rows with a value, a unit, an icon, a name, an optional
 * description, a rating label with its colour, and a segmented progress bar. convert formats the
 * value by data type. Mass types go through weight-unit conversion, BMI and visceral fat through a
 * BMI formatter, metabolism as whole kcal and body age as a whole number, and every other type as
 * a percentage. It then looks up the icon and texts, the rating text and colour, and the standard
 * labels and colours, then hands them to the progress view. Scale settings read from the first
 * item are shared by the rows bound after it, and weight items are changed in place on their first
 * bind.
 */
package com.caldatro.haylou.ui.fatweight.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.fatweight.data.BMIStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.BMRStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.BodyAgeStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.BoneStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.FATStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.MoistureStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.MuscleStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.ProteinStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.SkMuscleStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.SubFatStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.VisceralFatStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightDataEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightDataEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightDataStandard;
import com.caldatro.haylou.ui.fatweight.data.WeightReportDataEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightStandardEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightStandardEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.utils.WlWeightParseUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.view.MultiProgressView;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 体重报告
 */
public class WeightReportAdapter extends BaseQuickAdapter<WeightReportDataEntity, BaseViewHolder> {

    /**
     * These scale settings are taken from the item at position 0 when that row is bound. Every
     * other row converts with whatever value was stored last, which is null until the first row
     * has been bound.
     */
    private WeightScaleEntity mScaleEntity;
    /**
     * Weight and fat-free weight items whose stored value has already been divided by 1000.
     */
    private final Set<WeightReportDataEntity> mScaledItems = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Maps a data type id to its enum for icon, name and description. An id not listed here ends
     * convert right after the value text is written, so the icon, name, rating and progress views
     * are not set for that row.
     */
    private static final Map<Integer, WeightDataEnum> dataIconMap = new HashMap<Integer, WeightDataEnum>() {{
        put(WeightDataEnum.WEIGHT.getId(), WeightDataEnum.WEIGHT);
        put(WeightDataEnum.BMI.getId(), WeightDataEnum.BMI);
        put(WeightDataEnum.BODY_FAT.getId(), WeightDataEnum.BODY_FAT);
        put(WeightDataEnum.METABOLISM.getId(), WeightDataEnum.METABOLISM);
        put(WeightDataEnum.MUSCLE.getId(), WeightDataEnum.MUSCLE);
        put(WeightDataEnum.BONES.getId(), WeightDataEnum.BONES);

        put(WeightDataEnum.PROTEIN.getId(), WeightDataEnum.PROTEIN);
        put(WeightDataEnum.WATER.getId(), WeightDataEnum.WATER);
        put(WeightDataEnum.SKELETAL_MUSCLE.getId(), WeightDataEnum.SKELETAL_MUSCLE);
        put(WeightDataEnum.VISCERAL_FAT.getId(), WeightDataEnum.VISCERAL_FAT);
        put(WeightDataEnum.SUBCUTANEOUS_FAT.getId(), WeightDataEnum.SUBCUTANEOUS_FAT);
        put(WeightDataEnum.FAT_FREE_WEIGHT.getId(), WeightDataEnum.FAT_FREE_WEIGHT);
        put(WeightDataEnum.BODY_AGE.getId(), WeightDataEnum.BODY_AGE);
    }};

    public WeightReportAdapter() {
        super(R.layout.item_weight_report);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightReportDataEntity itemData) {
        // getItemPosition finds the item in the data list, and only the first item updates the
        // shared scale settings used by the unit conversion below.
        if (getItemPosition(itemData) == 0) {
            mScaleEntity = itemData.getScales();
        }

        MultiProgressView multiProgressView = holder.findView(R.id.multi_progress);
        if (multiProgressView == null) return;
        if (itemData == null) return;

        int dataType = itemData.getDataType();
        float dataValue = itemData.getDataValue();
        // Tracing a weight of 62500: on the first bind it is not in mScaledItems, so it is
        // converted as 62500 and written back as 62.5. On a rebind it is in the set, so 62.5
        // becomes 62500 again and displays the same, and add returns false, so nothing is written
        // twice.
        if (dataType == WeightDataEnum.WEIGHT.getId()
                || dataType == WeightDataEnum.FAT_FREE_WEIGHT.getId()
                || dataType == WeightDataEnum.MUSCLE.getId() || dataType == WeightDataEnum.BONES.getId()) {
            if (dataType == WeightDataEnum.MUSCLE.getId() || dataType == WeightDataEnum.BONES.getId()
                    || mScaledItems.contains(itemData)) {
                // Muscle and bone values, and weights already written back divided, are scaled by
                // 1000, e.g. 45.2 becomes 45200 before the unit conversion.
                dataValue = dataValue * 1000;
            }

            // The int cast drops any fraction left after scaling, e.g. 45.2037 kg becomes 45203
            // before conversion.
            String unitWeightValue = WeightUnitEnumKt.getUnitWeightValue((int) dataValue, mScaleEntity);
            String weightUnit = WeightUnitEnumKt.getWeightUnit();
            holder.setText(R.id.tv_weight_report_item_data, unitWeightValue);
            holder.setText(R.id.tv_weight_report_item_data_unit, weightUnit);
            // Weight and fat-free weight are written back divided by 1000, e.g. 62500 becomes
            // 62.5. The progress view then gets the same scale that muscle and bone values arrive
            // in. This changes the item itself, only once per item.
            if (!(dataType == WeightDataEnum.MUSCLE.getId() || dataType == WeightDataEnum.BONES.getId())
                    && mScaledItems.add(itemData)) {
                itemData.setDataValue(dataValue / 1000);
            }
        } else if (dataType == WeightDataEnum.BMI.getId()
                || dataType == WeightDataEnum.VISCERAL_FAT.getId()) {
            // BMI and visceral fat share one formatter, and no unit text is set for them.
            holder.setText(R.id.tv_weight_report_item_data, WlWeightParseUtils.formatBmiToString(dataValue));
        } else if (dataType == WeightDataEnum.METABOLISM.getId()) {
            // Metabolism is truncated to whole kilocalories, e.g. 1523.8 shows as 1523.
            holder.setText(R.id.tv_weight_report_item_data, String.valueOf((int) dataValue));
            holder.setText(R.id.tv_weight_report_item_data_unit, "kcal");
        } else if (dataType == WeightDataEnum.BODY_AGE.getId()) {
            holder.setText(R.id.tv_weight_report_item_data, String.valueOf((int) dataValue));
        } else {
            // The remaining types, body fat, protein, water, skeletal muscle, subcutaneous fat and
            // any unlisted id, are fractions shown as percent, e.g. 0.182 goes in as 18.2 with 1
            // digit.
            holder.setText(R.id.tv_weight_report_item_data, NumUtil.getFloatByDcimal(dataValue * 100, 1) + "");
            holder.setText(R.id.tv_weight_report_item_data_unit, "%");
        }
        WeightDataEnum dataEnum = dataIconMap.get(dataType);
        if (dataEnum == null) return;

        int icon = dataEnum.getIcon();
        int dataName = dataEnum.getDataName();
        int dataDes = dataEnum.getDataDes();
        holder.setImageResource(R.id.iv_weight_report_item_icon, icon);
        holder.setText(R.id.tv_weight_report_item_name, dataName);
        // A description id of 0 means the item has none, so the view is hidden and its text is not
        // set.
        holder.setGone(R.id.tv_weight_report_item_desc, dataDes == 0);
        if (dataDes != 0) {
            holder.setText(R.id.tv_weight_report_item_desc, dataDes);
        }

        int result = itemData.getResult();
        // The pair is resolved per data type and result. Index 0 is the rating text and index 1
        // its colour resource, and each is applied only when positive, so 0 leaves that part of
        // the view unchanged.
        int[] weightResultRes = WeightDataEnumKt.getWeightResultResIds(dataType, result);
        int resID = weightResultRes[0];
        int colorID = weightResultRes[1];

        if (resID > 0)
            holder.setText(R.id.tv_standard_value, resID);
        if (colorID > 0)
            holder.setTextColor(R.id.tv_standard_value, ContextCompat.getColor(getContext(), colorID));

        List<WeightDataStandard> standards = itemData.getStandards();
        // Without standards there is nothing to draw, so the bar is hidden and standard setup is
        // skipped.
        if (standards == null || standards.isEmpty()) {
            holder.setGone(R.id.multi_progress, true);
            return;
        }
        holder.setGone(R.id.multi_progress, false);

        // Labels and colours must be filled into the standards before the progress view reads the
        // item, and the view also gets the rating colour, which can be 0.
        initStandardData(itemData);
        multiProgressView.setDataEntity(colorID, itemData);
    }

    /**
     * Fills each standard's label and colour from the enum family that matches the item's data
     * type, keyed by the standard's own id. Standards whose id has no enum are skipped and keep
     * their values. Fat-free weight and unlisted types have no branch, so their standards stay as
     * received. The method runs on every bind and rewrites the same values each time.
     */
    private void initStandardData(WeightReportDataEntity reportEntity) {
        if (reportEntity.getStandards() == null) return;

        int dataType = reportEntity.getDataType();
        for (WeightDataStandard standard : reportEntity.getStandards()) {
            int standardId = standard.getId();
            if (dataType == WeightDataEnum.WEIGHT.getId()) {
                WeightStandardEnum weightStandardEnum = WeightStandardEnumKt.getWeightStandardEnum(standardId);
                if (weightStandardEnum == null) continue;
                standard.setStandard(weightStandardEnum.getStandard());
                standard.setColor(weightStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.BMI.getId()) {
                BMIStandardEnum bmiStandardEnum = WeightStandardEnumKt.getBmiStandardEnum(standardId);
                if (bmiStandardEnum == null) continue;
                standard.setStandard(bmiStandardEnum.getStandard());
                standard.setColor(bmiStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.BODY_FAT.getId()) {
                FATStandardEnum fatStandardEnum = WeightStandardEnumKt.getFatStandardEnum(standardId);
                if (fatStandardEnum == null) continue;
                standard.setStandard(fatStandardEnum.getStandard());
                standard.setColor(fatStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.METABOLISM.getId()) {
                BMRStandardEnum bmrStandardEnum = WeightStandardEnumKt.getBMRStandardEnum(standardId);
                if (bmrStandardEnum == null) continue;
                standard.setStandard(bmrStandardEnum.getStandard());
                standard.setColor(bmrStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.MUSCLE.getId()) {
                MuscleStandardEnum muscleStandardEnum = WeightStandardEnumKt.getMuscleStandardEnum(standardId);
                if (muscleStandardEnum == null) continue;
                standard.setStandard(muscleStandardEnum.getStandard());
                standard.setColor(muscleStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.BONES.getId()) {
                BoneStandardEnum boneStandardEnum = WeightStandardEnumKt.getBoneStandardEnum(standardId);
                if (boneStandardEnum == null) continue;
                standard.setStandard(boneStandardEnum.getStandard());
                standard.setColor(boneStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.PROTEIN.getId()) {
                ProteinStandardEnum proteinStandardEnum = WeightStandardEnumKt.getProteinStandardEnum(standardId);
                if (proteinStandardEnum == null) continue;
                standard.setStandard(proteinStandardEnum.getStandard());
                standard.setColor(proteinStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.WATER.getId()) {
                MoistureStandardEnum moistureStandardEnum = WeightStandardEnumKt.getMoistureStandardEnum(standardId);
                if (moistureStandardEnum == null) continue;
                standard.setStandard(moistureStandardEnum.getStandard());
                standard.setColor(moistureStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.SKELETAL_MUSCLE.getId()) {
                SkMuscleStandardEnum skMuscleStandardEnum = WeightStandardEnumKt.getSkMuscleStandardEnum(standardId);
                if (skMuscleStandardEnum == null) continue;
                standard.setStandard(skMuscleStandardEnum.getStandard());
                standard.setColor(skMuscleStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.VISCERAL_FAT.getId()) {
                VisceralFatStandardEnum visceralFatStandardEnum = WeightStandardEnumKt.getVisceralFatStandardEnum(standardId);
                if (visceralFatStandardEnum == null) continue;
                standard.setStandard(visceralFatStandardEnum.getStandard());
                standard.setColor(visceralFatStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.SUBCUTANEOUS_FAT.getId()) {
                SubFatStandardEnum subFatStandardEnum = WeightStandardEnumKt.getSubFatStandardEnum(standardId);
                if (subFatStandardEnum == null) continue;
                standard.setStandard(subFatStandardEnum.getStandard());
                standard.setColor(subFatStandardEnum.getColor());
            } else if (dataType == WeightDataEnum.BODY_AGE.getId()) {
                BodyAgeStandardEnum bodyAgeStandardEnum = WeightStandardEnumKt.getBodyAgeStandardEnum(standardId);
                if (bodyAgeStandardEnum == null) continue;
                standard.setStandard(bodyAgeStandardEnum.getStandard());
                standard.setColor(bodyAgeStandardEnum.getColor());
            }
        }
    }

}
