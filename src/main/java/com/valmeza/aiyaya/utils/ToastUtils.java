/*
 * Shows toasts through the application context, either with the platform Toast or with ToastCompat
 * when a gravity or offset is needed. Every method first passes through isShow(), a shared
 * throttle that lets at most one toast through in any window of just over two seconds, counted
 * from the last one shown. Suppressed calls are dropped, not queued.
 */
package com.valmeza.aiyaya.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.utils.itoast.IToast;
import com.valmeza.aiyaya.utils.itoast.ToastCompat;

public class ToastUtils {

    /**
     * Both timestamps are shared by every method, so a toast from one method also holds back the
     * others.
     */
    private static long mEndTime;
    private static long mStartTime;

    /**
     * Shows only when more than 2000 ms have passed since the last accepted toast. With the last
     * one at 5000, a call at 6500 is refused (1500) and one at 7100 passes (2100) and becomes the
     * new start. mEndTime is updated even on refusal, but only mStartTime decides.
     */
    private static boolean isShow() {

        mEndTime = System.currentTimeMillis();

        if (mEndTime - mStartTime > 2000) {
            mStartTime = mEndTime;
            return true;
        }
        return false;

    }

    /**
     * 长时间显示Toast
     *
     * @param Text
     */
    public static void longToast(String Text) {
        if (isShow()) {
            Toast.makeText(FZApplication.getInstance().getApplicationContext(), Text,
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 长时间显示Toast
     *
     * @param msg
     */
    public static void showLong(String msg, int xOffset, int yOffset) {
        if (isShow()) {
            IToast iToast = ToastCompat.makeText(FZApplication.getInstance()
                            .getApplicationContext(), msg, Toast.LENGTH_LONG);
            iToast.setGravity(Gravity.CENTER, xOffset, yOffset);
            iToast.show();
        }
    }

    public static void showLongCenter(String msg) {
        if (isShow()) {
            IToast iToast = ToastCompat.makeText(FZApplication.getInstance()
                            .getApplicationContext(), msg, Toast.LENGTH_LONG);
            // Offsets are half of a fresh Toast's default offsets, using integer division.
            iToast.setGravity(Gravity.CENTER,
                    new Toast(FZApplication.getInstance().getApplicationContext()).getXOffset() / 2,
                    new Toast(FZApplication.getInstance().getApplicationContext()).getYOffset() / 2);
            iToast.show();
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param msg
     */
    public static void showToast(String msg) {
        if (isShow()) {
            ToastCompat.makeText(FZApplication.getInstance().getApplicationContext(), msg,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 短时间显示Toast
     */
    public static void showToast(int resId) {
        if (isShow()) {
            ToastCompat.makeText(FZApplication.getInstance().getApplicationContext(),
                    FZApplication.getInstance().getApplicationContext().getString(resId),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param msg
     * @param xOffset
     * @param yOffset
     */
    public static void showToastOffset(String msg, int xOffset, int yOffset) {
        if (isShow()) {
            IToast iToast = ToastCompat.makeText(FZApplication.getInstance()
                            .getApplicationContext(), msg, Toast.LENGTH_SHORT);
            iToast.setGravity(Gravity.CENTER, xOffset, yOffset);
            iToast.show();
        }
    }


    /**
     * 短时间显示Toast
     *
     * @param msg
     */
    public static void showToastCenter(String msg) {
        // The offsets are computed and logged even when the throttle then suppresses the toast.
        // The x offset is half the default, and the y offset is a negated quarter, so a default y
        // offset of 64 gives -16.
        int xOffset = new Toast(FZApplication.getInstance().getApplicationContext()).getXOffset() / 2;
        int yOffset = - (new Toast(FZApplication.getInstance().getApplicationContext()).getYOffset() /4 );
        LogUtil.d("QF", "xOffset:" + xOffset + "____yOffset:" + yOffset);

        if (isShow()) {
            IToast iToast = ToastCompat.makeText(FZApplication.getInstance()
                            .getApplicationContext(), msg, Toast.LENGTH_SHORT);
            iToast.setGravity(Gravity.CENTER,
                    xOffset,
                    yOffset);
            iToast.show();
        }

    }

}
