/*
 * Adds spacing around the items of a RecyclerView driven by a LinearLayoutManager, with a pattern
 * that depends on the scroll direction. Every item gets the gap on its leading edge and on both
 * cross-axis sides. Only the last adapter item also gets the trailing edge, so the gap between two
 * neighbours is never doubled.
 */
package com.caldatro.haylou.ui.main.campaign.vm;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels on the cross-axis sides of vertical lists, and on the leading side of
         * horizontal lists; in a horizontal list the last item also gets it on the right.
         */
        private int leftRight;
        /**
         * Gap in pixels on the leading side of vertical lists (plus the bottom of the last item),
         * and on the cross-axis sides of horizontal lists.
         */
        private int topBottom;

    public RecyclerViewSpacesItemDecoration(int leftRight, int topBottom){
            this.leftRight = leftRight;
            this.topBottom = topBottom;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            //通过layoutmanager和orientation来分别实现不同滚动方向的item间隔

            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) parent.getLayoutManager());
            // The cast requires the parent's layout manager to be a LinearLayoutManager or one of
            // its subclasses.
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL){
                //最后一个设置有距离
                if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                    outRect.bottom = topBottom;
                }
                outRect.top = topBottom;
                outRect.left = leftRight;
                outRect.right = leftRight;
            }else {
                // Horizontal case mirrors the vertical one: left is applied to every item, and
                // right is added only to the last one.
                if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                    outRect.right = leftRight;
                }
                outRect.top = topBottom;
                outRect.left = leftRight;
                outRect.bottom = topBottom;
            }
        }
    }
