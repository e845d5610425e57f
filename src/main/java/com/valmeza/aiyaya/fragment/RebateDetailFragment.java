/*
 * Loads the page at AddressApi.REBATE_HTML in the bound WebView each time the view is created. It
 * uses the same WebView settings as the activity introduction tab. Unlike that tab, it reads no
 * arguments and has no empty case.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.setting.AddressApi;

/**
 * 返利明细
 * One tab of the rebate detail screen: the app's rebate page.
 */
public class RebateDetailFragment extends BaseFragment {
    @BindView(R.id.wv_rebate_detail)
    WebView wv_rebate_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        WebSettings settings = wv_rebate_detail.getSettings();
        // Keeps the WebView from offering to store passwords entered in page forms.
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        // A wide viewport together with overview mode fits the page width to the screen.
        // JavaScript is turned on for the page's own scripts.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This call needs Lollipop or later. Older versions skip it and keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The plain WebViewClient keeps link navigation inside this WebView.
        wv_rebate_detail.setWebViewClient(new WebViewClient());
        wv_rebate_detail.loadUrl(AddressApi.REBATE_HTML);
    }
}
