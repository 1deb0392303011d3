/*
 * Settings screen with a unit picker, a headset alert switch and links to account, feedback, help,
 * legal and about pages; logout is shown only when logged in. The switch is stored under
 * "sp_headset_alter" (0 for on, 1 for off). The unit is stored under "watch_metric_system" (1 for
 * metric, 2 for imperial), pushed to a connected watch and announced with UnitChangeEvent. Logout,
 * after confirmation, removes the bound device's sync-date key, closes every activity, opens
 * login, clears stored login and device data, posts UserInfoUpdateEvent and clears the app's user
 * info.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityPersonalCenterSettingBinding;
import com.caldatro.haylou.event.UnitChangeEvent;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.ui.setting.FeedBackActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 个人中心-设置
 */
@Deprecated
public class PersonalCenterSettingActivity extends BaseActivity<ActivityPersonalCenterSettingBinding,BaseVm> {

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected ActivityPersonalCenterSettingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_personal_center_setting, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        //设置标题
        setTitle(R.string.setting);
        //设置版本
        mBinding.tvVersion.setText("V1.0.7");
        // This label text is later passed to the picker as its current position, so it must equal
        // one of the picker's two strings.
        mBinding.tvUnit.setText(CommonUtil.isPublicMetric() ? R.string.metric_system :R.string.british_system);
        // INVISIBLE rather than GONE keeps the logout row's space in the layout.
        mBinding.tvLogout.setVisibility(hasLogin(false) ? View.VISIBLE : View.INVISIBLE);

        // The stored value is inverted: 0 means on, and the default 1 means off.
        boolean isEarOpen = SpUtil.getInt("sp_headset_alter",1) == 0;
        mBinding.cbAlter.setChecked(isEarOpen);

        // The listener is attached after the initial setChecked, so showing the saved state does
        // not write it back.
        mBinding.cbAlter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change, whether from a tap on the box or from the row toggle in
                // onClickView, is persisted here.
                SpUtil.put("sp_headset_alter", isChecked?0:1);
            }
        });

        bindWatchService();
    }

    public static void startBy(BaseFunActivity mActivity){
        Intent intent = new Intent(mActivity, PersonalCenterSettingActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * 设置度量单位
     */
    public void selectMetric(){
        // The list order is metric then imperial; the picker preselects by matching the current
        // label text.
        List<String> list = new ArrayList();
        list.add(getStr(R.string.metric_system));
        list.add(getStr(R.string.british_system));
        new PickerDialog.Builder()
                .setDatas(list)
                .setTitle(getStr(R.string.unit))
                .setCurPosition(mBinding.tvUnit.getText().toString())
                .setOnSubmitClickListener(new PickerDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmit(String data, int index) {
                        // The choice is decided by string equality with the metric label: a match
                        // stores 1, anything else stores 2. PersonalCenterActivity.onResume reads
                        // this key.
                        SpUtil.put("watch_metric_system", data.equals(getStr(R.string.metric_system)) ? 1 : 2);
                        mBinding.tvUnit.setText(data);
                        // The new format is sent to the device only when a control helper exists
                        // and the watch reports it is connected.
                        if(getControlHelper() != null && getIControl().isWatchConnected()){
                            getControlHelper().setDistanceFormat();
                        }
                        // The event is posted after the preference is saved, so subscribers read
                        // the new unit.
                        EventBus.getDefault().post(new UnitChangeEvent());
                    }
                })
                .build()
                .show(getSupportFragmentManager());
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.fl_headset_alert:
            case R.id.tv_headset_dialog:
                // Flipping the checkbox fires the change listener, which stores the new state.
                mBinding.cbAlter.setChecked(!mBinding.cbAlter.isChecked());
                break;
            case R.id.tv_bind_account://绑定账号
                if(!hasLogin(true)){
                    return;
                }

                break;
            case R.id.tv_account_and_safty://账号和安全
                AccountSafeActivity.startBy(this);
                break;
            case R.id.tv_unit_set://单位设置
                selectMetric();
                break;
            case R.id.tv_feedback://意见反馈
                FeedBackActivity.start(this);
                break;
            case R.id.tv_contact://联系我们
                ContactUsActivity.startBy(this);
                break;
            case R.id.tv_help://帮助
                WebViewActivity.startBy(this,getStr(R.string.setting_help), 3);
                break;
            case R.id.tv_protocol://用户协议
                WebViewActivity.startBy(this,getStr(R.string.protocol_user), 0);
                break;
            case R.id.tv_privacy://隐私保护
                WebViewActivity.startBy(this,getStr(R.string.privacy_policy), 1);
                break;
            case R.id.tv_about://关于我们
                WebViewActivity.startBy(this,getStr(R.string.about_us), 2);
                break;
            case R.id.tv_logout://退出登录
                ConfirmDialog.newInstance()
                        .setMessage(R.string.logout_tip)
                        .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                            @Override
                            public void onSubmit() {

                                // The per-device key is built from the bound device's address. It
                                // must be removed before clearBindDeviceInfo, while the address is
                                // still available.
                                if(getIControl() != null && getIControl().getBoundedDevice() != null){
                                    SpUtil.remove("watch_update_data_date" + getIControl().getBoundedDevice().getAddress());
                                }

                                // All activities are finished and login is started before the
                                // stored login and device data are cleared.
                                ActivityManager.getAppManager().finishAllActivity();
                                LoginActivity.startBy(PersonalCenterSettingActivity.this);

                                SpUtil.clearLoginInfo();
                                SpUtil.clearBindDeviceInfo();
                                EventBus.getDefault().post(new UserInfoUpdateEvent());
                                // The app-wide user info is cleared last, after the update event
                                // has been posted.
                                HyApplication.mApp.setUserInfo(null);
                            }
                        }).show(getSupportFragmentManager());
        }
    }
}
