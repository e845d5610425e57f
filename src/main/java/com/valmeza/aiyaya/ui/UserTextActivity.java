/*
 * Shows one of several web pages, chosen by the "from" intent extra: "about", "privacy" and "vip"
 * load fixed addresses from AddressApi into webview, while "ad" loads a caller-supplied URL into
 * adWebview and changes which parts of the layout are visible. The view fields are filled when
 * onCreate binds this activity, and initView reads them, so binding has to be done before initView
 * touches any field. The back icon and the system back key both just close the screen.
 */
package com.valmeza.aiyaya.ui;

import android.graphics.Color;
import android.net.Uri;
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
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserTextActivity extends BaseActivity {
    @BindView(R.id.user_back_detail)
    SquareImageView user_back_detail;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rl_top_user_detail;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ad_title)
    TextView ad_title;
    /**
     * Address loaded by whichever branch runs; it stays null when "from" matches none of the four
     * values.
     */
    private String url;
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
    public int bindLayout() {
        return R.layout.activity_user_text;
    }

    @Override
    public void initView(View view) {
        // Each branch puts the literal first, so a missing "from" extra (null) matches no branch
        // instead of throwing. The values exclude each other, so at most one branch runs, and an
        // unknown value loads nothing.
        if ("about".equals(getIntent().getStringExtra("from"))) {
            // Unlike "privacy" and "vip", this branch leaves ad_title untouched, so it keeps
            // whatever text the layout gives it.
            url = AddressApi.PROTOCOL_HTML;
            WebSettings settings = webview.getSettings();
            settings.setSavePassword(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            webview.setBackgroundColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            webview.loadUrl(url);

            // Mixed content mode exists only from Lollipop (API 21), hence the version check; the
            // three fixed pages allow all mixed content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        if ("privacy".equals(getIntent().getStringExtra("from"))) {
            url = AddressApi.PROTOCOL_PRIVACY_HTML;
            WebSettings settings = webview.getSettings();
            settings.setSavePassword(false);
            settings.setLoadWithOverviewMode(true);
            // Title comes from the caller's "title" extra; a null extra leaves the TextView
            // showing empty text.
            String title = getIntent().getStringExtra("title");
            ad_title.setText(title);
            ad_title.setTextColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            webview.setBackgroundColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            webview.loadUrl(url);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        if ("vip".equals(getIntent().getStringExtra("from"))) {
            url = AddressApi.PROTOCOL_USER_PAY_PROTOCOL_HTML;
            WebSettings settings = webview.getSettings();
            settings.setSavePassword(false);
            settings.setLoadWithOverviewMode(true);
            String title = getIntent().getStringExtra("title");
            ad_title.setText(title);
            ad_title.setTextColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            webview.setBackgroundColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            webview.loadUrl(url);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        // The ad branch uses the second web view. It hides text_layout, shows the divider line and
        // adWebview, and turns the top bar white, while webview gets no settings and no page.
        if ("ad".equals(getIntent().getStringExtra("from"))) {
            url = getIntent().getStringExtra("url");
            rl_top_user_detail.setBackgroundColor(Color.WHITE);
            String title = getIntent().getStringExtra("title");

            text_layout.setVisibility(View.GONE);
            top_title_line.setVisibility(View.VISIBLE);
            adWebview.setVisibility(View.VISIBLE);
            ad_title.setText(title);
            ad_title.setTextColor(UserTextActivity.this.getResources().getColor(R.color.text_color_57361a));
            WebSettings settings = adWebview.getSettings();
            settings.setSavePassword(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            adWebview.setBackgroundColor(UserTextActivity.this.getResources().getColor(R.color.text_color_wv_bg));
            if (isWebUrl(url)) {
                adWebview.loadUrl(url);
            }

            // This branch uses compatibility mode, unlike the always-allow mode set for the fixed
            // pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity's window, so it runs after super.onCreate; the
        // view fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.user_back_detail)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this method; the id check keeps any other view passed in
        // from closing the screen.
        if(view.getId()==R.id.user_back_detail){
            finish();
        }

    }


    /**
     * Defers to the default behaviour, which closes the screen just as the back icon does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
