/*
 * Shows a text input in a Dialog anchored to the screen bottom. builder inflates the layout and
 * creates the Dialog, show displays it, and showInput focuses the field and raises the keyboard.
 * The send view passes the current text to the registered listener. builder must run before
 * setHint, showInput, show or dismiss, since they use fields it sets. Sending does not clear the
 * text.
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
 * 底部评论输入框。builder()之后show()、showInput()，点击发送把输入的文字交给OnConfirmListener，
 * 是否关闭由调用方决定。
 */
public class CommentDialog {

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private EditText et_content;
    private OnConfirmListener mOnConfirmListener;

    public CommentDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommentDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        view.setMinimumWidth(display.getWidth());
        et_content = (EditText) view.findViewById(R.id.et_content_comment_dialog);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_send_comment_dialog);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so addClickConfirm may be called before or
                // after builder. With no listener, send does nothing, and empty input is passed as
                // an empty string.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(et_content.getText().toString());
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // FILL_HORIZONTAL stretches the window across the screen. ADJUST_RESIZE shrinks the window
        // when the keyboard opens, so the input stays above the keyboard.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    public void setHint(String hint) {
        et_content.setHint(hint);
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public void showInput() {
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Posting defers the keyboard request until the view's queue runs, after the focus request
        // above has been handled.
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

    /**
     * 关闭时同时收起软键盘
     */
    public void dismiss() {
        // The keyboard is hidden first, using the field's window token while the dialog window is
        // still attached.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        }
        dialog.dismiss();
    }

    public interface OnConfirmListener {
        void onClick(String content);
    }
}
