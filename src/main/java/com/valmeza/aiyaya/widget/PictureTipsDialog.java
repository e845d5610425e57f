/*
 * Shows an image in a centered dialog, taking it either from a drawable resource or from a URL
 * loaded with Glide, and tapping the image closes the dialog. The dialog only exists after build,
 * so show, dismiss and isShowing do nothing until build has been called.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;

public class PictureTipsDialog {
    private Dialog mTipDialog;
    /**
     * A value of -1 means no resource was given, so build loads mUrl instead.
     */
    private int drawableRes = -1;
    private String mUrl;
    private ImageView iv_pic;

    public PictureTipsDialog(int res) {
        drawableRes = res;
    }

    public PictureTipsDialog(String url) {
        mUrl = url;
    }

    public PictureTipsDialog build(Context context) {
        View mTipDialogView = View.inflate(context, R.layout.picture_dialog_tips, null);
        iv_pic = (ImageView) mTipDialogView.findViewById(R.id.iv_pic);
        // The resource constructor wins; the URL is used only when drawableRes is still -1.
        if (drawableRes != -1) {
            iv_pic.setImageResource(drawableRes);
        } else {
            Glide.with(context).load(mUrl).into(iv_pic);
        }
        // Because touches outside are ignored, tapping the image is the way to close the dialog
        // from its content.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });

        mTipDialogView.bringToFront();
        // Measuring with UNSPECIFIED specs gives the layout's natural size before it is attached
        // to any window.
        mTipDialogView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The variable names are crossed and then crossed back when assigned. For example, a
        // measured size of 600 wide by 400 high gives width=400 and height=600, so lp ends up 600
        // wide by 400 high.
        int width = mTipDialogView.getMeasuredHeight();
        int height = mTipDialogView.getMeasuredWidth();
        mTipDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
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
