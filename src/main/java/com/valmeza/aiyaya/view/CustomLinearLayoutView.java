/*
 * Reports the soft keyboard to a listener by watching this layout's own height. Each size change
 * posts a check to a Handler bound to the constructing thread's Looper, and that check calls the
 * listener with KEYBORAD_SHOW or KEYBORAD_HIDE. With no listener set, the check does nothing.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoRelativeLayout;

public class CustomLinearLayoutView extends AutoRelativeLayout {

    //软键盘最小高度值
    private static final int SOFTKEYPAD_MIN_HEIGHT = 50;

    private KeyBordStateListener keyBordStateListener;//软键盘状态变化接口

    public final static int KEYBORAD_SHOW = 0X01;
    public final static int KEYBORAD_HIDE = 0X00;

    private Handler uiHander=new Handler();


    /**
     * Status监听接口
     *
     */
    public interface KeyBordStateListener {

        public void stateChange(int state);
    }

    public CustomLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The decision runs later, from the handler's queue. Heights are in pixels, so a drop from
        // 1920 to 1100 (820 > 50) reports SHOW. Growth, a drop of 50 or less, or a width-only
        // change reports HIDE.
        uiHander.post(new Runnable() {
            @Override
            public void run() {

                //高度比原来减少超过一定值则视为软键盘弹出
                if ((oldh - h > SOFTKEYPAD_MIN_HEIGHT)) {
                    if (keyBordStateListener != null) {
                        keyBordStateListener.stateChange(KEYBORAD_SHOW);
                    }
                } else if (keyBordStateListener != null) {
                    keyBordStateListener.stateChange(KEYBORAD_HIDE);
                }
            }
        });

    }

    public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {
        this.keyBordStateListener = keyBordStateListener;
    }
}
