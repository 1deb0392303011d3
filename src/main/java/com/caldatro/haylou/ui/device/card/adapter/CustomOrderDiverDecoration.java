/*
 * Puts a coloured band of spaceHeight pixels before every row, the first included. getItemOffsets
 * reserves the space above each row in a vertical list, or to its left otherwise, and onDraw fills
 * the same strip for each visible child. There is no last-row or first-row exception, so the list
 * also starts with a band.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given height (px) and colour above each row, the first too, as between order cards;
 * orientation 0 is a vertical list.
 */
public class CustomOrderDiverDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spaceHeight;
    private final Paint paint = new Paint();

    public CustomOrderDiverDecoration(Context context, int orientation, int spaceHeight, int spaceColor) {
        this.orientation = orientation;
        this.spaceHeight = spaceHeight;
        paint.setColor(spaceColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Orientation 0 reserves the space on top; any other value reserves it on the left.
            outRect.set(0, spaceHeight, 0, 0);
        } else {
            outRect.set(spaceHeight, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // Fills from spaceHeight above the child's top down to the top: a top of 120 with
                // a spaceHeight of 16 paints 104 to 120.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - spaceHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            } else {
                c.drawRect(child.getLeft() - spaceHeight, parent.getPaddingTop(), child.getLeft(), parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
