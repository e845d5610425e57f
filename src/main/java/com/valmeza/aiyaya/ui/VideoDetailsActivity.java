/*
 * Shows a video's detail page. It loads one video's detail record, hands it to
 * VideoDetailPlayLogic for playback, then loads a horizontal recommendation list and keeps the
 * list highlight, the author header and the player in step as playback moves between items. A
 * main-thread Handler runs the delayed work: a one-time automatic switch to full screen per video,
 * a second scroll step after a smooth scroll, and a watermark move that a Timer triggers every
 * five seconds. The comment and gift popups share one animated small-window container;
 * mIsCommentViewAnimationPlaying guards it and flag selects the popup. A sleep-timer panel starts
 * AutoExitService and shows the countdown that comes back through EventBus.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VideoDetailAdapter;
import com.valmeza.aiyaya.application.AppManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.VideoBean;
import com.valmeza.aiyaya.beans.VideoDetailBean;
import com.valmeza.aiyaya.beans.VideoDetailRecommendListBean;
import com.valmeza.aiyaya.eventtype.AutoExitSetPageEvent;
import com.valmeza.aiyaya.player.play.VideoDetailPlayLogic;
import com.valmeza.aiyaya.service.AutoExitService;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.ViewUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.CommentPopupView;
import com.valmeza.aiyaya.widget.GiftPopupView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Several callbacks share state here. data is the video shown in the header, and dataList with
 * mCurrentPosition indexes the recommendation list. videoDetailBean stays null until the first
 * detail response arrives, and several click handlers and onBackPressed check it.
 */
public class VideoDetailsActivity extends BaseActivity{

    @BindView(R.id.rv_video_detail)
    RecyclerView rv_video_detail;

    @BindView(R.id.iv_cover_video_detail)
    ImageView iv_cover_video_detail;

    /**
     * 上方播放窗口容器
     */
    @BindView(R.id.fl_play_container_video_detail)
    FrameLayout fl_play_container_video_detail;

    /**
     * 作者头像
     */
    @BindView(R.id.civ_avatar_video_detail)
    CircleImageView civ_avatar_video_detail;

    /**
     * 关注按钮
     */
    @BindView(R.id.siv_attention_video_detail)
    ImageView siv_attention_video_detail;

    /**
     * 更多按钮
     */
    @BindView(R.id.siv_more_video_detail)
    ImageView siv_more_video_detail;

    /**
     * 礼物按钮
     */
    @BindView(R.id.siv_gift_video_detail)
    SquareImageView sivGiftVideoDetail;

    @BindView(R.id.all_layout)
    RelativeLayout allLayout;

    /**
     * 评论按钮
     */
    @BindView(R.id.siv_comment_video_detail)
    ImageView siv_comment_video_detail;

    /**
     * 用户等级
     */
    @BindView(R.id.tv_user_level)
    TextView tv_user_level;

    /**
     * 全屏播放窗口容器
     */
    @BindView(R.id.fl_play_container_full_video_detail)
    FrameLayout fl_play_container_full_video_detail;

    /**
     * 移动播放窗口容器
     */
    @BindView(R.id.fl_play_container_move_video_detail)
    FrameLayout fl_play_container_move_video_detail;

    /**
     * 移动播放窗口容器背景
     */
    @BindView(R.id.v_move_container_bg)
    View v_move_container_bg;

    /**
     * 设置 自动退出视频
     */
    @BindView(R.id.tv_auto_exit)
    TextView tv_auto_exit;

    @BindView(R.id.all_set_exit_time)
    AutoLinearLayout all_set_exit_time;

    @BindView(R.id.iv_show_time_no)
    ImageView iv_show_time_no;
    @BindView(R.id.iv_show_time_10)
    ImageView iv_show_time_10;
    @BindView(R.id.iv_show_time_20)
    ImageView iv_show_time_20;
    @BindView(R.id.iv_show_time_30)
    ImageView iv_show_time_30;
    @BindView(R.id.iv_show_time_60)
    ImageView iv_show_time_60;
    @BindView(R.id.iv_show_time_90)
    ImageView iv_show_time_90;

    @BindView(R.id.tv_show_time_10)
    TextView tv_show_time_10;
    @BindView(R.id.tv_show_time_20)
    TextView tv_show_time_20;
    @BindView(R.id.tv_show_time_30)
    TextView tv_show_time_30;
    @BindView(R.id.tv_show_time_60)
    TextView tv_show_time_60;
    @BindView(R.id.tv_show_time_90)
    TextView tv_show_time_90;
    /**
     * Last parsed detail response. The gift, avatar, follow, comment and more handlers return
     * early while it is null.
     */
    private VideoDetailBean videoDetailBean;
    private String videoUrl;
    /**
     * Starts true, so the comment popup is the default choice.
     */
    private boolean flag=true;

    /**
     * 推荐视频列表
     */
    private List<VideoBean> dataList = new ArrayList<>();

    private VideoDetailAdapter mVideoDetailAdapter;

    /**
     * 作者id
     */
    private int mCurrentVideoOwnerId;
    /**
     * Id of the video whose author and popups are shown; setVideoInfo updates it together with
     * mCurrentVideoOwnerId.
     */
    private int mCurrentVideoId;
    /**
     * The video shown in the header. It comes from the detail response, from the list item reached
     * in onPlayOver, or from the play logic's position-change callback.
     */
    private VideoBean data;
    private String videocover = null;

    private LinearLayoutManager mLinearLayoutManager = null;

    /**
     * Set in initView when the user's auto-play setting equals "1". When false, onPlayOver does
     * not advance to the next list item.
     */
    private boolean mIsAutoPlay = false;

    /**
     * 当前播放视频的位置
     */
    private int mCurrentPosition = -1;

    /**
     * 页面逻辑类
     */
    private VideoDetailPlayLogic mPlayLogic;

    private CommentPopupView mCommentPopupView;

    /** 动画集合 **/
    private AnimatorSet mAnimatorSetIn;
    private AnimatorSet mAnimatorSetOut;

    /** 评论弹出view动画是否正在播放 **/
    private boolean mIsCommentViewAnimationPlaying;

    /**
     * Guards loadData against overlapping requests. A call made while a request is in flight is
     * dropped, not queued.
     */
    private boolean mIsLoadingData;

    private GiftPopupView giftPopupView;

    private String source;

    private boolean isList=false;

    private View rootView;

    /**
     * Read from the "back" extra. When it is 1, the back button also starts MainActivity and the
     * avatar opens the author page directly.
     */
    private int  back;

    /**
     * Prefix placed before the countdown text in the selected sleep-timer row.
     */
    private static String DOWN_TIME_LEFT="倒计时：";

    /**
     * Time of the last accepted click on the more button. The gift and comment buttons also refuse
     * clicks within 1000 ms of it, but only the more button updates it.
     */
    private long mLastMoreClickTime;

    /**
     * Created once in initView and reused for every smooth scroll in movePosition.
     */
    private TopSmoothScroller mScroller = null;

    /**
     * 滑动后，是否需要跳转到指定位置标志
     */
    private boolean mIsNeedJumpToStar = false;

    /**
     * Message code that the watermark timer posts to mHandler.
     */
    private final int AUTO_REFRESH_FLOATING_TEXT = 3010;// 水印跳动每隔5秒执行
    /**
     * 1秒后执行任务
     */
    private Timer timer;
    /**
     * 活动水印
     */
    private String flowMarkText = "";
    /**
     * 活动水印显示
     */
    @BindView(R.id.txt_floating)
    TextView txt_floating;
    /**
     * Keyed by video id. A non-null entry means that video was already switched to full screen
     * automatically, so AUTO_PLAY_FULL_SCREEN is not scheduled for it again.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Boolean> mIsAutoArray = new SparseArray<>();

    private boolean mIsFromShare = false;


    /**
     * Both values come from FZApplication.getScreen(). resetUI reads them, and the layout listener
     * in initView replaces mScreenHeight whenever it sees a different value.
     */
    private int mScreenHeight = FZApplication.getInstance().getScreen()[0];

    private int mScreenWidth = FZApplication.getInstance().getScreen()[1];

    private boolean mIsShowNavigationBar = false;
    /**
     * Filled from ViewUtils.getNavigationBarHeight in initView. resetUI adds it to the reserved
     * height when the bar is treated as shown.
     */
    private int mNavigationBarHeight = 0;

    /**
     * Smooth scroller that aligns the target item's start edge with the list's start edge, which
     * is the left edge for this horizontal list. Without it, the list would scroll only until the
     * item becomes visible.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) { super(context); }
        @Override protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START ;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_videodetails_new;
    }

    @Override
    public void initView(final View view) {

        rootView = view;
        // Keeps the screen on while this window is shown, so the display timeout does not
        // interrupt playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();

        mScroller = new TopSmoothScroller(this) ;

        // 自动播放开关 mIsAutoPlay
        mIsAutoPlay = "1".equals(UserInfoUtils.getIsAutoPlayVideo(VideoDetailsActivity.this));

        // The id is read from "videoid", then from "video_id", and otherwise defaults to 0. An id
        // of 0 makes loadData return without sending a request.
        mCurrentVideoId = intent.getIntExtra("videoid", intent.getIntExtra("video_id", 0));
        mCateId = intent.getIntExtra("cateid", 0);
        videocover = intent.getStringExtra("videocover");
        source=intent.getStringExtra("source");
        isList=intent.getBooleanExtra("isList",false);
        back=intent.getIntExtra("back",0);
        // 设置圆形头像边框
        civ_avatar_video_detail.setBorderWidth(0);
        civ_avatar_video_detail.setBorderColor(0);

        mVideoDetailAdapter = new VideoDetailAdapter(this);

        // Horizontal and not reversed, so item 0 is at the left. movePosition and the scroll
        // offsets rely on this.
        mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rv_video_detail.setLayoutManager(mLinearLayoutManager);
        rv_video_detail.setAdapter(mVideoDetailAdapter);

        // 初始化播放逻辑类
        initPlayLogic();

        // 获取视频详情(初始化播放数据)
        loadData(mCurrentVideoId);

        //注册eventbus事件
        EventBus.getDefault().register(this);

        findViewById(android.R.id.content);
        // i2 is the new right edge of allLayout. When it differs from mScreenHeight, it becomes
        // the new mScreenHeight, and the navigation bar test and the player size are recomputed.
        // The comparison keeps resetUI from running on every layout pass.
        allLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (i2 != mScreenHeight) {
                    mScreenHeight = i2;
                    mIsShowNavigationBar = (mScreenHeight + mNavigationBarHeight) % 10 == 0 ? true : false;
                    resetUI();
                }
            }
        });

        mNavigationBarHeight = ViewUtils.getNavigationBarHeight(this);
        // A sum divisible by 10 is taken to mean the navigation bar is shown. For example, 1794 +
        // 126 = 1920 gives true, while 1800 + 126 = 1926 gives false.
        mIsShowNavigationBar = (mScreenHeight + mNavigationBarHeight) % 10 == 0 ? true : false;
        // Must run after mNavigationBarHeight is set, because resetUI adds the bar height to the
        // reserved space.
        resetUI();

        // Registers the full-screen toggle listener on mPlayLogic, so it must come after
        // initPlayLogic.
        initFloattingText();
    }

    /**
     * 初始化播放逻辑类
     */
    private void initPlayLogic() {
        // The play logic receives the cover image, the adapter, and both the upper and full-screen
        // containers. Later calls move the player between the upper container and the small-window
        // container.
        mPlayLogic = new VideoDetailPlayLogic(this,
                iv_cover_video_detail,source,
                mVideoDetailAdapter,
                fl_play_container_video_detail,
                fl_play_container_full_video_detail);
        // Called when the play logic reports a new item being played. It keeps data, the header,
        // mCurrentPosition, the adapter highlight and the list scroll in step.
        mPlayLogic.setOnPlayPositionChangeListener(new VideoDetailPlayLogic.OnPlayPositionChangeListener() {
            @Override
            public void onPlayerPositionChange(View view, VideoBean data, int position) {

                // 更新当前播放的视频数据
                if (VideoDetailsActivity.this.data == null) {
                    // On the first report no video had been shown yet, so full screen is also left
                    // here. Later reports only update the header.
                    VideoDetailsActivity.this.data = data;
                    setVideoInfo(data);
                    mPlayLogic.quitFullScreen();
                } else {
                    VideoDetailsActivity.this.data = data;
                    setVideoInfo(data);
                }

                LogUtil.d("QF", "old :" + mCurrentPosition);

                // 更新当前播放的位置
                mCurrentPosition = position;

                LogUtil.d("QF", "new :" + position);
                // The play logic and the adapter get the same index, so the highlighted item
                // matches what is playing.
                mPlayLogic.setCurrentPosition(mCurrentPosition);

                mVideoDetailAdapter.setPosition(position);

                // 当前视频还未自动全屏过时，延时5秒后弹出全屏
                if (mIsAutoArray.get(VideoDetailsActivity.this.data.getVideoid()) == null) {
                    // Clears every pending message, not only an earlier full-screen request, so a
                    // pending list-scroll step or watermark tick is dropped too. The new request
                    // carries this video's id in arg1.
                    mHandler.removeCallbacksAndMessages(null);
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = VideoDetailsActivity.this.data.getVideoid();
                    msg.what = AUTO_PLAY_FULL_SCREEN;
                    // After five seconds the handler decides whether to open full screen, and it
                    // may postpone itself; see AUTO_PLAY_FULL_SCREEN.
                    mHandler.sendMessageDelayed(msg, 5000);
                }

                movePosition(mCurrentPosition);
            }

            /**
             * 监听某条视频播放完毕
             * @param position
             */
            @Override
            public void onPlayOver(int position) {
                // Advances only when auto play is on and the finished item is not the last one.
                // With 5 items, finishing position 4 stops here.
                if (mIsAutoPlay && position < (mVideoDetailAdapter.getItemCount() - 1)) {
                    if (mPlayLogic.isPlaying()) {
                        mPlayLogic.stopPlay();
                    }
                    // -1 means the current video was never found in the list, so playback moves to
                    // item 0 instead of position + 1.
                    if (mCurrentPosition == -1) {
                        mCurrentPosition = 0;
                    } else {
                        mCurrentPosition = position + 1;
                    }
                    // Reads from dataList, which holds the same items the recommendation callback
                    // passed to the adapter.
                    data = dataList.get(mCurrentPosition);
                    mVideoDetailAdapter.setPosition(mCurrentPosition);
                    setVideoInfo(data);

                    mPlayLogic.updatePlayPosition(mCurrentPosition);
                    mPlayLogic.playVideoBean(data, false);

                    mPlayLogic.quitFullScreen();

                    // 当前视频还未自动全屏过时，延时5秒后弹出全屏
                    if (mIsAutoArray.get(VideoDetailsActivity.this.data.getVideoid()) == null) {
                        // Unlike onPlayerPositionChange, this branch does not clear earlier
                        // pending messages.
                        Message msg = mHandler.obtainMessage();
                        msg.arg1 = data.getVideoid();
                        msg.what = AUTO_PLAY_FULL_SCREEN;
                        mHandler.sendMessageDelayed(msg, 5000);
                    }

                    movePosition(mCurrentPosition);
                }
            }
        });
    }

    /**
     * 在播放视频过程中 点击某视频的tab时调用的方法
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.d("QF", "进入onNewIntent()");

        // 不管目前是处于全屏状态，还是处于播放(暂停)状态，都执行以下方法释放播放本身资源
        if (mPlayLogic != null) {
            // Pauses rather than stops, and leaves full screen, before the new video is loaded.
            if (mPlayLogic.isPlaying()) {
                mPlayLogic.onPause();
            }
            mPlayLogic.quitFullScreen();
        }

        // 更新目前播放位置
        mCurrentPosition = -1;
        // -1 tells the recommendation callback to search the new list for the new video.
        mVideoDetailAdapter.setPosition(mCurrentPosition);


        mCurrentVideoId = intent.getIntExtra("videoid", intent.getIntExtra("video_id", 0));
        mCateId = intent.getIntExtra("cateid", 0);
        videocover = intent.getStringExtra("videocover");
        source=intent.getStringExtra("source");
        isList=intent.getBooleanExtra("isList",false);
        back=intent.getIntExtra("back",0);
        // Ignored if an earlier detail request is still pending, because loadData drops
        // overlapping calls.
        loadData(mCurrentVideoId);
    }

    public float dp2px(float dp) {
        // Converts using the display density; for example, 117 dp at density 3.0 gives 351 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Sizes the upper player container to the largest 16:9 box that fits after reserving 117 dp of
     * height and 130 dp of width. Example at density 3.0 with mScreenHeight 1920, mScreenWidth
     * 1080 and no bar: (1920 - 351) / 16 = 98 and (1080 - 390) / 9 = 76. The smaller unit, 76,
     * gives 1216 x 684 px.
     */
    private void resetUI() {
        int heightSpace = (int) dp2px(117);
        int widthSpace = (int) dp2px(130);
        if (mIsShowNavigationBar) {
            heightSpace += mNavigationBarHeight;
            // When the bar is treated as shown, the height reserve grows by the full bar height
            // and the width reserve by the bar height scaled in getHeightC.
            widthSpace += this.getHeightC();
        }

        int height = (mScreenHeight - heightSpace) / 16;
        int width = (mScreenWidth - widthSpace) / 9;
        width = Math.min(width, height);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_play_container_video_detail.getLayoutParams();
        layoutParams.width = width * 16;
        layoutParams.height = width * 9;
        fl_play_container_video_detail.setLayoutParams(layoutParams);
        // The small-window container gets the same params object, so both containers have the same
        // size.
        fl_play_container_move_video_detail.setLayoutParams(layoutParams);
    }


    /**
     * Scales the navigation bar height by mScreenWidth / (mScreenHeight + bar height); the two
     * factors of 100 cancel out. Example: 1080 / (1794 + 126) * 126 = 70.875, truncated to 70.
     */
    private int getHeightC() {
        int v = mScreenHeight + mNavigationBarHeight;
        return (int)((mScreenWidth * 100F/ (v* 100F)) * mNavigationBarHeight);
    }

    /**
     * Acts only for indexes above 3. It smooth-scrolls item currentPosition - 2 to the left edge,
     * and 200 ms later CODE_MOVE_CENTER scrolls a further mOffSet pixels. For position 6, item 4
     * snaps left and the list then shifts by half an item width. Positions 0 to 3 leave the list
     * where it is.
     */
    private void movePosition(final int currentPosition) {

        if (currentPosition > 3) {
            mScroller.setTargetPosition(currentPosition - 2);
            mLinearLayoutManager.startSmoothScroll(mScroller);
            // mOffSet is measured once from the first attached child and then reused. If no child
            // is attached, it stays 0 and is measured again on the next call.
            if (mOffSet == 0) {
                View firstChild = mLinearLayoutManager.getChildAt(0);
                if (firstChild != null) {
                    mOffSet = firstChild.getMeasuredWidth() / 2;
                }
            }
            mHandler.sendEmptyMessageDelayed(CODE_MOVE_CENTER, 200);
            LogUtil.d("QF", "位移 position");
        }

    }
    /**
     * Half the width of a list item in pixels, set in movePosition.
     */
    private int mOffSet = 0;
    /**
     * Message codes for mHandler. They must differ from each other and from AUTO_PLAY_FULL_SCREEN
     * and AUTO_REFRESH_FLOATING_TEXT.
     */
    private static final int CODE_IS_FROM_SHARE = 11111111;
    private static final int CODE_MOVE_CENTER = 10000001;
    /**
     * Brings item n to the left edge. If n is at or before the first visible item, or after the
     * last, scrollToPosition is used. If n is visible, the list scrolls by that child's left
     * offset; the child index is n minus firstItem.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem ){
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
            mRecyclerView.scrollBy(top, 0);
        }else{
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * 将view平滑滚动到屏幕中间
     * @param view 要显示的view
     */
    private void moveToCenter(View view) {
        //获取目标子View的left值
        int left[]=new int[2];
        // Uses screen coordinates so the result can be compared with the display width. Example:
        // left 900, width 200 and screen width 1080 give 900 - 540 + 100 = 460 pixels to scroll
        // toward the end.
        view.getLocationOnScreen(left);
        //获取目标子View的中点值
        int viewMiddle=view.getWidth()/2;
        //获取手机屏幕的中点值
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int pageMiddle=outMetrics.widthPixels/2;
        //计算子View中点距离手机屏幕中点的距离
        int viewCenterToPageCenter=left[0]-pageMiddle+viewMiddle;
        //移动
        rv_video_detail.smoothScrollBy(viewCenterToPageCenter, 0);
    }

    /**
     * Uses the child's left position inside the RecyclerView, not screen coordinates. Example:
     * left 700, child width 200 and screen 1080 give 700 - (540 - 100) = 260, scrolled at once
     * without animation.
     */
    public void moveToMiddle(View childView) {
        int childWidth  = childView.getWidth();
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        //子View左边距离居中位置的距离
        int distance2Middle = childView.getLeft() - (screenWidth / 2 - childWidth / 2);
        rv_video_detail.scrollBy(distance2Middle, 0);
    }

    /**
     * Every click listed here is ignored while the small-window animation runs, so a popup cannot
     * be opened or closed halfway through its transition.
     */
    @OnClick({R.id.tv_close_exit_dialog,R.id.iv_back_video_detail, R.id.siv_gift_video_detail, R.id.civ_avatar_video_detail,
            R.id.siv_attention_video_detail, R.id.siv_comment_video_detail, R.id.siv_more_video_detail,R.id.tv_auto_exit,
            R.id.all_time_10,R.id.all_time_20,R.id.all_time_30,R.id.all_time_60,R.id.all_time_90,R.id.all_time_no,
            R.id.iv_show_time_10,R.id.iv_show_time_20,R.id.iv_show_time_30,R.id.iv_show_time_60,R.id.iv_show_time_90,R.id.iv_show_time_no
    })
    @Override
    public void onClick(View view) {
        if (mIsCommentViewAnimationPlaying) {
            return;
        }
        switch (view.getId()) {
            // Both a row and its image lead to resetExitTime, which reads the view's tag as a
            // number of minutes.
            case R.id.iv_show_time_no:
            case R.id.all_time_no:
            case R.id.iv_show_time_10:
            case R.id.all_time_10:
            case R.id.iv_show_time_20:
            case R.id.all_time_20:
            case R.id.iv_show_time_30:
            case R.id.all_time_30:
            case R.id.iv_show_time_60:
            case R.id.all_time_60:
            case R.id.iv_show_time_90:
            case R.id.all_time_90:
                resetExitTime(view);
                break;
            case R.id.tv_close_exit_dialog:
                all_set_exit_time.setVisibility(View.GONE);
                break;
            case R.id.iv_back_video_detail:
                // When back is 1, MainActivity starts before onBackPressed runs. onBackPressed may
                // only close a popup or leave full screen instead of finishing.
                if (back==1){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
                break;

            case R.id.siv_gift_video_detail:
                // flag is set only when a popup opens. It decides which popup commentViewMoveIn
                // builds and which one commentViewMoveOut dismisses.
                if (data == null || videoDetailBean == null) {
                    return;
                }
                // Refuses a click within 1000 ms of the last more-button click.
                if (!(System.currentTimeMillis() - mLastMoreClickTime > 1000)) {
                    return;
                }

                // A visible background means a popup is open, so the same button closes it.
                if (v_move_container_bg.getVisibility() == View.VISIBLE) {
                    commentViewMoveOut();
                } else {
                    if (UserInfoUtils.isLogin(this)) {
                        flag=false;
                        commentViewMoveIn();
                    } else {
                        // Without a login, playback is paused and mIsJump is set, so onResume
                        // restores the video at the saved progress.
                        onPageJump();
                    }
                }
                break;

            case R.id.civ_avatar_video_detail:
                if (data == null || videoDetailBean == null) {
                    return;
                }
                // Pauses playback and marks a page jump before any navigation, so onResume can
                // restore playback.
                onPageJump();
                if (back==1){
                    CommonTools.openUserDetail(VideoDetailsActivity.this, String.valueOf(mPlayLogic.getCurrentPlayingVideoBean().getUserid()));
                }else{
                    //在个人主页点视频进来,点击头像关闭当前详情页
                    String activityName = AppManager.getInstance().getActivity(AppManager.getInstance().getActivitySize() - 2).getLocalClassName();
                    // Checks the activity just below this one in AppManager's list (index size -
                    // 2). If this page was opened from the author page or the home page, it goes
                    // back instead of opening another author page.
                    if (activityName.contains(UserDetailsActivity.class.getSimpleName())) {
                        // UserDetailsActivity
                        onBackPressed();
                    } else if (activityName.contains(HomePageActivity.class.getSimpleName())) {
                        // HomePageActivity
                        onBackPressed();
                    } else {
                        if (mPlayLogic.getCurrentPlayingVideoBean()!=null){
                            CommonTools.openUserDetail(VideoDetailsActivity.this, String.valueOf(mPlayLogic.getCurrentPlayingVideoBean().getUserid()));
                        }
                    }
                }
                break;

            case R.id.siv_attention_video_detail:
                if (data == null || videoDetailBean == null) {
                    return;
                }
                // 点击关注按钮
                if (UserInfoUtils.isLogin(this)) {
                    // Follows the current author. Without a login, the click does nothing.
                    HttpApi.userAttention(UserInfoUtils.getUid(this), String.valueOf(mCurrentVideoOwnerId), 0, new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            if (VideoDetailsActivity.this == null || VideoDetailsActivity.this.isFinishing()) {
                                return;
                            }
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // Status 1 means success; any other status shows the server's message.
                            if (baseBean.getStatus() == 1) {
                                // 关注成功后，更新列表中该作者视频的关注状态
                                if (mVideoDetailAdapter != null && mVideoDetailAdapter.getDataList() != null && mVideoDetailAdapter.getDataList().size() > 0) {
                                    List<VideoBean> list = mVideoDetailAdapter.getDataList();
                                    // Marks every list item by the same author as followed, so
                                    // setVideoInfo hides the follow button when playback moves to
                                    // another of that author's videos.
                                    for (VideoBean videoBean : list) {
                                        if (mCurrentVideoOwnerId == videoBean.getUserid()) {
                                            videoBean.setUaflag("1");
                                        }
                                    }
                                }
                                siv_attention_video_detail.setVisibility(View.INVISIBLE);
                            } else {
                                CommonTools.showToast(VideoDetailsActivity.this, baseBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonTools.showToast(VideoDetailsActivity.this, "网络异常，请稍后重试");
                        }
                    });
                }

                break;
            case R.id.siv_comment_video_detail:
                if (data == null || videoDetailBean == null) {
                    return;
                }
                if (!(System.currentTimeMillis() - mLastMoreClickTime > 1000)) {
                    return;
                }
                if (v_move_container_bg.getVisibility() == View.VISIBLE) {
                    commentViewMoveOut();
                } else {
                    flag=true;
                    commentViewMoveIn();
                    // Recorded so that a pending automatic full-screen switch waits at least 5
                    // seconds after the comment popup opened.
                    mCloseTime = System.currentTimeMillis();
                }
                break;

            case R.id.siv_more_video_detail:
                if (data == null || videoDetailBean == null) {
                    return;
                }
                if (!(System.currentTimeMillis() - mLastMoreClickTime > 1000)) {
                    return;
                }
                // Updated before the null check, so a click while no video is playing still starts
                // the 1000 ms lockout.
                mLastMoreClickTime = System.currentTimeMillis();
                VideoBean shareVideoBeanFacade = mPlayLogic.getCurrentPlayingVideoBean();
                if (shareVideoBeanFacade == null) {
                    return;
                }
                // 视频uid
                int mShareVideoOwerId = shareVideoBeanFacade.getUserid();
                // 当前登录uid
                String mCurrentLoginUid = UserInfoUtils.getUid(this);

                String courseTitle = shareVideoBeanFacade.getVideoname();
                String courseStudy = "";
                int videoid = shareVideoBeanFacade.getVideoid();
                String shareurl = shareVideoBeanFacade.getShareurl();
                String shareimg = shareVideoBeanFacade.getVideopic();
                String fromAcid = "";
                String nid = "";
                String payMode = "";
                String payGrade = "";

                // Takes the title, link, image, id and owner id from mPlayLogic's current bean,
                // not from data.
                ShareUtils.shareViewShowFourCourse(VideoDetailsActivity.this, 0, 0, courseTitle, courseStudy, shareurl, shareimg, videoid + "", fromAcid, nid, payMode, mShareVideoOwerId, 0, 0);
                break;

            case R.id.tv_auto_exit:
                // Shows the sleep-timer panel; tv_close_exit_dialog hides it again.
                all_set_exit_time.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Tag of the selected sleep-timer option, in minutes, as a string; "0" means no timer.
     */
    private String mTag="0";
    /**
     * Applies a sleep-timer choice. It clears all selections and countdown texts, selects the
     * tapped view and the matching image, shows the full duration as the first countdown, and
     * starts AutoExitService with the tag. Example: tag "30" shows 30:00 in the 30-minute row and
     * in the label.
     */
    @SuppressLint("SetTextI18n")
    private void resetExitTime(View view){
        String tag = view.getTag().toString();
        // Tapping the option that is already selected does nothing. Because mTag starts as "0",
        // choosing no timer before any other choice also returns here.
        if (mTag.equals(tag)){
            return;
        }
        mTag = tag;
        iv_show_time_no.setSelected(false);
        iv_show_time_10.setSelected(false);
        iv_show_time_20.setSelected(false);
        iv_show_time_30.setSelected(false);
        iv_show_time_60.setSelected(false);
        iv_show_time_90.setSelected(false);
        // The tapped view may be a row rather than its image, so the switch below also selects the
        // matching image.
        view.setSelected(true);

        tv_show_time_10.setText("");
        tv_show_time_20.setText("");
        tv_show_time_30.setText("");
        tv_show_time_60.setText("");
        tv_show_time_90.setText("");

        // Every tag must be an integer string, or Integer.parseInt throws.
        int timeLong = Integer.parseInt(mTag);
        String time = "定时关闭";
        if (timeLong != 0) {
            time = getDownTimeStr(timeLong * 60 * 1000);
            switch (timeLong) {
                case 10 :
                    tv_show_time_10.setText(DOWN_TIME_LEFT+time);
                    iv_show_time_10.setSelected(true);
                    break;
                case 20 :
                    tv_show_time_20.setText(DOWN_TIME_LEFT+time);
                    iv_show_time_20.setSelected(true);
                    break;
                case 30 :
                    tv_show_time_30.setText(DOWN_TIME_LEFT+time);
                    iv_show_time_30.setSelected(true);
                    break;
                case 60 :
                    tv_show_time_60.setText(DOWN_TIME_LEFT+time);
                    iv_show_time_60.setSelected(true);
                    break;
                case 90 :
                    tv_show_time_90.setText(DOWN_TIME_LEFT+time);
                    iv_show_time_90.setSelected(true);
                    break;
                default: break;
            }
        } else {
            iv_show_time_no.setSelected(true);
        }
        // The service is started even for "0", with the tag in the "tag" extra.
        startTimeDown();
        tv_auto_exit.setText(time);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Selections
     * are cleared only when the tag differs from mTag. The matching row then shows the countdown,
     * and the label always shows the message. A tag other than 10, 20, 30, 60 or 90 updates only
     * the label.
     */
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(AutoExitSetPageEvent event) {
        String msg = event.getMsg();//倒计时的时间
        String tag = event.getTag();//时间长度

        if (!mTag.equals(tag)){
            mTag = tag;
            iv_show_time_no.setSelected(false);
            iv_show_time_10.setSelected(false);
            iv_show_time_20.setSelected(false);
            iv_show_time_30.setSelected(false);
            iv_show_time_60.setSelected(false);
            iv_show_time_90.setSelected(false);
        }
        LogUtil.d("QF","收到的通知tag:"+mTag);

        switch (tag) {
            case "10" :
                tv_show_time_10.setText(DOWN_TIME_LEFT+msg);
                iv_show_time_10.setSelected(true);
                break;
            case "20" :
                tv_show_time_20.setText(DOWN_TIME_LEFT+msg);
                iv_show_time_20.setSelected(true);
                break;
            case "30" :
                tv_show_time_30.setText(DOWN_TIME_LEFT+msg);
                iv_show_time_30.setSelected(true);
                break;
            case "60" :
                tv_show_time_60.setText(DOWN_TIME_LEFT+msg);
                iv_show_time_60.setSelected(true);
                break;
            case "90" :
                tv_show_time_90.setText(DOWN_TIME_LEFT+msg);
                iv_show_time_90.setSelected(true);
                break;
        }
        tv_auto_exit.setText(msg);
    }

    private void startTimeDown(){

        Intent intent = new Intent(this, AutoExitService.class);
        intent.putExtra("tag",mTag);
        startService(intent);
    }

    /**
     * Formats milliseconds as zero-padded HH:MM:SS, or as MM:SS under one hour, with a day count
     * and suffix in front when there are days. Example: 5,400,000 ms is 5400 s, 90 min and 1 h,
     * which gives 01:30:00; 600,000 ms gives 10:00.
     */
    private String getDownTimeStr(long time){
        StringBuilder sb = new StringBuilder();

        long seconds = time/1000;  //毫秒换成秒
        long minutes = seconds/60;
        long hours = minutes/60;
        long days = hours/24;
        long c_hours = hours%24;
        long c_minutes = minutes%60;
        long c_seconds = seconds%60;

        // When days are present, the hour field is written even when it is 0. For example, 25
        // hours gives 1, the day suffix, then 01:00:00.
        if (days > 0L){
            sb.append(days);
            sb.append("天");
            if (c_hours > 9) {
                sb.append(c_hours);
                sb.append(":");
            } else  {
                sb.append("0");
                sb.append(c_hours);
                sb.append(":");
            }
        }else if (c_hours > 0) {
            if (c_hours > 9) {
                sb.append(c_hours);
                sb.append(":");
            } else  {
                sb.append("0");
                sb.append(c_hours);
                sb.append(":");
            }
        }

        if (c_minutes > 9) {
            sb.append(c_minutes);
        } else {
            sb.append("0");
            sb.append(c_minutes);
        }
        sb.append(":");

        if (c_seconds > 9) {
            sb.append(c_seconds);
        } else {
            sb.append("0");
            sb.append(c_seconds);
        }
        return sb.toString();
    }

    /**
     * 加载视频详情数据
     */
    private void loadData(final int videoid) {
        // Only one detail request runs at a time, and an id of 0 or below is never requested.
        if (mIsLoadingData) {
            return;
        }
        if (videoid <= 0) {
            return;
        }
        // Cleared in onError and at the end of onResponse.
        mIsLoadingData = true;
        HttpApi.details(String.valueOf(videoid), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsLoadingData = false;
                CommonTools.showToast(VideoDetailsActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                if (VideoDetailsActivity.this == null || VideoDetailsActivity.this.isFinishing()) {
                    return;
                }
                LogUtil.d("QF","视频详情："+"视频详情——"+response);
                videoDetailBean = JSON.parseObject(response, VideoDetailBean.class);
                if (videoDetailBean != null) {
                    // data is replaced before the status check, so it changes even when the server
                    // reports failure.
                    data = videoDetailBean.getData();
                    if (videoDetailBean.getStatus() == 1) {
                        //截屏录屏的设置(录屏提示为空时允许截屏/录屏，否则禁止)
                        if (videoDetailBean.getData() != null && "".equals(videoDetailBean.getData().getRecordtip())){
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }else{
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        // An empty watermark keeps the previous text rather than clearing it.
                        if (videoDetailBean.getData() != null && !"".equals(videoDetailBean.getData().getFlowmark())) {
                            flowMarkText = videoDetailBean.getData().getFlowmark();
                        }
                        setVideoInfo(videoDetailBean.getData());
                        mPlayLogic.playVideoBean(videoDetailBean.getData(), false);

                        // 没有自动全屏过当前视频，就延时5秒后弹出全屏
                        if (mIsAutoArray.get(data.getVideoid()) == null) {
                            // Scheduled only for videos not yet switched to full screen
                            // automatically in this activity.
                            Message msg = mHandler.obtainMessage();
                            msg.arg1 = data.getVideoid();
                            msg.what = AUTO_PLAY_FULL_SCREEN;
                            mHandler.sendMessageDelayed(msg, 5000);
                        }
                        // The recommendation list is requested only after a successful detail
                        // response, because its request falls back to data's owner id.
                        loadRecommendList(videoid);
                    } else {
                        CommonTools.showToast(VideoDetailsActivity.this, videoDetailBean.getMessage());
                    }
                }
                mIsLoadingData = false;
            }
        });
    }

    /**
     * Category id from the "cateid" extra, sent with the non-activity recommendation request.
     */
    private int mCateId;
    /**
     * Shared by both recommendation endpoints. A successful response replaces dataList and the
     * adapter contents. If the current position is still -1, it then searches the new list for the
     * current video.
     */
    private StringCallback mRelatedListCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.d("QF", e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            if (VideoDetailsActivity.this == null || VideoDetailsActivity.this.isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(response)) {
                LogUtil.d("QF","视频详情："+"视频列表--" + response);
                VideoDetailRecommendListBean videoDetailRecommendListBean = JSON.parseObject(response, VideoDetailRecommendListBean.class);
                if (videoDetailRecommendListBean.getStatus() == 1) {
                    VideoDetailRecommendListBean.Data data = videoDetailRecommendListBean.getData();
                    // A missing data block leaves the previous list unchanged.
                    if (data == null) {
                        return;
                    }
                    List<VideoBean> list = data.getList();

                    // Cleared and refilled in place, so the same dataList object is passed to the
                    // adapter each time.
                    dataList.clear();

                    for (int i = 0; i < list.size(); i++) {
                        dataList.add(list.get(i));
                    }

                    if (dataList != null && dataList.size() > 0) {
                        mVideoDetailAdapter.setList(dataList);
                        mVideoDetailAdapter.notifyDataSetChanged();

                        // The search runs only when no position is known, such as after the first
                        // load or onNewIntent; otherwise the existing index is kept.
                        if (mCurrentPosition == -1) {
                            getCurrentPosition();
                        }
                    }
                } else {
                    CommonTools.showToast(VideoDetailsActivity.this, videoDetailRecommendListBean.getMessage());
                }
            }
        }
    };

    /**
     * Builds the recommendation request from the activity's intent extras. The owner id comes from
     * "videoownerid", or from data if that extra is absent. When "isact" is true, the activity
     * endpoint is used with "activityid" and "rownum", and a missing rownum is sent as an empty
     * string.
     */
    private void loadRecommendList(final int currentvideoid) {
        Intent mIntent = getIntent();
        String mInvokeFlag = mIntent.getStringExtra("invokeflag");
        String mVideoOwerId = mIntent.getStringExtra("videoownerid");

        if (mVideoOwerId == null && data != null) {
            mVideoOwerId = String.valueOf(data.getUserid());
        }
        if (!mIntent.getBooleanExtra("isact", false)) {
            HttpApi.relatedList(mVideoOwerId, mInvokeFlag, String.valueOf(currentvideoid), String.valueOf(mCateId), mRelatedListCallBack);
        } else {
            String activityid = mIntent.getStringExtra("activityid");
            String rownum = mIntent.getStringExtra("rownum");
            if (TextUtils.isEmpty(rownum)) {
                rownum = "";
            }
            HttpApi.actRelatedList(mVideoOwerId, String.valueOf(currentvideoid), rownum, activityid, mInvokeFlag, mRelatedListCallBack);
        }
    }


    /**
     * 在推荐视频列表中查找当前视频的位置
     */
    private void getCurrentPosition() {
        LogUtil.d("QF", "mCurrentPosition:" + mCurrentPosition);

        // Linear search by video id in which the first match wins. If nothing matches,
        // mCurrentPosition stays -1 and the list is not scrolled.
        int videoid = data.getVideoid();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (videoid == dataList.get(i).getVideoid()) {
                mCurrentPosition = i;
                mVideoDetailAdapter.setPosition(mCurrentPosition);
                mPlayLogic.setCurrentPosition(mCurrentPosition);
                break;
            }
        }

        LogUtil.d("QF", "mCurrentPosition:" + mCurrentPosition);
        if (mCurrentPosition != -1) {
            movePosition(mCurrentPosition);
        }
        LogUtil.d("QF", "mCurrentPosition:" + mCurrentPosition);
    }

    /**
     * 设置作者头像、等级和关注状态
     * @param data
     */
    private void setVideoInfo(VideoBean data) {
        // The follow request and both popups use these two ids.
        mCurrentVideoId = data.getVideoid();
        mCurrentVideoOwnerId = data.getUserid();
        // dontAnimate shows the avatar without a fade, and the placeholder appears until the image
        // loads.
        Glide.with(this).load(data.getUserpic()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2)).into(civ_avatar_video_detail);
        tv_user_level.setText(data.getUserlevel());
        // The follow button is hidden for the logged-in user's own videos and for authors already
        // marked as followed with uaflag "1".
        if (String.valueOf(data.getUserid()).equals(UserInfoUtils.getUid(this))) {

            siv_attention_video_detail.setVisibility(View.INVISIBLE);
        } else {
            if ("1".equals(data.getUaflag())) {

                siv_attention_video_detail.setVisibility(View.INVISIBLE);
            } else {
                siv_attention_video_detail.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 初始化 动画
     */
    private void initAnimatorSet() {
        // Reads the small window's current position and size, so it must run after layout. Both
        // animator sets are built once and reused, so later size changes are not picked up.
        int l = fl_play_container_move_video_detail.getLeft();
        int t = fl_play_container_move_video_detail.getTop();
        int height = fl_play_container_move_video_detail.getHeight();
        int width = fl_play_container_move_video_detail.getWidth();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();

        // Scale that makes the window half the screen width. Example with a 1920 x 1080 screen and
        // a 1216 x 684 window at left 352 and top 100: sc = 960 / 1216 ≈ 0.789, and y = 540 - 100
        // - 342 = 98, which centers the window vertically.
        float sc = screenWidth / 2 * 1.0f / width;
        float y = screenHeight / 2 - t - (height / 2);


        /** 设置动画移动进入 **/
        mAnimatorSetIn = new AnimatorSet();
        ObjectAnimator moveIn_X = new ObjectAnimator();
        // Scaling happens around the center, so the scaled left edge sits at l + (1 - sc) * width
        // / 2. Translating by the negative of that puts the edge at x = 0; with the numbers above,
        // -(352 + 128) = -480.
        moveIn_X = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationX", 0, -(l + (1 - sc) * width / 2));
        moveIn_X.setDuration(1000);


        ObjectAnimator moveIn_Y = new ObjectAnimator();
        moveIn_Y = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationY", 0, y);
        moveIn_Y.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveIn_sc_X = new ObjectAnimator();
        moveIn_sc_X = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleX", 1f, sc);
        moveIn_sc_X.setDuration(1000);// 设置动画运行的时长
        ObjectAnimator moveIn_sc_Y = new ObjectAnimator();
        moveIn_sc_Y = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleY", 1f, sc);
        moveIn_sc_Y.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveIn_alpha = new ObjectAnimator();
        // The dim background fades in over the same second.
        moveIn_alpha = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", 0.0f, 1f);
        moveIn_alpha.setDuration(1000);// 设置动画运行的时长

        mAnimatorSetIn.setDuration(1000);
        mAnimatorSetIn.playTogether(moveIn_X, moveIn_Y, moveIn_sc_X, moveIn_sc_Y, moveIn_alpha);
        // Clearing the flag at the end re-enables clicks and back presses.
        mAnimatorSetIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

                mIsCommentViewAnimationPlaying = false;
            }
        });


        /** 设置动画移动 退出 **/
        mAnimatorSetOut = new AnimatorSet();
        ObjectAnimator moveOut_X = new ObjectAnimator();
        // The out animation runs the same values in reverse, back to zero translation and scale 1.
        moveOut_X = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationX", -(l + (1 - sc) * width / 2), 0);
        moveIn_X.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveOut_Y = new ObjectAnimator();
        moveOut_Y = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "translationY", y, 0);
        moveOut_Y.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveOut_sc_X = new ObjectAnimator();
        moveOut_sc_X = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleX", sc, 1f);
        moveIn_sc_X.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveOut_sc_Y = new ObjectAnimator();
        moveOut_sc_Y = ObjectAnimator.ofFloat(fl_play_container_move_video_detail, "scaleY", sc, 1f);
        moveIn_sc_Y.setDuration(1000);// 设置动画运行的时长

        ObjectAnimator moveOut_alpha = new ObjectAnimator();
        moveOut_alpha = ObjectAnimator.ofFloat(v_move_container_bg, "alpha", 1.0f, 0f);
        moveOut_alpha.setDuration(1000);// 设置动画运行的时长

        mAnimatorSetOut.setDuration(1000);
        mAnimatorSetOut.playTogether(moveOut_X, moveOut_Y, moveOut_sc_X, moveOut_sc_Y, moveOut_alpha);
        // The player returns to the upper container, and the small window and background hide,
        // only after the window is back in place. Hiding the background lets the next click open a
        // popup instead of closing one.
        mAnimatorSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mPlayLogic.setPlayerContainer(fl_play_container_video_detail);
                fl_play_container_move_video_detail.setVisibility(View.INVISIBLE);
                v_move_container_bg.setVisibility(View.INVISIBLE);

                mIsCommentViewAnimationPlaying = false;
            }
        });
    }

    /**
     * 评论弹出layout的进入动画
     */
    private  void commentViewMoveIn() {
        // Does nothing while an animation runs. Otherwise it moves the player into the
        // small-window container, starts the in animation, and builds and shows the comment or
        // gift popup chosen by flag.
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;
            // The controller cover is removed while the popup is shown and added back in
            // commentViewMoveOut.
            mPlayLogic.removeControllerCover();
            mPlayLogic.setPlayerContainer(fl_play_container_move_video_detail);
            fl_play_container_move_video_detail.setVisibility(View.VISIBLE);
            v_move_container_bg.setVisibility(View.VISIBLE);

            // Built on first use, after layout, because it reads the container's laid-out
            // position.
            if (mAnimatorSetIn == null) {
                initAnimatorSet();
            }
            mAnimatorSetIn.start();

            if(flag==true){
                // A new popup is built on each opening, for the current video id.
                mCommentPopupView = new CommentPopupView(this, mCurrentVideoId);
                mCommentPopupView.build();
                mCommentPopupView.setOnCommentPopCloseClickListener(new CommentPopupView.OnCommentPopCloseClickListener() {
                    @Override
                    public void onCommentPopCloseClick() {
                        commentViewMoveOut();
                    }
                });
                mCommentPopupView.show();
            }else{
                giftPopupView = new GiftPopupView(this,mCurrentVideoOwnerId,mCurrentVideoId,allLayout);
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
                        // Pauses playback and marks the jump before opening the recharge page, so
                        // onResume restores playback.
                        onPageJump();
                        Intent intent=new Intent(VideoDetailsActivity.this,RechargeZhongActivity.class);
                        startActivity(intent);
                    }
                });
                giftPopupView.setOnGiftRewardsPopCloseClickListener(new GiftPopupView.OnGiftRewardsPopCloseClickListener() {
                    @Override
                    public void onGiftRewardsPopCloseClick() {

                        // Closes the window before praise is called on the gift popup.
                        commentViewMoveOut();
                        giftPopupView.praise();
                    }
                });
                giftPopupView.show();
            }
        }
    }

    /**
     * 评论弹出layout的退出动画
     */
    private void commentViewMoveOut() {
        // Starts the out animation and dismisses the popup that matches flag. The popup chosen by
        // flag must already have been built by commentViewMoveIn.
        if (!mIsCommentViewAnimationPlaying) {
            mIsCommentViewAnimationPlaying = true;

            if (mAnimatorSetOut == null) {
                initAnimatorSet();
            }
            mAnimatorSetOut.start();
            mPlayLogic.addControllerCover(false);
            if(flag==true){
                mCommentPopupView.dismiss();
            }else{
                giftPopupView.dismiss();
            }
        }
    }

    /**
     * 当activity被创建（create）时调用
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * 当activity被暂停（pause）时调用
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Drops pending full-screen, list-scroll and watermark messages; the watermark timer keeps
        // posting new ones.
        mHandler.removeCallbacksAndMessages(null);

        // Progress is saved only when leaving through onPageJump.
        if (mIsJump) {
            mOnPauseCurrentPosition = mPlayLogic.getCurrentPosition();
        }
        mPlayLogic.quitFullScreen();
        mPlayLogic.onPause();
    }

    /**
     * 是否跳转页面
     */
    private boolean mIsJump;

    private boolean mIsOnPause = false;

    /**
     * 跳转页面暂停时的播放进度
     */
    private int mOnPauseCurrentPosition = -1;

    /**
     * Called before leaving for another page. It sets mIsJump so onPause saves the progress and
     * onResume restores playback.
     */
    private void onPageJump() {
        mIsJump = true;
        mPlayLogic.onPause();
    }

    /**
     * 当activity被继续（resume）时调用
     */
    @Override
    protected void onResume() {
        super.onResume();

        mPlayLogic.onResume();
        // Playback is restored only after a page jump. If the list item at mCurrentPosition is a
        // different video from data, that item's details are loaded afresh. Otherwise data resumes
        // from the saved progress.
        if (mIsJump) {
            mIsJump = false;
            if (mCurrentPosition >= 0) {
                if (mVideoDetailAdapter.getDataList().get(mCurrentPosition).getVideoid() != data.getVideoid()) {
                    mCurrentVideoId = mVideoDetailAdapter.getDataList().get(mCurrentPosition).getVideoid();
                    // 获取视频详情(初始化播放数据)
                    loadData(mCurrentVideoId);
                } else {
                    mPlayLogic.setCurrentPosition(mCurrentPosition);
                    mPlayLogic.playVideoBeanOnResume(data, mOnPauseCurrentPosition);
                }
            } else {
                mPlayLogic.setCurrentPosition(mCurrentPosition);
                mPlayLogic.playVideoBeanOnResume(data, mOnPauseCurrentPosition);
            }

        }

        // Full screen is left on every resume.
        mPlayLogic.quitFullScreen();
    }

    /** 打开评论弹窗的时间 **/
    private long mCloseTime;

    private final int AUTO_PLAY_FULL_SCREEN = 99999999;
    /**
     * Created with the looper of the thread that builds the activity, which is the main thread, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CODE_IS_FROM_SHARE:
                    LogUtil.d("QF", "CODE_IS_FROM_SHARE__开始播放");
                    if (null != mPlayLogic) {
                        mPlayLogic.attachPlay();
                    }
                    break;

                case CODE_MOVE_CENTER:
                    // Second step of movePosition, run 200 ms after the smooth scroll starts.
                    rv_video_detail.scrollBy(mOffSet, 0);
                    break;

                case AUTO_REFRESH_FLOATING_TEXT:// 定时刷新
                    floattingText();
                    break;

                case AUTO_PLAY_FULL_SCREEN:

                    // Postpones by 5 seconds while nothing is playing or a popup is open, and
                    // keeps the same video id in arg1.
                    if (!mPlayLogic.isPlaying() || v_move_container_bg.getVisibility() == View.VISIBLE) {

                        Message msg1 = mHandler.obtainMessage();
                        msg1.what = msg.what;
                        msg1.arg1 = msg.arg1;

                        mHandler.sendMessageDelayed(msg1, 5000);
                        return;
                    }

                    // Also waits until 5 seconds after the comment popup opened. Example: if the
                    // popup opened at t and the message arrives at t + 3000 ms, it is re-sent with
                    // a 2000 ms delay.
                    long dt = System.currentTimeMillis() - mCloseTime;
                    if (dt < (5 * 1000)) {
                        Message msg1 = mHandler.obtainMessage();
                        msg1.what = msg.what;
                        msg1.arg1 = msg.arg1;
                        mHandler.sendMessageDelayed(msg1, (5 * 1000 - dt));
                        return;
                    }
                    // 如果正在播放，则弹出全屏播放窗口
                    mIsAutoArray.put(msg.arg1,true);
                    // The id was stored in mIsAutoArray just before this call, so later plays of
                    // this video in this activity do not switch to full screen automatically.
                    mPlayLogic.startFullScreen();
                    break;
            }
        }
    };

    /**
     * 当activity被销毁（destroy）时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player, stops EventBus delivery, drops queued messages and cancels the
        // watermark timer so it stops posting.
        mPlayLogic.destroy();

        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored while a popup animates. Before the detail loads, back leaves at once. Afterwards
        // it first closes an open popup, then leaves full screen, and only then finishes.
        if (mIsCommentViewAnimationPlaying) {
            return;
        }
        if (videoDetailBean == null) {
            super.onBackPressed();
            return;
        }
        if (v_move_container_bg.getVisibility() == View.VISIBLE && !mIsCommentViewAnimationPlaying) {
            commentViewMoveOut();
        } else if (mPlayLogic.isFullScreen()) {
            mPlayLogic.quitFullScreen();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 初始化水印跳动
     */
    private void initFloattingText() {
        // Called when the full-screen state is toggled from the player cover. Leaving full screen
        // hides the watermark, and the watermark is then repositioned at once.
        if (mPlayLogic != null) {// 全屏按钮点击事件
            mPlayLogic.setPlayCoverOnClickListener(new VideoDetailPlayLogic.PlayCoverOnClickListener() {
                @Override
                public void onClickListenerFullScreenPlay(boolean isFullScreenPlay) {
                    if (!isFullScreenPlay) {
                        txt_floating.setVisibility(View.GONE);
                    }
                    floattingText();
                }
            });
        }

        // Runs on the timer's own thread, first after 1 second and then every 5 seconds. It only
        // posts a message, so floattingText runs on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Log.d(TAG, "#######水印跳动-计时器-开始#####=");
                Message message = new Message();
                message.what = AUTO_REFRESH_FLOATING_TEXT;
                mHandler.sendMessage(message);
                Log.d(TAG, "#######水印跳动-计时器-结束#####=");
            }
        }, 1000, 5 * 1000);
    }

    /**
     * Toggled on each tick while a video plays, so the watermark is hidden on one tick and shown
     * on the next. It starts false, so the first tick hides the watermark.
     */
    private boolean isShowFloatingText = false;

    /**
     * 水印跳动：在播放区域内随机显示或隐藏水印
     */
    private void floattingText() {
        // Keeps the watermark above the player views.
        txt_floating.bringToFront();// 将此view置于最高层。

        Log.d(TAG, "#######水印跳动-开始处理#####=");
        if (mPlayLogic != null && mPlayLogic.isPlaying()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_floating.getLayoutParams();
            /**
             * 隐藏或者显示
             */
            if (isShowFloatingText) {
                txt_floating.setVisibility(View.VISIBLE);
            } else {
                txt_floating.setVisibility(View.GONE);
            }
            isShowFloatingText = !isShowFloatingText;
            txt_floating.setText(flowMarkText);
            Rect rect = new Rect();
            // Full screen uses the root view's visible rectangle; otherwise the small-window
            // container's rectangle is used.
            if (mPlayLogic.isFullScreen()) {
                rootView.getGlobalVisibleRect(rect);
                Log.d(TAG, "#######水印跳动-全屏#####=");
            } else {
                fl_play_container_move_video_detail.getGlobalVisibleRect(rect);
                Log.d(TAG, "#######水印跳动-小窗口#####=");
            }
            // Picks a random left position inside the rectangle, leaving 100 dp plus the text
            // width free on the right, and clamps negative results to 0. Example: a 1920 px wide
            // rectangle at x 0, a 300 px margin and a 200 px text width give a left between 0 and
            // 1419.
            int left = new Random().nextInt(rect.right - rect.left - CommonTools.dp2px(this, 100) - txt_floating.getWidth()) + rect.left;
            if (left < 0) {
                left = 0;
            }
            // Same for the top, with a 10 dp margin plus the text height.
            int top = new Random().nextInt(rect.bottom - rect.top - CommonTools.dp2px(this, 10) - txt_floating.getHeight()) + rect.top;
            if (top < 0) {
                top = 0;
            }
            // The margins apply within the parent RelativeLayout, while the rectangle is in global
            // screen coordinates.
            layoutParams.setMargins(left, top, 0, 0);
            Log.d(TAG, "水印跳动,top=" + top + ",left=" + left);
            txt_floating.setLayoutParams(layoutParams);
        } else {
            // 未开始播放，不执行水印跳动
            txt_floating.setVisibility(View.GONE);
        }
        Log.d(TAG, "#######水印跳动-处理结束#####=");
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity in memory. handleMessage returns once the reference has been cleared.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<VideoDetailsActivity> ref;

        PreviewHandler(VideoDetailsActivity activity) {
            ref = new WeakReference<VideoDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoDetailsActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                default:
                    break;
            }
        }
    }
}
