/*
 * Shows a web page in a WebView under a title bar with a back button. initView reads the intent
 * extras, fills in a built-in address and title when no url is given, configures the WebView and
 * loads the trimmed url. The system back key first steps back through the pages opened in the view
 * and leaves the screen only when there is none left.
 */
package com.valmeza.aiyaya.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.widget.SquareImageView;

/**
 * Web page screen. With a "url" extra (links, ads) it shows that page under the "title" extra;
 * without one the "from" extra picks the app's own page: "approve" the certification page,
 * "guide" the user guide, anything else the about page.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.user_back_detail)
    SquareImageView user_back_detail;
    @BindView(R.id.ad_title)
    TextView ad_title;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * An empty or missing url extra counts as none. A title passed in is kept even for a built-in
     * address: "from"="guide" with title "Help" loads GUIDE_HTML under "Help".
     */
    @Override
    public void initView(View view) {
        String from = getIntent().getStringExtra("from");
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(url)) {
            if ("approve".equals(from)) {
                url = AddressApi.APPROVE_HTML;
                if (TextUtils.isEmpty(title)) title = "认证";
            } else if ("guide".equals(from)) {
                url = AddressApi.GUIDE_HTML;
                if (TextUtils.isEmpty(title)) title = "使用说明";
            } else {
                url = AddressApi.PROTOCOL_HTML;
                if (TextUtils.isEmpty(title)) title = "关于我们";
            }
        }
        ad_title.setText(title);

        // A wide viewport plus overview mode opens a page wider than the screen zoomed out to fit
        // its width, and zoom stays available to the user.
        WebSettings settings = webview.getSettings();
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // setMixedContentMode exists from API 21 on, hence the guard; compatibility mode lets an
        // https page load some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Links inside the page open in this view, so back steps through them.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url.trim());
    }

    /**
     * The title bar's back button finishes at once, without stepping back through pages the way
     * the system back key does.
     */
    @OnClick(R.id.user_back_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_back_detail:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press undoes one page inside the WebView, so the activity closes only when the
        // first loaded page is showing.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
