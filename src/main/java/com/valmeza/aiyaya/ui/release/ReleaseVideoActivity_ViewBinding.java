/*
 * Wires a ReleaseVideoActivity layout to the activity. Sixteen view fields are looked up and
 * stored, and thirteen views get a click listener that forwards to target.onClick. Each clicked
 * view is kept in a private field so unbind can detach its listener. Two clickable views,
 * video_img_layout and rl_save_local_release, are listened to but never stored on the activity.
 * Five fields, siv_save_local_release, the title and location texts, the comment input and the
 * progress bar, are stored without listeners. unbind nulls every activity field, removes every
 * listener and then clears target, so it can run only once.
 */
package com.valmeza.aiyaya.ui.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReleaseVideoActivity_ViewBinding<T extends ReleaseVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Each view_ field keeps the exact view that got a listener, apart from the activity's fields,
   * so unbind can still reach it after those are nulled.
   */
  private View view_video_img;

  private View view_release_btn_layout;

  private View view_iv_back_material;

  private View view_upload_progress_layout;

  private View view_upload_close;

  private View view_image_release_app;

  private View view_image_release_wecat;

  private View view_image_release_wechat;

  private View view_image_release_qq;

  private View view_image_release_qqzone;

  private View view_image_release_weibo;

  private View view_video_img_layout;

  private View view_rl_save_local_release;

  @UiThread
  public ReleaseVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: findRequiredView finds it, castView checks its
    // type for the field, and that same instance gets the listener.
    View view;
    target.siv_save_local_release = Utils.findRequiredViewAsType(source, R.id.siv_save_local_release, "field 'siv_save_local_release'", View.class);
    target.tv_title_release_video = Utils.findRequiredViewAsType(source, R.id.tv_title_release_video, "field 'tv_title_release_video'", TextView.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location_text'", TextView.class);
    target.commentEdittext = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEdittext'", EditText.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", UpLoadProgressBar.class);
    // The description names both the field and the method, so a missing id throws with a message
    // that mentions both.
    view = Utils.findRequiredView(source, R.id.video_img, "field 'videoImg' and method 'onClick'");
    target.videoImg = Utils.castView(view, R.id.video_img, "field 'videoImg'", ImageView.class);
    view_video_img = view;
    // DebouncingOnClickListener drops clicks until a re-enable task posted to the main thread has
    // run. Its flag is shared by all such listeners, so a second tap on any of these views in that
    // window is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one onClick handler serves all thirteen views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn_layout, "field 'release_btn_layout' and method 'onClick'");
    target.release_btn_layout = Utils.castView(view, R.id.release_btn_layout, "field 'release_btn_layout'", View.class);
    view_release_btn_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_material, "field 'iv_back_material' and method 'onClick'");
    // The view must be a SquareImageView, or castView throws.
    target.iv_back_material = Utils.castView(view, R.id.iv_back_material, "field 'iv_back_material'", SquareImageView.class);
    view_iv_back_material = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_progress_layout, "field 'uploadProgressLayout' and method 'onClick'");
    // Setting a click listener also makes the layout clickable, so taps on it are consumed here
    // and not passed to views behind it.
    target.uploadProgressLayout = Utils.castView(view, R.id.upload_progress_layout, "field 'uploadProgressLayout'", AutoRelativeLayout.class);
    view_upload_progress_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_close, "field 'uploadClose' and method 'onClick'");
    target.uploadClose = Utils.castView(view, R.id.upload_close, "field 'uploadClose'", ImageView.class);
    view_upload_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_app, "field 'imageReleaseApp' and method 'onClick'");
    target.imageReleaseApp = Utils.castView(view, R.id.image_release_app, "field 'imageReleaseApp'", ImageView.class);
    view_image_release_app = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // image_release_wecat and image_release_wechat are separate ids, each bound to its own field
    // and listener, so the layout needs both.
    view = Utils.findRequiredView(source, R.id.image_release_wecat, "field 'imageReleaseWecat' and method 'onClick'");
    target.imageReleaseWecat = Utils.castView(view, R.id.image_release_wecat, "field 'imageReleaseWecat'", ImageView.class);
    view_image_release_wecat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_wechat, "field 'imageReleaseWechat' and method 'onClick'");
    target.imageReleaseWechat = Utils.castView(view, R.id.image_release_wechat, "field 'imageReleaseWechat'", ImageView.class);
    view_image_release_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_qq, "field 'imageReleaseQq' and method 'onClick'");
    target.imageReleaseQq = Utils.castView(view, R.id.image_release_qq, "field 'imageReleaseQq'", ImageView.class);
    view_image_release_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_qqzone, "field 'imageReleaseQqzone' and method 'onClick'");
    target.imageReleaseQqzone = Utils.castView(view, R.id.image_release_qqzone, "field 'imageReleaseQqzone'", ImageView.class);
    view_image_release_qqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release_weibo, "field 'imageReleaseWeibo' and method 'onClick'");
    target.imageReleaseWeibo = Utils.castView(view, R.id.image_release_weibo, "field 'imageReleaseWeibo'", ImageView.class);
    view_image_release_weibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.video_img_layout, "method 'onClick'");
    view_video_img_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like video_img_layout, this view is reached only through its listener and its view_ field.
    view = Utils.findRequiredView(source, R.id.rl_save_local_release, "method 'onClick'");
    view_rl_save_local_release = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every stored field is nulled here. Listeners are removed separately below through the view_
    // fields, which also cover the two views the activity never stored.
    target.siv_save_local_release = null;
    target.tv_title_release_video = null;
    target.location_text = null;
    target.commentEdittext = null;
    target.uploadProgress = null;
    target.videoImg = null;
    target.release_btn_layout = null;
    target.iv_back_material = null;
    target.uploadProgressLayout = null;
    target.uploadClose = null;
    target.imageReleaseApp = null;
    target.imageReleaseWecat = null;
    target.imageReleaseWechat = null;
    target.imageReleaseQq = null;
    target.imageReleaseQqzone = null;
    target.imageReleaseWeibo = null;

    // A null listener detaches the anonymous listener, which holds the activity, from the view.
    // The view_ reference is then dropped.
    view_video_img.setOnClickListener(null);
    view_video_img = null;
    view_release_btn_layout.setOnClickListener(null);
    view_release_btn_layout = null;
    view_iv_back_material.setOnClickListener(null);
    view_iv_back_material = null;
    view_upload_progress_layout.setOnClickListener(null);
    view_upload_progress_layout = null;
    view_upload_close.setOnClickListener(null);
    view_upload_close = null;
    view_image_release_app.setOnClickListener(null);
    view_image_release_app = null;
    view_image_release_wecat.setOnClickListener(null);
    view_image_release_wecat = null;
    view_image_release_wechat.setOnClickListener(null);
    view_image_release_wechat = null;
    view_image_release_qq.setOnClickListener(null);
    view_image_release_qq = null;
    view_image_release_qqzone.setOnClickListener(null);
    view_image_release_qqzone = null;
    view_image_release_weibo.setOnClickListener(null);
    view_image_release_weibo = null;
    view_video_img_layout.setOnClickListener(null);
    view_video_img_layout = null;
    view_rl_save_local_release.setOnClickListener(null);
    view_rl_save_local_release = null;

    // Cleared last, so a repeated unbind fails at the guard.
    this.target = null;
  }
}
