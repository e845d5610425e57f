/*
 * Binds the layout's list and empty-state views into the fragment's fields and clears them again
 * later. The constructor looks up both views in source by id and throws if either is missing;
 * unbind nulls the fields and the stored target.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserDetailsFragmentVarious_ViewBinding<T extends UserDetailsFragmentVarious> implements Unbinder {
	protected T target;

	@UiThread
	public UserDetailsFragmentVarious_ViewBinding(T target, View source) {
		this.target = target;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_details_collection,
				"field 'mRecyclerView'", LRecyclerView.class);
		target.tv_nodata_fzh_various = Utils.findRequiredView(source, R.id.tv_nodata_fzh_various,
				"field 'tv_nodata_fzh_various'");
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mRecyclerView = null;
		target.tv_nodata_fzh_various = null;
		this.target = null;
	}
}
