/*
 * Shows the user's invitation records in two tabs, one for registrations and one for payments,
 * after fetching invite details from the server. initView reads the launch extras and calls
 * loadInviteInfo. That call's callback either builds the fragment pager through initTab or, on
 * failure, posts a delayed message that mHandler turns back into another loadInviteInfo call. A
 * successful response also caches two QR code values in ACache and stays in mInviteInfo for the
 * send-invitation button. The tab labels switch the non-swipeable pager by hand, and onDestroy
 * drops any pending retry.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.UserInviteRecordInfoBean;
import com.valmeza.aiyaya.fragment.InvitePayRecordFragment;
import com.valmeza.aiyaya.fragment.InviteRegisterRecordFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.widget.NoScrollViewPager;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：我的邀请记录界面
 */
public class UserInvitedRecordActivity extends BaseActivity {


    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;

    /**
     * Swiping is turned off in initView, so pages change only through setCurrentItem in
     * onViewClicked; page 0 is the registration record fragment and page 1 the payment one.
     */
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vp_fragment;
    @BindView(R.id.video_txt)
    TextView video_txt;
    @BindView(R.id.tizhu_txt)
    TextView tizhu_txt;
    @BindView(R.id.video_line)
    View video_line;
    @BindView(R.id.tizhu_line)
    View tizhu_line;
    /**
     * getPageTitle indexes this array directly by pager position, so it must hold at least as many
     * entries as mFragments, which is two.
     */
    private String[] titles = {"邀请注册记录", "邀请付费记录"};

    private FragmentStatePagerAdapter mPageAdapter;
    private List<BaseFragment> mFragments;

    @BindView(R.id.tv_send_new_invitation)
    TextView tv_send_new_invitation;
    @BindView(R.id.tv_go_forward)
    TextView tv_go_forward;
    /**
     * 后台返回的用户邀请数据
     */
    private UserInviteRecordInfoBean mInviteInfo;
    /**
     * 启动来源
     */
    private int mFrom;
    private String mUserId;//用户ID
    /**
     * Requests in all while the server refuses them (a status other than 1).
     */
    private int REQUEST_COUNT = 10;

    /**
     * 请求失败后重新加载邀请信息
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {

        // Any message triggers a fresh request, whatever its what value; messages are posted only
        // from the failure branches of loadInviteInfo and are all removed in onDestroy.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadInviteInfo();
        }
    };
    private boolean mIsFirst=true;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_invited_record;
    }

    @Override
    public void initView(View view) {

        // With swiping disabled, the tab header can't fall out of step with the page, since only
        // the label clicks move the pager.
        vp_fragment.enableScroll(false);//true代表可以滑动，false代表禁止滑动

        //获取启动参数
        Intent intent = getIntent();
        // Missing extras fall back to 0 for from and null for userId; both go unchanged to the two
        // fragments built in initTab.
        mFrom = intent.getIntExtra("from", 0);
        mUserId = intent.getStringExtra("userId");


        // The pager gets no adapter until a request succeeds, so the pages stay empty while
        // retries run.
        loadInviteInfo();

    }

    private void initTab(UserInviteRecordInfoBean.DataBean data) {

        // Each call builds new fragment instances and a new adapter; it runs once per response
        // with status 1, and both fragments get the same DataBean.
        mFragments = new ArrayList<>();
        mFragments.add(InviteRegisterRecordFragment.getInstance(mUserId, mFrom,data));
        mFragments.add(InvitePayRecordFragment.getInstance(mUserId, mFrom,data));


        mPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            // Returning null means the pager stores no fragment state in the activity's saved
            // instance state.
            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        //设置滑动View
        vp_fragment.setAdapter(mPageAdapter);
    }

    /**
     * 获取邀请信息
     */
    private void loadInviteInfo() {
        //获取邀请信息
        String baseUrl = AddressApi.getUserInviteDetails();
        // No parameters are added to this POST here; only the URL from AddressApi is set.
        OkHttpUtils
                .post()
                .url(baseUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the request is retried after 500 ms. There is no
                        // attempt counter here, so failures repeat until one succeeds or the
                        // activity is destroyed; a failure that comes after that queues none.
                        if (!isDestroyed()) {
                            mHandler.sendEmptyMessageDelayed(0, 500);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.d("Invite", "邀请信息" + response);
                        // The parsed bean is stored before the status check, so mInviteInfo is
                        // non-null after the first response of any status.
                        mInviteInfo = JSON.parseObject(response, UserInviteRecordInfoBean.class);
                        // Only status 1 builds the tabs. Any other status shows the server message
                        // and schedules the same 500 ms retry as a network error, until
                        // REQUEST_COUNT requests have been refused.
                        if (mInviteInfo.getStatus() == 1) {

                            UserInviteRecordInfoBean.DataBean data = mInviteInfo.getData();

                            ACache mAcache = ACache.get(UserInvitedRecordActivity.this);

                            //缓存数据
                            String invitefreeqrcode = data.getInvitefreeqrcode();
                            // The free and paid invitation QR code values are cached under these
                            // two keys before the tabs are built.
                            mAcache.put("user_invitefreeqrcode", invitefreeqrcode);
                            String qrcode = data.getInviteqrcode();
                            mAcache.put("user_invitepayqrcode", qrcode);

                            initTab(data);
                        } else {
                            ToastUtils.showToast(mInviteInfo.getMessage());
                            // Starting from 10, the decrements give 9 down to 0, so refusals one
                            // to nine each queue a retry and the tenth does not; network errors
                            // never lower REQUEST_COUNT.
                            if (--REQUEST_COUNT > 0 && !isDestroyed()) {
                                mHandler.sendEmptyMessageDelayed(0, 500);
                            }
                        }


                    }
                });

    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Handles the back arrow, the two tab labels, the course list link and the send-invitation
     * button; the binding class wires all five views to this method.
     */
    @OnClick({R.id.iv_back_user_detail, R.id.video_txt, R.id.tizhu_txt, R.id.tv_send_new_invitation, R.id.tv_go_forward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.video_txt:
                // Selecting a tab colors its label red and the other label with the plain text
                // color, and shows only its own underline. It then moves the pager to the matching
                // index.
                video_txt.setTextColor(getResources().getColor(R.color.system_color_red));
                tizhu_txt.setTextColor(getResources().getColor(R.color.text_color_57361a));
                video_line.setVisibility(View.VISIBLE);
                tizhu_line.setVisibility(View.GONE);

                vp_fragment.setCurrentItem(0);
                break;
            case R.id.tizhu_txt:
                tizhu_txt.setTextColor(getResources().getColor(R.color.system_color_red));
                video_txt.setTextColor(getResources().getColor(R.color.text_color_57361a));
                tizhu_line.setVisibility(View.VISIBLE);
                video_line.setVisibility(View.GONE);

                vp_fragment.setCurrentItem(1);
                break;
            case R.id.tv_go_forward:
                startActivity(new Intent(this, MyFreeCourseListActivity.class));
                break;
            case R.id.tv_send_new_invitation:
                //邀请信息尚未加载完成
                if (mInviteInfo == null) {
                    break;
                }
                // The whole DataBean goes out as the data extra; the response status is not
                // checked here.
                Intent intent = new Intent(this, ExperienceQrCodeActivity.class);
                intent.putExtra("data", mInviteInfo.getData());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops a pending 500 ms retry from issuing a request after
        // the activity is gone; callbacks already in flight check isDestroyed themselves.
        mHandler.removeCallbacksAndMessages(null);
    }

}
