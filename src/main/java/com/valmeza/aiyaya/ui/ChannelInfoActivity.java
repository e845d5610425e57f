/*
 * Shows a channel's details and per-role settings. It loads them from the server when the screen
 * opens and lets the user toggle three channel switches, edit the notice or leave the channel.
 * initView reads the channel id from the launching intent and calls loadData. On success, loadData
 * stores the data in mData and runs processData, which maps the caller's identity to mType, hides
 * settings rows to match, fills the text and switch images, and builds the member and topic lists.
 * Until that finishes, mIsDataLoaded stays false and widgetClick ignores every tap except back,
 * because most branches read mData. Switch taps go through channelEdit, which flips the matching
 * local flag only after the server reports success.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChannelInfoMemberAdapter;
import com.valmeza.aiyaya.adapter.ChannelInfoVideoAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.ChannelInfoBean;
import com.valmeza.aiyaya.beans.MemberListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ChannelInfoActivity extends BaseActivity {

    /**
     * Paired with the result code below: onActivityResult applies an edited notice only when the
     * returned request and result codes both match these values.
     */
    public static final int REQUEST_CODE_EDIT_CHANNEL_NOTICE = 1000;
    public static final int RESULT_CODE_EDIT_CHANNEL_NOTICE = 2000;
    // 成员数量
    private TextView tv_member_count_channel_info;
    // 主题数量
    private TextView tv_theme_record_count_channel_info;
    // 频道通知
    private TextView tv_notice_channel_info;
    // 频道ID
    private TextView tv_id_channel_info;
    // 频道名称
    private TextView tv_name_channel_info;
    // 频道封面
    private ImageView iv_cover_channel_info;
    // 打赏开关
    private ImageView iv_reward_channel_info;
    // 添加资质开关
    private ImageView iv_add_qualify_channel_info;
    // 游客开关
    private ImageView iv_allow_tourist_channel_info;
    // 主题列表
    private RecyclerView rv_theme_record_channel_info;
    // 频道成员
    private RecyclerView rv_member_channel_info;
    // 按身份显示或隐藏的设置项
    private View rl_edit_info_channel_info;
    private View rl_edit_notice_channel_info;
    private View rl_reward_channel_info;
    private View rl_validate_channel_info;
    private View rl_tourist_channel_into;
    private View rl_owner_notice_channel_info;
    private View rl_release_teacher_say_channel_info;

    // 频道id
    private String mCid;
    /**
     * mIsOperatingEdit lets only one channelEdit request run at a time, shared by all three
     * switches. mIsDataLoaded turns true in processData once the switches are set, and it unlocks
     * widgetClick.
     */
    private boolean mIsOperatingEdit, mIsDataLoaded;
    /**
     * The on/off state each switch currently shows. Each is decoded from the server once in
     * processData and afterwards flipped locally after a successful edit.
     */
    private boolean mRewardStatus, mTouristStatus, mValidateStatus;
    /**
     * Channel data from the last successful load. It is null until then, and its notice is kept in
     * step with edits in onActivityResult.
     */
    private ChannelInfoBean.Data mData;
    // 由身份换算的类型，决定显示哪些设置项
    private int mType = 0;
    // 是否正在操作退出频道
    private boolean mIsOperatingExit;

    @Override
    public int bindLayout() {
        return R.layout.activity_channel_info;
    }

    @Override
    public void initView(View view) {
        // 成员数量
        tv_member_count_channel_info = (TextView) findViewById(R.id.tv_member_count_channel_info);
        // 主题数量
        tv_theme_record_count_channel_info = (TextView) findViewById(R.id.tv_theme_record_count_channel_info);
        tv_notice_channel_info = (TextView) findViewById(R.id.tv_notice_channel_info);
        tv_id_channel_info = (TextView) findViewById(R.id.tv_id_channel_info);
        tv_name_channel_info = (TextView) findViewById(R.id.tv_name_channel_info);
        iv_cover_channel_info = (ImageView) findViewById(R.id.iv_cover_channel_info);
        iv_reward_channel_info = (ImageView) findViewById(R.id.iv_reward_channel_info);
        iv_add_qualify_channel_info = (ImageView) findViewById(R.id.iv_add_qualify_channel_info);
        iv_allow_tourist_channel_info = (ImageView) findViewById(R.id.iv_allow_tourist_channel_info);
        rv_theme_record_channel_info = (RecyclerView) findViewById(R.id.rv_theme_record_channel_info);
        rv_member_channel_info = (RecyclerView) findViewById(R.id.rv_member_channel_info);

        rl_edit_info_channel_info = findViewById(R.id.rl_edit_info_channel_info);
        rl_edit_notice_channel_info = findViewById(R.id.rl_edit_notice_channel_info);
        rl_reward_channel_info = findViewById(R.id.rl_reward_channel_info);
        rl_validate_channel_info = findViewById(R.id.rl_validate_channel_info);
        rl_tourist_channel_into = findViewById(R.id.rl_tourist_channel_into);
        rl_owner_notice_channel_info = findViewById(R.id.rl_owner_notice_channel_info);
        rl_release_teacher_say_channel_info = findViewById(R.id.rl_release_teacher_say_channel_info);

        findViewById(R.id.rl_back_channel_info).setOnClickListener(this);
        rl_release_teacher_say_channel_info.setOnClickListener(this);
        findViewById(R.id.ll_theme_record_channel_info).setOnClickListener(this);
        rl_edit_info_channel_info.setOnClickListener(this);
        findViewById(R.id.rl_edit_notice_channel_info).setOnClickListener(this);
        iv_reward_channel_info.setOnClickListener(this);
        iv_add_qualify_channel_info.setOnClickListener(this);
        iv_allow_tourist_channel_info.setOnClickListener(this);
        findViewById(R.id.rl_owner_notice_channel_info).setOnClickListener(this);
        findViewById(R.id.tv_exit_channel_info).setOnClickListener(this);
        findViewById(R.id.ll_member_channel_info).setOnClickListener(this);

        Intent intent = getIntent();
        // mCid must be read before loadData, because the request, both list adapters and every
        // screen launched from here use it.
        mCid = intent.getStringExtra("cid");
        loadData();
    }

    // 根据type值，决定具体显示什么视图
    private void setUIByType(int type) {
        // Identity "1" maps to type 0, which hides every settings row. Type 1 (identity "0")
        // leaves the layout as inflated. Any other identity gives type 2, which hides the same
        // rows except the release row, so only that entry stays.
        if(type == 0) { // 隐藏全部设置项
            rl_edit_info_channel_info.setVisibility(View.GONE);
            rl_edit_notice_channel_info.setVisibility(View.GONE);
            rl_validate_channel_info.setVisibility(View.GONE);
            rl_reward_channel_info.setVisibility(View.GONE);
            rl_tourist_channel_into.setVisibility(View.GONE);
            rl_owner_notice_channel_info.setVisibility(View.GONE);
            rl_release_teacher_say_channel_info.setVisibility(View.GONE);
        }else if(type == 1) { // 所有视图均正常显示
        }else if(type == 2) { // 隐藏频道设置
            rl_edit_info_channel_info.setVisibility(View.GONE);
            rl_edit_notice_channel_info.setVisibility(View.GONE);
            rl_validate_channel_info.setVisibility(View.GONE);
            rl_reward_channel_info.setVisibility(View.GONE);
            rl_tourist_channel_into.setVisibility(View.GONE);
            rl_owner_notice_channel_info.setVisibility(View.GONE);
        }
    }

    // 获取频道信息
    private void loadData() {
        // Both callbacks hide the wait dialog before checking isFinishing, so the dialog is
        // dismissed even when the rest of the handling is skipped.
        showFocusWaitDialog("正在加载中...");
        HttpApi.channelInfo(mCid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                if(isFinishing()) {
                    return;
                }
                CommonTools.showToast(ChannelInfoActivity.this, "加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "ChannelInfoActivity response : " + response);
                hideWaitDialog();
                if(isFinishing() || ChannelInfoActivity.this == null) {
                    return;
                }
                ChannelInfoBean bean = JSON.parseObject(response, ChannelInfoBean.class);
                // Status 1 counts as success. Any other status shows the server message and leaves
                // mData null, so every settings tap stays locked.
                if(bean.getStatus() == 1) {
                    mData = bean.getData();
                    processData();
                }else {
                    CommonTools.showToast(ChannelInfoActivity.this, bean.getMessage());
                }
            }
        });
    }

    // 初始化视频和成员列表
    private void initMemberAndVideoRecyclerView() {
        // A missing or empty list hides its row instead of getting an adapter; both lists scroll
        // horizontally.
        List<MemberListBean> memberlist = mData.getChannel().getMemberlist();
        List<ChannelInfoBean.Data.ChannelBean.SubjectlistBean> subjectlist = mData.getChannel().getSubjectlist();

        if(memberlist == null || memberlist.size() == 0) {
            rv_member_channel_info.setVisibility(View.GONE);
        }else {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_member_channel_info.setLayoutManager(manager);
            // The member adapter receives mType, so mType has to be set before this method runs.
            ChannelInfoMemberAdapter adapter = new ChannelInfoMemberAdapter(this, memberlist, mType, mCid);
            rv_member_channel_info.setAdapter(adapter);
        }

        if(subjectlist == null || subjectlist.size() == 0) {
            rv_theme_record_channel_info.setVisibility(View.GONE);
        }else {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_theme_record_channel_info.setLayoutManager(manager);
            ChannelInfoVideoAdapter adapter = new ChannelInfoVideoAdapter(this, subjectlist);
            rv_theme_record_channel_info.setAdapter(adapter);
        }
    }

    /**
     * Order matters here: mType is derived and applied first because the member adapter built at
     * the end reads it. For example, identity "2" gives mType 2, which hides the channel settings
     * but keeps the release row.
     */
    private void processData() {
        ChannelInfoBean.Data.ChannelBean channel = mData.getChannel();
        String identity = channel.getIdentity();
        if("0".equals(identity)) {
            mType = 1;
        }else if("1".equals(identity)){
            mType = 0;
        }else {
            mType = 2;
        }
        setUIByType(mType);
        Glide.with(this).load(channel.getCheadimg()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_imag2)).into(iv_cover_channel_info);
        tv_name_channel_info.setText(channel.getCname());
        tv_id_channel_info.setText("频道ID: " + channel.getChannelid());
        tv_notice_channel_info.setText(channel.getCnotice());
        tv_theme_record_count_channel_info.setText(String.valueOf(channel.getSubjectNum()));
        tv_member_count_channel_info.setText(String.valueOf(channel.getMemberNum()));

        // The encodings differ per switch. Reward and validate are on when the server sends "1",
        // but the tourist switch is on when visitstatus is "0", so a visitstatus of "1" shows it
        // off.
        mRewardStatus = "1".equals(channel.getRewardstatus());
        mTouristStatus = "0".equals(channel.getVisitstatus());
        mValidateStatus = "1".equals(channel.getValidatestatus());
        setRewardSwitchUI();
        setTouristSwitchUI();
        setValidateSwitchUI();
        // Set only after mData and all three switches are ready; from here on widgetClick handles
        // every view.
        mIsDataLoaded = true;

        initMemberAndVideoRecyclerView();
    }

    /**
     * Each switch setter only picks the open or closed drawable from its flag, so callers must
     * change the flag first.
     */
    public void setRewardSwitchUI() {
        iv_reward_channel_info.setImageResource(mRewardStatus ? R.drawable.pgc_open : R.drawable.pgc_close);
    }

    public void setValidateSwitchUI() {
        iv_add_qualify_channel_info.setImageResource(mValidateStatus ? R.drawable.pgc_open : R.drawable.pgc_close);
    }

    public void setTouristSwitchUI() {
        iv_allow_tourist_channel_info.setImageResource(mTouristStatus ? R.drawable.pgc_open : R.drawable.pgc_close);
    }

    @Override
    public void widgetClick(View view) {
        // Before a successful load mData is null and most branches dereference it, so only the
        // back button responds until then.
        if(!mIsDataLoaded && view.getId() != R.id.rl_back_channel_info) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back_channel_info:
                onBackPressed();
                break;
            case R.id.rl_release_teacher_say_channel_info: // 发布径师有话
                // The release entry and the theme-record entry open the same screen and are told
                // apart by the type extra: 0 here, 2 or 3 below.
                Intent intent1 = new Intent(this, TeacherSayAndThemeRecordctivity.class);
                intent1.putExtra("cid", mCid);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.ll_theme_record_channel_info: // 主题录音
                Intent intent = new Intent(this, TeacherSayAndThemeRecordctivity.class);
                intent.putExtra("cid", mCid);
                // mType为1时传2，其余传3
                int type = 3;
                if(mType == 1) {
                    type = 2;
                }
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.ll_member_channel_info: // 查看频道成员
                Intent intent3 = new Intent(this, ChannelMemberActivity.class);
                intent3.putExtra("cid", mCid);
                // Compares the channel's user id, as text, with the signed-in uid. A match sends
                // pagetype 1, which opens the member list in owner mode with its settings button;
                // any other user gets pagetype 0, read-only.
                if(String.valueOf(mData.getChannel().getUserid()).equals(UserInfoUtils.getUid(this))) {
                    intent3.putExtra("pagetype", 1);
                }else {
                    intent3.putExtra("pagetype", 0);
                }
                startActivity(intent3);
                break;
            case R.id.rl_edit_info_channel_info: // 频道资料
                ChannelInfoBean.Data.ChannelBean bean = mData.getChannel();
                Intent intent4 = new Intent(this, CreateChannelActivity.class);
                // Opens the channel editor with pagetype 1, prefilled with the current head image,
                // cover, name and introduction. The cid here comes from the loaded data, converted
                // to text.
                intent4.putExtra("pagetype", 1);
                intent4.putExtra("cheadimg", bean.getCheadimg());
                intent4.putExtra("ccover", bean.getCcover());
                intent4.putExtra("cname", bean.getCname());
                intent4.putExtra("cintroduction", bean.getCintroduction());
                intent4.putExtra("cid", String.valueOf(bean.getCid()));
                startActivity(intent4);
                break;
            case R.id.rl_edit_notice_channel_info: // 编辑频道公告
                String cnotice = mData.getChannel().getCnotice();
                Intent intent5 = new Intent(this, EditChannelNoticeActivity.class);
                intent5.putExtra("cid", mCid);
                intent5.putExtra("cnotice", cnotice);
                // Started for a result so a saved notice can be shown here without reloading the
                // channel.
                startActivityForResult(intent5, REQUEST_CODE_EDIT_CHANNEL_NOTICE);
                break;
            case R.id.iv_reward_channel_info: // 是否开启打赏
                // Each switch sends the value that would flip it and leaves every other field as
                // an empty string. For reward, on sends "0" and off sends "1". The last argument
                // tells the callback which flag to flip.
                channelEdit(mCid, "", "", "", "", "", "", "", "", mRewardStatus ? "0" : "1", "", 0);
                break;
            case R.id.iv_add_qualify_channel_info: // 添加主播资质
                channelEdit(mCid, "", "", "", "", "", "", "", mValidateStatus ? "0" : "1", "", "", 1);
                break;
            case R.id.iv_allow_tourist_channel_info: // 是否允许游客
                // Tourist values run the other way: while the switch shows on (visitstatus "0")
                // the request sends "1", which matches the decoding in processData.
                channelEdit(mCid, "", "", "", "", "", "", mTouristStatus ? "1" : "0", "", "", "", 2);
                break;
            case R.id.rl_owner_notice_channel_info: // 查看主播公告
                CommonTools.openWebView(this, "ad", mData.getChannel().getCownernotice(), null, null, null, 0);
                break;
            case R.id.tv_exit_channel_info: // 离开频道
                channelExit();
                break;
        }
    }

    /**
     * mIsOperatingExit blocks repeat taps while a request runs and is cleared in both callbacks.
     * The server message is shown for any parsed response, and the screen closes only on status 1.
     */
    private void channelExit() {
        if(mIsOperatingExit) { // 防止多次调用
            return;
        }
        mIsOperatingExit = true;
        HttpApi.channelExit(mCid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsOperatingExit = false;
            }

            @Override
            public void onResponse(String response, int id) {
                mIsOperatingExit = false;
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                CommonTools.showToast(ChannelInfoActivity.this, bean.getMessage());
                if(bean.getStatus() == 1) {
                    finish();
                }
            }
        });
    }

    /**
         type:0:是否开启打赏(rewardstatus) 1:添加主播资质(validatestatus) 2:是否允许游客(visitstatus)
     */
    public void channelEdit(String cid,String cname,String cheadimg,String ccover
            ,String cintroduction,String cnotice,String cownernotice, String visitstatus, String validatestatus
            ,String rewardstatus,String cextra, final int type) {
        // A tap made while any edit is pending is dropped, not queued, so a second switch tapped
        // quickly does nothing.
        if(mIsOperatingEdit) {
            return;
        }
        mIsOperatingEdit = true;
        HttpApi.channelEdit(cid, cname, cheadimg, ccover, cintroduction, cnotice, cownernotice, visitstatus, validatestatus, rewardstatus, cextra, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only clears the busy flag, so the switch keeps its old state and
                // can be tapped again.
                mIsOperatingEdit = false;
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On success the local flag is flipped rather than read back from the response.
                // For example, tapping reward while it is on sends "0"; on status 1, mRewardStatus
                // becomes false and the closed image shows.
                if(bean.getStatus() == 1) {
                    if(type == 0) {
                        mRewardStatus = !mRewardStatus;
                        setRewardSwitchUI();
                    }else if(type == 1) {
                        mValidateStatus = !mValidateStatus;
                        setValidateSwitchUI();
                    }else if (type == 2) {
                        mTouristStatus = !mTouristStatus;
                        setTouristSwitchUI();
                    }
                }else {
                    CommonTools.showToast(ChannelInfoActivity.this, bean.getMessage());
                }
                // Cleared after either status is handled, so the next tap is accepted.
                mIsOperatingEdit = false;
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the notice editor returns the matching codes. Both the text view and
        // mData are updated, so opening the editor again starts from the new notice.
        if(requestCode == REQUEST_CODE_EDIT_CHANNEL_NOTICE && resultCode == RESULT_CODE_EDIT_CHANNEL_NOTICE) {
            // 显示编辑后的公告
            String cnotice = data.getStringExtra("cnotice");
            tv_notice_channel_info.setText(cnotice);
            mData.getChannel().setCnotice(cnotice);
        }
    }
}
