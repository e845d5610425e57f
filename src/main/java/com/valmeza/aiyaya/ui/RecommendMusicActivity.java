/*
 * Lets the user recommend a piece of music by typing a title and a link, then sends both to the
 * server through HttpApi.recommendMusic. initView wires the back and complete buttons and turns
 * the bracketed agreement title in the tip text into a link that opens a web view. widgetClick
 * checks that both fields are filled before calling recommendMusic. A single boolean flag stops a
 * second submission from starting while one request is in flight, and a server status of 1 closes
 * the screen.
 */
package com.valmeza.aiyaya.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RecommendMusicActivity extends BaseActivity {

    @BindView(R.id.et_music_name_recommend_music)
    EditText et_music_name_recommend_music;

    @BindView(R.id.et_music_link_recommend_music)
    EditText et_music_link_recommend_music;

    @BindView(R.id.tv_tip_recommend_music)
    TextView tv_tip_recommend_music;

    /**
     * Guards against duplicate submissions: set just before the request starts, cleared in onError
     * and at the end of onResponse. The early return in onResponse leaves it set, which only
     * happens when the activity is already finishing.
     */
    private boolean mProcessingRecommend = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    public void initView(View view) {

        view.findViewById(R.id.rl_back_recommend_music).setOnClickListener(this);
        view.findViewById(R.id.tv_complete_recommend_music).setOnClickListener(this);

        // 设置推荐作品提示
        SpannableStringBuilder pReportText = new SpannableStringBuilder();
        pReportText.append("推荐作品即代表认可《内容授权协议》");
        // The span starts at the index of "《" and runs to the end of the text. In this
        // 17-character string that is 9 to 17, so only the bracketed agreement title, brackets
        // included, is clickable.
        pReportText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String title = "内容授权协议";
                CommonTools.openWebView(RecommendMusicActivity.this, "ad", AddressApi.CONTENT_AUTHORIZE_URL, title, "", "",-1);
            }

            // Draws the link in the pink accent color with no underline and no shadow, so it looks
            // like colored text rather than a default hyperlink.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FB7299"));
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.clearShadowLayer();
            }
        }, "推荐作品即代表认可《内容授权协议》".indexOf("《"), "推荐作品即代表认可《内容授权协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight keeps the span from flashing a background color when pressed.
        tv_tip_recommend_music.setHighlightColor(Color.TRANSPARENT);
        tv_tip_recommend_music.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tip_recommend_music.setText(pReportText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_recommend_music:
                onBackPressed();
                break;
            case R.id.tv_complete_recommend_music:

                String pName = et_music_name_recommend_music.getText().toString().trim();
                String pLink = et_music_link_recommend_music.getText().toString().trim();
                // Both values are trimmed first, so a field holding only spaces counts as empty
                // and triggers the same toast.
                if (TextUtils.isEmpty(pName) || TextUtils.isEmpty(pLink)) {
                    CommonTools.showToast(this, "请填写曲名或链接");
                    return;
                }
                recommendMusic(pName, pLink);

                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * 提交推荐作品
     *
     * @param pMusicName 曲名
     * @param pMusicLink 链接
     */
    private void recommendMusic(String pMusicName, String pMusicLink) {

        // A tap on the complete button while a request is pending is ignored, not queued.
        if (mProcessingRecommend) {
            return;
        }

        mProcessingRecommend = true;
        HttpApi.recommendMusic(pMusicName, pMusicLink, new StringCallback() {
            @Override
            public void onError(Call call,Exception e, int id) {
                mProcessingRecommend = false;
                if (!RecommendMusicActivity.this.isFinishing()) {
                    CommonTools.showToast(RecommendMusicActivity.this, "推荐失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (RecommendMusicActivity.this == null || RecommendMusicActivity.this.isFinishing()) {
                    return;
                }
                BaseBean pBaseBean = JSON.parseObject(response, BaseBean.class);
                CommonTools.showToast(RecommendMusicActivity.this, pBaseBean.getMessage());
                // Only status 1 closes the screen. For any other status the server's message is
                // shown and the flag is reset, so the user can edit and submit again.
                if (pBaseBean.getStatus() == 1) {
                    finish();
                }
                mProcessingRecommend = false;
            }
        });
    }
}
