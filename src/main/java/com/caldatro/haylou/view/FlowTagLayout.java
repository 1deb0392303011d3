/*
 * Turns a list of strings into TextView tags, lays them out left to right and wraps to a new row
 * when the next tag would pass the right edge. onMeasure and onLayout apply the same wrap rule,
 * the first to size the view and the second to place the children. Selection is one index. select
 * stores it, and refreshTags restyles every tag from it and from the select style.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays tags out in rows that wrap at the right edge. One tag is selected at a time; the first
 * is selected when tags are added, and a tap selects another and reports its text. The select
 * style sets how the selected tag looks: 1 outlined in the accent colour, 2 filled with it.
 */
public class FlowTagLayout extends ViewGroup {
    private static final int ACCENT = 0xFF558AFF;
    private static final int NORMAL_TEXT = 0xFF333333;
    private static final int NORMAL_STROKE = 0xFFD8D8D8;

    /**
     * The same gap is used between tags in a row and between rows.
     */
    private final int mSpacing;
    /**
     * Select style 1 is the default: the selected tag is outlined in the accent colour.
     */
    private int mSelectStyle = 1;
    /**
     * -1 means no tag is selected, as after clearing or with an empty list.
     */
    private int mSelected = -1;
    private OnTagClickListener mTagClickListener;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(10);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setSelectStyle(int selectStyle) {
        mSelectStyle = selectStyle;
        refreshTags();
    }

    public void setTagClickListener(OnTagClickListener listener) {
        mTagClickListener = listener;
    }

    /**
     * Replaces the tags with these and selects the first.
     */
    public void addTags(List<String> tags) {
        // Old tags are removed and the selection reset even when the new list is null, so null
        // leaves the layout empty.
        removeAllViews();
        mSelected = -1;
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // Each click listener captures its own index and text.
            final int index = i;
            final String tag = tags.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setMinWidth(dp(72));
            tv.setPadding(dp(14), dp(8), dp(14), dp(8));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is selected and restyled before the listener hears about it, and
                    // tapping the tag that is already selected reports it again.
                    select(index);
                    if (mTagClickListener != null) {
                        mTagClickListener.tagClick(tag);
                    }
                }
            });
            addView(tv);
        }
        // An empty list selects nothing; otherwise the first tag is selected. Selecting the first
        // tag this way does not call the listener.
        select(tags.isEmpty() ? -1 : 0);
    }

    private void select(int index) {
        mSelected = index;
        refreshTags();
    }

    /**
     * Every child is assumed to be a TextView, which holds as long as children come only from
     * addTags. A new rounded background is built for each tag on every refresh.
     */
    private void refreshTags() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == mSelected;
            tv.setSelected(selected);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(6));
            bg.setStroke(dp(1), selected ? ACCENT : NORMAL_STROKE);
            bg.setColor(selected && mSelectStyle == 2 ? ACCENT : Color.WHITE);
            tv.setBackground(bg);
            // Unselected text is dark grey. Selected text is white on the filled style and the
            // accent colour on the outlined style.
            tv.setTextColor(!selected ? NORMAL_TEXT : mSelectStyle == 2 ? Color.WHITE : ACCENT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit from the parent, all tags stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row breaks only if it already holds a tag, so a tag wider than the limit gets its
            // own row instead of leaving an empty one.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            // x includes a trailing gap after each tag, which widest removes. Example: limit 200,
            // tags of width 80 and gap 10: the rows are [80, 80] and [80], widest 170, and the
            // height is two rows plus one gap.
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement works in the view's own coordinates, from the left padding to the width less
        // the right padding. It repeats the measure rule, so tags land on the rows that were
        // measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as in onMeasure: a tag wraps only when it is not first in its row, and the
            // new row starts below the tallest tag of the row before.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagClickListener {
        void tagClick(String tag);
    }
}
