/*
 * Attaches the three views that RecommendMusicActivity declares with @BindView, looking each one
 * up by id in the source view and casting it to its field type, and detaches them again in unbind.
 */
package com.valmeza.aiyaya.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;

public class RecommendMusicActivity_ViewBinding<T extends RecommendMusicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendMusicActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent
        // from the layout or the view is not of the requested type.
        target.et_music_name_recommend_music = Utils.findRequiredViewAsType(source, R.id.et_music_name_recommend_music, "field 'et_music_name_recommend_music'", EditText.class);
        target.et_music_link_recommend_music = Utils.findRequiredViewAsType(source, R.id.et_music_link_recommend_music, "field 'et_music_link_recommend_music'", EditText.class);
        target.tv_tip_recommend_music = Utils.findRequiredViewAsType(source, R.id.tv_tip_recommend_music, "field 'tv_tip_recommend_music'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once: target is nulled at the end, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_music_name_recommend_music = null;
        target.et_music_link_recommend_music = null;
        target.tv_tip_recommend_music = null;

        this.target = null;
    }
}
