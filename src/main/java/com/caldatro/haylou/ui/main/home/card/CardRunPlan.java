/*
 * LinearLayout card that inflates the run-plan layout with a top padding and a transparent
 * background. All three constructors call init. Its click listener takes taps without acting on
 * them.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.CardPlanRunBinding;

public class CardRunPlan extends LinearLayout {

    CardPlanRunBinding mBinding;

    public CardRunPlan(Context context) {
        super(context);
        init();
    }

    public CardRunPlan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardRunPlan(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getDimension returns pixels as a float, and the cast truncates it.
        setPadding(0, (int) getResources().getDimension(R.dimen.space_8), 0, 0);
        setBackgroundColor(Color.TRANSPARENT);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.card_plan_run, null,
                false);
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Setting a listener makes the root clickable, so taps on it are handled here and do not
        // reach the parent.
        mBinding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
