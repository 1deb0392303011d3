/*
 * Shows the BMI history as a trend chart inside a host activity. It shares WeightDetailVm with the
 * activity and observes its weight-chart live data. Each emission either clears the chart or
 * converts the BMI history into chart entries labelled "MM/dd". The minimum and maximum BMI found
 * while converting are set as the chart's range before the entries are handed over.
 */
package com.caldatro.haylou.ui.fatweight;

import androidx.lifecycle.ViewModelProviders;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVmFragment;
import com.caldatro.haylou.databinding.FragmentBmiHistoryBinding;
import com.caldatro.haylou.ui.fatweight.data.BmiChartDataEntity;
import com.caldatro.haylou.ui.fatweight.data.ChartDataEntity;
import com.caldatro.haylou.ui.main.home.vm.WeightDetailVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.curve.ChartData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * BMI 历史
 */
public class BMIChartFragment extends BaseVmFragment<FragmentBmiHistoryBinding, WeightDetailVm> {
    @Override
    public WeightDetailVm createViewModel() {
        // Scoping the view model to the host activity makes this fragment observe the same
        // WeightDetailVm instance the activity and its other fragments use.
        return ViewModelProviders.of(getmActivtiy()).get(WeightDetailVm.class);
    }


    @Override
    protected void initData() {
        super.initData();
        setHeadLayoutViesible(false);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getWeightChartLiveData().observe(this, weightChartEntity -> {
            // A missing entity, missing history or empty history all clear the chart by passing
            // null.
            if (weightChartEntity == null || weightChartEntity.getBmiHistory() == null || weightChartEntity.getBmiHistory().isEmpty()) {
                mBinding.bmiChart.setDataList(null);
                return;
            }

            showBmiChart(weightChartEntity.getBmiHistory());

        });
    }

    /**
     * 设置 BMI 图标趋势数据
     */
    private void showBmiChart(List<BmiChartDataEntity> list) {
        if (list != null && !list.isEmpty()) {
            List<ChartDataEntity> chartDataEntities = new ArrayList<>();
            // Both bounds start at 0, so the minimum is seeded from the maximum once a nonzero
            // value appears. For BMIs 22, 20, 24: after 22, max 22 and min 22; after 20, min 20;
            // after 24, max 24. The chart gets min 20 and max 24.
            float maxBMI = 0;
            float minBMI = 0;
            for (BmiChartDataEntity bmiChartDataEntity : list) {
                float bmi = bmiChartDataEntity.getBmi();
                if (maxBMI < bmi) {
                    maxBMI = bmi;
                }
                if (minBMI > bmi) {
                    minBMI = bmi;
                }
                if (maxBMI != 0 && minBMI == 0) {
                    minBMI = maxBMI;
                }

                // Each record time is parsed to a Date and then reduced to month/day for the
                // x-axis label.
                Date date = DateUtils.pareTimeZone2Date(bmiChartDataEntity.getRecordTime());
                String dateStr = DateUtils.formatDate(date, "MM/dd");

                ChartDataEntity chartDataEntity = new ChartDataEntity(bmi, dateStr, ChartData.BMI);
                chartDataEntities.add(chartDataEntity);
            }
            mBinding.bmiChart.setMinValue(minBMI);
            mBinding.bmiChart.setMaxData(maxBMI);
            mBinding.bmiChart.setDataList(chartDataEntities);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_bmi_history;
    }
}
