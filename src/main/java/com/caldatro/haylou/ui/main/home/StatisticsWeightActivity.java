/*
 * Detail screen for a body-weight scale that shows the selected member's name and avatar, latest
 * weight, fat rate, body score and two history charts. The activity asks WeightDetailVm for data
 * and redraws itself from the view model's LiveData streams, while its clicks and popups call back
 * into the view model. Live scale readings arrive on an observer that stays registered even when
 * the screen is not visible, so a reading either relaunches this screen or fills a weight dialog.
 * Child screens started for a result report back through onActivityResult, which tells the view
 * model what to reload.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityWeightDetailBinding;
import com.caldatro.haylou.ui.fatweight.BMIChartFragment;
import com.caldatro.haylou.ui.fatweight.UnKnowWeightListActivity;
import com.caldatro.haylou.ui.fatweight.WeightChartFragment;
import com.caldatro.haylou.ui.fatweight.WeightReportActivity;
import com.caldatro.haylou.ui.fatweight.WeightSettingActivity;
import com.caldatro.haylou.ui.fatweight.WeightUnitSettingActivity;
import com.caldatro.haylou.ui.fatweight.WeightUserManagerActivity;
import com.caldatro.haylou.ui.fatweight.data.WeightRecordEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightResultEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUserStatusEnum;
import com.caldatro.haylou.ui.fatweight.data.live.WeightUserInfoLiveData;
import com.caldatro.haylou.ui.main.home.vm.WeightDetailVm;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.SpannableStringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.UnKnowWeightDialog;
import com.caldatro.haylou.view.dialog.WeightMoreDialog;
import com.caldatro.haylou.view.dialog.WeightUserChooseDialog;

/**
 * @ Description: 称重详情
 */
public class StatisticsWeightActivity extends BaseVmActivity<ActivityWeightDetailBinding, WeightDetailVm> {
    /**
     * Request code shared by every launch of UnKnowWeightListActivity; an OK result refreshes the
     * unread count, the recent weight and the chart data.
     */
    private static final int REQUEST_MSG_CODE = 100;


    /**
     * Request code for the unit settings screen; an OK result makes the view model switch the
     * weight unit.
     */
    private static final int REQUEST_UNIT_CODE = 200;

    private WeightUserChooseDialog mUserChooseDialog;
    private BMIChartFragment mBmiFragment;


    private WeightChartFragment mWeightFragment;
    private UnKnowWeightDialog mUnKnowWeightDialog;
    /**
     * True only between onResume and onPause, and decides whether a scale reading shows a dialog
     * here or relaunches this screen.
     */
    private boolean isVisibleForUser = false;

    @Override
    protected void initData() {
        super.initData();
        // Binds the view model before the first data request, so layout expressions that read vm
        // are ready.
        mBinding.setVm(mViewModel);
        showHeadLayout(false);
        initFragments();
        initListener();

        // Asks the view model for the main member; the result reaches the screen through the
        // observers set up in initObserver.
        mViewModel.getMainMemberInfo();
    }


    /**
     * Runs on every resume, so a unit changed on another screen shows when the user comes back.
     */
    private void shoWeightUnit() {
        String weightUnit = WeightUnitEnumKt.getWeightUnit();
        mBinding.weightView.setWeightUnit(weightUnit);
    }

    private void initListener() {
        mBinding.headLeft.setOnClickListener(view -> finish());
        mBinding.headRight.setOnClickListener(view -> showMoreDialog());
    }

    private void initFragments() {
        mWeightFragment = new WeightChartFragment();
        mBmiFragment = new BMIChartFragment();

        // The weight and BMI charts go into their own containers, and commitAllowingStateLoss
        // avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_weight_history, mWeightFragment)
                .add(R.id.fl_bmi_history, mBmiFragment)
                .commitAllowingStateLoss();
    }


    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getWeightUserLiveData().observe(this, this::showMemberInfo);
        mViewModel.isBindLiveData().observe(this, isBind -> {
        });

        // The switch-user arrow and click only turn on when there are two or more users; with
        // null, zero or one user the arrow stays invisible but keeps its layout space.
        mViewModel.getUserListLiveData().observe(this, result -> {//更新用户列表
            if (result != null && result.size() > 1) {
                mBinding.ivMoreUser.setVisibility(View.VISIBLE);
                mBinding.clUser.setClickable(true);
            } else {
                mBinding.ivMoreUser.setVisibility(View.INVISIBLE);
                mBinding.clUser.setClickable(false);
            }

            // A user choice dialog that is already open gets the new list at once instead of
            // waiting to be reopened.
            if (mUserChooseDialog != null && mUserChooseDialog.isShow()) {
                mUserChooseDialog.setDataList(result);
                mUserChooseDialog.update();
            }
        });

        // Registered with observeForever rather than a lifecycle owner, so readings arrive even
        // while paused; onDestroy has to remove it.
        mViewModel.getWeightResultLiveData().observeForever(weightResultObserver);//处理称重结果

        mViewModel.getRecentWeightLv().observe(this, this::showMemberRecentWeightData);//更新最近称重数据

        // The count goes into a format string, so a count of 3 fills the string's placeholder with
        // 3.
        mViewModel.getUnReadMsgLiveData().observe(this, integer -> {//更新未读称重提示
            String string = getString(R.string.my_fat_weight_dialog_msg);
            mBinding.tvWeightMsg.setText(String.format(string, integer));
        });
        WeightUserInfoLiveData.Companion.getInstance().observe(this, weightUserInfoEntity -> {//用户个人数据变更监听
            // The change type is read from the shared singleton when the value is emitted and
            // passed with the entity, so the view model knows what kind of user change happened.
            WeightUserStatusEnum changeType = WeightUserInfoLiveData.Companion.getInstance().getMChangeType();
            mViewModel.handleUserInfoChange(changeType, weightUserInfoEntity);
        });


    }

    private void showMemberInfo(WeightUserInfoEntity entity) {
        if (entity == null) return;
        mBinding.clUser.setVisibility(View.VISIBLE);
        // isMain is an int flag here, and only the value 1 counts as the main user.
        boolean isMain = entity.isMain() == 1;
        String nickName = entity.getNickName();
        if (isMain) {   //主用户
            // For the main user the label is shown in brackets after the nickname, with no space,
            // e.g. "Tom(Main user)".
            nickName = nickName + "(" + getString(R.string.my_fat_main_user) + ")";
        }
        mBinding.tvUserNike.setText(nickName);

        if (!TextUtils.isEmpty(entity.getAvatar())) {
            String avatar = entity.getAvatar();
            // A relative avatar path gets a fixed host prefix, while full http or https URLs are
            // used as they are.
            if (!avatar.startsWith("http")) {
                avatar = "http://cdn.example/" + avatar;
            }
            GlideHelper.loadCicleImage(mBinding.ivUserAvatar, avatar);
        } else {
            mBinding.ivUserAvatar.setImageResource(R.mipmap.ic_avatar_v3);
        }
    }

    private void showMemberRecentWeightData(WeightRecordEntity entity) {
        // With no recent record the screen falls back to empty weight text and "--" for fat rate
        // and body score.
        if (entity == null) {//没有最新数据时，显示默认界面
            mBinding.weightView.setWeight("");
            mBinding.tvMyFatRateValue.setText("--");
            mBinding.tvBodyScoreValue.setText("--");
            return;
        }
        int bodyScore = entity.getBodyScore();
        // The fat rate is a fraction multiplied by 100 to get a percent, so 0.235 becomes 23.5,
        // and 1 is passed as the number of digits kept.
        float fatRate = NumUtil.getFloatByDcimal(entity.getFatRate() * 100, 1);
        String weightUnit = WeightUnitEnumKt.getWeightUnit();

        // The raw weight and the scale entity of the record are converted into a string in the
        // current display unit.
        String weight = WeightUnitEnumKt.getUnitWeightValue(entity.getWeight(), entity.getScales());


        mBinding.weightView.setWeight(weight);
        mBinding.weightView.setWeightUnit(weightUnit);

        //设置体脂率
        if (fatRate != 0) {
            // A nonzero fat rate shows as a black number followed by a space and a percent sign,
            // with the proportion set to 0.5 after the percent is appended; a rate of exactly 0
            // shows "--".
            mBinding.tvMyFatRateValue.setTextColor(ContextCompat.getColor(this, R.color.color_878787));
            String fatRateText = fatRate + "";
            SpannableStringBuilder span = SpannableStringUtils
                    .getBuilder(fatRateText).setForegroundColor(ContextCompat.getColor(this, R.color.black))
                    .append(" ")
                    .append("%")
                    .setProportion(0.5f)
                    .create();
            mBinding.tvMyFatRateValue.setText(span);
        } else {
            mBinding.tvMyFatRateValue.setText("--");
        }

        // A body score of 0 means no score and shows "--" instead of the number.
        if (bodyScore != 0) {
            mBinding.tvBodyScoreValue.setText(String.valueOf(bodyScore));
        } else {
            mBinding.tvBodyScoreValue.setText("--");
        }

    }


    /**
     * 处理称重结果
     */
    private final Observer<WeightResultEntity> weightResultObserver = weightResultEntity -> {
        // Null results and results still in INIT status are ignored; any other status counts as a
        // reading to show.
        if (!(weightResultEntity == null || weightResultEntity.getStatusEnum() == WeightResultEntity.ResultStatusEnum.INIT)) {
            // When the screen is not in front, the reading launches this activity again instead of
            // opening a dialog.
            if (!isVisibleForUser) {
                startActivity(new Intent(this, StatisticsWeightActivity.class));
            } else {
                final int weightValue = weightResultEntity.getWeight();
                WeightScaleEntity scales = weightResultEntity.getScales();
                // The reading is converted to the display unit, and END status tells the dialog
                // that the measurement is finished.
                String weight = WeightUnitEnumKt.getUnitWeightValue(weightValue, scales);
                boolean isEnd = weightResultEntity.getStatusEnum() == WeightResultEntity.ResultStatusEnum.END;
                showUnKnowWeightDialog(weight, isEnd);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Resuming sets the flag, refreshes the unit label and reloads the member list, which
        // updates the switch-user arrow through its observer.
        isVisibleForUser = true;
        shoWeightUnit();
        mViewModel.getMemberList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleForUser = false;
    }


    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_del_msg_tip: //删除提示数据
                mBinding.clMsgTip.setVisibility(View.GONE);
                break;
            case R.id.cl_msg_tip://未读当前称重用户称重数据
                UnKnowWeightListActivity.startForResult(this, mViewModel.getCurrentWeightUser(), REQUEST_MSG_CODE);
                break;
            case R.id.cl_user://切换用户
                showUserChooseDialog();
                break;
            // The report opens only when a recent weight exists; otherwise the toast tells the
            // user to weigh if a scale is bound, or to connect one if not.
            case R.id.cl_weight_info://查看报告详情
                if (mViewModel.hasRecentWeight()) {
                    WeightReportActivity.startBy(this, mViewModel.getCurrentWeightUser());
                } else {
                    if (mViewModel.isBindWeightDevice()) {
                        ToastUtil.showToast(R.string.my_fat_weight_test_tip);
                    } else {
                        ToastUtil.showToast(R.string.my_fat_weight_connect_tip);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The member list is reloaded first, so an open dialog gets the fresh list through the user
     * list observer.
     */
    private void showUserChooseDialog() {
        mViewModel.getMemberList();
        // Any dialog still showing is dismissed before a new one is built, so only one stays on
        // screen.
        if (mUserChooseDialog != null && mUserChooseDialog.isShow()) {
            mUserChooseDialog.dismiss();
        }
        mUserChooseDialog = new WeightUserChooseDialog.Builder()
                .setSelectUserInfo(mViewModel.getCurrentWeightUser())
                .setOnWeightUserChooseListener(userInfoEntity -> {
                    // The listener reads the field when it fires, so it dismisses the dialog built
                    // in this call before the view model switches the user.
                    mUserChooseDialog.dismiss();
                    mViewModel.changeWeightUser(userInfoEntity);
                })
                .build();

        mUserChooseDialog.show(getSupportFragmentManager());
    }


    /**
     * 右上角更多菜单
     */
    private void showMoreDialog() {
        // The unread count is taken when the menu opens and passed to the popup, so it shows the
        // count at that moment.
        int unReadMsgCount = mViewModel.getUnReadMsgCount();
        // The offsets of -12dp and -10dp pull the dropdown left and up from the header's right
        // button, and it is aligned to the END edge.
        int xOff = DeviceUtil.dip2px(-12);
        int yOff = DeviceUtil.dip2px(-10);

        WeightMoreDialog popDialog = new WeightMoreDialog(this);
        popDialog.setOnItemClickListener(v -> {
            switch (v.getId()) {
                case R.id.cl_weight_save://未保存称重数据
                    UnKnowWeightListActivity.startForResult(this, mViewModel.getCurrentWeightUser(), REQUEST_MSG_CODE);
                    break;

                case R.id.tv_device_info://设备信息
                    WeightSettingActivity.start(this);
                    break;

                case R.id.tv_unit_manager://单位设置
                    WeightUnitSettingActivity.startForResult(this, REQUEST_UNIT_CODE);
                    break;

                case R.id.tv_user_manager://用户管理
                    WeightUserManagerActivity.startBy(this);
                    break;
                default:
                    break;
            }
        });
        popDialog.setUnReadMsgCount(unReadMsgCount);
        popDialog.showAsDropDown(mBinding.headRight, xOff, yOff, Gravity.END);
    }


    /**
     * 显示称重数据弹窗
     */
    private void showUnKnowWeightDialog(String weightValue, boolean isEnd) {
        String weightUnit = WeightUnitEnumKt.getWeightUnit();
        // During a running measurement the dialog that is already open only updates its value,
        // unit and end flag, so readings don't stack up new dialogs.
        if (mUnKnowWeightDialog != null && mUnKnowWeightDialog.isShow()) {
            mUnKnowWeightDialog.updateWeightValue(weightValue, weightUnit, isEnd);
        } else {//新弹窗
            mUnKnowWeightDialog = new UnKnowWeightDialog.Builder()
                    .setWeightValue(weightValue)
                    .setWeightUnit(weightUnit)
                    .setWeightClickListener(new UnKnowWeightDialog.OnWeightClickListener() {
                        @Override
                        public void onSave(String weight) {
                            // Saving hands the current user to the list of unsaved weights,
                            // started with REQUEST_MSG_CODE so an OK result reloads this screen's
                            // data.
                            WeightUserInfoEntity currentWeightUser = mViewModel.getCurrentWeightUser();
                            UnKnowWeightListActivity.startForResult(StatisticsWeightActivity.this, currentWeightUser, REQUEST_MSG_CODE);
                        }

                        @Override
                        public void onGiveUp() {
                        }
                    })
                    .build();

            mUnKnowWeightDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Static launcher with no extras; the member to show comes from the view model.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, StatisticsWeightActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and unknown request codes, reload nothing before the call
        // to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MSG_CODE) {

                mViewModel.getUnKnownWeightCount();
                mViewModel.getMemberRecentWeight();
                mViewModel.getWeightChartData();
            } else if (requestCode == REQUEST_UNIT_CODE) {
                mViewModel.changeWeightUnit();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The weight dialog is dismissed and released so it does not outlive the activity.
        if (mUnKnowWeightDialog != null) {
            mUnKnowWeightDialog.dismiss();
            mUnKnowWeightDialog = null;
        }
        // Without this removal the forever observer would keep this destroyed activity alive and
        // keep reacting to scale readings.
        mViewModel.getWeightResultLiveData().removeObserver(weightResultObserver);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_weight_detail;
    }
}
