/*
 * Lists the user's weight-tracking members and lets them add, open or delete entries through the
 * shared WeightUserInfoVm. The list is fetched again on each onResume, and the LiveData observer
 * fills the adapter and then updates the footer and the add icon. Tapping a row opens the edit
 * screen for that member, and tapping a row's child view deletes it from the list.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.databinding.ActivityWeightUserManagerBinding;
import com.caldatro.haylou.ui.fatweight.adapter.WeightUserListAdapter;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUserStatusEnum;
import com.caldatro.haylou.ui.fatweight.vm.WeightUserInfoVm;
import com.caldatro.haylou.utils.ToastUtil;

public class WeightUserManagerActivity extends BaseVmActivity<ActivityWeightUserManagerBinding, WeightUserInfoVm> {

    private WeightUserListAdapter mUserAdapter;

    private View mAdapterFooter;

    @Override
    protected void initData() {
        super.initData();
        setTitle(getStr(R.string.my_fat_weight_role_manager_title));
        setHeadRight("", R.mipmap.icon_add_user);
        // The layout binds to the view model, so it needs a lifecycle owner for its LiveData
        // expressions to update.
        mBinding.setLifecycleOwner(this);
        mBinding.setVm(mViewModel);
        initAdapter();
    }

    @Override
    public void initObserver() {
        mViewModel.getUserListLiveData().observe(this, list -> {
            mUserAdapter.setList(list);
            updateView();
        });
        // Only deletions give feedback here; other status changes are ignored.
        mViewModel.getUserStatusChangeLiveData().observe(this, status -> {
            if (status == WeightUserStatusEnum.DELETE) {
                ToastUtil.showToast(R.string.my_fat_weight_delete_success);
            }
        });
    }

    private void initAdapter() {
        mUserAdapter = new WeightUserListAdapter();
        mBinding.rvWeightUserList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvWeightUserList.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The first row never opens the editor.
            if (position == 0) {
                return;
            }
            WeightUserInfoEntity memberInfo = mViewModel.getMemberInfo(position);
            WeightUserInfoActivity.startBy(this, memberInfo);
        });

        mUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WeightUserInfoEntity memberInfo = mViewModel.getMemberInfo(position);
            if (memberInfo != null) {
                mViewModel.deleteWeightMemberFromList(memberInfo);
            }
        });
        // A footer inflated once and reused by updateView.
        mAdapterFooter = LayoutInflater.from(this).inflate(R.layout.layout_weight_user_manager_footer,null);
    }

    private void updateView() {
        int userSize = mUserAdapter.getData().size();
        // The footer is removed before it may be added again so repeated list updates never stack
        // duplicates.
        mUserAdapter.removeFooterView(mAdapterFooter);
        // At 10 or more members the footer is shown and the add icon is hidden; INVISIBLE keeps
        // the header layout's space.
        if (userSize >= 10) {
            mUserAdapter.addFooterView(mAdapterFooter);
        }
        setRightImageViewVisible(userSize < 10 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_weight_user_manager;
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here makes changes saved on the edit screen show up when the user returns.
        mViewModel.getMemberList(1);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The header icon always opens the editor in add mode.
        WeightUserInfoActivity.startBy(this, true);
    }

    public static void startBy(BaseFunActivity baseFunActivity) {
        baseFunActivity.startActivity(new Intent(baseFunActivity, WeightUserManagerActivity.class));
    }
}
