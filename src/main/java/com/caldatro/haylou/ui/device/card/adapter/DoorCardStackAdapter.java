package com.caldatro.haylou.ui.device.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;

/**
 * 门卡堆叠样式adapter
 */
public class DoorCardStackAdapter extends StackAdapter<DoorCard.Card> {

    public DoorCardStackAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(DoorCard.Card data, int position, CardStackView.ViewHolder holder) {
        if (holder instanceof CardItemViewHolder) {
            ((CardItemViewHolder) holder).onBind(data, position);
        }
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_card_stack, parent, false);
        return new CardItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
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

        public void onBind(DoorCard.Card bean, int position) {
            GlideHelper.loadRoundImage(iv_card_type, bean.imgUrl, 15);
        }
    }
}
