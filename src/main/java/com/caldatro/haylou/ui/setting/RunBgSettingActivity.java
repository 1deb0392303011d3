/*
 * Shows phone-specific guidance for letting the app keep running in the background, plus a button
 * that calls IntentWrapper.toAutoStartActivity. initData picks a title and content pair by
 * matching Build.BRAND, lowercased, against known brands, with a generic pair for any other brand.
 * When started with SHOW_SKIP true, the back arrow is hidden and a skip icon on the right closes
 * the screen instead.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.daemonlib.LogUtil;
import com.caldatro.daemonlib.service.IntentWrapper;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityBgRunSettingNewBinding;

import java.util.Locale;

/**
 * 后台运行权限设置页面
 */
public class RunBgSettingActivity extends BaseActivity<ActivityBgRunSettingNewBinding, BaseVm> {
    /**
     * Intent extra key read in initData; when absent it reads as false, which is what the
     * one-argument startBy produces.
     */
    public final static String SHOW_SKIP="showSkip";

    private boolean isShowSkip;
    @Override
    protected ActivityBgRunSettingNewBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_bg_run_setting_new,null,false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isShowSkip = intent.getBooleanExtra(SHOW_SKIP,false);
        if (isShowSkip){
            hiddenHeaderLeft();
            // Empty text with an icon, so the right header shows only the skip image; tapping it
            // reaches onClickRight.
            setHeadRight("",R.mipmap.icon_skip_slice);
        }
        setTitle(R.string.bg_set_permission);
        String phoneBrand = Build.BRAND;
        // The label shows the brand as the system reports it, without changing case.
        mBinding.tvPhoneModel.setText(getStr(R.string.phone_model) + phoneBrand);
        LogUtil.d("wl","----手机型号---"+phoneBrand.toLowerCase());
        // Locale.ROOT keeps lowercasing independent of the user's language, so "HUAWEI" and
        // "Honor" both reach the shared Huawei texts and "Redmi" shares Xiaomi's.
        switch (phoneBrand.toLowerCase(Locale.ROOT)){
            // Google devices get their own title but reuse the generic content text.
            case "google":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_google_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_other_content));
                break;
            case "huawei":
            case "honor":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_hw_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_hw_content));
                break;
            case "xiaomi":
            case "redmi":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_xm_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_xm_content));
                break;
            case "oppo":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_op_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_op_content));
                break;
            case "vivo":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_vo_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_vo_content));
                break;
            case "meizu":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_mz_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_mz_content));
                break;
            case "samsung":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_sx_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_sx_content));
                break;
            case "oneplus":
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_one_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_one_content));
                break;
            // Any unlisted brand falls back to the generic title and content.
            default:
                mBinding.tvPhoneModelTitle.setText(getStr(R.string.phone_model_other_title));
                mBinding.tvPhoneModelContent.setText(getStr(R.string.phone_model_other_content));
                break;
        }

    }

    public static void startBy(BaseActivity activity){
        activity.startActivity(new Intent(activity, RunBgSettingActivity.class));
    }

    public static void startBy(BaseActivity activity, Boolean isShow){
        Intent intent = new Intent(activity, RunBgSettingActivity.class);
        intent.putExtra(SHOW_SKIP,isShow);
        activity.startActivity(intent);
    }

    @Override
    public void onClickView(View v) {
        // Only btn_setting is handled; other clicks do nothing.
        switch (v.getId()){
            case R.id.btn_setting:
                IntentWrapper.toAutoStartActivity(this);
                break;
        }
    }

    @Override
    protected void onClickRight() {
        // Calls super first so the base header handling still runs, then closes the screen; this
        // is the skip action when SHOW_SKIP was set.
        super.onClickRight();
        finish();
    }
}
