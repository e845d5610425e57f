package com.aliyun.demo.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.qupai.editor.AliyunPasterController;

/**
 * 贴纸/字幕在预览上的界面部分。
 * The paster's view sits in the editor's paster container with this object as its tag. While in
 * edit, the view can be dragged; editTimeCompleted ends the edit and hands the paster to the
 * editor (the controller), which draws it into the video. mController gives the paster type:
 * 0 a sticker, 1 and 2 text.
 */
public class PasterUISimpleImpl {

    public AliyunPasterController mController;
    private View mPasterView;
    private boolean isEditCompleted = false;
    private boolean isPasterRemoved = false;

    public PasterUISimpleImpl(View pasterView, AliyunPasterController controller) {
        this.mPasterView = pasterView;
        this.mController = controller;
        mPasterView.setTag(this);
    }

    public boolean isEditCompleted() {
        return isEditCompleted;
    }

    public void editTimeCompleted() {
        if (isEditCompleted) {
            return;
        }
        isEditCompleted = true;
        mController.editCompleted();
    }

    public boolean isPasterRemoved() {
        return isPasterRemoved;
    }

    public boolean isPasterExists() {
        return mController.isPasterExists();
    }

    public void removePaster() {
        if (isPasterRemoved) {
            return;
        }
        isPasterRemoved = true;
        ViewGroup parent = (ViewGroup) mPasterView.getParent();
        if (parent != null) {
            parent.removeView(mPasterView);
        }
        mController.removePaster();
    }

    /**
     * True while time (in the editor's play position unit) lies within the paster's span.
     */
    public boolean isVisibleInTime(long time) {
        long start = mController.getPasterStartTime();
        return time >= start && time <= start + mController.getPasterDuration();
    }

    /**
     * Whether x, y (in the container) fall on the paster's view as moved.
     */
    public boolean contentContains(float x, float y) {
        float left = mPasterView.getLeft() + mPasterView.getTranslationX();
        float top = mPasterView.getTop() + mPasterView.getTranslationY();
        return x >= left && x <= left + mPasterView.getWidth()
                && y >= top && y <= top + mPasterView.getHeight();
    }

    public void moveContent(float dx, float dy) {
        mPasterView.setTranslationX(mPasterView.getTranslationX() + dx);
        mPasterView.setTranslationY(mPasterView.getTranslationY() + dy);
    }

    /**
     * For a text paster (its view is a TextView), asks for the new text; a sticker has none.
     */
    public void showTextEdit() {
        if (!(mPasterView instanceof TextView)) {
            return;
        }
        final TextView textView = (TextView) mPasterView;
        final EditText editText = new EditText(mPasterView.getContext());
        editText.setText(textView.getText());
        new AlertDialog.Builder(mPasterView.getContext())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(editText.getText());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
