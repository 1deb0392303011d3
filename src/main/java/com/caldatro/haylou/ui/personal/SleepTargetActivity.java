/*
 * Lets the user pick a nightly sleep target in half-hour steps from a scroll picker and saves it.
 * initData builds the options and preselects the stored target, and each picker selection updates
 * sleepTarget. The header's right button writes that value into the shared UserInfo. For a
 * logged-in user it then sends the value to the server, and posts a SleepTargetUpdateEvent and
 * closes only after success.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NoDataBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityTargetStepBinding;
import com.caldatro.haylou.event.SleepTargetUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.scrollpick.ScrollPickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SleepTargetActivity extends BaseActivity<ActivityTargetStepBinding, BaseVm> {


  List<String> options = new ArrayList<>();
  /**
   * Current selection in hours; it is 8 when no user is cached.
   */
  float sleepTarget;
  UserInfo userInfo;

  @Override
  protected ActivityTargetStepBinding getmBinding() {
    mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_target_step, null, false);
    return mBinding;
  }

  @Override
  protected void initData() {
    setTitle(R.string.target_sleep);
    setHeadLeft(getString(R.string.dialog_cancel));
    setHeadRight(getStr(R.string.complete), -1);
    mBinding.tvOptionsUnit.setText(R.string.hour_simple);
    mBinding.tvTip.setText(R.string.sleep_target_tip);
    mBinding.tvKcal.setVisibility(View.INVISIBLE);

    userInfo = HyApplication.mApp.getUserInfo();
    sleepTarget = (userInfo == null) ? 8 : userInfo.getSleepTarget();
    float baseHours = 6;
    // Stays at the first option when the stored target matches none of the options.
    int center = 0;
    // i from 1 to 6 yields "6.5", "7.0" … "9.0". A target of 8 matches i = 4, giving center 3.
    for (int i = 1; i < 7; i++) {
      options.add("" + (baseHours + i * 0.5));
      if (sleepTarget == (baseHours + (i * 0.5))) {
        center = i - 1;
      }
    }

    if (HyApplication.mApp.getUserInfo() != null) {
      int sex = HyApplication.mApp.getUserInfo().getSex();
    }
    mBinding.picker.setCenterBold(true);
    mBinding.picker.setData(options);
    mBinding.picker.setSelectedPosition(center);
    mBinding.picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
      @Override
      public void onSelected(ScrollPickerView scrollPickerView, int position) {
        // Parses the option text back to a number, e.g. "7.5" becomes 7.5f.
        sleepTarget = Float.valueOf(options.get(position));
      }
    });
  }

  @Override
  public void onClickView(View view) {

  }

  @Override
  protected BaseVm getViewModel() {
    return null;
  }


  public static void startBy(BaseFunActivity activity) {
    Intent starter = new Intent(activity, SleepTargetActivity.class);
    activity.startActivity(starter);
  }

  @Override
  protected void onClickRight() {
    super.onClickRight();
    if (HyApplication.mApp.getUserInfo() != null) {
      // The cache is updated before any request, so the local value changes even for guests or if
      // the request fails.
      HyApplication.mApp.getUserInfo().setSleepTarget(sleepTarget);
    }
    // 更新用户信息
    if (hasLogin(false)) {
      updateUserInfo();
    } else {
      // Guests only keep the local value and close.
      finish();
    }
  }

  /**
   * 更新用户信息
   */
  private void updateUserInfo() {
    Map<String, String> param = new HashMap<>();
    // configValue is the float as text, such as "8.0", and updateTime is built by
    // DateUtils.getDateTimeZone.
    param.put("configValue", sleepTarget + "");
    param.put("updateTime", DateUtils.getDateTimeZone(new Date()));

    requestHttp(buildHttpService().updateSleepTarget(HttpRequest.getBody(param)), new HttpCallback<NoDataBean>() {
      @Override
      public void onNext(NoDataBean bean) {
        dismissLoadingDialog();
        // The event is posted and the screen closed only after the server accepts the change.
        EventBus.getDefault().post(new SleepTargetUpdateEvent());
        finish();
      }
    });
  }
}
