/*
 * Connects HomeItemView's fields to child views of a given source view, and later clears them. The
 * constructor looks up each id in source, checks its type and stores the view on the target. There
 * are four numbered slots. Each slot gets an image, a container, a title, a circular image, a
 * name, a title layout, four corner texts and an outer layout. The fl and bottom_layout containers
 * are bound as well. After construction, unbind may run at most once. It nulls every field that
 * was set so the target drops its view references, then clears target so that a later call throws.
 */
package com.valmeza.aiyaya.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T may be any HomeItemView subtype, so one binding class serves subclasses too, while only
 * writing fields reachable through HomeItemView.
 */
public class HomeItemView_ViewBinding<T extends HomeItemView> implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and assigns views to the target.
   */
  @UiThread
  public HomeItemView_ViewBinding(T target, View source) {
    // Stored before the lookups so that unbind can later reach the same object.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field description goes into the message. So a layout change that drops or retypes a
    // view fails here, not later as a NullPointerException on use.
    target.videoImg1 = Utils.findRequiredViewAsType(source, R.id.video_img1, "field 'videoImg1'", ImageView.class);
    target.videoLayout1 = Utils.findRequiredViewAsType(source, R.id.video_layout1, "field 'videoLayout1'", AutoRelativeLayout.class);
    target.videoTitle1 = Utils.findRequiredViewAsType(source, R.id.video_title1, "field 'videoTitle1'", TextView.class);
    target.tizhuIcon1 = Utils.findRequiredViewAsType(source, R.id.tizhu_icon1, "field 'tizhuIcon1'", CircleImageView.class);
    target.tizhuName1 = Utils.findRequiredViewAsType(source, R.id.tizhu_name1, "field 'tizhuName1'", TextView.class);
    target.tizhuTitleLayout1 = Utils.findRequiredViewAsType(source, R.id.tizhu_title_layout1, "field 'tizhuTitleLayout1'", AutoRelativeLayout.class);
    // Slots 2 to 4 repeat the slot 1 pattern with ids that end in the slot number; the numbers
    // must line up with the layout's ids.
    target.videoImg2 = Utils.findRequiredViewAsType(source, R.id.video_img2, "field 'videoImg2'", ImageView.class);
    target.videoLayout2 = Utils.findRequiredViewAsType(source, R.id.video_layout2, "field 'videoLayout2'", AutoRelativeLayout.class);
    target.videoTitle2 = Utils.findRequiredViewAsType(source, R.id.video_title2, "field 'videoTitle2'", TextView.class);
    target.tizhuIcon2 = Utils.findRequiredViewAsType(source, R.id.tizhu_icon2, "field 'tizhuIcon2'", CircleImageView.class);
    target.tizhuName2 = Utils.findRequiredViewAsType(source, R.id.tizhu_name2, "field 'tizhuName2'", TextView.class);
    target.tizhuTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.tizhu_title_layout2, "field 'tizhuTitleLayout2'", AutoRelativeLayout.class);
    target.videoImg3 = Utils.findRequiredViewAsType(source, R.id.video_img3, "field 'videoImg3'", ImageView.class);
    target.videoLayout3 = Utils.findRequiredViewAsType(source, R.id.video_layout3, "field 'videoLayout3'", AutoRelativeLayout.class);
    target.videoTitle3 = Utils.findRequiredViewAsType(source, R.id.video_title3, "field 'videoTitle3'", TextView.class);
    target.tizhuIcon3 = Utils.findRequiredViewAsType(source, R.id.tizhu_icon3, "field 'tizhuIcon3'", CircleImageView.class);
    target.tizhuName3 = Utils.findRequiredViewAsType(source, R.id.tizhu_name3, "field 'tizhuName3'", TextView.class);
    target.tizhuTitleLayout3 = Utils.findRequiredViewAsType(source, R.id.tizhu_title_layout3, "field 'tizhuTitleLayout3'", AutoRelativeLayout.class);
    target.videoImg4 = Utils.findRequiredViewAsType(source, R.id.video_img4, "field 'videoImg4'", ImageView.class);
    target.videoLayout4 = Utils.findRequiredViewAsType(source, R.id.video_layout4, "field 'videoLayout4'", AutoRelativeLayout.class);
    target.videoTitle4 = Utils.findRequiredViewAsType(source, R.id.video_title4, "field 'videoTitle4'", TextView.class);
    target.tizhuIcon4 = Utils.findRequiredViewAsType(source, R.id.tizhu_icon4, "field 'tizhuIcon4'", CircleImageView.class);
    target.tizhuName4 = Utils.findRequiredViewAsType(source, R.id.tizhu_name4, "field 'tizhuName4'", TextView.class);
    target.tizhuTitleLayout4 = Utils.findRequiredViewAsType(source, R.id.tizhu_title_layout4, "field 'tizhuTitleLayout4'", AutoRelativeLayout.class);
    // fl and bottom_layout are single containers, not numbered per slot.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", AutoLinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", AutoLinearLayout.class);
    // The four corner texts are bound per slot; the bottom-right field is named rightBottom, with
    // no Text suffix, in all four slots.
    target.leftTopText1 = Utils.findRequiredViewAsType(source, R.id.left_top_text1, "field 'leftTopText1'", TextView.class);
    target.rightTopText1 = Utils.findRequiredViewAsType(source, R.id.right_top_text1, "field 'rightTopText1'", TextView.class);
    target.leftBottomText1 = Utils.findRequiredViewAsType(source, R.id.left_bottom_text1, "field 'leftBottomText1'", TextView.class);
    target.rightBottom1 = Utils.findRequiredViewAsType(source, R.id.right_bottom1, "field 'rightBottom1'", TextView.class);
    target.leftTopText2 = Utils.findRequiredViewAsType(source, R.id.left_top_text2, "field 'leftTopText2'", TextView.class);
    target.rightTopText2 = Utils.findRequiredViewAsType(source, R.id.right_top_text2, "field 'rightTopText2'", TextView.class);
    target.leftBottomText2 = Utils.findRequiredViewAsType(source, R.id.left_bottom_text2, "field 'leftBottomText2'", TextView.class);
    target.rightBottom2 = Utils.findRequiredViewAsType(source, R.id.right_bottom2, "field 'rightBottom2'", TextView.class);
    target.leftTopText3 = Utils.findRequiredViewAsType(source, R.id.left_top_text3, "field 'leftTopText3'", TextView.class);
    target.rightTopText3 = Utils.findRequiredViewAsType(source, R.id.right_top_text3, "field 'rightTopText3'", TextView.class);
    target.leftBottomText3 = Utils.findRequiredViewAsType(source, R.id.left_bottom_text3, "field 'leftBottomText3'", TextView.class);
    target.rightBottom3 = Utils.findRequiredViewAsType(source, R.id.right_bottom3, "field 'rightBottom3'", TextView.class);
    target.leftTopText4 = Utils.findRequiredViewAsType(source, R.id.left_top_text4, "field 'leftTopText4'", TextView.class);
    target.rightTopText4 = Utils.findRequiredViewAsType(source, R.id.right_top_text4, "field 'rightTopText4'", TextView.class);
    target.leftBottomText4 = Utils.findRequiredViewAsType(source, R.id.left_bottom_text4, "field 'leftBottomText4'", TextView.class);
    target.rightBottom4 = Utils.findRequiredViewAsType(source, R.id.right_bottom4, "field 'rightBottom4'", TextView.class);
    // The ids tizhu_layout2 and tizhu_layout3 go into fields named zizhuLayout2 and zizhuLayout3,
    // so these field names must match the ones HomeItemView declares, not the id names.
    target.tizhuLayout1 = Utils.findRequiredViewAsType(source, R.id.tizhu_layout1, "field 'tizhuLayout1'", AutoRelativeLayout.class);
    target.zizhuLayout2 = Utils.findRequiredViewAsType(source, R.id.tizhu_layout2, "field 'zizhuLayout2'", AutoRelativeLayout.class);
    target.zizhuLayout3 = Utils.findRequiredViewAsType(source, R.id.tizhu_layout3, "field 'zizhuLayout3'", AutoRelativeLayout.class);
    target.tizhuLayout4 = Utils.findRequiredViewAsType(source, R.id.tizhu_layout4, "field 'tizhuLayout4'", AutoRelativeLayout.class);
  }

  /**
   * Overriders must call super, or these fields stay set and the target keeps its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the target holds no view references after unbind;
    // this list must stay in step with the lookups above.
    target.videoImg1 = null;
    target.videoLayout1 = null;
    target.videoTitle1 = null;
    target.tizhuIcon1 = null;
    target.tizhuName1 = null;
    target.tizhuTitleLayout1 = null;
    target.videoImg2 = null;
    target.videoLayout2 = null;
    target.videoTitle2 = null;
    target.tizhuIcon2 = null;
    target.tizhuName2 = null;
    target.tizhuTitleLayout2 = null;
    target.videoImg3 = null;
    target.videoLayout3 = null;
    target.videoTitle3 = null;
    target.tizhuIcon3 = null;
    target.tizhuName3 = null;
    target.tizhuTitleLayout3 = null;
    target.videoImg4 = null;
    target.videoLayout4 = null;
    target.videoTitle4 = null;
    target.tizhuIcon4 = null;
    target.tizhuName4 = null;
    target.tizhuTitleLayout4 = null;
    target.fl = null;
    target.bottom_layout = null;
    target.leftTopText1 = null;
    target.rightTopText1 = null;
    target.leftBottomText1 = null;
    target.rightBottom1 = null;
    target.leftTopText2 = null;
    target.rightTopText2 = null;
    target.leftBottomText2 = null;
    target.rightBottom2 = null;
    target.leftTopText3 = null;
    target.rightTopText3 = null;
    target.leftBottomText3 = null;
    target.rightBottom3 = null;
    target.leftTopText4 = null;
    target.rightTopText4 = null;
    target.leftBottomText4 = null;
    target.rightBottom4 = null;
    target.tizhuLayout1 = null;
    target.zizhuLayout2 = null;
    target.zizhuLayout3 = null;
    target.tizhuLayout4 = null;

    // Cleared only after the fields, and that is what makes the check at the top throw on a repeat
    // call.
    this.target = null;
  }
}
