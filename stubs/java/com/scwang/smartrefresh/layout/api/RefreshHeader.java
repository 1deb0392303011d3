// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the header shown above the
// content while it is pulled down and while the refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface RefreshHeader {
    /** The view the layout places above its content; its measured height is the pull needed to refresh. */
    @NonNull
    View getView();

    /** Colours set through {@link RefreshLayout#setPrimaryColorsId}: background first, then foreground. */
    void setPrimaryColors(@ColorInt int... colors);

    /** The content is being pulled; percent is the pull over the header height (1 or more releases a refresh). */
    void onPulling(float percent);

    /** The pull was released far enough: the refresh listener is being called. */
    void onRefreshing();

    /** The refresh ended; returns how many milliseconds the header keeps showing the result before it closes. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
