// Stand-in for leftrecyclerview's OnRefreshListener (com.sw.leftrecyclerview, not served); the same
// contract as LRecyclerView's, whose stand-in does the work.
package com.sw.leftrecyclerview.refresh.interfaces;

public interface OnRefreshListener extends com.github.jdsjlzx.interfaces.OnRefreshListener {
}
