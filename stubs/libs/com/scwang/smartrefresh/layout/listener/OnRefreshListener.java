// Stand-in for the SmartRefreshLayout library (not served by Maven Central in the
// com.scwang.smartrefresh.layout form): told when the user pulls the layout down to refresh, or
// when autoRefresh() starts a refresh.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
