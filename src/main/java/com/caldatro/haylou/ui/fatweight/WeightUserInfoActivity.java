/*
 * Shows a form for adding a weight-tracking member or editing one passed in through the Intent,
 * and keeps a WeightUserInfoEntity in step with each picker the user confirms. initData reads the
 * mode flag first and initWeightUserInfo then creates or loads the entity, so every later handler
 * works on that one shared instance. The gender, birth-date, height and avatar dialogs each write
 * both the on-screen text and the entity field. The bottom button checks the nickname, sex, height
 * and birth and hands the entity to the view model to add or update it, while the header's right
 * icon deletes it in edit mode.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.bean.UploaddBean;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityWeightUserInfoBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.fatweight.data.HeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.vm.WeightUserInfoVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.PickerDialog;
import com.caldatro.haylou.view.dialog.RulerDialog;
import com.caldatro.haylou.view.dialog.SelectPicDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WeightUserInfoActivity extends BaseVmActivity<ActivityWeightUserInfoBinding, WeightUserInfoVm> implements SelectPicDialog.IPicPickListener {

    /**
     * True when the screen creates a new member and false when it edits an existing one; it is
     * read from the "isAddWeightUser" extra and defaults to false.
     */
    private boolean mIsAddWeightUser;

    /**
     * The member being edited or created, which all pickers write into. It stays null in edit mode
     * when no "weightUserInfo" extra was passed.
     */
    private WeightUserInfoEntity mUserInfoEntity;

    /**
     * Kept as a field because the custom layout's submit listener, set up during building, has to
     * reach the finished picker to return its data and dismiss it.
     */
    private TimePickerView mBirthPickerView;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mIsAddWeightUser = getIntent().getBooleanExtra("isAddWeightUser", false);
        }
        setTitle(getStr(mIsAddWeightUser ? R.string.my_fat_weight_add_user_title : R.string.my_fat_weight_edit_user_title));
        // Only edit mode gets the delete icon in the header and the "save" label on the bottom
        // button.
        if (!mIsAddWeightUser) {
            //编辑
            setHeadRight("", R.mipmap.icon_black_delete);
            mBinding.tvButton.setText(R.string.save);
        }
        initWeightUserInfo();
    }

    private void initWeightUserInfo() {
        if (mIsAddWeightUser) {
            mUserInfoEntity = new WeightUserInfoEntity();
        } else {
            mUserInfoEntity = getIntent().getParcelableExtra("weightUserInfo");
            // Without an entity to edit, the fields keep their layout defaults.
            if (mUserInfoEntity == null) {
                return;
            }
            String avator = mUserInfoEntity.getAvatar();
            String nickname = mUserInfoEntity.getNickName();
            // Sex 1 is shown as male and any other value as female; selectGender only stores 1 or
            // 2.
            String gender = getStr(mUserInfoEntity.getSex() == 1 ? R.string.male : R.string.female);
            String birth = mUserInfoEntity.getBirth();
            String age = String.valueOf(mUserInfoEntity.getAge());
            // Stature is kept in centimetres and turned into the user's chosen height unit for
            // display, with the unit name appended.
            String height = WeightUnitEnumKt.getUnitHeightValue(mUserInfoEntity.getStature()) + " " + WeightUnitEnumKt.getHeightUnit();
            loadUserAvatar(avator);
            mBinding.etUserNikeName.setText(nickname);
            mBinding.tvGender.setText(gender);
            mBinding.tvBirth.setText(birth);
            mBinding.tvAge.setText(age);
            mBinding.tvHeight.setText(height);
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Delete is offered only in edit mode, so this acts on the member loaded from the Intent.
        if (mUserInfoEntity != null) {
            //删除
            mViewModel.deleteWeightMember(mUserInfoEntity);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_weight_user_info;
    }

    @Override
    public void onClickView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_change_avatar) {
            new SelectPicDialog().setPicPickListener(this).show(getSupportFragmentManager());
        } else if (viewId == R.id.tv_gender) {
            selectGender();
        } else if (viewId == R.id.tv_birth) {
            showBirthDialog();
        } else if (viewId == R.id.tv_height) {
            showHeightSelectDialog();
        } else if (viewId == R.id.tv_button) {
            handleBtnClickEvent();
        }
    }

    private void handleBtnClickEvent() {
        String inputNikeName = String.valueOf(mBinding.etUserNikeName.getText());
        if (TextUtils.isEmpty(inputNikeName)) {
            ToastUtil.showToast(R.string.nickname_not_null);
            return;
        }
        mUserInfoEntity.setNickName(inputNikeName);
        // A sex or stature of 0, or an empty birth date, means that field was never picked, so
        // saving is blocked until all three are set.
        if (mUserInfoEntity.getSex() == 0 || mUserInfoEntity.getStature() == 0 || TextUtils.isEmpty(mUserInfoEntity.getBirth())) {
            ToastUtil.showToast(R.string.my_fat_weight_user_save_empty_tip);
            return;
        }
        if (mIsAddWeightUser) {
            mViewModel.addWeightMember(mUserInfoEntity);
        } else {
            mViewModel.updateWeightMember(mUserInfoEntity);
        }

    }

    /**
     * Used for the add flow, which passes true; no entity is attached, so a false flag here would
     * leave the form without a member.
     */
    public static void startBy(BaseFunActivity baseFunActivity, boolean isAddWeightUser) {
        Intent intent = new Intent(baseFunActivity, WeightUserInfoActivity.class);
        intent.putExtra("isAddWeightUser", isAddWeightUser);
        baseFunActivity.startActivity(intent);
    }

    /**
     * Opens the edit flow with the member to edit; the flag is forced to false so
     * initWeightUserInfo reads the entity extra.
     */
    public static void startBy(BaseFunActivity baseFunActivity, WeightUserInfoEntity weightUserInfoEntity) {
        Intent intent = new Intent(baseFunActivity, WeightUserInfoActivity.class);
        intent.putExtra("isAddWeightUser", false);
        intent.putExtra("weightUserInfo", weightUserInfoEntity);
        baseFunActivity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(List<String> imgPath) {
        // Only the first picked image is uploaded, sent as a multipart form part named "file".
        String path = imgPath.get(0);
        final File file = new File(path);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        requestHttp(buildHttpService().uploaddFile(part), new HttpCallback<UploaddBean>() {
            @Override
            public void onNext(UploaddBean result) {
                // The server's returned path becomes the member's avatar and is shown at once, but
                // it is only saved when the user taps the bottom button.
                String filePath = result.getData().getFilePath();
                if (mUserInfoEntity != null && !TextUtils.isEmpty(filePath)) {
                    mUserInfoEntity.setAvatar(filePath);
                    loadUserAvatar(filePath);
                }
            }
        });
    }

    private void loadUserAvatar(String avator) {
        if (!TextUtils.isEmpty(avator)) {
            // Full URLs are loaded as they are, while any other value is treated as a relative
            // path and prefixed with a fixed base URL before Glide loads it as a circle.
            String loadPath = avator.startsWith("http") ? avator : "http://cdn.example/" + avator;
            GlideHelper.loadCicleImage(mBinding.ivWeightUserAvatar, loadPath);
        }
    }

    /**
     * 身高显示
     */
    private void showHeightSelectDialog() {
        float curHeight = mUserInfoEntity.getStature();
        // The negated comparison also sends NaN, as well as 0 or negative values, to the 180 cm
        // starting point.
        if (!(curHeight > 0)) {
            curHeight = 180;
        }
        showHeightSelectDialog(curHeight);
    }


    private void showHeightSelectDialog(float curHeight) {
        String heightUnit = WeightUnitEnumKt.getHeightUnit();
        String curHeightValue = WeightUnitEnumKt.getUnitHeightValue(curHeight);
        int minHeight = 80;
        int maxHeight = 220;
        int scaleCount = 10;
        String dataFormat = "#0";
        int heightUnitId = WeightUnitEnumKt.getHeightUnitId();
        // In inch mode the ruler spans 30–90 with two decimals and 100 ticks per unit; otherwise
        // it spans 80–220 with whole numbers and 10 ticks per unit.
        if (heightUnitId == HeightUnitEnum.INCH.getUnitId()) {
            minHeight = 30;
            maxHeight = 90;
            dataFormat = "#0.00";
            scaleCount = 100;
        }

        new RulerDialog.Builder().setTitle(getStr(R.string.height))
                .setUnit(heightUnit).setData(curHeightValue).setDataFormat(dataFormat).setScaleCount(scaleCount).setMinValue(minHeight).setMaxValue(maxHeight).setOnSubmitClickListener(data -> {
            String dataWithUnit = data + " " + heightUnit;
            mBinding.tvHeight.setText(dataWithUnit);
            //返回数据转成厘米，再进行业务处理
            int unitId = WeightUnitEnumKt.getHeightUnitId();
            // The ruler returns text in the current unit, for example "70.00" in inch mode, which
            // is parsed and converted to centimetres so the entity always stores cm.
            float heightToCm = WeightUnitEnumKt.parseHeightToCm(Float.parseFloat(data), unitId);
            mUserInfoEntity.setStature(heightToCm);
        }).build().show(getSupportFragmentManager());
    }

    private void selectGender() {
        List<String> dataList = new ArrayList<>();
        dataList.add(getStr(R.string.female));
        dataList.add(getStr(R.string.male));
        new PickerDialog.Builder().setDatas(dataList).setTitle(getStr(R.string.select_gender)).setCurPosition(mBinding.tvGender.getText().toString()).setOnSubmitClickListener((selectData, position) -> {
            mBinding.tvGender.setText(selectData);
            // The choice is mapped by comparing it with the localized "male" string, giving 1 for
            // male and 2 otherwise, so the order in the list does not matter.
            int sex = getStr(R.string.male).equals(selectData) ? 1 : 2;
            mUserInfoEntity.setSex(sex);
        }).build().show(getSupportFragmentManager());
    }

    private void showBirthDialog() {
        Calendar selectedDate = Calendar.getInstance();
        String text = mBinding.tvBirth.getText().toString();
        // When no date is chosen yet, shown as empty or as the "select" placeholder, the wheel
        // opens at 2000-05-15; otherwise it opens at the displayed yyyy-MM-dd date.
        if (TextUtils.isEmpty(text) || text.equals(getString(R.string.my_fat_weight_content_select))) {
            selectedDate.setTime(DateUtils.pareStr2Date("2000-05-15", "yyyy-MM-dd"));
        } else {
            selectedDate.setTime(DateUtils.pareStr2Date(text, "yyyy-MM-dd"));
        }
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        // Birth dates can be picked from 1 January 1920 up to today, because endDate is left at
        // the current time.
        startDate.set(1920, 0, 1);
        // On confirm, the date is formatted as yyyy-MM-dd and the age is computed from it, and
        // both are written to the screen and the entity.
        mBirthPickerView = new TimePickerBuilder(this, (date, v) -> {
            String birth = DateUtils.formatDate(date, "yyyy-MM-dd");
            int age = DateUtils.getAge(date);
            mBinding.tvBirth.setText(birth);
            mBinding.tvAge.setText(String.valueOf(age));
            mUserInfoEntity.setBirth(birth);
            mUserInfoEntity.setAge(age);
        }).setType(new boolean[]{true, true, true, false, false, false}).setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.color_558aff)).setLayoutRes(R.layout.dialog_select_birth, v -> {
                    ImageView dialogSubmit = v.findViewById(R.id.iv_submit);
                    dialogSubmit.setOnClickListener(view -> {
                        // The custom layout replaces the stock confirm button, so this tap must
                        // call returnData to fire the select callback before closing.
                        mBirthPickerView.returnData();
                        mBirthPickerView.dismiss();
                    });
                }).setContentTextSize(18).setOutSideCancelable(false).isCyclic(false).setBgColor(getResources().getColor(R.color.white)).setDate(selectedDate).setRangDate(startDate, endDate).setLabel(getStr(R.string.year), getStr(R.string.month), getStr(R.string.day), null, null, null).setOutSideCancelable(true).isCenterLabel(false).isDialog(false).build();

        mBirthPickerView.show();
    }
}
