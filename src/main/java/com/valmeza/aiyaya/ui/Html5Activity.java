/*
 * Shows a web page whose URL and title come from the launching Intent. If the URL is null or
 * empty, it shows the error layout with the "tips" extra, or a default message when there are no
 * tips. Otherwise it restyles the title bar and shows the title line and adWebview. It then
 * enables JavaScript, zoom and wide-viewport fitting and loads the URL. The back button finishes
 * the activity.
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

/**
 * 单独的WebviewActivity
 */
public class Html5Activity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rl_top_user_detail;      //标题栏背景
    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout;      //错误背景
    @BindView(R.id.error_text)
    TextView error_text;      //错误提示信息
    @BindView(R.id.top_title_line)
    View top_title_line;        //标题线
    @BindView(R.id.user_back_detail)
    SquareImageView user_back_detail;   //返回键
    @BindView(R.id.ad_title)
    TextView ad_title;  //广告标题
    @BindView(R.id.text_layout)
    AutoRelativeLayout text_layout;  //文字标题布局
    @BindView(R.id.adWebview)
    WebView adWebview ;

    /**
     * Starts as "" but is replaced by the Intent extra, which may be null.
     */
    private String url = "" ;
    @Override
    public int bindLayout() {
        return R.layout.activity_html5;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {
        error_layout.setVisibility(View.GONE );
        url = getIntent().getStringExtra("url") ;
        String title = getIntent().getStringExtra("title") ;
        // The title is set before the URL check so it shows on both paths; a null extra leaves the
        // view blank.
        ad_title.setText(title);
        String tips = getIntent().getStringExtra("tips") ;
        // A null URL and an empty URL both count as missing.
        if(url==null || "".equals(url)){

            if(tips != null && !"".equals(tips)){
                error_text.setText(tips);
            }else{
                error_text.setText("出错了，链接地址不能为空哦~~");
            }

            error_layout.setVisibility(View.VISIBLE );
        }
        // This is the exact complement of the check above, so exactly one of the two branches
        // runs.
        if(url!=null && !"".equals(url)){
            rl_top_user_detail.setBackgroundColor(Color.WHITE);
            text_layout.setVisibility(View.GONE);
            top_title_line.setVisibility(View.VISIBLE);
            adWebview.setVisibility(View.VISIBLE);

            ad_title.setText(title);
            // The title is switched to dark text, matching the white bar set above.
            ad_title.setTextColor(getResources().getColor(R.color.text_color_balck_global));

            //设置WebView属性，能够执行Javascript脚本
            WebSettings settings = adWebview.getSettings();
            settings.setSavePassword(false);          // 关闭密码保存提醒功能
            settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
            settings.setUseWideViewPort(true) ;     // 使用宽视口
            settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
            settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放

            // 支持缩放
            settings.setSupportZoom(true);
            adWebview.loadUrl(url);        //设置要加载的页面

            // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //混合内容按浏览器的兼容方式
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and initializes the annotated fields, including the
        // back button's click handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.user_back_detail)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; any other id falls through the switch
        // without effect.
        switch (view.getId()) {
            case R.id.user_back_detail:  //返回
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which finishes the activity rather than navigating back
        // within the web history.
        super.onBackPressed();

    }
}
