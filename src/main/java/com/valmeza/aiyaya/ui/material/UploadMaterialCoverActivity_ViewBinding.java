/*
 * Looks up the nine views of the upload-cover screen inside a source view and stores them in
 * package-visible fields of the target activity, then clears those fields again on unbind. Every
 * lookup is required, so a missing id, or a view of the wrong class for the typed lookups, throws
 * at bind time with the quoted field name in the message. The constructor runs on the UI thread
 * once the layout exists. unbind works once; a second call throws because target is already null.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.ItemUploadMaterialCover;

public class UploadMaterialCoverActivity_ViewBinding<T extends UploadMaterialCoverActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public UploadMaterialCoverActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iumc_first = Utils.findRequiredViewAsType(source, R.id.iumc_first, "field 'iumc_first'", ItemUploadMaterialCover.class);
    target.iumc_second = Utils.findRequiredViewAsType(source, R.id.iumc_second, "field 'iumc_second'", ItemUploadMaterialCover.class);
    target.iumc_third = Utils.findRequiredViewAsType(source, R.id.iumc_third, "field 'iumc_third'", ItemUploadMaterialCover.class);
    // This lookup and the two like it below pass no class, so the field receives a plain View and
    // no type is checked.
    target.tv_submit_upload_material_cover = Utils.findRequiredView(source, R.id.tv_submit_upload_material_cover, "field 'tv_submit_upload_material_cover'");
    target.et_columnname_upload_material_cover = Utils.findRequiredViewAsType(source, R.id.et_columnname_upload_material_cover, "field 'et_columnname_upload_material_cover'", EditText.class);
    target.rl_uploading_material_cover = Utils.findRequiredView(source, R.id.rl_uploading_material_cover, "field 'rl_uploading_material_cover'");
    target.iv_cancelupload_material_cover = Utils.findRequiredView(source, R.id.iv_cancelupload_material_cover, "field 'iv_cancelupload_material_cover'");
    target.uploadpb_upload_material_cover = Utils.findRequiredViewAsType(source, R.id.uploadpb_upload_material_cover, "field 'uploadpb_upload_material_cover'", UpLoadProgressBar.class);
    target.tv_upload_index_material_cover = Utils.findRequiredViewAsType(source, R.id.tv_upload_index_material_cover, "field 'tv_upload_index_material_cover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iumc_first = null;
    target.iumc_second = null;
    target.iumc_third = null;
    target.tv_submit_upload_material_cover = null;
    target.et_columnname_upload_material_cover = null;
    target.rl_uploading_material_cover = null;
    target.iv_cancelupload_material_cover = null;
    target.uploadpb_upload_material_cover = null;
    target.tv_upload_index_material_cover = null;

    // Cleared last, so any later unbind call hits the check above and throws.
    this.target = null;
  }
}
