/*
 * Lets the user pick extra apps, beyond the built-in list, whose notifications are forwarded;
 * picks are held as package names in othersOpen. The caller passes in the current list and device
 * address. The server response decides which apps are offered, and that list is built on a worker
 * thread from installed apps, server include and exclude lists and the stored built-in items
 * before the adapter is refreshed. finish always returns othersOpen under "others" with RESULT_OK.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.AppInfo;
import com.caldatro.haylou.bean.MoreNotifyAppBean;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityMsgNotifySettingMoreBinding;
import com.caldatro.haylou.databinding.ItemMsgNotifyBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgNotifySettingMoreActivity extends BaseActivity<ActivityMsgNotifySettingMoreBinding, BaseVm> {

    /**
     * Package names the user has turned on; the adapter reads it and the checkbox clicks edit it.
     */
    List<String> othersOpen = new ArrayList<>();
    private String bindAddress;
    List<AppInfo> otherApps = new ArrayList<>();

    CommonAdapter adapter = new CommonAdapter<AppInfo, ItemMsgNotifyBinding>(this, otherApps, R.layout.item_msg_notify) {

        @Override
        public void contentConvert(ItemMsgNotifyBinding binding, AppInfo item, int i) {
            binding.ivIcon.setImageDrawable(item.getAppIcon());
            binding.tvName.setText(item.getAppName());
            // A row is checked when its package name is in othersOpen.
            binding.cb.setChecked(othersOpen.contains(item.getPackageName()));
            binding.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.cb.isChecked()) {
                        othersOpen.add(item.getPackageName());
                    } else {
                        othersOpen.remove(item.getPackageName());
                    }
                }
            });
        }
    };

    @Override
    protected ActivityMsgNotifySettingMoreBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_msg_notify_setting_more, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.more_notify);
        // A missing extra is replaced with an empty list, so the adapter's contains, add and
        // remove calls never act on null.
        othersOpen = getIntent().getStringArrayListExtra("others");
        bindAddress = getIntent().getStringExtra("bindAddress");
        if (othersOpen == null) {
            othersOpen = new ArrayList<>();
        }
        mBinding.list.addItemDecoration(new RecyclerViewDefaultDecoration());
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(adapter);
        getMoreApp();
    }

    private void getMoreApp() {
        showLoadingDialog();
        // The loading dialog is dismissed here and shown again by showOtherAppInfos while the list
        // is built.
        requestHttp(buildHttpService().getMoreNotifyApp(), new HttpCallback<MoreNotifyAppBean>() {
            @Override
            public void onNext(MoreNotifyAppBean data) {
                dismissLoadingDialog();
                showOtherAppInfos(data);
            }
        });
    }

    private void showOtherAppInfos(@Nullable MoreNotifyAppBean bean) {
        // A null body or data returns with no list built.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Built on the worker thread and copied into the adapter's list in onNext.
        final List<AppInfo> apps = new ArrayList<>();
        MoreNotifyAppBean.Data data = bean.getData();
        showLoadingDialog();
        RxHelper.runInThread(this, new RxHelper.ISimperRxListener<Integer>() {
            @Override
            public Integer call() {

                // the server's wildcard decides which installed apps are offered
                switch (data.getWildcard()) {
                    case 1:
                        apps.addAll(DeviceUtil.getInstalledApps(1));
                        break;
                    case 2:
                        apps.addAll(DeviceUtil.getInstalledApps(2));
                        break;
                    case 3:
                        apps.addAll(data.getAppListPlus());
                        // The loop runs backwards so that removing by index does not skip the next
                        // entry. Matching uses AppInfo equality on an object built from the
                        // package name alone.
                        for (int i = othersOpen.size() - 1; i >= 0; i--) {
                            String packageName = othersOpen.get(i);
                            if (!apps.contains(new AppInfo(packageName))) {
                                othersOpen.remove(i);
                            }
                        }
                        break;
                    case 4:
                        apps.addAll(DeviceUtil.getInstalledApps(0));
                        apps.removeAll(data.getAppList());
                        break;
                    case 5:
                        apps.addAll(DeviceUtil.getInstalledApps(1));
                        apps.removeAll(data.getAppList());
                        break;
                    case 6:
                        apps.addAll(DeviceUtil.getInstalledApps(2));
                        apps.removeAll(data.getAppList());
                        break;
                    default:
                        apps.addAll(DeviceUtil.getInstalledApps(0));
                        break;
                }

                // Plus-list apps not already offered are looked up on the device and added only if
                // that lookup returns one.
                for (int i = data.getAppListPlus().size() - 1; i >= 0; i--) {
                    AppInfo appInfo = data.getAppListPlus().get(i);
                    if (!apps.contains(appInfo)) {
                        AppInfo app = DeviceUtil.getAppInfoByPackageName(appInfo.getPackageName());
                        if (app != null)
                            apps.add(app);
                    }
                }

                // Apps on the exclude list are removed last, so they are dropped even if an
                // earlier step added them.
                for (int i = data.getAppListExclude().size() - 1; i >= 0; i--) {
                    AppInfo appInfo = data.getAppListExclude().get(i);
                    if (apps.contains(appInfo)) {
                        apps.remove(appInfo);
                    }
                }
                // Apps already covered by a built-in item for this device are removed. A match
                // means the item's package name contains the app's. Example: an item "x.y.z"
                // removes an app "x.y". The break stops the inner loop right after the removal, so
                // the list is not walked on after it has changed, and each item removes at most
                // one app.
                MsgNotifyEntity entity = DBManager.getInstance().getMsgNotifyEntityDao().load(bindAddress);
                if (entity != null && entity.getItems() != null) {
                    for (MsgNotifyAppItem item : entity.getItems()) {
                        for (AppInfo info : apps) {
                            if (item.getPackageName().contains(info.getPackageName())) {
                                apps.remove(info);
                                break;
                            }
                        }
                    }
                }
                return 1;
            }

            @Override
            public void onNext(Integer integer) {

                // The shared list is swapped only here, after the worker finishes, so the adapter
                // never sees a half-built list.
                otherApps.clear();
                otherApps.addAll(apps);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }

            @Override
            public void onError(final Throwable e) {
                // On failure, the dialog is closed and the previous list stays.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // othersOpen is always an ArrayList here, so the caller can read it back with
        // getStringArrayListExtra.
        intent.putExtra("others", (Serializable) othersOpen);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * The caller gets RESULT_OK with the edited list under its request code.
     */
    public static void startBy(BaseFunActivity activity, int requestCode, List<String> others, String bindAddress) {
        Intent intent = new Intent(activity, MsgNotifySettingMoreActivity.class);
        intent.putExtra("others", (Serializable) others);
        intent.putExtra("bindAddress", bindAddress);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickView(View view) {
        // No view clicks are handled on this screen.
        switch (view.getId()) {

        }
    }
}
