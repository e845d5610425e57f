/*
 * Connects MyWalletActivity's fields and click handlers to its views by id, and disconnects them
 * again in unbind. The constructor looks up each required view in source and stores it in the
 * matching field of target. The recharge and withdraw views are also kept here, each with a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls every field, detaches
 * both listeners and drops target, so a second call throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.GerenLinearLayout;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {

    /**
     * Holds the bound activity until unbind sets it to null.
     */
    protected T target;

    @UiThread
    public MyWalletActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is the wrong type. The
        // quoted text names the field in that failure message.
        target.tvFzBalance = Utils.findRequiredViewAsType(source, R.id.tv_fz_balance, "field 'tvFzBalance'", TextView.class);
        target.tvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'tvWithdrawCount'", TextView.class);
        target.tvWithdrawAllCount = Utils.findRequiredViewAsType(source,R.id.tv_withdraw_all_count,"field 'tvWithdrawAllCount'",TextView.class);
        target.glEarnings = Utils.findRequiredViewAsType(source,R.id.gl_earnings,"field 'glEarnings'", GerenLinearLayout.class);
        target.glExpense = Utils.findRequiredViewAsType(source,R.id.gl_expense,"field 'glExpense'", GerenLinearLayout.class);
        target.glWithdraw = Utils.findRequiredViewAsType(source,R.id.gl_withdraw,"field 'glWithdraw'", GerenLinearLayout.class);
        // The button is looked up once as a plain View so the same instance can be cast for the
        // field and also receive the click listener.
        View recharge = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = Utils.castView(recharge, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        rechargeView = recharge;
        // The debouncing listener drops a second tap that follows too closely. Calls that get
        // through reach MyWalletActivity.onClick with the clicked view, and that method switches
        // on its id.
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View withdraw = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
        target.tvWithdraw = Utils.castView(withdraw, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        withdrawView = withdraw;
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View rechargeView;
    private View withdrawView;
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and calling it again is treated as an error.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvFzBalance = null;
            target.tvWithdrawCount = null;
            target.tvWithdrawAllCount = null;
            target.glEarnings = null;
            target.glExpense = null;
            target.glWithdraw = null;
            target.tvRecharge = null;
            target.tvWithdraw = null;

            // Removing the listeners means the views no longer forward clicks to the unbound
            // activity.
            rechargeView.setOnClickListener((View.OnClickListener) null);
            rechargeView = null;
            withdrawView.setOnClickListener((View.OnClickListener) null);
            withdrawView = null;
            this.target = null;
        }
    }
}
