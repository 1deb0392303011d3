/*
 * Shows the about screen: a fixed version label, the app logo drawn with rounded corners, and
 * three rows that each open WebViewActivity with a localized title and a numeric page type.
 * getmBinding inflates the layout, initData fills it, and onClickView routes the row taps; there
 * is no view model.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityAboutUsBinding;
import com.caldatro.haylou.ui.main.WebViewActivity;

/**
 * @description: 关于我们
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, BaseVm> {

    @Override
    protected ActivityAboutUsBinding getmBinding() {
        mBinding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about_us, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.about_us);
        mBinding.tvAppVer.setText("V1.0.7");
        //用圆角图片填充
        GlideHelper.loadRoundImage(mBinding.ivAppLogo,R.mipmap.logo_haylou,20.0F);
    }

    @Override
    public void onClickView(View v) {
        // Each row passes its title string plus a number to WebViewActivity; this screen uses 0
        // for the user agreement, 1 for the privacy policy and 4 for the sport tip.
        switch (v.getId()){
            case R.id.ll_user_agreement:
                WebViewActivity.startBy(this, getStr(R.string.protocol_user), 0);
                break;
            case R.id.ll_privacy_agreement:
                WebViewActivity.startBy(this, getStr(R.string.privacy_policy), 1);
                break;
            case R.id.ll_sport_tip:
                WebViewActivity.startBy(this, getStr(R.string.mine_sport_tip), 4);
                break;
        }
    }

    /**
     * Opens this screen with a plain intent; it needs no extras and returns no result.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
