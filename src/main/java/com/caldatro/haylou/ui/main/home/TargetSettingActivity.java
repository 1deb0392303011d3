/*
 * Shows and edits three targets: steps, calories and exercise. initData reads each value from the
 * view model and writes it into its row. Tapping a row opens a TargetSettingDialog with the
 * current value; the chosen value is saved through setTarget and shown again. Leaving through the
 * header's back icon or the back key posts a UserInfoUpdateEvent and sets the result CODE before
 * the activity closes.
 */
package com.caldatro.haylou.ui.main.home;

import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.bean.TargetModel;
import com.caldatro.haylou.databinding.ActivityTargetSettingBinding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.ui.main.home.vm.TargetSettingVm;
import com.caldatro.haylou.view.dialog.TargetSettingDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TargetSettingActivity extends BaseVmActivity<ActivityTargetSettingBinding, TargetSettingVm> {
    /**
     * Passed as the result code in setResult, in place of a standard result constant.
     */
    public static final int CODE = 101;

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.target_setting);
        setTitleColor(R.color.black);
        setHeadLeftIcon(R.mipmap.icon_return_black);
        setStatusBarColor(R.color.white, false);
        showData(TargetModel.STEP_TARGET, mViewModel.getStepTarget());
        showData(TargetModel.CALORIE_TARGET, mViewModel.getCalorieTarget());
        showData(TargetModel.EXERCISE_TARGET, mViewModel.getExerciseTarget());
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.item_step_target:
                showTargetSettingDialog(TargetModel.STEP_TARGET, mViewModel.getStepTarget());
                break;
            case R.id.item_calorie_target:
                showTargetSettingDialog(TargetModel.CALORIE_TARGET, mViewModel.getCalorieTarget());
                break;
            case R.id.item_exercise_target:
                showTargetSettingDialog(TargetModel.EXERCISE_TARGET, mViewModel.getExerciseTarget());
                break;

        }
    }

    @Override
    protected void onClickLeft() {
        // Sends the header's back icon through onBackPressed, so both ways out post the event and
        // set the result.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(CODE);
        super.onBackPressed();
    }

    private void showTargetSettingDialog(TargetModel targetModel, int target) {
        // The chosen value is saved before the row is updated, so the row shows what was stored.
        TargetSettingDialog.getInstance(targetModel, target, false).setOnValueSelectListener(value -> {
            mViewModel.setTarget(targetModel, value);
            showData(targetModel, value);
        }).show(getSupportFragmentManager());
    }

    private void showData(TargetModel target, int value) {
        // type: 0 steps, 1 calories, 2 exercise
        switch (target.type) {
            case 0:
                // Locale.ENGLISH keeps the digits ASCII; a value of 8000 is written as "8000",
                // then a space, then the unit string.
                mBinding.itemStepTarget.setValue(String.format(Locale.ENGLISH, "%1$d %2$s", value, getStr(target.unitRes)));
                break;
            case 1:
                mBinding.itemCalorieTarget.setValue(String.format(Locale.ENGLISH, "%1$d %2$s", value, getStr(target.unitRes)));
                break;
            case 2:
                mBinding.itemExerciseTarget.setValue(String.format(Locale.ENGLISH, "%1$d %2$s", value, getStr(target.unitRes)));
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_target_setting;
    }
}
