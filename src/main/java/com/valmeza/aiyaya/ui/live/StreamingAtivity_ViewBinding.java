/*
 * Binds the seven views of the streaming-setup layout to fields of a StreamingAtivity when it is
 * constructed, and clears those fields again when unbind is called.
 */
package com.valmeza.aiyaya.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.CircleImageView;

public class StreamingAtivity_ViewBinding<T extends StreamingAtivity> implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * second call.
     */
    protected T target;

    @UiThread
    public StreamingAtivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if source lacks the id or the
        // view there is not of the given class, so a layout change that breaks a binding fails
        // here at bind time rather than later.
        target.imageStreamGraphic = Utils.findRequiredViewAsType(source, R.id.image_stream_graphic, "field 'imageStreamGraphic'", CircleImageView.class);
        target.textStreamNaicname = Utils.findRequiredViewAsType(source, R.id.text_stream_naicname, "field 'textStreamNaicname'", TextView.class);
        target.imageStreamCover = Utils.findRequiredViewAsType(source, R.id.image_stream_cover, "field 'imageStreamCover'", ImageView.class);
        target.editSteamHeadline = Utils.findRequiredViewAsType(source, R.id.edit_steam_headline, "field 'editSteamHeadline'", EditText.class);
        target.textSteamShape = Utils.findRequiredViewAsType(source, R.id.text_steam_shape, "field 'textSteamShape'", TextView.class);
        target.textSteamLocation = Utils.findRequiredViewAsType(source, R.id.text_steam_location, "field 'textSteamLocation'", TextView.class);
        target.btnStarLive = Utils.findRequiredViewAsType(source, R.id.btn_star_live, "field 'btnStarLive'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind lands here because the last step of the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the view tree, so those views can
        // be collected once the activity lets go of them.
        target.imageStreamGraphic = null;
        target.textStreamNaicname = null;
        target.imageStreamCover = null;
        target.editSteamHeadline = null;
        target.textSteamShape = null;
        target.textSteamLocation = null;
        target.btnStarLive = null;

        this.target = null;
    }
}
