/*
 * Assigns the four views of a LookMaterialEvaluteActivity from the given source view and clears
 * them again on unbind. There are no listeners, so nothing else is undone.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.MyAppTitle;

public class LookMaterialEvaluteActivity_ViewBinding<T extends LookMaterialEvaluteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LookMaterialEvaluteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyAppTitle.class);
    target.rbSrat = Utils.findRequiredViewAsType(source, R.id.rb_srat, "field 'rbSrat'", RatingBar.class);
    target.feedback_edittext = Utils.findRequiredViewAsType(source, R.id.feedback_edittext, "field 'feedback_edittext'", EditText.class);
    // The id edit_length feeds the field edittext_length, so a rename on either side must keep
    // this pairing.
    target.edittext_length = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'edittext_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is null once cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rbSrat = null;
    target.feedback_edittext = null;
    target.edittext_length = null;

    this.target = null;
  }
}
