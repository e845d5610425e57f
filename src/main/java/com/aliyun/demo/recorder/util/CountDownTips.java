package com.aliyun.demo.recorder.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * 录制前的倒计时提示。
 * start() shows the tips with the seconds left, one step a second, and hides the camera switch and
 * delete buttons meanwhile. When the count reaches 0 the tips are hidden, the buttons come back and
 * the listener's onRecordStart is called. The tips view is hidden again before that call, since
 * the recorder ignores a start while the tips show.
 */
public class CountDownTips {

    private static final long STEP_MS = 1000;

    private TextView mTipsText;
    private View mTipsLayout;
    private View mSwitchCameraBtn;
    private View mDeleteBtn;
    private OnCountDownRecordListener mListener;
    private int mCountDownSeconds;
    private int mLeft;
    private boolean mCounting = false;
    private int mLastSwitchCameraVisibility;
    private int mLastDeleteVisibility;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param musicDuration    length of the music in ms. The recorder's clip limit ends the
     *                         recording at that length, so the tips do not use it.
     * @param countDownSeconds seconds counted before the recording starts
     */
    public CountDownTips(TextView tipsText, View tipsLayout, View switchCameraBtn, View deleteBtn, Context context,
                         OnCountDownRecordListener listener, int musicDuration, int countDownSeconds) {
        this.mTipsText = tipsText;
        this.mTipsLayout = tipsLayout;
        this.mSwitchCameraBtn = switchCameraBtn;
        this.mDeleteBtn = deleteBtn;
        this.mListener = listener;
        this.mCountDownSeconds = countDownSeconds;
        mTipsText.setVisibility(View.INVISIBLE);
        mTipsLayout.setVisibility(View.INVISIBLE);
    }

    public boolean isCounting() {
        return mCounting;
    }

    /**
     * Starts the count; does nothing while a count runs.
     */
    public void start() {
        if (mCounting) {
            return;
        }
        mCounting = true;
        mLeft = mCountDownSeconds;
        mLastSwitchCameraVisibility = mSwitchCameraBtn.getVisibility();
        mLastDeleteVisibility = mDeleteBtn.getVisibility();
        mSwitchCameraBtn.setVisibility(View.INVISIBLE);
        mDeleteBtn.setVisibility(View.INVISIBLE);
        mTipsLayout.setVisibility(View.VISIBLE);
        mTipsText.setVisibility(View.VISIBLE);
        mHandler.post(mTick);
    }

    /**
     * Stops a running count without starting the recording.
     */
    public void cancel() {
        if (!mCounting) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        finishCount();
    }

    /**
     * Asks the recorder to stop the recording in progress.
     */
    public void stopRecord() {
        if (mListener != null) {
            mListener.onRecordStop();
        }
    }

    private void finishCount() {
        mCounting = false;
        mTipsText.setVisibility(View.INVISIBLE);
        mTipsLayout.setVisibility(View.INVISIBLE);
        mSwitchCameraBtn.setVisibility(mLastSwitchCameraVisibility);
        mDeleteBtn.setVisibility(mLastDeleteVisibility);
    }

    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                finishCount();
                if (mListener != null) {
                    mListener.onRecordStart();
                }
                return;
            }
            mTipsText.setText(String.valueOf(mLeft));
            mLeft--;
            mHandler.postDelayed(this, STEP_MS);
        }
    };

    public interface OnCountDownRecordListener {
        void onRecordStart();

        void onRecordStop();
    }
}
