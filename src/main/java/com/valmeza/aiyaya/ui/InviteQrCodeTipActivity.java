/*
 * initView sets the title and, only for a non-empty "url" extra, configures the WebView and loads
 * that address. The back icon's click reaches onViewClicked, which closes the screen.
 */
package com.valmeza.aiyaya.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.widget.SquareImageView;

/**
 * Instructions for the invite QR code: the page at the "url" extra, which the invite screens fill
 * with their share link.
 */
public class InviteQrCodeTipActivity extends BaseActivity {
    @BindView(R.id.user_back_detail)
    SquareImageView user_back_detail;
    @BindView(R.id.ad_title)
    TextView ad_title;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int bindLayout() {
        return R.layout.activity_invite_qr_code_tip;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        ad_title.setText("说明");
        String url = getIntent().getStringExtra("url");
        // ExperienceQrCodeActivity opens this screen even before its link has arrived; then the
        // page stays blank.
        if (!TextUtils.isEmpty(url)) {
            // The settings are applied only when a page will load; with no URL the WebView keeps
            // its defaults and shows nothing.
            WebSettings settings = webview.getSettings();
            settings.setSavePassword(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            // setMixedContentMode exists only from API 21, so the version check keeps older
            // devices from calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.user_back_detail)
    public void onViewClicked(View view) {
        // The switch has a single case because user_back_detail is the only view bound to this
        // method.
        switch (view.getId()) {
            case R.id.user_back_detail:
                finish();
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
