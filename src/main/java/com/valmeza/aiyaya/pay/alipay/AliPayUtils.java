/*
 * Runs the SDK's blocking payV2 on a new thread per call, wraps the returned map in PayResult and
 * posts the outcome to the main looper. The listener is read when the posted task runs, not when
 * pay starts, so a listener set or cleared in between decides who hears the result. A result that
 * arrives with no listener is dropped.
 */
package com.valmeza.aiyaya.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands a signed order string to the Alipay SDK and reports the outcome to the one listener set
 * with setOnPayResultListener, on the main thread. Only resultStatus "9000" counts as paid.
 */
public class AliPayUtils {

    public interface OnPayResultListener {
        void onPaySuccess(PayResult payResult);

        void onPayFailed(PayResult payResult);
    }

    private static AliPayUtils mInstance;
    /**
     * One listener shared by all pay calls; a second setter call replaces the first.
     */
    private OnPayResultListener mOnPayResultListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AliPayUtils() {
    }

    public static synchronized AliPayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AliPayUtils();
        }
        return mInstance;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        mOnPayResultListener = onPayResultListener;
    }

    /**
     * 调起支付宝支付，payV2会阻塞，所以放在子线程里
     */
    public void pay(final Activity activity, final String orderInfo) {
        // A null activity returns without any callback.
        if (activity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Blocks this worker thread until the SDK returns its result map.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read at delivery time, so clear() before this runs means no callback.
                        OnPayResultListener listener = mOnPayResultListener;
                        if (listener == null) {
                            return;
                        }
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            listener.onPaySuccess(payResult);
                        } else {
                            listener.onPayFailed(payResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Drops the listener so a closed screen is not called back.
     */
    public void clear() {
        mOnPayResultListener = null;
        // Passing null removes every pending post on this handler, including results posted but
        // not yet run.
        mHandler.removeCallbacksAndMessages(null);
    }
}
