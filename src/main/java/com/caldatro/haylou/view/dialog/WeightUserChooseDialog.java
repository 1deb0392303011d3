/*
 * Shows a bottom sheet that lists weight users so one can be picked, with an optional confirm
 * button and an add-user entry. The builder supplies callbacks, title, list height and a
 * preselected user, while the list itself comes from setDataList. convertView sizes the list and
 * attaches the adapter; update() must run after that to refresh the rows, settle the current
 * selection and hide the add button once the list reaches ten users. A tap on a row or on a child
 * view in a row records the selection and reports it, and confirm passes the recorded selection
 * on.
 */
package com.caldatro.haylou.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.DialogRoleChooseBinding;
import com.caldatro.haylou.ui.fatweight.WeightUserInfoActivity;
import com.caldatro.haylou.ui.fatweight.adapter.WeightUserChooseAdapter;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.utils.DeviceUtil;

import java.util.List;

/**
 * 切换用户弹窗
 */
public class WeightUserChooseDialog extends BaseDialog<DialogRoleChooseBinding> {

    /**
     * Once the list holds this many users or more, update() hides the add-user button; e.g. 9
     * users keep it visible and 10 hide it.
     */
    private static final int MAX_DATA_SIZE = 10;
    /**
     * List height used when the builder leaves recyclerViewHeight at 0; it goes through
     * DeviceUtil.dip2px like a builder value.
     */
    private static final int DEFAULT_RECYCLER_HEIGHT = 260;

    private Builder mBuilder;
    private List<WeightUserInfoEntity> mDataList;
    /**
     * Current choice, set by row taps and by update(), and passed to the confirm listener; it
     * stays null until one of those sets it.
     */
    private WeightUserInfoEntity mSelectUserInfo;
    private WeightUserChooseAdapter mAdapter;


    /** For the system, which recreates it with this constructor and no builder. */
    public WeightUserChooseDialog() {
    }

    public WeightUserChooseDialog(Builder builder) {
        this.mBuilder = builder;
        setSize(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setShowBottom(true);
        setAnimStyle(R.style.animate_dialog_bottom_in);
        setOutCancel(true);
    }

    /**
     * Only stores the list. Set before showing, it is filled in by convertView; set afterwards, it
     * needs update() to appear.
     */
    public void setDataList(List<WeightUserInfoEntity> list) {
        mDataList = list;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_role_choose;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // One the system recreates has no builder, so it closes.
        if (mBuilder == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Default title, replaced below only when the builder's title is non-empty.
        mBinding.tvTitle.setText(R.string.my_fat_weight_role_change);
        if (mBuilder.isShowConfirmButton) {
            mBinding.tvConfirm.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvConfirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBuilder.title)) {
            mBinding.tvTitle.setText(mBuilder.title);
        }
        initRecyclerView();
        mBinding.ivAddUser.setOnClickListener(view -> {
            // getActivity() is cast to BaseFunActivity, so the host activity must be one.
            WeightUserInfoActivity.startBy((BaseFunActivity) getActivity(), true);
            dismiss();
        });
        // Confirm does not dismiss. The listener gets mSelectUserInfo, which is null if no row was
        // tapped and update() has not set it.
        mBinding.tvConfirm.setOnClickListener(view -> {
            if (mBuilder.submitClickListener != null) {
                mBuilder.submitClickListener.onSubmitClick(mSelectUserInfo);
            }
        });
        initAdapter();
    }

    private void initRecyclerView() {
        // A height of 0 (the builder's default) means the default, e.g. 0 gives 260 and 300 stays
        // 300 before conversion.
        int height = mBuilder.recyclerViewHeight == 0 ? DEFAULT_RECYCLER_HEIGHT : mBuilder.recyclerViewHeight;
        // The cast requires the list's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rvWeightUserList.getLayoutParams();
        layoutParams.height = DeviceUtil.dip2px(height);
        mBinding.rvWeightUserList.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        mAdapter = new WeightUserChooseAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectUserInfo = mAdapter.getItem(position);
            if (mBuilder.listener != null) {
                mBuilder.listener.onWeightUserChose(mSelectUserInfo);
            }
        });
        // A tap on a child view inside a row counts as choosing that row, the same as tapping the
        // row itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mSelectUserInfo = mAdapter.getItem(position);
            if (mBuilder.listener != null) {
                mBuilder.listener.onWeightUserChose(mSelectUserInfo);
            }
        });
        mBinding.rvWeightUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvWeightUserList.setAdapter(mAdapter);
        mAdapter.setList(mDataList);
    }

    /**
     * Must run after convertView, since it uses mAdapter and mBinding. A preselected user from the
     * builder wins and is also marked in the adapter. Otherwise the first row becomes the
     * selection, and a null or empty list leaves the earlier selection as it was.
     */
    public void update() {
        mAdapter.setList(mDataList);
        if (mBuilder.selectUserInfoEntity != null) {
            mSelectUserInfo = mBuilder.selectUserInfoEntity;
            mAdapter.setSelectEntity(mBuilder.selectUserInfoEntity);
        } else {
            if (mDataList != null && !mDataList.isEmpty()) {
                mSelectUserInfo = mDataList.get(0);
            }
        }
        mAdapter.notifyDataSetChanged();
        // A null list counts as having room, so the add button shows.
        mBinding.ivAddUser.setVisibility(mDataList == null || mDataList.size() < MAX_DATA_SIZE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mDataList = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the builder, its listeners and the list with the view. If convertView runs again
        // on this instance, it finds no builder and closes the dialog.
        mBuilder = null;
        mDataList = null;
        mSelectUserInfo = null;
        mAdapter = null;
    }

    public interface OnWeightUserChooseListener {
        void onWeightUserChose(WeightUserInfoEntity userInfoEntity);    // 选择用户时回调
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(WeightUserInfoEntity userInfoEntity);
    }

    public static class Builder {
        OnWeightUserChooseListener listener;
        OnSubmitClickListener submitClickListener;
        boolean isShowConfirmButton;
        int recyclerViewHeight;
        WeightUserInfoEntity selectUserInfoEntity;
        String title;

        public Builder setShowConfirmButton(boolean showConfirmButton) {
            isShowConfirmButton = showConfirmButton;
            return this;
        }

        public Builder setOnWeightUserChooseListener(OnWeightUserChooseListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener listener) {
            this.submitClickListener = listener;
            return this;
        }

        /**
         * 调整RecyclerView高度
         * @param recyclerViewHeight
         * @return
         */
        public Builder setRecyclerViewHeight(int recyclerViewHeight) {
            this.recyclerViewHeight = recyclerViewHeight;
            return this;
        }

        /**
         * 传入当前选择数据
         * @param selectUserInfoEntity
         * @return
         */
        public Builder setSelectUserInfo(WeightUserInfoEntity selectUserInfoEntity) {
            this.selectUserInfoEntity = selectUserInfoEntity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public WeightUserChooseDialog build() {
            return new WeightUserChooseDialog(this);
        }


    }
}
