/*
 * Drives the app's home screen: a swipeable pager of category fragments built from a server tab
 * list, plus avatar and level display, a first-run guide, a privacy notice, sharing and a
 * free-recording shortcut. initView registers the activity on EventBus and starts initTopNavBar. A
 * successful response goes to loadTopNavBar, which fills channelList and mFragmentList side by
 * side and, 800 ms later, selects and reloads the default page. onResume re-reads login state,
 * re-fetches user details and schedules the privacy dialog. The onEventMainThread overloads turn
 * video-player events into sharing, liking, commenting and navigation. Back presses go through a
 * two-press exit timed on the static sHandler.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.VideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.application.AppManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.FreesHootBean;
import com.valmeza.aiyaya.beans.HomeNavTabBean;
import com.valmeza.aiyaya.beans.SplashBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.beans.UserDetailsBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.fragment.ActListFragment;
import com.valmeza.aiyaya.fragment.CitywideFragment;
import com.valmeza.aiyaya.fragment.CourseFragment;
import com.valmeza.aiyaya.fragment.LiveAreaFragment;
import com.valmeza.aiyaya.fragment.RecommendFragment;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.AppConfig;
import com.valmeza.aiyaya.setting.AppDeviceType;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.release.ReleaseVideoActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.SPUtils;
import com.valmeza.aiyaya.service.MusicPlayService;
import com.valmeza.aiyaya.utils.UpdateUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.navbar.Channel;
import com.valmeza.aiyaya.widget.navbar.HomeTopNavigationBar;
import com.valmeza.aiyaya.widget.navbar.HorizontalNavigationBar;
import com.microquation.linkedme.android.LinkedME;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.VideoEvent;
import fm.jiecao.jcvideoplayer_lib.VideoLikeEvent;
import fm.jiecao.jcvideoplayer_lib.VideoLoginEvent;
import fm.jiecao.jcvideoplayer_lib.VideoShareEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    @BindView(R.id.civ_avatar_home_bg)
    ImageView          civ_avatar_home_bg;
    @BindView(R.id.civ_avatar_home)
    CircleImageView    civ_avatar_home;      //头像
    @BindView(R.id.tv_home_user_level)
    TextView           tv_home_user_level;   //用户等级的文字描述
    @BindView(R.id.all_level_parent)
    AutoLinearLayout   all_level_parent;     //用户等级的整个父控件

    @BindView(R.id.iv_home_tab_hot)
    ImageView iv_home_tab_hot;          //热门大赛
    @BindView(R.id.iv_home_tab_new)
    ImageView iv_home_tab_new;
    @BindView(R.id.iv_home_tab_vip)
    ImageView iv_home_tab_vip;          //百变
    @BindView(R.id.iv_home_tab_setting)
    ImageView iv_home_tab_setting;
    @BindView(R.id.iv_home_tab_search)
    ImageView iv_home_tab_search;
    @BindView(R.id.iv_home_activity_btn)
    View      iv_home_activity_btn;
    @BindView(R.id.iv_home_free_btn)
    View      iv_home_free_btn;

    //视频课程的几个按钮提示
    @BindView(R.id.iv_course_vip_tip)
    ImageView iv_course_vip_tip;
    @BindView(R.id.iv_guide_tip_buylist)
    ImageView iv_guide_tip_buylist;  //购买列表的提示按钮
    /* 导航栏 */
    private HomeTopNavigationBar          mHorizontalNavigationBar;  //顶部导航栏
    // 存储加载的fragment 的集合
    ArrayList<Fragment>                   mFragmentList      = new ArrayList<>();
    /**
     * Rebuilt on each successful tab load. Position i of this list is meant to match page i of
     * mFragmentList and vp_home. A channel whose layout code adds no fragment shifts that pairing.
     */
    final ArrayList<Channel>              channelList        = new ArrayList<>();
    // 记录默认选择的下标
    private       int                     selectedIndex      = 0;
    // 上次选择的下标
    private       int                     _curSelectedIndex  = -1;
    // 标志是否初始化过顶部导航栏选择项目
    private       boolean                 _isInitTopNavSelectedItem = true;
    /* END 导航栏 */
    private View mView = null;
    @BindView(R.id.tv_btn_reload)
    TextView tv_btn_reload;
    @BindView(R.id.error_layout_view)
    AutoLinearLayout errorLayoutView;
    @BindView(R.id.error_text)
    TextView error_text;

    //误触事件
    private       boolean         mBackPressed = false;
    /**
     * Posted FINISH_CONFIRM_INTERVAL ms after a first back press. Once it runs, the next press
     * starts the exit sequence over instead of exiting.
     */
    private final Runnable        mBackFlagCleaner = new Runnable() {
        @Override
        public void run() {
            mBackPressed = false;
        }
    };
    /**
     * Length of the double-back exit window, in milliseconds.
     */
    private static final int     FINISH_CONFIRM_INTERVAL = 1500;
    /**
     * Static, so it is shared by every instance of this activity. onDestroy clears everything
     * posted to it, which includes a pending mBackFlagCleaner.
     */
    private static final Handler sHandler = new Handler();

    private AlertDialog loginTimeOutAlert = null; //登录超时共用的弹框
    @BindView(R.id.vp_home)
    ViewPager vp_home;      //页面展示ViewPager
    private ImageView tv_jump;
    private ImageView tv_login;
    /**
     * Holds the stub only while the guide is inflated and not dismissed. onResume and the skip
     * button test it and then null it, so each path hides the guide and runs the update check at
     * most once.
     */
    private ViewStub  vs_guidance_register;
    private ImageView iv_tip_bg;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Lets other EventBus subscribers refresh when the user comes back to this screen from
        // another activity.
        EventBus.getDefault().post(new RefreshHomeEvent("onRestart"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("TagA", "MainActivity():onNewIntent()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set to false here and to true in onCreate. The getInstance null check keeps both calls
        // from failing when the LinkedME instance is missing.
        if (LinkedME.getInstance() != null)
            LinkedME.getInstance().setImmediate(false);
        //移动统计
        MobUtils.onResume(this);
        // Runs on every resume. The dialog appears 3 seconds later only if it has not been
        // acknowledged and is not already on screen.
        showPrivacyDialogRun();
        /** 获取个人信息 */
        if (civ_avatar_home != null) {
            // Reloads the avatar from the stored icon on each resume, so a picture changed in
            // another screen shows here too.
            Glide.with(this).load(UserInfoUtils.getUserIcon(this)).into(civ_avatar_home);
        }
        // The flag is cleared before the dialog is shown, so the upload notice appears once per
        // upload, not on every later resume.
        if (Constant.showUploadSuccessDialog) {
            Constant.showUploadSuccessDialog = false;
            showUploadSuccessDialog();
        }
        //------------- 是刷新的标识 ----------------
        String is_refresh_course = ACache.get(this, "REFRESH_STATE").getAsString("IS_REFRESH_COURSE");
        if (CommonTools.isLogin(this)) {
            loadUserDetails();
            // Non-null only while an inflated guide has not been dismissed. A user who logged in
            // from it gets the guide hidden and the update check that the skip button would have run.
            if (vs_guidance_register != null) {
                vs_guidance_register.setVisibility(View.GONE);
                vs_guidance_register = null;
                UpdateUtils.updateApp(this, false);
            }
        } else {
            // Logged-out users get an empty, invisible avatar slot and no level row.
            // loadUserDetails makes both visible again after a successful login.
            if (civ_avatar_home != null) {
                civ_avatar_home.setVisibility(View.INVISIBLE);
                all_level_parent.setVisibility(View.GONE);
                /**
                 * 显示视频课程的提示文案
                 */
                showCourseFragmentTip();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started on every create of the home screen. Repeat starts of the same service are
        // delivered to the running instance rather than creating another one.
        startService(new Intent(this, MusicPlayService.class));
        /** 定义activity打开移动用户时长统计 */
        MobUtils.openActivityDurationTrack(false);
        // Paired with setImmediate(false) in onResume.
        if (LinkedME.getInstance() != null)
            LinkedME.getInstance().setImmediate(true);
    }

    private void crashInJava() {
        String a = "1";
        String b = "1".equals("1") ? null : a;

        //下面这句触发java crash
        if (b.equals("")) {
            a = b;
        }
    }

    @Override
    @OnClick({R.id.civ_avatar_home_bg, R.id.civ_avatar_home, R.id.iv_home_tab_hot, R.id.iv_home_tab_new, R.id.iv_home_tab_vip,
            R.id.iv_home_tab_setting, R.id.iv_home_tab_search, R.id.iv_home_activity_btn, R.id.iv_home_free_btn, R.id.error_layout_view, R.id.tv_btn_reload})
    public void onClick(View view) {
        // One handler serves both the ButterKnife-bound views and the guide buttons, which get
        // this activity as their listener in initGuidance.
        switch (view.getId()) {
            case R.id.civ_avatar_home_bg:    // 用户头像区域背景
            case R.id.civ_avatar_home:       // 用户头像
                // 到个人中心
                if (UserInfoUtils.isLogin(this)) {
                    Intent intent = new Intent(this, MineActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_home_tab_hot:       // 热门大赛
                // The three bottom tabs jump straight to pages 0, 1 and 2 of vp_home. The selected
                // look of the tabs is set separately by setTabUI.
                vp_home.setCurrentItem(0);
                break;
            case R.id.iv_home_tab_new:       // 活动
                vp_home.setCurrentItem(1);
                break;
            case R.id.iv_home_tab_vip:       // 百变
                vp_home.setCurrentItem(2);
                break;
            case R.id.iv_home_tab_setting:   // 系统设置
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.iv_home_tab_search:    // 搜索
                 startActivity(new Intent(this, SearchVideoActivity.class));

                break;
            case R.id.iv_home_activity_btn:  // 活动列表
                Intent intentAct = new Intent(this, ActListActivity.class);
                startActivity(intentAct);
                break;
            case R.id.iv_home_free_btn:      // 自由拍
                // The checks short-circuit in order. Permissions are checked and requested first,
                // so the permission prompt can appear even for a logged-out user, and loadFree
                // runs only when all three checks pass.
                if (checkRecordPermission() && UserInfoUtils.isLogin(this) && NetworkUtils.isNetAvailable(this)) {
                    loadFree();
                }
                break;
            case R.id.error_layout_view:
            case R.id.tv_btn_reload:         // 错误提示点击重新加载
                // Retries the whole tab request. initTopNavBar hides this error layout before the
                // new request starts.
                initTopNavBar();

                break;
            // The guide's login image. The guide stays up until onResume sees a logged-in user and
            // hides it.
            case R.id.tv_login: {
                Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            break;
            case R.id.tv_jump:        // 跳过引导页
                // Reached only while the guide is inflated, because tv_jump gets this listener
                // only in initGuidance.
                vs_guidance_register.setVisibility(View.GONE);
                vs_guidance_register = null;
                UpdateUtils.updateApp(this, false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置底部按钮为选中状态
     */
    private void setTabUI(int index) {
        // Clears all three tabs first, so at most one is selected. An index above 2 leaves every
        // tab unselected.
        resetTabUI();
        switch (index) {
            case 0:
                iv_home_tab_hot.setSelected(true);
                break;
            case 1:
                iv_home_tab_new.setSelected(true);
                break;
            case 2:
                iv_home_tab_vip.setSelected(true);
                break;
            default:
                break;
        }
    }

    /***
     * 把底部按钮重置成未选中状态
     */
    private void resetTabUI() {
        iv_home_tab_hot.setSelected(false);
        iv_home_tab_new.setSelected(false);
        iv_home_tab_vip.setSelected(false);
    }

    @Override
    public void initView(View view) {
        LogUtil.e("devtester", "initView,直接创建路径");
        // 初始化mView
        this.mView = view;
        // The error layout starts hidden and is shown only by the failure paths of initTopNavBar.
        errorLayoutView.setVisibility(View.GONE);
        // Registration makes the onEventMainThread overloads receive posts. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (CommonTools.isLogin(this)) {
            loadUserDetails();
        }
        // Refreshes the locally cached configuration only when CommonTools reports it is due.
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);

        }
        // Starts the asynchronous tab-list request. The pager stays empty until the response
        // builds the fragments.
        initTopNavBar();

        civ_avatar_home.setBorderColor(Color.parseColor("#FF5555"));
        civ_avatar_home.setBorderWidth(4);
        // The guide and buy-list tip run only on phones. On other device types, initGuidance and
        // its update check are skipped here.
        if (AppConfig.getAppDeviceType() == AppDeviceType.phone) {
            initGuidance();
        }
        // The system-settings button is shown only on TV and pad, which matches the onError text
        // that sends those users to it.
        if (CommonTools.isTV(this) || CommonTools.isPad(this)) {

            iv_home_tab_setting.setVisibility(View.VISIBLE);

        } else {
            iv_home_tab_setting.setVisibility(View.GONE);
        }

    }


    /**
     * 展示引导的提示
     */
    private void dislpayBuyGuide() {

        // The tip stays hidden for 4 seconds. After that the counter decides whether it appears,
        // so a later call shows it at most once per call.
        iv_guide_tip_buylist.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str_show_guide_buylist_times = SPUtils.getString(MainActivity.this, "params_main_activity_show_guide_buylist_dialog");
                // A missing or empty stored count is treated as zero. A non-numeric value would
                // make Integer.valueOf throw inside the posted runnable.
                if (str_show_guide_buylist_times == null || str_show_guide_buylist_times.equals("")) {
                    str_show_guide_buylist_times = "0";
                }
                iv_guide_tip_buylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iv_guide_tip_buylist.setVisibility(View.GONE);
                    }
                });
                // The count is raised and saved on every run. For example, a stored "2" becomes 3
                // and the tip is shown. The next run gets 4 and keeps it hidden.
                Integer show_guide_buylist_times_ingt = Integer.valueOf(str_show_guide_buylist_times) + 1;
                SPUtils.saveString(MainActivity.this, "params_main_activity_show_guide_buylist_dialog", String.valueOf(show_guide_buylist_times_ingt));
                // 最多显示3次
                if (show_guide_buylist_times_ingt > 3) {
                    iv_guide_tip_buylist.setVisibility(View.GONE);
                } else {
                    // Sizes the tip to the root view's measured size so it covers the whole
                    // screen. The 4-second delay gives the layout time to be measured.
                    int viewHeight = mView.getMeasuredHeight();
                    int viewWidth = mView.getMeasuredWidth();
                    iv_guide_tip_buylist.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = iv_guide_tip_buylist.getLayoutParams();
                    params.width = viewWidth;
                    params.height = viewHeight;
                    iv_guide_tip_buylist.setLayoutParams(params);
                }
            }
        }, 4000);
    }

    /**
     * Guards against stacking dialogs. It turns false when the dialog opens and turns true again
     * only from the two policy buttons, so leaving through the back key or the neutral button
     * keeps it from reopening for this activity instance.
     */
    boolean isShowPrivacyDialog = true;
    AlertDialog.Builder _privacyDialogBuilder = null;

    /**
     * 引导注册页面
     */
    private void initGuidance() {
        dislpayBuyGuide();
        SplashBean.Data.Guide mGuide = FZApplication.mGuide;
        // The guide appears only for a logged-out user with a downloaded guide whose showguide
        // equals "0". In every other case the update check runs right away.
        if (CommonTools.isLogin(this) || mGuide == null || !"0".equals(mGuide.getShowguide())) {

            UpdateUtils.updateApp(this, false);

        } else {
            if (vs_guidance_register == null) {
                // 加载引导页，此处用viewstub处理，按需加载
                vs_guidance_register = (ViewStub) findViewById(R.id.vs_guidance_register);
                // A stub can be inflated only once. Setting visibility on the stub afterwards is
                // forwarded to the inflated view, which is how onResume and the skip button hide
                // the guide.
                vs_guidance_register.inflate();
                iv_tip_bg = (ImageView) findViewById(R.id.iv_tip_bg);
                tv_login = (ImageView) findViewById(R.id.tv_login);
                tv_jump = (ImageView) findViewById(R.id.tv_jump);
                // 加载引导背景图片
                GlideUtils.loadImageNoDefault(this, mGuide.getGuideimg(), iv_tip_bg);
                // 加载登录图片
                GlideUtils.loadImageNoDefault(this, mGuide.getLbutton(), tv_login);
                // 加载跳过图片
                GlideUtils.loadImageNoDefault(this, mGuide.getEbutton(), tv_jump);
                // The guide buttons come from the inflated stub, not from ButterKnife binding, so
                // the listeners are attached here by hand.
                tv_login.setOnClickListener(this);
                tv_jump.setOnClickListener(this);
            }
        }
    }


    public void showCourseFragmentTip() {
        if (iv_course_vip_tip != null) {
            // The tip is hidden and "0" is stored under its key on each call, whatever was stored
            // before.
            iv_course_vip_tip.setVisibility(View.GONE);
            SPUtils.saveString(this, "params_course_fragment_tip", "0");
        }
    }

    /**
     * 初始化新版上面的选项卡
     */
    private void initTopNavBar() {
        errorLayoutView.setVisibility(View.GONE);
        error_text.setText("");
        // Any earlier error message is cleared before the request, so a retry starts from a clean
        // screen.
        HttpApi.getHomePageTabList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("dt", " initTopNavBar.onError " + e.getMessage());

                // TV and pad users are sent to the settings button, which only those device types
                // show.
                if (CommonTools.isTV(MainActivity.this) || CommonTools.isPad(MainActivity.this)) {
                    error_text.setText("哎呀鸭！网络丢了，请点击右上角的系统设置按钮，去设置您的网络连接吧！");
                } else {
                    error_text.setText("哎呀鸭！网络丢了，请检查一下您的设备能联网么？");
                }
                errorLayoutView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                error_text.setText("");
                errorLayoutView.setVisibility(View.GONE);
                LogUtil.d("dt", " initTopNavBar.onResponse " + response);
                HomeNavTabBean navTabBean = JSON.parseObject(response, HomeNavTabBean.class);

                // Status 0 shows the server's message as a toast and leaves the current pager as
                // it is. Status 1 builds the tabs. Any other status shows the reload error.
                if (navTabBean.getStatus() == 0) {
                    Toast.makeText(MainActivity.this, navTabBean.getMessage(), Toast.LENGTH_LONG).show();
                } else if (navTabBean.getStatus() == 1) {
                    // With status 1 and an empty list, the reload error is shown and the next
                    // check skips building, so the existing pager stays as it was.
                    if (navTabBean.getData().getTablist().size() == 0) {
                        Toast.makeText(MainActivity.this, "没有可用的导航条", Toast.LENGTH_LONG).show();
                        error_text.setText("没有可用的导航条，请重新加载");
                        errorLayoutView.setVisibility(View.VISIBLE);

                    }

                    if (navTabBean.getData().getTablist().size() > 0) {
                        // Every exception from building, such as a non-numeric index string, ends
                        // here and shows the reload error.
                        try {
                            loadTopNavBar(navTabBean.getData());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, "加载导航栏发生错误", Toast.LENGTH_LONG).show();
                            error_text.setText("加载导航栏发生错误，请重新加载");
                            errorLayoutView.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    // Any status other than 0 or 1 counts as a failed load.
                    Toast.makeText(MainActivity.this, "导航条没有了", Toast.LENGTH_LONG).show();
                    error_text.setText("导航条加载失败，请重新加载");
                    errorLayoutView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * 初始化加载导航栏
     *
     * @param navTabBean
     */
    private void loadTopNavBar(HomeNavTabBean.DataBean navTabBean) {
        if (navTabBean == null) {
            return;
        }
        // An empty or null index keeps the previous selectedIndex, which starts at 0. A
        // non-numeric string throws and is caught by the caller.
        if (navTabBean.getIndex() != null && !"".equals(navTabBean.getIndex()))
            selectedIndex = Integer.parseInt(navTabBean.getIndex()); //标记进来的时候默认选中的项

        // 初始化频道列表
        if (navTabBean.getTablist() != null && navTabBean.getTablist().size() > 0) {
            // The old channels are replaced only when the new list has entries. A null or empty
            // list keeps them.
            channelList.clear();
            for (int i = 0; i < navTabBean.getTablist().size(); i++) {
                Channel r_channel = new Channel();
                HomeNavTabBean.DataBean.HomoePageNavBean pamcate = navTabBean.getTablist().get(i);
                r_channel.setChannelName(pamcate.getCatename());
                r_channel.setCateid(pamcate.getCateid());
                r_channel.setCatepic(pamcate.getCatepic());
                r_channel.setLayout(pamcate.getLayout());
                r_channel.setDarkpic(pamcate.getDarkpic());
                channelList.add(r_channel);
            }
        }

        //顶部导航栏
        if (channelList.size() > 0) {
            // The fragments are rebuilt from scratch on each load, and the pager gets a new
            // adapter over them below.
            mFragmentList.clear();
            mHorizontalNavigationBar = (HomeTopNavigationBar) findViewById(R.id.horizontal_navigation);
            mHorizontalNavigationBar.setChannelSplit(false);
            mHorizontalNavigationBar.setItems(channelList);
            // The navigation bar reports taps through select(int) on this activity.
            mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);

            // An out-of-range index falls back to the first tab. For example, with 5 channels and
            // index "7", selectedIndex becomes 0.
            if (selectedIndex >= channelList.size()) {
                selectedIndex = 0;
            }

            // 按布局类型创建对应的fragment
            for (Channel channel : channelList) {
                // The layout code picks the fragment type: "11" course, "8" citywide, "9"
                // recommend, "10" activity list, "12" live area. Any other code adds no page.
                // getLayout must not be null, or equals throws.
                if (channel.getLayout().equals("11")) {
                    CourseFragment f = new CourseFragment();
                    f.setCateId(channel.getCateid());
                    f.setCateLayoutType(channel.getLayout());
                    mFragmentList.add(f);
                } else if (channel.getLayout().equals("8")) {
                    CitywideFragment f = new CitywideFragment();
                    f.setCateId(channel.getCateid());
                    mFragmentList.add(f);
                } else if (channel.getLayout().equals("9")) {
                    RecommendFragment f = new RecommendFragment();
                    f.setCateId(channel.getCateid());
                    mFragmentList.add(f);
                } else if (channel.getLayout().equals("10")) {
                    ActListFragment f = new ActListFragment();
                    f.setCateId(channel.getCateid());
                    mFragmentList.add(f);
                } else if (channel.getLayout().equals("12")) {
                    LiveAreaFragment f = new LiveAreaFragment();
                    f.setCateId(channel.getCateid());
                    mFragmentList.add(f);
                }
            }
            // The offscreen limit set below equals the channel count, so every page stays alive
            // once created and does not reload when the user swipes back to it.
            vp_home.setAdapter(new com.valmeza.aiyaya.adapter.FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
            vp_home.setCurrentItem(selectedIndex);
            // 默认选中
            setTabUI(selectedIndex);
            // Page Limit
            if (channelList.size() > 0)
                vp_home.setOffscreenPageLimit(channelList.size());
            /** 延迟执行 */
            new Handler().postDelayed(new Runnable() {
                // After 800 ms the default item is selected and its fragment is reloaded. The nav
                // bar is then set to the same index.
                @Override
                public void run() {
                    initTopNavSelectedItem(selectedIndex);
                    mHorizontalNavigationBar.setCurrentChannelItem(selectedIndex);
                }
            }, 800);
        }
    }

    @Override
    public void select(int position) {
        // Taps from the navigation bar. An index above the fragment count is ignored.
        if (position > mFragmentList.size())
            return;
        // Repeated taps on the tab already shown do nothing. The first call always passes, because
        // _curSelectedIndex starts at -1.
        if (_curSelectedIndex == position && _curSelectedIndex != -1)
            return;

        _curSelectedIndex = position;
        vp_home.setCurrentItem(position);

        // Fetched on every real tab change, after the pager has moved.
        CommonTools.getFullScreenAdNoticeFromServer(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d("dt", "MainActivity():onWindowFocusChanged()");
    }

    /**
     * 选中指定项并刷新对应页面的数据
     *
     * @param index
     */
    private void initTopNavSelectedItem(int index) {
        // Runs on the delayed post from loadTopNavBar. The index is used only if it falls inside
        // mFragmentList.
        _isInitTopNavSelectedItem = false;
        if (mHorizontalNavigationBar != null && mFragmentList.size() > 0 && mFragmentList.size() > index) {
            mHorizontalNavigationBar.setCurrentChannelItem(index);
            select(index);
            Fragment fragment = mFragmentList.get(index);
            String curCateId = channelList.get(index).getCateid();
            // The recommend, citywide and course pages get their category id and reload. The
            // activity-list page only gets its id, and the live-area page is left untouched.
            if (fragment instanceof RecommendFragment) {
                ((RecommendFragment) fragment).setCateId(curCateId);
                ((RecommendFragment) fragment).reloadData();
            } else if (fragment instanceof CitywideFragment) {
                ((CitywideFragment) fragment).setCateId(curCateId);
                ((CitywideFragment) fragment).reloadData();
            } else if (fragment instanceof CourseFragment) {
                ((CourseFragment) fragment).setCateId(curCateId);
                ((CourseFragment) fragment).reloadData();
            } else if (fragment instanceof ActListFragment) {
                ((ActListFragment) fragment).setCateId(curCateId);
            }
        }
    }

    private void listenForRefreshCurrentFragment() {
        // Listens for a custom broadcast that asks for the page at _curSelectedIndex to be
        // reloaded. It handles the same three fragment types that reload in
        // initTopNavSelectedItem.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.vip365.refresh.status");

        BroadcastReceiver refreshStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Looks up the fragment and the channel at the same index, so it relies on the two
                // lists lining up position by position.
                if (mFragmentList != null && mFragmentList.size() > _curSelectedIndex) {
                    Fragment fragment = mFragmentList.get(_curSelectedIndex);
                    String curCateId = channelList.get(_curSelectedIndex).getCateid();
                    if (fragment instanceof RecommendFragment) {
                        RecommendFragment recommendFragment = (RecommendFragment) fragment;
                        recommendFragment.setCateId(curCateId);
                        recommendFragment.reloadData();
                    } else if (fragment instanceof CitywideFragment) {
                        CitywideFragment citywideFragment = (CitywideFragment) fragment;
                        citywideFragment.setCateId(curCateId);
                        citywideFragment.reloadData();
                    } else if (fragment instanceof CourseFragment) {
                        CourseFragment courseFragment = (CourseFragment) fragment;
                        courseFragment.setCateId(curCateId);
                        courseFragment.reloadData();
                    }
                }
            }
        };
        // The receiver is a local object and is registered with this activity's context.
        registerReceiver(refreshStatusReceiver, intentFilter);
    }

    private void showPrivacyDialogRun() {
        /** 延迟执行 */
        new Handler().postDelayed(new Runnable() {
            // Delays the check by 3 seconds after each resume, so the dialog does not pop up over
            // the screen while it is still loading.
            @Override
            public void run() {
                showPrivacyDialog();
            }
        }, 3000);
    }

    /**
     * @brief 向用户展示个人信息保护指引
     */
    private void showPrivacyDialog() {
        // 如果是tv、平板 则不显示
        if (CommonTools.isTV(this) || CommonTools.isPad(this))
            return;

        // The stored value becomes "0" only through the acknowledge button. Until then the dialog
        // is offered again on each resume.
        String main_activity_show_privacy_dialog = SPUtils.getString(this, "params_main_activity_show_privacy_dialog");
        // 已确认过（值为0）则不再显示
        if ("0".equals(main_activity_show_privacy_dialog)) {
            return;
        }

        //标记是否需要弹出隐私弹窗
        if (!isShowPrivacyDialog)
            return;

        // Cleared before building the dialog, so a second delayed call that arrives while it is
        // open returns early.
        isShowPrivacyDialog = false;

        // The three buttons play different roles. The neutral one acknowledges the notice. The
        // other two open the user agreement or the privacy policy, and the dialog returns when the
        // user comes back.
        new AlertDialog.Builder(this)
                .setTitle("个人信息保护指引")
                .setMessage("1.\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u7528\u6237\u4fe1\u606f\u7684\u4fdd\u62a4\uff0c\u6211\u4eec\u4f1a\u9075\u5faa\u9690\u79c1\u653f\u7b56\u6536\u96c6\uff0c\u4f7f\u7528\u4fe1\u606f\uff0c\u4f46\u4e0d\u4f1a\u4ec5\u56e0\u540c\u610f\u672c\u9690\u79c1\u653f\u7b56\u800c\u91c7\u7528\u5f3a\u5236\u6346\u7ed1\u7684\u65b9\u5f0f\u6536\u96c6\u4fe1\u606f\u3002\n2.\u5728\u4ec5\u6d4f\u89c8\u65f6\uff0c\u4e3a\u4fdd\u969c\u670d\u52a1\u6240\u5fc5\u9700\uff0c\u6211\u4eec\u4f1a\u6536\u96c6\u8bbe\u5907\u4fe1\u606f\u4e0e\u65e5\u5fd7\u4fe1\u606f\u7528\u4e8e\u8d44\u8baf\u63a8\u9001\u3002\n3.\u901a\u8baf\u5f55\uff0cGPS,\u6444\u50cf\u5934\uff0c\u9ea6\u514b\u98ce\uff0c\u76f8\u518c\u6743\u9650\u5747\u4e0d\u4f1a\u9ed8\u8ba4\u5f00\u542f\uff0c\u53ea\u6709\u7ecf\u8fc7\u660e\u793a\u6388\u6743\u624d\u4f1a\u4e3a\u5b9e\u73b0\u529f\u80fd\u6216\u670d\u52a1\u65f6\u4f7f\u7528\uff0c\u4e0d\u4f1a\u5728\u529f\u80fd\u6216\u670d\u52a1\u4e0d\u9700\u8981\u65f6\u901a\u8fc7\u60a8\u6388\u6743\u7684\u6743\u9650\u6536\u96c6\u4fe1\u606f\u3002\n\n\u60a8\u53ef\u4ee5\u70b9\u51fb\u4e0b\u9762\u7684\u6309\u94ae\uff0c\u67e5\u770b\u5b8c\u6574\u7248\u7684 \u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56\u3002\u8bf7\u5145\u5206\u4e86\u89e3\u8be6\u7ec6\u4fe1\u606f\u540e\uff0c\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002")
                .setNeutralButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The "0" saved here makes every later check return early, and only after
                        // saving does initSDKAfterAgreement start location.
                        SPUtils.saveString(MainActivity.this, "params_main_activity_show_privacy_dialog", "0");
                        dialogInterface.cancel();
                        initSDKAfterAgreement();
                    }
                })
                .setNegativeButton("《用户协议》", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The button closes the dialog and opens the text screen. With the flag
                        // back to true, the showPrivacyDialogRun scheduled by the next onResume
                        // shows the dialog again.
                        isShowPrivacyDialog = true;   //返回后重新弹出隐私弹窗
                        Intent intentAct = new Intent(MainActivity.this, UserTextActivity.class);
                        intentAct.putExtra("from", "about");
                        intentAct.putExtra("title", "用户协议");
                        startActivity(intentAct);
                    }
                })
                .setPositiveButton("《隐私政策》", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isShowPrivacyDialog = true;  //返回后重新弹出隐私弹窗
                        Intent intentAct = new Intent(MainActivity.this, UserTextActivity.class);
                        intentAct.putExtra("from", "privacy");
                        intentAct.putExtra("title", "隐私政策");
                        startActivity(intentAct);

                    }
                })
                .show();
    }

    /**
     * 收到重新加载导航栏的事件时重新加载首页菜单
     */
    public void onEventMainThread(String event) {
        // EventBus calls this on the main thread for every String event, including the sign-status
        // event this activity posts itself, so only the reload constant rebuilds the tabs.
        if (event.equals(EventNameConst.EVENT_RELOAD_MAIN_ACTIVITY_NavBar)) {
            LogUtil.d("dt", "MainActivity->onEventMainThread，fragmaent崩溃了，重新加载首页菜单");
            initTopNavBar();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tab_main;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Returns true only when all four storage, camera and microphone permissions are already held.
     * Otherwise it asks for them with request code 200 and returns false, so the user has to tap
     * the button again after granting.
     */
    private boolean checkRecordPermission() {
        String[] pes = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,   // 写存储的权限
                Manifest.permission.READ_EXTERNAL_STORAGE,    // 读存储的权限
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        if (!EasyPermissions.hasPermissions(this, pes)) {
            EasyPermissions.requestPermissions(this, "开启权限才能使用", 200, pes);

            return false;
        }
        return true;
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void widgetClick(View v) {
        v.getId();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down, and that event is consumed. Key-repeat events also arrive
        // as down events, so holding the key counts as a second press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            handleBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void handleBackPressed() {
        // Clears the global web flag on every back press, whether or not the app then exits.
        Constant.isWeb = false;
        // The pending cleaner is removed first, so a first press always starts a fresh 1500 ms
        // window.
        sHandler.removeCallbacks(mBackFlagCleaner);
        // For example, a press at 0 ms shows the toast and sets the flag. A press at 1000 ms
        // exits. A press at 2000 ms finds the flag already cleared and only shows the toast again.
        if (!mBackPressed) {
            CommonTools.showToast(this, getResources().getString(R.string.press_again_exit));
            sHandler.postDelayed(mBackFlagCleaner, FINISH_CONFIRM_INTERVAL);
            mBackPressed = true;
        } else {
            //取消 Toast
            CommonTools.cancelToast();
            // The second press within the window exits through AppManager instead of just
            // finishing this activity.
            AppManager.getInstance().AppExit(this);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView. Without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Removes every pending callback on the static handler, including the back-flag cleaner,
        // because the handler outlives this instance.
        sHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 登录超时，弹框提示重新登录
     */
    private void showLoginTimeOutAlert() {
        // The dialog is built once and reused, so repeated timeouts share one dialog.
        if (loginTimeOutAlert == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            loginTimeOutAlert = builder.setMessage("登录超时，请重新登录")//提示消息
                    .setPositiveButton("确定",//确定按钮
                            new DialogInterface.OnClickListener() {  //响应事件
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(MainActivity.this, LoginAndRegisterActivity.class);
                                    intent.putExtra("type", 0);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).create();
        }
        // Several timeout responses in a row show the dialog only once while it is open.
        if (!loginTimeOutAlert.isShowing()) {
            loginTimeOutAlert.show();
        }
    }

    /**
     * 获取个人信息
     */
    public void loadUserDetails() {
        HttpApi.getUserDetailCount(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A null parse result ends processing without changing the display. Network errors
                // are ignored in onError.
                UserDetailsBean userInfo = JSON.parseObject(response, UserDetailsBean.class);
                if (userInfo == null) {
                    return;
                }

                // A timeout is detected either by status 999 or by the timeout phrase in the
                // message. Stored login data is cleared before the dialog asks the user to log in
                // again.
                if (999 == userInfo.getStatus()
                        || (userInfo.getMessage() != null && userInfo.getMessage().contains("登录超时"))) {
                    if (MainActivity.this == null || isFinishing())
                        return;
                    CommonTools.clearLoginInfo(MainActivity.this);
                    showLoginTimeOutAlert();
                } else if (1 == userInfo.getStatus()) {
                    UserDetailsBean.DataBean userBean = userInfo.getData();
                    if (userBean != null) {
                        // isSign is true when signstatus is "0". The flag is saved and then
                        // announced on EventBus so that other screens can update.
                        boolean isSign = "0".equals(userBean.getUsersign().getSignstatus());
                        CommonTools.setIsDaySign(MainActivity.this, isSign);
                        // 发送更新签到状态的事件
                        EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);

                        // 更新用户信息
                        UserInfoUtils.setUserIcon(MainActivity.this, userBean.getUserpic());
                        // Glide is used only while the activity is still alive, because this
                        // callback can arrive after the user has left.
                        if (!isDestroy(MainActivity.this))
                            Glide.with((Context) MainActivity.this)
                                    .load(UserInfoUtils.getUserIcon(MainActivity.this))
                                    .apply(new RequestOptions().dontAnimate())
                                    .into(civ_avatar_home);
                        // This undoes the hiding done for logged-out users in onResume.
                        civ_avatar_home.setVisibility(View.VISIBLE);
                        all_level_parent.setVisibility(View.VISIBLE);
                        // 用户等级
                        String grade = userBean.getGrade();
                        tv_home_user_level.setText(userBean.getUserlevel());

                    }

                } else {
                    // Any other status just shows the server's message.
                    CommonTools.showToast(MainActivity.this, userInfo.getMessage());
                }
            }

        });
    }

    /**
     * 判断Activity是否已销毁
     */
    public boolean isDestroy(AppCompatActivity mActivity) {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks alone.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发起分享
     */
    public void share(int type, String title, String them, String pic, String url) {
        // The link is passed as showShare's imagePath argument and the picture as its imageUrl
        // argument. The text is the fixed app name, and the them parameter is not used.
        title = Constant.getShareTitle(title);
        //type 1、微信朋友圈 2、微信好友 3、QQ 4、QQ空间 5、微博
        switch (type) {
            case 1:
                // Types outside 1 to 5 share nothing.
                showShare(this, (WechatMoments.NAME), title, "哎呀鸭", url, pic);
                break;
            case 2:
                showShare(this, Wechat.NAME, title, "哎呀鸭", url, pic);
                break;
            case 3:
                showShare(this, (QQ.NAME), title, "哎呀鸭", url, pic);
                break;
            case 4:
                showShare(this, (QZone.NAME), title, "哎呀鸭", url, pic);
                break;
            case 5:
                showShare(this, (SinaWeibo.NAME), title, "哎呀鸭", url, pic);
                break;
            default:
                break;
        }
    }

    /**
     * 分享自定义界面
     */
    public void showShare(Context context, String platform, String title, String text, String imagePath, String imageUrl) {
        // Here imagePath carries the share link and imageUrl carries the picture. A null platform
        // skips setPlatform.
        OnekeyShare oks = new OnekeyShare();
        if (null != platform)
            oks.setPlatform(platform);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // The Weibo branch puts the link into the text and sets no picture URL. Every other
        // platform gets the picture URL and the link.
        if (SinaWeibo.NAME.equals(platform)) {
            oks.setText(title + imagePath);

        } else {// 均支持内容
            // For Moments the title is set again and the link becomes the URL. The other platforms
            // also get the short text.
            oks.setImageUrl(imageUrl);// imageurl是图片的网络路径
            if (WechatMoments.NAME.equals(platform)) {// 微信朋友圈
                oks.setTitle(title);
                oks.setUrl(imagePath);
            } else {// 内容
                oks.setText(text);
                oks.setUrl(imagePath);
            }
        }
        // QQ and QZone get extra fields after the shared branch. The link goes into the title URL,
        // and QZone also gets site data.
        if (QQ.NAME.equals(platform)) {
            oks.setImageUrl(imageUrl);// imageurl是图片的网络路径
            oks.setTitleUrl(imagePath);
            oks.setText(text);
        }

        if (QZone.NAME.equals(platform)) {
            oks.setText(text);
            oks.setImageUrl(imageUrl);// imageurl是图片的网络路径
            oks.setTitleUrl(imagePath);
            oks.setSite("哎呀鸭");
            oks.setSiteUrl(imagePath);
        }
        //设置分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * @brief 用户同意隐私协议后开启定位
     */
    private void initSDKAfterAgreement() {
        // Reached only from the privacy acknowledge button, so location starts only after the
        // notice has been accepted.
        openLoc();
    }

    private Dialog mUploadSuccessDialog;

    /**
     * 显示上传成功对话框
     */
    private void showUploadSuccessDialog() {
        // Inflated without a parent because the view becomes the content of a separate Dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.upload_success_dialog, null);
        View tvKnowUploadSuccessDialog = view.findViewById(R.id.tv_know_upload_success_dialog);
        tvKnowUploadSuccessDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared so that no dismissed dialog stays referenced. Each show
                // builds a new one.
                mUploadSuccessDialog.dismiss();
                mUploadSuccessDialog = null;
            }
        });
        mUploadSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mUploadSuccessDialog.setContentView(view);
        // Touching outside does not close the dialog, so the "got it" view is how the user closes
        // it.
        mUploadSuccessDialog.setCanceledOnTouchOutside(false);
        mUploadSuccessDialog.show();
    }

    public void onEventMainThread(VideoResultBean videoResultBean) {
        //类型 0 跳转到视频发布页面
        if (videoResultBean.getType() == 0) {
            // Only result type 0 is handled. It opens the release screen with the whole result
            // bean as a Serializable extra under "video_info".
            Intent it = new Intent();
            it.setClass(this, ReleaseVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("video_info", videoResultBean);
            it.putExtras(bundle);
            this.startActivity(it);
        }
    }

    public void onEventMainThread(VideoEvent videoEvent) { //头像点击事件
        // The event's video id is passed as the id of the user whose details are opened, with "0"
        // as the third argument.
        CommonTools.openUserDetail(this, String.valueOf(videoEvent.getVideoId()) , "0");
    }

    public void onEventMainThread(VideoLoginEvent videoLoginEvent) {
        // Type 0 only runs the login check. Type 1 opens the template screen for the event's
        // subject id.
        if (videoLoginEvent.getType() == 0) {
            UserInfoUtils.isLogin(this);
        } else if (videoLoginEvent.getType() == 1) {
            Intent intent = new Intent(this, ShowTemplateActivity.class);
            intent.putExtra("subjectid", videoLoginEvent.getSubid());
            startActivity(intent);
        }
    }

    /**
     * 分享事件
     *
     * @param videoShareEvent
     */
    public void onEventMainThread(VideoShareEvent videoShareEvent) {
        // The event tag picks the platform, using the same 1 to 5 codes that share expects.
        share(videoShareEvent.getTag(), videoShareEvent.getAuctionname(), videoShareEvent.getVideoname(), videoShareEvent.getVideopic(), videoShareEvent.getShareUrl());
    }

    public void onEventMainThread(VideoLikeEvent videoLikeEvent) {
        // Type 0 toggles the like on the video using the event tag. Type 1 follows the author by
        // auction id. Type 2 posts a comment with empty reply and mention fields. Type 1 and type
        // 0 go through HttpApi, and none of the three paths acts on the response.
        if (videoLikeEvent.getType() == 0) {
            //调用接口更改点赞
            HttpApi.changeLike(this , String.valueOf(videoLikeEvent.getVideoTypeListBean().getVideoid()) ,  videoLikeEvent.getTag());
        } else if (videoLikeEvent.getType() == 1) {
            //调用接口关注
            HttpApi.userAttention(UserInfoUtils.getUid(this ) , String.valueOf(videoLikeEvent.getVideoTypeListBean().getAuctionid()) , 0);
        } else if (videoLikeEvent.getType() == 2) {
            // 提交评论
            OkHttpUtils
                    .post()
                    .url(AddressApi.postEvaluate())
                    .addParams("userid", UserInfoUtils.getUid(this))
                    .addParams("videoid", String.valueOf(videoLikeEvent.getVideoTypeListBean().getVideoid()))
                    .addParams("replayuserid", "")  // 回复的用户id
                    .addParams("atusers", "")   // @的用户
                    .addParams("evaluateConten", videoLikeEvent.getContent())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
        }
    }

    /**
     * Fetches the free-shooting materials, keeps only the supported types, downloads them and then
     * opens the compose screen. A failed request or a status other than 1 ends quietly.
     */
    private void loadFree() {
        /** 调用自由拍的视频素材 */
        OkHttpUtils
                .post()
                .url(AddressApi.freeshoot())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("TA", "自由拍数据：" + response);
                        hideWaitDialog();
                        FreesHootBean freeBean = JSON.parseObject(response, FreesHootBean.class);
                        if (freeBean != null && freeBean.getStatus() == 1) {
                            // Network is checked again because it may have dropped while the
                            // request was running.
                            if (NetworkUtils.isNetAvailable(MainActivity.this)) {
                                // 有网络下载素材
                                List<SubjectDetailBean> resultListAll = freeBean.getData().getSubjectDetail();
                                if (resultListAll != null) {
                                    List<SubjectDetailBean> resultListVideoImage = new ArrayList<>();
                                    for (SubjectDetailBean subjectDetail : resultListAll) {
                                        String type = subjectDetail.getType();
                                        // Only type codes 0, 1, 2, 3 and 7 are downloaded. Entries
                                        // of every other type are dropped before the download
                                        // starts.
                                        if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                            resultListVideoImage.add(subjectDetail);
                                        }
                                    }
                                    // 下载素材
                                    SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                        @Override
                                        public void onDownloadStart() {

                                        }

                                        @Override
                                        public void onDownloadProgressChange(int progress, long currentSize, long totalSize, float instantSpeed, float downloadPercent) {

                                        }

                                        @Override
                                        public void onDownloadFinish(List<SubjectDetailBean> resultList) {
                                            //  下载完成跳转
                                            go2ComposeActivity(resultList, "自由拍", "", 100);
                                        }

                                        @Override
                                        public void onDownloadError(Exception e) {
                                            // The error toast is posted to the UI thread, so the
                                            // download callback can be on any thread when it
                                            // fails.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommonTools.showToast(MainActivity.this, "文件下载失败");
                                                }
                                            });
                                        }
                                    });
                                    // The listener is set before this call so that the finish and
                                    // error of this download reach this activity.
                                    SubjectDownloadManager.getInstance().download(MainActivity.this, resultListVideoImage);
                                }
                            } else {
                                CommonTools.showToast(MainActivity.this, "请检查您的网络设置");
                            }

                        }
                    }

                });

    }

    /**
     * Opens the compose screen in free mode. The subject, activity id and activity name are passed
     * empty, and bgmratio is 100 from loadFree.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> resultListJson, String themetitle, String subjectid, int bgmratio) {
        Intent intent = new Intent(this, ComposeActivity.class);
        // The cast to Serializable throws ClassCastException if the runtime list type does not
        // implement Serializable.
        intent.putExtra("resultListJson", (Serializable) resultListJson);
        intent.putExtra("themetitle", themetitle);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("isfree", true);
        intent.putExtra("bgmratio", bgmratio); // 背景音乐比例
        intent.putExtra("activityid", "");
        intent.putExtra("activityname", "");
        startActivity(intent);
    }

}
