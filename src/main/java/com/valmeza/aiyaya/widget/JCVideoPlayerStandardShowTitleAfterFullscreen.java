/*
 * Extends the library's standard video player so its title text shows only when setUp puts the
 * player in screen mode 2 and stays hidden otherwise. Once the base class has handled the
 * automatic end of playback, the player passes that event to an optional listener set through
 * setComletionListener.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVideoPlayerStandardShowTitleAfterFullscreen extends JCVideoPlayerStandard {


    public JCVideoPlayerStandardShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCVideoPlayerStandardShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    @Override
    public boolean setUp(String url, String title, int screen, Object... objects) {
        // Visibility changes only when the base setUp reports success. On false the title keeps
        // its current state and false is returned.
        if (super.setUp(url, title, screen, objects)) {
            // 全屏时显示标题
            if (currentScreen == 2) {
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(INVISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);

    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // With no listener set, the notification is skipped and only the base handling runs.
        if (mOnComletionListener != null) {
            mOnComletionListener.onAutoCompletion();
        }
    }

    /**
     * 播放完成
     */
    public interface onComletionListener{
        void onAutoCompletion();
    }

    private onComletionListener mOnComletionListener;

    public void setComletionListener(onComletionListener mOnComletionListener) {
        this.mOnComletionListener = mOnComletionListener;
    }
}
