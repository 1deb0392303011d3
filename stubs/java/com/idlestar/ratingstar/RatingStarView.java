// Stand-in for RatingStarView (com.idlestar.ratingstar): five stars in a row, filled from the left up to
// the rating (fractions fill part of a star).
package com.idlestar.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RatingStarView extends View {
    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(0xFFFFB300);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side * STARS * 3 / 2, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STARS;
        float radius = Math.min(cell, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < STARS; i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - radius, 0, cx - radius + 2 * radius * fill, getHeight());
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }
}
