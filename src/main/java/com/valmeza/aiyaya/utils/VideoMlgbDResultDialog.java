/*
 * Shows a bottom sheet with a result text and three buttons, each of which closes it. Only
 * continuous_rewind_button also calls the OnConfirmListener registered through addClickConfirm().
 * The caller constructs it, calls builder(), then setTitle() and show(); every method after the
 * constructor depends on builder() having created the views and the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

public class VideoMlgbDResultDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;


    private TextView confirm, result_text;
    private ImageView continuous_pack_up_button, continuous_rewind_button;


    private OnConfirmListener confirmListener;


    public VideoMlgbDResultDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the views through init() and the Dialog, anchored at the bottom with full width and
     * no offset. Required before any other method.
     */
    public VideoMlgbDResultDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.video_mlgb_result_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());


        // 定义Dialog布局和参数
        init(view);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 设置显示位置
        window.setAttributes(wl);


        return this;
    }


    private void init(View view) {
        confirm = (TextView) view.findViewById(R.id.confirm);
        continuous_pack_up_button = (ImageView) view.findViewById(R.id.continuous_pack_up_button);
        continuous_rewind_button = (ImageView) view.findViewById(R.id.continuous_rewind_button);

        continuous_rewind_button.setOnClickListener(this);
        continuous_pack_up_button.setOnClickListener(this);
        confirm.setOnClickListener(this);
        result_text = (TextView) view.findViewById(R.id.result_text);

    }


    /**
     * result_text exists only after builder() has run init().
     */
    public void setTitle(String title) {
        result_text.setText(title);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continuous_rewind_button:
                dialog.dismiss();
                // The dialog closes first, then the listener runs. It is called without a null
                // check, so addClickConfirm() must be called before this button can be tapped.
                confirmListener.onClick();
                break;

            case R.id.continuous_pack_up_button:
                dialog.dismiss();
                break;


            case R.id.confirm:
                dialog.dismiss();
                break;
        }
    }


    /**
     * Callback with no arguments, fired only by the rewind button.
     */
    public interface OnConfirmListener {
        void onClick();
    }


    public boolean isShow() {
        return dialog.isShowing();
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addClickConfirm(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public VideoMlgbDResultDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public VideoMlgbDResultDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Unlike the other two dialogs, this has no null check, so it requires builder() first.
     */
    public void show() {
        dialog.show();
    }


}
