/*
 * Shows a non-cancelable ad dialog with a transparent window background, whose image is loaded
 * from a URL. Both click targets dismiss the dialog before notifying the caller: tapping the image
 * calls onOk and tapping the close text calls onCancel.
 */
package com.valmeza.aiyaya.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

/**
 * 全屏广告Dialog
 */

public class FullScreenAdDialog {

    public static void showDialog(final Context context, String imgUrl, final DialogListener listener) {
        final AlertDialog mAdDialog = new AlertDialog.Builder(context).create();

        View view = View.inflate(context, R.layout.full_screen_ad_dialog, null);

        TextView tv_close = (TextView) view.findViewById(R.id.tv_close_dialog);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdDialog != null && mAdDialog.isShowing()) {
                    mAdDialog.dismiss();
                }
                // listener is called with no null check, so callers must pass a non-null
                // DialogListener.
                listener.onCancel();
            }
        });

        ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad_img);

        GlideUtils.loadImage(context, imgUrl, iv_ad, 10);

        //广告页点击事件
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdDialog != null && mAdDialog.isShowing()) {
                    mAdDialog.dismiss();
                }
                listener.onOk();
            }
        });

        // Zero spacing on all four sides lets the inflated layout fill the dialog's content area.
        mAdDialog.setView(view, 0, 0, 0, 0);
        mAdDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancel disabled, back press and outside touches do not close it, so the close text
        // and the image are the only ways out.
        mAdDialog.setCancelable(false);
        mAdDialog.show();
    }

    public interface DialogListener {
        void onOk();

        void onCancel();
    }

}
