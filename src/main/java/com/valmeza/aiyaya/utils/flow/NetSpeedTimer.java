/*
 * Samples NetSpeed for the app's own uid on a java.util.Timer thread and sends each result to the
 * given Handler, which delivers it on that handler's looper. Set the delay and period before
 * startSpeedTimer. Starting again cancels the previous timer first, and stopSpeedTimer ends the
 * timer thread.
 */
package com.valmeza.aiyaya.utils.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时取样网速，每次把结果（KB/s整数字符串）作为obj、what为NET_SPEED_TIMER_DEFAULT的消息发给handler
 */
public class NetSpeedTimer {

    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private final int mUid;
    private final NetSpeed mNetSpeed;
    private final Handler mHandler;
    private long mDelayTime = 0;
    /**
     * By default the first sample is taken immediately and then every 1000 ms, so each value is
     * roughly a one-second average.
     */
    private long mPeriodTime = 1000;
    private Timer mTimer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.mUid = context.getApplicationInfo().uid;
        this.mNetSpeed = netSpeed;
        this.mHandler = handler;
    }

    public NetSpeedTimer setDelayTime(long delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.mPeriodTime = periodTime;
        return this;
    }

    public void startSpeedTimer() {
        // Cancelling the old timer first keeps two timers from updating the same NetSpeed sample
        // fields.
        stopSpeedTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // obtainMessage takes a pooled Message that already targets mHandler.
                Message msg = mHandler.obtainMessage();
                msg.what = NET_SPEED_TIMER_DEFAULT;
                msg.obj = mNetSpeed.getNetSpeed(mUid);
                mHandler.sendMessage(msg);
            }
        }, mDelayTime, mPeriodTime);
    }

    public void stopSpeedTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
