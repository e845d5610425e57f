/*
 * Shows a bottom action sheet for a video comment with report, delete and cancel actions, plus a
 * second confirmation dialog for deletion. The constructor stores the comment bean, the video
 * owner's id and a callback. build() inflates the sheet, decides whether delete is visible and
 * creates mDialog, and show() then displays it. All clicks go through onClick: report stores
 * report info through ReportUtils and opens ReportActivity, while delete opens showDeleteDialog.
 * Only the confirm button in that second dialog calls OnDeleteClickListener.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.ui.ReportActivity;

public class DeleteCommentDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Dialog mDeleteDialog;
    private Display mDisplay;
    private Context mContext;
    private TextView tv_del_delete_comment_dialog;
    /**
     * Supplies the comment id sent with a report and the author id that controls whether delete is
     * visible.
     */
    private EvaluateBean.DataBean.ListBean mListBean;
    /**
     * Compared with the current uid as a string, and also passed as the first report value.
     */
    private int mVideoOwnerID;
    private View tv_report_delete_comment_dialog;

    public DeleteCommentDialog(Context mContext, EvaluateBean.DataBean.ListBean listBean, int videoOwnerID, OnDeleteClickListener onDeleteClickListener){
        this.mContext = mContext;
        this.mListBean = listBean;
        this.mVideoOwnerID = videoOwnerID;
        this.mOnDeleteClickListener = onDeleteClickListener;
        mDisplay = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public DeleteCommentDialog build() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_delete_comment, null);
        view.setMinimumWidth(this.mDisplay.getWidth());
        //举报按钮监听
        tv_report_delete_comment_dialog = view.findViewById(R.id.tv_report_delete_comment_dialog);
        tv_report_delete_comment_dialog.setOnClickListener(this);
        //取消按钮监听
        view.findViewById(R.id.tv_cancel_delete_comment_dialog).setOnClickListener(this);
        //删除按钮监听
        tv_del_delete_comment_dialog = ((TextView) view.findViewById(R.id.tv_del_delete_comment_dialog));
        tv_del_delete_comment_dialog.setOnClickListener(this);
        View v_del_delete_comment_dialog = view.findViewById(R.id.v_del_delete_comment_dialog);
        //删除按钮、线的显示与隐藏
        String uid = UserInfoUtils.getUid(mContext);
        // Delete and its divider stay visible only if the current user owns the video or wrote the
        // comment. The ids are compared as strings, so owner 42 matches uid "42".
        if(!String.valueOf(mVideoOwnerID).equals(uid)&&!String.valueOf(mListBean.getUserid()).equals(uid)) {
            tv_del_delete_comment_dialog.setVisibility(View.GONE);
            v_del_delete_comment_dialog.setVisibility(View.GONE);
        }
        this.mDialog = new Dialog(this.mContext, R.style.ActionSheetDialogStyle);
        this.mDialog.setContentView(view);
        Window dialogWindow = this.mDialog.getWindow();
        // Pinned bottom-left with zero offsets; together with the minimum width set above, the
        // sheet fills the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Called only after the user confirms in the second dialog, not on the first tap of delete.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick();
    }
    private OnDeleteClickListener mOnDeleteClickListener;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //举报按钮监听
            case R.id.tv_report_delete_comment_dialog:
                // The report info is stored before the activity starts, so ReportActivity can read
                // it.
                ReportUtils.setReportInfo(String.valueOf(mVideoOwnerID),String.valueOf(mListBean.getVideoevaluateid()),"2");
                mContext.startActivity(new Intent(mContext, ReportActivity.class));
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                break;
            case R.id.tv_del_delete_comment_dialog:
                // The confirmation is shown first and then the action sheet is closed, leaving
                // only the confirmation on screen.
                showDeleteDialog();
                mDialog.dismiss();
                break;
            case R.id.tv_cancel_delete_comment_dialog:
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                break;
        }
    }

    /**
     * 删除确认弹框
     */
    public void showDeleteDialog() {
        // Inflates and builds a new confirmation Dialog on each call, replacing the previous
        // mDeleteDialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.delete_comment_dialog, null);
        View siv_close_comment_del_dialog = view.findViewById(R.id.siv_close_comment_del_dialog);
        View tv_cancel_comment_del_dialog = view.findViewById(R.id.tv_cancel_comment_del_dialog);
        View tv_del_comment_del_dialog = view.findViewById(R.id.tv_del_comment_del_dialog);
        siv_close_comment_del_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        tv_cancel_comment_del_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        tv_del_comment_del_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional: with no listener the dialog still closes, but nothing
                // is notified.
                if(mOnDeleteClickListener!=null){
                    mOnDeleteClickListener.onDeleteClick();
                }
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDeleteDialog.setContentView(view);
        // Outside touches do not close it, so the user has to close, cancel or confirm.
        mDeleteDialog.setCanceledOnTouchOutside(false);
        mDeleteDialog.show();
    }
    public void show() {
        // Does nothing before build(), and a call while the sheet is already showing is skipped.
        if(mDialog!=null&&!mDialog.isShowing()){
            mDialog.show();
        }
    }
}
