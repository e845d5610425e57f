/*
 * A horizontally scrolling tab bar that keeps a copy of its items and one item view per item
 * inside a single horizontal LinearLayout. setItems rebuilds every item view, and both setItems
 * and setCurrentChannelItem call renderAll, which passes each view, its position and the current
 * selection to the subclass's renderingItemView. A click selects the item, scrolls it to the
 * middle and then calls every registered listener with its position.
 */
package com.valmeza.aiyaya.widget.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部横向导航栏：一行可横向滚动的条目，点击条目时选中它并通知监听者。
 * Subclasses fill each item view in renderingItemView, which runs for every item whenever the
 * items or the selection change.
 */
public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {

    public interface OnHorizontalNavigationSelectListener {
        void select(int position);
    }

    /**
     * HorizontalScrollView takes one direct child, so all item views live in this container.
     */
    private final LinearLayout mItemContainer;
    private final List<T> mItems = new ArrayList<>();
    private final List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<>();
    /**
     * Index of the selected item, brought back into range whenever the items are replaced.
     */
    private int mCurrentPosition = 0;
    private boolean mChannelSplit = true;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract void renderingItemView(HorizontalNavigationItemView itemView, int position, int currentSelected);

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Only affects item views made by later setItems calls.
     */
    public void setChannelSplit(boolean channelSplit) {
        mChannelSplit = channelSplit;
    }

    public void setItems(List<T> items) {
        mItems.clear();
        // A null list leaves the bar empty.
        if (items != null) {
            mItems.addAll(items);
        }
        mItemContainer.removeAllViews();
        // The selection survives a refresh while it is still in range; for example position 5 with
        // a new list of 3 items falls back to 0.
        if (mCurrentPosition >= mItems.size()) {
            mCurrentPosition = 0;
        }
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            HorizontalNavigationItemView itemView = new HorizontalNavigationItemView(getContext());
            // Every item but the last gets a split line, so the row ends without one.
            itemView.setChannelSplit(mChannelSplit && i < mItems.size() - 1);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection and rendering happen before listeners run, so they see the new
                    // state.
                    setCurrentChannelItem(position);
                    for (OnHorizontalNavigationSelectListener listener : mListeners) {
                        listener.select(position);
                    }
                }
            });
            mItemContainer.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        renderAll();
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        // Null and already-added listeners are ignored, so each is called at most once per click.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Marks the item as current and scrolls it into the middle; listeners are not called.
     */
    public void setCurrentChannelItem(int position) {
        // Out-of-range positions are ignored, which covers any position while the list is empty.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mCurrentPosition = position;
        renderAll();
        final View child = mItemContainer.getChildAt(position);
        if (child != null) {
            // Posted so the scroll uses the child's laid-out position; it centres the child, for
            // example left 500 and width 100 in a 400 px bar scrolls to 350.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                }
            });
        }
    }

    private void renderAll() {
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            // The cast holds because setItems only adds HorizontalNavigationItemView children.
            renderingItemView((HorizontalNavigationItemView) mItemContainer.getChildAt(i), i, mCurrentPosition);
        }
    }
}
