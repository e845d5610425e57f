/*
 * Shows the points rules as a web page inside a centered dialog that has a close button. The URL
 * is given at construction and loaded during build, and build must run before show. Link clicks
 * stay inside the embedded WebView.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmeza.aiyaya.R;

/**
 * 显示积分规则
 */

public class PointsRuleTipDialog {
    private Dialog mTipDialog;
    private String mUrl;

    public PointsRuleTipDialog(String url) {
        mUrl = url;
    }

    public PointsRuleTipDialog build(Context context) {
        View mTipDialogView = View.inflate(context, R.layout.dialog_points_rule_tip, null);
        // mTipDialog is assigned later in build, but that happens before the view is shown, so it
        // is set by the time a click can arrive.
        View mCloseTipDialog = mTipDialogView.findViewById(R.id.siv_close_tip_dialog);
        mCloseTipDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });

        WebView mWebView = (WebView) mTipDialogView.findViewById(R.id.wv_common);
        WebSettings settings = mWebView.getSettings();
        // The page is scaled to fit the view width, JavaScript is enabled, and pinch zoom with the
        // built-in controls is allowed.
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // The mixed-content setting exists only from API 21, so it is skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true after loading the URL here keeps navigation inside this WebView instead
        // of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mUrl);

        // Both arguments being 0 equal MeasureSpec UNSPECIFIED, so the view reports its natural
        // size before it is attached.
        mTipDialogView.measure(0, 0);
        // The names are crossed here and crossed back at the lp assignment, so the window size
        // equals the measured width and height.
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
