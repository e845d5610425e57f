/*
 * Shows one theme circle: it reads the activity id, label and participant text from the launching
 * Intent, builds a two-page ViewPager, and fetches the circle's detail from the server into the
 * header views and mDataBean. mDataBean stays null until that fetch succeeds, and both the share
 * button and the join flow do nothing before then. Joining checks four runtime permissions, keeps
 * the subject entries of allowed types, and hands them to the shared SubjectDownloadManager. When
 * the download finishes while the screen is in front, it either starts theme recording (category
 * "4") or opens ComposeActivity. Tab clicks and page swipes both go through selectTab, so the tab
 * header stays in step with the pager.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ActivityDetailsBean;
import com.valmeza.aiyaya.beans.SubjectBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.fragment.ThemeDetailHotFragment;
import com.valmeza.aiyaya.fragment.ThemeDetailNewFragment;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主题圈详情
 */

public class ThemeDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.tv_description_theme_detail)
    TextView tv_description_theme_detail;
    @BindView(R.id.tv_user_nick_theme_detail)
    TextView tv_user_nick_theme_detail;
    @BindView(R.id.tv_participate_count_theme_detail)
    TextView tv_participate_count_theme_detail;//参与人数
    @BindView(R.id.tv_play_count_theme_detail)
    TextView tv_play_count_theme_detail;//播放次数
    @BindView(R.id.rl_new_theme_detail)
    View rl_new_theme_detail;
    @BindView(R.id.tv_new_theme_detail)
    TextView tv_new_theme_detail;
    @BindView(R.id.v_line_new_theme_detail)
    View v_line_new_theme_detail;
    @BindView(R.id.rl_hot_theme_detail)
    View rl_hot_theme_detail;
    @BindView(R.id.tv_hot_theme_detail)
    TextView tv_hot_theme_detail;
    @BindView(R.id.v_line_hot_theme_detail)
    View v_line_hot_theme_detail;
    @BindView(R.id.iv_join_theme_detail)
    View iv_join_theme_detail;//我要参加
    /**
     * Read from the "activitylabel" extra. It is passed on to the hot fragment, and the value "1"
     * adds a layout listener when the detail arrives.
     */
    private String mActivityLabel;
    private MyAppTitle mNewAppTitle;
    private ViewPager mViewPager;
    /**
     * Null until loadData gets a response with status 1. downloadTemplate and the share button
     * return early while it is null, and the download callbacks read it again when they finish.
     */
    private ActivityDetailsBean.DataBean mDataBean;
    /**
     * Set true in onResume and false in onPause. Asynchronous callbacks check it, so a finished
     * download or subject lookup only moves on to another screen while this one is showing.
     */
    private boolean mIsResume;//当前页面是否可见
    private String mFromPage;

    @Override
    public int bindLayout() {
        return R.layout.activity_theme_details;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    /**
     * Title shown by setMyAppTitle until loadData replaces it with the activity name.
     */
    private String title_name = "";

    @Override
    public void initView(View view) {
        // A missing "activityid" extra leaves activityId at -1. If reading the extras throws,
        // finish() only schedules closing, so the rest of initView still runs.
        try {
            activityId = getIntent().getIntExtra("activityid", -1);
            mActivityLabel = getIntent().getStringExtra("activitylabel");
            mFromPage = getIntent().getStringExtra("fromPage");
            tv_participate_count_theme_detail.setText(getIntent().getStringExtra("numtext"));
        } catch (Exception e) {
            finish();
        }
        // These three views are the ids that widgetClick switches on.
        rl_hot_theme_detail.setOnClickListener(this);
        rl_new_theme_detail.setOnClickListener(this);
        iv_join_theme_detail.setOnClickListener(this);
        // Lets a long description scroll inside the TextView's own bounds instead of growing the
        // layout.
        tv_description_theme_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
        //标题
        setMyAppTitle(view);
        // The pager must be found before processData gives it an adapter.
        mViewPager = ((ViewPager) view.findViewById(R.id.view_pager));
        processData();
        loadData();
    }

    @Override
    public void widgetClick(View v) {
        // A tab click only moves the pager when it is not already on that page. selectTab is also
        // called directly so the header changes at once.
        switch (v.getId()) {
            case R.id.rl_new_theme_detail:
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                    selectTab(0);
                }
                break;

            case R.id.rl_hot_theme_detail:
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                    selectTab(1);
                }
                break;

            // If permissions are missing, checkStoragePermission opens the request dialog and
            // nothing is downloaded; the user has to tap again after granting them.
            case R.id.iv_join_theme_detail:
                if (checkStoragePermission() ) {
                    downloadTemplate();
                }
                break;
        }
    }

    /**
     * Page order is new at index 0 and hot at index 1, even though the hot fragment is built
     * first. Both fragments get the id as a string, for example 42 becomes "42" and a missing id
     * becomes "-1"; only the hot fragment also gets the label.
     */
    private void processData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Fragment fragment1 = new ThemeDetailHotFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("activitylabel", mActivityLabel);
        bundle1.putString("activityid", "" + activityId);
        fragment1.setArguments(bundle1);

        Fragment fragment2 = new ThemeDetailNewFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("activityid", "" + activityId);
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment2);
        fragmentList.add(fragment1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached after setCurrentItem(1), so this first selection of the hot
        // page does not call selectTab; the header's starting look comes from the layout.
        mViewPager.setCurrentItem(1);
        mViewPager.setOnPageChangeListener(this);

    }

    /**
     * Filled from the "activityid" extra in initView; stays -1 if that extra is absent.
     */
    int activityId = -1;

    //加载主题圈信息
    private void loadData() {
        HttpApi.getActivityDetail(UserInfoUtils.getUid(this), activityId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ActivityDetailsBean bean = JSON.parseObject(response, ActivityDetailsBean.class);
                if (bean.getStatus() == 1) {
                    ActivityDetailsBean.DataBean data = bean.getData();
                    // Glide.with rejects a destroyed activity, so a detail that comes back after
                    // the user left skips only the image load.
                    if (!isActivityDestroy(ThemeDetailsActivity.this)) {
                        Glide.with(ThemeDetailsActivity.this)
                                .load(data.getUserpic())
                                .centerCrop()
                                .transition(new DrawableTransitionOptions().crossFade())
                                .into(userIcon);
                    }
                    // The description arrives as HTML markup and is rendered through
                    // Html.fromHtml.
                    tv_description_theme_detail.setText(Html.fromHtml(data.getActivitydescribe()));
                    tv_user_nick_theme_detail.setText(data.getUsernick());
                    tv_play_count_theme_detail.setText(data.getPlaytext());
                    // For label "1" it adds a one-shot layout listener that removes itself on the
                    // first layout pass and does nothing else.
                    if ("1".equals(mActivityLabel)) {
                        tv_description_theme_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tv_description_theme_detail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
                    }
                    mNewAppTitle.setAppTitle(data.getActivityname());
                    // Stored last, after the views are filled; from here on the join and share
                    // actions go ahead.
                    mDataBean = data;
                }
            }
        });

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs only once the detail is loaded, permissions are held and the user is logged in; when
     * not logged in it returns silently. Only subject entries of type "0", "1", "2", "3" or "7"
     * are downloaded, so types [0, 5, 7] give a two-item list.
     */
    private void downloadTemplate() {
        // 主题圈信息尚未加载完成
        if (mDataBean == null) {
            return;
        }
        if (checkStoragePermission() && UserInfoUtils.isLogin(this)) {
            if (NetworkUtils.isNetAvailable(this)) {
                List<SubjectDetailBean> subjectDetailList = mDataBean.getSubjectDetail();
                List<SubjectDetailBean> downloadList = new ArrayList<>();
                for (SubjectDetailBean subjectDetailBean : subjectDetailList) {
                    String type = subjectDetailBean.getType();
                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                        downloadList.add(subjectDetailBean);
                    }
                }
                // The manager is a singleton, so this listener replaces any earlier one. The
                // finish handler reads mDataBean at the time the download ends.
                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                    }

                    @Override
                    public void onDownloadProgressChange(int currentDownloadingIndex, final long numBytes, final long totalBytes, final float percent, final float speed) {
                    }

                    @Override
                    public void onDownloadFinish(final List<SubjectDetailBean> resultList) {
                        if (mIsResume) {
                            // Category "4" records against the first downloaded entry, so it
                            // relies on resultList being non-empty and filetime being an integer
                            // string.
                            if ("4".equals(mDataBean.getCategory())) {
                                SubjectDetailBean subjectDetailBean = resultList.get(0);
                                startThemeRecord(subjectDetailBean.getLocalMusic(), subjectDetailBean.getLocalLrc(), Integer.parseInt(subjectDetailBean.getFiletime()), -1, 1, subjectDetailBean.getSubjectid(), mDataBean.getActivityid(), mDataBean.getActivityname());
                            } else {
                                go2ComposeActivity(resultList, mDataBean.getTitle(), mDataBean.getExample(), String.valueOf(mDataBean.getSubjectid()), mDataBean.getBgmratio());
                            }
                        }
                    }

                    @Override
                    public void onDownloadError(Exception e) {
                        // The toast is posted through runOnUiThread, so it runs on the main thread
                        // whichever thread reports the error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(ThemeDetailsActivity.this, "主题下载失败");
                            }
                        });
                    }
                });
                SubjectDownloadManager.getInstance().download(this, downloadList);
            } else {
                CommonTools.showToast(this, "请检查您的网络设置");
            }
        }
    }

    /**
     * Returns true only when all four permissions (storage read and write, camera, audio) are
     * already granted. Otherwise it starts a request with code 200 and returns false, so the
     * caller stops for now.
     */
    private boolean checkStoragePermission() {
        boolean result = false;
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_external_storage_ask_message), 200, perms);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The download result list goes out as a Serializable extra, so the list returned by the
     * manager must be a Serializable type or the cast throws. The activity id and name come from
     * mDataBean, not from the parameters.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String title, SubjectDetailBean example, String subjectid, int bgmratio) {
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("activityid", mDataBean.getActivityid());
        intent.putExtra("activityname", mDataBean.getActivityname());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press (for example to leave full screen), the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared download manager so no pending callback reaches this destroyed
        // activity, and stops all player videos.
        super.onDestroy();
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
    }

    /*
    设置标题
     */
    public void setMyAppTitle(View view) {
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.activity_title);
        // The right button shares only after the detail has loaded: it first reports the subject
        // id, then opens the share view with the detail's share URL and video picture.
        mNewAppTitle.setBackArrowImage(true);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, getResources().getColor(R.color.system_color_pink));
        mNewAppTitle.setAppTitle(title_name);
        mNewAppTitle.setRightTitle("分享");
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                if (mDataBean != null) {
                    ReportUtils.setReportInfo("0", "" + mDataBean.getSubjectid(), "4");
                    ShareUtils.shareViewShow(ThemeDetailsActivity.this, 0, 0, Constant.getShareTitle(mDataBean.getUsernick()), "两三分钟", mDataBean.getShareurl(), mDataBean.getVideopic(), "", "", mDataBean.getActivityid() + "", "", 0);
                }
            }
        });
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // The title's back arrow goes through onBackPressed, so it gets the same video
                // player check.
                onBackPressed();
            }
        });
    }

    /**
     * Position 0 highlights the new tab and 1 the hot tab, each with its underline; any other
     * position leaves the header unchanged.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tv_new_theme_detail.setTextColor(getResources().getColor(R.color.system_color_red));
            v_line_new_theme_detail.setVisibility(View.VISIBLE);

            tv_hot_theme_detail.setTextColor(getResources().getColor(R.color.color_333333));
            v_line_hot_theme_detail.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tv_hot_theme_detail.setTextColor(getResources().getColor(R.color.system_color_red));
            v_line_hot_theme_detail.setVisibility(View.VISIBLE);

            tv_new_theme_detail.setTextColor(getResources().getColor(R.color.color_333333));
            v_line_new_theme_detail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header in step when the user swipes instead of tapping a tab.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Prevents a second subject lookup while one is in flight; the response and error callbacks
     * clear it.
     */
    private boolean mIsLoadingTemplateDetail;

    /**
     * Asks for the subject behind the current detail. If the status is 1 and the screen is
     * resumed, it goes on to downloadTemplate; any other status shows the server's message.
     */
    private void loadTemplateDetail() {
        if (!mIsLoadingTemplateDetail) {
            mIsLoadingTemplateDetail = true;
            if (mDataBean != null) {
                HttpApi.getSubjectDetail(mDataBean.getSubjectid() + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mIsLoadingTemplateDetail = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty or unparsable body skips straight to clearing the loading flag.
                        if (!TextUtils.isEmpty(response)) {
                            SubjectBean subjectBean = JSON.parseObject(response, SubjectBean.class);
                            if (subjectBean != null) {
                                if (subjectBean.getStatus() == 1) {
                                    if (mIsResume) {
                                        downloadTemplate();
                                    }
                                } else {
                                    CommonTools.showToast(ThemeDetailsActivity.this, subjectBean.getMessage());
                                }
                            }
                        }
                        mIsLoadingTemplateDetail = false;
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }
}
