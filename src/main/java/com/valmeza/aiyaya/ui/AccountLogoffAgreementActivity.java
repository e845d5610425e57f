/*
 * Shows the account-cancellation terms in a WebView and lets the user go back or agree. initView
 * sets the title and loads the page from AddressApi.ACCOUNT_LOGOFF_HTML. The back icon and the
 * agree text both route to onViewClicked, which tells them apart by view id.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.widget.SquareImageView;

/**
 * 注销账号协议
 * Shows the account cancellation agreement. Agreeing opens AccountLogoffActivity, where the
 * cancellation itself is confirmed with a verification code.
 */
public class AccountLogoffAgreementActivity extends BaseActivity {
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_agree_logoff_agreement)
    TextView tv_agree_logoff_agreement;

    @Override
    public int bindLayout() {
        return R.layout.activity_account_logoff_agreement;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        tv_title.setText("注销账号");
        WebSettings settings = webview.getSettings();
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip the call
        // and keep their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(AddressApi.ACCOUNT_LOGOFF_HTML);
    }

    @OnClick({R.id.iv_back_user_detail, R.id.tv_agree_logoff_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.tv_agree_logoff_agreement:
                // The agreement screen finishes right after starting the next one, so going back
                // from AccountLogoffActivity skips past the terms rather than showing them again.
                startActivity(new Intent(this, AccountLogoffActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
