// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the drawing phases. Nothing animates here, so
// every phase is whole.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
