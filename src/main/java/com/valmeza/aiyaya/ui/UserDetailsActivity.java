/*
 * Shows the profile of the user whose id arrives in the launching intent. It requests that profile
 * from the server, fills the nickname, number, level, avatar, gender and follow button from the
 * reply, and hosts a UserDetailFragment for the same id in the frame container. The profile id,
 * the follow flag and the fetched profile are held in fields that the click handler and the follow
 * request read later. The follow button sends a second request whose reply rewrites the flag and
 * the button, and a busy flag keeps only one such request in flight at a time.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapterQualification;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.UserInfoBean;
import com.valmeza.aiyaya.fragment.UserDetailFragment;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentRecommend;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentSummary;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentVarious;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentVideo;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述： 个人详情页Activity
 */
public class UserDetailsActivity extends BaseActivity {

    /**
     * Filled only by initViewPager, so getFragmentList returns null until that method has run.
     */
    private ArrayList<Fragment> mFragmentList;
    private String userId; // 用户id
    /**
     * "0" means not followed, and any other value shows as followed. It stays null while the page
     * shows the viewer's own profile or before the profile has loaded, so taps on the follow
     * button do nothing then.
     */
    private String mAttentionFlag; // 是否已关注flag
    /**
     * Set just before the follow request is sent and cleared in both of its callbacks.
     */
    private boolean mIsProcessingAttention; // 是否正在处理关注接口

    /**
     * Null until the first successful profile reply; the more button checks for this before
     * sharing.
     */
    private UserInfoBean.DataBean.UserInfoVoBean mUserInfoVo;


    @BindView(R.id.tv_nick_user_detail)
    TextView tv_nick_user_detail; // 昵称
    @BindView(R.id.tv_attention_user_detail)
    TextView tv_attention_user_detail; // 关注
    @BindView(R.id.tv_id_user_detail)
    TextView tv_id_user_detail; // id
    @BindView(R.id.siv_gender_user_detail)
    ImageView siv_gender_user_detail; // 性别
    @BindView(R.id.civ_avatar_user_detail)
    CircleImageView civ_avatar_user_detail; // 头像
    @BindView(R.id.fl_container_user_detail)
    FrameLayout fl_container_user_detail;

    @BindView(R.id.iv_user_search)
    SquareImageView iv_user_search;//用户搜索

    @BindView(R.id.tv_user_level)
    TextView tv_user_level;//用户等级

    @Override
    public int bindLayout() {
        return R.layout.activity_user_details_new;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // Cleared before the base call so the value is already in place while the base method sets
        // up the status bar.
        mNeedDarkStatusTextColor = false;
        return super.setTranslucentStatusBar();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // Callers must put the profile id under the extra key "userId"; onNewIntent reads the same
        // key.
        userId = intent.getStringExtra("userId");

        if (TextUtils.isEmpty(userId)) {
            if (!this.isFinishing()) {
                finish();
            }
        }
        // Zero colour and zero width draw the avatar without a ring.
        civ_avatar_user_detail.setBorderColor(0);
        civ_avatar_user_detail.setBorderWidth(0);
        // The reply fills the header asynchronously, and the fragment below is added without
        // waiting for it.
        loadUserInfo(userId);


        UserDetailFragment fragment = new UserDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the same profile id under the key "videoownerid".
        bundle.putString("videoownerid", userId);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, but it may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container_user_detail, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This repeats initView for the new id. replace() swaps out any UserDetailFragment already
        // in the container.
        userId = intent.getStringExtra("userId");

        if (TextUtils.isEmpty(userId)) {
            if (!this.isFinishing()) {
                finish();
            }
        }

        civ_avatar_user_detail.setBorderColor(0);
        civ_avatar_user_detail.setBorderWidth(0);
        loadUserInfo(userId);


        UserDetailFragment fragment = new UserDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoownerid", userId);
        fragment.setArguments(bundle);


        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_user_detail, fragment).commitAllowingStateLoss();

    }

    /**
     * 获取用户信息
     *
     * @param userId
     */
    private void loadUserInfo(String userId) {
        // The request carries both the shown profile's id and the logged-in user's id. A failed
        // request changes nothing on screen.
        OkHttpUtils.post().url(AddressApi.getMyInfo(userId, UserInfoUtils.getUid(this))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "UserDetailActivity response : " + response);
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                // A reply with no data or no user info object only shows a generic toast, and this
                // happens before the status is checked.
                if (bean == null || bean.getData() == null || bean.getData().getUserInfoVo() == null) {
                    CommonTools.showToast(UserDetailsActivity.this, "数据异常");
                    return;
                }

                // Status 1 means success; for any other status the server's message is shown as a
                // toast.
                if (bean.getStatus() == 1) {
                    setUserInfo(bean);
                } else {
                    CommonTools.showToast(UserDetailsActivity.this, bean.getMessage());
                }
            }
        });
    }

    public void setUserInfo(UserInfoBean bean) {
        // Kept so that the more button can share or report this profile later.
        mUserInfoVo = bean.getData().getUserInfoVo();
        // Glide does not allow a load to start for a destroyed activity, so the avatar is skipped
        // when the reply arrives late.
        if (!isActivityDestroy(this)) {
            Glide.with(this)
                    .load(mUserInfoVo.getUserpic())
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                    .into(civ_avatar_user_detail);


        }
        tv_nick_user_detail.setText(mUserInfoVo.getUsernick());
        // For example, a user number of 1024 displays as "yaya号: 1024".
        tv_id_user_detail.setText("yaya号: " + mUserInfoVo.getUsernumber());
        tv_user_level.setText(mUserInfoVo.getUserlevel());

        // 不需要显示自己头像旁边的关注按钮
        if (userId.equals(UserInfoUtils.getUid(this))) {
            tv_attention_user_detail.setVisibility(View.INVISIBLE);
        } else {
            mAttentionFlag = mUserInfoVo.getIsorno();
            // A flag of "0" shows "关注" on the selected background. A flag of "1", or any other
            // value including null, shows "已关注".
            if ("0".equals(mAttentionFlag)) {
                tv_attention_user_detail.setText("关注");
                tv_attention_user_detail.setBackgroundResource(R.drawable.attention_btn_bg_selected);
            } else {
                tv_attention_user_detail.setText("已关注");
                tv_attention_user_detail.setBackgroundResource(R.drawable.attention_btn_bg_normal);
            }
        }
        // 设置性别显示
        if ("1".equals(mUserInfoVo.getUsersex())) {
            siv_gender_user_detail.setImageResource(R.drawable.common_gender_icon_boy);
        } else {
            siv_gender_user_detail.setImageResource(R.drawable.common_gender_icon_girl);
        }
    }


    private void initViewPager() {

        // Each call makes a new list, so getFragmentList hands back the latest instances.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new UserDetailsFragmentVideo()); // 添加视频页fragment
        mFragmentList.add(new UserDetailsFragmentVarious()); // 添加各种类型页fragment
        mFragmentList.add(new UserDetailsFragmentRecommend()); // 添加推荐Fragment
        mFragmentList.add(new UserDetailsFragmentSummary()); // 添加简介fragment

        FragmentPagerAdapterQualification adapter = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        adapter.setList(mFragmentList);
    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * Returns the current profile id, which onNewIntent may replace.
     */
    public String getUserId_2() {
        return userId;
    }

    @Override
    @OnClick({R.id.iv_back_user_detail, R.id.tv_attention_user_detail, R.id.siv_more_user_detail, R.id.iv_user_search})
    public void onClick(View v) {
        // All four ids handled below are wired to this method in the binding class.
        switch (v.getId()) {
            case R.id.iv_back_user_detail:
                onBackPressed();
                break;
            case R.id.tv_attention_user_detail:
                // The tap is ignored when the flag is empty or the viewer is not logged in. A flag
                // of "0" means the profile is not yet followed, so the tap asks to follow.
                if (!TextUtils.isEmpty(mAttentionFlag) && UserInfoUtils.isLogin(this)) {
                    userAttention("0".equals(mAttentionFlag));
                }
                break;
            case R.id.iv_user_search:


                Intent intent = new Intent(this, SearchVideoActivity.class);
                // Passes 2 under "search" and the shown profile's id under "uid".
                intent.putExtra("search", 2);
                intent.putExtra("uid", userId);
                startActivity(intent);

                break;
            case R.id.siv_more_user_detail:
                if (mUserInfoVo != null) {
                    // The numeric user id is turned into a string to compare with the logged-in
                    // id. For the viewer's own page the share call gets 3 and 0. For another user,
                    // report info is set first, and the share call gets 2 and that user's id.
                    if (String.valueOf(mUserInfoVo.getUserid()).equals(UserInfoUtils.getUid(this))) {
                        ShareUtils.shareViewShowUser(this, 3, 2, "推荐“" + mUserInfoVo.getUsernick() + "”的个人主页", ShareUtils.SUB_TITLE, mUserInfoVo.getShareurl(), mUserInfoVo.getUserpic(), "", "", "", "", 0);

                    } else {
                        ReportUtils.setReportInfo(mUserInfoVo.getUserid()+"", mUserInfoVo.getUserid()+"", "1");
                        ShareUtils.shareViewShowUser(this, 2, 2, "推荐“" + mUserInfoVo.getUsernick() + "”的个人主页", ShareUtils.SUB_TITLE, mUserInfoVo.getShareurl(), mUserInfoVo.getUserpic(), "", "", "", "", mUserInfoVo.getUserid());

                    }


                }


                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * @param attention true为关注
     */
    private void userAttention(final boolean attention) {
        // Drops extra taps while a request is still pending.
        if (mIsProcessingAttention) {
            return;
        }
        mIsProcessingAttention = true;
        // A follow request (attention true) sends 0 and an unfollow request sends 1.
        HttpApi.userAttention(UserInfoUtils.getUid(this), userId + "", attention ? 0 : 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clears the busy flag so a later tap can try again; the button keeps its old
                // state.
                mIsProcessingAttention = false;
            }

            @Override
            public void onResponse(String s, int id) {
                mIsProcessingAttention = false;
                // The busy flag is cleared before this check, so a finishing activity does not
                // leave it set.
                if (UserDetailsActivity.this == null || UserDetailsActivity.this.isFinishing()) {
                    return;
                }
                BaseBean bean = JSON.parseObject(s, BaseBean.class);
                // On status 1 the button and the flag flip to match the request. They use the same
                // "1" and "0" values that setUserInfo reads.
                if (bean.getStatus() == 1) {
                    if (attention) {
                        tv_attention_user_detail.setText("已关注");
                        tv_attention_user_detail.setBackgroundResource(R.drawable.attention_btn_bg_normal);
                        mAttentionFlag = "1";
                    } else {
                        tv_attention_user_detail.setText("关注");
                        tv_attention_user_detail.setBackgroundResource(R.drawable.attention_btn_bg_selected);
                        mAttentionFlag = "0";
                    }
                } else {
                    CommonTools.showToast(UserDetailsActivity.this, bean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 关闭页面自动统计
        MobUtils.openActivityDurationTrack(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the onPause call below.
        MobUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPause(this);
    }

}
