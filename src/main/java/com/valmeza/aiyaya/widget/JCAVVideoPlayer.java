/*
 * Video player that adds two things to the library's `JCVideoPlayerStandard`: it sets the title's
 * visibility by screen mode after a successful `setUp`, and it forwards automatic completion to
 * one optional listener.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.JCVideoPlayerStandard;

public class JCAVVideoPlayer extends JCVideoPlayerStandard {
    private onComletionListener mOnComletionListener;

    public JCAVVideoPlayer(Context context) {
        super(context);
    }

    public JCAVVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean setUp(String url, String title, int screen, Object... objects) {
        // If the parent `setUp` returns false, nothing is changed here and false is returned.
        if (super.setUp(url, title, screen, objects)) {
            // 全屏时才显示标题
            if (this.currentScreen == 2) {
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(INVISIBLE);
            }
            return true;
        }
        return false;
    }

    public void init(Context context) {
        // Public entry to the parent's initialization with no added behavior.
        super.init(context);
    }

    @Override
    public void onAutoCompletion() {
        // Parent handling runs before the listener is notified; with no listener set, only the
        // parent behavior applies.
        super.onAutoCompletion();
        if (mOnComletionListener != null) {
            mOnComletionListener.onAutoCompletion();
        }
    }

    public void setComletionListener(onComletionListener onComletionListener) {
        mOnComletionListener = onComletionListener;
    }

    public interface onComletionListener {
        void onAutoCompletion();
    }

}
