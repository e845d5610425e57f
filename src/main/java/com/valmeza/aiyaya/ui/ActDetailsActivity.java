/*
 * Shows the detail screen for one activity: a banner (an image from a passed Banner, or the
 * activity name as text when there is none) above a three-page pager of hot, new and intro
 * fragments, with a tab strip kept in step with the pager. initView reads the intent extras and
 * then builds the pager in processData. Tab clicks and page swipes both go through selectTab. The
 * join button runs a two-step download: downloadTemplateInfo fetches the template for the
 * "subjectid" extra into mDataBean, then downloadTemplate filters its materials and hands them to
 * SubjectDownloadManager, whose finish callback opens recording or composing.
 * mIsRequestingTemplate keeps requests from overlapping.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ActivityDetailsBean;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.fragment.ActDetailH5Fragment;
import com.valmeza.aiyaya.fragment.ThemeDetailHotFragment;
import com.valmeza.aiyaya.fragment.ThemeDetailNewFragment;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ActDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Passed to the hot fragment as its "activitylabel" argument.
     */
    private String mActivityLabel;
    private String mFromPage;
    /**
     * Passed to the intro fragment as "expandurl"; null when the intent has no such extra.
     */
    private String mExpandUrl;
    /**
     * Set only when the intent carries a "banner" extra, otherwise it stays null.
     */
    private ActivityListBean.DataBean.ListBean.Banner mBanner;

    // view
    @BindView(R.id.riv_banner_act_detail)
    ImageView riv_banner_act_detail;

    @BindView(R.id.rl_hot_act_detail)
    View rl_hot_act_detail;

    @BindView(R.id.rl_new_act_detail)
    View rl_new_act_detail;

    @BindView(R.id.tv_hot_act_detail)
    TextView tv_hot_act_detail;

    @BindView(R.id.v_line_hot_act_detail)
    View v_line_hot_act_detail;

    @BindView(R.id.tv_new_act_detail)
    TextView tv_new_act_detail;

    @BindView(R.id.v_line_new_act_detail)
    View v_line_new_act_detail;

    @BindView(R.id.tv_detail_act_detail)
    TextView tv_detail_act_detail;

    @BindView(R.id.v_line_detail_act_detail)
    View v_line_detail_act_detail;

    @BindView(R.id.tv_join_act_detail)
    View tv_join_act_detail;

    @BindView(R.id.rtv_banner_act_detail)
    TextView rtvBannerActDetail;

    private ViewPager mViewPager;

    private String title_name = "";

    /**
     * Highlights one tab: its label turns pink and its underline shows, while the other two get
     * the brown color and INVISIBLE underlines, which keep their layout space. Indexes follow the
     * page order from processData (0 hot, 1 new, 2 intro). Any index outside 0..2 changes nothing.
     */
    private void selectTab(int index) {
        if (index == 0) {
            tv_hot_act_detail.setTextColor(getResources().getColor(R.color.system_color_pink));
            v_line_hot_act_detail.setVisibility(View.VISIBLE);
            tv_new_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_new_act_detail.setVisibility(View.INVISIBLE);
            tv_detail_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_detail_act_detail.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            tv_hot_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_hot_act_detail.setVisibility(View.INVISIBLE);
            tv_new_act_detail.setTextColor(getResources().getColor(R.color.system_color_pink));
            v_line_new_act_detail.setVisibility(View.VISIBLE);
            tv_detail_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_detail_act_detail.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            tv_hot_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_hot_act_detail.setVisibility(View.INVISIBLE);
            tv_new_act_detail.setTextColor(getResources().getColor(R.color.text_color_57361a));
            v_line_new_act_detail.setVisibility(View.INVISIBLE);
            tv_detail_act_detail.setTextColor(getResources().getColor(R.color.system_color_pink));
            v_line_detail_act_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_act_details;
    }

    /**
     * Stays -1 when the "activityid" extra is missing, and the fragments then receive the string
     * "-1".
     */
    int activityId = -1;

    @Override
    public void initView(View view) {
        // Any exception while reading extras, such as a "banner" extra of another Serializable
        // type failing the cast, finishes the activity. finish() does not return early, so the
        // pager is still built below.
        try {
            Intent intent = getIntent();
            activityId = intent.getIntExtra("activityid", -1);
            mActivityLabel = intent.getStringExtra("activitylabel");
            String activityname = intent.getStringExtra("activityname");
            mFromPage = intent.getStringExtra("fromPage");
            Serializable serializable = intent.getSerializableExtra("banner");
            // With a banner the picture is loaded by Glide. Without one the image view is removed
            // (GONE) and the text view shows the activity name instead.
            if (serializable != null) {
                mBanner = (ActivityListBean.DataBean.ListBean.Banner) serializable;
                Glide.with(this).load(mBanner.getAdpicture()).into(riv_banner_act_detail);
            } else {
                riv_banner_act_detail.setVisibility(View.GONE);
                rtvBannerActDetail.setVisibility(View.VISIBLE);
                rtvBannerActDetail.setText(activityname);
            }
            mExpandUrl = intent.getStringExtra("expandurl");
        } catch (Exception e) {
            finish();
        }

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Runs after the extras are read because the fragment arguments come from mActivityLabel,
        // activityId and mExpandUrl.
        processData();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * A tab click moves the pager only when it is not already on that page, and it calls selectTab
     * directly as well. The banner image also leads to the intro page.
     */
    @Override
    @OnClick({R.id.iv_back_act_detail, R.id.rl_hot_act_detail, R.id.rl_new_act_detail, R.id.tv_join_act_detail,
            R.id.rl_detail_act_detail, R.id.riv_banner_act_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_act_detail:
                onBackPressed();
                break;
            case R.id.rl_hot_act_detail:
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                    selectTab(0);
                }
                break;
            case R.id.rl_new_act_detail:
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                    selectTab(1);
                }
                break;
            case R.id.rl_detail_act_detail:
            case R.id.riv_banner_act_detail:
                if (mViewPager.getCurrentItem() != 2) {
                    mViewPager.setCurrentItem(2);
                    selectTab(2);
                }
                break;
            case R.id.tv_join_act_detail:
                // 下载活动
                boolean isDownload = checkStoragePermission();
                if (isDownload) {
                    // Ignores taps while a template request is in flight. downloadTemplateInfo
                    // clears the flag on error, on response and when there is no subject id.
                    if (mIsRequestingTemplate) {
                        return;
                    }
                    mIsRequestingTemplate = true;
                    downloadTemplateInfo();
                }
                break;
            default:
                break;
        }
    }

    private boolean mIsLoadingTemplateDetail;
    /**
     * True between onResume and onPause. The download finish callback reads it so that it
     * navigates only while the screen is in the foreground.
     */
    private boolean mIsResume;

    /**
     * Builds the three fragments in a fixed order that selectTab and onClick rely on. Hot gets the
     * label and id, new gets only the id, and intro gets the URL. The id goes in as a string, so
     * 12 becomes "12".
     */
    private void processData() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        //热门
        Fragment hotFragment = new ThemeDetailHotFragment();
        Bundle bundle = new Bundle();

        bundle.putString("activitylabel", mActivityLabel);
        bundle.putString("activityid", activityId + "");
        LogUtil.d("jkr", "ActDetailsActivity activity   " + activityId);
        hotFragment.setArguments(bundle);
        fragments.add(hotFragment);
        //最新
        Fragment newFragment = new ThemeDetailNewFragment();
        Bundle newBundle = new Bundle();
        newBundle.putString("activityid", activityId + "");
        newFragment.setArguments(newBundle);
        fragments.add(newFragment);

        //介绍
        Fragment detailFragment = new ActDetailH5Fragment();
        Bundle detailBundle = new Bundle();
        detailBundle.putString("expandurl", mExpandUrl);
        detailFragment.setArguments(detailBundle);
        fragments.add(detailFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so this call does not run selectTab
        // for the first page.
        mViewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Reads "subjectid" (0 when missing) and reads "activityid" again into a local that hides the
     * field. Only a positive subject id sends a request.
     */
    private void downloadTemplateInfo() {
        final int intExtra = getIntent().getIntExtra("subjectid", 0);
        final int activityId = getIntent().getIntExtra("activityid", -1);
        if (intExtra > 0) {
            HttpApi.downloadTemplate(String.valueOf(intExtra), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsRequestingTemplate = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", "ActDetailActivity response : " + response);
                    mIsRequestingTemplate = false;
                    ActivityDetailsBean detailBean = JSON.parseObject(response, ActivityDetailsBean.class);
                    // Status 1 counts as success. The data is kept, tagged with the activity id,
                    // and its download starts. Any other status, or a null parse result, only
                    // clears the busy flag.
                    if (detailBean != null && detailBean.getStatus() == 1) {
                        mDataBean = detailBean.getData();
                        mDataBean.setActivityid(activityId);
                        downloadTemplate();
                    }
                }
            });
        } else {
            mIsRequestingTemplate = false;
        }
    }

    /**
     * The last template data fetched. downloadTemplate and both launch paths read it.
     */
    private ActivityDetailsBean.DataBean mDataBean;
    private boolean mIsRequestingTemplate;

    /**
     * Returns with no message when there is no data, a permission is missing, the user is not
     * logged in, or no material is left after filtering. Only the offline case shows a toast.
     */
    private void downloadTemplate() {
        if (mDataBean == null) {
            return;
        }
        boolean isStorage = checkStoragePermission();
        if (isStorage && UserInfoUtils.isLogin(this)) {
            if (NetworkUtils.isNetAvailable(this)) {
                List<SubjectDetailBean> resultListJson = mDataBean.getSubjectDetail();
                // An empty material list stops here, before any download listener is set.
                if (resultListJson.size() == 0) return;

                List<SubjectDetailBean> arrayList = new ArrayList<>();

                for (SubjectDetailBean resultListBean1 : resultListJson) {
                    String type = resultListBean1.getType();
                    // 只保留类型为 0、1、2、3、7 的素材
                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                        arrayList.add(resultListBean1);
                    }
                }

                // Stops when every material has some other type, so nothing is downloaded.
                if (arrayList.size() == 0) return;

                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                    }

                    @Override
                    public void onDownloadProgressChange(int index, long finishSize, long total, float curFileProgress, float finishPercent) {
                    }

                    @Override
                    public void onDownloadFinish(List<SubjectDetailBean> subjectDetails) {
                        if (mIsResume) {//可见的时候才跳转

                            // Category "4" opens recording, using the first downloaded item's
                            // local music and lyrics and its file time parsed as an int (e.g. "30"
                            // gives 30). Any other category opens ComposeActivity with the whole
                            // list.
                            if ("4".equals(mDataBean.getCategory())) {
                                //跳转录制
                                SubjectDetailBean subjectDetail = subjectDetails.get(0);
                                startThemeRecord(subjectDetail.getLocalMusic(), subjectDetail.getLocalLrc(), Integer.parseInt(subjectDetail.getFiletime()),
                                        -1, 1, subjectDetail.getSubjectid(), mDataBean.getActivityid(), mDataBean.getActivityname());
                            } else {
                                //跳转编辑
                                go2ComposeActivity(subjectDetails, mDataBean.getCategory(), mDataBean.getTitle(), String.valueOf(mDataBean.getSubjectid()), mDataBean.getBgmratio());
                            }
                        }
                    }

                    @Override
                    public void onDownloadError(Exception e) {
                        // Posts the error toast to the UI thread, so it can be shown whichever
                        // thread the manager reports on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(ActDetailsActivity.this, "主题下载失败");
                            }
                        });
                    }
                });
                SubjectDownloadManager.getInstance().download(this, arrayList);
            } else {
                CommonTools.showToast(this, "请检查您的网络设置");
            }
        }
    }

    /**
     * Checks four permissions: write storage, read storage, camera and audio recording. When any
     * is missing it asks for all four with request code 200 and returns false. Nothing here
     * resumes the download after they are granted.
     */
    private boolean checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        boolean hasPermission = EasyPermissions.hasPermissions(this, perms);
        if (hasPermission) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_external_storage_ask_message),
                    200, perms);
            return false;
        }
    }

    /**
     * The cast needs the list passed in to be a Serializable implementation such as ArrayList, or
     * it throws ClassCastException. The activity id and name come from mDataBean, not from the
     * parameters.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> subjectDetails, String subjectType, String title, String subjectId, int bgmRatio) {
        Intent intent = new Intent(ActDetailsActivity.this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) subjectDetails);
        //主题的标签
        intent.putExtra("themecategory", subjectType);
        //主题的标题
        intent.putExtra("themetitle", title);
        //主题的id
        intent.putExtra("subjectid", subjectId);
        //音量比例
        intent.putExtra("bgmratio", bgmRatio);
        intent.putExtra("activityid", mDataBean.getActivityid());
        intent.putExtra("activityname", mDataBean.getActivityname());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Lets JCVideoPlayer take the back press first. The activity closes only when the player
        // does not consume it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared download manager and all video players and unregisters from
        // EventBus.
        super.onDestroy();
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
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
