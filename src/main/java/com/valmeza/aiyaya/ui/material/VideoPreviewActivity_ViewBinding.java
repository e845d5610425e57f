/*
 * Binds the preview activity's container field and routes clicks on the shade view to widgetClick
 * through a debouncing listener, which drops rapid repeat taps. The shade view is kept so unbind
 * can detach its listener as well as null the container field. A second unbind throws.
 */
package com.valmeza.aiyaya.ui.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View vShaderVideoPreview;

  @UiThread
  public VideoPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_container_video_preview = Utils.findRequiredViewAsType(source, R.id.rl_container_video_preview, "field 'rl_container_video_preview'", RelativeLayout.class);
    // The description names the method rather than a field, so a missing view reports widgetClick
    // in the exception.
    View view = Utils.findRequiredView(source, R.id.v_shader_video_preview, "method 'widgetClick'");
    vShaderVideoPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_container_video_preview = null;

    // Detaching the listener stops later taps from calling widgetClick on a target that has been
    // unbound.
    vShaderVideoPreview.setOnClickListener(null);
    vShaderVideoPreview = null;

    this.target = null;
  }
}
