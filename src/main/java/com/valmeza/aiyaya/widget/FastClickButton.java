/*
 * Runs a two-second click-counting round: startCounting shows the view and schedules 100 ms
 * handler ticks. Each tick takes 100 from the remaining milliseconds and shows a countdown from 20
 * to 0, and every tap on the view adds one to mClickCount. When the time reaches zero, or
 * stopCounting is called, setDataWhenCompleted passes the count to the listener, restores the
 * starting values, hides the view and drops any pending ticks.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FastClickButton extends AutoRelativeLayout implements View.OnClickListener {

    private TextView tv_count_time;
    /**
     * Remaining milliseconds; it starts at 2000 and pairs with mMaxTime so that 20 ticks of 100 ms
     * bring both to zero together.
     */
    private int mMaxRealTime = 2 * 1000;
    private int mMaxTime = 20;
    private int mClickCount = 0;

    // Ticks every 100 ms, counting down until the time runs out
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Example: the first tick leaves 1900 ms and shows 19; the twentieth leaves 0, shows 0
            // and ends the round instead of scheduling another tick.
            if (mMaxRealTime > 0) {
                mMaxRealTime = mMaxRealTime - 100;
                mMaxTime--;
                setTime(String.valueOf(mMaxTime));

                if (mMaxRealTime > 0) {
                    delayedSetTime();
                } else {
                    setDataWhenCompleted();
                }
            } else {
                // A tick that arrives with no time left simply finishes the round.
                setDataWhenCompleted();
            }
        }
    };

    public FastClickButton(Context context) {
        super(context);
        init();
    }

    public FastClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FastClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FastClickButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // The layout is inflated into this view itself, and the count text view is found inside
        // it.
        View view = inflate(getContext(), R.layout.fast_click, this);
        tv_count_time = (TextView) view.findViewById(R.id.tv_count_time);

        setOnClickListener(this);
    }

    private void setTime(String time) {
        tv_count_time.setText(time);
    }

    public void startCounting() {
        setVisibility(VISIBLE);
        delayedSetTime();
    }

    public void stopCounting() {
        setDataWhenCompleted();
    }

    private OnTimeCountCompletionListener mOnTimeCountCompletionListener;

    public interface OnTimeCountCompletionListener {
        void onTimeCountCompleted(int sum);
    }

    @Override
    public void onClick(View view) {
        // Taps are only counted here; setDataWhenCompleted reports the total and then resets it.
        mClickCount++;
    }

    private void delayedSetTime() {
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    private void setDataWhenCompleted() {
        if (null != mOnTimeCountCompletionListener) {
            mOnTimeCountCompletionListener.onTimeCountCompleted(mClickCount);
        }

        // Reset happens after the callback so the listener sees the final count; the next
        // startCounting begins again from 2000 ms and 20.
        mMaxRealTime = 2 * 1000;
        mMaxTime = 20;
        mClickCount = 0;
        setVisibility(GONE);

        // Removing queued messages stops the tick chain, so after an early stopCounting a pending
        // tick cannot carry on the countdown.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnTimeCountCompletionListener(OnTimeCountCompletionListener listener) {
        mOnTimeCountCompletionListener = listener;
    }
}
