// Stand-in for leftrecyclerview's OnLoadMoreListener (com.sw.leftrecyclerview, not served); the same
// contract as LRecyclerView's, whose stand-in does the work.
package com.sw.leftrecyclerview.refresh.interfaces;

public interface OnLoadMoreListener extends com.github.jdsjlzx.interfaces.OnLoadMoreListener {
}
