/*
 * Butter Knife binding for RechargeMaterialActivity: the constructor fills its two pay-button
 * views and its RecyclerView from the inflated layout through required-view lookups, and unbind
 * sets them to null again.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

/**
 * 解除绑定时，将类中每一个绑定的成员赋值为空
 */

public class RechargeMaterialActivity_ViewBinding<T extends RechargeMaterialActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RechargeMaterialActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.rl_pay_wechat = Utils.findRequiredView(source, R.id.rl_pay_wechat,
				"field 'rl_pay_wechat'");
		target.rl_pay_ali = Utils.findRequiredView(source, R.id.rl_pay_ali,
				"field 'rl_pay_ali'");
		target.rv_material_list = Utils.findRequiredViewAsType(source, R.id.rv_material_list,
				"field 'rv_material_list'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The target is cleared at the end, so a second unbind throws instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rl_pay_wechat = null;
		target.rl_pay_ali = null;
		target.rv_material_list = null;

		this.target = null;
	}
}
