/*
 * Shows a web page in a tab. initView reads the "expandurl" argument and loads it into the bound
 * WebView. If the URL is absent or empty, it returns and leaves the view blank.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;

/**
 * 活动介绍
 * The introduction tab of an activity: the page at the "expandurl" argument.
 */
public class ActDetailH5Fragment extends BaseFragment {
    @BindView(R.id.wv_act_detail_h5)
    WebView wv_act_detail_h5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_detail_h5;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without a Bundle. That case is
        // handled the same as a missing URL.
        String url = getArguments() == null ? null : getArguments().getString("expandurl");
        // An activity without an introduction link leaves the tab blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings settings = wv_act_detail_h5.getSettings();
        settings.setSavePassword(false);
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from Lollipop onward, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Without a WebViewClient, link taps would go to another app instead of loading in this
        // WebView.
        wv_act_detail_h5.setWebViewClient(new WebViewClient());
        wv_act_detail_h5.loadUrl(url);
    }
}
