/*
 * Requires subclasses to start and finish pull-to-refresh and to act as a scrollable container for
 * ScrollableHelper.
 */
package com.valmeza.aiyaya.base;

import com.valmeza.aiyaya.widget.ScrollableHelper;

public abstract class BaseRefreshFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    public abstract void pullToRefresh();

    public abstract void refreshComplete();
}
