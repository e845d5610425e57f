/*
 * A centred confirm dialog: build inflates the layout, fills the title, message and two buttons,
 * and makes the Dialog, then show displays it. A click on either button closes the dialog first
 * and then tells the listener which button was pressed. build must run before show or any click,
 * because both use the Dialog it creates.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

/**
 * 居中的确认对话框：标题、内容、确定和取消按钮。点任一按钮先关闭再回调。
 */
public class Confirm_Dialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * May be null; the dialog then only closes when a button is clicked.
     */
    private final OnDialogButtonClickListener mListener;
    /**
     * Null until build runs; show checks for null, but onClick does not.
     */
    private Dialog mDialog;

    public Confirm_Dialog(Context context, OnDialogButtonClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * @param okEnable   确定按钮是否可点
     * @param okText     确定按钮文字，为空时不显示确定按钮
     * @param cancelText 取消按钮文字，为空时不显示取消按钮
     */
    public Confirm_Dialog build(String title, String msg, boolean okEnable, String okText, String cancelText) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title_confirm_dialog);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg_confirm_dialog);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok_confirm_dialog);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel_confirm_dialog);
        tv_title.setText(title);
        // An empty or null title hides the whole title row. The message row has no such check and
        // always stays visible.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_msg.setText(msg);
        tv_ok.setText(okText);
        tv_ok.setEnabled(okEnable);
        // A disabled OK button is also drawn at 40% opacity, so it looks greyed out, and it
        // ignores clicks.
        tv_ok.setAlpha(okEnable ? 1f : 0.4f);
        tv_ok.setVisibility(TextUtils.isEmpty(okText) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(cancelText);
        tv_cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // Both buttons share this object as their click handler; onClick tells them apart by view
        // id.
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    public void show() {
        // Skips the call when build has not run, and also when the dialog is already on screen, so
        // calling show twice does nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the callback, so a listener that opens a new dialog does not
        // stack it on top of this one.
        mDialog.dismiss();
        if (mListener == null) {
            return;
        }
        // Any view other than the OK button counts as cancel.
        if (v.getId() == R.id.tv_ok_confirm_dialog) {
            mListener.onOKClick(v);
        } else {
            mListener.onCancelClick(v);
        }
    }

    public interface OnDialogButtonClickListener {
        void onOKClick(Object o);

        void onCancelClick(Object o);
    }
}
