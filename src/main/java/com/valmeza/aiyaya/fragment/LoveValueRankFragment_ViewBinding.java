/*
 * Looks up eight views of the love-value rank screen in a root view and stores them in fields of
 * the given fragment, then sets all eight back to null on unbind. Each lookup uses ButterKnife's
 * required-view helper, which fails with an error naming the field if the id is absent or the view
 * has another type.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoveValueRankFragment_ViewBinding<T extends LoveValueRankFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it is set to null by unbind, and that null
     * marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public LoveValueRankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description is used only in the helper's error message, so it must name
        // the field being assigned.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mRecyclerView'", LRecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", ErrorLayout.class);
        target.userRank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'userRank'", TextView.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.loveValue = Utils.findRequiredViewAsType(source, R.id.love_value, "field 'loveValue'", TextView.class);
        target.rankStatus = Utils.findRequiredViewAsType(source, R.id.rank_status, "field 'rankStatus'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because the first one already nulled
        // the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mErrorLayout = null;
        target.userRank = null;
        target.userHead = null;
        target.userName = null;
        target.loveValue = null;
        target.rankStatus = null;
        target.layoutBottom = null;

        // Clearing the reference last makes any later unbind hit the check above.
        this.target = null;
    }
}
