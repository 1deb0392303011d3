// Stand-in for CardStackView (com.loopeer.cardstack): cards stacked top-down, each overlapping the one
// before and showing only its top overlapGaps pixels. A tap on a card expands it (it moves to the top,
// whole, with the others stacked tightly below); a tap on the expanded card puts the stack back.
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardStackView extends ViewGroup {
    private StackAdapter<?> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private int overlapGaps;
    private int collapsedGap;
    private int selectPosition = -1;
    private ItemExpendListener itemExpendListener;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        overlapGaps = (int) (60 * density);
        collapsedGap = (int) (10 * density);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOverlapGaps(int overlapGaps) {
        this.overlapGaps = overlapGaps;
        requestLayout();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        this.itemExpendListener = listener;
    }

    public void setAdapter(StackAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.stackView = null;
        }
        this.adapter = adapter;
        adapter.stackView = this;
        rebuild();
    }

    /** The expanded card's position, or -1 when none is expanded. */
    public int getSelectPosition() {
        return selectPosition;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        removeAllViews();
        holders.clear();
        selectPosition = -1;
        StackAdapter raw = adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateView(this, adapter.getItemViewType(i));
            raw.bindView(adapter.getItem(i), i, holder);
            final int position = i;
            holder.itemView.setOnClickListener(v -> toggle(position));
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    private void toggle(int position) {
        boolean expand = selectPosition != position;
        if (selectPosition != -1) {
            holders.get(selectPosition).onItemExpand(false);
        }
        selectPosition = expand ? position : -1;
        if (expand) {
            holders.get(position).onItemExpand(true);
        }
        // The cards jump straight to their new places at the next layout in this stub, whereas the
        // library's CardStackView animates them into place when a card expands or the stack closes
        // again.
        requestLayout();
        if (itemExpendListener != null) {
            itemExpendListener.onItemExpend(expand);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), childHeightSpec);
            height = Math.max(height, cardTop(i) + child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int cardTop(int index) {
        if (selectPosition == -1) {
            return index * overlapGaps;
        }
        if (index == selectPosition) {
            return 0;
        }
        int below = index < selectPosition ? index : index - 1;
        return getChildAt(selectPosition).getMeasuredHeight() + below * collapsedGap;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = getPaddingTop() + cardTop(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the expanded card is drawn last, over the others
        if (selectPosition == -1 || drawingPosition < selectPosition) {
            return drawingPosition;
        }
        return drawingPosition == childCount - 1 ? selectPosition : drawingPosition + 1;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }

        public abstract void onItemExpand(boolean b);
    }

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }
}
