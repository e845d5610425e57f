/*
 * Shows one subject's detail screen: a blurred cover header, play and participation counts, a
 * collect toggle, and a two-page ViewPager of ShowTemplateFragment lists ("new" and "hot").
 * initView reads the subject id, activity id and activity name from the launching intent, starts
 * the detail request, and builds the pager at once, so the pages exist before the details arrive.
 * mSubjectBean is filled only by loadData's response and is then read by setUI, collect and the
 * join path. Joining checks permissions, then either resumes a composition cached under
 * "fenzhongxiujson" or downloads the subject's media and opens recording or composing.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.SubjectBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.fragment.ShowTemplateFragment;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfo;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfoJson;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.AndroidWorkaround;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.RenderScriptBlur;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own ViewPager page listener, so swipes and tab taps end up in the same tab
 * styling code.
 */
public class ShowTemplateActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_back_show_template)
    View ll_back_show_template;
    @BindView(R.id.iv_bg_cover_show_template)
    ImageView iv_bg_cover_show_template;
    @BindView(R.id.iv_cover_show_template)
    ImageView iv_cover_show_template;
    @BindView(R.id.tv_title_show_template)
    TextView tv_title_show_template;
    @BindView(R.id.tv_play_count_show_template)
    TextView tv_play_count_show_template;
    @BindView(R.id.tv_participate_count_show_template)
    TextView tv_participate_count_show_template;
    @BindView(R.id.tv_new_show_template)
    TextView tv_new_show_template;
    @BindView(R.id.tv_hot_show_template)
    TextView tv_hot_show_template;
    @BindView(R.id.v_line_new_show_template)
    View v_line_new_show_template;
    @BindView(R.id.v_line_hot_show_template)
    View v_line_hot_show_template;
    @BindView(R.id.rl_new_show_template)
    View rl_new_show_template;
    @BindView(R.id.rl_hot_show_template)
    View rl_hot_show_template;
    @BindView(R.id.iv_join_show_template)
    View iv_join_show_template;
    @BindView(R.id.iv_collect_show_template)
    ImageView iv_collect_show_template;
    @BindView(R.id.iv_share_show_template)
    ImageView iv_share_show_template;

    /**
     * Index order matches pager positions: 0 is the new list, 1 the hot list, and the array length
     * is the page count.
     */
    private String[] title = new String[] {
        "最新", "最热"
    };

    private ViewPager mViewPager;
    /**
     * Overwritten in initView from the "subjectid" extra; getStringExtra returns null when the
     * extra is absent, so this can become null.
     */
    private String mSubjectId = "";
    /**
     * Stays null until loadData's response parses, so every reader checks it first or is reached
     * only after such a check.
     */
    private SubjectBean mSubjectBean;
    /**
     * -1 is the value used when the intent has no "activityid"; it is forwarded unchanged to
     * recording and compose.
     */
    private int mActivityId = -1;
    /**
     * Forwarded with mActivityId; becomes null when the intent lacks "activityname".
     */
    private String mActivityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show_template;
    }

    /**
     * setCurrentItem(1) runs before this activity is set as listener, so onPageSelected is not
     * called for the initial hot page and its tab styling is not applied from there.
     */
    private void processData() {
        FragmentManager fm = getSupportFragmentManager();
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(fm);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(1);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    /**
     * Intent values are read before loadData and processData because both the request and the
     * fragment arguments use mSubjectId, and mViewPager must be found before processData uses it.
     */
    @Override
    public void initView(View contentView) {
        // The layout adjustment for a navigation bar runs only on devices that report having one.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        iv_join_show_template.setOnClickListener(this);
        rl_new_show_template.setOnClickListener(this);
        rl_hot_show_template.setOnClickListener(this);
        setMyAppTitle(contentView);

        // 取值
        mSubjectId = getIntent().getStringExtra("subjectid");
        mActivityId = getIntent().getIntExtra("activityid", -1);
        mActivityName = getIntent().getStringExtra("activityname");
        mViewPager = (ViewPager)contentView.findViewById(R.id.view_pager);
        // loadData is asynchronous, so processData runs right away and the pages load their own
        // lists without waiting for the header data.
        loadData();
        processData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        HttpApi.getSubjectDetail(mSubjectId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A closing activity is left alone; otherwise a failed detail request shows a
                // network toast and closes the screen, since there is nothing to show without the
                // subject.
                if (ShowTemplateActivity.this.isFinishing()) {
                    return;
                }
                CommonTools.showToast(ShowTemplateActivity.this, "请检查您的网络设置");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                // Skips updating views once the activity is finishing.
                if ((ShowTemplateActivity.this == null) || (ShowTemplateActivity.this.isFinishing())) {
                    return;
                }
                // An empty body or a null parse result leaves the header empty and shows no
                // message.
                if (!TextUtils.isEmpty(response)) {
                    mSubjectBean = JSON.parseObject(response, SubjectBean.class);
                    if (mSubjectBean != null) {
                        // Status 1 means success; any other status shows the server's message and
                        // closes the screen, though mSubjectBean keeps the parsed failure.
                        if (mSubjectBean.getStatus() == 1) {
                            setUI();
                        } else {
                            CommonTools.showToast(ShowTemplateActivity.this, mSubjectBean.getMessage());
                            finish();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新界面
     */
    private void setUI() {
        // Only the string "1" counts as collected; any other flag, null included, gives the
        // unchecked icon.
        SubjectBean.DataBean subjectDetail = mSubjectBean.getData();
        mIsCollected = "1".equals(subjectDetail.getCollectionFlag());
        if (mIsCollected) {
            // 已经收藏
            iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
        } else {
            // 没有收藏
            iv_collect_show_template.setImageResource(R.drawable.collect_btn_normal_white);
        }
        String category = subjectDetail.getCategory();
        // The same cover URL feeds a blurred background and a sharp foreground image; Glide loads
        // the latter without a fade and with disk caching of all variants.
        RenderScriptBlur.displayImage(this, iv_bg_cover_show_template, subjectDetail.getCover());
        Glide.with(this)
            .load(subjectDetail.getCover())
            .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(iv_cover_show_template);
        tv_participate_count_show_template.setText(subjectDetail.getNumtext());
        tv_play_count_show_template.setText(subjectDetail.getPlaytext());
        tv_title_show_template.setText(subjectDetail.getTitle());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_show_template:
                onBackPressed();
                break;
            case R.id.iv_share_show_template:
                if (mSubjectBean != null) {
                    int status = mSubjectBean.getStatus();
                    if (status != 1) {
                        return;
                    }
                    SubjectBean.DataBean subjectBean = mSubjectBean.getData();
                }
                break;
            case R.id.iv_collect_show_template:
                // 判断是否已经登录
                if (UserInfoUtils.isLogin(this)) {
                    // 已登录
                    mIsCollected = !mIsCollected;
                    if (mIsCollected) {
                        // 改变状态为已收藏
                        iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
                        collect("1");
                    } else {
                        iv_collect_show_template.setImageResource(R.drawable.collect_btn_normal_white);
                        collect("0");
                    }
                }
                break;
            case R.id.rl_new_show_template:
                // Acts only when the page changes; setCurrentItem then also calls onPageSelected,
                // which applies the same colors again.
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                    tv_new_show_template.setTextColor(getResources().getColor(R.color.system_color_red));
                    v_line_new_show_template.setVisibility(View.VISIBLE);
                    tv_hot_show_template.setTextColor(getResources().getColor(R.color.color_333333));
                    v_line_hot_show_template.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_hot_show_template:
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                    tv_hot_show_template.setTextColor(getResources().getColor(R.color.system_color_red));
                    v_line_hot_show_template.setVisibility(View.VISIBLE);
                    tv_new_show_template.setTextColor(getResources().getColor(R.color.color_333333));
                    v_line_new_show_template.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_join_show_template:
                // processJoin runs only when all four permissions are already granted; otherwise
                // the permission request starts and this tap ends.
                if (checkStoragePermission()) {
                    processJoin();
                }
                break;
        }
    }

    /**
     * 收藏或取消收藏，失败时恢复图标
     */
    private void collect(final String collect) {
        // "1" adds the subject to the collection and "0" removes it. With no bean or data, no
        // request is sent and the icon keeps the state just toggled.
        if (mSubjectBean != null) {
            SubjectBean.DataBean subject = mSubjectBean.getData();
            if (subject != null) {
                HttpApi.collect(UserInfoUtils.getUid(this), String.valueOf(subject.getSubjectid()), String.valueOf(subject.getCateid()), collect, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request puts the icon and flag back to their state before the
                        // tap.
                        restoreCollect(collect);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw","ShowTemplateActivity response : " + response);
                        if (!TextUtils.isEmpty(response)) {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // An unparsable body keeps the toggled state without any message.
                            if (baseBean == null) {
                                return;
                            }
                            int status = baseBean.getStatus();
                            // Any status other than 1 reverts the toggle and shows the server's
                            // message.
                            if (status != 1) {
                                restoreCollect(collect);
                                CommonTools.showToast(ShowTemplateActivity.this, baseBean.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts back the state and icon from before a failed collect: a failed "0" (cancel) shows the
     * checked icon again, and a failed "1" the unchecked one.
     */
    private void restoreCollect(String collect) {
        // The state before a failed request is the opposite of what it asked for: collect("1")
        // failing gives "0".equals("1") = false, the unchecked icon.
        mIsCollected = "0".equals(collect);
        if (mIsCollected) {
            iv_collect_show_template.setImageResource(R.drawable.collect_checked_show_template);
        } else {
            iv_collect_show_template.setImageResource(R.drawable.collect_btn_normal_white);
        }
    }

    /**
     * 处理参与
     */
    private void processJoin() {
        // 用户数据 检查是否有缓存 如果有提示 继续 还是 删除 clean
        String cache = ACache.get(this).getAsString("fenzhongxiujson");
        // A non-empty cached composition offers a choice: continue it or clear it and start over.
        // An empty cache goes straight to downloading when the subject has detail items.
        if (!TextUtils.isEmpty(cache)) {
            // 提示对话 有缓存
            new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.compose_cache_title))
                .setPositiveButton(getResources().getString(R.string.compose_cache_continue),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // JSON parsing and file checks run on the thread pool at high
                            // priority, with the cache reached through the application context
                            // rather than this activity.
                            ThreadPoolManager.getInstance()
                                .addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                                    @Override
                                    public void run() {
                                        ACache cache = ACache.get(FZApplication.getContext());
                                        try {
                                            // Every failure here, whether a null parse, a null
                                            // list or a missing file, lands in the catch below,
                                            // which discards the cache.
                                            ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(cache.getAsString("fenzhongxiujson"), ComposeMediaInfoJson.class);
                                            boolean free = composeMediaInfoJson.isFree();
                                            List<ComposeMediaInfo> list = composeMediaInfoJson.getList();
                                            for (ComposeMediaInfo composeMediaInfo : list) {
                                                String filePath = composeMediaInfo.getFilePath();
                                                // Entries with an empty path or the literal text
                                                // "null" are not checked; every other path must
                                                // point to an existing file.
                                                if (!TextUtils.isEmpty(filePath) && !filePath.equals("null")) {
                                                    File file = new File(filePath);
                                                    if (!file.exists()) {
                                                        // One missing file is enough to abandon the whole
                                                        // cached composition.
                                                        throw new FileNotFoundException();
                                                    }
                                                }
                                            }
                                            // A free composition opens MagnanimityActivity with no
                                            // extras; otherwise ComposeActivity gets the cached
                                            // JSON string, read again from the cache.
                                            if (free) {
                                                Intent intent = new Intent(ShowTemplateActivity.this, MagnanimityActivity.class);
                                                ShowTemplateActivity.this.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ShowTemplateActivity.this, ComposeActivity.class);
                                                intent.putExtra("fenzhongxiujson", cache.getAsString("fenzhongxiujson"));
                                                ShowTemplateActivity.this.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            // Storing "" makes the next join see an empty cache
                                            // (TextUtils.isEmpty) and skip the dialog; the toast
                                            // is posted to the UI thread because this runs on a
                                            // pool thread.
                                            cache.put("fenzhongxiujson", "");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommonTools.showToast(ShowTemplateActivity.this, "本地缓存文件被删除!");
                                                }
                                            });
                                        }
                                    }
                                });
                        }
                    })
                .setNegativeButton(getResources().getString(R.string.compose_cache_clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared even when details are not loaded yet; the download
                        // follows only when the subject has at least one detail item.
                        ACache.get(FZApplication.getContext()).put("fenzhongxiujson", "");
                        if (mSubjectBean != null) {
                            SubjectBean.DataBean subjectBean = mSubjectBean.getData();
                            if (subjectBean != null) {
                                List<SubjectDetailBean> subjectDetail = subjectBean.getSubjectDetail();
                                if (subjectDetail != null && subjectDetail.size() > 0) {
                                    downloadTemplate();
                                }
                            }
                        }
                    }
                }).show();
        } else {
            // 下载模板列表
            // 进入录制页面
            if (mSubjectBean != null) {
                SubjectBean.DataBean subjectBean = mSubjectBean.getData();
                if (subjectBean != null) {
                    List<SubjectDetailBean> subjectDetail = subjectBean.getSubjectDetail();
                    // This guard ensures downloadTemplate finds a non-null bean, data and detail
                    // list.
                    if (subjectDetail != null && subjectDetail.size() > 0) {
                        downloadTemplate();
                    }
                }
            }
        }
    }

    /**
     * The play-state callbacks are empty. The file is downloaded to a path named "2or3m" under the
     * app's external files directory, with a wait dialog shown from start until finish or error.
     */
    private void downloadMusic(String url) {
        MusicManager.getInstance().setOnPlayStateChangeListener(new MusicManager.OnPlayStateChangeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            @Override
            public void onDownloadStart(long total) {
                showFocusWaitDialog("玩命加载中，马上就好");
            }

            @Override
            public void onDownloadProgressChange(long transferred, long total, float percentage, float kbpers) {

            }

            @Override
            public void onDownloadFinish(String filePath) {
                hideWaitDialog();
                // mIsPageVisible is false between onPause and onResume, so a download that ends
                // while the screen is hidden releases the player instead of playing.
                if (mIsPageVisible) {
                    MusicManager.getInstance().play(filePath);
                } else {
                    MusicManager.getInstance().release();
                }
            }

            @Override
            public void onDownloadError(Exception e) {
                hideWaitDialog();
                CommonTools.showToast(ShowTemplateActivity.this, "下载失败");
            }
        });
        DownLoadManager.getInstance().downLoad(getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m", url);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Any playing video is stopped first. The selected label turns red with its underline shown;
     * the other uses color_333333 with its underline INVISIBLE, which keeps its layout space.
     */
    @Override
    public void onPageSelected(int position) {
        JCVideoPlayer.releaseAllVideos();
        if (position == 0) {
            tv_new_show_template.setTextColor(getResources().getColor(R.color.system_color_red));
            v_line_new_show_template.setVisibility(View.VISIBLE);
            tv_hot_show_template.setTextColor(getResources().getColor(R.color.color_333333));
            v_line_hot_show_template.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tv_hot_show_template.setTextColor(getResources().getColor(R.color.system_color_red));
            v_line_hot_show_template.setVisibility(View.VISIBLE);
            tv_new_show_template.setTextColor(getResources().getColor(R.color.color_333333));
            v_line_new_show_template.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both pages are ShowTemplateFragment, told apart only by the "ishot" argument; the state
     * adapter creates them on demand from getItem.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            boolean isHot = false;
            // Position 1 is the only page built with ishot true. Any position outside 0..1 would
            // leave fragment null and fail at setArguments. getCount keeps positions within
            // title.length, so the two cases and the title array must stay the same size.
            switch (position) {
                case 0:
                    fragment = new ShowTemplateFragment();
                    break;
                case 1:
                    isHot = true;
                    fragment = new ShowTemplateFragment();
                    break;
            }
            Bundle bundle = new Bundle();
            // Appending "" turns a null mSubjectId into the text "null" rather than a null
            // argument.
            bundle.putString("subjectid", mSubjectId + "");
            bundle.putBoolean("ishot", isHot);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }

    /**
     * Registers the header's back, collect and share views with this activity's click handling,
     * alongside the join and tab views set in initView.
     */
    public void setMyAppTitle(View contentView) {
        ll_back_show_template.setOnClickListener(this);
        iv_collect_show_template.setOnClickListener(this);
        iv_share_show_template.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress reports that it used the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Mirrors the collect icon: set by setUI, flipped on each tap, and reset by restoreCollect
     * after a failure.
     */
    private boolean mIsCollected; // false 没有收藏 true收藏了

    /**
     * Starts true so a download that finishes before the first onPause can play; read only by
     * downloadMusic's finish callback.
     */
    private boolean mIsPageVisible = true;
    @Override
    protected void onPause() {
        super.onPause();
        mIsPageVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPageVisible = true;
    }

    private void downloadTemplate() {
        // Callers check that mSubjectBean and its data are non-null before calling. Permissions
        // and login are checked again, and without login nothing is shown here.
        final SubjectBean.DataBean data = mSubjectBean.getData();
        // 检查sd卡权限、视频权限 登录
        if (checkStoragePermission() && UserInfoUtils.isLogin(this)) {
            boolean isNetAvailable = NetworkUtils.isNetAvailable(this);
            if (isNetAvailable) {
                List<SubjectDetailBean> subjectDetail = data.getSubjectDetail();
                List<SubjectDetailBean> results = new ArrayList<>();
                for (SubjectDetailBean bean : subjectDetail) {
                    String type = bean.getType();
                    // Only detail items of types "0", "1", "2", "3" and "7" are downloaded; e.g.
                    // types "0", "5", "7" give a list of two.
                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                        results.add(bean);
                    }
                }
                // The listener is set before download starts so this download's events reach this
                // screen; onDestroy releases the manager.
                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart() {

                    }

                    @Override
                    public void onDownloadProgressChange(int index, long transferred, long total, float percentage, float kbpers) {

                    }

                    @Override
                    public void onDownloadFinish(List<SubjectDetailBean> results) {
                        // 跳转到录制或合成页面
                        String category = data.getCategory();
                        // Category "4" starts theme recording from the first result's local music,
                        // lyrics and duration, which needs a non-empty list and a filetime that
                        // Integer.parseInt accepts. Every other category goes to ComposeActivity.
                        if ("4".equals(category)) {
                            SubjectDetailBean subjectDetailBean = results.get(0);
                            startThemeRecord(subjectDetailBean.getLocalMusic(), subjectDetailBean.getLocalLrc(), Integer.parseInt(subjectDetailBean.getFiletime()), -1, 1, subjectDetailBean.getSubjectid(), mActivityId, mActivityName);
                        } else {
                            go2ComposeActivity(results, data.getTitle(), data.getExample(), String.valueOf(data.getSubjectid()), data.getBgmratio(), data.getRemark());
                        }
                    }

                    @Override
                    public void onDownloadError(Exception e) {
                        // The toast goes through runOnUiThread so it shows whichever thread
                        // reports the error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(ShowTemplateActivity.this, "主题下载失败");
                            }
                        });
                    }
                });
                SubjectDownloadManager.getInstance().download(ShowTemplateActivity.this, results);
            } else {
                CommonTools.showToast(ShowTemplateActivity.this, "请检查您的网络设置");
            }
        }
    }

    /**
     * 检查储存权限
     *
     * @return boolean
     */
    private boolean checkStoragePermission() {
        // All four permissions must be granted; if any is missing the request uses code 200 and
        // the method returns false.
        String[] perms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                getResources().getString(R.string.dialog_external_storage_ask_message),
                200, perms);
            return false;
        }
        return true;
    }

    private void go2ComposeActivity(List<SubjectDetailBean> results, String title, SubjectDetailBean examp, String subjectid, int bgmRatio, String description) {
        // Passes the downloaded items, the example, title, id, background music ratio, description
        // and activity fields. This screen then finishes, so going back from compose does not
        // return here.
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable)results);
        intent.putExtra("example", examp);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmRatio);
        intent.putExtra("description", description);
        intent.putExtra("activityid", mActivityId);
        intent.putExtra("activityname", mActivityName);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the subject download manager so its listener no longer reaches this screen,
        // leaves EventBus, and stops any video still playing.
        super.onDestroy();
        SubjectDownloadManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
    }
}
