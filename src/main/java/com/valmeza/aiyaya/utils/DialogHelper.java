/*
 * Builds a ProgressDialog without showing it; the caller decides when to show and dismiss it.
 */
package com.valmeza.aiyaya.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框
 */
public class DialogHelper {

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        return getProgressDialog(context, "加载中…", cancelable);
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog. cancelable only decides whether the back key
        // can cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
