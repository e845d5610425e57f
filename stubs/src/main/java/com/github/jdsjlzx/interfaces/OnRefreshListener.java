// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx:LRecyclerView, not served).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
