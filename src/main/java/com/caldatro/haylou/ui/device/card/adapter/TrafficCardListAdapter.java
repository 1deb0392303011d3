/*
 * Lists transit cards with a city name, a remark, an image and an action button whose label,
 * background and enabled state follow the card's state. That state is also stored as a type code:
 * 1 for a card that can be opened, 2 for a card with a pending order, 3 for one already opened.
 * The code is passed together with the card to the click listener.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;

import java.util.ArrayList;

/**
 * 交通卡普通列表adapter
 */
public class TrafficCardListAdapter extends RecyclerView.Adapter {

    /**
     * type carries the code chosen in bindBean: 1, 2 or 3.
     */
    public interface OnTrafficCardItemClickListener {
        void onTrafficCardItemClicked(TrafficCard.Card card, int type);
    }

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; count and binding read it directly.
     */
    private ArrayList<TrafficCard.Card> mList;
    /**
     * May be null, in which case button taps do nothing.
     */
    private OnTrafficCardItemClickListener mOnClickListener;

    public TrafficCardListAdapter(LayoutInflater layoutInflater, ArrayList<TrafficCard.Card> datas) {
        this.mList = datas;
        this.mLayoutInflater = layoutInflater;
    }

    public void setOnContactsBeanClickListener(OnTrafficCardItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    private TrafficCard.Card getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrafficCardViewHolder(mLayoutInflater.inflate(R.layout.item_traffic_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrafficCard.Card bean = getItem(position);
        if (holder instanceof TrafficCardViewHolder) {
            TrafficCardViewHolder trafficCardViewHolder = (TrafficCardViewHolder) holder;
            trafficCardViewHolder.bindBean(bean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class TrafficCardViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_content;
        private Button btn_open;
        private ImageView iv_card;
        /**
         * Rewritten on every bind and read by the click listener when tapped, so it always matches
         * the card currently bound.
         */
        private int type;

        TrafficCardViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_content = v.findViewById(R.id.tv_content);
            btn_open = v.findViewById(R.id.btn_open);
            iv_card = v.findViewById(R.id.iv_card);
        }

        void bindBean(final TrafficCard.Card bean) {
            tv_name.setText(bean.cityName);
            tv_content.setText(bean.remark);
            GlideHelper.loadRoundImage(iv_card, bean.imgUrl, 3);
            // A pending order number wins over status, so a card with both an orderNo and status
            // true still gets type 2.
            if (!TextUtils.isEmpty(bean.orderNo)) {
                //待处理
                type = 2;
                btn_open.setText(HyApplication.mApp.getString(R.string.move_in_now));
                btn_open.setBackgroundResource(R.drawable.item_card_btn_bg);
                btn_open.setEnabled(true);
            } else if (bean.status) {
                //已开通
                type = 3;
                btn_open.setText(HyApplication.mApp.getString(R.string.opened));
                // The already-opened button loses its background and is disabled, and a disabled
                // view does not deliver clicks.
                btn_open.setBackground(null);
                btn_open.setEnabled(false);
            } else {
                //立即开通
                type = 1;
                btn_open.setText(HyApplication.mApp.getString(R.string.open_now));
                btn_open.setBackgroundResource(R.drawable.item_card_btn_bg);
                btn_open.setEnabled(true);
            }

            // The listener is replaced on each bind so it captures the card now bound to this
            // holder.
            btn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onTrafficCardItemClicked(bean, type);
                    }
                }
            });
        }
    }

}
