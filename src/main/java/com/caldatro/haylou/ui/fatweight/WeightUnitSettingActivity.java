/*
 * Lets the user pick a weight unit (kg, lb or st) and a height unit (cm or inch). Each radio
 * change is saved at once through WeightUnitEnumKt. On finishing, the screen returns RESULT_OK
 * only if the weight unit differs from the one in force when it opened. initView runs before
 * initListener, so setting the starting selection does not trigger a save.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseViewModel;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.databinding.ActivityWeightUnitChangeBinding;
import com.caldatro.haylou.ui.fatweight.data.HeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;

/**
 * 标题：体重单位选择页面
 */
public class WeightUnitSettingActivity extends BaseVmActivity<ActivityWeightUnitChangeBinding, BaseViewModel> {
    // 保存初始值
    private int initWeightUnitId;

    @Override
    public int initLayout() {
        return R.layout.activity_weight_unit_change;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getStr(R.string.my_fat_weight_unit_change_title));

        initView();
        initListener();
    }

    private void initView() {
        // Any stored id other than lb or st shows kg, and any height id other than inch shows cm.
        int unitId = WeightUnitEnumKt.getWeightUnitId();
        if (unitId == WeightUnitEnum.LB.getUnitId()) {
            mBinding.rbLb.setChecked(true);
        } else if (unitId == WeightUnitEnum.ST.getUnitId()) {
            mBinding.rbSt.setChecked(true);
        } else {
            mBinding.rbKg.setChecked(true);
        }

        int heightUnitId = WeightUnitEnumKt.getHeightUnitId();
        if (heightUnitId == HeightUnitEnum.INCH.getUnitId()) {
            mBinding.rbInch.setChecked(true);
        } else {
            mBinding.rbCm.setChecked(true);
        }
        // Keeps the stored weight unit read at open as the baseline that setResult compares
        // against.
        initWeightUnitId = unitId;
    }

    private void initListener() {
        mBinding.rgUserHeight.setOnCheckedChangeListener((group, checkedId) -> {
            WeightUnitEnumKt.saveHeightUnitId(checkedId == R.id.rb_inch ? HeightUnitEnum.INCH.getUnitId() : HeightUnitEnum.CM.getUnitId());
        });

        mBinding.rgUserWeight.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than lb or st is saved as kg.
            WeightUnitEnum unitEnum = checkedId == R.id.rb_lb ? WeightUnitEnum.LB :
                    checkedId == R.id.rb_st ? WeightUnitEnum.ST :
                            WeightUnitEnum.KG;
            WeightUnitEnumKt.saveWeightUnit(unitEnum.getUnitId());
        });
    }

    @Override
    public void onClickView(View v) {
    }

    @Override
    public void setResult() {
        super.setResult();
        // 体重单位未改变时不返回结果
        if (initWeightUnitId != WeightUnitEnumKt.getWeightUnitId()) {
            setResult(RESULT_OK);
        }
    }

    /**
     * 跳转至单位选择页面
     *
     * @param requestCode 请求码
     */
    public static void startForResult(BaseFunActivity context, int requestCode) {
        Intent intent = new Intent(context, WeightUnitSettingActivity.class);
        // The caller gets RESULT_OK under this request code only when the weight unit was changed.
        context.startActivityForResult(intent, requestCode);
    }
}
