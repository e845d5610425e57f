/*
 * Shows the page at a given URL in a WebView inside the dialog_user_level_tip layout, as a centred
 * Dialog that closes when its background image is tapped. build(context) inflates the layout, sets
 * up the WebView, creates the dialog and sizes its window, and must run before show(). Before
 * build, show() and dismiss() do nothing and isShowing() is false; build returns this so the calls
 * chain.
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

public class UserLevelTipDialog {
    private Dialog mTipDialog;
    private String mUrl;

    public UserLevelTipDialog(String url) {
        mUrl = url;
    }

    public UserLevelTipDialog build(Context context) {
        // 获取Dialog布局
        View view = View.inflate(context, R.layout.dialog_user_level_tip, null);
        // 获取自定义Dialog布局中的控件
        view.findViewById(R.id.iv_dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is assigned later in build; the image can only be tapped once that
                // dialog is shown.
                mTipDialog.dismiss();
            }
        });

        WebView wv = (WebView) view.findViewById(R.id.wv_common);
        WebSettings webSettings = wv.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBuiltInZoomControls(true); //support zoom
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows some insecure subresources on a secure page under compatibility mode; this
            // setting exists only from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link the user follows inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        wv.loadUrl(mUrl);

        // 测量大小
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        mTipDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mTipDialog.setContentView(view);// 添加自定义View
        // Outside taps do not dismiss, so tapping the background image is the on-screen way to
        // close the dialog.
        mTipDialog.setCanceledOnTouchOutside(false);
        Window window = mTipDialog.getWindow();

        window.setGravity(Gravity.CENTER);// 设置生效位置
        // 修改位置和大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = width;
        params.height = height;

        window.setAttributes(params);
        return this;
    }

    public boolean isShowing() {
        return mTipDialog != null && mTipDialog.isShowing();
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
