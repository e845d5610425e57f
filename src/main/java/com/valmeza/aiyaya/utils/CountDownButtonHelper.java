/*
 * Runs a countdown on a verification-code button. start disables the button and starts a
 * CountDownTimer; each tick shows the whole seconds left. When the time runs out, the button is
 * enabled again, gets back its default text, and the optional listener is told.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复文字并可再次点击
 */
public class CountDownButtonHelper {

    private final TextView mButton;
    private final String mDefaultString;
    private final CountDownTimer mCountDownTimer;
    /**
     * Read only when the countdown finishes, so it can be set after the timer is built.
     */
    private OnFinishListener mListener;

    /**
     * @param button        需要显示倒计时的按钮
     * @param defaultString 倒计时结束后按钮显示的文字
     * @param max           倒计时总时长，单位秒
     * @param interval      刷新间隔，单位秒
     */
    public CountDownButtonHelper(TextView button, String defaultString, int max, int interval, Context context) {
        this(button, defaultString, max, interval, context, 0);
    }

    /**
     * @param offsetMillis 倒计时多走的毫秒数，用来抵消计时器首个回调的延迟，保证第一次显示的是max秒
     */
    public CountDownButtonHelper(final TextView button, String defaultString, int max, int interval,
                                 Context context, int offsetMillis) {
        this.mButton = button;
        this.mDefaultString = defaultString;
        // Example: with max 60, interval 1 and offset 0, the timer runs 60000 ms. Its first tick
        // reports a little under 60000, which integer division shows as 59. An offset of 500 makes
        // the first tick show 60.
        mCountDownTimer = new CountDownTimer(max * 1000L + offsetMillis, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the part-second, so 2999 ms shows as 2.
                mButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mDefaultString);
                if (mListener != null) {
                    mListener.finish();
                }
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // The button is disabled before the timer starts, so it can't be tapped again while the
        // countdown is running.
        mButton.setEnabled(false);
        mCountDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.mListener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
