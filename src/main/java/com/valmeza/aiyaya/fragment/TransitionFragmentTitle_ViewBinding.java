/*
 * Binds the fragment's views: the constructor finds seven views by id in the given root view and
 * stores them in the target's fields. It uses Butter Knife's required lookups, which fail when a
 * view is missing, and the typed lookups also cast to TextView or LeftRefreshRecyclerView. unbind
 * clears those fields and the target reference.
 */
package com.valmeza.aiyaya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;

public class TransitionFragmentTitle_ViewBinding<T extends TransitionFragmentTitle> implements Unbinder {
  protected T target;

  @UiThread
  public TransitionFragmentTitle_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_recommend_title = Utils.findRequiredView(source, R.id.rl_recommend_title, "field 'rl_recommend_title'");
    target.rl_collect_title = Utils.findRequiredView(source, R.id.rl_collect_title, "field 'rl_collect_title'");
    target.v_line_recommend_title = Utils.findRequiredView(source, R.id.v_line_recommend_title, "field 'v_line_recommend_title'");
    target.v_line_collect_title = Utils.findRequiredView(source, R.id.v_line_collect_title, "field 'v_line_collect_title'");
    target.tv_collect_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tv_collect_title'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LeftRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_recommend_title = null;
    target.rl_collect_title = null;
    target.v_line_recommend_title = null;
    target.v_line_collect_title = null;
    target.tv_collect_title = null;
    target.tv_recommend_title = null;
    target.mRecyclerView = null;

    // Clearing the reference marks this binding as used and stops it holding the fragment.
    this.target = null;
  }
}
