/*
 * Spaces items in a staggered grid by giving each item half the configured space on both
 * horizontal sides and on one vertical side, chosen by whether its span index is even or odd.
 * RecyclerView calls getItemOffsets for each item view during layout.
 */
package com.valmeza.aiyaya.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.valmeza.aiyaya.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int mSpanCount;
    private int mSpace;
    private Map<String, Integer> mapSpanIndex = new HashMap<String, Integer>();

    public SpaceItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager; with any other layout manager it throws
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();

        // itemView' left and right range
        outRect.left = mSpace / 2;
        // Integer halves, so two neighbours together give the full gap when mSpace is even, e.g.
        // 20 gives 10 + 10, while 15 gives 7 + 7.
        outRect.right = mSpace / 2;

        // itemView' top and bottom range
        if (spanIndex % 2 == 0) { // even span index
            outRect.bottom = mSpace / 2;
            outRect.top = 0;
        } else { // odd span index
            outRect.top = mSpace / 2;
            outRect.bottom = 0;
        }
        LogUtil.d("zxn", "spanIndex=" + spanIndex + ",图片边距：outRect.left=" + outRect.left + "，outRect.right=" + outRect.right + "，outRect.top=" + outRect.top
                + "，outRect.bottom=" + outRect.bottom);
    }
}
