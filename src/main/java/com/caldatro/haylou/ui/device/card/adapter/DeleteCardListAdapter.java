/*
 * Lists removed cards in the shared item_traffic_card row layout, showing each card's image,
 * remark and number. The adapter reads the list it was given, so the caller changes that list and
 * then notifies the adapter. It has one view type, which is why onBindViewHolder can cast every
 * holder to DeleteCardViewHolder.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.device.card.bean.DeleteCardItem;

import java.util.List;

/**
 * 已删除交通卡列表adapter
 */
public class DeleteCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference; the row count and contents follow whatever the caller puts in this list.
     */
    private List<DeleteCardItem> mList;

    public DeleteCardListAdapter(LayoutInflater layoutInflater, List<DeleteCardItem> datas) {
        this.mList = datas;
        this.mLayoutInflater = layoutInflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the same layout and holder type, which the cast in onBindViewHolder
        // depends on.
        return new DeleteCardViewHolder(mLayoutInflater.inflate(R.layout.item_traffic_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeleteCardViewHolder) holder).bindBean(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private static class DeleteCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_card;
        private TextView tv_name;
        private TextView tv_content;

        DeleteCardViewHolder(View v) {
            super(v);
            iv_card = v.findViewById(R.id.iv_card);
            tv_name = v.findViewById(R.id.tv_name);
            tv_content = v.findViewById(R.id.tv_content);
            // The shared card layout's open button is hidden in every row of this list.
            v.findViewById(R.id.btn_open).setVisibility(View.GONE);
        }

        void bindBean(DeleteCardItem bean) {
            // The remark becomes the row title and the card number the line below it, and the
            // image is loaded through GlideHelper's round-image call.
            GlideHelper.loadRoundImage(iv_card, bean.imgUrl, 3);
            tv_name.setText(bean.remark);
            tv_content.setText(bean.cardNo);
        }
    }
}
