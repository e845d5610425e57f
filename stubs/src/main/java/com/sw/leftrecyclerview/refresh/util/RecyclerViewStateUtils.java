// Stand-in for leftrecyclerview's RecyclerViewStateUtils (com.sw.leftrecyclerview, not served):
// passes the footer state on to LRecyclerView's stand-in.
package com.sw.leftrecyclerview.refresh.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sw.leftrecyclerview.refresh.view.LoadingFooter;

public class RecyclerViewStateUtils {
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        com.github.jdsjlzx.util.RecyclerViewStateUtils.setFooterViewState(instance, recyclerView, pageSize, toL(state), errorListener);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        com.github.jdsjlzx.util.RecyclerViewStateUtils.setFooterViewState(recyclerView, toL(state));
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        return LoadingFooter.State.valueOf(com.github.jdsjlzx.util.RecyclerViewStateUtils.getFooterViewState(recyclerView).name());
    }

    private static com.github.jdsjlzx.view.LoadingFooter.State toL(LoadingFooter.State state) {
        return com.github.jdsjlzx.view.LoadingFooter.State.valueOf(state.name());
    }
}
