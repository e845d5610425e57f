/*
 * Shows a fixed-size focusable popup whose close image calls back to the caller through
 * OnPopWindowDismissListen. The width and height are scaled by the screen density read in
 * initPopupWindow, and showPopupWindow toggles the popup at an offset from an anchor view.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.listener.OnPopWindowDismissListen;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.SquareImageView;

/**
 * 充值弹出窗口
 */
public class ChongzhiPopWindow extends PopupWindow {

    private Context mContext;
    /**
     * Pixels per dp; it stays 1 until initPopupWindow reads the real value from the display
     * metrics.
     */
    private float density = 1;

    public ChongzhiPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChongzhiPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initPopupWindow must run before the size is set, because it sets mContext's density; for
     * example, at density 2 the popup is 1260px wide and 1334px tall.
     */
    public ChongzhiPopWindow(final Context context, final OnPopWindowDismissListen onPopWindowDismissListen) {
        mContext = context;
        initPopupWindow();
        View popView = View.inflate(mContext, R.layout.pop_window, null);
        setContentView(popView);
        setHeight((int) (667 * density));
        setWidth((int) (630 * density));
        SquareImageView view = (SquareImageView) popView.findViewById(R.id.iv_back_user_detail);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup does not dismiss itself here; closing it is left to the listener.
                onPopWindowDismissListen.popWindowOffListen();
            }
        });

    }

    private void initPopupWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        density = localDisplayMetrics.density;
    }

    /**
     * Calling this again while the popup is showing closes it. The offsets are half the anchor's
     * layout width and height, e.g. 200x100 gives 100, 50; a MATCH_PARENT or WRAP_CONTENT size
     * gives 0 through integer division.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            int width = view.getLayoutParams().width / 2;
            int height = view.getLayoutParams().height / 2;
            showAsDropDown(view, width, height);
        } else {
            dismiss();
        }
    }

    public void setPopWindowData() {
    }
}
