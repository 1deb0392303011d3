// Stand-in for the Realtek SDK's size helper (com.realsil.sdk.core.utility.DensityUtils): density-
// independent pixels to pixels at the display's density.
package com.realsil.sdk.core.utility;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
