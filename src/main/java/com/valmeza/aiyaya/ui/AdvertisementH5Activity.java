/*
 * Shows a web page in an in-app WebView. When the "from" extra is "ad", initView gives the header
 * a white background, hides text_layout, shows the divider and adWebview, sets the "title" extra
 * as the heading and loads the "url" extra through loadH5. For a null or any other "from", the
 * views keep their layout state and nothing is loaded. The back icon finishes the activity.
 */
package com.valmeza.aiyaya.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class AdvertisementH5Activity extends BaseActivity {

    private String url;

    @BindView(R.id.user_back_detail)
    SquareImageView user_back_detail;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rl_top_user_detail;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ad_title)
    TextView ad_title;
    @BindView(R.id.text_layout)
    AutoRelativeLayout text_layout;
    @BindView(R.id.adWebview)
    WebView adWebview;
    @BindView(R.id.top_title_line)
    View top_title_line;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        String from = getIntent().getStringExtra("from");
        if ("ad".equals(from)) {

            url = getIntent().getStringExtra("url");
            rl_top_user_detail.setBackgroundColor(Color.WHITE);
            String title = getIntent().getStringExtra("title");
            text_layout.setVisibility(View.GONE);
            top_title_line.setVisibility(View.VISIBLE);
            adWebview.setVisibility(View.VISIBLE);
            ad_title.setText(title);
            ad_title.setTextColor(getResources().getColor(R.color.text_color_balck_global));
            loadH5(adWebview, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-icon click handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.user_back_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_back_detail:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns off password saving, fits the page to the screen with wide viewport and overview mode,
     * enables JavaScript and zoom with built-in controls, and then loads the URL.
     */
    private void loadH5(WebView webview, String url) {

        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webview.loadUrl(url);
        // The mixed-content setting is applied only on API 21 and above, where it exists.
        // Compatibility mode lets some HTTP content load inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_advertisement_h5;
    }


}
