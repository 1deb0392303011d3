/*
 * Lets the user reorder and toggle the watch's menu entries in two lists. The shown entries are in
 * rvListAdd and the hidden ones in rvListDel, each drawn by a CommonAdapter over a list field.
 * Menu data comes either from the view model's localMenuOrderLv or from a WatchMenuEvent after
 * requestWatchMenuList, and both paths rebuild the lists in updateMenus from byte arrays through
 * WatchMenuUtil. Dragging rows in the shown list, or tapping the status icon to move an entry
 * between lists, sets hasChanged. If hasChanged is set, onDestroy encodes the shown order as item
 * indexes and sends it through the view model.
 */
package com.caldatro.haylou.ui.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.bean.WatchMenuItem;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityWatchHomeMenuSettingBinding;
import com.caldatro.haylou.databinding.ItemWatchMenuBinding;
import com.caldatro.haylou.event.WatchMenuEvent;
import com.caldatro.haylou.ui.device.vm.WatchMenuVm;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.WatchMenuUtil;
import com.caldatro.haylou.view.RecyclerViewDefaultDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchHomeMenuSettingActivity extends BaseActivity<ActivityWatchHomeMenuSettingBinding, WatchMenuVm>{

    /**
     * The adapters keep these list instances, so updateMenus refills them in place. They are
     * declared before the adapter fields, so they already exist when the adapters are built.
     */
    private List<WatchMenuItem> mShowMenuItems = new ArrayList<>();
    private List<WatchMenuItem> mHiddenMenuItems = new ArrayList<>();
    /**
     * View ids the adapters treat as clickable children; the status icon id is added in initData
     * before the adapters are attached.
     */
    private List<Integer> mClickChildId = new ArrayList<>();

    /**
     * Set by drags and by moves between the lists; when set, the order is sent in onDestroy.
     */
    private boolean hasChanged;

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    protected ActivityWatchHomeMenuSettingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_watch_home_menu_setting, null, false);
        return mBinding;
    }

    @Override
    protected WatchMenuVm getViewModel() {
        return new WatchMenuVm(this);
    }

    @Override
    public void onClickView(View v) {
    }

    @Override
    protected void initData() {
        showHeadLayout(true);
        setTitle(R.string.watch_menu_setting);
        // The observer is registered before showWatchMenuList and requestWatchMenuList are called
        // below.
        initObserver();
        mClickChildId.add(R.id.iv_menu_status);

        mBinding.rvListAdd.addItemDecoration(new RecyclerViewDefaultDecoration(R.drawable.shape_bg_dash_line));
        mBinding.rvListDel.addItemDecoration(new RecyclerViewDefaultDecoration(R.drawable.shape_bg_dash_line));

        mBinding.rvListAdd.setLayoutManager(new LinearLayoutManager(this));

        mBinding.rvListAdd.setAdapter(adapterAdd);
        mBinding.rvListDel.setAdapter(adapterDel);

        adapterAdd.notifyDataSetChanged();
        adapterDel.notifyDataSetChanged();

        mVm.showWatchMenuList();

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drag is allowed, and swipe flags are 0, so rows cannot be swiped
                // away.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The backing list is swapped first so that the data matches the moved rows when
                // the order is read in onDestroy.
                Collections.swap(mShowMenuItems, source.getAdapterPosition(), target.getAdapterPosition());
                adapterAdd.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                hasChanged = true;
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });
        // Only the shown list can be reordered; hidden entries have no order to send.
        itemTouchHelper.attachToRecyclerView(mBinding.rvListAdd);

        loadWatchMenu();
    }

    private void initObserver() {
        mVm.localMenuOrderLv.observe(this, arrays -> {
            // Index 0 holds the shown menu array and index 1 the supported menu array.
            updateMenus(arrays[0], arrays[1]);
        });
    }

    /**
     * 加载表盘功能清单
     */
    private void loadWatchMenu() {
        // The dialog is dismissed in the WatchMenuEvent handler.
        showLoadingDialog(getStr(R.string.online_state_updating), -1, false);
        mVm.requestWatchMenuList(getControlHelper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasChanged) {
            byte[] watchMenuOrder = getWatchMenuOrder();
            mVm.updateWatchMenuOrder(getControlHelper(), watchMenuOrder);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(WatchMenuEvent event) {
        dismissLoadingDialog();

        // Only a reply with both arrays null counts as a failure; if just one is null, it is still
        // passed to updateMenus.
        if (event.getShowMenuArray() == null && event.getSupportMenuArray() == null) {
            ToastUtil.showToast(getStr(R.string.online_state_update_error));
            return;
        }
        updateMenus(event.getShowMenuArray(), event.getSupportMenuArray());
    }

    /**
     * 更新菜单列表
     */
    private void updateMenus(byte[] showMenuArray, byte[] supportMenuArray) {
        List<WatchMenuItem> showMenuList = WatchMenuUtil.getShowMenuList(showMenuArray);
        List<WatchMenuItem> hiddenMenuList = WatchMenuUtil.getHiddenMenuList(supportMenuArray, showMenuArray);

        mShowMenuItems.clear();
        mShowMenuItems.addAll(showMenuList);

        mHiddenMenuItems.clear();
        mHiddenMenuItems.addAll(hiddenMenuList);

        // Setting the adapters again and notifying both redraws both lists from the refilled data.
        mBinding.rvListAdd.setAdapter(adapterAdd);
        mBinding.rvListDel.setAdapter(adapterDel);

        adapterAdd.notifyDataSetChanged();
        adapterDel.notifyDataSetChanged();
    }

    /**
     * 获取表盘目录
     */
    private byte[] getWatchMenuOrder() {
        if (mShowMenuItems != null && !mShowMenuItems.isEmpty()) {
            int size = mShowMenuItems.size();
            byte[] data = new byte[size];
            for (int i = 0; i < size; i++) {
                WatchMenuItem watchMenuItem = mShowMenuItems.get(i);
                data[i] = (byte) watchMenuItem.getIndex();
            }
            return data;

        } else {
            return new byte[0];
        }
    }


    private CommonAdapter<WatchMenuItem, ItemWatchMenuBinding> adapterAdd = new CommonAdapter<WatchMenuItem, ItemWatchMenuBinding>(this, mShowMenuItems, R.layout.item_watch_menu, mClickChildId) {
        @Override
        public void contentConvert(ItemWatchMenuBinding helper, WatchMenuItem s, int position) {
            // The icon follows isOpen, which the click handlers set when they move an entry
            // between the lists.
            helper.ivMenuStatus.setImageResource(s.isOpen() ? R.mipmap.ic_add : R.mipmap.ic_delete);
            helper.tvWatchMenuName.setText(WatchHomeMenuSettingActivity.this.getStr(s.getNameResId()));
        }

        @Override
        protected void onChildClick(View view, WatchMenuItem s, int position) {
            // Moves the entry to the end of the hidden list and marks it open, so it is drawn with
            // ic_add there.
            hasChanged = true;
            s.setOpen(true);
            mShowMenuItems.remove(s);
            mHiddenMenuItems.add(s);
            notifyDataSetChanged();
            adapterDel.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    };

    private CommonAdapter<WatchMenuItem, ItemWatchMenuBinding> adapterDel = new CommonAdapter<WatchMenuItem, ItemWatchMenuBinding>(this, mHiddenMenuItems, R.layout.item_watch_menu, mClickChildId) {
        @Override
        public void contentConvert(ItemWatchMenuBinding helper, WatchMenuItem s, int position) {
            helper.ivMenuStatus.setImageResource(s.isOpen() ? R.mipmap.ic_add : R.mipmap.ic_delete);
            helper.tvWatchMenuName.setText(WatchHomeMenuSettingActivity.this.getStr(s.getNameResId()));
        }

        @Override
        protected void onChildClick(View view, WatchMenuItem s, int position) {
            // Moves the entry back to the end of the shown list, so it becomes last in the order
            // sent on destroy.
            hasChanged = true;
            s.setOpen(false);
            mShowMenuItems.add(s);
            mHiddenMenuItems.remove(s);
            notifyDataSetChanged();
            adapterAdd.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    };


    /**
     * Needs no extras; the menu data is fetched through the view model once the screen opens.
     */
    public static void startBy(Context context) {
        Intent starter = new Intent(context, WatchHomeMenuSettingActivity.class);
        context.startActivity(starter);
    }

}
