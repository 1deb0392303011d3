/*
 * Contact screen showing a fixed QR image and a tips text, both set once in initData; it reacts to
 * no clicks.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityContactUsBinding;

/**
 * @description: 联系我们
 */
public class ContactUsActivity extends BaseActivity<ActivityContactUsBinding, BaseVm> {

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
    }

    @Override
    protected ActivityContactUsBinding getmBinding() {
        mBinding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_contact_us, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.contact_us);
        // Both the image and the tip text are always the same resources; nothing here chooses
        // between alternatives.
        mBinding.img.setImageResource(R.drawable.qrcode_fb);
        mBinding.tvTips.setText(R.string.contact_us_tips_not_zh);
    }

    /**
     * Left empty, so any click routed to this handler does nothing.
     */
    @Override
    public void onClickView(View v) {

    }
}
