// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): called when a pull is released
// far enough to refresh.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
