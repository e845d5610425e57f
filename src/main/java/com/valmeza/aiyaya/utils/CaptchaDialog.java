/*
 * Shows a modal dialog with close and refresh images. A single onClick handler tells the two apart
 * by view id: close dismisses the dialog and refresh calls the caller's listener. build() must run
 * before show() for anything to appear.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valmeza.aiyaya.R;

public class CaptchaDialog implements View.OnClickListener {
    private final Display mDisplay;
    private ImageView close;
    private ImageView refresh;
    private Dialog mDialog;
    private Context mContext;
    private OnCaptchClickListener mOnCaptchClickListener;

    public CaptchaDialog( Context context, OnCaptchClickListener listener) {
        this.mContext = context;
        this.mOnCaptchClickListener = listener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Both images share this object as their click handler, and back-press and outside-touch
     * cancelling are turned off, so the close image is the user's way to dismiss it.
     */
    public CaptchaDialog build() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_captch, null);
        close = (ImageView) view.findViewById(R.id.forget_close);
        refresh = (ImageView) view.findViewById(R.id.forget_refresh);
        close.setOnClickListener(this);
        refresh.setOnClickListener(this);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        return this;

    }

    /**
     * Skips when the Dialog is not yet built or already showing, so repeated calls do not show it
     * twice.
     */
    public void show() {
        if (mDialog!=null && !mDialog.isShowing()){
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_close) {
            mDialog.dismiss();
        } else if (v.getId() == R.id.forget_refresh && mOnCaptchClickListener != null) {
            mOnCaptchClickListener.onCaptchClick();
        }
    }

    public interface OnCaptchClickListener
    {
        void onCaptchClick();
    }
}
