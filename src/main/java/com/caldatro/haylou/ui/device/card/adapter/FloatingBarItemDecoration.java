/*
 * Draws sticky section headers for a RecyclerView whose groups are described by a map from adapter
 * position to header text, where each key marks the first item of a group. getItemOffsets reserves
 * a gap of header height above each such item. onDraw paints a white band, the text and a dashed
 * line into that gap for every attached group-start child. onDrawOver paints a pinned header for
 * the group of the first visible item, and shifts it upward while the next group's first item
 * pushes into it. The map is held by reference, so later changes to it show up on the next layout
 * and draw.
 */
package com.caldatro.haylou.ui.device.card.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

import java.util.Map;

public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keys are adapter positions that start a group and values are their header text; getTag walks
     * backwards through the keys to find the group of any position.
     */
    private Map<Integer, String> mList;
    private Context mContext;
    /**
     * Height in pixels of every header band, used both for the reserved gap and for the pinned
     * header.
     */
    private int mTitleHeight;
    private Paint mBackgroundPaint, mTextPaint,mLinePaint;
    /**
     * The baseline offset equals the font's bottom metric; it is used with mTextHeight to centre
     * text vertically in a band.
     */
    private int mTextBaselineOffset, mTextStartMargin;
    private int mTextHeight;


    public FloatingBarItemDecoration(Context context, Map<Integer, String> data) {
        mContext = context;
        Resources res = context.getResources();

        mList = data;
        mTitleHeight = res.getDimensionPixelSize(R.dimen.item_decoration_title_height);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(ContextCompat.getColor(mContext, R.color.white));

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.color_ff885e));
        mTextPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_14));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.color_ccc));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f);
        // Dashes are 5 px drawn then 5 px skipped, starting with no phase offset.
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        final Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Centring works as baseline = band bottom - (band height - text height) / 2 - bottom
        // metric; with a 40 px band, 20 px text and bottom 4, the baseline sits 10 + 4 = 14 px
        // above the band's bottom.
        mTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        mTextBaselineOffset = (int) fontMetrics.bottom;
        mTextStartMargin = res.getDimensionPixelOffset(R.dimen.item_decoration_title_start_margin);
    }

    /**
     * 给item添加偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The lookup uses the adapter position, so only a position present as a map key gets a
        // header gap.
        int position = params.getViewAdapterPosition();
        int offset = 0;

        //如果map包含该position，说明分组第一个item，那就需要绘制title
        if (mList.containsKey(position)) {
            offset = mTitleHeight;
        }
        // Only the top inset is set, so the header gap sits above the item and the other sides get
        // no offset.
        outRect.set(0, offset, 0, 0);
    }

    /**
     * 绘制
     * 这里覆盖的是悬浮之前的view。
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // The band spans the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // Only attached children are visited, so only groups whose first item is on screen get an
        // in-list header here.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();
            if (mList.containsKey(position)) {
                drawTitleArea(c, left, right, view, params, position);
            }
        }
    }

    /**
     * 绘制title
     * View#getLeft(中间View的)
     * getRight()
     * getTop()（拿到View上边距）
     * getBottom()
     * <p>
     * 父布局rect.left,rect.top
     */
    private void drawTitleArea(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int positon) {
        // The band fills the gap reserved by getItemOffsets: from the child's top, less its top
        // margin, upward by one header height.
        c.drawRect(left, view.getTop() - params.topMargin - mTitleHeight,
                right, view.getTop() - params.topMargin, mBackgroundPaint);
        // Text starts at the child's own left padding, not at the parent's padding.
        c.drawText(mList.get(positon),
                view.getPaddingLeft(),
                view.getTop() - params.topMargin - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset,
                mTextPaint);
        // A dashed line inset 15 dp at each end marks the band's lower edge, which is the item's
        // top.
        c.drawLine(left + DeviceUtil.dip2px(15),
                view.getTop() - params.topMargin,
                right - DeviceUtil.dip2px(15),
                view.getTop() - params.topMargin,
                mLinePaint);//划线
    }



    /**
     * 绘制
     * 这里覆盖的是悬浮之后的view。
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The cast requires a LinearLayoutManager; any other layout manager makes this throw
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        // -1 means no item is visible, so there is nothing to pin.
        if (position == -1) {
            return;
        }

        View view = parent.findViewHolderForAdapterPosition(position).itemView;
        // The pinned title is the header of the nearest group start at or before the first visible
        // position.
        String tag = getTag(position);
        //没有tag表示都是一组，不需要绘制title
        if (tag == null) {
            return;
        }

        boolean canvasSaved = false;
        int nextPosition = position + 1;

        // Push-up case: when the next item starts a different group and the first visible item's
        // bottom (height + top) is above the header's bottom, the canvas is moved up by the
        // difference; with a 40 px header and a bottom at 25, the header shifts by -15 px.
        if (getTag(nextPosition) != null && !tag.equals(getTag(nextPosition)))
            if ((view.getHeight() + view.getTop()) < mTitleHeight) {
                // The canvas is saved only on this path; the restore below must stay tied to
                // canvasSaved.
                c.save();
                canvasSaved = true;
                c.translate(0, (view.getHeight() + view.getTop()) - mTitleHeight);
            }

        // The pinned band sits at the top of the parent, inside its padding.
        c.drawRect(parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight,
                mBackgroundPaint);
        c.drawText(tag,
                view.getPaddingLeft(),
                parent.getPaddingTop() + mTitleHeight - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset,
                mTextPaint);
        // The line is drawn at mTitleHeight from the canvas top without adding the top padding,
        // and its left end starts at the child's left padding.
        c.drawLine(view.getPaddingLeft(),
                mTitleHeight,
                parent.getRight() - parent.getPaddingRight() - DeviceUtil.dip2px(15),
                mTitleHeight,
                mLinePaint);
        // Restoring only when saved keeps save and restore calls paired; otherwise this would
        // restore a save made by someone else.
        if (canvasSaved) {
            c.restore();
        }
    }



    /**
     * 获取position位置的Tag
     */
    private String getTag(int position) {
        // Walks down from the position to 0 and returns the first header found; with keys {0:"A",
        // 5:"B"}, position 7 gives "B", position 3 gives "A", and a position below every key gives
        // null.
        while (position >= 0) {
            if (mList.containsKey(position))
                return mList.get(position);
            position--;
        }
        return null;
    }
}
