/*
 * Fills the activity's @BindView fields from a root view and clears them again. The constructor
 * looks up each id under source; ButterKnife's required lookups throw an error naming the field
 * when a view is missing or has the wrong type. unbind sets every bound field to null and then
 * drops target, so a second unbind call throws IllegalStateException.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

/**
 * 主题圈详情界面注解
 */

public class ThemeDetailsActivity_ViewBinding<T extends ThemeDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; null means the bindings are already
     * cleared.
     */
    protected T target;

    @UiThread
    public ThemeDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Fields declared as CircleImageView or TextView use the type-checked lookup; fields
        // declared as plain View use findRequiredView.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        target.tv_description_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_description_theme_detail, "field 'tv_description_theme_detail'", TextView.class);
        target.tv_user_nick_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_theme_detail, "field 'tv_user_nick_theme_detail'", TextView.class);
        target.tv_participate_count_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_participate_count_theme_detail, "field 'tv_participate_count_theme_detail'", TextView.class);
        target.tv_play_count_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_play_count_theme_detail, "field 'tv_play_count_theme_detail'", TextView.class);
        target.rl_new_theme_detail = Utils.findRequiredView(source, R.id.rl_new_theme_detail, "field 'rl_new_theme_detail'");
        target.tv_new_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_new_theme_detail, "field 'tv_new_theme_detail'", TextView.class);
        target.v_line_new_theme_detail = Utils.findRequiredView(source, R.id.v_line_new_theme_detail, "field 'v_line_new_theme_detail'");
        target.rl_hot_theme_detail = Utils.findRequiredView(source, R.id.rl_hot_theme_detail, "field 'rl_hot_theme_detail'");
        target.tv_hot_theme_detail = Utils.findRequiredViewAsType(source, R.id.tv_hot_theme_detail, "field 'tv_hot_theme_detail'", TextView.class);
        target.v_line_hot_theme_detail = Utils.findRequiredView(source, R.id.v_line_hot_theme_detail, "field 'v_line_hot_theme_detail'");
        target.iv_join_theme_detail = Utils.findRequiredView(source, R.id.iv_join_theme_detail, "field 'iv_join_theme_detail'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target into a local first, so a repeated unbind can be detected and rejected
        // before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userIcon = null;
        target.tv_description_theme_detail = null;
        target.tv_user_nick_theme_detail = null;
        target.tv_participate_count_theme_detail = null;
        target.tv_play_count_theme_detail = null;
        target.rl_new_theme_detail = null;
        target.tv_new_theme_detail = null;
        target.v_line_new_theme_detail = null;
        target.rl_hot_theme_detail = null;
        target.tv_hot_theme_detail = null;
        target.v_line_hot_theme_detail = null;
        target.iv_join_theme_detail = null;

        // Dropping the reference releases the activity and makes any later unbind call throw.
        this.target = null;
    }
}
