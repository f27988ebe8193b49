package com.jalvodex.millioncenters.listeners;

/**
 * Called by the paging adapters when the list is scrolled near its end and the next page should
 * be fetched.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
