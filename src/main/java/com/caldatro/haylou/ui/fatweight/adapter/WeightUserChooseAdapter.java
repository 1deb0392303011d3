/*
 * Shows users as rows with a check box, a main-user tag, a nickname and a circular avatar, and
 * tracks one selected position. A click on a row or on its check box stores that position and
 * redraws every row, so only the row at that position is checked. setSelectEntity lets a caller
 * preselect by member id. The position starts at 0, so the first row is checked until another is
 * chosen.
 */
package com.caldatro.haylou.ui.fatweight.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;

import java.util.List;

public class WeightUserChooseAdapter extends BaseQuickAdapter<WeightUserInfoEntity, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * This is the selected row index, which convert compares against each row's position.
     */
    private int mSelectPosition;

    public WeightUserChooseAdapter() {
        super(R.layout.item_weight_user_choose);
        addChildClickViewIds(R.id.cb_select);
        // The adapter registers itself as child-click listener, but its callback is empty, and
        // selection happens in the setOnItemChildClick override.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightUserInfoEntity itemEntity) {
        CheckBox checkBox = helper.findView(R.id.cb_select);

        // The check state comes only from comparing positions, so redrawing all rows is what
        // clears the previous check.
        boolean isChecked = getItemPosition(itemEntity) == mSelectPosition;
        if (checkBox != null)
            checkBox.setChecked(isChecked);
        // isMain returns an int, and only 1 shows the tag.
        helper.setVisible(R.id.tv_weight_master_tag, itemEntity.isMain() == 1);
        helper.setText(R.id.tv_weight_user_name, itemEntity.getNickName());
        ImageView imageView = helper.findView(R.id.iv_weight_user_avatar);

        if (imageView != null) {
            if (!TextUtils.isEmpty(itemEntity.getAvatar())) {
                String resource = itemEntity.getAvatar();
                // relative avatar paths are resolved against the file server
                if (resource != null && !resource.startsWith("http")) {
                    resource = "http://app-files.example/" + resource;
                }
                GlideHelper.loadCicleImage(imageView, resource);
            } else {
                imageView.setImageResource(R.mipmap.ic_avatar_v3);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Storing the position and then redrawing every row moves the check to this row.
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void setOnItemChildClick(View v, int position) {
        super.setOnItemChildClick(v, position);
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Stores the index of the first item whose member id matches, and a null entity, an empty id
     * or no match keeps the current selection. Every item in the list needs a non-null member id
     * for the comparison. Nothing is redrawn here, so the new selection only appears when rows are
     * next bound.
     */
    public void setSelectEntity(WeightUserInfoEntity selectEntity) {
        if (selectEntity == null || TextUtils.isEmpty(selectEntity.getMemberId()))
            return;
        List<WeightUserInfoEntity> dataList = getData();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (dataList.get(i).getMemberId().equals(selectEntity.getMemberId())) {
                mSelectPosition = i;
                return;
            }
        }
    }

}
