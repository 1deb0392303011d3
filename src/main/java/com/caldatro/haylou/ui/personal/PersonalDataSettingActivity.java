/*
 * Shows the signed-in user's profile from the app-wide UserInfo and lets each field be edited:
 * avatar, nickname, gender, age, birth date, height and weights. Edits arrive by several routes: a
 * picture picker callback, a result from InputMsgActivity, a PickerDialog and a date picker. Each
 * of these ends in updateUserInfo, which sends only the changed keys to the server. Once the
 * server accepts them, it copies those keys into the shared UserInfo and posts a
 * UserInfoUpdateEvent. Height and weights are edited in other screens, so they are redrawn in
 * onResume rather than in initData. An avatar change first uploads the file, then sends the
 * returned server path through the same update.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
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
import com.caldatro.haylou.databinding.ActivityPersonalDataSettingV3Binding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.PickerDialog;
import com.caldatro.haylou.view.dialog.SelectPicDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设置个人信息
 */
public class PersonalDataSettingActivity extends BaseActivity<ActivityPersonalDataSettingV3Binding, BaseVm>
    implements SelectPicDialog.IPicPickListener {

  /**
   * Path of the image chosen in onSuccess; it must be set there before uploadPhoto reads it.
   */
  private String filepath;

  private TimePickerView mBirthPickerView;
  /**
   * Request code for the nickname editor; onActivityResult matches on it to pick up the returned
   * text.
   */
  private static final int EDIT_NICKNAME = 0x06;

  @Override
  protected ActivityPersonalDataSettingV3Binding getmBinding() {
    mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_personal_data_setting_v3, null, false);
    return mBinding;
  }

  @Override
  protected void initData() {
    setTitle(R.string.personal_info);
    setStatusBarColor(R.color.white, false);

    UserInfo userInfo = HyApplication.mApp.getUserInfo();
    // When no user is cached, the labels keep whatever the layout shows.
    if (userInfo != null) {
      if (!TextUtils.isEmpty(userInfo.getAvatar())) {
        String avatar = "";
        // A stored avatar may be a full URL or a server-relative path; only relative paths get the
        // file host base prefixed.
        if (userInfo.getAvatar().startsWith("http")) {
          avatar = userInfo.getAvatar();
        } else {
          avatar = "http://files.example/" + userInfo.getAvatar();
        }
        GlideHelper.loadCicleImage(mBinding.ivHeader, avatar);
      }
      // Sex 1 shows male; any other value shows female.
      mBinding.tvGender.setText(userInfo.getSex() == 1 ? R.string.male : R.string.female);
      mBinding.tvNickName.setText(userInfo.getNickName());
      mBinding.tvAge.setText(String.valueOf(userInfo.getAge()));
      // With no stored birth date, one is derived from the age, so the label and the date picker
      // still have a date to start from.
      String birth = !TextUtils.isEmpty(userInfo.getBirth()) ? userInfo.getBirth() :
          DateUtils.formatDate(DateUtils.getBirth(userInfo.getAge()), "yyyy-MM-dd");
      mBinding.tvBirth.setText(birth);
    }
  }

  public static void startBy(BaseFunActivity activity) {
    // Without a saved token the user is sent to login instead of opening this screen.
    if (TextUtils.isEmpty(SpUtil.getToken())) {
      LoginActivity.startBy(activity);
    } else {
      Intent intent = new Intent(activity, PersonalDataSettingActivity.class);
      activity.startActivity(intent);
    }
  }

  @Override
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.ivHeader:
      case R.id.layout_avatar:
        new SelectPicDialog().setPicPickListener(this).show(getSupportFragmentManager());
        break;
      case R.id.layout_nickname:
      case R.id.tvNickName:
        // The current nickname is passed as the editor's initial text; the edited value comes back
        // in onActivityResult under EDIT_NICKNAME.
        InputMsgActivity.startBy(this, EDIT_NICKNAME, mBinding.tvNickName.getText().toString());
        break;
      case R.id.layout_gender:
      case R.id.tvGender:
        selectGender();
        break;
      case R.id.layout_height:
        // Height is opened with type 1, while the weight rows use the named SportDataActivity
        // constants.
        SportDataActivity.startBy(this, 1);
        break;
      case R.id.layout_weight_current:
        SportDataActivity.startBy(this, SportDataActivity.TYPE_WEIGHT_CURRENT);
        break;
      case R.id.layout_weight_target:
        SportDataActivity.startBy(this, SportDataActivity.TYPE_WEIGHT_TARGET);
        break;
      case R.id.layout_sleep:
        SleepTargetActivity.startBy(this);
        break;
      case R.id.layout_birth:
        showBirthDialog();
        break;
    }

  }

  @Override
  protected BaseVm getViewModel() {
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, so heights and weights changed in SportDataActivity are
    // shown without any result callback.
    showHeightWeight();
  }

  /**
   * 更新用户信息
   */
  private void updateUserInfo(final Map<String, String> map) {
    // The map holds only the fields being changed. The cached UserInfo is updated only in onNext,
    // so a failed request leaves the local copy as it was.
    requestHttp(buildHttpService().updateUserInfo(HttpRequest.getBody(map)), new HttpCallback<NickNameBean>() {
      @Override
      public void onNext(NickNameBean bean) {
        if (map.get("nickName") != null) {
          HyApplication.mApp.getUserInfo().setNickName(map.get("nickName"));
          mBinding.tvNickName.setText(map.get("nickName"));
        }
        if (map.get("avatar") != null) {
          HyApplication.mApp.getUserInfo().setAvatar(map.get("avatar"));
        }
        if (map.get("sex") != null) {
          // Sex and age travel as strings in the map and are parsed back to int for the cache.
          HyApplication.mApp.getUserInfo().setSex(Integer.valueOf(map.get("sex")));
        }
        if (map.get("age") != null) {
          HyApplication.mApp.getUserInfo().setAge(Integer.valueOf(map.get("age")));
        }

        if (map.get("birth") != null) {
          HyApplication.mApp.getUserInfo().setBirth(map.get("birth"));
        }

        // Posted after the cache is updated, so subscribers read the new values.
        EventBus.getDefault().post(new UserInfoUpdateEvent());
      }
    });
  }

  /**
   * Dismissing the picture picker changes nothing and uploads nothing.
   */
  @Override
  public void onCancel() {
  }

  // 选择性别
  public void selectGender() {
    List<String> list = new ArrayList<>();
    // List order is female then male, but submit maps by text, not by position.
    list.add(getStr(R.string.female));
    list.add(getStr(R.string.male));

    // The current label text is used to preselect the matching entry.
    new PickerDialog.Builder().setDatas(list)
        .setTitle(getStr(R.string.select_gender))
        .setCurPosition(mBinding.tvGender.getText().toString())
        .setOnSubmitClickListener(new PickerDialog.OnSubmitClickListener() {
          @Override
          public void onSubmit(String value, int position) {
            // The label changes right away, without waiting for the server reply.
            mBinding.tvGender.setText(value);
            Map<String, String> map = new HashMap<>();
            // The chosen text is compared with the male string: male sends "1" and anything else
            // sends "2", so choosing female sends "2".
            map.put("sex", "" + (getStr(R.string.male).equals(value) ? 1 : 2));
            updateUserInfo(map);
          }
        })
        .build()
        .show(getSupportFragmentManager());
  }

  // 显示身高体重
  private void showHeightWeight() {
    UserInfo userInfo = HyApplication.mApp.getUserInfo();
    if (userInfo == null) {
      return;
    }
    // Values are stored as numeric strings and parsed to int. They are treated as cm and kg, and
    // are converted only for imperial display.
    int height = Integer.valueOf(userInfo.getStature());
    int weightTarget = Integer.valueOf(userInfo.getTargetWeight());
    int weightStart = Integer.valueOf(userInfo.getInitWeight());
    int weightCurrent = Integer.valueOf(userInfo.getWeight());


    // 是否公制单位
    boolean metric = CommonUtil.isPublicMetric();
    // Both unit labels follow the single metric setting read above.
    String heightUnit = "ft";
    if (metric) {
      heightUnit = "cm";
    }
    String weightUnit = "lb";
    if (metric) {
      weightUnit = "kg";
    }

    // 身高
    if (metric) {
      mBinding.tvHeight.setText(height + " " + heightUnit);
    } else {
      // Imperial mode converts the stored centimetres with NumUtil.cm2Ft and labels the result ft.
      mBinding.tvHeight.setText(NumUtil.cm2Ft(height) + " " + heightUnit);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 目标体重
    ///////////////////////////////////////////////////////////////////////////

    mBinding.tvWeightTarget.setText((!metric ? NumUtil.kg2Pounds(weightTarget) : weightTarget) + " " + weightUnit);

    // 当前体重
    mBinding.tvWeightCurrent.setText((!metric ? NumUtil.kg2Pounds(weightCurrent) : weightCurrent) + " " + weightUnit);
  }


  private void showBirthDialog() {

    Calendar startCalendar;
    Calendar endCalendar;

    // The picker opens on the date shown in the birth label, or on today if the label is empty.
    Calendar calendar = Calendar.getInstance();
    String date = mBinding.tvBirth.getText().toString();
    if (!TextUtils.isEmpty(date)) {
      calendar.setTime(DateUtils.pareStr2Date(date, "yyyy-MM-dd"));
    }

    // The range runs from 1 January 1920 to the current moment, so future dates cannot be picked.
    startCalendar = Calendar.getInstance();
    endCalendar = Calendar.getInstance();
    startCalendar.set(Calendar.YEAR, 1920);
    startCalendar.set(Calendar.MONTH, 0);
    startCalendar.set(Calendar.DATE, 1);

    // On confirm, the date is formatted and the age is computed from it. Both labels are set, and
    // birth and age go to the server in one update.
    mBirthPickerView = new TimePickerBuilder(this, (date1, v) -> {
      String birth = DateUtils.formatDate(date1, "yyyy-MM-dd");
      String age = "" + DateUtils.getAge(date1);
      mBinding.tvBirth.setText(birth);
      mBinding.tvAge.setText(age);
      Map<String, String> map = new HashMap<>();
      map.put("age", age);
      map.put("birth", birth);
      updateUserInfo(map);
    })
        .setType(new boolean[]{true, true, true, false, false, false})
        .setLineSpacingMultiplier(1.8f)
        .setDividerColor(getResources().getColor(R.color.color_1FBAFF))
        .setLayoutRes(R.layout.dialog_select_birth, v -> {
          ImageView ivSubmit = v.findViewById(R.id.iv_submit);
          ivSubmit.setOnClickListener(view -> {
            mBirthPickerView.returnData();
            mBirthPickerView.dismiss();
          });
        })
        .setContentTextSize(18)
        .setOutSideCancelable(false)
        .isCyclic(false)
        .setBgColor(getResources().getColor(R.color.white))
        .setDate(calendar)
        .setRangDate(startCalendar, endCalendar)
        .setLabel(getStr(R.string.year), getStr(R.string.month), getStr(R.string.day), null, null, null)
        .setOutSideCancelable(true)
        .isCenterLabel(false)
        .isDialog(false)
        .build();
    mBirthPickerView.show();
  }


  private void uploadPhoto() {
    // The local file is previewed at once, before the upload finishes.
    GlideHelper.loadCicleImage(mBinding.ivHeader, filepath);

    File file = new File(filepath);
    // The image is sent as a multipart part named "file"; the server path returned in onNext
    // becomes the new avatar value.
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part part =
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);

    requestHttp(buildHttpService().uploaddFile(part), new HttpCallback<UploaddBean>() {
      @Override
      public void onNext(UploaddBean photoBean) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", photoBean.getData().getFilePath());
        updateUserInfo(map);
      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case EDIT_NICKNAME:
        // A cancelled edit or a missing result leaves the nickname unchanged.
        if (resultCode == RESULT_OK && data != null) {
          String nickname = data.getStringExtra("content");
          mBinding.tvNickName.setText(nickname);
          Map<String, String> map = new HashMap<>();
          map.put("nickName", nickname);
          updateUserInfo(map);
        }
        break;
    }
  }

  @Override
  public void onSuccess(List<String> filePaths) {
    // Only the first selected path is used.
    filepath = filePaths.get(0);
    uploadPhoto();
  }
}
