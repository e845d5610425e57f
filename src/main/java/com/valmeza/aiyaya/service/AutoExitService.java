/*
 * Runs an exit countdown. The "tag" extra of each start command gives a number of minutes, and a
 * CountDownTimer then posts the remaining time once a second on the default EventBus, as both an
 * AutoExitEvent and an AutoExitSetPageEvent. Each new command cancels the running timer first, so
 * the latest request replaces the earlier one, and a tag of "0" or a non-numeric tag just stops
 * it. When time runs out, only an AutoExitEvent is posted, with "00:00" and -1000. Destroying the
 * service cancels the timer.
 */
package com.valmeza.aiyaya.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.valmeza.aiyaya.eventtype.AutoExitEvent;
import com.valmeza.aiyaya.eventtype.AutoExitSetPageEvent;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.Utils;

import de.greenrobot.event.EventBus;

/**
 * @Description: 自动推出定时结束时间服务。
 */

public class AutoExitService extends Service {

    /**
     * The single live timer, kept so a later command or onDestroy can cancel it.
     */
    private TimeCount mTimeCount;
    /**
     * The last tag received, echoed in every event so listeners know which setting the countdown
     * belongs to.
     */
    private String mTag;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A service restarted by the system can be handed a null intent; no timer is started then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        mTag = intent.getStringExtra("tag");

        if (mTimeCount != null) {
            mTimeCount.cancel();
        }

        if (Utils.isNumeric(mTag)) {
            if (!"0".equals(mTag)) {
                // Example: tag "5" gives 5 * 60 * 1000 = 300000 ms, with a tick every 1000 ms.
                int dote = Integer.parseInt(mTag);
                long millisInFuture = dote * 60 * 1000;
                mTimeCount = new TimeCount(millisInFuture, 1000);
                mTimeCount.start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }


    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timerStr = getDownTimeStr(millisUntilFinished);
            // Both events carry the same tag, text and remaining millis, so each kind of listener
            // gets every tick.
            EventBus.getDefault().post(new AutoExitEvent(mTag, timerStr, millisUntilFinished));
            EventBus.getDefault().post(new AutoExitSetPageEvent(mTag, timerStr, millisUntilFinished));

        }

        @Override
        public void onFinish() {
            LogUtil.d("QF", "倒计时结束:杀进程，退出APP");
            // -1000 marks the finished state, since onTick never reports a negative remaining
            // time.
            EventBus.getDefault().post(new AutoExitEvent(mTag, "00:00", -1000));
        }
    }

    /**
     * Formats the remaining millis as [D天][HH:]MM:SS. The hour field appears only when there is at
     * least one hour or one day, and each field below days is zero-padded to two digits. Examples:
     * 3725000 ms gives 3725 s, 62 min and 1 h, so "01:02:05"; 125000 ms gives "02:05"; 90061000 ms
     * gives "1天01:01:01".
     */
    private String getDownTimeStr(long millis) {
        StringBuilder sb = new StringBuilder();

        //毫秒数转为秒数
        long  second = millis / 1000;
        //秒数转为分钟数
        long  minutes = second / 60;
        //分钟数转为小时数
        long  hour = minutes / 60;
        //小时数转为天数
        long  day = hour / 24;

        //秒，取以分钟为单位的余数
        second = second % 60;
        //分，取以小时为单位的余数
        minutes = minutes % 60;
        //时，取以天为单位的余数
        hour = hour % 24;
        if (day > 0) {
           //天数
            sb.append(day);
            sb.append("天");
            if (hour > 9) {
                sb.append(hour);
                sb.append(":");
            } else {
                sb.append("0");
                sb.append(hour);
                sb.append(":");
                }
            } else {
                if (hour > 0) {
                    if (hour > 9) {
                        sb.append(hour);
                        sb.append(":");
                    } else {
                        sb.append("0");
                        sb.append(hour);
                        sb.append(":");
                    }
                }
            }

        //分钟
        if (minutes > 9) {
            sb.append(minutes);
        } else {
            sb.append("0");
            sb.append(minutes);
        }
        sb.append(":");
        //秒
        if (second > 9) {
            sb.append(second);
        } else {
            sb.append("0");
            sb.append(second);
        }
        return sb.toString();
    }
}
