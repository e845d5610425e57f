/*
 * Builds and shows a confirmation dialog with close, cancel and delete controls. The caller
 * constructs it with a listener, then calls build() before show(); show() does nothing while no
 * dialog has been built. The dialog is the click listener for all three controls. Each control
 * dismisses it, and only the delete control calls onDeleteClick first.
 */
package com.aliyun.demo.editor;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.demo.R;

/**
 * 功能：删除提示Dialog
 *
 */

public class DeleteDialog implements View.OnClickListener{
    private Context mContext;
    private Display mDisplay;
    private OnDeleteClickListener mOnDeleteClickListener;
    private Dialog mDeleteDialog;
    private View tv_cancel_comment_del_dialog,siv_close_comment_del_dialog,tv_del_comment_del_dialog;
    private View dialogView;
    /**
     * The listener may be null, in which case the delete control only dismisses the dialog.
     */
    public DeleteDialog(Context context, OnDeleteClickListener onDeleteClickListener) {
        this.mContext = context;
        this.mOnDeleteClickListener = onDeleteClickListener;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Each call creates a new Dialog and inflates a new view, replacing the ones held before.
     * Returning this allows chaining, as in build().show().
     */
    public DeleteDialog build() {
        // 获取Dialog布局
        mDeleteDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog, null);

        // 获取自定义Dialog布局中的控件
        siv_close_comment_del_dialog = dialogView.findViewById(R.id.siv_close_comment_del_dialog);
        tv_cancel_comment_del_dialog = dialogView.findViewById(R.id.tv_cancel_comment_del_dialog);
        tv_del_comment_del_dialog = dialogView.findViewById(R.id.tv_del_comment_del_dialog);

        //绑定事件
        siv_close_comment_del_dialog.setOnClickListener(this);
        tv_cancel_comment_del_dialog.setOnClickListener(this);
        tv_del_comment_del_dialog.setOnClickListener(this);

        //将布局设置给Dialog
        mDeleteDialog.setContentView(dialogView);

        // The back key and touches outside cannot close it, so the three controls are the only way
        // out.
        mDeleteDialog.setCancelable(false);
        mDeleteDialog.setCanceledOnTouchOutside(false);

        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. A click from any other view falls through every branch and does
        // nothing.
        int id = v.getId();
        if (id == R.id.siv_close_comment_del_dialog) {
            //关闭dialog
            mDeleteDialog.dismiss();
        } else if (id == R.id.tv_del_comment_del_dialog) {
            // The listener runs before dismiss, so it still sees the dialog open.
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick();
            }
            // 关闭dialog
            mDeleteDialog.dismiss();
        } else if (id == R.id.tv_cancel_comment_del_dialog) {
            //关闭dialog
            mDeleteDialog.dismiss();
        }
    }

    public void show(){
        // The null check covers show() before build(). The isShowing check skips a second show of
        // an open dialog.
        if (null != mDeleteDialog && !mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
