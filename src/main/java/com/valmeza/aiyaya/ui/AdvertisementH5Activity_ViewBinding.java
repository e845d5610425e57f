/*
 * Fills AdvertisementH5Activity's @BindView fields from the views under source and routes the
 * back-icon click to onViewClicked through a debouncing listener. The clickable view is kept in
 * view2131755292 so that unbind can detach its listener. unbind nulls every field, drops the
 * listener and clears the target, and it may run only once.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class AdvertisementH5Activity_ViewBinding<T extends AdvertisementH5Activity> implements Unbinder {
    protected T target;

    private View view2131755292;

    @UiThread
    public AdvertisementH5Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // user_back_detail is looked up once and serves as both the field and the click target.
        // castView throws if that view is not a SquareImageView.
        view = Utils.findRequiredView(source, R.id.user_back_detail, "field 'user_back_detail' and method 'onViewClicked'");
        target.user_back_detail = Utils.castView(view, R.id.user_back_detail, "field 'user_back_detail'", SquareImageView.class);
        view2131755292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup throws when its id is missing or the view has a different type, so the
        // layout must contain all of them.
        target.rl_top_user_detail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rl_top_user_detail'", AutoRelativeLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", TextView.class);
        target.text_layout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'text_layout'", AutoRelativeLayout.class);
        target.adWebview = Utils.findRequiredViewAsType(source, R.id.adWebview, "field 'adWebview'", WebView.class);
        // top_title_line is declared as a plain View, so it needs no typed lookup.
        target.top_title_line = Utils.findRequiredView(source, R.id.top_title_line, "field 'top_title_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each field so the activity no longer holds the views after unbinding.
        target.user_back_detail = null;
        target.rl_top_user_detail = null;
        target.webview = null;
        target.ad_title = null;
        target.text_layout = null;
        target.adWebview = null;
        target.top_title_line = null;

        view2131755292.setOnClickListener(null);
        view2131755292 = null;

        this.target = null;
    }
}
