/*
 * IndexBar.getTag on the shared list finds the rows that start a group: the first row, or one
 * whose tag differs from the row above. getItemOffsets reserves title-height space above each such
 * row, and onDraw paints the title into that space behind the rows. onDrawOver paints the current
 * group's title pinned at the list top and slides it up as the next group arrives. Sizes are fixed
 * at construction: 30dp titles, a 15dp text inset and 14sp text.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmeza.aiyaya.beans.BaseIndexPinyinBean;

import java.util.List;

/**
 * 按首字母分组的列表标题：每组第一行上方留出一条标题栏写上该组字母，列表顶部始终悬停当前组的标题。
 * The list must be the one given to the adapter and the IndexBar, in the same order.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#FFF2F2F2");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF999999");

    private final List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private String tagAt(int position) {
        // Out-of-range positions, including the -1 the layout manager reports for no visible row,
        // give null so callers skip them.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return IndexBar.getTag(mDatas.get(position));
    }

    private boolean isGroupFirst(int position) {
        String tag = tagAt(position);
        // Row 0 starts a group whenever it exists; a missing row never does.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reads the layout position, the same position onDraw uses, so the reserved gaps and the
        // painted titles agree.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isGroupFirst(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupFirst(position)) {
                // The title fills the reserved gap above the child, its bottom edge at the child's
                // top minus the child's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The pinned title follows the group of the first visible row.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(first);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The first visible row's view, or null when it has no view holder laid out.
        View child = parent.findViewHolderForLayoutPosition(first) != null
                ? parent.findViewHolderForLayoutPosition(first).itemView : null;
        int save = c.save();
        // the next group's title pushes the pinned one up
        if (child != null && !tag.equals(tagAt(first + 1)) && child.getBottom() < top + mTitleHeight) {
            // For example, titles 90px, padding 0, first row bottom at 60 and a new group starting
            // on the next row: the shift is 60 - 0 - 90 = -30, so the pinned title ends where the
            // incoming title begins.
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, tag);
        // Restoring drops the translation, so it does not affect later drawing.
        c.restoreToCount(save);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is centred within mTitleHeight, which equals the rectangle height in both
        // calls here.
        c.drawText(tag, left + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
