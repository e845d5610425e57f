/*
 * Lets the user edit a channel's notice and save it. initView fills the text box from the cnotice
 * extra and places the cursor at the end. The complete button checks that the trimmed text is at
 * least 15 characters long, then channelEdit sends it with the channel id and empty strings for
 * every other field. On success the new text goes back to the caller as a result and the screen
 * closes.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 编辑频道公告
 *
 */

public class EditChannelNoticeActivity extends BaseActivity {

    private EditText et_notice_edit_channel_notice;

    /**
     * Channel id from the cid extra, sent unchanged with the save request.
     */
    private String mCid;
    /**
     * Set while a save request is pending; further taps are ignored until onError or onResponse
     * clears it.
     */
    private boolean mIsOperatingEdit;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_channel_notice;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        mCid = intent.getStringExtra("cid");
        String notice = intent.getStringExtra("cnotice");
        // A missing notice becomes an empty string, so setText and setSelection(length) below get
        // a non-null value.
        if (TextUtils.isEmpty(notice)) {
            notice = "";
        }

        findViewById(R.id.rl_back_edit_channel_notice).setOnClickListener(this);
        findViewById(R.id.tv_complete_edit_channel_notice).setOnClickListener(this);

        et_notice_edit_channel_notice = (EditText) findViewById(R.id.et_notice_edit_channel_notice);
        et_notice_edit_channel_notice.setText(notice);
        // Puts the cursor after the existing text.
        et_notice_edit_channel_notice.setSelection(notice.length());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_edit_channel_notice:
                onBackPressed();
                break;
            case R.id.tv_complete_edit_channel_notice:
                final String notice = et_notice_edit_channel_notice.getText().toString().trim();

                // Length is counted after trimming, so leading and trailing spaces do not count
                // toward the 15; an empty box fails the same check.
                if (TextUtils.isEmpty(notice) || notice.length() < 15) {
                    CommonTools.showToast(this, "频道公告最少15字");
                    return;
                }

                // Only the notice is filled in; the other channel fields are sent as empty
                // strings.
                channelEdit(mCid, "", "", "", "", "", notice, "", "", "", "");

                break;
           default:
            break;
        }
    }


    /**
     * 编辑频道
     *
     * @param cid            频道id
     * @param ctitle         频道名称
     * @param ccover         频道封面
     * @param ctags          频道标签
     * @param cdescription   频道描述
     * @param arrItems       频道分类
     * @param cnotice        公告内容
     * @param area_province  地区-省
     * @param area_city      地区-市
     * @param area_county    地区-区
     * @param area_township  地区-乡镇
     */
    public void channelEdit(String cid, String ctitle, String ccover, String ctags,
                            String cdescription, String arrItems, final String cnotice,
                            String area_province, String area_city, String area_county,
                            String area_township) {
        // Guards against double submission: a tap while a request is pending returns at once.
        if (mIsOperatingEdit) {
            return;
        }

        mIsOperatingEdit = true;
        HttpApi.channelEdit(cid, ctitle, ccover, ctags, cdescription, arrItems, cnotice,
                area_province, area_city, area_county, area_township, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure clears the flag so the user can tap again, and a
                        // message is shown.
                        mIsOperatingEdit = false;
                        CommonTools.showToast(EditChannelNoticeActivity.this, "保存失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Status 1 means the notice was saved; any other status shows the server's
                        // message.
                        if (baseBean.getStatus() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("cnotice", cnotice);
                            // RESULT_CODE_EDIT_CHANNEL_NOTICE with the cnotice extra returns the saved
                            // text to the caller. On any other status the screen stays open.
                            setResult(ChannelInfoActivity.RESULT_CODE_EDIT_CHANNEL_NOTICE, intent);
                            finish();
                        } else {
                            CommonTools.showToast(EditChannelNoticeActivity.this, baseBean.getMessage());
                        }
                        // Cleared after either outcome, so a rejected save can be tried again.
                        mIsOperatingEdit = false;
                    }
                }
        );
    }
}
