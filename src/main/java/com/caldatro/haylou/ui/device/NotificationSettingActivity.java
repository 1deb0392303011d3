/*
 * Lists installed apps, each with its own notification switch, under a master switch.
 * NotificationSettingVm loads the list asynchronously, and this activity is the LiveData observer,
 * so onChanged fills the list the adapter shares. Turning the master switch flips every app.
 * Turning any app on forces the master on, with isSwitchMaster guarding against that being read as
 * a bulk toggle. Back saves the states through the VM, but only once data has arrived, and then
 * returns RESULT_OK. initData also starts a delayed check of the notification listener and asks
 * for SMS and contacts permissions.
 */
package com.caldatro.haylou.ui.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.bean.AppInfo;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityNotificationSettingBinding;
import com.caldatro.haylou.ui.device.vm.NotificationSettingVm;
import com.caldatro.haylou.utils.MsgNotifyUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.view.CommItemView;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知
 */
public class NotificationSettingActivity extends BaseVmActivity<ActivityNotificationSettingBinding, NotificationSettingVm>
        implements Observer<List<AppInfo>>, CommItemView.OnSwitchListener {

    /**
     * Built over mAppInfoList itself, so changes to that list or its items show after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<AppInfo, BaseViewHolder> mAdapter;
    private ArrayList<AppInfo> mAppInfoList;
    /**
     * Cleared around the item listener's setSwitchOn(true) on the master, so if that call reaches
     * onSwitched, the loop that sets every app is skipped.
     */
    private boolean isSwitchMaster = true;

    /**
     * Set only in onChanged, so backing out before the list arrives never saves the empty list.
     */
    private boolean hasGetData;

    public static void startBy(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NotificationSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_notification_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.msg_notify);

        initTips();
        initRecyclerView();

        showLoadingDialog();
        // Content stays hidden behind the loading dialog until onChanged reveals it.
        mBinding.layoutContainer.setVisibility(View.GONE);
        mViewModel.getInstalledAppList();

        mBinding.itemMasterSwitch.setOnSwitchListener(this);
        checkPermission();
    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getMasterSwitchStateLiveData().observe(this, masterSwitchState -> {
            mBinding.itemMasterSwitch.setSwitchOn(masterSwitchState);
        });

        mViewModel.getAppListLiveData().observe(this, this);
    }

    @Override
    protected void onClickLeft() {
        onBackPressed();
    }

    /**
     * 主开关状态改变
     */
    @Override
    public void onSwitched(View view, boolean isChecked) {
        if (!isSwitchMaster) {
            return;
        }

        // AppInfo objects are changed in place; both on and off reach every app, unlike an item
        // switch, which can only force the master on.
        for (AppInfo appInfo : mAppInfoList) {
            appInfo.switchOn = isChecked;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initTips() {
        // When clickText is not found, start and end stay 0 and the early return leaves tvTips
        // with its layout text. Example: clickText of length 4 found at index 10 spans 10 to 14.
        int start = 0, end = 0;
        String clickText = getStr(R.string.msg_notify_permission);
        String tips = getStr(R.string.msg_notify_tips, clickText);

        if (tips.contains(clickText)) {
            start = tips.indexOf(clickText);
            end = start + clickText.length();
        }

        if (start == end) {
            return;
        }

        SpannableString sp = new SpannableString(tips);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(R.color.color_1FBAFF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                gotoNotificationAccessSetting();
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would never get the tap.
        mBinding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTips.setText(sp);
        // Returning true consumes long presses on the tip text.
        mBinding.tvTips.setOnLongClickListener(view -> true);
    }

    private void initRecyclerView() {
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAppInfoList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_notification_setting, mAppInfoList){
            @Override
            protected void convert(BaseViewHolder helper, AppInfo item) {
                CommItemView itemView = helper.getView(R.id.item_app);
                itemView.setTitle(item.getAppName());
                itemView.setLeftIcon(item.getAppIcon());
                itemView.setSwitchOn(item.switchOn);
                itemView.setOnSwitchListener((view, isSwitch) -> {
                    // The position is read when the switch changes, not when the row is bound,
                    // because holders are reused for other rows.
                    mAppInfoList.get(helper.getAdapterPosition()).switchOn = isSwitch;
                    if (isSwitch) {
                        isSwitchMaster = false;
                        mBinding.itemMasterSwitch.setSwitchOn(true);
                        isSwitchMaster = true;
                    }
                });
            }
        };

        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClickView(View view) {
    }

    private void checkPermission() {
        // Runs after a 100 ms delay; only when notify permission is held, the watch service is
        // bound and listener access is on is the collector started. Any exception is printed and
        // dropped.
        RxHelper.timer(100L, l -> {
            try {
                if (checkNotifyPermission() && watchBleComService != null) {
                    if (isNotificationListenersEnabled()) { // 拥有消息监听权限
                        MsgNotifyUtil.ensureCollectorRunning();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //申请读取短信权限
        String[] permissions = new String[]{
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECEIVE_SMS
        };

        // Listener bodies are empty, so granting or denying changes nothing on this screen.
        requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onGranted(List<String> grantedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    @Override
    public void onChanged(List<AppInfo> appInfoList) {
        // clear and addAll keep the same list instance that the adapter and onSwitched use.
        mAppInfoList.clear();
        mAppInfoList.addAll(appInfoList);
        mAdapter.notifyDataSetChanged();
        dismissLoadingDialog();
        mBinding.layoutContainer.setVisibility(View.VISIBLE);
        hasGetData = true;
    }

    @Override
    public void onBackPressed() {
        if (hasGetData) {
            mViewModel.saveNotificationState(mAppInfoList);
        }

        // RESULT_OK is returned whether or not anything was saved.
        setResult(RESULT_OK);
        finish();
    }
}
