// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a part of a chart that can be switched off,
// with its text colour and size.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = dp(10f);

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** In pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** In dp. */
    public void setTextSize(float size) {
        this.textSize = dp(size);
    }
}
