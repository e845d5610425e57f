/*
 * A RelativeLayout that guesses whether the soft keyboard is shown from its own height changes.
 * When the height shrinks by more than a quarter of the old height, it reports the keyboard as
 * shown. When the height grows by more than a quarter of the new height, it reports the keyboard
 * as hidden.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的RelativeLayout：高度明显变小视为键盘弹出，恢复视为收起
 */
public class CustomRelaLayoutView extends RelativeLayout {

    public static final int KEYBORD_HIDE = 0;
    public static final int KEYBORD_SHOW = 1;

    private KeyBordStateListener mKeyBordStateListener;

    public CustomRelaLayoutView(Context context) {
        super(context);
    }

    public CustomRelaLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelaLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 初次布局（oldh为0）不算键盘变化；变化超过高度的1/4才算
        if (mKeyBordStateListener == null || oldh == 0 || w != oldw) {
            return;
        }
        // Example: from 1920 to 1100 the height drops by 820, which is more than 480, so the
        // keyboard counts as shown.
        if (oldh - h > oldh / 4) {
            mKeyBordStateListener.stateChange(KEYBORD_SHOW);
        } else if (h - oldh > h / 4) {
            mKeyBordStateListener.stateChange(KEYBORD_HIDE);
        }
    }

    public void setKeyBordStateListener(KeyBordStateListener listener) {
        this.mKeyBordStateListener = listener;
    }

    public interface KeyBordStateListener {
        /**
         * @param state 0键盘收起 1键盘弹出
         */
        void stateChange(int state);
    }
}
