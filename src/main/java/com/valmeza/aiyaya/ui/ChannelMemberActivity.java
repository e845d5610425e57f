/*
 * Lists a channel's managers and members in owner or read-only mode. The channel id and the mode
 * come from the cid and pagetype extras of the launching intent. initView reads these extras, sets
 * up the settings button for the mode and requests the member list. On status 1, the raw JSON and
 * the parsed data are both kept, and displayMemberList fills a horizontal manager row and a
 * five-column member grid. The settings button forwards the same raw JSON to
 * OperateMemberActivity.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChannelMemberAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.AllMemberBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChannelMemberActivity extends BaseActivity {

    private RecyclerView rv_owner_counselor_channel_member;
    private RecyclerView rv_member_channel_member;
    private View tv_set_counselor_channel_member;
    private String mCid, mJson;
    private AllMemberBean.Data mData;
    private int mPageType = 0; // 0成员页面 1 主播页面
    @Override
    public int bindLayout() {
        return R.layout.activity_channel_member;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        mCid = intent.getStringExtra("cid");
        // pagetype defaults to 0, so a launch without it opens in read-only mode.
        mPageType = intent.getIntExtra("pagetype", 0);

        findViewById(R.id.rl_back_channel_member).setOnClickListener(this);
        // 非自己频道时，隐藏设置
        tv_set_counselor_channel_member = findViewById(R.id.tv_set_counselor_channel_member);
        // In read-only mode the settings button is made INVISIBLE, which keeps its space in the
        // layout, and gets no click listener, so widgetClick never receives it.
        if(mPageType == 0) {
            tv_set_counselor_channel_member.setVisibility(View.INVISIBLE);
        }else {
            tv_set_counselor_channel_member.setOnClickListener(this);
        }

        rv_owner_counselor_channel_member = (RecyclerView) findViewById(R.id.rv_owner_counselor_channel_member);
        rv_member_channel_member = (RecyclerView) findViewById(R.id.rv_member_channel_member);

        loadData();
    }

    private void loadData() {
        HttpApi.channelMemberList(mCid, new StringCallback() {
            // A failed request leaves both lists empty and shows the error message.
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(ChannelMemberActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                AllMemberBean bean = JSON.parseObject(response, AllMemberBean.class);
                if(bean.getStatus() == 1) {
                    // The raw response is kept alongside the parsed data because the member grid's
                    // adapter and the settings screen both take the JSON text.
                    mJson = response;
                    mData = bean.getData();
                    displayMemberList(response);
                }else {
                    CommonTools.showToast(ChannelMemberActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void displayMemberList(String json) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_owner_counselor_channel_member.setLayoutManager(manager);
        // Both adapters share the owner-mode flag and cid; the third argument is 1 for the manager
        // row and 0 for the member grid.
        ChannelMemberAdapter adapter = new ChannelMemberAdapter(this, mData.getManagerlist(), 1, mPageType == 1, mCid);
        rv_owner_counselor_channel_member.setAdapter(adapter);

        GridLayoutManager manager2 = new GridLayoutManager(this, 5);
        rv_member_channel_member.setLayoutManager(manager2);
        ChannelMemberAdapter adapter2 = new ChannelMemberAdapter(this, mData.getMemberlist(), 0, mPageType == 1, mCid);
        // Only the member grid's adapter receives the full JSON.
        adapter2.setAllMemberData(json);
        rv_member_channel_member.setAdapter(adapter2);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_channel_member:
                onBackPressed();
                break;
            case R.id.tv_set_counselor_channel_member:
                Intent intent = new Intent(this, OperateMemberActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("cid", mCid);
                // mJson stays null until a load succeeds, so a tap before then passes a null json
                // extra.
                intent.putExtra("json", mJson);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

}
