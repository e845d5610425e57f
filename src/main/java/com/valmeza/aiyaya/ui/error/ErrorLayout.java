package com.valmeza.aiyaya.ui.error;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * State layout laid over a list: loading, network error (tap to retry), no data, or hidden.
 * Callers pass one of the four states below (NETWORK_ERROR, NETWORK_LOADING, NODATA, HIDE_LAYOUT).
 * Some screens bind the same view as the AutoRelativeLayout it is.
 */
public class ErrorLayout extends AutoRelativeLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mLoading;
    private TextView mMessage;
    private View.OnClickListener mListener;
    /**
     * Only the network error state passes taps on to the listener, so a retry is offered there alone.
     */
    private boolean mClickEnable = false;

    public ErrorLayout(Context context) {
        super(context);
        init();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoading = new ProgressBar(getContext());
        mMessage = new TextView(getContext());
        mMessage.setTextColor(Color.parseColor("#999999"));
        mMessage.setGravity(Gravity.CENTER);
        content.addView(mLoading, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(mMessage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(content, params);
        setOnClickListener(this);
    }

    /**
     * Switches the state; the text shown becomes the state's default until setErrorMessage.
     */
    public void setErrorType(int type) {
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                mClickEnable = true;
                mLoading.setVisibility(View.GONE);
                mMessage.setText("网络异常，点击重试");
                break;
            case NETWORK_LOADING:
                mClickEnable = false;
                mLoading.setVisibility(View.VISIBLE);
                mMessage.setText("加载中...");
                break;
            case NODATA:
                mClickEnable = false;
                mLoading.setVisibility(View.GONE);
                mMessage.setText("暂无数据");
                break;
            case HIDE_LAYOUT:
                mClickEnable = false;
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setErrorMessage(String msg) {
        mMessage.setText(msg);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mClickEnable && mListener != null) {
            mListener.onClick(v);
        }
    }
}
