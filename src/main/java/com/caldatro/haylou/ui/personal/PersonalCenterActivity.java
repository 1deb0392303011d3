/*
 * Shows the personal center screen: the number of bound devices and added cards, sport figures
 * loaded over HTTP, and the user's profile (avatar, nickname, step goal, height and weight).
 * initData fills in the counts and sends two requests to the same sport-statistics endpoint. One
 * request carries only the time zone and feeds the total sport days. The other is limited to today
 * and feeds today's minutes and calories. onResume redraws the unit labels and profile values
 * every time the screen is shown, falling back to locally stored values when no user is logged in.
 * eventPost redraws the profile after a UserInfoUpdateEvent, and onClickView routes taps to other
 * screens.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityPersonalCenterBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.campaign.SportStatisticsPageActivity;
import com.caldatro.haylou.ui.main.home.CardManagementActivity;
import com.caldatro.haylou.ui.main.home.card.CardConfig;
import com.caldatro.haylou.ui.main.home.card.CardConfigImpl;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人中心模块
 */
@Deprecated
public class PersonalCenterActivity extends BaseActivity<ActivityPersonalCenterBinding, BaseVm> {
    int days = 0;
    float cals = 0;
    int todayDuration = 0;
    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    /**
     * Returning true asks the base class to register for EventBus; eventPost relies on that to
     * receive UserInfoUpdateEvent.
     */
    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected ActivityPersonalCenterBinding getmBinding() {
        // The field is assigned as well as returned, so the rest of the class can reach the views
        // through mBinding.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_personal_center, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.color_fefefe, false);
        setHeadRight("", R.drawable.device_btn_setting);
        //设置标题
        setTitle(R.string.me);

        // The count is every row in the bound-device table. Prefixing "" turns the int into text,
        // because setText(int) would treat the number as a string resource id.
        mBinding.tvDeviceNum.setText("" + DBManager.getInstance().getBoundedDeviceDao().loadAll().size());
        CardConfig cardConfig = new CardConfigImpl();
        // A fresh CardConfigImpl is created here and its added-card list is only counted.
        mBinding.tvCardNum.setText("" + cardConfig.getAddCards().size());

        // The two requests are independent and finish asynchronously; each one fills only its own
        // views.
        loadSportStatisticsData();
        loadTodaySport();
    }


    /**
     * 开启该页面
     *
     * @param mActivity
     */
    public static void startBy(BaseFunActivity mActivity) {
        Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * No date range is sent, only the time zone, and only totalDays from the reply is shown.
     */
    private void loadSportStatisticsData() {
        Map map = new HashMap<>();
        map.put("timeZone", DateUtils.getCurrentTimeZone());
        requestHttp(buildHttpService().getSportStatisticsData(HttpRequest.getBody(map)), new HttpCallback<SimpleBean>() {
            @Override
            public void onNext(SimpleBean simpleBean) {
                // A null reply or missing data leaves the sport-days view as it was.
                if (simpleBean == null || simpleBean.getData() == null) return;
                mBinding.tvSportDays.setText(simpleBean.getData().getTotalDays() + "");
            }
        });
    }

    private void loadTodaySport() {
        // The same date is used as both startDate and endDate, so the statistics cover only today.
        String date = DateUtils.getDateTimeZone(new Date());
        Map map = new HashMap<>();
        map.put("timeZone", DateUtils.getCurrentTimeZone());
        map.put("startDate", date);
        map.put("endDate", date);
        requestHttp(buildHttpService().getSportStatisticsData(HttpRequest.getBody(map)), new HttpCallback<SimpleBean>() {
            @Override
            public void onNext(SimpleBean simpleBean) {
                if (simpleBean == null || simpleBean.getData() == null) return;
                SimpleBean.Data data = simpleBean.getData();
                // totalDuration is divided by 60 and rounded to zero decimals; for example, 600
                // becomes 10.0, which is shown as 10.
                int minute = (int) NumUtil.getFloatByDcimal(data.getTotalDuration() / 60f, 0);
                mBinding.tvSportTime.setText(minute + "");

                // String.valueOf keeps the calorie number from being read as a resource id.
                mBinding.tvCalToday.setText(String.valueOf(data.getTotalKcal()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unit labels follow CommonUtil.isPublicMetric: metric shows cm and kg, otherwise the
        // feet and pounds strings.
        if (!CommonUtil.isPublicMetric()) {
            mBinding.tvCm.setText(R.string.feet);
            mBinding.tvKg.setText(R.string.pounds);
        } else {
            mBinding.tvCm.setText("cm");
            mBinding.tvKg.setText("kg");
        }
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // "watch_metric_system" defaults to 1; the settings screens store 1 for metric and 2 for
        // imperial.
        int unit = SpUtil.getInt("watch_metric_system", 1);
        boolean isPublicMetric = CommonUtil.isPublicMetric();
        //未登录
        if (userInfo == null) {
            // When logged out, the step goal, height and weight come from SpUtil. Height and
            // weight are converted with cm2Ft or kg2Pounds when not metric. The early return
            // leaves the avatar and nickname as the layout set them.
            mBinding.tvStepGoal.setText(SpUtil.getTargetSteps() + "");
            mBinding.tvHeight.setText(isPublicMetric ? SpUtil.getStature() + "" : NumUtil.cm2Ft(SpUtil.getStature()) + "");
            mBinding.tvWeight.setText(isPublicMetric ? SpUtil.getWeight() + "" : NumUtil.kg2Pounds(SpUtil.getWeight()) + "");
            return;
        }
        // An avatar value that starts with "http" is used as is; otherwise it is treated as a path
        // and appended to a fixed media base.
        if (userInfo.getAvatar() != null) {
            GlideHelper.loadCicleImage(mBinding.ivLoginPhoto, userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://media.example/" + (userInfo.getAvatar()));
        }
        mBinding.tvNickName.setText(userInfo.getNickName());
        mBinding.tvStepGoal.setText(userInfo.getStepTarget());
        // Here the conversion is chosen by unit == 2. Float.parseFloat throws on a null or
        // non-numeric stature, while the metric branch formats the raw string through
        // CommonUtil.str2Number.
        mBinding.tvHeight.setText(unit == 2 ? (NumUtil.cm2Ft(Float.parseFloat(userInfo.getStature())) + "") : CommonUtil.str2Number(userInfo.getStature()));
        mBinding.tvWeight.setText(unit == 2 ? (NumUtil.kg2Pounds(Float.parseFloat(userInfo.getWeight())) + "") : CommonUtil.str2Number(userInfo.getWeight()));
    }

    /**
     * Runs on the main thread because it touches views. Height and weight are written as the
     * stored strings, with no unit conversion, until the next onResume redraws them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(UserInfoUpdateEvent event) {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo == null) return;
        if (userInfo.getAvatar() != null) {
            GlideHelper.loadCicleImage(mBinding.ivLoginPhoto, userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://media.example/" + (userInfo.getAvatar()));
        }
        mBinding.tvNickName.setText(userInfo.getNickName());
        mBinding.tvStepGoal.setText(userInfo.getStepTarget());
        mBinding.tvHeight.setText(userInfo.getStature());
        mBinding.tvWeight.setText(userInfo.getWeight());
    }

    @Override
    protected void onClickRight() {
        // The right header button was given the settings icon in initData, and this opens the
        // settings screen.
        super.onClickRight();
        PersonalCenterSettingActivity.startBy(this);
    }


    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_device_num://设备
                // The device count opens MainActivity with 2 and closes this screen, so back does
                // not return here.
                MainActivity.startBy(this, 2);
                finish();
                break;
            case R.id.tv_card_num://卡片
                CardManagementActivity.startBy(this);
                break;
            case R.id.ivLoginPhoto:
                // hasLogin(true) gates the profile editor; when it returns false, nothing opens.
                if (hasLogin(true)){
                    PersonalDataSettingActivity.startBy(this);
                }
                break;
            // These three views all lead to the same sport statistics page.
            case R.id.ivSportData:
            case R.id.tv_sport_days:
            case R.id.ll_sport:
                SportStatisticsPageActivity.startBy(this);
                break;
            case R.id.ivBobyData:
            case R.id.ll_weight:
                BobyDataActivity.startBy(this);
                break;
            case R.id.ll_my_goal:
            case R.id.ivGoal:
                StepTargetActivity.startBy(this);
                break;
        }
    }


}
