package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A home card: a vertical LinearLayout that builds its content in init() (called from the
 * constructor), forwards taps to onClick(), and can swap its content for an empty layout.
 */
public abstract class BaseCard extends LinearLayout implements View.OnClickListener {
    private View mEmptyView;

    public BaseCard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    protected void init() {
    }

    abstract View getCardView();

    /** The layout shown by showEmptyView(), or -1 for none. */
    public int getEmptyLayoutResId() {
        return -1;
    }

    /** Hides the card's content behind its empty layout, when it has one. */
    protected void showEmptyView() {
        int layoutId = getEmptyLayoutResId();
        if (layoutId == -1) {
            return;
        }
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            mEmptyView.setOnClickListener(this);
            addView(mEmptyView);
        }
        getCardView().setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        onClick();
    }

    protected void onClick() {
    }
}
