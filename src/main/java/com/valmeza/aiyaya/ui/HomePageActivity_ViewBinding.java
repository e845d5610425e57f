/*
 * Connects HomePageActivity's annotated fields to the views inside a source view and wires its
 * click handlers. The constructor looks up each id, requiring the view to exist and have the
 * declared type. It keeps the back, share and search views in fields so their listeners can be
 * removed later. Clicks on those three go through a DebouncingOnClickListener to the activity's
 * onViewClicked. unbind nulls every bound field, detaches the listeners and clears target, so a
 * second unbind throws.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.valmeza.aiyaya.widget.flowlayout.FlowLayoutNew;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;
    /**
     * Keeps the back view so unbind can remove its listener; the next two fields do the same for
     * the share and search views.
     */
    private View view2131755298;
    private View view2131755674;
    private View view2131755673;

    @UiThread
    public HomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent; the message string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back_user_detail, "field 'ivBackUserDetail' and method 'onViewClicked'");
        // castView checks that the view has the declared type and fails with the field name if it
        // does not.
        target.ivBackUserDetail = Utils.castView(view, R.id.iv_back_user_detail, "field 'ivBackUserDetail'", SquareImageView.class);
        view2131755298 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onViewClicked, which tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and type check for the views that have no click
        // handler.
        target.civAvatarUserDetail = Utils.findRequiredViewAsType(source, R.id.civ_avatar_user_detail, "field 'civAvatarUserDetail'", CircleImageView.class);
        target.tvNickUserDetail = Utils.findRequiredViewAsType(source, R.id.tv_nick_user_detail, "field 'tvNickUserDetail'", TextView.class);
        target.sivGenderUserDetail = Utils.findRequiredViewAsType(source, R.id.siv_gender_user_detail, "field 'sivGenderUserDetail'", SquareImageView.class);
        target.tvIdUserDetail = Utils.findRequiredViewAsType(source, R.id.tv_id_user_detail, "field 'tvIdUserDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.siv_more_user_detail, "field 'sivMoreUserDetail' and method 'onViewClicked'");
        target.sivMoreUserDetail = Utils.castView(view, R.id.siv_more_user_detail, "field 'sivMoreUserDetail'", SquareImageView.class);
        view2131755674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTopUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_top_user_detail, "field 'rlTopUserDetail'", AutoRelativeLayout.class);
        target.flContainerUserDetail = Utils.findRequiredViewAsType(source, R.id.fl_container_user_detail, "field 'flContainerUserDetail'", AutoFrameLayout.class);
        target.clRootUserDetails = Utils.findRequiredViewAsType(source, R.id.cl_root_user_details, "field 'clRootUserDetails'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_search, "field 'iv_mine_search' and method 'onViewClicked'");
        target.iv_mine_search = Utils.castView(view, R.id.iv_mine_search, "field 'iv_mine_search'", SquareImageView.class);
        view2131755673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
        target.all_level_more = Utils.findRequiredViewAsType(source, R.id.all_level_more, "field 'all_level_more'", FlowLayoutNew.class);
        target.upload_progress_layout = Utils.findRequiredViewAsType(source, R.id.upload_progress_layout, "field 'upload_progress_layout'", AutoRelativeLayout.class);
        target.upload_progress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'upload_progress'", UpLoadProgressBar.class);
        target.tv_save_title = Utils.findRequiredViewAsType(source, R.id.tv_save_title, "field 'tv_save_title'", TextView.class);
        target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a second unbind fail fast instead of dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBackUserDetail = null;
        target.civAvatarUserDetail = null;
        target.tvNickUserDetail = null;
        target.sivGenderUserDetail = null;
        target.tvIdUserDetail = null;
        target.sivMoreUserDetail = null;
        target.rlTopUserDetail = null;
        target.flContainerUserDetail = null;
        target.clRootUserDetails = null;
        target.iv_mine_search = null;
        target.tv_user_level = null;
        target.all_level_more = null;
        target.upload_progress_layout = null;
        target.upload_progress = null;
        target.tv_save_title = null;
        target.error_layout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold target.
        view2131755298.setOnClickListener(null);
        view2131755298 = null;
        view2131755674.setOnClickListener(null);
        view2131755674 = null;
        view2131755673.setOnClickListener(null);
        view2131755673 = null;

        // Cleared last so that any later unbind call hits the guard above.
        this.target = null;
    }
}
