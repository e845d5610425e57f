/*
 * Shows a centred dialog with four tappable views and forwards each tap to an OnTipsClickListener.
 * Two of the views open the agreement and privacy content, and the other two cancel or accept.
 * build inflates the layout, routes all four views' clicks to this object's onClick and stores the
 * Dialog; show only works after build. The listener may be null, in which case cancel and ok still
 * dismiss the dialog and the other two taps do nothing.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmeza.aiyaya.R;

public class DialogUserAgreementTips implements View.OnClickListener {

    private Context mContext;
    private Display mDisplay;
    private Dialog mDialog;
    private OnTipsClickListener mOnTipsClickListener;

    public DialogUserAgreementTips(Context context, OnTipsClickListener listener) {
        mContext = context;
        mOnTipsClickListener = listener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public DialogUserAgreementTips build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_agreement_tips, null);

        // 获取自定义Dialog布局中的控件
        View user_greements = view.findViewById(R.id.tv_user_greements);
        // All four views share this object as their click listener, and onClick tells them apart
        // by id.
        View privacy_content = view.findViewById(R.id.tv_privacy_content);
        View cancel = view.findViewById(R.id.tv_cancel);
        View ok = view.findViewById(R.id.tv_ok);

        // 点击事件监听
        user_greements.setOnClickListener(this);
        cancel.setOnClickListener(this);
        privacy_content.setOnClickListener(this);
        ok.setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The agreement and privacy taps leave the dialog open, while cancel and ok notify the
        // listener first and then dismiss.
        switch (v.getId()) {
            case R.id.tv_user_greements:
                if (null != mOnTipsClickListener) {
                    mOnTipsClickListener.onUserGreements();
                }
                break;

            case R.id.tv_privacy_content:
                if (null != mOnTipsClickListener) {
                    mOnTipsClickListener.onPrivacyContent();
                }
                break;

            case R.id.tv_cancel:
                if (null != mOnTipsClickListener) {
                    mOnTipsClickListener.onCancelClick();
                }
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                mDialog.dismiss();
                break;

            case R.id.tv_ok:
                if (null != mOnTipsClickListener) {
                    mOnTipsClickListener.onOkClick();
                }
                mDialog.dismiss();
                break;
        }
    }

    public void show() {
        if (mDialog != null
                && !mDialog.isShowing()) {
            // Outside taps are disabled each time it is shown, so an outside tap cannot close it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    /**
     * Callbacks for the four tappable views, one for each view id handled in onClick.
     */
    public interface OnTipsClickListener {
        void onCancelClick();

        void onOkClick();

        void onUserGreements();

        void onPrivacyContent();
    }
}
