/*
 * Shows one online watch face, passed in the Intent extra "plate", and sends it to the watch
 * through OnlineWatchPlateVm. WatchPlateUpdateEvent posts from the event bus drive the sync
 * button, the status text and the header. While mState is 4, progress is shown, the back key and
 * the header left button are blocked, and a disconnect closes the screen. initData binds the watch
 * service and queries the MTU, and onDestroy releases the VM and unbinds.
 */
package com.caldatro.haylou.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.bean.WatchPlateBean;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityOnlieWatchPlateBinding;
import com.caldatro.haylou.event.WatchPlateUpdateEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.device.vm.OnlineWatchPlateVm;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineWatchPlateActivity extends BaseActivity<ActivityOnlieWatchPlateBinding, OnlineWatchPlateVm> {
    private WatchPlateBean.WatchPlateEntity mPlateEntity;
    /**
     * Last state received in eventPost; dispatchKeyEvent and onChange read it to tell whether a
     * transfer is running.
     */
    private int mState;

    @Override
    protected ActivityOnlieWatchPlateBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_onlie_watch_plate, null, false);
        return mBinding;
    }

    @Override
    protected OnlineWatchPlateVm getViewModel() {
        return new OnlineWatchPlateVm(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.online_watch_plate_title);
        mBinding.tvSyncPlate.setCurrentText(getStr(R.string.online_sync_plate));
        mBinding.tvSyncPlate.setShowBorder(false);
        mBinding.tvSyncPlate.setState(0);
        mBinding.setWatchPlateVm(mVm);

        showPlateInfo();

        bindWatchService();
        mVm.getMtuSize();
    }

    private void showPlateInfo(){
        mPlateEntity = getIntent().getParcelableExtra("plate");
        // Without the extra nothing is shown, and mPlateEntity stays null for later sync clicks.
        if (mPlateEntity == null) {
            return;
        }

        int imgDef = CommonUtil.getDefaultPlateBg();
        GlideHelper.loadImage(mBinding.ivWatchPlate, mPlateEntity.getPlateImg2(), imgDef);
        mBinding.tvPlateName.setText(mPlateEntity.getPlateName());
        // Integer division rounds down: 123456 bytes shows as "120KB".
        String sizeStr = String.format(Locale.getDefault(), "%dKB", mPlateEntity.getFileSize() / 1024L);
        mBinding.tvPlateSize.setText(sizeStr);
    }

    @Override
    public void onClickView(View v) {
        // Sync is refused while the connection state is below CONNECTED_IDLE. With no control
        // object, sync proceeds.
        if (getIControl() != null && getIControl().getBleConnState() < WatchConstant.WatchBleState.CONNECTED_IDLE) {
            ToastUtil.showToast(getIControl().isWatchConnected() ? R.string.reading_data : R.string.ble_disconntect);
            return;
        }
        mVm.startSyncPlate(mPlateEntity);
    }

    public static void startBy(Activity activity, WatchPlateBean.WatchPlateEntity entity) {
        Intent intent = new Intent(activity, OnlineWatchPlateActivity.class);
        intent.putExtra("plate", entity);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(WatchPlateUpdateEvent updateEvent){
        if (updateEvent == null) {
            return;
        }

        // Stored before the branches so the key and disconnect handlers see the newest state.
        mState = updateEvent.mState;
        mBinding.setUpdateState(mState);
        // States 1 to 3 share button state 2; states outside 1–7 only restore the header.
        if (mState > 0 && mState <= 3) {
            mBinding.tvSyncPlate.setState(2);
        } else if (mState == 4) {
            // Hidden for the whole transfer so the only way out is blocked along with the back
            // key.
            hiddenHeaderLeft();
            mBinding.tvConnState.setText(getStr(R.string.online_state_updating));
            mBinding.tvSyncPlate.setProgress(updateEvent.updateProgress);
            mBinding.tvSyncPlate.setState(1);
        } else if (mState == 5) {
            showHeaderLeft();
            mBinding.tvConnState.setText(getStr(R.string.online_state_update_success));
            mBinding.tvSyncPlate.setProgress(100.0F);
            mBinding.tvSyncPlate.setBackgroundColor(getResources().getColor(R.color.color_dee9ff));
            mBinding.tvSyncPlate.setState(3);
        } else if (mState == 6) {
            showHeaderLeft();
            mBinding.tvConnState.setText(getStr(R.string.online_state_update_error));
            mBinding.tvSyncPlate.setProgress(0.0F);
            // Progress and button return to their idle values, as set in initData.
            mBinding.tvSyncPlate.setState(0);
        } else if (mState == 7) {
            showHeaderLeft();
            mBinding.tvConnState.setText(getStr(R.string.online_watch_plate_exist));
            mBinding.tvSyncPlate.setBackgroundColor(getResources().getColor(R.color.color_dee9ff));
            mBinding.tvSyncPlate.setState(3);
        } else {
            showHeaderLeft();
        }

        LogUtil.d("OnlineWatchPlateActivity", "updateEvent state:" + updateEvent.mState + ", progress:" + updateEvent.updateProgress);
    }


    @Override
    public void onChange(int code, String data) {
        super.onChange(code, data);
        // DISCONNECTED arriving mid-transfer aborts the screen with an error toast. In other
        // states it is ignored.
        if (code == WatchConstant.WatchBleState.DISCONNECTED) {
            if (mState == 4) {
                ToastUtil.showToast(getStr(R.string.online_watch_update_error));
                finish();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 禁用返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only during state 4 is back consumed; in every other state it reaches the normal
            // handling.
            if (mState == 4) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VM resources are released before the watch service binding made in initData is dropped.
        mVm.release();
        unbindWatchService();
    }
}
