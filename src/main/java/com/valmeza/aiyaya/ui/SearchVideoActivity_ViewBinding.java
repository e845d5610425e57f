/*
 * Binds the views of SearchVideoActivity: the constructor finds each required view under source by
 * id, casts it and stores it in a field of the target. Debounced click listeners on the back icon
 * and the clear-history text both call target.onViewClicked. unbind nulls every field and detaches
 * both listeners; a second call throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchVideoActivity_ViewBinding<T extends SearchVideoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and the null check in unbind uses it to detect a
     * second call.
     */
    protected T target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View backClickView;
    private View clearHistoryClickView;

    @UiThread
    public SearchVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so every id
        // listed here must exist in the layout under source.
        view = Utils.findRequiredView(source, R.id.iv_back_search_video, "field 'iv_back_search_video' and method 'onViewClicked'");
        target.iv_back_search_video = Utils.castView(view, R.id.iv_back_search_video, "field 'iv_back_search_video'", ImageView.class);
        backClickView = view;
        // The debouncing listener ignores a click that comes too soon after one it has just
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.et_name_search_video = Utils.findRequiredViewAsType(source, R.id.et_name_search_video, "field 'et_name_search_video'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_history_search_video, "field 'tv_clear_history_search_video' and method 'onViewClicked'");
        target.tv_clear_history_search_video = Utils.castView(view, R.id.tv_clear_history_search_video, "field 'tv_clear_history_search_video'", TextView.class);
        clearHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv_history_search_video = Utils.findRequiredViewAsType(source, R.id.rv_history_search_video, "field 'rv_history_search_video'", RecyclerView.class);
        target.ll_history_search_video = Utils.findRequiredViewAsType(source, R.id.ll_history_search_video, "field 'll_history_search_video'", AutoRelativeLayout.class);
        target.rv_hot_search_video = Utils.findRequiredViewAsType(source, R.id.rv_hot_search_video, "field 'rv_hot_search_video'", RecyclerView.class);
        target.tv_history_empty_search_video = Utils.findRequiredViewAsType(source, R.id.tv_history_empty_search_video, "field 'tv_history_empty_search_video'", TextView.class);
        target.ll_hot_search_video = Utils.findRequiredViewAsType(source, R.id.ll_hot_search_video, "field 'll_hot_search_video'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is used so the null check and the field clearing work on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back_search_video = null;
        target.et_name_search_video = null;
        target.tv_clear_history_search_video = null;
        target.rv_history_search_video = null;
        target.ll_history_search_video = null;
        target.rv_hot_search_video = null;
        target.tv_history_empty_search_video = null;
        target.ll_hot_search_video = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        clearHistoryClickView.setOnClickListener(null);
        clearHistoryClickView = null;

        this.target = null;
    }
}
