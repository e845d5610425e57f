// Stand-in for the Qiniu PLDroid player SDK (com.pili.pldroid.player.widget): a player view without a decoder; it shows
// nothing and never plays.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pili.pldroid.player.AVOptions;

public class PLVideoTextureView extends FrameLayout {

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setVideoURI(Uri uri) {
    }

    public void setAVOptions(AVOptions options) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
    }
}
