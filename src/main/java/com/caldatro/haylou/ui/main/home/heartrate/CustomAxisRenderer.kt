/*
 * Draws the Y axis's horizontal grid lines in place of the MPAndroidChart base renderer. With grid
 * lines enabled every line is drawn; with them disabled only the first and last lines are kept,
 * framing the plot.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import android.graphics.Canvas
import android.graphics.Path
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomAxisRenderer(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {
    override fun renderGridLines(c: Canvas) {
        if (!mYAxis.isEnabled) return
        // The clip is saved and restored around the grid lines so it does not cut the zero line
        // drawn afterwards.
        val clipRestoreCount = c.save()
        c.clipRect(gridClippingRect)
        val positions =
            transformedPositions
        mGridPaint.color = mYAxis.gridColor
        mGridPaint.strokeWidth = mYAxis.gridLineWidth
        mGridPaint.pathEffect = mYAxis.gridDashPathEffect
        val gridLinePath: Path = mRenderGridLinesPath
        gridLinePath.reset()

        // draw the horizontal grid lines
        val count = positions.size
        // with grid lines disabled, only the first and the last line are drawn
        var skipUpperBound = 0
        if (!mYAxis.isDrawGridLinesEnabled) {
            // This is the index of the last pair: 5 lines give a count of 10, so only i = 0 and i
            // = 8 are drawn.
            skipUpperBound = count - 2
            if (count % 2 == 1) {
                skipUpperBound = count - 1
            }
        }
        var i = 0
        while (i < count) {
            if (mYAxis.isDrawGridLinesEnabled) {
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint)
                // The shared path is reset after each draw so lines do not pile up.
                gridLinePath.reset()
            } else if (i == 0 || i == skipUpperBound) {
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint)
                gridLinePath.reset()
            }
            i += 2
        }
        c.restoreToCount(clipRestoreCount)
        if (mYAxis.isDrawZeroLineEnabled) {
            drawZeroLine(c)
        }
    }
}
