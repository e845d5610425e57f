/*
 * Shows a message text in a centered dialog that cannot be closed by touching outside it. The text
 * is fixed at construction and applied in build, and build must be called before show.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

public class PointsHomeSignTipsDialog {
    private Dialog mTipDialog;
    private TextView mTitle;
    private String msg ="";

    public PointsHomeSignTipsDialog(String message) {
        msg = message;
    }

    public PointsHomeSignTipsDialog build(Context context) {
        View mTipDialogView = View.inflate(context, R.layout.dialog_home_sign_tip, null);
        mTitle= (TextView) mTipDialogView.findViewById(R.id.tv_success_sign_title);

        mTitle.setText(msg);

        // Both arguments being 0 equal MeasureSpec UNSPECIFIED, so the view reports its natural
        // size.
        mTipDialogView.measure(0, 0);
        // The names are crossed here and crossed back at the lp assignment, so the window gets the
        // measured width as its width and the measured height as its height.
        int width = mTipDialogView.getMeasuredHeight();
        int height = mTipDialogView.getMeasuredWidth();
        mTipDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mTipDialog.setContentView(mTipDialogView);
        mTipDialog.setCanceledOnTouchOutside(false); // 设置点击Dialog外部不任何事件

        Window dialogWindow = mTipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = height;
        lp.height = width;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public boolean isShowing(){
        if (mTipDialog != null) {
            return mTipDialog.isShowing();
        }
        return false;
    }

    public void show() {
        // Shows the dialog only if build created it and it is not already visible.
        if (mTipDialog != null && !mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    public void dismiss() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }
}
