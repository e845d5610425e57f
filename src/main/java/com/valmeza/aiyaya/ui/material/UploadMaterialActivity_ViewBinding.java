/*
 * Connects fifteen views of an UploadMaterialActivity layout to the activity's fields, and unbind
 * nulls the same fields. The constructor only stores references: it attaches no listeners, so
 * unbind has none to remove. Each lookup is a required one, so a layout without any of these ids,
 * or with one of the wrong type, fails when this binding is built. unbind can run once.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.UpLoadProgressBar;

public class UploadMaterialActivity_ViewBinding<T extends UploadMaterialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UploadMaterialActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind clears the fields of the same activity instance.
    this.target = target;

    target.tv_textlength_upload_material = Utils.findRequiredViewAsType(source, R.id.tv_textlength_upload_material, "field 'tv_textlength_upload_material'", TextView.class);
    target.et_video_title_upload_material = Utils.findRequiredViewAsType(source, R.id.et_video_title_upload_material, "field 'et_video_title_upload_material'", EditText.class);
    // Several views are bound as plain View, so through these fields the activity can use only
    // View methods such as visibility or clicks without a cast. The lookup still fails if the id
    // is absent.
    target.iv_select_video_upload_material = Utils.findRequiredViewAsType(source, R.id.iv_select_video_upload_material, "field 'iv_select_video_upload_material'", View.class);
    target.iv_select_pic_upload_material = Utils.findRequiredViewAsType(source, R.id.iv_select_pic_upload_material, "field 'iv_select_pic_upload_material'", View.class);
    // This view must really be a RecyclerView. Otherwise findRequiredViewAsType throws with
    // 'rv_material_upload' in the message. The same holds for rv_upload_failed_list below.
    target.rv_material_upload = Utils.findRequiredViewAsType(source, R.id.rv_material_upload, "field 'rv_material_upload'", RecyclerView.class);
    target.rl_uploading_material = Utils.findRequiredViewAsType(source, R.id.rl_uploading_material, "field 'rl_uploading_material'", View.class);
    // UpLoadProgressBar is the progress view type here, so the layout must use that widget class
    // for this id.
    target.uploadpb_material = Utils.findRequiredViewAsType(source, R.id.uploadpb_material, "field 'uploadpb_material'", UpLoadProgressBar.class);
    target.tv_upload_index = Utils.findRequiredViewAsType(source, R.id.tv_upload_index, "field 'tv_upload_index'", TextView.class);
    target.iv_cancelupload_material = Utils.findRequiredViewAsType(source, R.id.iv_cancelupload_material, "field 'iv_cancelupload_material'", View.class);
    target.tv_upload_material = Utils.findRequiredViewAsType(source, R.id.tv_upload_material, "field 'tv_upload_material'", View.class);
    target.et_cut_details = Utils.findRequiredViewAsType(source, R.id.et_cut_details, "field 'et_cut_details'", EditText.class);
    target.rl_upload_failed_list_view = Utils.findRequiredViewAsType(source, R.id.rl_upload_failed_list_view, "field 'rl_upload_failed_list_view'", View.class);
    target.rv_upload_failed_list = Utils.findRequiredViewAsType(source, R.id.rv_upload_failed_list, "field 'rv_upload_failed_list'", RecyclerView.class);
    target.tv_upload_failed_list_retry = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed_list_retry, "field 'tv_upload_failed_list_retry'", View.class);
    target.tv_upload_failed_list_skip = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed_list_skip, "field 'tv_upload_failed_list_skip'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on the layout's views. Any use of these fields
    // after unbind gives a NullPointerException.
    target.tv_textlength_upload_material = null;
    target.et_video_title_upload_material = null;
    target.iv_select_video_upload_material = null;
    target.iv_select_pic_upload_material = null;
    target.rv_material_upload = null;
    target.rl_uploading_material = null;
    target.uploadpb_material = null;
    target.tv_upload_index = null;
    target.iv_cancelupload_material = null;
    target.tv_upload_material = null;
    target.et_cut_details = null;
    target.rl_upload_failed_list_view = null;
    target.rv_upload_failed_list = null;
    target.tv_upload_failed_list_retry = null;
    target.tv_upload_failed_list_skip = null;

    // Cleared last, so a repeated unbind hits the guard above.
    this.target = null;
  }
}
