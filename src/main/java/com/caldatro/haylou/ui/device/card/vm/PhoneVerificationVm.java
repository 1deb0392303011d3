/*
 * Drives phone verification for a traffic card. A local image captcha gates the SMS request, and a
 * 60 second countdown blocks repeated sends. The server then checks the entered 4 character SMS
 * code. On success it either opens the card order screen or returns the phone number to the
 * calling screen, depending on the type extra.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityPhoneVerificationBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.CodeUtils;
import com.caldatro.haylou.utils.ToastUtil;

import rx.functions.Action1;

public class PhoneVerificationVm extends BaseVm<PhoneVerificationActivity> {
    private ActivityPhoneVerificationBinding binding;
    private CardRepository mCardRepository;

    private String title;
    private TrafficCard.Card card;
    private int type;

    /**
     * Seconds left in the resend countdown; 60 means no countdown is running and a new SMS may be
     * sent.
     */
    private int times = 60;

    public PhoneVerificationVm(PhoneVerificationActivity context) {
        super(context);
        this.binding = context.mBinding;
        this.mCardRepository = new CardRepository();
        // card and type come from the starting intent. type defaults to 0, which selects the
        // return-result path in verifyMobilePhone.
        this.card = (TrafficCard.Card)context.getIntent().getSerializableExtra("card");
        this.type = context.getIntent().getIntExtra("type",0);
        if (card!=null&&!TextUtils.isEmpty(card.cityName)) {
            this.title = card.cityName;
        }else {
            this.title = context.getStr(R.string.traffic_card);
        }
    }

    public void loadData(){
        mActivity.setTitle(title);
        binding.ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
    }

    public void refreshImgCode(){
        binding.ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
    }
    
    public void getSMSCode(){
        String phone = binding.edPhone.getText().toString().trim();
        if (CodeUtils.isMobileNO(phone)) {
            String code = binding.edCode1.getText().toString().trim();
            // The typed image code is compared with the one CodeUtils last generated, ignoring
            // case, so "aB3d" matches "AB3D". Calling refreshImgCode changes the expected code.
            if (!CodeUtils.getInstance().getCode().toLowerCase().equals(code.toLowerCase())) {//验证码无效
                Toast.makeText(mActivity, mActivity.getStr(R.string.pls_input_correct_img_code), Toast.LENGTH_SHORT).show();
                return;
            }
            // A tap while the countdown runs passes the checks above but sends nothing.
            if (times == 60) {
                // The SMS request's result is not used, and the countdown starts whether or not it
                // succeeds. The user id is sent as text, or as an empty string when there is no
                // user info.
                mCardRepository.sendSMSCode(mActivity, HyApplication.mApp.getUserInfo() != null ? HyApplication.mApp.getUserInfo().getUserId() + "" : "", phone, new HttpCallback() {
                    @Override
                    public void onNext(BaseResult result) {
                    }
                });
                RxHelper.interval(0, 1000, 60, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Each tick takes one off times and shows it, so the first tick shows
                        // "59s". At 0 the label is reset and times goes back to 60, which allows
                        // sending again.
                        PhoneVerificationVm.this.times--;
                        binding.tvGetCode.setText(times + "s");
                        if (times == 0) {
                            binding.tvGetCode.setText(mActivity.getStr(R.string.get_code));
                            times = 60;
                        }
                    }
                });
            }
        } else {
            Toast.makeText(mActivity, mActivity.getStr(R.string.pls_input_correct_phone), Toast.LENGTH_SHORT).show();
        }
    }

    public void verifyMobilePhone(){
        final String phone = binding.edPhone.getText().toString().trim();
        String smsCode = binding.edCode2.getText().toString().trim();
        // Only a non-empty code of exactly 4 characters is sent to the server; anything else just
        // shows a prompt.
        if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 4) {
            mCardRepository.verifySMSCode(mActivity, phone, card.appCode, smsCode, new HttpCallback() {
                @Override
                public void onNext(BaseResult result) {
                    if (result.isSuccess()) {
                        // Type 1 continues to the order screen with the card. Any other type puts
                        // the phone in the "phone" extra, sets result code 0 and closes this
                        // screen.
                        if (type == 1){
                            TrafficCardOrderActivity.startBy(mActivity,card);
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("phone", phone);
                            mActivity.setResult(0, intent);
                            mActivity.finish();
                        }
                    } else {
                        Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailed(BaseResult baseResult) {
                    super.onFailed(baseResult);
                    ToastUtil.showShortToast(baseResult.getMsg());
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            Toast.makeText(mActivity, mActivity.getStr(R.string.pls_input_correct_sms_code), Toast.LENGTH_SHORT).show();
        }
    }
}
