package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshLayout interface: the layout handed to
 * OnRefreshListener.onRefresh, which ends the refresh with finishRefresh().
 */
public interface RefreshLayout {
    void finishRefresh();
}
