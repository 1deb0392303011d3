package com.caldatro.haylou;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The custom views read these styleables by position (typedArray.getColor(12, ...)), so each
 * attribute must sit at the index its view reads. aapt orders a styleable by attribute id, which a
 * library attribute of the same name would change.
 */
public class StyleableOrderTest {
    private static void assertInOrder(int... indices) {
        for (int i = 0; i < indices.length; i++) assertEquals("attribute #" + i, i, indices[i]);
    }

    @Test
    public void indexReadAttributesSitWhereTheirViewsReadThem() {
        assertInOrder(R.styleable.ActivityStatisticsBarView_animDuration, R.styleable.ActivityStatisticsBarView_barWidthMarginRatio,
                R.styleable.ActivityStatisticsBarView_chartMargin, R.styleable.ActivityStatisticsBarView_dividerColor,
                R.styleable.ActivityStatisticsBarView_drawablePadding, R.styleable.ActivityStatisticsBarView_barIconSize,
                R.styleable.ActivityStatisticsBarView_itemDataSize, R.styleable.ActivityStatisticsBarView_labelColor,
                R.styleable.ActivityStatisticsBarView_labelSize, R.styleable.ActivityStatisticsBarView_showTargetLine,
                R.styleable.ActivityStatisticsBarView_showTopData, R.styleable.ActivityStatisticsBarView_showTopLine,
                R.styleable.ActivityStatisticsBarView_targetColor, R.styleable.ActivityStatisticsBarView_targetLineColor,
                R.styleable.ActivityStatisticsBarView_targetSize, R.styleable.ActivityStatisticsBarView_titleSize,
                R.styleable.ActivityStatisticsBarView_topDataSize, R.styleable.ActivityStatisticsBarView_totalDataColor,
                R.styleable.ActivityStatisticsBarView_unitColor, R.styleable.ActivityStatisticsBarView_unitSize);
        assertInOrder(R.styleable.AutoScaleTextView_minTextSize);
        assertInOrder(R.styleable.CircleProgressView_bgRingColor, R.styleable.CircleProgressView_bgRingWidth,
                R.styleable.CircleProgressView_centerImg, R.styleable.CircleProgressView_innerRingColor,
                R.styleable.CircleProgressView_innerRingWidth, R.styleable.CircleProgressView_isHiddenOuterRing,
                R.styleable.CircleProgressView_outerRingColor, R.styleable.CircleProgressView_outerRingWidth,
                R.styleable.CircleProgressView_outerRingStartAngle);
        assertInOrder(R.styleable.CommItemView_leftIcon, R.styleable.CommItemView_rightIcon, R.styleable.CommItemView_isToggle,
                R.styleable.CommItemView_isShowDivider, R.styleable.CommItemView_hasLeftIcon, R.styleable.CommItemView_hasRightIcon,
                R.styleable.CommItemView_itemTitle, R.styleable.CommItemView_itemTitleColor, R.styleable.CommItemView_itemTitleSize,
                R.styleable.CommItemView_turnOn, R.styleable.CommItemView_itemValue, R.styleable.CommItemView_itemValueColor,
                R.styleable.CommItemView_itemValueSize);
        assertInOrder(R.styleable.DoubleCircleTextView_innerBgColor, R.styleable.DoubleCircleTextView_radiusRatio,
                R.styleable.DoubleCircleTextView_outCircleBgColor);
        assertEquals(3, R.styleable.HChartView_margin);
        assertEquals(5, R.styleable.HChartView_point_margin);
        assertInOrder(R.styleable.MultiProgressView_bottomTextColor, R.styleable.MultiProgressView_bottomTextSize,
                R.styleable.MultiProgressView_bottomMarginTop, R.styleable.MultiProgressView_pgViewColor,
                R.styleable.MultiProgressView_pgViewHeight, R.styleable.MultiProgressView_valueTextColor,
                R.styleable.MultiProgressView_valueTextSize, R.styleable.MultiProgressView_valueMarginBottom);
        assertInOrder(R.styleable.StepProgressBar_stepBgColor, R.styleable.StepProgressBar_stepRadius,
                R.styleable.StepProgressBar_stepBarHeight, R.styleable.StepProgressBar_stepShowBubble,
                R.styleable.StepProgressBar_stepProgressColor, R.styleable.StepProgressBar_stepTextColor,
                R.styleable.StepProgressBar_stepTextSize);
        assertInOrder(R.styleable.TricyclicView_animDuration, R.styleable.TricyclicView_centerRingBgColor,
                R.styleable.TricyclicView_centerProgress, R.styleable.TricyclicView_centerRingProgressColor,
                R.styleable.TricyclicView_centerStartDrawable, R.styleable.TricyclicView_innerRingBgColor,
                R.styleable.TricyclicView_innerProgress, R.styleable.TricyclicView_innerRingProgressColor,
                R.styleable.TricyclicView_innerRingRadius, R.styleable.TricyclicView_innerStartDrawable,
                R.styleable.TricyclicView_outerRingBgColor, R.styleable.TricyclicView_outerProgress,
                R.styleable.TricyclicView_outerRingProgressColor, R.styleable.TricyclicView_outerStartDrawable,
                R.styleable.TricyclicView_showAnim, R.styleable.TricyclicView_ringWidthMarginRatio);
        assertInOrder(R.styleable.WeightView_weightUnitTextSize, R.styleable.WeightView_weightValueTextSize);
    }
}
