/*
 * Connects UserInfoActivity's @BindView fields and its @OnClick handler to the views of an
 * inflated layout. The constructor looks up each view by id and casts it into the target's field.
 * For the five clickable views it also keeps a reference and installs a DebouncingOnClickListener
 * that calls onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listeners. It must run at most once, since a second call finds target null and throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View view2131755878;
    private View view2131755879;
    private View view2131755876;
    private View view2131756262;
    private View view2131755320;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not of the field's type; the description string appears in those error messages.
        view = Utils.findRequiredView(source, R.id.my_nickName, "field 'myNickName'");
        target.myNickName = Utils.castView(view, R.id.my_nickName, "field 'myNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.my_line2, "field 'myLine2'");
        target.myLine2 = Utils.castView(view, R.id.my_line2, "field 'myLine2'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.my_line, "field 'myLine'");
        target.myLine = Utils.castView(view, R.id.my_line, "field 'myLine'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = Utils.castView(view, R.id.user_image, "field 'userImage'", CircleImageView.class);
        // Each clickable view is stored in its field and given a listener. The listener ignores a
        // click that follows another too closely, then forwards to onViewClicked, which switches
        // on the view id.
        view2131755878 =
                Utils.findRequiredView(source, R.id.my_img_boy, "field 'myImgBoy' and method 'onViewClicked'");
        target.myImgBoy = Utils.castView(view2131755878, R.id.my_img_boy, "field 'myImgBoy'", ImageView.class);
        view2131755878.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131755879 =
                Utils.findRequiredView(source, R.id.my_img_girl, "field 'myImgGirl' and method 'onViewClicked'");
        target.myImgGirl = Utils.castView(view2131755879, R.id.my_img_girl, "field 'myImgGirl'", ImageView.class);
        view2131755879.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131755876 = Utils.findRequiredView(source, R.id.my_img, "field 'myImg' and method 'onViewClicked'");
        target.myImg = Utils.castView(view2131755876, R.id.my_img, "field 'myImg'", TextView.class);
        view2131755876.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131755320 =
                Utils.findRequiredView(source, R.id.login_btn_into, "field 'loginBtnInto' and method 'onViewClicked'");
        target.loginBtnInto = Utils.castView(view2131755320, R.id.login_btn_into, "field 'loginBtnInto'", Button.class);
        view2131755320.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131756262 = Utils.findRequiredView(source, R.id.user_jump, "field 'userJump' and method 'onViewClicked'");
        target.userJump = Utils.castView(view2131756262, R.id.user_jump, "field 'userJump'", AutoLinearLayout.class);
        view2131756262.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared while this.target is reset only at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myNickName = null;
        target.myLine2 = null;
        target.myLine = null;
        target.userImage = null;
        target.myImgBoy = null;
        target.myImgGirl = null;
        target.myImg = null;
        target.loginBtnInto = null;
        target.userJump = null;

        // Listeners are removed so the views no longer reference the activity through them.
        view2131755878.setOnClickListener(null);
        view2131755878 = null;
        view2131755879.setOnClickListener(null);
        view2131755879 = null;
        view2131755876.setOnClickListener(null);
        view2131755876 = null;
        view2131756262.setOnClickListener(null);
        view2131756262 = null;
        view2131755320.setOnClickListener(null);
        view2131755320 = null;

        this.target = null;
    }
}
