/*
 * Shows the version-3 "My" page: a MineViewModel_V3 bound into the layout, the user's nickname and
 * round avatar, a headset-alert switch and links to settings screens. Nickname and avatar are
 * refreshed both from the app's user-info LiveData and from UserInfoUpdateEvent on the event bus.
 * The switch state is kept in SharedPreferences through SpUtil, and each click id opens one
 * screen.
 */
package com.caldatro.haylou.ui.main.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.FragmentMineV3Binding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.ui.main.BaseHomeFragment;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3;
import com.caldatro.haylou.ui.personal.AccountSafeActivity;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity_V3;
import com.caldatro.haylou.ui.personal.PersonalDataSettingActivity;
import com.caldatro.haylou.ui.setting.FeedBackTypeActivity;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment_V3 extends BaseHomeFragment<FragmentMineV3Binding,MineViewModel_V3> {

    @Override
    protected FragmentMineV3Binding getDataBinding() {
        // mBinding is assigned directly and given this fragment as lifecycle owner so LiveData
        // bound in the layout updates the views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_mine_v3, null, false);
        mBinding.setLifecycleOwner(this);
        return mBinding;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.main_my);
        setContentBackground(R.color.color_f7f7f7);
        mBinding.setMineVm(mVm);
        mVm.showDistanceUnit();
        showEarSwitcher();

        // Observing with the view's lifecycle owner drops the observer when the view is destroyed;
        // an avatar starting with "http" is used as is, any other value is prefixed with a fixed
        // base URL, and an empty avatar leaves the current image.
        HyApplication.getInstance().getUserInfoLiveData().observe(getViewLifecycleOwner(), userInfo -> {
            mVm.showUserNickName();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                GlideHelper.loadCicleImage(mBinding.ivHeadIcon,
                        userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://avatars.example/" + userInfo.getAvatar());
            }
        });
    }


    /**
     * Runs on the main thread even when posted from an IO thread, and returns early if there is no
     * user info or the host activity is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(UserInfoUpdateEvent event) {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if(userInfo == null || mActivtiy == null || mActivtiy.isDestroyed()) return;
        mVm.showUserNickName();
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideHelper.loadCicleImage(mBinding.ivHeadIcon, userInfo.getAvatar().startsWith("http") ? userInfo.getAvatar() : "http://avatars.example/" + userInfo.getAvatar());
        }
    }

    private void showEarSwitcher() {
        // The stored value 0 means on and anything else off; the default of 1 makes the switch off
        // when nothing is stored.
        boolean on = SpUtil.getInt("sp_headset_alter",1) == 0 ;
        mVm.showEarSwitcherState(on);
        // Each toggle writes the same mapping back: 0 when checked, 1 when unchecked.
        mBinding.cbEarSwitcher.setOnCheckedChangeListener((v, checked) -> {
            SpUtil.put("sp_headset_alter",checked ? 0 : 1);
        });
    }

    @Override
    public MineViewModel_V3 getViewModel() {
        // Each call builds a new view-model bound to the host activity, so the host must be a
        // BaseActivity.
        return new MineViewModel_V3((BaseActivity) getActivity());
    }

    @Override
    public void onClickView(View view) {
        // Most routes cast the host to BaseFunActivity; help and sport tips both open
        // WebViewActivity and differ by title and the int passed.
        switch (view.getId()) {
            case R.id.cl_userInfo:
                PersonalDataSettingActivity.startBy((BaseFunActivity) getActivity());
                break;
            case R.id.ll_account_safe:
                AccountSafeActivity.startBy((BaseFunActivity) getActivity());
                break;
            case R.id.ll_help:
                WebViewActivity.startBy((BaseFunActivity) getActivity(),Utils.getString(R.string.setting_help), 3);
                break;
            case R.id.ll_sport_tip:
                WebViewActivity.startBy((BaseFunActivity) getActivity(),getStr(R.string.mine_sport_tip),4);
                break;
            case R.id.ll_app_run_tip:
                RunBgSettingActivity.startBy((BaseActivity) getActivity());
                break;
            case R.id.ll_feedback:
                FeedBackTypeActivity.start(getActivity());
                break;
            case R.id.ll_setting:
                PersonalCenterSettingActivity_V3.startBy((BaseFunActivity) getActivity());
                break;
        }
    }


    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

}
