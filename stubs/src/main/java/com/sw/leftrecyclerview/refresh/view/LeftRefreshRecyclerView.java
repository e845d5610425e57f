// Stand-in for leftrecyclerview's LeftRefreshRecyclerView (com.sw.leftrecyclerview, not served): the
// LRecyclerView stand-in, which refreshes when a horizontal list is pulled past its left edge.
package com.sw.leftrecyclerview.refresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LeftRefreshRecyclerView extends LRecyclerView {
    public LeftRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
