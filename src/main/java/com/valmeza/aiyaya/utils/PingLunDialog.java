/*
 * A bottom-anchored text-input dialog for editing a profile field. builder must run first: it sets
 * the heading by type and wires the cancel and confirm buttons. setTitle fills in the current
 * value, and showInput raises the keyboard. The confirm button only passes the text to the
 * listener and does not close the dialog, so the caller must call dismiss.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

/**
 * 修改个人资料文字的输入对话框：builder(type)中type为1昵称、2签名、3简介，决定默认标题；
 * setTitle填入当前内容，点击确定把输入的文字交给OnConfirmListener。
 */
public class PingLunDialog {

    public static final int TYPE_NICKNAME = 1;
    public static final int TYPE_SIGNATURE = 2;
    public static final int TYPE_DESCRIPTION = 3;

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView tv_title;
    private EditText et_content;
    private OnConfirmListener mOnConfirmListener;

    public PingLunDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PingLunDialog builder(int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pinglun, null);
        // Full screen width, so the sheet stretches edge to edge at the bottom.
        view.setMinimumWidth(display.getWidth());
        tv_title = (TextView) view.findViewById(R.id.tv_title_pinglun_dialog);
        et_content = (EditText) view.findViewById(R.id.et_content_pinglun_dialog);
        switch (type) {
            case TYPE_NICKNAME:
                tv_title.setText("请输入昵称");
                break;
            case TYPE_SIGNATURE:
                tv_title.setText("请输入签名");
                break;
            case TYPE_DESCRIPTION:
                tv_title.setText("请输入简介");
                break;
            // Any other type keeps whatever heading the layout defines.
            default:
                break;
        }
        view.findViewById(R.id.tv_cancel_pinglun_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through dismiss, so the keyboard is hidden as well.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm_pinglun_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null) {
                    // Passes the raw text without trimming; an empty field sends "".
                    mOnConfirmListener.onClick(et_content.getText().toString());
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        // The resize mode lets the keyboard push the sheet up instead of covering it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    public PingLunDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PingLunDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 输入框中预先填入的内容（当前值），光标放在末尾
     */
    public void setTitle(String text) {
        // Despite its name, this method fills the input field, not the heading; null becomes "".
        et_content.setText(text == null ? "" : text);
        // Puts the cursor after the last character.
        et_content.setSelection(et_content.getText().length());
    }

    /**
     * 对话框标题
     */
    public void setDiaiogTitle(String title) {
        tv_title.setText(title);
    }

    public void showInput() {
        et_content.requestFocus();
        // Posting waits until the view is laid out and focused, which showSoftInput needs in order
        // to work.
        et_content.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void addClickConfirm(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden before dismiss, while the field's window token is still
            // valid.
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        }
        dialog.dismiss();
    }

    public interface OnConfirmListener {
        void onClick(String text);
    }
}
