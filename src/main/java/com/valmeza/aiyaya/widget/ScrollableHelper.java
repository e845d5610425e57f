package com.valmeza.aiyaya.widget;

import android.view.View;

/**
 * Lets a scrolling parent ask the page it shows for the view that actually scrolls.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        /**
         * @return the view (list, grid, scroll view) that scrolls inside this page
         */
        View getScrollableView();
    }
}
