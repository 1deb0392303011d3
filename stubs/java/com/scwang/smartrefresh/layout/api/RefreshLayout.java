// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): what a refresh listener and a
// header creator may do with the layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {
    /** Colours (resource ids) handed to the header: background first, then foreground. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... colorIds);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(int delayed, boolean success);
}
