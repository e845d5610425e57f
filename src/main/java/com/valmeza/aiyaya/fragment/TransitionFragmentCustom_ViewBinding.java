package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.valmeza.aiyaya.R;

public class TransitionFragmentCustom_ViewBinding<T extends TransitionFragmentCustom> implements Unbinder {
  protected T target;

  @UiThread
  public TransitionFragmentCustom_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LeftRefreshRecyclerView.class);
    target.ll_prompt_custom = Utils.findRequiredViewAsType(source, R.id.ll_prompt_custom, "field 'll_prompt_custom'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ll_prompt_custom = null;

    this.target = null;
  }
}
