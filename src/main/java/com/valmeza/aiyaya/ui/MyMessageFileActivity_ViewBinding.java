/*
 * Connects thirteen view fields of MyMessageFileActivity to the inflated layout. Eight of those
 * views get click listeners that all forward to the activity's onViewClicked, which tells them
 * apart by the clicked view. The other five are looked up and typed in one step and get no
 * listener. unbind nulls every field and detaches every listener, and calling it twice throws
 * IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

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
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyMessageFileActivity_ViewBinding<T extends MyMessageFileActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight click views is remembered only so unbind can remove its listener.
   */
  private View ivBackUserDetailClickView;

  private View recorgMoreUserDetailClickView;

  private View myImgClickView;

  private View myImgBoyClickView;

  private View myImgGirlClickView;

  private View myNickNameClickView;

  private View myBrithdayClickView;

  private View mySignatureClickView;

  @UiThread
  public MyMessageFileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to its field type, remembered, and given a
    // listener. The description string appears in the exception if the id is missing or the type
    // is wrong.
    view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
    target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
    ivBackUserDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail' and method 'onViewClicked'");
    target.recorgMoreUserDetail = Utils.castView(view, R.id.recorg_more_user_detail, "field 'recorgMoreUserDetail'", TextView.class);
    recorgMoreUserDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
    target.myIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'myIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.my_img, "field 'myImg' and method 'onViewClicked'");
    target.myImg = Utils.castView(view, R.id.my_img, "field 'myImg'", TextView.class);
    myImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_img_boy, "field 'myImgBoy' and method 'onViewClicked'");
    target.myImgBoy = Utils.castView(view, R.id.my_img_boy, "field 'myImgBoy'", ImageView.class);
    myImgBoyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_img_girl, "field 'myImgGirl' and method 'onViewClicked'");
    target.myImgGirl = Utils.castView(view, R.id.my_img_girl, "field 'myImgGirl'", ImageView.class);
    myImgGirlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The nickname EditText also sends clicks to the shared onViewClicked, so that method has to
    // handle this view too.
    view = Utils.findRequiredView(source, R.id.my_nickName, "field 'myNickName' and method 'onViewClicked'");
    target.myNickName = Utils.castView(view, R.id.my_nickName, "field 'myNickName'", EditText.class);
    myNickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_brithday, "field 'myBrithday' and method 'onViewClicked'");
    target.myBrithday = Utils.castView(view, R.id.my_brithday, "field 'myBrithday'", AutoRelativeLayout.class);
    myBrithdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyBrithday = Utils.findRequiredViewAsType(source, R.id.tv_my_brithday, "field 'tvMyBrithday'", TextView.class);
    target.myLine = Utils.findRequiredViewAsType(source, R.id.my_line, "field 'myLine'", AutoLinearLayout.class);
    target.myLine2 = Utils.findRequiredViewAsType(source, R.id.my_line2, "field 'myLine2'", AutoLinearLayout.class);
    // The signature EditText follows the same pattern as the nickname field, with its own
    // remembered view for unbind.
    view = Utils.findRequiredView(source, R.id.my_signature, "field 'my_signature' and method 'onViewClicked'");
    target.my_signature = Utils.castView(view, R.id.my_signature, "field 'my_signature'", EditText.class);
    mySignatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy. this.target is cleared only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the views after unbind.
    target.ivBackUserDetail = null;
    target.recorgMoreUserDetail = null;
    target.rlTopUserDetail = null;
    target.myIv = null;
    target.myImg = null;
    target.myImgBoy = null;
    target.myImgGirl = null;
    target.myNickName = null;
    target.myBrithday = null;
    target.tvMyBrithday = null;
    target.myLine = null;
    target.myLine2 = null;
    target.my_signature = null;

    // Each listener captures target, so removing it drops that view's reference to the activity.
    ivBackUserDetailClickView.setOnClickListener(null);
    ivBackUserDetailClickView = null;
    recorgMoreUserDetailClickView.setOnClickListener(null);
    recorgMoreUserDetailClickView = null;
    myImgClickView.setOnClickListener(null);
    myImgClickView = null;
    myImgBoyClickView.setOnClickListener(null);
    myImgBoyClickView = null;
    myImgGirlClickView.setOnClickListener(null);
    myImgGirlClickView = null;
    myNickNameClickView.setOnClickListener(null);
    myNickNameClickView = null;
    myBrithdayClickView.setOnClickListener(null);
    myBrithdayClickView = null;
    mySignatureClickView.setOnClickListener(null);
    mySignatureClickView = null;

    // Cleared last, so a repeat call reaches the guard and throws instead of touching views
    // already released.
    this.target = null;
  }
}
