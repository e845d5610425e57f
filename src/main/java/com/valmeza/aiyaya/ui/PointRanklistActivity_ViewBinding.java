/*
 * Wires the views of a PointRanklistActivity layout into the activity's fields and sends clicks on
 * the back icon to its onViewClicked. The constructor looks up each required view under the given
 * root, casting it where a concrete type is asked for. It also keeps the back icon in
 * view2131755298. unbind later clears the same fields and that listener, so each binding object
 * serves one bind followed by one unbind.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Class　描述:英雄榜布局与控件绑定
 */
public class PointRanklistActivity_ViewBinding<T extends PointRanklistActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back icon after construction so unbind can detach its click listener; unbind sets
     * it back to null.
     */
    private View view2131755298;

    @UiThread
    public PointRanklistActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back icon is looked up and cast in one expression so the same view both fills
        // ivBackUserDetail and gets the click listener below. A missing view, or one that is not a
        // SquareImageView, stops binding with an exception naming the field.
        target.ivBackUserDetail = Utils.castView(view = Utils.findRequiredView
                (source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'"),
                R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
        view2131755298 = view;
        // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        // L_rankme is kept as a plain View, so it gets no type check.
        target.L_rankme = Utils.findRequiredView(source, R.id.L_rankme, "field 'L_rankme'");
        target.tv_rankno = Utils.findRequiredViewAsType(source, R.id.tv_rankno, "field 'tv_rankno'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_rankpoints = Utils.findRequiredViewAsType(source, R.id.tv_rankpoints, "field 'tv_rankpoints'", TextView.class);
        target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
        // This field is looked up by the id iv_integral, not by an id that matches its name.
        target.imageView_rankprize = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'imageView_rankprize'", ImageView.class);
        target.error_new_layout = Utils.findRequiredViewAsType(source, R.id.error_new_layout, "field 'error_new_layout'", AutoRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBackUserDetail = null;
        target.textTitle = null;
        target.rlTopUserDetail = null;
        target.tv_notice = null;
        target.L_rankme = null;
        target.tv_rankno = null;
        target.tv_user = null;
        target.tv_rankpoints = null;
        target.error_text = null;
        target.imageView_rankprize = null;
        target.error_new_layout = null;

        view2131755298.setOnClickListener(null);
        view2131755298 = null;

        this.target = null;
    }
}
