/*
 * Builds a reusable info row by inflating commom_linear into itself and exposing its left text,
 * right text, right icon and container views as public fields. Every constructor funnels into the
 * three-argument one, which calls init once to inflate and look up the children, so the fields are
 * ready as soon as construction ends. Taps on the ll_xiangqing area are forwarded to whatever
 * OnRightButtonClickListener is set at that moment.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 个人信息行布局
 *
 */
public class GerenLinearLayout extends LinearLayout {


    public TextView tvLeft;
    public TextView tvRight;
    public ImageView ivBackRight;
    public OnRightButtonClickListener mRightButtonClickListener;
    public AutoRelativeLayout ll_xiangqing;
    AutoLinearLayout viewComm;
    public AutoRelativeLayout rlTotalComm;


    public GerenLinearLayout (Context context) {
        this(context, null);
    }

    public GerenLinearLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GerenLinearLayout (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the layout's own root params are not applied; addView then
        // attaches it with full width and content height.
        viewComm = (AutoLinearLayout) inflater.inflate(R.layout.commom_linear, null);
        addView(viewComm, params);
        rlTotalComm = (AutoRelativeLayout) viewComm.findViewById(R.id.rl_total_comm);
        tvLeft = (TextView) viewComm.findViewById(R.id.tv_left);
        tvRight = (TextView) viewComm.findViewById(R.id.tv_right);
        ivBackRight = (ImageView) viewComm.findViewById(R.id.iv_back_right);
        ll_xiangqing = (AutoRelativeLayout) viewComm.findViewById(R.id.ll_xiangqing);
        ll_xiangqing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after init or left
                // null, in which case a tap does nothing.
                if (mRightButtonClickListener != null) {
                    mRightButtonClickListener.OnRightButtonClick(v);
                }
            }
        });

    }

    /**
     * Only an empty string is ignored and keeps the current text; null is not filtered here and is
     * passed on to setText.
     */
    public void setRightTitle(String str) {
        if (!"" .equals(str))
            tvRight.setText(str);
    }
    public String getRightTitle() {
       return (String)tvRight.getText();
    }

    public void setLeftTitle(String str) {
        if (!"" .equals(str))
            tvLeft.setText(str);
    }
    public String getLeftTitle() {
        return  (String)tvLeft.getText();
    }

    public void setRightIcon(int resId) {
        ivBackRight.setImageResource(resId);
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mRightButtonClickListener = listener;
    }

    public interface OnRightButtonClickListener {
        public void OnRightButtonClick(View view);
    }

}
