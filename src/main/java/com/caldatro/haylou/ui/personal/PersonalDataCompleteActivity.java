/*
 * Profile completion screen that gathers nickname, gender, birth date, body measures and goals,
 * shows them, and posts them to the server before opening the main screen. On start it moves the
 * stored auth token into a field and blanks the stored copy. Each upload puts the token back just
 * around its request and blanks it again; only a successful upload with isClose set leaves it
 * stored. Every edit lands in two places: the mUploadParams map that is sent to the server, and
 * the app-wide cached UserInfo, which showUserInfo rereads on each resume. The Complete button is
 * enabled only while every profile text view holds text.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NickNameBean;
import com.caldatro.haylou.bean.UploaddBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityCompleteUserinfoBinding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.PickerDialog;
import com.caldatro.haylou.view.dialog.SelectPicDialog;
import com.caldatro.haylou.view.dialog.WarnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the photo picker callback, so a chosen image is uploaded as the avatar.
 */
public class PersonalDataCompleteActivity extends BaseActivity<ActivityCompleteUserinfoBinding, BaseVm> implements SelectPicDialog.IPicPickListener {
    /**
     * Request code handed to InputMsgActivity and matched in onActivityResult to take back the
     * edited nickname.
     */
    private static final int EDIT_NICKNAME = 6;
    private TimePickerView mBirthPickerView;
    /**
     * Form field name to value, filled by initData, showUserInfo, the pickers and the avatar
     * upload, and sent in full by Complete or Skip; a later write for a key replaces the earlier
     * one.
     */
    private Map<String, String> mUploadParams;
    /**
     * Auth token held in memory while the stored copy is blank; it is copied back into storage
     * only around uploads.
     */
    private String token;

    @Override
    protected ActivityCompleteUserinfoBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_complete_userinfo, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        mUploadParams = new HashMap<>();
        // The token must be read before the next line clears it, because from then on this field
        // is the only copy the screen can restore for uploads.
        token = SpUtil.getToken();
        SpUtil.saveToken("");//阻断之后的上传
        // Third-party profile passed by startBy under the same key; null when the screen was
        // opened without one.
        UserInfo otherUserInfo = (UserInfo) getIntent().getSerializableExtra("otherUserInfo");
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo != null) {
            if (otherUserInfo != null) {
                //第三方信息如果不为空 则需要同步给后台
                userInfo.setAvatar(otherUserInfo.getAvatar());
                userInfo.setAge(otherUserInfo.getAge());
                userInfo.setNickName(otherUserInfo.getNickName());
                mBinding.tvNikeName.setText(userInfo.getNickName());
                // Queued here so that Skip or Complete send the third-party name and avatar even
                // if the user never edits them.
                mUploadParams.put("nickName", userInfo.getNickName());
                mUploadParams.put("avatar", userInfo.getAvatar());
            }
            // An age of 0 counts as unknown and is neither shown nor queued.
            if (userInfo.getAge() != 0) {
                mBinding.tvAge.setText(String.valueOf(userInfo.getAge()));
                mUploadParams.put("age", userInfo.getAge() + "");
            }
            if (!TextUtils.isEmpty(userInfo.getBirth())) {
                mBinding.tvBirth.setText(userInfo.getBirth());
                mUploadParams.put("birth", userInfo.getBirth() + "");
            }
            // Any sex code other than 1 is shown as female.
            mBinding.tvGender.setText(userInfo.getSex() == 1 ? R.string.male : R.string.female);
            mUploadParams.put("sex", userInfo.getSex() + "");

            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                // Avatar values not starting with "http" are treated as paths on the file server
                // and prefixed with its base address; full URLs load as they are.
                GlideHelper.loadCicleImage(mBinding.ivHeader, userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://file-server.example/" + userInfo.getAvatar());
            }
        }
    }

    @Override
    public void onClickView(View v) {
        // Skip and Complete both send the whole map and close the screen on success; the other
        // rows open a picker or an editor whose result comes back through onResume or
        // onActivityResult.
        switch (v.getId()) {
            case R.id.ivHeader:
                new SelectPicDialog()
                        .setPicPickListener(this)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ivSkip://跳过上传上一个界面的信息
                updateUserInfo(mUploadParams, true);
                break;
            case R.id.rl_nick_name://昵称
                InputMsgActivity.startBy(this, EDIT_NICKNAME, mBinding.tvNikeName.getText().toString());
                break;
            case R.id.rl_user_gender://性别
                selectGender();
                break;
            case R.id.rl_user_birth://生日
                selectBirth();
                break;
            case R.id.rl_user_height://身高
                SportDataActivity.startBy(this, 1, false);
                break;
            case R.id.rl_user_weight://体重
                SportDataActivity.startBy(this, SportDataActivity.TYPE_WEIGHT_CURRENT, false);
                break;
            case R.id.rl_target_weight://目标体重
                SportDataActivity.startBy(this, SportDataActivity.TYPE_WEIGHT_TARGET, false);
                break;
            case R.id.rl_sleep_target://睡眠目标
                SleepTargetActivity.startBy(this);
                break;
            case R.id.rl_step_target://步数目标
                setStepTarget();//设置目标需要填写完基础数据后才允许保存
                break;
            case R.id.tv_complete://完成
                updateUserInfo(mUploadParams, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so values changed in the height, weight, sleep or step editors are
        // reread from the cached UserInfo when the user returns.
        showUserInfo();
    }

    /**
     * 设置步数目标
     */
    private void setStepTarget() {
        // showUserInfo fills all three keys on each resume, sex always and stature and weight
        // after their defaults, so once the screen has resumed this check passes; it only blocks a
        // map lacking them.
        boolean isFull = !TextUtils.isEmpty(mUploadParams.get("sex")) && !TextUtils.isEmpty(mUploadParams.get("stature")) && !TextUtils.isEmpty(mUploadParams.get("weight"));
        if (isFull) {
            StepTargetActivity.startBy(this);
        } else {
            ToastUtil.showToast(R.string.complete_step_user_info);
        }
    }

    /**
     * 检查是否完成用户信息
     */
    private void checkUserInfoCompleted() {
        // Reads what is shown rather than the map, so a view left empty, such as the sleep goal
        // when no goal above one hour exists, keeps Complete disabled.
        String nickName = mBinding.tvNikeName.getText().toString();
        String gender = mBinding.tvGender.getText().toString();
        String birth = mBinding.tvBirth.getText().toString();
        String height = mBinding.tvHeight.getText().toString();
        String weight = mBinding.tvWeight.getText().toString();
        String targetWeight = mBinding.tvTargetWeight.getText().toString();
        String stepGoal = mBinding.tvStepGoal.getText().toString();
        String sleepGoal = mBinding.tvSleepGoal.getText().toString();
        boolean isCompleted = !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(birth)
                && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight) && !TextUtils.isEmpty(stepGoal)
                && !TextUtils.isEmpty(targetWeight) && !TextUtils.isEmpty(sleepGoal);
        mBinding.tvComplete.setEnabled(isCompleted);
    }

    private void showUserInfo() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // With no cached user the values come from local preferences; otherwise stature and weight
        // are parsed from the user's string fields.
        float stature = userInfo == null ? SpUtil.getStature() : Integer.parseInt(userInfo.getStature());
        int weight = userInfo == null ? SpUtil.getWeight() : Integer.parseInt(userInfo.getWeight());
        int initWeight = userInfo == null ? SpUtil.getInitWeight() : userInfo.getInitWeight();
        int targetWeight = userInfo == null ? SpUtil.getTargetWeight() : userInfo.getTargetWeight();
        // Sleep and step targets have no local fallback and start at 0 when there is no cached
        // user.
        float sleepTarget = userInfo == null ? 0 : userInfo.getSleepTarget();
        int stepTarget = userInfo == null ? 0 : Integer.valueOf(userInfo.getStepTarget());

        String nickName = userInfo == null ? null : userInfo.getNickName();
        int sex = userInfo == null ? 0 : userInfo.getSex();
        int age = userInfo == null ? 0 : userInfo.getAge();
        String birth = userInfo == null ? null : userInfo.getBirth();


        //默认填写的信息
        stature = stature <= 0 ? 175 : stature;
        // Any value of zero or below is replaced by a default, e.g. a stored weight of 0 becomes
        // 70 and a step target of 0 becomes 8000, so after this block every numeric value except
        // the sleep target is positive.
        weight = weight <= 0 ? 70 : weight;
        targetWeight = targetWeight <= 0 ? 70 : targetWeight;
        initWeight = initWeight <= 0 ? 70 : initWeight;
        birth = TextUtils.isEmpty(birth) ? "1990-01-01" : birth;
        age = age <= 0 ? 18 : age;
        stepTarget = stepTarget <= 0 ? 8000 : stepTarget;//默认8000步
        // A sex of 0 means unknown and defaults to 1, which the screen shows as male.
        sex = sex <= 0 ? 1 : sex;
        nickName = TextUtils.isEmpty(nickName) ? "Tracker" : nickName;


        //保存默认数据
        if (userInfo != null) {
            // Writing defaults back means the next resume reads them instead of raw zeros; target
            // weight, sex and nickname are not written back and stay as the cached user had them.
            userInfo.setStepTarget(stepTarget + "");
            userInfo.setStature((int) stature + "");
            userInfo.setWeight(weight + "");
            userInfo.setInitWeight(initWeight);
            userInfo.setAge(age);
            userInfo.setBirth(birth);
        }

        //回显默认数据
        if (stature != 0) {
            // The map keeps metric whole numbers: the cast drops any fraction, e.g. 175.6 cm is
            // sent as 175. After the defaults above these non-zero checks always pass; only the
            // sleep target keeps its own threshold.
            mUploadParams.put("stature", String.valueOf((int) stature));
        }
        if (weight != 0) {
            mUploadParams.put("weight", String.valueOf(weight));
        }
        if (initWeight != 0) {
            mUploadParams.put("initWeight", String.valueOf(initWeight));
        }
        if (targetWeight != 0) {
            mUploadParams.put("targetWeight", String.valueOf(targetWeight));
        }
        if (sleepTarget > 1) {
            //少于1小时的不算
            mUploadParams.put("sleep", String.valueOf(sleepTarget));
        }
        // These unconditional puts replace what initData stored, using cached values plus
        // defaults; the pickers also update the cached user, so their choices survive this.
        mUploadParams.put("sex", String.valueOf(sex));
        mUploadParams.put("stepTarget", stepTarget + "");
        mUploadParams.put("age", age + "");
        mUploadParams.put("nickName", nickName);
        mUploadParams.put("birth", birth);

        String heightUnit = "cm";
        String weightUnit = "kg";
        // Only the local copies are converted, after the map is filled, so the upload stays in
        // centimetres and kilograms whatever unit is displayed.
        if (!CommonUtil.isPublicMetric()) {
            stature = NumUtil.cm2Ft(stature);
            weight = NumUtil.kg2Pounds(weight);
            initWeight = NumUtil.kg2Pounds(initWeight);
            targetWeight = NumUtil.kg2Pounds(targetWeight);
            heightUnit = Utils.getString(R.string.feet);
            weightUnit = Utils.getString(R.string.pounds);
        }
        if (stature != 0) {
            // The cast also truncates a converted height, e.g. a feet value of 5.7 is shown as 5
            // followed by the unit text.
            mBinding.tvHeight.setText((int) stature + heightUnit);
        }
        if (weight != 0) {
            mBinding.tvWeight.setText(weight + weightUnit);
        }
        if (targetWeight != 0) {
            mBinding.tvTargetWeight.setText(targetWeight + weightUnit);
        }
        if (sleepTarget > 1) {
            mBinding.tvSleepGoal.setText(String.valueOf(sleepTarget));
        }

        mBinding.tvBirth.setText(birth);
        mBinding.tvStepGoal.setText("" + stepTarget);
        mBinding.tvNikeName.setText(nickName);
        mBinding.tvGender.setText(sex == 1 ? R.string.male : R.string.female);

        // Runs last so the button state reflects the texts just set.
        checkUserInfoCompleted();
    }

    /**
     * 选择性别
     */
    private void selectGender() {
        // Order is female then male; the submit handler uses only the item text, not the position.
        List<String> list = new ArrayList<>();
        list.add(getStr(R.string.female));
        list.add(getStr(R.string.male));
        //获取选中的位置
        new PickerDialog.Builder()
                .setDatas(list)
                .setTitle(getStr(R.string.select_gender))
                .setCurPosition(mBinding.tvGender.getText().toString())
                .setOnSubmitClickListener(new PickerDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmit(String item, int position) {
                        mBinding.tvGender.setText(item);
                        // Compared with the localized male label: male maps to 1, any other choice
                        // to 2.
                        int sex = getStr(R.string.male).equals(item) ? 1 : 2;
                        mUploadParams.put("sex", String.valueOf(sex));
                        // The cached user is updated too, because showUserInfo on the next resume
                        // would otherwise put the previous sex back into the view and the map.
                        if (HyApplication.mApp.getUserInfo() != null)
                            HyApplication.mApp.getUserInfo().setSex(sex);
                        checkUserInfoCompleted();
                    }
                })
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * 选择日期
     */
    private void selectBirth() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The picker starts at the shown birth date, parsed as yyyy-MM-dd; with no text it starts
        // at the current date.
        String oldbirth = mBinding.tvBirth.getText().toString();
        if (!TextUtils.isEmpty(oldbirth)) {
            Date beginDate = DateUtils.pareStr2Date(oldbirth, "yyyy-MM-dd");
            selectedDate.setTime(beginDate);
        }
        Calendar startDate = Calendar.getInstance();
        // endDate stays at now, so the selectable range runs from 1 January 1920 to today.
        Calendar endDate = Calendar.getInstance();
        //生日年龄起始范围
        startDate.set(1920, 0, 1);
        // Called when the picker returns data, which here happens only through the custom submit
        // icon below.
        mBirthPickerView = new TimePickerBuilder(this, (date, v) -> {
            int age = DateUtils.getAge(date);
            // A date giving an age under 10 is rejected with a toast and nothing is stored; the
            // picker still closes, since the submit icon dismisses it after returning data.
            if (age < 10) {
                ToastUtil.showToast(R.string.complete_age_tip);
                return;
            }
            String birth = DateUtils.formatDate(date, "yyyy-MM-dd");
            mBinding.tvBirth.setText(birth);
            mUploadParams.put("birth", birth);
            mUploadParams.put("age", age + "");
            // Kept in the cached user for the same reason as gender: the next resume rebuilds the
            // view and map from it.
            if (HyApplication.mApp.getUserInfo() != null) {
                HyApplication.mApp.getUserInfo().setBirth(birth);
                HyApplication.mApp.getUserInfo().setAge(age);
            }
            checkUserInfoCompleted();
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.color_558aff))
                .setLayoutRes(R.layout.dialog_select_birth, v -> {
                    ImageView ivSubmit = v.findViewById(R.id.iv_submit);
                    // The custom layout replaces the default buttons, so this icon both delivers
                    // the chosen date and closes the picker.
                    ivSubmit.setOnClickListener(view -> {
                        // 确定
                        mBirthPickerView.returnData();
                        mBirthPickerView.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getStr(R.string.year), getStr(R.string.month), getStr(R.string.day), null, null, null)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .isDialog(false)//是否是对话框模式
                .build();
        // The field is assigned before showing because the submit handler reaches the picker
        // through it.
        mBirthPickerView.show();
    }

    //上传数据
    private void updateUserInfo(Map<String, String> params, boolean isClose) {
        // A null or empty map returns at once, with no request, loading dialog or token change.
        if (params == null || params.isEmpty()) {
            return;
        }
        showLoadingDialog();
        SpUtil.saveToken(token);//先把token放出来，用来上传用户信息
        // The token sits in storage only while the request is set up here; it is blanked right
        // after this call returns, and again in either callback unless a closing upload succeeds.
        requestHttp(buildHttpService().updateUserInfo(HttpRequest.getBody(params)), new HttpCallback<NickNameBean>() {
            @Override
            public void onNext(NickNameBean bean) {
                dismissLoadingDialog();
                // Copies each non-empty sent value into the cached user; sex, age, initial weight
                // and target weight are parsed, so their map values must be integers.
                UserInfo userInfo = HyApplication.mApp.getUserInfo();
                if (userInfo != null) {
                    String nickName = params.get("nickName");
                    if (!TextUtils.isEmpty(nickName)) {
                        userInfo.setNickName(nickName);
                    }
                    String sex = params.get("sex");
                    if (!TextUtils.isEmpty(sex)) {
                        userInfo.setSex(Integer.parseInt(sex));
                    }
                    String age = params.get("age");
                    if (!TextUtils.isEmpty(age)) {
                        userInfo.setAge(Integer.parseInt(age));
                    }
                    String stature = params.get("stature");
                    if (!TextUtils.isEmpty(stature)) {
                        userInfo.setStature(stature);
                    }

                    String weight = params.get("weight");
                    if (!TextUtils.isEmpty(weight)) {
                        userInfo.setWeight(weight);
                    }
                    String initWeight = params.get("initWeight");
                    if (!TextUtils.isEmpty(initWeight)) {
                        userInfo.setInitWeight(Integer.parseInt(initWeight));
                    }
                    String targetWeight = params.get("targetWeight");
                    if (!TextUtils.isEmpty(targetWeight)) {
                        userInfo.setTargetWeight(Integer.parseInt(targetWeight));
                    }
                    String stepTarget = params.get("stepTarget");
                    if (!TextUtils.isEmpty(stepTarget)) {
                        userInfo.setStepTarget(stepTarget);
                    }
                    String avatar = params.get("avatar");
                    if (!TextUtils.isEmpty(avatar)) {
                        userInfo.setAvatar(avatar);
                    }
                    String birth = params.get("birth");
                    if (!TextUtils.isEmpty(birth)) {
                        userInfo.setBirth(birth);
                    }
                    // Posted only when a cached user exists.
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                }
                //设置token 进行跳转
                if (isClose) {
                    // A closing upload leaves the token stored for the main screen and finishes
                    // this one.
                    SpUtil.saveToken(token);
                    MainActivity.startBy(PersonalDataCompleteActivity.this, true);
                    finish();
                } else {
                    // Avatar updates pass isClose false, so the user stays on this screen with the
                    // token blank.
                    SpUtil.saveToken("");//保证token不被保存到本地
                }
            }


            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open and the cached user is not changed.
                super.onError(e);
                SpUtil.saveToken("");//保证token不被保存到本地
            }
        });
        SpUtil.saveToken("");//保证token不被保存到本地
    }


    private void uploadPhoto(String path) {
        // The chosen local file is shown at once, before the upload finishes.
        GlideHelper.loadCicleImage(mBinding.ivHeader, path);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as a multipart part named "file" carrying the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        SpUtil.saveToken(token);//先把token放出来，用来上传头像
        requestHttp(buildHttpService().uploaddFile(part), new HttpCallback<UploaddBean>() {
            @Override
            public void onNext(UploaddBean uploaddBean) {
                SpUtil.saveToken("");//保证token不被保存到本地
                Map<String, String> uploadHeaderParam = new HashMap<>();
                // The returned server path becomes the avatar: updateUserInfo restores the token
                // itself and posts this single field without closing, and the path is also kept in
                // mUploadParams so a later Complete or Skip sends it again.
                String avatarPath = uploaddBean.getData().getFilePath();
                uploadHeaderParam.put("avatar", avatarPath);
                updateUserInfo(uploadHeaderParam, false);
                mUploadParams.put("avatar", avatarPath);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SpUtil.saveToken("");//保证token不被保存到本地
            }
        });
        SpUtil.saveToken("");//保证token不被保存到本地
    }

    @Override
    public void onSuccess(List<String> photos) {
        // Only the first picked path is uploaded; null or empty lists are ignored.
        if (photos != null && !photos.isEmpty()) {
            uploadPhoto(photos.get(0));
        }
    }

    /**
     * Cancelling the picker leaves the avatar unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_NICKNAME:
                // A cancelled edit or missing result intent leaves the nickname as it was;
                // otherwise the new name is read from the content extra.
                if (resultCode == RESULT_OK && data != null) {
                    String content = data.getStringExtra("content");
                    mBinding.tvNikeName.setText(content);
                    mUploadParams.put("nickName", content);
                    // The cached user must change too, or showUserInfo on the following resume
                    // would restore the old name in both the view and the map.
                    if (HyApplication.mApp.getUserInfo() != null)
                        HyApplication.mApp.getUserInfo().setNickName(content);
                    checkUserInfoCompleted();
                }
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the screen directly; it is consumed and a confirmation dialog is shown
        // instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleKeyBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理按 返回 键的逻辑
     */
    private void handleKeyBackEvent() {
        WarnDialog.newInstance()
                .setSubmitOnclickListener(() -> {
                    // Confirming leaves without any upload, and the stored token stays blank.
                    SpUtil.saveToken("");//保证token不被保存到本地
                    finish();
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected BaseVm getViewModel() {
        // This screen works through data binding and click handlers only, so no view model is
        // supplied.
        return null;
    }

    public static void startBy(BaseFunActivity activity, UserInfo otherUserInfo) {
        // The profile is passed under the key initData reads; when it is null, initData overrides
        // nothing.
        Intent intent = new Intent(activity, PersonalDataCompleteActivity.class);
        intent.putExtra("otherUserInfo", otherUserInfo);
        activity.startActivity(intent);
    }
}
