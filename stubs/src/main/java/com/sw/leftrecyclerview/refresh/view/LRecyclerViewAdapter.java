// Stand-in for leftrecyclerview's LRecyclerViewAdapter (com.sw.leftrecyclerview, not served): the
// LRecyclerView adapter wrapper's stand-in.
package com.sw.leftrecyclerview.refresh.view;

import android.support.v7.widget.RecyclerView;

public class LRecyclerViewAdapter extends com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter {
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
