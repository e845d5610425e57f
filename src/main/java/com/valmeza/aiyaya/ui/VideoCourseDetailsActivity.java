/*
 * Shows one course episode in a resizable 16:9 player with a horizontal episode list below it, and
 * runs the purchase, VIP, sharing, comment, gift, sleep-timer, casting and watermark features
 * around it. Intent extras go to loadData, whose details response reaches setVideoInfo and
 * CourseDetailPlayLogic and then loads the episode list into dataList. List taps, the end of an
 * episode and purchases select a position and call requestCourseData, which feeds setVideoInfo
 * again. mCourseData, dataList and mCurrentPosition are the state this path shares, and
 * mIsLoadingData lets only one details request run at a time. Delayed steps such as automatic full
 * screen, list centring, the buy hint and payment results go through mHandler, which several
 * lifecycle and selection paths empty. Payments request an order, hand it to the WeChat or Alipay
 * SDK, then confirm mOrderNo through getOrderInfo before refreshing with resetData.
 */
package com.valmeza.aiyaya.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.air.tvplay.entity.RemoteItem;
import com.air.tvplay.manager.DLNAManager;
import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.CourseDetailAdapter;
import com.valmeza.aiyaya.airscreen.TvRemoteControlrActivity;
import com.valmeza.aiyaya.airscreen.event.OnCourseShowInTvEvent;
import com.valmeza.aiyaya.airscreen.event.OnTvPlayEvent;
import com.valmeza.aiyaya.airscreen.event.OnTvStopEvent;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.CourseDetailRecommendListBean;
import com.valmeza.aiyaya.beans.CourseDetailsBean;
import com.valmeza.aiyaya.beans.CoursePayInfoBean;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.beans.VipFreeBean;
import com.valmeza.aiyaya.eventtype.AutoExitSetPageEvent;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.player.play.CourseDetailPlayLogic;
import com.valmeza.aiyaya.service.AutoExitService;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;
import com.valmeza.aiyaya.utils.BuyCourseRMBPayDialog;
import com.valmeza.aiyaya.utils.BuyCourseYYPayDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CourseIntroductionDialog;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.InputInviteCodeDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.OpeningVipDialog;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.SPUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.ViewUtils;
import com.valmeza.aiyaya.utils.flow.NetSpeed;
import com.valmeza.aiyaya.utils.flow.NetSpeedTimer;
import com.valmeza.aiyaya.view.RoundImageView;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.CommentPopupView;
import com.valmeza.aiyaya.widget.GiftPopupView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoCourseDetailsActivity extends BaseActivity {
    /**
     * Message code for the follow-up scroll that movePosition posts 200 ms after a smooth scroll;
     * the handler then shifts the list by mOffSet.
     */
    private static final int CODE_MOVE_CENTER = 10000001;
    /**
     * Pay-type strings for the order check; the Alipay result listener confirms its orders with
     * "1".
     */
    public static final String PAY_TYPE_ALIPAY = "1";
    public static final String PAY_TYPE_WX = "0";
    /**
     * Main player box. resetUI sizes it to 16:9 and gives the same LayoutParams object to the move
     * box, the large cover, the buy overlay and the move image, so all five keep the same size.
     */
    @BindView(R.id.fl_play_container_video_detail)
    FrameLayout fl_play_container_video_detail;
    /**
     * Second player box, shown and animated while the comment or gift panel is open;
     * commentViewMoveIn moves the player into it and the out animation's end moves it back.
     */
    @BindView(R.id.fl_play_container_move_video_detail)
    FrameLayout fl_play_container_move_video_detail;
    /**
     * Picture-only version of the move box, animated by the image variant of the comment panel.
     */
    @BindView(R.id.fl_play_container_move_video_detail_image)
    ImageView fl_play_container_move_video_detail_image;
    /**
     * Given to CourseDetailPlayLogic together with the main box; entering and leaving full screen
     * happens there.
     */
    @BindView(R.id.fl_play_container_full_video_detail)
    FrameLayout fl_play_container_full_video_detail;
    @BindView(R.id.iv_cover_video_detail)
    ImageView iv_cover_video_detail;
    @BindView(R.id.iv_cover_video_detail_activity)
    RoundImageView iv_cover_video_detail_activity;
    @BindView(R.id.civ_avatar_video_detail)
    CircleImageView civ_avatar_video_detail;
    @BindView(R.id.rv_video_detail)
    RecyclerView rv_video_detail;
    @BindView(R.id.siv_attention_video_detail)
    ImageView siv_attention_video_detail;
    @BindView(R.id.siv_gift_video_detail)
    TextView sivGiftVideoDetail;
    /**
     * Backdrop behind the moved player. Its visibility is what onClick, onBackPressed and the
     * automatic full-screen message read to decide whether a panel is open.
     */
    @BindView(R.id.v_move_container_bg)
    View v_move_container_bg;
    @BindView(R.id.siv_comment_video_detail)
    ImageView siv_comment_video_detail;
    @BindView(R.id.siv_more_video_detail)
    ImageView siv_more_video_detail;
    @BindView(R.id.tv_user_level)
    TextView tv_user_level;
    @BindView(R.id.siv_comment_video_change_play_type)
    SquareImageView siv_comment_video_change_play_type;
    /**
     * Buy overlay over the player; setVideoInfo shows it only when showstatus is 0.
     */
    @BindView(R.id.all_buy_course_over_layer)
    LinearLayout all_buy_course_over_layer;
    @BindView(R.id.tv_buy_course)
    TextView tv_buy_course;
    @BindView(R.id.tv_go_forward_course)
    TextView tv_go_forward_course;
    @BindView(R.id.tv_opening_member)
    TextView tv_opening_member;
    @BindView(R.id.siv_btn_follow)
    ImageView siv_btn_follow;
    @BindView(R.id.tv_opening_member_remark)
    TextView tv_opening_member_remark;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.iv_year_card_open)
    ImageView iv_year_card_open;
    @BindView(R.id.siv_btn_play_order)
    ImageView siv_btn_play_order;
    /**
     * Sleep-timer chooser panel, opened by tv_auto_exit and closed by tv_close_exit_dialog.
     */
    @BindView(R.id.all_set_exit_time)
    AutoLinearLayout all_set_exit_time;
    @BindView(R.id.iv_show_time_no)
    ImageView iv_show_time_no;
    @BindView(R.id.iv_show_time_10)
    ImageView iv_show_time_10;
    @BindView(R.id.tv_show_time_10)
    TextView tv_show_time_10;
    @BindView(R.id.iv_show_time_20)
    ImageView iv_show_time_20;
    @BindView(R.id.tv_show_time_20)
    TextView tv_show_time_20;
    @BindView(R.id.iv_show_time_30)
    ImageView iv_show_time_30;
    @BindView(R.id.tv_show_time_30)
    TextView tv_show_time_30;
    @BindView(R.id.iv_show_time_60)
    ImageView iv_show_time_60;
    @BindView(R.id.tv_show_time_60)
    TextView tv_show_time_60;
    @BindView(R.id.iv_show_time_90)
    ImageView iv_show_time_90;
    @BindView(R.id.tv_show_time_90)
    TextView tv_show_time_90;
    @BindView(R.id.tv_auto_exit)
    TextView tv_auto_exit;
    @BindView(R.id.tv_toast_to_buy)
    TextView tv_toast_to_buy;
    /**
     * Watermark text that floattingText moves to a random spot inside the player area on every
     * timer tick.
     */
    @BindView(R.id.txt_floating)
    TextView txt_floating;

    /**
     * Prefix put in front of the remaining time on the selected sleep-timer row.
     */
    private static String DOWN_TIME_LEFT = "倒计时：";
    /**
     * Held in a static field, so one lock object is shared by every instance of this activity.
     */
    private static PowerManager.WakeLock wakeLock;
    private GiftPopupView giftPopupView;

    /**
     * Takes a screen-bright wake lock with a 6,000,000 ms timeout, that is 100 minutes, after
     * which the system releases it; ON_AFTER_RELEASE counts the release as user activity so the
     * screen stays lit a little longer.
     */
    private void acquire() {
        wakeLock = ((PowerManager) Objects.requireNonNull(getSystemService(Context.POWER_SERVICE))).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, TAG);
        wakeLock.acquire(6000000);
    }

    /**
     * Layout handed to BaseActivity; the BindView fields below are looked up in it.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_video_course_details_new;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Owns the player: video and audio playback, full screen, the cover and the controller.
     * Created in initPlayLogic and released in onDestroy.
     */
    private CourseDetailPlayLogic mPlayLogic;
    /**
     * Course and video on screen. They start from the intent and are overwritten whenever another
     * list item is selected or setVideoInfo runs.
     */
    private int mCourseId;
    private int mCateId;
    private boolean isList;
    private int mCurrentVideoId;
    /**
     * Author of the current video; used for the follow request and the gift panel.
     */
    private int mCurrentVideoOwnerId;
    private String source;
    private String videoUrl;
    /**
     * true in video mode, false in audio mode. Toggled by the listen/look button and read by every
     * play call, by onPause, by the automatic full-screen messages and by the watermark.
     */
    private boolean mIsPlayVideo = true;
    /**
     * Set while a panel's move-in or move-out animation runs; onClick and onBackPressed ignore
     * input until an animator end listener clears it.
     */
    private boolean mIsCommentViewAnimationPlaying;
    private CourseDetailAdapter mVideoDetailAdapter;
    /**
     * Guard shared by loadData and requestCourseData: while a details request is in flight, both
     * return without sending another, so a selection made meanwhile loads nothing.
     */
    private boolean mIsLoadingData;
    private AnimatorSet mAnimatorSetIn;
    private AnimatorSet mAnimatorSetOut;
    /**
     * One timestamp for the one-second throttle of the gift, buy, comment and share buttons, so a
     * tap on any of them within a second of another is dropped.
     */
    private long mLastMoreClickTime;

    private CourseDetailsBean mCourseDetailsBean;
    /**
     * Video ids that have already had the automatic full-screen or TV step, keyed by video id, so
     * each video triggers it at most once; cleared and set to null in onDestroy.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Boolean> mIsAutoArray = new SparseArray<>();
    private IWXAPI mIWXAPI;
    private CommentPopupView mCommentPopupView;
    /**
     * Order number from the last WeChat or Alipay order request; getOrderInfo confirms this order
     * and does nothing while it is empty.
     */
    private String mOrderNo = "";
    /**
     * Index into dataList of the selected episode; -1 means none is selected.
     */
    private int mCurrentPosition = -1;
    /**
     * Details of the video loaded last, replaced by every details response; many handlers return
     * early while it is null.
     */
    private CourseDetailsBean.CourseData mCourseData;
    /**
     * Pay status from the intent; 2 makes the first list load jump to the first bought, unfinished
     * episode.
     */
    private int paystatus = -1;
    /**
     * Watermark text from the course details; an empty flowmark in a response leaves the earlier
     * text.
     */
    private String flowMarkText = "";
    private NetSpeedTimer mNetSpeedTimer;
    /**
     * Chooses which panel commentViewMoveIn builds and commentViewMoveOut dismisses: true for
     * comments, false for gifts.
     */
    private boolean flag = true;
    /**
     * Episode list behind the adapter; the list callback replaces its contents and
     * requestCoursePlayLibData appends pages to it.
     */
    private List<CourseDetailsBean.CourseData> dataList = new ArrayList<>();
    private String videocover = null;
    /**
     * Lets detectionPurchasedVideo run only once per activity instance.
     */
    private boolean isFirst = true;
    /**
     * Login state seen at initView; onResume refreshes once when the user has logged in since.
     */
    private boolean isLogin = false;
    /**
     * Watermark timer, cancelled in onDestroy.
     */
    private Timer timer;

    private String TAG = "VideoCourseDetailsActivity";

    /**
     * Read by onVideoPlayOver, where loop mode prevents moving on to the next episode.
     */
    private boolean mIsLoopPlay = false;//列表是否循环播放
    private int mVideoId;
    private LinearLayoutManager mLinearLayoutManager = null;
    /**
     * User setting from UserInfoUtils; "1" turns on moving to the next episode after one ends and
     * sending the TV play event.
     */
    private boolean mIsAutoPlay = false;

    /**
     * Starting sizes from the application, indexes 0 and 1; the layout listener in initView later
     * overwrites mScreenHeight with the root layout's right edge.
     */
    private int mScreenHeight = FZApplication.getInstance().getScreen()[0];
    private int mScreenWidth = FZApplication.getInstance().getScreen()[1];
    /**
     * Whether resetUI reserves room for the navigation bar; set by the multiple-of-ten test in
     * initView and in the layout listener.
     */
    private boolean mIsShowNavigationBar = false;
    private int mNavigationBarHeight = 0;
    /**
     * Selected sleep-timer minutes as text; "0" means no timer.
     */
    private String mTag = "0";

    /**
     * Setup runs in a fixed order: the adapter is created before initPlayLogic because the play
     * logic receives it, and initPlayLogic runs before setPlayOrderButtonStatus and
     * initFloattingText, which both use mPlayLogic.
     */
    @Override
    public void initView(View rootView) {
        this.rootView = rootView;
        isLogin = UserInfoUtils.isLoginNoActivity(this);
        LogUtil.d("VCD", "initView()");
        tv_go_forward_course.setVisibility(View.GONE);
        siv_btn_follow.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 不息屏的作用;
        Intent intent = getIntent();
        // movePosition reuses this scroller, so it must exist before any item can be selected.
        mScroller = new TopSmoothScroller(this);
        mIsAutoPlay = "1".equals(UserInfoUtils.getIsAutoPlayVideo(this));

        // Missing int extras fall back to 0, and paystatus to -1.
        mCurrentVideoId = intent.getIntExtra("videoid", 0);
        LogUtil.d("VCD", "initView() mCurrentVideoId:" + mCurrentVideoId);
        mCateId = intent.getIntExtra("cateid", 0);
        mCourseId = intent.getIntExtra("courseId", 0);
        videocover = intent.getStringExtra("videocover");
        paystatus = intent.getIntExtra("paystatus", -1);
        source = intent.getStringExtra("source");
        isList = intent.getBooleanExtra("isList", false);

        civ_avatar_video_detail.setBorderWidth(0);
        civ_avatar_video_detail.setBorderColor(0);

        mVideoDetailAdapter = new CourseDetailAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_video_detail.setLayoutManager(mLinearLayoutManager);
        rv_video_detail.setAdapter(mVideoDetailAdapter);

        initPlayLogic();

        mVideoDetailAdapter.setOnItemClickListener(new CourseDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Every pending handler message is cancelled first, including a queued automatic
                // full screen for the previous video and the buy hint's hide message.
                mHandler.removeCallbacksAndMessages(null);
                // A tap on the item already selected does nothing.
                if (mCurrentPosition == -1 || (mCurrentPosition != position)) {
                    CourseDetailsBean.CourseData courseData = dataList.get(position);
                    //判断是否需要购买，1代表需要购买，立即停止加载视频
                    if (courseData.getPaystatus() == 1) {
                        // Selection and player stay as they were; only the buy hint appears.
                        showBuyToast();
                        return;
                    }
                    //改变上一集的播放程度
                    if (mCurrentPosition != -1 && !"0.00".equals(mPlayLogic.getPlayDuration())) {
                        // Skipped while the play logic reports "0.00", so an item that never
                        // started keeps its old progress text.
                        updatePlayTime(mCurrentPosition);
                    }
                    //计算播放时间
                    if (mCurrentPosition != -1 && mPlayLogic.mCurrentPlayingVideoId != 0 && !"0.00".equals(dataList.get(mCurrentPosition).getProgress())) {
                        mPlayLogic.calculatePlayingDuration();
                    }
                    // The previous item's progress is written before mCurrentPosition moves,
                    // because updatePlayTime writes to the index it is given.
                    mCurrentPosition = position;
                    mVideoDetailAdapter.setPosition(mCurrentPosition);
                    if (mPlayLogic.isPlaying()) {
                        mPlayLogic.stopPlay();
                    }
                    movePosition(mCurrentPosition);
                    mCourseId = courseData.getCourseid();
                    mCurrentVideoId = courseData.getVideoid();
                    // The details response drives playback through setVideoInfo; this call sends
                    // nothing while another details request is still running.
                    requestCourseData(mCourseId, mCurrentVideoId, position, false);
                }
            }
        });
        // First load of the intent's course and video; the episode list and the selection follow
        // from its callback.
        loadData(mCourseId, mCurrentVideoId);

        // Registers this activity's result listener on the shared AliPayUtils instance.
        AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);

        findViewById(android.R.id.content);
        // Runs after every layout of allLayout. When its right edge differs from the stored value,
        // the value is stored, the bar test runs again and the boxes are resized. Example: 2340
        // becoming 2400 with a 120 px bar gives 2520, a multiple of ten, so the bar counts as
        // shown.
        allLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right != mScreenHeight) {
                mScreenHeight = right;
                mIsShowNavigationBar = ((mScreenHeight + mNavigationBarHeight) % 10) == 0;
                resetUI();
            }
        });

        mNavigationBarHeight = ViewUtils.getNavigationBarHeight(this);

        // The bar counts as shown when height plus bar height is a multiple of ten: 2160 + 120 =
        // 2280 counts, 2160 + 126 = 2286 does not.
        mIsShowNavigationBar = ((mScreenHeight + mNavigationBarHeight) % 10) == 0;

        resetUI();
        initTip();
        initNetSpeed();
        initFloattingText();

        //默认是顺序播放
        setPlayOrderButtonStatus(false);
    }

    /**
     * Stores the loop flag, swaps the icon and passes the flag to the play logic; initView calls
     * it with false so sequential play is the starting mode.
     */
    private void setPlayOrderButtonStatus(boolean pIsLoopPlay) {
        Log.d(TAG, "setPlayOrderButtonStatus(),pIsLoopPlay=" + pIsLoopPlay);
        this.mIsLoopPlay = pIsLoopPlay;
        if (mIsLoopPlay) {
            siv_btn_play_order.setImageResource(R.drawable.btn_loop_play);
        } else {
            siv_btn_play_order.setImageResource(R.drawable.btn_sequence_play);
        }
        mPlayLogic.setLoopPlay(this.mIsLoopPlay);
    }

    /**
     * Sampling starts one second after setup and repeats every two seconds, reporting to mHandler;
     * onDestroy stops it.
     */
    private void initNetSpeed() {
        mNetSpeedTimer = new NetSpeedTimer(this, new NetSpeed(), mHandler).setDelayTime(1 * 1000).setPeriodTime(2 * 1000);
        mNetSpeedTimer.startSpeedTimer();
    }

    /**
     * The iv_year_card_open hint shows only until the stored "1" exists: the first visit shows it
     * and saves the value, later visits keep it hidden; a tap also hides it.
     */
    private void initTip() {
        if ("1".equals(SPUtils.getString(this, "params_course_detail_tip"))) {
            iv_year_card_open.setVisibility(View.GONE);
        } else {
            iv_year_card_open.setVisibility(View.VISIBLE);
            SPUtils.saveString(this, "params_course_detail_tip", "1");
        }
    }

    /**
     * Converts dp to pixels with the display density; at density 3.0, 117 dp gives 351 px.
     */
    public float dp2px(float dpValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    /**
     * Sizes the boxes to the largest 16:9 rectangle that fits: the unit is the smaller of
     * (mScreenHeight - h) / 16 and (mScreenWidth - w) / 9, giving 16 units by 9. Example at
     * density 3 with no bar: 2340 and 1080 give 1989 / 16 = 124 and 690 / 9 = 76, so the unit is
     * 76 and the box is 1216 x 684.
     */
    private void resetUI() {
        int h = (int) dp2px(117f);
        int w = (int) dp2px(130f);
        // With the bar shown, h grows by the bar height and w by getHeightC's scaled share of it.
        if (mIsShowNavigationBar) {
            h += mNavigationBarHeight;
            w += getHeightC();
        }
        int newHeight = (mScreenHeight - h) / 16;
        int newWidth = (mScreenWidth - w) / 9 > newHeight ? newHeight : (mScreenWidth - w) / 9;


        // 大窗口
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_play_container_video_detail.getLayoutParams();
        // The same params object is then set on four more views, so all five share one size.
        params.width = newWidth * 16;
        params.height = newWidth * 9;
        fl_play_container_video_detail.setLayoutParams(params);

        // 移动部分
        fl_play_container_move_video_detail.setLayoutParams(params);

        // 大封面
        iv_cover_video_detail_activity.setLayoutParams(params);

        // 遮罩
        all_buy_course_over_layer.setLayoutParams(params);

        // 移动部分封面
        fl_play_container_move_video_detail_image.setLayoutParams(params);
    }

    /**
     * Scales the bar height by mScreenWidth / (mScreenHeight + bar); the two *100f factors cancel.
     * Example: 1080, 2160 and a 120 px bar give 1080 / 2280 = 0.4737, and 0.4737 x 120 = 56.8,
     * returned as 56.
     */
    private int getHeightC() {
        int newH = mScreenHeight + mNavigationBarHeight;
        float y = (mScreenWidth * 100f) / (newH * 100f);
        float height = y * mNavigationBarHeight;
        LogUtil.d("VCD_UI", "height:" + height);
        return (int) (height);
    }

    private void showBuyToast() {
        // Every tap re-posts the hide message. It hides 3 s after the last tap (9000009 is
        // TOAST_TO_BUY).
        if (tv_toast_to_buy.getVisibility() == View.GONE) {
            tv_toast_to_buy.setVisibility(View.VISIBLE);
        }
        mHandler.removeMessages(9000009);
        mHandler.sendEmptyMessageDelayed(9000009, 3000);
    }

    /**
     * Turns the play logic's percentage string into the row's seen flag, progress and text, then
     * redraws only that row. Example: "37.50" parses to 37.5, so the flag becomes "2" and the text
     * is 观看至37.50%. getPlayDuration must return a number string, or parseDouble throws.
     */
    private void updatePlayTime(int position) {
        //刷新播放时间。
        String playDuration = mPlayLogic.getPlayDuration();
        //播放状态标记(0：未观看 1：已观看完毕 2：观看至..) 这里0：0， 1：2， 100：1
        String seenTime;
        double playDurationVal = Double.parseDouble(playDuration);
        if (playDurationVal == 0) {
            seenTime = "未观看";
            dataList.get(position).setSeenflag("0");
        } else if (playDurationVal == 100) {
            seenTime = "已看完";
            dataList.get(position).setSeenflag("1");
        } else {
            seenTime = "观看至" + playDuration + "%";
            dataList.get(position).setSeenflag("2");
        }
        dataList.get(position).setProgress(playDuration);
        dataList.get(position).setSeentext(seenTime);
        mVideoDetailAdapter.notifyItemChanged(position);
    }

    /**
     * One handler for every bound view; all taps are ignored while a panel animates, and branches
     * that need course data return while mCourseData is null.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.iv_back_video_detail, R.id.siv_more_video_detail, R.id.tv_buy_course, R.id.tv_user_level,
            R.id.siv_btn_play_order, R.id.tv_go_forward_course, R.id.siv_comment_video_detail,
            R.id.civ_avatar_video_detail, R.id.iv_year_card_open, R.id.siv_gift_video_detail,
            R.id.siv_attention_video_detail, R.id.tv_opening_member, R.id.siv_comment_video_change_play_type,
            R.id.iv_show_time_no, R.id.iv_show_time_10, R.id.iv_show_time_20, R.id.iv_show_time_30,
            R.id.iv_show_time_60, R.id.iv_show_time_90, R.id.all_time_no, R.id.all_time_10, R.id.all_time_20,
            R.id.all_time_30, R.id.all_time_60, R.id.all_time_90, R.id.tv_close_exit_dialog, R.id.tv_course_introduce,
            R.id.txt_floating, R.id.tv_auto_exit, R.id.tv_toast_to_buy})
    public void onClick(View v) {
        if (mIsCommentViewAnimationPlaying) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back_video_detail:
                onBackPressed();
                break;

            // Gift and buy both open the purchase flow through requestCoursePayInfo under the
            // shared one-second throttle; a buy tap 600 ms after a comment tap is dropped.
            case R.id.siv_gift_video_detail:
                if (mCourseData == null) {
                    return;
                }
                if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                    mLastMoreClickTime = System.currentTimeMillis();
                    requestCoursePayInfo();
                }
                break;
            // Each sleep-timer row and its icon carry the minutes as their view tag, which
            // resetExitTime reads.
            case R.id.all_time_no:
            case R.id.iv_show_time_no:
            case R.id.all_time_10:
            case R.id.iv_show_time_10:
            case R.id.all_time_20:
            case R.id.iv_show_time_20:
            case R.id.all_time_30:
            case R.id.iv_show_time_30:
            case R.id.all_time_60:
            case R.id.iv_show_time_60:
            case R.id.all_time_90:
            case R.id.iv_show_time_90:
                resetExitTime(v);
                break;
            case R.id.tv_close_exit_dialog:
                all_set_exit_time.setVisibility(View.GONE);
                break;
            // Only logged-in users get the VIP goods request and its dialog.
            case R.id.tv_opening_member:
                if (UserInfoUtils.isLogin(this)) {
                    requestVipGoods();
                }
                break;
            case R.id.tv_buy_course:
                if (mCourseData == null) {
                    return;
                }
                if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                    mLastMoreClickTime = System.currentTimeMillis();
                    requestCoursePayInfo();
                }
                break;
            // onPageJump pauses playback and sets mIsJump before the profile opens, so onResume
            // restores the player on return.
            case R.id.civ_avatar_video_detail:
                if (mCourseData != null) {
                    onPageJump();
                    CommonTools.openUserDetail(this, String.valueOf(mCourseData.getUserid()));
                }
                break;
            // Logged-out users go through onPageJump without a request. On success every loaded
            // list item by the same author gets uaflag "1" and the follow icon is hidden.
            case R.id.siv_attention_video_detail:
                if (mCourseData != null) {
                    if (UserInfoUtils.isLogin(this)) {
                        HttpApi.userAttention(UserInfoUtils.getUid(this), String.valueOf(mCurrentVideoOwnerId), 0, new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                                    return;
                                }
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                // Status 1 means success here, as in every response check in this
                                // class.
                                if (baseBean.getStatus() == 1) {
                                    if (mVideoDetailAdapter != null && mVideoDetailAdapter.getDataList() != null && mVideoDetailAdapter.getDataList().size() > 0) {
                                        for (CourseDetailsBean.CourseData c : mVideoDetailAdapter.getDataList()) {
                                            if (mCurrentVideoOwnerId == c.getUserid()) {
                                                c.setUaflag("1");
                                            }
                                        }
                                    }
                                    siv_attention_video_detail.setVisibility(View.INVISIBLE);
                                } else {
                                    CommonTools.showToast(VideoCourseDetailsActivity.this, baseBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                        });
                    } else {
                        onPageJump();
                    }
                }
                break;
            // Does nothing when both paystatus and showstatus are 0. Switching to audio drops the
            // keep-screen-on flag; switching back to video sets it again.
            case R.id.siv_comment_video_change_play_type:
                if (mCourseData == null) {
                    return;
                }
                if (mCourseData.getPaystatus() == 0 && mCourseData.getShowstatus() == 0) {
                    return;
                }
                LogUtil.d("VCD", "mIsPlayVideo:" + mIsPlayVideo);
                if (mIsPlayVideo) {
                    siv_comment_video_change_play_type.setImageResource(R.drawable.common_btn_look);
                    mPlayLogic.changeToPlayMusic(mCourseData, false);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    siv_comment_video_change_play_type.setImageResource(R.drawable.common_btn_listen);
                    mPlayLogic.changeToPlayVideo(mCourseData, false);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                mIsPlayVideo = !mIsPlayVideo;
                break;
            // Sets flag so the comment panel is used. The backdrop's visibility chooses between
            // closing and opening, and mCloseTime marks the opening so the automatic full screen
            // waits at least 5 s after it.
            case R.id.siv_comment_video_detail:
                if (mCourseData == null) {
                    return;
                }
                flag = true;
                if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                    mLastMoreClickTime = System.currentTimeMillis();
                    if (v_move_container_bg.getVisibility() == View.VISIBLE) {
                        commentViewMoveOut();
                    } else {
                        commentViewMoveIn();
                        mCloseTime = System.currentTimeMillis();
                    }
                }
                break;
            // Shares with forward model 0; tv_go_forward_course passes the course's own forward
            // model instead.
            case R.id.siv_more_video_detail:
                goToForwardCourseByFree(0);
                break;
            case R.id.tv_course_introduce:
                showIntroduceDialog();
                break;
            // This button only becomes visible after loadData has set mCourseData, so no null
            // check is made; getForwardmodel must be an integer string or Integer.valueOf throws
            // NumberFormatException.
            case R.id.tv_go_forward_course:
                goToForwardCourseByFree(Integer.valueOf(mCourseData.getForwardmodel()));
                break;
            case R.id.tv_auto_exit:
                all_set_exit_time.setVisibility(View.VISIBLE);
                break;
            // Flips between loop and sequential play.
            case R.id.siv_btn_play_order:
                setPlayOrderButtonStatus(!mIsLoopPlay);
                break;
            case R.id.iv_year_card_open:
                v.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picking the minutes already chosen does nothing. Otherwise every row is cleared, the new one
     * is marked with its full countdown and AutoExitService receives the tag. Example: tag "30"
     * gives 30 x 60 x 1000 = 1,800,000 ms, shown as 倒计时：30:00 on the 30 row and 30:00 on
     * tv_auto_exit.
     */
    @SuppressLint("SetTextI18n")
    private void resetExitTime(View v) {
        String tag = v.getTag().toString();
        if (mTag.equals(tag)) {
            return;
        } else {
            mTag = tag;
        }
        iv_show_time_no.setSelected(false);
        iv_show_time_10.setSelected(false);
        iv_show_time_20.setSelected(false);
        iv_show_time_30.setSelected(false);
        iv_show_time_60.setSelected(false);
        iv_show_time_90.setSelected(false);
        // v may be a row layout or its icon; the switch below also selects the matching icon.
        v.setSelected(true);
        tv_show_time_10.setText("");
        tv_show_time_20.setText("");
        tv_show_time_30.setText("");
        tv_show_time_60.setText("");
        tv_show_time_90.setText("");
        int time = Integer.parseInt(mTag);
        String content = "定时关闭";
        // Tag "0" keeps the 定时关闭 text and selects the no-timer icon; the service is still started
        // with "0".
        if (time == 0) {
            iv_show_time_no.setSelected(true);
        } else {
            // Minute values other than 10, 20, 30, 60 and 90 get a countdown on tv_auto_exit but
            // no row marked.
            long times = time * 60 * 1000;
            content = getDownTimeStr(times);
            switch (time) {
                case 10:
                    tv_show_time_10.setText(DOWN_TIME_LEFT + content);
                    iv_show_time_10.setSelected(true);
                    break;
                case 20:
                    tv_show_time_20.setText(DOWN_TIME_LEFT + content);
                    iv_show_time_20.setSelected(true);
                    break;
                case 30:
                    tv_show_time_30.setText(DOWN_TIME_LEFT + content);
                    iv_show_time_30.setSelected(true);
                    break;
                case 60:
                    tv_show_time_60.setText(DOWN_TIME_LEFT + content);
                    iv_show_time_60.setSelected(true);
                    break;
                case 90:
                    tv_show_time_90.setText(DOWN_TIME_LEFT + content);
                    iv_show_time_90.setSelected(true);
                    break;
            }
        }
        startTimeDown();
        tv_auto_exit.setText(content);
    }

    /**
     * Delivered on the main thread by the de.greenrobot bus this activity registers with; each
     * event carries the minutes as tag and the remaining-time text. A new tag clears the icons
     * first; tag "0" matches no row and only updates tv_auto_exit.
     */
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(AutoExitSetPageEvent event) {
        String result = event.getMsg();
        String time = event.getTag();
        if (!mTag.equals(time)) {
            mTag = time;
            iv_show_time_no.setSelected(false);
            iv_show_time_10.setSelected(false);
            iv_show_time_20.setSelected(false);
            iv_show_time_30.setSelected(false);
            iv_show_time_60.setSelected(false);
            iv_show_time_90.setSelected(false);
        }
        switch (time) {
            case "10":
                tv_show_time_10.setText(DOWN_TIME_LEFT + result);
                iv_show_time_10.setSelected(true);
                break;
            case "20":
                tv_show_time_20.setText(DOWN_TIME_LEFT + result);
                iv_show_time_20.setSelected(true);
                break;
            case "30":
                tv_show_time_30.setText(DOWN_TIME_LEFT + result);
                iv_show_time_30.setSelected(true);
                break;
            case "60":
                tv_show_time_60.setText(DOWN_TIME_LEFT + result);
                iv_show_time_60.setSelected(true);
                break;
            case "90":
                tv_show_time_90.setText(DOWN_TIME_LEFT + result);
                iv_show_time_90.setSelected(true);
                break;
        }
        tv_auto_exit.setText(result);
    }

    /**
     * Passes the minutes as the "tag" extra; startService delivers the new intent even when the
     * service is already running.
     */
    private void startTimeDown() {
        Intent intent = new Intent(this, AutoExitService.class);
        intent.putExtra("tag", mTag);
        startService(intent);
    }

    //vip购买
    private void requestVipGoods() {
        // Opens the VIP dialog only for status 1; request errors are only logged.
        HttpApi.requestVipGoods(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("VCD", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("VCD", response);
                VipFreeBean vipFreeBean = JSON.parseObject(response, VipFreeBean.class);
                if (vipFreeBean.getStatus() == 1) {
                    showVipFreeOpenDialog(vipFreeBean.getData());
                }
            }
        });
    }

    //获取倒计时设置时间格式
    private String getDownTimeStr(long time) {
        // Formats milliseconds as [d天][HH:]MM:SS, printing hours only when there are days or at
        // least one hour; sub-second remainders are dropped. Example: 5,400,000 ms gives 5400 s,
        // 90 min, 1 h, so 01:30:00; 600,000 ms gives 10:00.
        StringBuilder sb = new StringBuilder();
        long second = time / 1000;
        long minute = second / 60;
        long hour = minute / 60;
        long day = hour / 24;
        hour = hour % 24;
        minute = minute % 60;
        second = second % 60;
        if (day > 0) {
            sb.append(day);
            sb.append("天");
            if (hour > 9) {
                sb.append(hour);
                sb.append(":");
            } else {
                sb.append("0");
                sb.append(hour);
                sb.append(":");
            }
        } else {
            if (hour > 0) {
                if (hour > 9) {
                    sb.append(hour);
                    sb.append(":");
                } else {
                    sb.append("0");
                    sb.append(hour);
                    sb.append(":");
                }
            }
        }
        if (minute > 9) {
            sb.append(minute);
        } else {
            sb.append("0");
            sb.append(minute);
        }
        sb.append(":");
        if (second > 9) {
            sb.append(second);
        } else {
            sb.append("0");
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * Routes the dialog's choices: RMB opens the pay-method chooser, the YY choice only refreshes
     * through resetData, recharge leaves for RechargeZhongActivity after onPageJump, and the
     * invite-code choice opens its own dialog.
     */
    private void showVipFreeOpenDialog(VipFreeBean.DataBean bean) {

        OpeningVipDialog dialog = new OpeningVipDialog(this, bean, new OpeningVipDialog.OnPayListener() {
            @Override
            public void onPayRMB() {
                showRMBPayDialog(bean);
            }

            @Override
            public void onPayYY() {
                resetData();
            }

            @Override
            public void onRecharge() {
                onPageJump();
                startActivity(new Intent(VideoCourseDetailsActivity.this, RechargeZhongActivity.class));
            }

            @Override
            public void onGoInviteCode() {
                showInviteCodeDialog(bean);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.builder().show();
    }

    //yy购买
    private void yyPayForVIP(VipFreeBean.DataBean bean) {
        // Sends the goods id and yyd amount, shows the server message in either case and refreshes
        // on status 1.
        HttpApi.openYearCard(String.valueOf(bean.getGoodsid()), bean.getYyd(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("VCD", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                Toast.makeText(VideoCourseDetailsActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseBean.getStatus() == 1) {
                    resetData();
                }
            }
        });
    }

    /**
     * Pay-method chooser for the VIP goods with an empty course id; both choices send type "3" in
     * place of the type the dialog supplies.
     */
    private void showRMBPayDialog(VipFreeBean.DataBean bean) {
        BuyCourseChoosePayDialog buyCourseChoosePayDialog = new BuyCourseChoosePayDialog(this, String.valueOf(bean.getGoodsid()), bean.getRmb(), "");
        buyCourseChoosePayDialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
            @Override
            public void wechatPay(String id, String price, String type) {
                getWechatPayInfoVip(id, price, "3");
            }

            @Override
            public void alipay(String id, String price, String type) {
                getAliPayInfoVip(id, price, "3");
            }
        });
        buyCourseChoosePayDialog.builder().show();
    }

    /**
     * initWxPay runs before the request so mIWXAPI exists when CALL_OPEN_WX is handled. The first
     * two arguments reach HttpApi.wxPay in the order received, with "1" added. Success stores the
     * order number and hands the pay bean to the handler; a failed status posts its message, an
     * empty response NETWORK_ERROR.
     */
    private void getWechatPayInfoVip(String price, String tid, String type) {
        if (NetworkUtils.isNetAvailable(this)) {
            initWxPay();
            HttpApi.wxPay(price, tid, type, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD", "MineActivity. WX order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (wxPayBean != null) {
                            if (1 == wxPayBean.getStatus()) {
                                if (wxPayBean.getData() != null) {
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = wxPayBean;
                                mHandler.sendMessage(message);

                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
                                message.obj = wxPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Starts Alipay with the returned order string when there is one, keeps the order number for
     * getOrderInfo, and points the shared AliPayUtils listener at this activity again so
     * onPaySuccess arrives here.
     */
    private void getAliPayInfoVip(String price, String tid, String type) {
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.aliPay(price, tid, type, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD", "RechargeZhongActivity AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean != null) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data aliPayData = aliPayBean.getData();
                                if (aliPayData != null) {
                                    String orderString = aliPayData.getOrderString();
                                    if (!TextUtils.isEmpty(orderString)) {
                                        AliPayUtils.getInstance().pay(VideoCourseDetailsActivity.this, orderString);
                                    }
                                    // The order number is stored even when the order string is
                                    // empty and no payment starts.
                                    mOrderNo = aliPayData.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_ALIPAY;
                                message.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    //获取课程支付信息
    private void requestCoursePayInfo() {
        // Needs a logged-in user and a non-null mCourseData, which both callers check. paytype 1
        // opens BuyCourseYYPayDialog; any other value opens the RMB flow.
        if (!UserInfoUtils.isLogin(this)) {
            return;
        }
        HttpApi.courseGoods(String.valueOf(mCourseData.getCourseid()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("VCD", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("VCD", "课程商品详情:" + response);
                CoursePayInfoBean coursePayInfoBean = JSON.parseObject(response, CoursePayInfoBean.class);
                if (coursePayInfoBean.getStatus() == 1) {
                    if (coursePayInfoBean.getData().getPaytype() == 1) {
                        showYYPayDialog(coursePayInfoBean);
                    } else {
                        showRMBPayDialog(coursePayInfoBean);
                    }
                } else {
                    ToastUtil.showToast(VideoCourseDetailsActivity.this, coursePayInfoBean.getMessage());
                }

            }
        });
    }


    //人民币显示
    private void showRMBPayDialog(CoursePayInfoBean bean) {
        // Shows the RMB confirm dialog unless the activity is already destroyed; confirming opens
        // the pay-method chooser.
        BuyCourseRMBPayDialog buyCourseRMBPayDialog = new BuyCourseRMBPayDialog(this, bean.getData(), new BuyCourseRMBPayDialog.OnPayListener() {
            @Override
            public void onPay(int type) {
                showRMBChooseDialog(bean);
            }

            @Override
            public void onRecharge() {
                onPageJump();
                startActivity(new Intent(VideoCourseDetailsActivity.this, RechargeZhongActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
        if (!isActivityDestroy(this)) {
            buyCourseRMBPayDialog.builder().show();
        }
    }

    /**
     * Gives the chooser goods id, price and course id; its callbacks forward their three values
     * unchanged and in the same order to the course order requests.
     */
    private void showRMBChooseDialog(CoursePayInfoBean bean) {
        CoursePayInfoBean.CoursePayData data = bean.getData();
        BuyCourseChoosePayDialog buyCourseChoosePayDialog = new BuyCourseChoosePayDialog(this, String.valueOf(data.getGoodsid()), data.getPrice(), String.valueOf(data.getCourseid()));
        buyCourseChoosePayDialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
            @Override
            public void wechatPay(String id, String price, String type) {
                getWechatPayInfo(id, price, type);
            }

            @Override
            public void alipay(String id, String price, String type) {
                getAliPayInfo(id, price, type);
            }
        });
        buyCourseChoosePayDialog.builder().show();
    }

    //支付宝
    private void getAliPayInfo(String price, String tid, String type) {
        // Same flow as getAliPayInfoVip without the "1" argument and without re-registering the
        // listener, so the result goes to whatever listener the shared AliPayUtils holds, set by
        // initView here.
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.aliPayCourse(price, tid, type, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD_PAY", "RechargeZhongActivity AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean != null) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data aliPayData = aliPayBean.getData();
                                if (aliPayData != null) {
                                    String orderString = aliPayData.getOrderString();
                                    if (!TextUtils.isEmpty(orderString)) {
                                        AliPayUtils.getInstance().pay(VideoCourseDetailsActivity.this, orderString);
                                    }
                                    mOrderNo = aliPayData.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_ALIPAY;
                                message.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    //微信支付
    private void getWechatPayInfo(String price, String tid, String type) {
        // Course version of the WeChat order request; with no network it does nothing, whereas the
        // Alipay version posts NETWORK_ERROR.
        if (NetworkUtils.isNetAvailable(this)) {
            initWxPay();
            HttpApi.wxPayCourse(price, tid, type, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD_PAY", "VideoCourseDetailsActivity WX order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (wxPayBean != null) {
                            if (1 == wxPayBean.getStatus()) {
                                if (wxPayBean.getData() != null) {
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = wxPayBean;
                                mHandler.sendMessage(message);

                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
                                message.obj = wxPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Creates and registers the WeChat API once; later calls reuse it.
     */
    private void initWxPay() {
        if (mIWXAPI == null) {
            mIWXAPI = WXPayUtils.createWXAPI(this);
            WXPayUtils.registerApp(mIWXAPI);
        }
    }

    /**
     * Message codes for mHandler; each must differ from the others, from CODE_MOVE_CENTER and from
     * 101010, since handleMessage switches on them.
     */
    private final int CALL_OPEN_WX = 1000;
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    private final int NETWORK_ERROR = 1003;
    private final int PAY_PROCESS_COMPLETE = 1004;
    private final int TOAST_TO_BUY = 9000009;
    private final int AUTO_PLAY_FULL_SCREEN = 99999999;
    private final int AUTO_PLAY_IN_TV = 99999901;
    private final int AUTO_PLAY_LOAD_PLAY_LIB = 99999900;
    private final int AUTO_PLAY_LOAD_PLAY_LIB_IN_TV = 99999800;
    private final int AUTO_REFRESH_FLOATING_TEXT = 1010;

    /**
     * Confirms mOrderNo after a payment returns. With an empty order number nothing happens;
     * without network only a toast appears. Every response or error ends in PAY_PROCESS_COMPLETE,
     * whose text decides whether the screen refreshes.
     */
    private void getOrderInfo(String payType) {
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                showWaitDialog(0);
                HttpApi.getRechargeOrderInfo(mOrderNo, payType, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        message.obj = "网络异常";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("VCD_PAY", "RechargeZhongActivity response : " + response);
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean bean = JSON.parseObject(response, OrderInfoBean.class);
                            if (bean != null) {
                                if (1 == bean.getStatus()) {
                                    message.obj = "充值成功";
                                    // Posts a plain string on the de.greenrobot bus for any
                                    // subscriber waiting for a wallet refresh.
                                    de.greenrobot.event.EventBus.getDefault().post("MyWalletZhongActivityRefreshData");
                                } else {
                                    message.obj = bean.getMessage();
                                }
                            } else {
                                message.obj = "网络异常";
                            }
                        } else {
                            message.obj = "网络异常";
                        }
                        // The response path posts after 500 ms; the error path posts at once.
                        mHandler.sendMessageDelayed(message, 500);
                    }
                });
            }
        } else {
            CommonTools.showToast(this, "请检查您的网络设置");
        }
    }

    /**
     * onPay sends the dialog's chosen pay type and the course price to doPay; recharge leaves for
     * RechargeZhongActivity after onPageJump.
     */
    private void showYYPayDialog(CoursePayInfoBean coursePayInfoBean) {
        BuyCourseYYPayDialog buyCourseYYPayDialog = new BuyCourseYYPayDialog(this, coursePayInfoBean.getData(), new BuyCourseYYPayDialog.OnPayListener() {
            @Override
            public void onPay(int payType) {
                doPay(payType, coursePayInfoBean.getData().getPrice());
            }

            @Override
            public void onRecharge() {
                onPageJump();
                startActivity(new Intent(VideoCourseDetailsActivity.this, RechargeZhongActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
        buyCourseYYPayDialog.builder().show();
    }

    /**
     * Shows the server message; on status 1 reloads the current video and the episode list and
     * calls FZApplication.setRefreshCourseInfo.
     */
    private void doPay(int payType, String price) {
        HttpApi.coursePay(String.valueOf(payType), price,
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showToast(VideoCourseDetailsActivity.this, baseBean.getMessage());
                        if (baseBean.getStatus() == 1) {
                            requestCourseData(mCourseId, mCurrentVideoId, mCurrentPosition, false);
                            loadRecommendList(mCourseId);
                            FZApplication.setRefreshCourseInfo();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }

                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showIntroduceDialog() {
        if (mCourseData == null) {
            return;
        }
        CourseIntroductionDialog courseIntroductionDialog = new CourseIntroductionDialog(this, mCourseData.getCintroduction());
        courseIntroductionDialog.builder().show();
    }

    /**
     * Full details load: besides setVideoInfo it applies window protection, watermark text and
     * button visibility, then loads the episode list. Nothing is sent while another details
     * request runs or the course id is not positive; video id 0 is sent as an empty string.
     */
    private void loadData(int coureId, int videoId) {
        if (!mIsLoadingData && coureId > 0) {
            mIsLoadingData = true;
            String mId = "";
            if (videoId != 0) {
                mId = String.valueOf(videoId);
            }
            // mSpeedList, the speed samples above 10, goes with every details request.
            HttpApi.courseDetails(String.valueOf(coureId), mId, mSpeedList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsLoadingData = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD", "课程详情：" + response);
                    if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                        LogUtil.d("VCD", "异常？？？？？");
                        return;
                    }
                    mCourseDetailsBean = JSON.parseObject(response, CourseDetailsBean.class);
                    mCourseData = mCourseDetailsBean.getData();
                    if (mCourseDetailsBean != null) {
                        if (mCourseDetailsBean.getStatus() == 1) {
                            // An empty recordtip clears FLAG_SECURE; any other value, or no data,
                            // sets it, which blocks screenshots and screen recording of this
                            // window.
                            if (mCourseDetailsBean.getData() != null && "".equals(mCourseDetailsBean.getData().getRecordtip())) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            } else {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            }
                            // An empty flowmark keeps the text from an earlier response.
                            if (null != mCourseDetailsBean.getData() &&
                                    !"".equals(mCourseDetailsBean.getData().getFlowmark())) {
                                flowMarkText = mCourseDetailsBean.getData().getFlowmark();
                            }
                            // forwardshow "0" shows the forward button; any other value or null
                            // hides it.
                            if (mCourseDetailsBean.getData().getForwardshow() != null
                                    && "0".equals(mCourseDetailsBean.getData().getForwardshow())) {
                                tv_go_forward_course.setVisibility(View.VISIBLE);
                            } else {
                                tv_go_forward_course.setVisibility(View.GONE);
                            }
                            if (mCourseDetailsBean.getData().getFollowshow() != null
                                    && "0".equals(mCourseDetailsBean.getData().getFollowshow())) {
                                siv_btn_follow.setVisibility(View.VISIBLE);
                            }else{
                                siv_btn_follow.setVisibility(View.GONE);
                            }
                            siv_btn_follow.setVisibility(View.GONE);
                            setVideoInfo(mCourseDetailsBean.getData(), false);
                            loadRecommendList(coureId);
                        } else {
                            CommonTools.showToast(VideoCourseDetailsActivity.this, mCourseDetailsBean.getMessage());
                        }
                    }
                    // Cleared for both status outcomes so the next details request can go out.
                    mIsLoadingData = false;
                }
            });
        }
    }

    /**
     * Lighter reload for switching episodes or after a purchase: same guard and request as
     * loadData, but it only replaces mCourseData and calls setVideoInfo, passing the TV flag
     * through.
     */
    private void requestCourseData(int coureId, int videoId, int pos, boolean isPlayInTv) {
        if (!mIsLoadingData && coureId > 0) {
            mIsLoadingData = true;
            String mId = "";
            if (videoId != 0) {
                mId = String.valueOf(videoId);
            }
            HttpApi.courseDetails(String.valueOf(coureId), mId, mSpeedList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsLoadingData = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("VCD", "视频详情：" + response);
                    if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                        return;
                    }
                    mCourseDetailsBean = JSON.parseObject(response, CourseDetailsBean.class);
                    mCourseData = mCourseDetailsBean.getData();
                    if (mCourseDetailsBean != null) {
                        if (mCourseDetailsBean.getStatus() == 1) {
                            setVideoInfo(mCourseData, isPlayInTv);
                        } else {
                            CommonTools.showToast(VideoCourseDetailsActivity.this, mCourseDetailsBean.getMessage());
                        }
                    }
                    mIsLoadingData = false;
                }
            });
        }
    }

    /**
     * The answer goes to mRelatedListCallBack, which replaces dataList.
     */
    private void loadRecommendList(int coureId) {
        HttpApi.courseDetailsList(String.valueOf(coureId), mRelatedListCallBack);
    }

    /**
     * Replaces dataList with the fetched episodes and refreshes the adapter, selects the item
     * matching mCourseData when nothing is selected, and on the first load with paystatus 2 jumps
     * to the first bought, unfinished episode.
     */
    private StringCallback mRelatedListCallBack = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                return;
            }
            LogUtil.d("VCD", "课程视频列表:" + response);
            if (!TextUtils.isEmpty(response)) {
                CourseDetailRecommendListBean recommendList = JSON.parseObject(response, CourseDetailRecommendListBean.class);
                if (recommendList.getStatus() == 1) {
                    CourseDetailRecommendListBean.Data data = recommendList.getData();
                    if (data != null) {
                        List<CourseDetailsBean.CourseData> list = data.getList();
                        dataList.clear();
                        dataList.addAll(list);
                        if (dataList != null && dataList.size() > 0) {
                            mVideoDetailAdapter.setList(dataList);
                            mVideoDetailAdapter.notifyDataSetChanged();
                            if (mCurrentPosition == -1) {
                                initCurrentPosition(dataList);
                            }
                            if (isFirst && paystatus == 2) {
                                detectionPurchasedVideo();
                            }
                        }
                    }
                } else {
                    CommonTools.showToast(VideoCourseDetailsActivity.this, recommendList.getMessage());
                }
            }
        }
    };

    /**
     * Half the width of the first visible list child, measured once and reused by the
     * CODE_MOVE_CENTER scroll; stays 0 until a child exists.
     */
    private int mOffSet = 0;
    private TopSmoothScroller mScroller = null;

    /**
     * Picks the first episode with buystatus 3 whose progress is not "100.00", selects it and
     * loads it; isFirst is cleared first so this runs once even when nothing matches. Example:
     * progresses "100.00" and "40.00", both buystatus 3, pick index 1.
     */
    private void detectionPurchasedVideo() {
        isFirst = false;
        int i = 0;
        int size = dataList.size();
        for (; i < size; i++) {
            CourseDetailsBean.CourseData courseData = dataList.get(i);
            if (3 == courseData.getBuystatus() && !"100.00".equals(courseData.getProgress())) {
                mCurrentPosition = i;
                movePosition(i);
                // The player is stopped only when it is playing a different position.
                if (mPlayLogic.isPlaying() && mPlayLogic.getPlayPosition() != mCurrentPosition) {
                    mPlayLogic.stopPlay();
                }
                if (mPlayLogic.mCurrentPlayingVideoId != 0) {
                    mPlayLogic.calculatePlayingDuration();
                }
                CourseDetailsBean.CourseData data = dataList.get(mCurrentPosition);
                mCourseId = data.getCourseid();
                mCurrentVideoId = data.getVideoid();
                requestCourseData(mCourseId, mCurrentVideoId, mCurrentPosition, false);
                break;
            }
        }
    }

    /**
     * Only items after index 3 scroll: the list smooth-scrolls so item i - 2 sits at the start,
     * then 200 ms later the handler scrolls half an item further. Example: i = 6 brings item 4 to
     * the left edge first.
     */
    private void movePosition(int i) {
        if (i > 3) {
            mScroller.setTargetPosition(i - 2);
            mLinearLayoutManager.startSmoothScroll(mScroller);
            if (mOffSet == 0) {
                View view = mLinearLayoutManager.getChildAt(0);
                if (view != null) {
                    mOffSet = view.getMeasuredWidth() / 2;
                }
            }
            mHandler.sendEmptyMessageDelayed(CODE_MOVE_CENTER, 200);
        }
    }

    /**
     * 滑动到指定位置
     */
    public void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        // A target at or before the first visible item, or after the last, is reached with
        // scrollToPosition; a visible target uses scrollBy(0, top) with that child's top.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Finds the episode whose video id equals mCourseData's and syncs the play logic, the adapter
     * highlight and the scroll; with no match or null mCourseData, mCurrentPosition stays
     * unchanged.
     */
    private void initCurrentPosition(List<CourseDetailsBean.CourseData> dataList) {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (mCourseData != null && mCourseData.getVideoid() == dataList.get(i).getVideoid()) {
                mCurrentPosition = i;
                mPlayLogic.updatePlayPosition(mCurrentPosition);
                mVideoDetailAdapter.setPosition(mCurrentPosition);
                movePosition(mCurrentPosition);
                break;
            }
        }
    }

    /**
     * Applies one details response to the screen, starts playback when allowed and schedules the
     * one-time automatic step. Playback runs for buystatus 1 with showstatus 1, or buystatus 0
     * with showstatus not 0; other combinations start nothing.
     */
    private void setVideoInfo(CourseDetailsBean.CourseData data, boolean isPlayInTv) {
        if (!"-1".equals(data.getAudiourl())) {
            //音频地址为-1时不显示音视频切换按钮
            siv_comment_video_change_play_type.setVisibility(View.VISIBLE);

        } else {
            siv_comment_video_change_play_type.setVisibility(View.GONE);
        }
        // Ids come from the response, so the follow and gift calls target the video now shown.
        mCurrentVideoId = data.getVideoid();
        mCurrentVideoOwnerId = data.getUserid();
        tv_user_level.setText(data.getUserlevel());
        iv_cover_video_detail_activity.setVisibility(View.GONE);
        if (!isActivityDestroy(this)) {
            // The avatar URL is loaded into both the large cover and the round avatar, then the
            // video picture is loaded into the large cover as well; skipped once the activity is
            // destroyed.
            Glide.with(this).load(data.getUserpic()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2)).into(iv_cover_video_detail_activity);
            Glide.with(this).load(data.getUserpic()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2)).into(civ_avatar_video_detail);
            GlideUtils.loadImage(this, data.getVideopic(), iv_cover_video_detail_activity);
        }
        if (data.getShowstatus() == 0) {
            //showstatus为0时显示封面和购买遮罩
            iv_cover_video_detail_activity.setVisibility(View.VISIBLE);
            iv_cover_video_detail.setVisibility(View.GONE);
            all_buy_course_over_layer.setVisibility(View.VISIBLE);
        } else {
            all_buy_course_over_layer.setVisibility(View.GONE);
        }
        if (data.getBuystatus() == 0) {
            //buystatus为0时显示购买按钮
            sivGiftVideoDetail.setVisibility(View.VISIBLE);
            sivGiftVideoDetail.setText(data.getBuytext());
        } else {
            sivGiftVideoDetail.setVisibility(View.GONE);
        }
        if ("0".equals(data.getVipshow())) {
            //是否显示开通会员，0是，1否
            tv_opening_member.setVisibility(View.VISIBLE);
            tv_opening_member.setText(data.getViptext());
        } else {
            tv_opening_member.setVisibility(View.GONE);
        }
        if ("0".equals(data.getVipfree())) {
            //	vip专享文案
            tv_opening_member_remark.setVisibility(View.VISIBLE);
            tv_opening_member_remark.setText(" • " + data.getFreetext());
        } else {
            tv_opening_member_remark.setVisibility(View.GONE);
        }

        if (data.getBuystatus() == 1 && data.getShowstatus() == 1) {
            //判断类型然后播放音频或者视频
            if (mIsPlayVideo) {
                mPlayLogic.playVideoBean(mCourseData, false);
            } else {
                // In audio mode, an episode without audio ("-1") switches back to video mode and
                // resets the button icon before playing.
                if (!"-1".equals(mCourseData.getAudiourl())) {
                    mPlayLogic.playMusicBean(mCourseData, false);
                } else {
                    mIsPlayVideo = true;
                    siv_comment_video_change_play_type.setImageResource(R.drawable.common_btn_listen);
                    mPlayLogic.playVideoBean(mCourseData, false);
                }
            }
            // This path does not mark the id; the handler marks it when full screen actually
            // starts, so a reload before then schedules the message again. TV mode waits 2 s,
            // otherwise 5 s.
            if (mIsAutoArray.get(data.getVideoid()) == null) {
                Message msg = mHandler.obtainMessage();
                msg.arg1 = data.getVideoid();
                if (isPlayInTv) {
                    msg.what = AUTO_PLAY_IN_TV;
                    mHandler.sendMessageDelayed(msg, 2000);
                } else {
                    msg.what = AUTO_PLAY_FULL_SCREEN;
                    mHandler.sendMessageDelayed(msg, 5000);
                }
            }
        } else if (data.getBuystatus() == 0 && data.getShowstatus() != 0) {
            if (mCurrentPosition != -1) {//需要购买，不清点击事件
                mVideoDetailAdapter.setPosition(mCurrentPosition);
                mPlayLogic.updatePlayPosition(mCurrentPosition);
            }
            //判断类型然后播放音频或者视频
            if (mIsPlayVideo) {
                mPlayLogic.playVideoBean(mCourseData, false);
            } else {
                if (!"-1".equals(mCourseData.getAudiourl())) {
                    mPlayLogic.playMusicBean(mCourseData, false);
                } else {
                    mIsPlayVideo = true;
                    siv_comment_video_change_play_type.setImageResource(R.drawable.common_btn_listen);
                    mPlayLogic.playVideoBean(mCourseData, false);
                }
            }
            // Here the id is marked at once, so the automatic step is scheduled at most once per
            // video even across reloads.
            if (mIsAutoArray.get(data.getVideoid()) == null) {
                mIsAutoArray.put(data.getVideoid(), true);
                Message msg = mHandler.obtainMessage();
                msg.arg1 = data.getVideoid();
                if (isPlayInTv) {
                    msg.what = AUTO_PLAY_IN_TV;
                    mHandler.sendMessageDelayed(msg, 2000);
                } else {
                    msg.what = AUTO_PLAY_FULL_SCREEN;
                    mHandler.sendMessageDelayed(msg, 5000);
                }
            }
        }

        // The follow icon is hidden for the user's own videos and for authors already followed.
        if (String.valueOf(data.getUserid()).equals(UserInfoUtils.getUid(this))) {
            siv_attention_video_detail.setVisibility(View.INVISIBLE);
        } else if ("1".equals(data.getUaflag())) {
            siv_attention_video_detail.setVisibility(View.INVISIBLE);
        } else {
            siv_attention_video_detail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Time of the last resetData refresh, used for its two-second throttle.
     */
    private long mStartTime = 0;

    /**
     * Refreshes the current video, the episode list and the application's course-info flag at most
     * once per two seconds; calls at 0 s and 1.5 s refresh once, a third at 2.5 s refreshes again.
     */
    private void resetData() {
        if ((System.currentTimeMillis() - mStartTime) > 2 * 1000) {
            LogUtil.d("VCD", "延迟加载信息");
            requestCourseData(mCourseId, mCurrentVideoId, mCurrentPosition, false);
            loadRecommendList(mCourseId);
            FZApplication.setRefreshCourseInfo();
            mStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds both animator sets from the move box's current size and position, so it needs a
     * laid-out view. Example: screen 2340 x 1080 and a 1216 x 684 box at left 40, top 100 give
     * scale 1170 / 1216 = 0.962, finalX = -(40 + 0.038 x 608) = -63.1 and translationY = 540 - 100
     * - 342 = 98.
     */
    private void initAnimatorSet() {
        int left = fl_play_container_move_video_detail.getLeft();
        int top = fl_play_container_move_video_detail.getTop();
        int height = fl_play_container_move_video_detail.getHeight();
        int width = fl_play_container_move_video_detail.getWidth();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();
        // Scaling pivots on the view centre by default, so (1 - scale) x width / 2 is left on each
        // side; finalX cancels that and left to put the scaled box at x = 0.
        float scaleX = (float) (screenWidth / 2) / (float) width;
        float scaleY = scaleX;
        float finalX = -(left + ((1 - scaleX) * width / 2));
        float startAlpha = 0f;
        float endAlpha = 1f;
        long duration = 1000;
        mAnimatorSetIn = new AnimatorSet();
        ObjectAnimator translationXIn = new ObjectAnimator();
        translationXIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationX", startAlpha, finalX);
        translationXIn.setDuration(duration);
        ObjectAnimator translationYIn = new ObjectAnimator();
        float translationYFloat = (float) (screenHeight / 2 - top - height / 2);
        translationYIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationY", startAlpha, translationYFloat);
        translationYIn.setDuration(duration);
        ObjectAnimator scaleXIn = new ObjectAnimator();
        scaleXIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleX", startAlpha + 1, scaleX);
        scaleXIn.setDuration(duration);
        ObjectAnimator scaleYIn = new ObjectAnimator();
        scaleYIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleY", startAlpha + 1, scaleY);
        scaleYIn.setDuration(duration);
        ObjectAnimator alphaIn = new ObjectAnimator();
        alphaIn = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", startAlpha, endAlpha);
        alphaIn.setDuration(duration);
        mAnimatorSetIn.setDuration(duration);
        mAnimatorSetIn.playTogether(translationXIn, translationYIn, scaleXIn, scaleYIn, alphaIn);
        // The end listeners re-enable input by clearing mIsCommentViewAnimationPlaying.
        mAnimatorSetIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsCommentViewAnimationPlaying = false;
            }
        });

        mAnimatorSetOut = new AnimatorSet();
        ObjectAnimator translationXOut = new ObjectAnimator();
        translationXOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationX", finalX, startAlpha);
        translationXIn.setDuration(duration);
        ObjectAnimator translationYOut = new ObjectAnimator();
        translationYOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationY", translationYFloat, startAlpha);
        translationYOut.setDuration(duration);
        ObjectAnimator scaleXOut = new ObjectAnimator();
        scaleXOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleX", scaleX, startAlpha + 1);
        scaleXIn.setDuration(duration);
        ObjectAnimator scaleYOut = new ObjectAnimator();
        scaleYOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleY", scaleX, startAlpha + 1);
        scaleYIn.setDuration(duration);
        ObjectAnimator fadeOut = new ObjectAnimator();
        fadeOut = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", endAlpha, startAlpha);
        fadeOut.setDuration(duration);
        mAnimatorSetOut.setDuration(duration);
        mAnimatorSetOut.playTogether(translationXOut, translationYOut, scaleXOut, scaleYOut, fadeOut);
        // Only when the out set ends does the player return to the main box and the move box and
        // backdrop hide; until then the panel still counts as open.
        mAnimatorSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPlayLogic.setPlayerContainer(fl_play_container_video_detail);
                fl_play_container_move_video_detail.setVisibility(View.INVISIBLE);
                v_move_container_bg.setVisibility(View.INVISIBLE);
                mIsCommentViewAnimationPlaying = false;
            }
        });

    }

    /**
     * Moves the player into the move box before showing it and starting the in animation. The sets
     * are built on first use and reused, so later resizes by resetUI do not reach them. flag then
     * decides between the comment and gift panels, both of which close through commentViewMoveOut.
     */
    private void commentViewMoveIn() {
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;
            mPlayLogic.removeControllerCover();
            mPlayLogic.setPlayerContainer(fl_play_container_move_video_detail);
            fl_play_container_move_video_detail.setVisibility(View.VISIBLE);
            v_move_container_bg.setVisibility(View.VISIBLE);
            if (mAnimatorSetIn == null) {
                initAnimatorSet();
            }
            mAnimatorSetIn.start();

            if (flag) {
                mCommentPopupView = new CommentPopupView(this, mCurrentVideoId);
                mCommentPopupView.build();
                mCommentPopupView.setOnCommentPopCloseClickListener(new CommentPopupView.OnCommentPopCloseClickListener() {
                    @Override
                    public void onCommentPopCloseClick() {
                        commentViewMoveOut();
                    }
                });
                mCommentPopupView.show();
            } else {
                giftPopupView = new GiftPopupView(this, mCurrentVideoOwnerId, mCurrentVideoId, allLayout);
                giftPopupView.build();
                giftPopupView.setOnGiftPopCloseClickListener(new GiftPopupView.OnGiftPopCloseClickListener() {
                    @Override
                    public void onGiftPopCloseClick() {
                        commentViewMoveOut();
                    }
                });
                giftPopupView.setOnGiftChongPopCloseClickListener(new GiftPopupView.OnGiftChongPopCloseClickListener() {
                    @Override
                    public void onGiftChongPopCloseClick() {
                        onPageJump();
                        Intent intent = new Intent(VideoCourseDetailsActivity.this, RechargeZhongActivity.class);
                        startActivity(intent);
                    }
                });
                // Rewarding closes the panel first, then calls praise on it.
                giftPopupView.setOnGiftRewardsPopCloseClickListener(new GiftPopupView.OnGiftRewardsPopCloseClickListener() {
                    @Override
                    public void onGiftRewardsPopCloseClick() {
                        commentViewMoveOut();
                        giftPopupView.praise();
                    }
                });
                giftPopupView.show();
            }
        }
    }

    /**
     * Starts the reverse animation, restores the controller cover and dismisses the panel that
     * flag selects; flag must keep the value it had at opening so the same panel is dismissed.
     */
    private void commentViewMoveOut() {
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;
            if (mAnimatorSetOut == null) {
                initAnimatorSet();
            }
            mAnimatorSetOut.start();
            mPlayLogic.addControllerCover(false);

            if (flag) {
                mCommentPopupView.dismiss();
            } else {
                giftPopupView.dismiss();
            }
        }

    }

    /**
     * Picture variant: shows the cover in the move image view instead of moving the player, and
     * always uses the comment panel. It shares mAnimatorSetIn and mAnimatorSetOut with the player
     * variant, so whichever init runs first decides which view the sets animate.
     */
    private void commentViewMoveInImage() {
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;
            fl_play_container_move_video_detail_image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, mCourseData.getVideopic(), fl_play_container_move_video_detail_image);
            v_move_container_bg.setVisibility(View.VISIBLE);
            if (mAnimatorSetIn == null) {
                initAnimatorSetImage();
            }
            mAnimatorSetIn.start();

            mCommentPopupView = new CommentPopupView(this, mCurrentVideoId);
            mCommentPopupView.build();
            mCommentPopupView.setOnCommentPopCloseClickListener(new CommentPopupView.OnCommentPopCloseClickListener() {
                @Override
                public void onCommentPopCloseClick() {
                    commentViewMoveOutImage();
                }
            });
            mCommentPopupView.show();
        }
    }

    /**
     * Reverse of commentViewMoveInImage; dismisses its comment panel.
     */
    private void commentViewMoveOutImage() {
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;
            if (mAnimatorSetOut == null) {
                initAnimatorSetImage();
            }
            mAnimatorSetOut.start();
            mCommentPopupView.dismiss();
        }
    }

    /**
     * Same geometry as initAnimatorSet applied to the move image view; its out set only hides the
     * image and backdrop, as no player was moved.
     */
    private void initAnimatorSetImage() {
        int left = fl_play_container_move_video_detail_image.getLeft();
        int top = fl_play_container_move_video_detail_image.getTop();
        int height = fl_play_container_move_video_detail_image.getHeight();
        int width = fl_play_container_move_video_detail_image.getWidth();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();
        float scaleX = (float) (screenWidth / 2) / (float) width;
        float scaleY = scaleX;
        float finalX = -(left + ((1 - scaleX) * width / 2));
        float startAlpha = 0f;
        float endAlpha = 1f;
        long duration = 1000;
        mAnimatorSetIn = new AnimatorSet();
        ObjectAnimator translationXIn = new ObjectAnimator();
        translationXIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "translationX", startAlpha, finalX);
        translationXIn.setDuration(duration);
        ObjectAnimator translationYIn = new ObjectAnimator();
        float translationYFloat = (float) (screenHeight / 2 - top - height / 2);
        translationYIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "translationY", startAlpha, translationYFloat);
        translationYIn.setDuration(duration);
        ObjectAnimator scaleXIn = new ObjectAnimator();
        scaleXIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "scaleX", startAlpha + 1, scaleX);
        scaleXIn.setDuration(duration);
        ObjectAnimator scaleYIn = new ObjectAnimator();
        scaleYIn = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "scaleY", startAlpha + 1, scaleY);
        scaleYIn.setDuration(duration);
        ObjectAnimator alphaIn = new ObjectAnimator();
        alphaIn = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", startAlpha, endAlpha);
        alphaIn.setDuration(duration);
        mAnimatorSetIn.setDuration(duration);
        mAnimatorSetIn.playTogether(translationXIn, translationYIn, scaleXIn, scaleYIn, alphaIn);
        mAnimatorSetIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsCommentViewAnimationPlaying = false;
            }
        });

        mAnimatorSetOut = new AnimatorSet();
        ObjectAnimator translationXOut = new ObjectAnimator();
        translationXOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "translationX", finalX, startAlpha);
        translationXIn.setDuration(duration);
        ObjectAnimator translationYOut = new ObjectAnimator();
        translationYOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "translationY", translationYFloat, startAlpha);
        translationYOut.setDuration(duration);
        ObjectAnimator scaleXOut = new ObjectAnimator();
        scaleXOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "scaleX", scaleX, startAlpha + 1);
        scaleXIn.setDuration(duration);
        ObjectAnimator scaleYOut = new ObjectAnimator();
        scaleYOut = ObjectAnimator.ofFloat(fl_play_container_move_video_detail_image, "scaleY", scaleX, startAlpha + 1);
        scaleYIn.setDuration(duration);
        ObjectAnimator fadeOut = new ObjectAnimator();
        fadeOut = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", endAlpha, startAlpha);
        fadeOut.setDuration(duration);
        mAnimatorSetOut.setDuration(duration);
        mAnimatorSetOut.playTogether(translationXOut, translationYOut, scaleXOut, scaleYOut, fadeOut);
        mAnimatorSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fl_play_container_move_video_detail_image.setVisibility(View.INVISIBLE);
                v_move_container_bg.setVisibility(View.INVISIBLE);
                mIsCommentViewAnimationPlaying = false;
            }
        });
    }

    /**
     * Reuses this instance for a new course: leaves full screen, pauses, clears the selection and
     * the adapter's items, re-reads the same extras as initView and loads afresh.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("VCD_INTENT", "onNewIntent");
        mPlayLogic.quitFullScreen();
        if (mPlayLogic.isPlaying()) {
            mPlayLogic.onPause();
        }
        mCurrentPosition = -1;
        if (mVideoDetailAdapter != null && mVideoDetailAdapter.getDataList() != null) {
            mVideoDetailAdapter.getDataList().clear();
            mVideoDetailAdapter.notifyDataSetChanged();
            mVideoDetailAdapter.setPosition(-1);
        } else if (mVideoDetailAdapter == null) {
            // The adapter and layout manager are rebuilt only when the adapter is null.
            mVideoDetailAdapter = new CourseDetailAdapter(this);
            mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_video_detail.setLayoutManager(mLinearLayoutManager);
            rv_video_detail.setAdapter(mVideoDetailAdapter);
        }

        mIsAutoPlay = "1".equals(UserInfoUtils.getIsAutoPlayVideo(this));

        mCurrentVideoId = intent.getIntExtra("videoid", 0);
        LogUtil.d("VCD", "onNewIntent() mCurrentVideoId:" + mCurrentVideoId);
        mCateId = intent.getIntExtra("cateid", 0);
        mCourseId = intent.getIntExtra("courseId", 0);
        videocover = intent.getStringExtra("videocover");
        paystatus = intent.getIntExtra("paystatus", -1);
        source = intent.getStringExtra("source");
        isList = intent.getBooleanExtra("isList", false);
        loadData(mCourseId, mCurrentVideoId);
    }

    /**
     * Confirms the order with the event's pay type; the Alipay listener calls getOrderInfo("1")
     * directly instead.
     */
    public void onEventMainThread(RechargeEvent event) {
        getOrderInfo(event.getPayType());
    }

    /**
     * Binds the BindView fields and registers with the de.greenrobot bus, which delivers this
     * class's onEventMainThread methods on the main thread; onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    /**
     * Drops every pending handler message so no queued full-screen, scroll or hint step fires
     * while away. Video, or any playback after onPageJump, is paused with its position saved for
     * playOnResume; audio keeps playing when the screen is left without onPageJump.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
        if (mIsJump || mIsPlayVideo) {
            mOnPauseCurrentPosition = mPlayLogic.getCurrentPosition();
            mPlayLogic.quitFullScreen();
            mPlayLogic.onPause();
        }

    }

    /**
     * Called before opening another screen from here; the flag makes onPause pause even audio and
     * makes onResume restore playback.
     */
    private void onPageJump() {
        mIsJump = true;
        mPlayLogic.onPause();
    }

    /**
     * A login made while away triggers one refresh. After a page jump, a selected list item whose
     * video differs from mCourseData is reloaded; otherwise playback resumes from the position
     * saved in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPlayLogic.onResume();
        if (!isLogin) {
            if (UserInfoUtils.isLoginNoActivity(this)) {
                isLogin = true;
                resetData();
            }
        }
        if (mIsJump) {
            mIsJump = false;
            if (mCurrentPosition >= 0) {
                mPlayLogic.updatePlayPosition(mCurrentPosition);
                if (mVideoDetailAdapter.getDataList().get(mCurrentPosition).getVideoid() != mCourseData.getVideoid()) {
                    //跳转了其他视频，应该重新加载
                    mCurrentVideoId = mVideoDetailAdapter.getDataList().get(mCurrentPosition).getVideoid();
                    loadData(mCourseId, mCurrentVideoId);
                } else {
                    playOnResume();
                }
            } else {
                playOnResume();
            }
        }
        mPlayLogic.quitFullScreen();
    }

    /**
     * Resumes in the current mode from mOnPauseCurrentPosition, which is -1 until onPause has
     * saved a position.
     */
    private void playOnResume() {
        if (mIsPlayVideo) {
            mPlayLogic.playVideoBeanOnResume(mCourseData, mOnPauseCurrentPosition);
        } else {
            mPlayLogic.playMusicBeanOnResume(mCourseData, mOnPauseCurrentPosition);
        }
    }

    /**
     * Creates the play logic with the cover, adapter and both player boxes, marks it as course
     * playback and listens for the end of an episode and for like changes.
     */
    private void initPlayLogic() {
        mPlayLogic = new CourseDetailPlayLogic(this, iv_cover_video_detail, source, mVideoDetailAdapter, fl_play_container_video_detail,
                fl_play_container_full_video_detail);

        mPlayLogic.setmIsPlayCourseVideo(true);

        mPlayLogic.setOnPlayPositionChangeListener(new CourseDetailPlayLogic.OnPlayPositionChangeListener() {
            @Override
            public void onPlayOver(final int position) {
                // Switches to the main thread before touching views and ignores positions outside
                // dataList.
                if (dataList != null) {
                    int size = dataList.size();
                    if (size > position) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onVideoPlayOver(position, false);
                            }
                        });
                    }
                }
            }

            // Copies the like flag and count from the selected list item into mCourseData.
            @Override
            public void onLikeChange() {
                if (mCourseData != null && mCurrentPosition != -1) {
                    CourseDetailsBean.CourseData data = dataList.get(mCurrentPosition);
                    mCourseData.setLikeflag(data.getLikeflag());
                    mCourseData.setPraisecount(data.getPraisecount());
                }
            }
        });
    }

    /**
     * Marks the finished episode as seen and cancels pending messages. In sequential auto-play it
     * then selects and loads the next episode, or after the last one fetches a play-library page.
     * Example: with 5 items, finishing index 2 loads index 3; finishing index 4 calls
     * requestCoursePlayLibData.
     */
    private void onVideoPlayOver(int position, boolean isPlayInTv) {
        dataList.get(position).setSeenflag("1");
        dataList.get(position).setProgress("100.00");
        dataList.get(position).setSeentext("已看完");
        mVideoDetailAdapter.notifyItemChanged(position);
        mHandler.removeCallbacksAndMessages(null);
        if (mIsAutoPlay && !mIsLoopPlay) {
            if (position < mVideoDetailAdapter.getItemCount() - 1) {
                CourseDetailsBean.CourseData data = dataList.get(position + 1);
                // In audio mode, a next episode without audio ends auto-play here; one with
                // paystatus 1 is passed over without any selection change.
                if (!mIsPlayVideo && "-1".equals(data.getAudiourl())) {
                    return;
                }
                if (data.getPaystatus() != 1) {
                    mCurrentPosition = position + 1;
                    LogUtil.d("VCD", "自动播放：移动__position:" + mCurrentPosition);
                    movePosition(mCurrentPosition);
                    mVideoDetailAdapter.setPosition(mCurrentPosition);
                    if (mPlayLogic.isPlaying()) {
                        mPlayLogic.stopPlay();
                    }
                    mCourseId = data.getCourseid();
                    mCurrentVideoId = data.getVideoid();
                    requestCourseData(mCourseId, mCurrentVideoId, position, isPlayInTv);
                }
            } else {
                requestCoursePlayLibData(isPlayInTv);
            }
        }
        // In loop mode with the TV flag, the current episode goes through setVideoInfo again.
        if (mIsLoopPlay && isPlayInTv) {
            setVideoInfo(mCourseData, isPlayInTv);
        }
    }


    /**
     * Ignored during a panel animation; leaves at once while no details are loaded; otherwise
     * closes an open panel first, then full screen, and only then the activity.
     */
    @Override
    public void onBackPressed() {
        if (mIsCommentViewAnimationPlaying) {
            return;
        }
        if (mCourseData == null) {
            super.onBackPressed();
            return;
        }
        if (v_move_container_bg.getVisibility() == View.VISIBLE && !mIsCommentViewAnimationPlaying) {
            commentViewMoveOut();
        } else {
            if (mPlayLogic.isFullScreen()) {
                mPlayLogic.quitFullScreen();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Stops both periodic sources that post to mHandler, empties its queue, releases the player
     * and unregisters from the bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
        }
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        mPlayLogic.destroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // The queue was emptied above because the automatic play messages write to this array.
        mIsAutoArray.clear();
        mIsAutoArray = null;
    }

    /**
     * A confirmed code reloads the course through loadData.
     */
    private void showInviteCodeDialog(VipFreeBean.DataBean bean) {
        InputInviteCodeDialog inputInviteCodeDialog = new InputInviteCodeDialog(this, bean, new InputInviteCodeDialog.OnPayListener() {
            @Override
            public void onOk(String code) {
                loadData(mCourseId, mCurrentVideoId);
            }

            @Override
            public void onCancel() {

            }
        });
        inputInviteCodeDialog.builder().show();
    }


    /**
     * 免费分享，转发
     *
     * @param modelType 转发类型
     */
    private void goToForwardCourseByFree(int modelType) {
        // For logged-in users, under the shared one-second throttle, records report info for the
        // video and opens the share view with its name, link, picture and ids plus the given model
        // type.
        if (UserInfoUtils.isLogin(this)) {
            if (mCourseData != null && System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                mLastMoreClickTime = System.currentTimeMillis();
                if (mCourseData == null) {
                    return;
                }
                ReportUtils.setReportInfo(mCourseData.getUserid() + "", mCourseData.getVideoid() + "", "0");
                ShareUtils.shareViewShowFourCourse(this, 0, 0, mCourseData.getVideoname(), "", mCourseData.getShareurl(), mCourseData.getVideopic(), String.valueOf(mCourseData.getVideoid()), "", "", "", mCourseData.getUserid(), mCourseData.getCourseid(), modelType);
            }
        }
    }


    /**
     * On the cast button event, pauses local playback, hands the current video to DLNAManager and
     * to an open remote-control screen after stopping its cast, then opens the remote control with
     * the screen guide and the loop flag as "1" or "0".
     */
    public void onEventMainThread(OnCourseShowInTvEvent event) {
        if (event != null && event.getEventcode() == OnCourseShowInTvEvent.ON_CLICK_SHOW_IN_TV_BUTTON) {
            if (mCourseData != null) {
                if (mPlayLogic.isPlaying()) {
                    mPlayLogic.onPause();
                }
                RemoteItem item = setTvRemotePlayItem(mCourseData);
                DLNAManager.getInstance().setRemoteItem(item);
                Intent intent = new Intent(this, TvRemoteControlrActivity.class);
                intent.putExtra("screenguide", mCourseData.getScreenguide());
                intent.putExtra("isloopplay", mIsLoopPlay ? "1" : "0");
                TvRemoteControlrActivity activity = TvRemoteControlrActivity.instance;
                if (activity != null) {
                    activity.stopCast();
                    activity.setRemoteItem(item);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the TV item from the video URL, name and author nickname, with the course id in the
     * id slot, an empty image URL, resolution 1280*720 and size 1024.
     */
    private RemoteItem setTvRemotePlayItem(CourseDetailsBean.CourseData data) {
        String adr = data.getVideourl();
        String title = data.getVideoname();
        String desc = data.getUsernick();
        String.format("%s:00", data.getTime());
        String videoId = String.valueOf(data.getCourseid());
        String imgurl = "";
        String resolution = "1280*720";
        long size = 1024;
        return new RemoteItem(title, videoId, desc, size, imgurl, resolution, adr);
    }

    /**
     * Set when the comment panel opens; the automatic full-screen message waits until 5 s after it
     * and the play-library message 1 s.
     */
    private long mCloseTime = 0;

    /**
     * Speed samples above 10 from message 101010, sent with every details request; entries are
     * only added.
     */
    private List<String> mSpeedList = new ArrayList<>();

    /**
     * Play-library paging: the page number starts at 1 and rises after each successful page of 8
     * items.
     */
    private int currentPageLib = 1;
    private int pageSizeLib = 8;

    /**
     * Built with the default constructor while the activity is constructed, so messages run on the
     * main looper; the screen's delayed work all passes through here, and onPause, list taps,
     * onVideoPlayOver and onDestroy empty it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_MOVE_CENTER:
                    // Second half of movePosition: scrolls the list by half an item after the
                    // smooth scroll has begun.
                    rv_video_detail.scrollBy(mOffSet, 0);
                    break;
                case CALL_OPEN_WX:
                    // mIWXAPI was created by initWxPay before the order request went out.
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    boolean payResult = WXPayUtils.pay(mIWXAPI, wxPayBean);
                    LogUtil.d("VCD_PAY", "RechargeZhongActivity call wx success = " + payResult);
                    break;
                case ORDER_FAILED_WX:
                case ORDER_FAILED_ALIPAY:
                    if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                        return;
                    }
                    String failedStr = msg.obj.toString();
                    if (failedStr.contains("年卡")) {
                        ToastUtils.showToastCenter(failedStr);
                    } else {
                        ToastUtils.showToastCenter(failedStr);
                    }
                    break;
                case NETWORK_ERROR:
                    if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                        return;
                    }
                    CommonTools.showToast(VideoCourseDetailsActivity.this, "网络异常");
                    break;
                // Always hides the wait dialog; refreshes and toasts only for the 充值成功 text that
                // getOrderInfo sets on success.
                case PAY_PROCESS_COMPLETE:
                    hideWaitDialog();
                    if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                        return;
                    }
                    if (msg.obj.toString().equals("充值成功")) {
                        resetData();
                        CommonTools.showToast(VideoCourseDetailsActivity.this, (String) msg.obj);
                    }
                    break;
                case TOAST_TO_BUY:
                    tv_toast_to_buy.setVisibility(View.GONE);
                    break;
                // Samples arrive as text and are parsed as int; only values above 10 are kept.
                case 101010:
                    String speed = msg.obj.toString();
                    int s1 = Integer.parseInt(speed);
                    if (s1 > 10) {
                        mSpeedList.add(speed);
                    }
                    break;
                // Goes full screen only while video plays with no panel open and at least 5 s
                // after mCloseTime, then marks the video id; otherwise it posts itself again.
                // Example: 3.2 s after the panel opened it re-posts with 1.8 s; while paused it
                // retries every 5 s.
                case AUTO_PLAY_FULL_SCREEN:
                    if (mPlayLogic.isPlaying() && mIsPlayVideo && v_move_container_bg.getVisibility() != View.VISIBLE) {
                        long time = System.currentTimeMillis() - mCloseTime;
                        if (time < 5000) {
                            Message msg1 = mHandler.obtainMessage();
                            msg1.what = msg.what;
                            msg1.arg1 = msg.arg1;
                            mHandler.sendMessageDelayed(msg1, 5000 - time);
                        } else {
                            mIsAutoArray.put(msg.arg1, true);
                            mPlayLogic.startFullScreen();
                        }
                    } else {
                        Message msg1 = mHandler.obtainMessage();
                        msg1.what = msg.what;
                        msg1.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(msg1, 5000);
                    }
                    break;
                // With video mode and auto-play on, posts OnTvPlayEvent for the current course on
                // the org.greenrobot bus, separate from the de.greenrobot bus this activity
                // registers with, marks the id and pauses local playback.
                case AUTO_PLAY_IN_TV:
                    if (mIsPlayVideo && mIsAutoPlay) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long deta = currentTimeMillis - mCloseTime;
                        RemoteItem item = setTvRemotePlayItem(mCourseData);
                        OnTvPlayEvent event = new OnTvPlayEvent(OnTvPlayEvent.ON_PLAY_TV);
                        event.setTvVideoItem(item);
                        EventBus.getDefault().post(event);
                        mIsAutoArray.put(msg.arg1, true);
                        if (mPlayLogic.isPlaying()) {
                            mPlayLogic.onPause();
                        }
                    }
                    break;
                // Same gating as the full-screen message with a 1 s window; when it passes, it
                // empties the adapter's list and clears the highlight, creating the adapter if it
                // is null.
                case AUTO_PLAY_LOAD_PLAY_LIB:
                    if (mPlayLogic.isPlaying() && mIsPlayVideo && v_move_container_bg.getVisibility() != View.VISIBLE) {
                        long time = System.currentTimeMillis() - mCloseTime;
                        if (time < 1000) {
                            Message msg1 = mHandler.obtainMessage();
                            msg1.what = msg.what;
                            msg1.arg1 = msg.arg1;
                            mHandler.sendMessageDelayed(msg1, 1000 - time);
                        } else {
                            if (mVideoDetailAdapter != null && mVideoDetailAdapter.getDataList() != null) {
                                mVideoDetailAdapter.getDataList().clear();
                                mVideoDetailAdapter.notifyDataSetChanged();
                                mVideoDetailAdapter.setPosition(-1);
                            } else if (mVideoDetailAdapter == null) {
                                mVideoDetailAdapter = new CourseDetailAdapter(VideoCourseDetailsActivity.this);
                                mLinearLayoutManager = new LinearLayoutManager(VideoCourseDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                rv_video_detail.setLayoutManager(mLinearLayoutManager);
                                rv_video_detail.setAdapter(mVideoDetailAdapter);
                            }
                        }
                    } else {
                        Message msg1 = mHandler.obtainMessage();
                        msg1.what = msg.what;
                        msg1.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(msg1, 1000);
                    }
                    break;
                // Same steps as AUTO_PLAY_IN_TV.
                case AUTO_PLAY_LOAD_PLAY_LIB_IN_TV:
                    if (mIsPlayVideo && mIsAutoPlay) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long deta = currentTimeMillis - mCloseTime;
                        RemoteItem item = setTvRemotePlayItem(mCourseData);
                        OnTvPlayEvent event = new OnTvPlayEvent(OnTvPlayEvent.ON_PLAY_TV);
                        event.setTvVideoItem(item);
                        EventBus.getDefault().post(event);
                        mIsAutoArray.put(msg.arg1, true);
                        if (mPlayLogic.isPlaying()) {
                            mPlayLogic.onPause();
                        }
                    }
                    break;
                // Posted by the watermark timer every 5 s.
                case AUTO_REFRESH_FLOATING_TEXT:
                    floattingText();
                    break;
                default:
                    break;
            }
        }
    };

    public void onEventMainThread(OnTvStopEvent event) {
        // When TV playback stops, it is handled like the end of the current item, with the TV flag
        // set, as long as auto-play is on, video mode is active, loop play is off and an item is
        // selected.
        if (event != null && event.getEventcode() == OnTvStopEvent.ON_STOP_TV) {
            if (mIsAutoPlay && mIsPlayVideo && !mIsLoopPlay && mCurrentPosition != -1) {
                onVideoPlayOver(mCurrentPosition, true);
            }
        }
    }

    /**
     * Appends the next play-library page to dataList; a non-empty page calls onVideoPlayOver again
     * for the current position so the first new item is picked. Example: index 4 of 5 plus 8 new
     * items gives 13, and the repeat call loads index 5; an empty page ends auto-play.
     */
    private void requestCoursePlayLibData(boolean isPlayInTv) {
        HttpApi.cvideoCplaylist(String.valueOf(currentPageLib), String.valueOf(pageSizeLib), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "requestCoursePlayLibData 请求连播库出错了！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("VCD", "视频详情：" + response);
                if (VideoCourseDetailsActivity.this == null || VideoCourseDetailsActivity.this.isFinishing()) {
                    return;
                }
                CourseDetailRecommendListBean resolveBean = JSON.parseObject(response, CourseDetailRecommendListBean.class);
                if (resolveBean.getStatus() == 1) {
                    currentPageLib++;
                    CourseDetailRecommendListBean.Data data = resolveBean.getData();
                    if (data != null) {
                        List<CourseDetailsBean.CourseData> list = data.getList();
                        dataList.addAll(list);
                        if (dataList != null && dataList.size() > 0) {
                            mVideoDetailAdapter.setList(dataList);
                            mVideoDetailAdapter.notifyDataSetChanged();
                            if (mCurrentPosition == -1) {
                                initCurrentPosition(dataList);
                            }
                            if (isFirst && paystatus == 2) {
                                detectionPurchasedVideo();
                            }
                        }
                        if (list.size() > 0) {
                            onVideoPlayOver(mCurrentPosition, isPlayInTv);
                        }
                    }
                } else {
                    CommonTools.showToast(VideoCourseDetailsActivity.this, resolveBean.getMessage());
                }
            }
        });
    }

    /**
     * Holds the activity only through a weak reference; handleMessage returns at once when the
     * activity has been collected and does nothing otherwise.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<VideoCourseDetailsActivity> ref;

        PreviewHandler(VideoCourseDetailsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref.get() == null) {
                return;
            }
        }
    }

    /**
     * movePosition keeps one instance as mScroller and sets a new target position before each
     * scroll.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        // 滚动时将目标项对齐到起始位置
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Playback position saved by onPause for playOnResume; -1 until the first save.
     */
    private int mOnPauseCurrentPosition = -1;
    private boolean mIsOnPause = false;
    /**
     * Set by onPageJump, cleared in onResume.
     */
    private boolean mIsJump = false;

    /**
     * Success confirms the order with pay type "1"; failure only shows a toast.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {

        @Override
        public void onPaySuccess(PayResult payResult) {
            LogUtil.d("VCD", "支付宝支付完成");
            getOrderInfo("1");
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            CommonTools.showToast(VideoCourseDetailsActivity.this, "充值失败");
        }
    };

    private String mNetWorkSpeed = "0";

    private String mSampling = "0";

    /**
     * Leaving full screen hides the watermark and moves it at once. The Timer runs on its own
     * thread, so it posts AUTO_REFRESH_FLOATING_TEXT and floattingText runs on the main thread.
     */
    private void initFloattingText() {
        if (mPlayLogic != null) {
            mPlayLogic.setPlayCoverOnClickListener(new CourseDetailPlayLogic.PlayCoverOnClickListener() {
                @Override
                public void onClickListenerFullScreenPlay(boolean pIsFullScreen) {
                    if (!pIsFullScreen) {
                        txt_floating.setVisibility(View.GONE);
                        floattingText();
                    }
                }
            });
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "#######水印跳动-计时器-开始#####=");
                Message msg = new Message();
                msg.what = AUTO_REFRESH_FLOATING_TEXT;
                mHandler.sendMessage(msg);
                Log.d(TAG, "#######水印跳动-计时器-结束#####=");
            }
        }, 1000, 5000);//开始延时1秒,并且每隔5秒执行一次
    }

    /**
     * Flips on every watermark refresh, so the text is hidden on one tick and shown on the next: 5
     * s visible, 5 s hidden.
     */
    private boolean isShowFloatingText = false;

    /**
     * Hides the watermark unless video is playing and the root is laid out; otherwise toggles it
     * and places it at a random spot in the player rectangle or, in full screen, the root view.
     */
    private void floattingText() {
        txt_floating.bringToFront();
        Log.d(TAG, "#######水印跳动-开始处理#####=");
        // Before the screen's first layout there is no player area to place the watermark in.
        if (mPlayLogic == null || !mPlayLogic.isPlaying() || !mIsPlayVideo || !rootView.isLaidOut()) {
            txt_floating.setVisibility(View.GONE);
        } else {
            //for random top and left
            int top = 0;
            int left = 0;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_floating.getLayoutParams();
            if (isShowFloatingText) {
                txt_floating.setVisibility(View.VISIBLE);
            } else {
                txt_floating.setVisibility(View.GONE);
            }
            isShowFloatingText = !isShowFloatingText;
            txt_floating.setText(flowMarkText);
            Rect bounds = new Rect();
            // In full screen the watermark is placed within the root view, otherwise within the
            // player's visible rectangle (the cover is hidden while a video plays).
            if (mPlayLogic.isFullScreen()) {
                rootView.getGlobalVisibleRect(bounds);
                Log.d(TAG, "#######水印跳动-全屏#####=");
            } else {
                fl_play_container_video_detail.getGlobalVisibleRect(bounds);
                Log.d(TAG, "#######水印跳动-小窗口#####=");
            }
            //获取控件在x轴的信息
            int maxLeft = bounds.right - bounds.left;
            //获取控件在y轴上的信息
            int maxTop = bounds.bottom - bounds.top;

            //获取TextView宽度和高度
            int txtWidth = txt_floating.getWidth();
            int txtHeight = txt_floating.getHeight();
            int mrg = CommonTools.dp2px(this, 100);
            // left comes from [0, width - 100 dp - text width) plus the area's left edge, then is
            // kept at or above 0. Example at density 3: width 1216, a 300 px margin and 200 px
            // text give nextInt(716). The bound must stay positive, since nextInt rejects zero or
            // less.
            left = new Random().nextInt(maxLeft - mrg - txtWidth) + bounds.left;
            if (left < 0) {
                left = 0;
            }

            int mrg2 = CommonTools.dp2px(this, 10);
            // top uses a 10 dp margin the same way: height 684, 30 px and 50 px text give
            // nextInt(604) plus bounds.top.
            top = new Random().nextInt(maxTop - mrg2 - txtHeight) + bounds.top;
            if (top < 0) {
                top = 0;
            }
            layoutParams.setMargins(left, top, 0, 0);
            Log.d(TAG, "水印跳动,top=" + top + ",left=" + left);
            txt_floating.setLayoutParams(layoutParams);
        }
        Log.d(TAG, "#######水印跳动-处理结束#####=");
    }

    /**
     * Root view handed to initView; floattingText uses it for the laid-out check and the
     * full-screen bounds.
     */
    private View rootView;
}
