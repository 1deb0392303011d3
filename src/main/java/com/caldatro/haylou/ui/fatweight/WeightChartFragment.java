/*
 * Shows the weight trend chart and target weight, and collects new target or measured weights. The
 * fragment shares WeightDetailVm with its host activity. Each chart emission updates the target
 * text in the current unit and rebuilds the chart entries with min/max bounds. Clicking the target
 * area or the record button picks an input dialog from the current unit: a two-column st/lb picker
 * for ST, otherwise a ruler. On submit the value and unit id go to updateMemberTargetWeight (type
 * 0) or uploadWeightDataByUser (type 1).
 */
package com.caldatro.haylou.ui.fatweight;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVmFragment;
import com.caldatro.haylou.databinding.FragmentWeightHistoryBinding;
import com.caldatro.haylou.ui.fatweight.data.ChartDataEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightChartDataEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.main.home.vm.WeightDetailVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.curve.ChartData;
import com.caldatro.haylou.view.dialog.RulerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 体重趋势 历史
 */
public class WeightChartFragment extends BaseVmFragment<FragmentWeightHistoryBinding, WeightDetailVm>
        implements View.OnClickListener {
    /**
     * Kept as a field so the custom layout's submit button, wired while the picker is being built,
     * can call returnData and dismiss on it.
     */
    private OptionsPickerView mStPickerView;

    @Override
    public WeightDetailVm createViewModel() {
        return ViewModelProviders.of(getmActivtiy()).get(WeightDetailVm.class);
    }


    @Override
    protected void initData() {
        super.initData();
        setHeadLayoutViesible(false);
        initChartView();
        initListener();
        initObserver();
    }

    private void initListener() {
        mBinding.clTargetWeight.setOnClickListener(this);
        mBinding.btnRecordWeight.setOnClickListener(this);
    }


    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getWeightChartLiveData().observe(this, weightChartEntity -> {
            // A null entity clears the chart but leaves the target text as it was.
            if (weightChartEntity == null) {
                mBinding.weightChart.setDataList(null);
                return;
            }
            String targetWeight = weightChartEntity.getTargetWeight();
            String unitStr = WeightUnitEnumKt.getWeightUnit();
            if (!TextUtils.isEmpty(targetWeight)) {
                WeightScaleEntity scales = weightChartEntity.getScales();
                // The stored target must be a plain integer string, or parseInt throws
                // NumberFormatException; it is converted with the entity's scales into the current
                // unit, and the unit text is appended.
                String unitWeightValue = WeightUnitEnumKt.getUnitWeightValue(Integer.parseInt(targetWeight), scales);
                targetWeight = unitWeightValue + unitStr;
                mBinding.tvTargetValue.setText(targetWeight);
            } else {
                mBinding.tvTargetValue.setText("--");
            }
            showWeightChart(weightChartEntity.getWeightHistory());

        });
    }

    /**
     * 设置体重 趋势图 数据
     */
    private void showWeightChart(List<WeightChartDataEntity> list) {
        // Uses the same bounds scheme as the BMI chart, where the minimum is seeded from the first
        // nonzero maximum: weights 70.5 then 68.0 give min 68.0 and max 70.5.
        if (list != null && !list.isEmpty()) {
            List<ChartDataEntity> chartDataEntities = new ArrayList<>();
            float maxWeight = 0;
            float minWeight = 0;
            for (WeightChartDataEntity weightChartDataEntity : list) {
                float weight = weightChartDataEntity.getWeight();
                if (maxWeight < weight) {
                    maxWeight = weight;
                }
                if (minWeight > weight) {
                    minWeight = weight;
                }
                if (maxWeight != 0 && minWeight == 0) {
                    minWeight = maxWeight;
                }
                Date date = DateUtils.pareTimeZone2Date(weightChartDataEntity.getRecordTime());
                String dateStr = DateUtils.formatDate(date, "MM/dd");

                // Each entry keeps the raw weight and carries its own scales, so the chart can
                // show every point in the display unit.
                ChartDataEntity chartDataEntity = new ChartDataEntity(weightChartDataEntity.getWeight(), dateStr, ChartData.WEIGHT);
                //称重单位转换和值
                chartDataEntity.setScales(weightChartDataEntity.getScales());
                chartDataEntities.add(chartDataEntity);
            }
            mBinding.weightChart.setMinValue(minWeight);
            mBinding.weightChart.setMaxData(maxWeight);
            mBinding.weightChart.setDataList(chartDataEntities);
        }else {
            // A null or empty history clears the chart.
            mBinding.weightChart.setDataList(null);
        }
    }

    /**
     *
     * @param type 记录体重 or 设置目标体重.  0 初始化目标体重， 1 记录体重
     */
    private void showRecordWeightDialog(int type) {
        String recordWeight = getStr(type == 0 ? R.string.target_weight2 : R.string.record_weight);
        String unit = WeightUnitEnumKt.getWeightUnit();
        // The ruler range is 20 to 200, or 20 to 400 when the unit is LB, and it opens at 52.3.
        int maxValue = 200;
        if (WeightUnitEnumKt.getWeightUnitId() == WeightUnitEnum.LB.getUnitId()) {
            maxValue = 400;
        }
        new RulerDialog.Builder()
                .setTitle(recordWeight)
                .setUnit(unit)
                .setData("52.3")
                .setMinValue(20)
                .setMaxValue(maxValue)
                .setScaleCount(100)
                .setOnSubmitClickListener(data -> {
                    int unitWeightId = WeightUnitEnumKt.getWeightUnitId();
                    if (type == 0) { //目标体重
                        String targetWeight = getStr(R.string.my_weight_target);
                        // For a target weight, the label is updated immediately from the submitted
                        // value before the view model call, rather than waiting for the next chart
                        // emission.
                        mBinding.tvTargetValue.setText(String.format(targetWeight,data+"",unit));

                        mViewModel.updateMemberTargetWeight(data, unitWeightId);
                    } else {
                        mViewModel.uploadWeightDataByUser(data, unitWeightId);
                    }

                }).build().show(getChildFragmentManager());
    }

    /**
     * 体重是 st 单位的时候，使用选取对话框选取 st + lb
     * @param type  0 初始化目标体重， 1 记录体重
     */
    private void showStSelectDialog(int type) {
        String recordWeight = getStr(type == 0 ? R.string.target_weight2 : R.string.record_weight);
        List<String> stOptions = new ArrayList<>();
        // The stone column holds 0 to 30, which is 31 entries.
        for (int i = 0; i < 31; i++) {
            stOptions.add(String.valueOf(i));
        }

        List<String> lbOptions = new ArrayList<>();
        // The pound column holds 0.0 to 13.9 in 0.1 steps; the last index, 139, gives "13.9".
        // Locale.ENGLISH keeps the decimal point a dot in every system language.
        for (int i = 0; i < 140; i++) {
            String fmtValue = String.format(Locale.ENGLISH, "%.1f", i * 0.1f);
            lbOptions.add(fmtValue);
        }

        mStPickerView = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            LogUtil.d("WeightChartFragment", "options1: " + options1 + ", options2: " + options2);

            // The two picks are joined as "st: lb": indices 10 and 25 give "10: 2.5", sent as the
            // value string with the unit id.
            String stLbValue = stOptions.get(options1)
                    + ": " + lbOptions.get(options2);
            int unitId = WeightUnitEnumKt.getWeightUnitId();
            if (type == 0) {
                mViewModel.updateMemberTargetWeight(stLbValue, unitId);
            } else {
                mViewModel.uploadWeightDataByUser(stLbValue, unitId);
            }
        })
                .setLayoutRes(R.layout.dialog_select_st, v -> {
                    TextView tvTitle =  v.findViewById(R.id.tv_title);
                    tvTitle.setText(recordWeight);
                    ImageView imgSubmit =  v.findViewById(R.id.iv_submit);
                    // returnData fires the select listener above with the current positions, so
                    // the value is sent before the picker closes.
                    imgSubmit.setOnClickListener(v1 -> {
                        mStPickerView.returnData();
                        mStPickerView.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.8f)
                .setDividerColor(getResources().getColor(R.color.color_558aff))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabels(" st", " lb", "")
                .setItemVisibleCount(5)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // A null third list leaves the picker with only the stone and pound columns.
        mStPickerView.setNPicker(stOptions, lbOptions, null);
        // The picker opens at 0 st and 0.1 lb (pound index 1).
        mStPickerView.setSelectOptions(0, 1);
        mStPickerView.show();
    }

    @Override
    public void onClick(View v) {
        //0 初始化目标体重
        int type = v.getId() == R.id.cl_target_weight ? 0 : 1;
        // Any click other than the target area counts as type 1, recording a weight. Only the ST
        // unit uses the two-column picker; every other unit uses the ruler.
        if (WeightUnitEnumKt.getWeightUnitId() == WeightUnitEnum.ST.getUnitId()) {
            showStSelectDialog(type);
        } else {
            showRecordWeightDialog(type);
        }
    }

    @Override
    public void onClickView(View view) {

    }

    private void initChartView() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_weight_history;
    }
}
