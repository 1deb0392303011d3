// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a chart with an x axis and two y axes, drawn
// plainly: the axes are fitted to the data (or to the fixed minimum and maximum), the content area is
// what the axis labels leave, and the renderers draw grid lines, data, highlight, labels and marker in
// turn. A touch highlights the entry nearest in x and tells the listener; there is no zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View
        implements ChartDataProvider {
    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected DataRenderer mRenderer;
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private IMarker marker;
    private OnChartValueSelectedListener selectedListener;
    private Highlight highlight;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private boolean highlightPerDrag = true;
    /**
     * Stored only, like the zoom and auto-scale flags below: this stub has no drag, pinch,
     * double-tap or scale gesture, while the library's touch listener uses these flags to move and
     * zoom the view.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    /**
     * Never read here, unlike the library, which draws value labels only while the entry count
     * stays below this count times the zoom scale.
     */
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getLowestVisibleX() {
        return mXAxis.getAxisMinimum();
    }

    @Override
    public float getHighestVisibleX() {
        return mXAxis.getAxisMaximum();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return mData;
    }

    /** New data; the highlight is dropped. */
    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    /** Takes the data out of the chart. */
    public void clearValues() {
        setData(null);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** The content area is worked out from the axis labels again at the next draw. */
    public void resetViewPortOffsets() {
        requestLayout();
        invalidate();
    }

    /** The lowest and highest x drawn; the bar chart widens them by half a bar. */
    protected float[] xRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    private void calcMinMax() {
        float[] x = xRange();
        mXAxis.calculate(x[0] == Float.MAX_VALUE ? 0 : x[0], x[1] == -Float.MAX_VALUE ? 0 : x[1]);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = mData.getYMin(axis.getAxisDependency());
            float max = mData.getYMax(axis.getAxisDependency());
            if (min == Float.MAX_VALUE) {
                min = mData.getYMin(axis == mAxisLeft ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
                max = mData.getYMax(axis == mAxisLeft ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
            }
            axis.calculate(min == Float.MAX_VALUE ? 0 : min, max == -Float.MAX_VALUE ? 0 : max);
        }
        mXAxisRenderer.computeAxis(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        mAxisRendererLeft.computeAxis(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mAxisRendererRight.computeAxis(mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(axis.getTextSize());
        float width = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(i)));
        }
        return width + axis.getTextSize();
    }

    private void calculateOffsets() {
        float pad = 8 * getResources().getDisplayMetrics().density;
        float xLabels = mXAxis.isEnabled() ? mXAxis.getTextSize() * 2 : 0;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(pad + labelWidth(mAxisLeft), pad + (bottom ? 0 : xLabels),
                pad + labelWidth(mAxisRight), pad + (bottom ? xLabels : 0));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        // Axes and offsets are worked out again on every draw, and the legend and description are
        // never drawn, unlike the library, which draws both when they are enabled.
        calcMinMax();
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (highlight != null && mData.isHighlightEnabled()) {
                mRenderer.drawHighlighted(canvas, new Highlight[]{highlight});
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (drawBorders) {
            canvas.drawRect(content, borderPaint);
        }
        if (drawMarkers && marker != null && highlight != null && mData.isHighlightEnabled()) {
            Entry entry = mData.getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex(highlightIndex(highlight));
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }

    private int highlightIndex(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return i;
            }
        }
        return 0;
    }

    /** The highlight of the entry nearest in x to the pixel, or null when there is none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Only the x distance counts, and the touch is converted through the left-axis transformer
        // for every set, unlike the library's highlighter, which also weighs the pixel distance in
        // y and a maximum highlight distance.
        float[] value = {x, y};
        mLeftAxisTransformer.pixelsToValue(value);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - value[0]);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    float[] point = {e.getX(), e.getY()};
                    getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
                    best.setDraw(point[0], point[1]);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!touchEnabled || mData == null || !mData.isHighlightEnabled()) {
            return handled;
        }
        int action = event.getActionMasked();
        // The highlight is set on touch-down and, with highlight per drag, on each move, whatever
        // the drag setting; unlike the library, touching the highlighted entry again does not
        // clear it.
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && highlightPerDrag)) {
            highlight = getHighlightByTouchPoint(event.getX(), event.getY());
            if (selectedListener != null) {
                if (highlight == null) {
                    selectedListener.onNothingSelected();
                } else {
                    selectedListener.onValueSelected(mData.getDataSetByIndex(highlight.getDataSetIndex())
                            .getEntryForIndex(highlightIndex(highlight)), highlight);
                }
            }
            invalidate();
        }
        return true;
    }
}
