/*
 * Message-notification settings for the bound watch, kept in one MsgNotifyEntity keyed by device
 * address. initData loads the entity or builds a fresh one from the watch config, then fills the
 * list from its items and sets the master switch from its enable flag. Item checkboxes, the master
 * switch and the result from MsgNotifySettingMoreActivity all edit the same entity, and
 * mSelectedNames tracks which built-in apps are on so the switch state can be worked out. Each
 * item click saves the entity at once, and finish saves it again before returning RESULT_OK.
 */
package com.caldatro.haylou.ui.device;

import android.Manifest;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityMsgNotifySettingBinding;
import com.caldatro.haylou.databinding.ItemMsgNotifyBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.ui.device.watch.IWatchConfig;
import com.caldatro.haylou.ui.device.watch.WatchConfigImplLs02;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.MsgNotifyUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class MsgNotifySettingActivity extends BaseActivity<ActivityMsgNotifySettingBinding, BaseVm> {


    IWatchConfig config;
    MsgNotifyEntity entity;
    List<MsgNotifyAppItem> datas = new ArrayList<>();
    /**
     * Default key used when no watch service exists; otherwise initData replaces it with the bound
     * device's address.
     */
    String address = "12345";
    /**
     * Names of built-in items that are currently on; together with the entity's "others" list, it
     * decides whether the master switch should be on.
     */
    Set<String> mSelectedNames = new HashSet<>();
    CommonAdapter adapter = new CommonAdapter<MsgNotifyAppItem, ItemMsgNotifyBinding>(this, datas, R.layout.item_msg_notify) {


        @Override
        public void contentConvert(ItemMsgNotifyBinding binding, MsgNotifyAppItem item, int i) {
            binding.ivIcon.setImageResource(item.getIcon());
            binding.tvName.setText(item.getName());
            binding.cb.setChecked(item.getOpen() == 1);
            binding.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already holds the new state here, so the item's flag follows the
                    // checkbox.
                    item.setOpen(binding.cb.isChecked() ? 1 : 0);
                    if (binding.cb.isChecked()) {
                        mBinding.cbSwitch.setChecked(true);
                        mSelectedNames.add(item.getName());
                    } else {
                        mSelectedNames.remove(item.getName());
                    }
                    // The switch stays on while at least one built-in app or at least one extra
                    // app is enabled. Example: clearing the last built-in item while the others
                    // list holds two packages keeps the switch on. Setting it also fires the
                    // switch listener, which updates the entity's enable flag.
                    boolean checked = (mSelectedNames.size() > 0) || (entity.getOthersOpen() != null && entity.getOthersOpen().size() > 0);
                    mBinding.cbSwitch.setChecked(checked);

                    // Saved on every click, so a change survives even if finish never runs.
                    DBManager.getInstance().getMsgNotifyEntityDao().insertOrReplace(entity);

                }
            });
            // Rows found open when bound are added to the set, so the switch logic counts them
            // even if the user never taps them.
            if (item.getOpen() == 1) {
                mSelectedNames.add(item.getName());
            }
        }
    };

    @Override
    protected ActivityMsgNotifySettingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_msg_notify_setting, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.msg_notify);
        if (HyApplication.mApp.getWatchBleComService() != null) {
            address = HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
        }
        entity = DBManager.getInstance().getMsgNotifyEntityDao().load(address);
        config = new WatchConfigImplLs02(address);
        // A stored entity is kept only if it was saved under the current system language.
        // Otherwise a new one is built from the config's default items with enable 0, and the
        // earlier per-app choices and others list are dropped.
        if (entity == null || !CommonUtil.getSysLanguage().equals(entity.getLanguage())) {
            entity = new MsgNotifyEntity();
            entity.setAddress(address);
            entity.setLanguage(CommonUtil.getSysLanguage());
            entity.setEnable(0);
            entity.setItems(config.getMsgNotifyItmes());

        }
        // Set before the change listener is attached, so loading the stored state does not write
        // back into the entity.
        mBinding.cbSwitch.setChecked(entity.getEnable() == 1);

        mBinding.list.addItemDecoration(new RecyclerViewDefaultDecoration());
        // Vertical scrolling is turned off for this list's layout manager.
        mBinding.list.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.list.setAdapter(adapter);
        datas.clear();
        datas.addAll(entity.getItems());
        adapter.notifyDataSetChanged();

        // Any change to the switch, including setChecked calls from code, writes the enable flag
        // as 1 or 0.
        mBinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setEnable(isChecked ? 1 : 0);
            }
        });
        // After a short timer, the collector is started only when notify permission is present, a
        // watch service exists and notification-listener access is on. Any exception is printed
        // and ignored.
        RxHelper.timer(100, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                try {
                    if (!checkNotifyPermission()) {
                        return;
                    }

                    if (watchBleComService == null || !isNotificationListenersEnabled()) {
                        return;
                    }
                    MsgNotifyUtil.ensureCollectorRunning();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // SMS and contacts permissions are requested, but all callbacks are empty, so the answer
        // does not change this screen.
        requestRunTimePermission(new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECEIVE_SMS}, new PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onGranted(@NonNull List<String> granted) {
            }

            @Override
            public void onDenied(@NonNull List<String> denied) {
            }
        });

        setTipsSpan();
    }


    @Override
    public void finish() {
        // Every path through finish saves the entity and reports RESULT_OK, whether or not
        // anything changed.
        DBManager.getInstance().getMsgNotifyEntityDao().insertOrReplace(entity);
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * The value passed as resultCode is used as the request code.
     */
    public static void startBy(BaseFunActivity context, int resultCode) {
        context.startActivityForResult(new Intent(context, MsgNotifySettingActivity.class), resultCode);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.cb_switch:
                // A click arrives after the toggle, so this is the new state. Turning off clears
                // both the selected names and the others list. Both directions then set every
                // built-in item to match and redraw the rows.
                boolean checked = mBinding.cbSwitch.isChecked();
                int open = checked ? 1 : 0;
                if (!checked) {
                    mSelectedNames.clear();
                    entity.setOthersOpen(null);
                }
                for (MsgNotifyAppItem item : entity.getItems()) {
                    item.setOpen(open);
                    if (checked) {
                        mSelectedNames.add(item.getName());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.layoutMore:
                // Request code 1 matches the check in onActivityResult. A null others list is
                // passed through and becomes an empty list on the other screen.
                MsgNotifySettingMoreActivity.startBy(this, 1, entity.getOthersOpen(), address);
                break;
        }
    }

    private void setTipsSpan() {
        String text = getStr(R.string.msg_notify_permission);
        // The permission phrase is built into the tips text, then found again, and only that
        // substring is made clickable. Example: if the phrase starts at index 10 and is 6
        // characters long, the span covers 10 to 16.
        String string = getStr(R.string.msg_notify_tips, text);
        int start = string.indexOf(text);
        int end = start + text.length();
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(R.color.color_558BFF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                gotoNotificationAccessSetting();
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        mBinding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTips.setText(spannableString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the others list. A non-empty list turns the switch on. An
        // empty one turns it off only when no built-in app is selected; otherwise the switch is
        // left as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> list = data.getStringArrayListExtra("others");
            entity.setOthersOpen(list);
            if (list != null && list.size() > 0) {
                mBinding.cbSwitch.setChecked(true);
            } else if (mSelectedNames.size() == 0) {
                mBinding.cbSwitch.setChecked(false);
            }
        }
    }
}
