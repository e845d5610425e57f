// Stand-in for LRecyclerView's RecyclerViewStateUtils (com.github.jdsjlzx:LRecyclerView, not
// served): keeps the load-more footer of an LRecyclerViewAdapter in the given state.
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {

    /**
     * Sets the footer's state, adding the footer first if there is none. Lists shorter than one
     * page get no footer.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) return;
        LRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter == null || adapter.getInnerAdapter().getItemCount() < pageSize) return;
        LoadingFooter footer;
        if (adapter.getFooterViewsCount() > 0) {
            footer = (LoadingFooter) adapter.getFooterView();
        } else {
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (state == LoadingFooter.State.NetWorkError) footer.setOnClickListener(errorListener);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Sets the state of a footer already added; does nothing without one. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            ((LoadingFooter) adapter.getFooterView()).setState(state);
        }
    }

    /** The footer's state, or Normal when the list has no footer. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LRecyclerViewAdapter adapter = wrapper(recyclerView);
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }

    private static LRecyclerViewAdapter wrapper(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
    }
}
