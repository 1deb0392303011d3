/*
 * Lets the user pick a daily step goal from 2000 to 20000 in a scroll picker. The screen shows a
 * calorie estimate worked out from the goal, the user's stature, weight and sex, and redraws it on
 * each pick. Saving needs a pick first: onClickRight stores the goal in preferences and the
 * in-memory user, then, when logged in, sends it to the server and pushes it to a connected watch.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NickNameBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityTargetStepBinding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.scrollpick.ScrollPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StepTargetActivity extends BaseActivity<ActivityTargetStepBinding, BaseVm> {

    List<String> options = new ArrayList<>();
    int target;
    /**
     * Set by the first pick; until then onClickRight does nothing.
     */
    private boolean hasEdit;
    UserInfo userInfo;

    @Override
    protected ActivityTargetStepBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_target_step, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {

        setTitle(R.string.set_steps);
        setHeadLeft(getString(R.string.dialog_cancel));
        setHeadRight("", -1);
        mBinding.tvOptionsUnit.setText(R.string.step);

        userInfo = HyApplication.mApp.getUserInfo();

        // Stature, weight and step target come from the in-memory user's string fields when one
        // exists, else from preferences.
        int stature = userInfo == null ? SpUtil.getStature() : Integer.parseInt(userInfo.getStature());
        int weight = userInfo == null ? SpUtil.getWeight() : Integer.parseInt(userInfo.getWeight());
        target = userInfo == null ? SpUtil.getTargetSteps() : Integer.parseInt(userInfo.getStepTarget());
        int index = 0;
        // A zero target falls back to 2000, the first option.
        if (target == 0) target = 2000;

        // options run from 2000 to 20000 steps in steps of 1000
        for (int i = 1; i < 20; i++) {
            options.add(1000 * i + 1000 + "");
            // Example: target 8000 matches at i = 7, giving index 6, the position of "8000"; a
            // target not on the list leaves index 0.
            if (target == 1000 * i + 1000)
                index = i - 1;
        }

        boolean male = true;
        if (HyApplication.mApp.getUserInfo() != null)
            male = HyApplication.mApp.getUserInfo().getSex() == 1;

        mBinding.picker.setCenterBold(true);
        mBinding.picker.setData(options);
        mBinding.picker.setSelectedPosition(index);
        // The anonymous listener needs an effectively final copy, because male may be reassigned
        // above.
        boolean finalMale = male;
        mBinding.picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                hasEdit = true;
                setHeadRight(getStr(R.string.complete), -1);
                // target is updated on each pick so onClickRight saves the last value shown.
                target = Integer.parseInt(options.get(position));
                int calorie = (int) NumUtil.caculCalorie(Integer.parseInt(options.get(position)),
                        stature, weight, finalMale, 0);

                setTips(calorie);
            }
        });

        int calorie = (int) NumUtil.caculCalorie(target,
                stature, weight, male, 0);

        setTips(calorie);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        if (!hasEdit)
            return;

        SpUtil.setTargetSteps(target);
        if (HyApplication.mApp.getUserInfo() != null)
            HyApplication.mApp.getUserInfo().setStepTarget(target + "");

        if (hasLogin(false)) {
            updateUserInfo();
        } else {
            finish();
        }
    }

    @Override
    public void onClickView(View v) {

    }

    private void updateUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Reads the goal back from preferences, where onClickRight has just written it.
        map.put("stepTarget", SpUtil.getTargetSteps() + "");

        requestHttp(buildHttpService().updateUserInfo(HttpRequest.getBody(map)), new HttpCallback<NickNameBean>() {
            @Override
            public void onNext(NickNameBean o) {
                dismissLoadingDialog();
                // On success the goal is set on the in-memory user again and UserInfoUpdateEvent
                // is posted before the screen closes.
                HyApplication.mApp.getUserInfo().setStepTarget(map.get("stepTarget"));
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                finish();
            }
        });
        // The watch gets the new target right after the request is issued, only when the BLE
        // service exists and a watch is connected.
        if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
            HyApplication.mApp.getWatchBleComService().getControlHelper().setSportTarget();
        }
    }

    private void setTips(int calorie) {

        // The calorie number is found inside the formatted string; the span from it to the end is
        // colored, and only the number itself is enlarged 1.34×.
        String tip = getStr(R.string.cal_will_consume, calorie + "");
        int start = tip.indexOf(calorie + "");
        int end = start + (calorie + "").length();
        int length = tip.length();
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_558aff)),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_558aff)),
                end, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan(1.34f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvKcal.setText(spannableString);
    }

    /**
     * Starts the screen with no extras; everything it needs comes from the app's user or
     * preferences.
     */
    public static void startBy(BaseFunActivity activity) {
        Intent intent = new Intent(activity, StepTargetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

}
