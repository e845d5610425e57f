/*
 * Binds RewardActivity's amount field and its two pay rows from the inflated layout, failing if
 * any id is missing, and nulls them again in unbind, which throws if called twice.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

/**
 * 视频打赏界面viewbinding工具类
 */

public class RewardActivity_ViewBinding<T extends RewardActivity> implements Unbinder {
    protected T target;

    @UiThread public RewardActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.et_money_reward = Utils.findRequiredViewAsType(source, R.id.et_money_reward, "field 'et_money_reward'", EditText.class);
        // Only the field is assigned here, and the pay rows get their click listener in
        // RewardActivity.initView.
        target.rl_pay_wechat = Utils.findRequiredView(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'");
        target.rl_pay_ali = Utils.findRequiredView(source, R.id.rl_pay_ali, "field 'rl_pay_ali'");

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_money_reward = null;
        target.rl_pay_wechat = null;
        target.rl_pay_ali = null;

        this.target = null;
    }
}
