// Stand-in for the SmartRefreshLayout library (not served by Maven Central in the
// com.scwang.smartrefresh.layout form): the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Opens the header and starts a refresh as if pulled; false when one is already running. */
    boolean autoRefresh();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
