/*
 * Static help page on which door cards are supported, with no view model of its own. initData sets
 * the title and status bar and builds a five-part tip text, and the back icon in the layout
 * finishes the screen.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityDoorCardRangeBinding;
import com.caldatro.haylou.utils.SpannableStringUtils;

public class DoorCardRangeActivity extends BaseActivity<ActivityDoorCardRangeBinding,BaseVm> {
    public static void startBy(BaseFunActivity activity){
        activity.startActivity(new Intent(activity,DoorCardRangeActivity.class));
    }
    @Override
    protected ActivityDoorCardRangeBinding getmBinding() {
        mBinding  = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_door_card_range,null,false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(getStr(R.string.door_card_range));
        setStatusBarColor(R.color.color_f6f6f6,true);
        marginStatus(true);
        // The tip is built from tip_content1 to tip_content5 in order, and the colour calls come
        // right after the second and fourth parts, so this builder sets those two parts in
        // color_FF885E.
        mBinding.tvTipContent.setText(SpannableStringUtils.getBuilder(getStr(R.string.tip_content1))
        .append(getStr(R.string.tip_content2))
        .setForegroundColor(getResources().getColor(R.color.color_FF885E))
        .append(getStr(R.string.tip_content3))
        .append(getStr(R.string.tip_content4))
        .setForegroundColor(getResources().getColor(R.color.color_FF885E))
        .append(getStr(R.string.tip_content5))
        .create());
    }

    @Override
    protected BaseVm getViewModel() {
        // Returning null means the screen runs without a view model; nothing in this class uses
        // mVm.
        return null;
    }

    @Override
    public void onClickView(View view) {
        if(view.getId() == R.id.llyt_normal){

        }else if(view.getId() == R.id.llyt_shaped){

        }else if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
