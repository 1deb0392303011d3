/*
 * Feeds the CardStackView library with card views that each show only a card image, loaded with
 * rounded corners. Every card uses one layout, whose resource id also serves as the single view
 * type.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;

/**
 * 交通卡堆叠样式adapter
 */
public class TrafficCardStackAdapter extends StackAdapter<TrafficCard.Card> {

    public TrafficCardStackAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(TrafficCard.Card data, int position, CardStackView.ViewHolder holder) {
        // Holders of any other type are skipped without binding.
        if (holder instanceof CardItemViewHolder) {
            CardItemViewHolder h = (CardItemViewHolder) holder;
            h.onBind(data, position);
        }
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_card_stack, parent, false);
        return new CardItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the only view type, which matches the layout inflated
        // in onCreateView.
        return R.layout.item_card_stack;
    }

    static class CardItemViewHolder extends CardStackView.ViewHolder {
        ImageView iv_card_type;

        public CardItemViewHolder(View view) {
            super(view);
            iv_card_type = view.findViewById(R.id.iv_card_type);
        }

        @Override
        public void onItemExpand(boolean b) {

        }

        public void onBind(TrafficCard.Card bean, int position) {
            // Only the card's image URL is used; the position is not.
            GlideHelper.loadRoundImage(iv_card_type, bean.imgUrl, 15);
        }
    }
}
