// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): makes the header of each layout
// created after it is set.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreater {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
