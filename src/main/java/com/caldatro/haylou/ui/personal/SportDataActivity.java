/*
 * Lets the user set their height or one of three weights (current, start, target) with a seek bar.
 * The value is shown in cm or kg, or converted to feet or pounds when the stored unit setting is
 * not 1. initData reads the intent extras and unit, initText seeds the cm and kg fields from the
 * app's user, and initSeekBar maps seek bar progress onto those same fields. onClickRight then
 * writes the edited value to preferences and the in-memory user, and sends it to the server when
 * logged in.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NickNameBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivitySportDataBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.UnitChangeEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SportDataActivity extends BaseActivity<ActivitySportDataBinding, BaseVm> {

    public static final int TYPE_WEIGHT_CURRENT = 2;
    public static final int TYPE_WEIGHT_START = 3;
    public static final int TYPE_WEIGHT_TARGET = 4;
    private final int TYPE_HEIGHT = 1;
    /**
     * Chosen from the "type" extra; it decides which of cm or kg the seek bar edits and which
     * field onClickRight and updateUserInfo save.
     */
    int type = TYPE_HEIGHT;
    /**
     * cm and kg hold the value being edited, seeded in initText and replaced on every seek bar
     * change.
     */
    int cm;
    int kg;
    private boolean isFirstLogin;
    private int unit;
    /**
     * The seek bar covers 80–220 cm for height and 20–220 kg for weight; progress is the offset
     * from the minimum.
     */
    private final int minHeight = 80;
    private final int maxHeight = 220;
    private final int minWeight = 20;
    private final int maxWeight = 220;

    @Override
    protected ActivitySportDataBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sport_data, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        boolean checkLogin = getIntent().getBooleanExtra("checkLogin", true);
        setStatusBarColor(R.color.color_f7f7f7, false);
        // checkLogin defaults to true, so only a caller that passes false can open this screen
        // without a login.
        if (checkLogin && !hasLogin(true)) {
            finish();
            return;
        }
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin", false);

        // 1 = metric units
        unit = SpUtil.getInt("watch_metric_system", 1);
        // The two-argument startBy overload puts no "type" extra, so it opens the height screen.
        type = getIntent().getIntExtra("type", TYPE_HEIGHT);
        switch (type) {
            case TYPE_HEIGHT:
                setTitle(R.string.height);
                break;
            case TYPE_WEIGHT_START:
                setTitle(R.string.weight_start);
                break;
            case TYPE_WEIGHT_TARGET:
                setTitle(R.string.weight_target);
                break;
            case TYPE_WEIGHT_CURRENT:
                setTitle(R.string.weight_current);
                break;
        }
        mBinding.circularWeightView.setOrientation(1);

        initText();

        initSeekBar();
    }

    private void initText() {
        UserInfo user = HyApplication.mApp.getUserInfo();
        // A missing user or a stature that is not a number leaves cm at 0. For TYPE_HEIGHT, kg keeps its
        // default of 0 here and becomes 20 below.
        cm = user == null ? 0 : (int) NumUtil.string2Float(user.getStature());

        // With no user, switching on TYPE_HEIGHT skips every weight case, so user is never
        // dereferenced; type itself is unchanged, so a weight screen still shows kg, which falls
        // to 20 below.
        switch (user == null ? TYPE_HEIGHT : type) {
            case TYPE_WEIGHT_CURRENT:
                kg = (int) NumUtil.string2Float(user.getWeight());
                break;
            case TYPE_WEIGHT_START:
                kg = user.getInitWeight();
                break;
            case TYPE_WEIGHT_TARGET:
                kg = user.getTargetWeight();
                break;
        }
        // A zero reading becomes the range minimum, which keeps the seek bar progress set later at
        // zero or above.
        cm = cm == 0 ? minHeight : cm;
        kg = kg == 0 ? minWeight : kg;
        // The end labels and the current value are all shown in one unit system; only the display
        // is converted, while cm and kg stay metric.
        if (unit == 1) {
            if (type == TYPE_HEIGHT) {
                mBinding.tvMin.setText(minHeight + "cm");
                mBinding.tvMax.setText(maxHeight + "cm");
                mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, cm + "", "cm");
            } else {
                mBinding.tvMin.setText(minWeight + "kg");
                mBinding.tvMax.setText(maxWeight + "kg");
                mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, kg + "", "kg");
            }
        } else {
            if (type == TYPE_HEIGHT) {
                mBinding.tvMin.setText(NumUtil.cm2Ft(minHeight) + Utils.getString(R.string.feet));
                mBinding.tvMax.setText(NumUtil.cm2Ft(maxHeight) + Utils.getString(R.string.feet));
                mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, NumUtil.cm2Ft(cm) + "", Utils.getString(R.string.feet));
            } else {
                mBinding.tvMin.setText(NumUtil.kg2Pounds(minWeight) + Utils.getString(R.string.pounds));
                mBinding.tvMax.setText(NumUtil.kg2Pounds(maxWeight) + Utils.getString(R.string.pounds));
                mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, NumUtil.kg2Pounds(kg) + "", Utils.getString(R.string.pounds));
            }
        }
    }

    /**
     * Opens the screen for one value with the login check turned on.
     */
    public static void startBy(BaseFunActivity activity, int type) {
        startBy(activity, type, true);
    }

    public static void startBy(BaseFunActivity activity, int type, boolean checkLogin) {
        Intent intent = new Intent(activity, SportDataActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("checkLogin", checkLogin);
        activity.startActivity(intent);
    }

    /**
     * Puts no "type" or "checkLogin" extra, so this opens the height screen with the login check
     * on.
     */
    public static void startBy(BaseFunActivity activity, boolean isFirstLogin) {
        Intent intent = new Intent(activity, SportDataActivity.class);
        intent.putExtra("isFirstLogin", isFirstLogin);
        activity.startActivity(intent);
    }

    /**
     * Example: height 175 cm gives max 220 − 80 = 140 and progress 175 − 80 = 95; weight 70 kg
     * gives max 200 and progress 50.
     */
    private void initSeekBar() {
        // The returned user is not used here.
        HyApplication.mApp.getUserInfo();
        if(type != TYPE_HEIGHT){
            mBinding.seekBar.setMax(maxWeight - minWeight);
            mBinding.seekBar.setProgress(kg - minWeight);
        }else{
            mBinding.seekBar.setMax(maxHeight - minHeight);
            mBinding.seekBar.setProgress(cm - minHeight);
        }
        // The listener is registered after the initial setProgress, so the starting value does not
        // fire onProgressChanged and the header buttons are not set yet.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The cancel and submit icons are first set here, once the value changes;
                // onClickRight goes on only when isShowRight() is true.
                setHeadLeftIcon(R.mipmap.ic_cancel);
                setHeadRight("", R.mipmap.ic_submit);
                if(type!=TYPE_HEIGHT){
                    seekBar.setMax(maxWeight - minWeight);
                    // Converts progress back to kg; progress 50 gives 70 kg, shown as kg or
                    // converted with kg2Pounds.
                    kg = progress + minWeight;
                    if(unit == 1)
                        mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, kg + "", "kg");
                    else{
                        int weight = NumUtil.kg2Pounds(kg);
                        mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, weight + "", Utils.getString(R.string.pounds));
                    }
                }else {
                    seekBar.setMax(maxHeight  - minHeight);
                    cm = progress + minHeight;
                    if(unit == 1)
                        mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, cm + "", "cm");
                    else{
                        float feet = NumUtil.cm2Ft(cm);
                        mBinding.circularWeightView.setCicle(R.color.color_1FBAFF, feet + "", Utils.getString(R.string.feet));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClickView(View v) {

    }

    /**
     * The value is saved in preferences and in the in-memory user before any network call, so it
     * is kept locally even when the user is not logged in.
     */
    @Override
    protected void onClickRight() {
        super.onClickRight();
        if (!isShowRight())
            return;
        switch (type) {
            case TYPE_HEIGHT:
                SpUtil.setStature(cm);
                if(HyApplication.mApp.getUserInfo() != null)
                HyApplication.mApp.getUserInfo().setStature(cm + "");
                break;
            case TYPE_WEIGHT_CURRENT:
                SpUtil.setWeight(kg);
                if(HyApplication.mApp.getUserInfo() != null)
                HyApplication.mApp.getUserInfo().setWeight(kg + "");
                break;
            case TYPE_WEIGHT_START:
                SpUtil.setInitWeight(kg);
                if(HyApplication.mApp.getUserInfo() != null)
                HyApplication.mApp.getUserInfo().setInitWeight(kg);
                break;
            case TYPE_WEIGHT_TARGET:
                SpUtil.setTargetWeight(kg);
                if(HyApplication.mApp.getUserInfo() != null)
                HyApplication.mApp.getUserInfo().setTargetWeight(kg);
                break;
        }
        // UnitChangeEvent is posted after each save, whether or not the server update follows.
        EventBus.getDefault().post(new UnitChangeEvent());
        if (hasLogin(false)) {
            updateUserInfo();
        } else {
            finish();
        }
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    private void updateUserInfo() {
        // Local copies of the fields are used for the checks and the request body below.
        int cm = this.cm;
        int kg = this.kg;

        if (cm == 0) {
            showToast(R.string.tip_height);
            return;
        }
        if (kg == 0) {
            showToast(R.string.tip_weight);
            return;
        }

        // Writes only the value this screen edits to preferences.
        if (type == TYPE_HEIGHT) SpUtil.setStature(cm);
        if (type == TYPE_WEIGHT_CURRENT) SpUtil.setWeight(kg);
        // With no in-memory user the screen closes after the preference write, and nothing is
        // sent.
        if (HyApplication.mApp.getUserInfo() == null) {
            finish();
            return;
        }

        // The body carries one key, chosen by type, holding the edited value.
        Map<String, String> map = new HashMap<>();

        switch (type) {
            case TYPE_HEIGHT:
                map.put("stature", cm + "");
                break;
            case TYPE_WEIGHT_CURRENT:
                map.put("weight", kg + "");
                break;
            case TYPE_WEIGHT_START:
                map.put("initWeight", kg + "");
                break;
            case TYPE_WEIGHT_TARGET:
                map.put("targetWeight", kg + "");
                break;
        }

        showLoadingDialog();
        requestHttp(buildHttpService().updateUserInfo(HttpRequest.getBody(map)), new HttpCallback<NickNameBean>() {
            @Override
            public void onNext(NickNameBean o) {
                dismissLoadingDialog();
                // On success the in-memory user, already changed in onClickRight, is written to
                // the local database before the screen closes.
                DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(HyApplication.mApp.getUserInfo());
                showToast(R.string.update_succ);
                finish();
            }
        });

        // Runs right after the request is issued and does not wait for its reply.
        if (getControlHelper() != null)
            getControlHelper().updateUserInfo();
    }
}
