/*
 * Binds ReleaseSubjectActivity's title and description views from the source layout by id, typed
 * as TextView and EditText; neither gets a listener. unbind nulls both fields and target, and
 * throws if it is called again after target is cleared.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class ReleaseSubjectActivity_ViewBinding<T extends ReleaseSubjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseSubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing from source, the lookup throws and names the field.
    target.et_title_release_subject = Utils.findRequiredViewAsType(source, R.id.et_title_release_subject, "field 'et_title_release_subject'", TextView.class);
    target.et_description_release_subject = Utils.findRequiredViewAsType(source, R.id.et_description_release_subject, "field 'et_description_release_subject'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_title_release_subject = null;
    target.et_description_release_subject = null;

    this.target = null;
  }
}
