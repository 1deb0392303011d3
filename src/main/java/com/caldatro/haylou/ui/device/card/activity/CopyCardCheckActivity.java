/*
 * Door card copy screen: the check button, when a watch is connected, disables itself, shows a
 * waiting tip and asks CopyCardCheckVm to have the watch read the card. The result comes back as a
 * StartCheckEvent on the main thread, which re-enables the button and either reports a read error
 * or passes the data to startCopy. The range link opens DoorCardRangeActivity without any
 * connection check.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityStartCheckBinding;
import com.caldatro.haylou.ui.device.card.event.StartCheckEvent;
import com.caldatro.haylou.ui.device.card.vm.CopyCardCheckVm;
import com.caldatro.haylou.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Copying a door card: the watch reads the physical card, then the NFC host's commands write it.
 */
public class CopyCardCheckActivity extends BaseActivity<ActivityStartCheckBinding, CopyCardCheckVm> {

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, CopyCardCheckActivity.class));
    }

    @Override
    protected ActivityStartCheckBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_start_check, null, false);
        return mBinding;
    }

    @Override
    protected CopyCardCheckVm getViewModel() {
        return new CopyCardCheckVm(this);
    }

    @Override
    protected void initData() {
        bindWatchService();
        setTitle(getStr(R.string.copy_card));
    }

    /** The card's data, or "" when the watch could not read it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(StartCheckEvent event) {
        // Re-enabled on every result, so a failed read can be tried again.
        mBinding.btnCheck.setEnabled(true);
        // Also covers null data, which TextUtils.isEmpty treats as empty.
        if (TextUtils.isEmpty(event.data)) {
            mBinding.tvCheckTip.setText(getStr(R.string.nfc_read_data_error));
            ToastUtil.showShortToast(getStr(R.string.nfc_read_data_error));
        } else {
            // Copying starts only from non-empty card data.
            mVm.startCopy(event.data);
        }
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.btn_check) {
            if (!showNotConnectDevice()) {
                // Disabled until the StartCheckEvent arrives, so a second tap cannot start a
                // second read.
                mBinding.btnCheck.setEnabled(false);
                mBinding.tvCheckTip.setText(getStr(R.string.door_card_tip3));
                mVm.startCheck();
            }
        } else if (view.getId() == R.id.tv_door_card_range) {
            // Opens without the connection check the copy button makes.
            DoorCardRangeActivity.startBy(this);
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
