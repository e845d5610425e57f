package com.valmeza.aiyaya.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for lists whose data is changed while a layout is pending (the
 * search history lists are cleared and refilled from the database). RecyclerView then can throw
 * IndexOutOfBoundsException ("Inconsistency detected"); that layout pass is dropped and the next
 * one draws the current data.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
