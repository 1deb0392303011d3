/*
 * Lists weigh-ins that belong to no member, page by page, and lets the user assign each one to a
 * member or delete it. UnKnownWeightVm is initialised with the optional "weightUserInfo" extra and
 * feeds three live data streams: the list, the member list for the chooser dialog, and a changed
 * flag. Tapping "save" on a row first requests the member list, then opens WeightUserChooseDialog,
 * whose confirm sends the row and chosen member to the view model. The header's right-hand clear
 * button empties the whole list. When the activity returns, setResult reports RESULT_OK only if
 * the changed flag was last true.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.databinding.ActivityUnkonwWeightListBinding;
import com.caldatro.haylou.ui.fatweight.adapter.UnKnowWeightListAdapter;
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.vm.UnKnownWeightVm;
import com.caldatro.haylou.view.dialog.WeightUserChooseDialog;

import java.util.ArrayList;
import java.util.List;

/**
  * @des 未归属的称重数据列表
 */
public class UnKnowWeightListActivity extends BaseVmActivity<ActivityUnkonwWeightListBinding, UnKnownWeightVm> {
    private UnKnowWeightListAdapter mAdapter;
    private WeightUserChooseDialog mUserChooseDialog;
    /**
     * Mirrors the last value of the view model's changed flag and is read only in setResult.
     */
    private boolean hasPostRequest;

    @Override
    protected void initData() {
        super.initData();
        setTitle(getStr(R.string.my_fat_weight_unkonw_title));
        setHeadRight(getStr(R.string.my_fat_weight_record_clear), -1, getResources().getColor(R.color.color_878787), 12);
        // Hidden until the first list arrives, because the list observer decides visibility from
        // whether the list is empty.
        setRightTextVisible(View.INVISIBLE);

        initAdapter();
        initUserData();

    }

    @Override
    public void initObserver() {
        super.initObserver();
        mViewModel.getWeightListLiveData().observe(this, unKnownWeightEntities -> {
            //根据列表数据，展示清空按钮
            setRightTextVisible(unKnownWeightEntities.isEmpty() ?
                    View.INVISIBLE : View.VISIBLE);

            // The adapter list is replaced wholesale on every emission, and the view model decides
            // whether more pages can still be loaded.
            mAdapter.setList(unKnownWeightEntities);
            mAdapter.getLoadMoreModule().setEnableLoadMore(mViewModel.isLoadEnable());
        });
        mViewModel.getUserListLiveData().observe(this, weightUserInfoEntities -> {
            // The member list arrives after getMemberList is requested in showUserChooseDialog; it
            // is applied only while the dialog is showing and is otherwise dropped.
            if (mUserChooseDialog != null && mUserChooseDialog.isShow()) {
                mUserChooseDialog.setDataList(weightUserInfoEntities);
                mUserChooseDialog.update();
            }
        });
        mViewModel.getHasUnKnowListChanged().observe(this, hasChanged -> {
            hasPostRequest = hasChanged;

        });
    }

    private void initUserData() {
        WeightUserInfoEntity entity = null;
        if (getIntent()!=null){
            // Without the extra, null is passed to initData.
            entity = getIntent().getParcelableExtra("weightUserInfo");
        }
        mViewModel.initData(entity);
    }

    private void initAdapter() {
        mAdapter = new UnKnowWeightListAdapter();
        mBinding.rvUnknowWeightList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvUnknowWeightList.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_unknow_weight_list,null);
        mAdapter.addHeaderView(headerView);
        mAdapter.setEmptyView(R.layout.layout_common_empty_view);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mViewModel.loadMoreUnKnownWeightData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UnKnownWeightEntity weightEntity = mAdapter.getItem(position);
            switch (view.getId()){
                case R.id.tv_save_record://保存称重数据到指定的用户
                    showUserChooseDialog(weightEntity);
                    break;
                case R.id.tv_right_del://删除当前记录
                    // deleteUnKnowWeight takes a list, so the single tapped record is wrapped in
                    // one.
                    List<UnKnownWeightEntity> dataList = new ArrayList<>();
                    dataList.add(weightEntity);
                    mViewModel.deleteUnKnowWeight(dataList);
                    break;
            }

        });
    }

    /**
     * 展示选择用户的dialog
     */
    private void showUserChooseDialog(UnKnownWeightEntity entity) {
        // Requests members before building the dialog, since the dialog gets its data only later
        // through the user-list observer.
        mViewModel.getMemberList();
        // Closes any dialog still open before its reference is replaced by the new one.
        if (mUserChooseDialog!=null&&mUserChooseDialog.isShow()){
           mUserChooseDialog.dismiss();
        }
         mUserChooseDialog = new WeightUserChooseDialog.Builder()
                .setTitle(getString(R.string.my_fat_weight_unkonw_dailog_title))
                .setShowConfirmButton(true)
                .setRecyclerViewHeight(220)
                .setOnSubmitClickListener(bean -> {
                    // The dialog closes on every confirm, but the record is assigned only when the
                    // chosen member has a non-empty id.
                    mUserChooseDialog.dismiss();
                    String memberId = bean.getMemberId();
                    if (!TextUtils.isEmpty(memberId)){
                        mViewModel.updateMemberWeightData(entity ,bean);
                    }
                })
                .build();
        mUserChooseDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Clears every unassigned record through the view model, not only those on loaded pages.
        mViewModel.clearAllUnKnowWeight();

    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    public void setResult() {
        super.setResult();
        // Overrides the result with RESULT_OK and an empty intent only when the view model
        // reported a change; otherwise whatever the superclass set stays.
        if (hasPostRequest){
            setResult(RESULT_OK,new Intent());
        }
    }

    /**
     * Passes the optional member as the "weightUserInfo" extra that initUserData reads; the caller
     * receives the outcome in its result callback under code.
     */
    public static void startForResult(BaseFunActivity activity, WeightUserInfoEntity weightUserInfo, int code){
        Intent intent = new Intent(activity, UnKnowWeightListActivity.class);
        intent.putExtra("weightUserInfo", weightUserInfo);
        activity.startActivityForResult(intent, code);
    }
    @Override
    public int initLayout() {
        return R.layout.activity_unkonw_weight_list;
    }
}
