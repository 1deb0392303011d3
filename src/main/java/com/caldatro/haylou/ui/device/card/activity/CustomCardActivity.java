/*
 * Lets the user name a door card by typing or by tapping one of four preset labels, and passes the
 * name to CustomCardVm.modifyRemark. A TextWatcher on the name field keeps isClick and the
 * complete button's background in step with whether the field is empty. The complete button checks
 * isClick before saving, while back and the title-bar left button save the current text without
 * that check.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityCustomCardBinding;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.vm.CustomCardVm;
import com.caldatro.haylou.utils.ToastUtil;

public class CustomCardActivity extends BaseActivity<ActivityCustomCardBinding, CustomCardVm> {
    /**
     * True only while the name field holds at least one character; it starts false, so the
     * complete button shows a toast until something is entered.
     */
    private boolean isClick;
    /**
     * Callers pass the card as a Serializable extra under the key "doorCard".
     */
    public static void startBy(BaseFunActivity activity, DoorCard.Card doorCard){
        Intent intent = new Intent(activity,CustomCardActivity.class);
        intent.putExtra("doorCard",doorCard);
        activity.startActivity(intent);
    }
    @Override
    protected ActivityCustomCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_card, null, false);
        return mBinding;
    }
    @Override
    protected void initData() {
        setTitle(getStr(R.string.custom_card));
        mBinding.edCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = mBinding.edCardName.getText().toString();
                if(name.length() > 0){
                    isClick = true;
                    mBinding.btnComplete.setBackgroundResource(R.drawable.btn_bg_click);
                }else {
                    isClick = false;
                    mBinding.btnComplete.setBackgroundResource(R.drawable.btn_bg_not_click);
                }

            }
        });
    }

    @Override
    protected CustomCardVm getViewModel() {
        return new CustomCardVm(this);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.btn_complete:
                if(isClick) mVm.modifyRemark(mBinding.edCardName.getText().toString());
                else ToastUtil.showShortToast(getStr(R.string.input_remark_name));
                break;
            // Each preset replaces the whole field; setText goes through the TextWatcher, so
            // isClick turns true without any typing.
            case R.id.tv_unit_card:
                mBinding.edCardName.setText(getStr(R.string.unit_card));
                break;
            case R.id.tv_company_card:
                mBinding.edCardName.setText(getStr(R.string.company_card));
                break;
            case R.id.tv_home_card:
                mBinding.edCardName.setText(getStr(R.string.home_card));
                break;
            case R.id.tv_community_card:
                mBinding.edCardName.setText(getStr(R.string.community_card));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mVm.modifyRemark(mBinding.edCardName.getText().toString());
    }

    @Override
    protected void onClickLeft() {
        // Same as back: whatever is in the field is handed over, even when isClick is false.
        mVm.modifyRemark(mBinding.edCardName.getText().toString());
    }
}
