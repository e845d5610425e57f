/*
 * Connects ActListActivity's back arrow to its onClick through a debouncing listener that drops
 * rapid repeat clicks. unbind removes the listener and the reference to the activity.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ActListActivity_ViewBinding<T extends ActListActivity> implements Unbinder {
    protected T target;

    private View view2131755352;

    @UiThread
    public ActListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no iv_back_act_lise view. The string names the
        // bound method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back_act_lise, "method 'onClick'");
        view2131755352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        view2131755352.setOnClickListener(null);
        view2131755352 = null;

        this.target = null;
    }
}
