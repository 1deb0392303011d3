/*
 * Reserves a strip under each item except the last and paints a divider in it. The drawable and
 * its height are resolved lazily from the parent's context on first use, because the constructor
 * only gets a resource id. Both getItemOffsets and onDraw go through divider(), so mHeight is set
 * before either of them reads it. The divider's horizontal extent comes from dividerLeft and
 * dividerRight, which subclasses override to change where it is drawn.
 */
package com.caldatro.haylou.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider below every item of a vertical list but the last, drawn across the list between its
 * paddings: the given drawable, or a thin light-grey line. Its height is the drawable's own, or
 * 1 dp when it has none.
 */
public class RecyclerViewDefaultDecoration extends RecyclerView.ItemDecoration {
    /**
     * Opaque light grey, used when the resource id is 0.
     */
    private static final int DEFAULT_COLOR = 0xFFEEEEEE;
    private final int mDrawableRes;
    /**
     * Null until divider() first runs; mHeight holds a real value only after that.
     */
    private Drawable mDivider;
    private int mHeight;

    public RecyclerViewDefaultDecoration() {
        this(0);
    }

    public RecyclerViewDefaultDecoration(int drawableRes) {
        mDrawableRes = drawableRes;
    }

    private Drawable divider(RecyclerView parent) {
        if (mDivider == null) {
            // A resource id of 0 means no drawable was given. A ColorDrawable has no intrinsic
            // height, so that case always falls through to the density-based height below.
            mDivider = mDrawableRes != 0 ? ContextCompat.getDrawable(parent.getContext(), mDrawableRes) : new ColorDrawable(DEFAULT_COLOR);
            int own = mDivider.getIntrinsicHeight();
            // Density 2.75 rounds to 3 px, and density 0.75 rounds to 1 px; the max keeps the line
            // at least 1 px high.
            mHeight = own > 0 ? own : Math.max(1, Math.round(parent.getResources().getDisplayMetrics().density));
        }
        return mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Called only so that mHeight is known before the offset is set.
        divider(parent);
        int position = parent.getChildAdapterPosition(view);
        // The last adapter item gets no bottom offset, so no empty strip follows the final row.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = divider(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The bottomMargin is added because the reserved strip lies outside the item's
            // margins, below them.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // For a child bottom of 200 with no margin and mHeight 3, the divider fills y 200 to
            // 203.
            divider.setBounds(dividerLeft(parent, child), top, dividerRight(parent, child), top + mHeight);
            divider.draw(c);
        }
    }

    /**
     * By default the divider spans the list between its left and right paddings.
     */
    protected int dividerLeft(RecyclerView parent, View child) {
        return parent.getPaddingLeft();
    }

    protected int dividerRight(RecyclerView parent, View child) {
        return parent.getWidth() - parent.getPaddingRight();
    }
}
