/*
 * Intro screen for adding a door card, opened in one of two modes given by the int extra "type".
 * Its next button forks on that mode: copy mode opens the card check screen, and any other mode
 * asks DoorCardsVm to open a door card. A separate link opens the supported card range page.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityDoorCardBinding;
import com.caldatro.haylou.ui.device.card.vm.DoorCardsVm;

public class DoorCardActivity extends BaseActivity<ActivityDoorCardBinding, DoorCardsVm> {

    /**
     * Mode values stored in the "type" extra; an intent without the extra is read as COPY_CARD.
     */
    public static final int COPY_CARD = 0;
    public static final int BLANK_CARD = 1;
    public static void startBy(BaseFunActivity activity,int type){
        Intent intent = new Intent(activity,DoorCardActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Override
    protected ActivityDoorCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_door_card, null, false);
        return mBinding;
    }
    @Override
    protected void initData() {
        // The title is copy_card in both modes.
        setTitle(getStr(R.string.copy_card));
        setStatusBarColor(R.color.color_f6f6f6,true);
        marginStatus(true);
        mVm.isShowTip();
    }

    @Override
    protected DoorCardsVm getViewModel() {
        return new DoorCardsVm(this);
    }

    @Override
    public void onClickView(View view) {
        if(view.getId() == R.id.btn_next){
            // Any type other than COPY_CARD (0) takes the openDoorCard path, BLANK_CARD (1) as
            // well as any other number.
            if(getIntent().getIntExtra("type",COPY_CARD) == COPY_CARD){
                CopyCardCheckActivity.startBy(this);
            }else {
                mVm.openDoorCard();
            }
        }else if(view.getId() == R.id.tv_door_card_range){
            DoorCardRangeActivity.startBy(this);
        }else if(view.getId() == R.id.iv_back){
            finish();
        }
    }

}
