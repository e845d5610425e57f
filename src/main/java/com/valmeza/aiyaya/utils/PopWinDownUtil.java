/*
 * Wraps a focusable PopupWindow that spans the full width, sizes its height to its content and
 * drops down below a fixed anchor view. The constructor builds the window once. show and hide only
 * act when the window's showing state differs from the one asked for. Every dismissal, including a
 * tap outside the window, is passed on to the optional listener.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在锚点View下方弹出的下拉窗口
 */
public class PopWinDownUtil {

    private final View mAnchorView;
    private final PopupWindow mPopupWindow;
    private OnDismissLisener mOnDismissLisener;

    /**
     * @param contentView 下拉窗口的内容
     * @param anchorView  窗口显示在它的下方
     */
    public PopWinDownUtil(Context context, View contentView, View anchorView) {
        this.mAnchorView = anchorView;
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the window dismiss it on older platform versions, where a window without a
        // background ignores outside touches.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is read at dismissal time, so a listener set after construction still
                // gets the callback. With no listener set, the dismissal is silent.
                if (mOnDismissLisener != null) {
                    mOnDismissLisener.onDismiss();
                }
            }
        });
    }

    public void show() {
        // Showing an already visible window again is skipped, so repeated calls to show leave the
        // single window in place.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mAnchorView);
        }
    }

    public void hide() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnDismissListener(OnDismissLisener listener) {
        this.mOnDismissLisener = listener;
    }

    public interface OnDismissLisener {
        void onDismiss();
    }
}
