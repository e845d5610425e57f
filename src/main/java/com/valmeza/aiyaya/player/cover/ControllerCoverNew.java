/*
 * Draws and drives a video player's control overlay: a top bar with the title and like button, a
 * bottom bar with the seek bar, time text and play/pause icon, a screen-switch button, and an
 * optional music background image. The playerbase receiver group feeds it through a group-value
 * listener, onPlayerEvent, onPrivateEvent and timer updates. It answers with requestPause,
 * requestResume, requestSeek and numbered receiver events. Views exist only between onReceiverBind
 * and onReceiverUnBind, and every view access assumes that binding. The shared "data_source" group
 * value supplies title and like data, and like clicks rewrite it.
 */
package com.valmeza.aiyaya.player.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.player.ijkplayer.AssistPlayer;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

import java.util.HashMap;

/**
 * 播放器默认控制层
 */

public class ControllerCoverNew extends BaseCover implements
        OnTimerUpdateListener, OnTouchGestureListener {
         /**
          * Injected by ButterKnife in onReceiverBind, so each bound field stays null before that
          * call and is released by onReceiverUnBind. A selected mStateIcon means playback is not
          * running, as onCoverAttachedToWindow sets it from AssistPlayer.
          */
         @BindView(R.id.cover_player_controller_image_view_play_state)
         ImageView mStateIcon;
         @BindView(R.id.cover_player_controller_like_icon)
         ImageView mLikeIcon;
         /**
          * Shown only for items whose extra "isVideo" is present and not "1"; while it is visible,
          * clicks on the screen-switch button are ignored.
          */
         @BindView(R.id.cover_player_controller_music_bg)
        ImageView cover_player_controller_music_bg;
         @BindView(R.id.cover_player_controller_text_view_video_title)
         TextView mTopTitle;
         @BindView(R.id.cover_player_controller_text_like_count)
         TextView mLikeCount;
         /**
          * Shows the total time, or the remaining time with a leading minus once playback is past
          * zero; setCurrTime also writes into this view.
          */
         @BindView(R.id.cover_player_controller_text_view_total_time)
         TextView mTotalTime;
         @BindView(R.id.cover_player_controller_image_view_switch_screen)
         ImageView mSwitchScreen;
         @BindView(R.id.cover_player_controller_bottom_container)
         View mBottomContainer;
         @BindView(R.id.cover_player_controller_top_container)
         View mTopContainer;
         @BindView(R.id.cover_player_controller_seek_bar)
         SeekBar mSeekBar;

           /**
            * Kept for Glide image loading in setMusicBg.
            */
           private Context mContext;
        private Unbinder unbinder;

        /**
         * Chooses, in onCoverAttachedToWindow and setFullScreen, whether both bars are hidden and
         * the switch button is stretched, and which event a switch click sends.
         */
        private boolean mIsFullScreen;

        //延迟隐藏控制层的消息
        private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

        /**
         * The current fade of each bar, kept so a new fade can cancel the old one and
         * onReceiverUnBind can stop both.
         */
        private ObjectAnimator mTopAnimator;
        private ObjectAnimator mBottomAnimator;
        /**
         * Ui更新相关= =！
         */
        private String mTimeFormat;
        /**
         * Last buffer percentage from onTimerUpdate, used for the seek bar's secondary progress;
         * mTimeFormat above is cleared when a new data source is set.
         */
        private int mBufferPercentage;
        /**
         * Set by reset(); the next play-state click clears it and toggles the bars once.
         */
        private boolean mIsResetCalled = false;

        /**
         * 用于控制画面点赞
         */
        private String title;
        /**
         * Mirror the extra "likecount" and "likeflag". Flag "1" means not liked; a click treats
         * any other value as liked, and the empty start value leaves the icon untouched in
         * setLikeInfo.
         */
        private int mLikeCountNum;
        private String mLikeFlag = "";

        public ControllerCoverNew(Context context) {
            // Defaults to the windowed layout.
            this(context, false);
        }

        public ControllerCoverNew(Context context, boolean isFullScreen) {
            super(context);
            mIsFullScreen = isFullScreen;
            mContext = context;
        }

        @Override
        protected void onCoverAttachedToWindow() {
            super.onCoverAttachedToWindow();
            LogUtil.d("QiuF","生命周期：onCoverAttachedToWindow（）");
            // Reads the data source another receiver may have stored in the group; with none, the
            // title and like views keep their layout defaults.
            DataSource source = (DataSource) getGroupValue().get("data_source");
            if (source != null) {
                initData(source);
            }
            if (mIsFullScreen) {   //全屏或小屏
                // Full screen turns off the top bar's fade logic and stretches the switch button
                // over the whole cover, so a click anywhere on it reaches the switch-screen branch
                // of onViewClick.
                mControllerTopEnable = false;

                //充满父布局

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mSwitchScreen.setLayoutParams(layoutParams);
                mTopContainer.setVisibility(View.GONE);
                mBottomContainer.setVisibility(View.GONE);
            } else {
                mControllerTopEnable = true;
                setTopContainerState(true);
                setBottomContainerState(true);
            }
            // The switch button shows unless the group value "screen_switch_enable" is false; a
            // missing key counts as true.
            setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
            mStateIcon.setSelected(!AssistPlayer.get().isPlaying());
        }

        @Override
        protected void onCoverDetachedToWindow() {
            super.onCoverDetachedToWindow();
            // Restores both bars to visible so a later attach starts from the shown state, and
            // drops any queued hide message so the handler does not act on a detached cover.
            mTopContainer.setVisibility(View.VISIBLE);
            mBottomContainer.setVisibility(View.VISIBLE);
            removeDelayHiddenMessage();
        }

        @Override
        public void onReceiverBind() {
            super.onReceiverBind();
            // Views must be bound before the seek listener is set, because mSeekBar is injected by
            // this call.
            unbinder = ButterKnife.bind(this, getView());
            mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        }

        @Override
        public void onReceiverUnBind() {
            super.onReceiverUnBind();
            // Cleanup comes before unbinder.unbind because animator listeners and the handler
            // message touch bound views; removing the seek runnable keeps a seek from firing after
            // unbind.
            cancelTopAnimation();
            cancelBottomAnimation();
            getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
            removeDelayHiddenMessage();
            mHandler.removeCallbacks(mSeekEventRunnable);
            unbinder.unbind();
        }

        @Override
        public View onCreateCoverView(Context context) {
            return View.inflate(context, R.layout.layout_controller_cover, null);
        }

        @OnClick({R.id.cover_player_controller_like_icon,
                R.id.cover_player_controller_image_view_play_state, R.id.cover_player_controller_image_view_switch_screen})
        public void onViewClick(View v) {
            switch (v.getId()) {
                // 点赞点击事件
                case R.id.cover_player_controller_like_icon:
                    // Toggles the like locally before any server reply. Example: flag "1" with
                    // count 12 becomes flag "0", count 13 and requestLike true; any other flag
                    // becomes "1" with the count lowered by one and requestLike false. Event -900
                    // carries the bundle to other receivers.
                    Bundle bundle = new Bundle();
                    if ("1".equals(mLikeFlag)) {   //未点赞

                        bundle.putBoolean("requestLike", true);
                        mLikeFlag = "0";
                        mLikeIcon.setImageResource(R.drawable.btn_like_recommend_selected);
                        mLikeCountNum++;  //点赞数量加1
                        mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));

                    } else {
                        mLikeFlag = "1";  //已点赞
                        bundle.putBoolean("requestLike", false);
                        mLikeIcon.setImageResource(R.drawable.btn_like_recommend_normal);
                        mLikeCountNum--;//点赞数量减1
                        mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));
                    }
                    // Needs a data source already stored under "data_source"; the cast result is
                    // used without a null check.
                    DataSource dataSource1 = (DataSource) getGroupValue().get("data_source");
                    HashMap<String, String> extra = dataSource1.getExtra();

                    // The new map copies the old extra, such as "isVideo" or "imageUrl", and then
                    // sets these three keys.
                    HashMap<String, String> extraFinal = extra != null ? new HashMap<String, String>(extra) : new HashMap<String, String>();
                    extraFinal.put("userid", String.valueOf(extraFinal.get("userid")));
                    extraFinal.put("likeflag", mLikeFlag);
                    extraFinal.put("likecount", String.valueOf(mLikeCountNum));
                    dataSource1.setExtra(extraFinal);   //点赞后更新Extra数据
                    notifyReceiverEvent(-900, bundle);
                    break;

                case R.id.cover_player_controller_image_view_play_state:
                    // Selected means not playing, so a selected icon resumes and an unselected one
                    // pauses. The icon flips at once rather than waiting for the status event in
                    // onPlayerEvent.
                    boolean isPlaying = mStateIcon.isSelected();
                    if (isPlaying) {
                        requestResume(null);
                    } else {
                        requestPause(null);
                    }
                    mStateIcon.setSelected(!isPlaying);
                    // After reset() the first play-state click also toggles the bars once, showing
                    // or hiding them by the bottom bar's visibility.
                    if (mIsResetCalled) {
                        mIsResetCalled = false;
                        toggleController();
                    }

                    break;
                case R.id.cover_player_controller_image_view_switch_screen:
                     LogUtil.d("QF","点击屏幕了____:"+      cover_player_controller_music_bg.getVisibility() +"————————————————mIsFullScreen："+    mIsFullScreen);
                    if(cover_player_controller_music_bg.getVisibility()==View.VISIBLE){
                        return;
                    }
                    // Sends -100 when already full screen and -104 otherwise; other receivers act
                    // on these codes.
                    if (mIsFullScreen) {   //退出全屏
                        notifyReceiverEvent(-100, null);

                    } else {   //进入全屏
                        notifyReceiverEvent(-104, null);
                    }

                    break;

            }
        }

        /**
         * Puts the overlay back to its starting look: both bars opaque and visible, the icon
         * selected as not playing, the seek bar at zero. Running fades and the timer are not
         * touched here.
         */
        public void reset() {
            mTopContainer.setAlpha(1f);
            mBottomContainer.setAlpha(1f);
            mTopContainer.setVisibility(View.VISIBLE);
            mBottomContainer.setVisibility(View.VISIBLE);
            mStateIcon.setSelected(true);
            mSeekBar.setProgress(0);
            mIsResetCalled = true;
        }

        /**
         * mControllerTopEnable follows the inverse of full screen, so the top bar fades only in
         * the windowed layout. The windowed branch also sets both bars VISIBLE directly after
         * starting their fade-ins.
         */
        public void setFullScreen(boolean isFullScreen) {
            mIsFullScreen = isFullScreen;
            mControllerTopEnable = !mIsFullScreen;
            if (mIsFullScreen) {   //全屏或小屏
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mSwitchScreen.setLayoutParams(layoutParams);
                mTopContainer.setVisibility(View.GONE);
                mBottomContainer.setVisibility(View.GONE);
            } else {
                setTopContainerState(true);
                setBottomContainerState(true);
                mTopContainer.setVisibility(View.VISIBLE);
                mBottomContainer.setVisibility(View.VISIBLE);
            }
        }

        //接收IReceiverGroup里的状态改变
        private boolean mGestureEnable = true;
        /**
         * When false, setTopContainerState skips the fade and only makes the top bar visible; set
         * from full-screen state and from the group key "controller_top_enable". mGestureEnable
         * above gates tap gestures.
         */
        private boolean mControllerTopEnable = true;
        /**
         * Only the listed keys reach onValueUpdate, and each value is cast straight to the type
         * its key implies, so a value of another type or a null boolean throws.
         */
        private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {

            @Override
            public String[] filterKeys() {
                return new String[]{
                        "complete_show",
                        "timer_update_enable",
                        "data_source",
                        "isLandscape",
                        "controller_top_enable"
                };
            }

            @Override
            public void onValueUpdate(String key, Object value) {
                // complete_show true shows both bars and turns off tap gestures; false only turns
                // gestures back on and leaves the bars as they are.
                if (key.equals("complete_show")) {
                    boolean isError = (boolean) value;
                    if (isError) {
                        setControllerState(true);
                    }
                    setGestureEnable(!isError);
                } else if (key.equals("controller_top_enable")) {
                    // Disabling hides the top bar at once; enabling does not show it again until
                    // the next setTopContainerState call.
                    mControllerTopEnable = (boolean) value;
                    if (!mControllerTopEnable) {
                        mTopContainer.setVisibility(View.GONE);
                    }
                } else if (key.equals("isLandscape")) {
                    boolean isLandscape = (boolean) value;
                    setSwitchScreenIcon(isLandscape);
                } else if (key.equals("timer_update_enable")) {
                    // Lets another receiver hold or release the progress updates from
                    // onTimerUpdate, the same flag a seek turns off.
                    mTimerUpdateProgressEnable = (boolean) value;
                } else if (key.equals("data_source")) {
                    DataSource source = (DataSource) value;
                    initData(source);
                }
            }
        };

        private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags redraw time and progress here; setProgress calls from
                // setSeekProgress arrive with fromUser false and are skipped. The seek itself
                // waits for the finger to lift.
                if (fromUser) {
                    updateUI(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendSeekEvent(seekBar.getProgress());
            }
        };

        /**
         * -1 means no seek pending; otherwise the target in seek bar units, which follow the total
         * last passed to setSeekProgress.
         */
        private int mSeekProgress = -1;
        private Runnable mSeekEventRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after the last release and sends the stored position under
                // "int_data".
                if (mSeekProgress < 0) return;
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", mSeekProgress);
                requestSeek(bundle);
            }
        };
        /**
         * While false, onTimerUpdate ignores player progress so a released seek bar is not pulled
         * back to the old position; a seek clears it, and events -99015 or -99014 or the
         * "timer_update_enable" key set it again.
         */
        private boolean mTimerUpdateProgressEnable = true;
        /**
         * Bound to the main looper so message handling can touch views; the hide-message code
         * shows the bars through setControllerState, which also removes that code from the queue.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                    PLog.d(getTag().toString(), "msg_delay_hidden...");
                    setControllerState(true);
                }
            }
        };

        private void setGestureEnable(boolean isEnable) {
            mGestureEnable = isEnable;
        }

        /**
         * cancel stops a fade in progress before the field is replaced, and its listeners are
         * dropped afterwards so the discarded animator keeps no callbacks into this cover.
         */
        private void cancelTopAnimation() {
            if (mTopAnimator != null) {
                mTopAnimator.cancel();
                mTopAnimator.removeAllListeners();
                mTopAnimator.removeAllUpdateListeners();
            }
        }

        /**
         * Fades the top bar over 300 ms, alpha 0 to 1 when showing and 1 to 0 when hiding. It
         * turns VISIBLE as a show fade starts and GONE only when a hide fade ends, so it stays
         * visible through the hide fade. With the top bar disabled it is only made visible,
         * whatever isShow says.
         */
        private void setTopContainerState(final boolean isShow) {
            if (mControllerTopEnable) {
                mTopContainer.clearAnimation();
                cancelTopAnimation();
                mTopAnimator = ObjectAnimator.ofFloat(mTopContainer, "alpha", isShow ? 0f : 1f, isShow ? 1f : 0f)
                        .setDuration(300);
                mTopAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (isShow) {
                            mTopContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isShow) {
                            mTopContainer.setVisibility(View.GONE);
                        }
                    }
                });
                mTopAnimator.start();
            } else {
                mTopContainer.setVisibility(View.VISIBLE);
            }
        }

        private void cancelBottomAnimation() {
            if (mBottomAnimator != null) {
                mBottomAnimator.cancel();
                mBottomAnimator.removeAllListeners();
                mBottomAnimator.removeAllUpdateListeners();
            }
        }


        //显示或隐藏底部容器
        private void setBottomContainerState(final boolean isShow) {
            // Same 300 ms alpha fade as the top bar, without an enable check.
            mBottomContainer.clearAnimation();
            cancelBottomAnimation();
            mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha",
                    isShow ? 0f : 1f, isShow ? 1f : 0f)
                    .setDuration(300);
            mBottomAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (isShow) {
                        mBottomContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isShow) {
                        mBottomContainer.setVisibility(View.GONE);
                    }
                }
            });
            mBottomAnimator.start();
            // The bottom bar also gates the player timer: showing it requests timer updates that
            // feed onTimerUpdate, hiding it stops them, so progress text refreshes only while the
            // bar is up.
            if (isShow) {
                PLog.d(getTag().toString(), "requestNotifyTimer...");
                requestNotifyTimer();
            } else {
                PLog.d(getTag().toString(), "requestStopTimer...");
                requestStopTimer();
            }
        }


        /**
         * Shows or hides both bars together; both branches leave no hide message queued.
         */
        private void setControllerState(boolean isShow) {
            if (isShow) {
                sendDelayHiddenMessage();
            } else {
                removeDelayHiddenMessage();
            }
            setTopContainerState(isShow);
            setBottomContainerState(isShow);
        }


        /**
         * Judged by the bottom bar alone; during a hide fade it still counts as shown until the
         * fade ends.
         */
        private boolean isControllerShow() {
            return mBottomContainer.getVisibility() == View.VISIBLE;
        }

        private void toggleController() {
            if (isControllerShow()) {
                setControllerState(false);
            } else {
                setControllerState(true);
            }
        }

        //只清除已排队的隐藏消息，不再发送新的
        private void sendDelayHiddenMessage() {
            removeDelayHiddenMessage();
        }

        private void removeDelayHiddenMessage() {
            mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
        }

        /**
         * Makes the title view visible even if it was hidden before.
         */
        private void setTitle(String title) {
            mTopTitle.setText(title);
            mTopTitle.setVisibility(View.VISIBLE);
        }

        /**
         * GONE rather than INVISIBLE, so the button takes no space when disabled.
         */
        private void setScreenSwitchEnable(boolean isEnable) {
            mSwitchScreen.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }


        private void setSwitchScreenIcon(boolean isLandscape) {

        }

        //设置文字
        //设置喜欢
        //设置喜欢text
        private void initData(DataSource dataSource) {
            // The title falls back to the DataSource data string when empty; if both are empty,
            // the title view keeps its last text and visibility.
            title = dataSource.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                title = dataSource.getData();
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
            HashMap<String, String> extra = dataSource.getExtra();
            if (extra != null) {//有可能为null
                // With extra present, "likecount" must parse as an int or Integer.parseInt throws
                // NumberFormatException; without extra, the previous count and flag carry over.
                mLikeCountNum = Integer.parseInt(extra.get("likecount"));  //获取服务器点赞的信息
                mLikeFlag = extra.get("likeflag");
            }
            setLikeInfo();
            setMusicBg(dataSource);

        }

        /**
         * "isVideo" missing or "1" hides the background; any other value shows it and loads
         * "imageUrl" into it. With no extra, the background keeps its current visibility.
         */
        private void setMusicBg(DataSource dataSource) {
            if(dataSource!=null){
                HashMap<String, String> extra = dataSource.getExtra();
                if (extra != null) {//有可能为null
                    String is_video = extra.get("isVideo");
                    if(is_video==null){
                        cover_player_controller_music_bg.setVisibility(View.GONE);
                    }else if("1".equals(is_video)){
                        cover_player_controller_music_bg.setVisibility(View.GONE);
                    }else{
                        String musicBgUrl = extra.get("imageUrl");
                        cover_player_controller_music_bg.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageNoDefault(mContext,musicBgUrl,cover_player_controller_music_bg);
                    }
                }
            }
        }


        /**
         * Same title fallback as initData, with a null check on the data source.
         */
        private void setTitle(DataSource data) {
            if (data != null) {
                String title = data.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                } else {
                    title = data.getData();
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }
                }
            }
        }


        /**
         * Updates like state only when both the data source and its extra are present; "likecount"
         * must be numeric, as in initData.
         */
        private void setLike(DataSource data) {
            if (data != null) {
                HashMap<String, String> extra = data.getExtra();
                if (extra != null) {
                    mLikeCountNum = Integer.parseInt(extra.get("likecount"));
                    mLikeFlag = extra.get("likeflag");
                    setLikeInfo();
                }
            }
        }

        //设置点赞数量和点赞状态
        private void setLikeInfo() {
            // The count is shown through CommonTools.formatNum.
            if (!TextUtils.isEmpty(String.valueOf(mLikeCountNum))) {
                mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));
            } else {
                mLikeCount.setText("0");
                mLikeCountNum = 0;
            }
            // Flag "1" shows the normal icon and any other non-empty flag the selected one; an
            // empty or null flag leaves the icon unchanged.
            if (!TextUtils.isEmpty(mLikeFlag)) {
                if ("1".equals(mLikeFlag)) {//若为1，则表示未点赞
                    mLikeIcon.setImageResource(R.drawable.btn_like_recommend_normal);
                } else {
                    mLikeIcon.setImageResource(R.drawable.btn_like_recommend_selected);
                }
            }
        }

        /**
         * Debounces seeks: each release replaces the pending runnable, so releases within 300 ms
         * of each other produce one requestSeek with the last position. Timer progress pauses at
         * once so the old playback position does not overwrite the dragged bar.
         */
        private void sendSeekEvent(int position) {
            mTimerUpdateProgressEnable = false;
            mSeekProgress = position;
            mHandler.removeCallbacks(mSeekEventRunnable);
            mHandler.postDelayed(mSeekEventRunnable, 300);
        }

        //设置当前时间
        private void setCurrTime(int curr) {
            // Writes into the same view as the total and remaining time.
            mTotalTime.setText(TimeUtil.getTime(mTimeFormat, curr));
        }

        //设置总时间
        private void setTotalTime(int total) {
            mTotalTime.setText(TimeUtil.getTime(mTimeFormat, total));
        }

        //设置剩余时间
        private void setRemainingTime(int curr, int total) {
            // Example: curr 30000 and total 90000 give remaining 60000, shown with a leading
            // minus. When remaining is zero or less, the total is shown only if curr is 0;
            // otherwise the text stays as it was.
            int remaining = total - curr;
            if (remaining > 0) {
                mTotalTime.setText("-" + TimeUtil.getTime(mTimeFormat, remaining));
            } else if (curr == 0) {
                setTotalTime(total);
            }
        }

        //设置进度
        private void setSeekProgress(int curr, int total) {
            // The max is reset to total on every call, so progress and secondary progress share
            // its units. Example: buffer 40 and total 90000 give 1f * 40 / 100 * 90000 = 36000.
            mSeekBar.setMax(total);
            mSeekBar.setProgress(curr);
            setSecondProgress((int) (1f * mBufferPercentage / 100 * total));
        }

        //设置次要进度
        private void setSecondProgress(int sec) {
            mSeekBar.setSecondaryProgress(sec);
        }

        @Override
        public void onTimerUpdate(int curr, int total, int bufferPercentage) {
            // Skipped while a seek is pending or while another receiver has turned updates off.
            if (!mTimerUpdateProgressEnable) {
                return;
            }
            if (mTimeFormat == null) {
                // The format is chosen once from the first total after a data source is set and
                // then reused, even if later totals differ.
                mTimeFormat = TimeUtil.getFormat(total);
            }
            mBufferPercentage = bufferPercentage;
            updateUI(curr, total);
        }

        private void updateUI(int curr, int total) {
            setSeekProgress(curr, total);
            if (curr == 0) {
                setTotalTime(total);
            } else {//当前进度大于0
                setRemainingTime(curr, total);
            }
            //播放超过5秒且总时长不少于6秒时发出通知
            if (curr >= 5000 && total >= 6000) {
                // Sent on every update that meets the condition, not just once.
                notifyReceiverEvent(-901, null);
            }
        }


        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {

        }

        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
        }

        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                    LogUtil.d("QiuFF", "PLAYER_EVENT_ON_DATA_SOURCE_SET");
                    // A new data source clears the buffer and time format, zeroes the seek bar and
                    // time text, stores the item under "data_source" for later like clicks and
                    // attaches, and loads its title, likes and background.
                    mBufferPercentage = 0;
                    mTimeFormat = null;
                    updateUI(0, 0);
                    DataSource data = (DataSource) bundle.getSerializable("serializable_data");
                    getGroupValue().putObject("data_source", data); //保存新的数据源
                    initData(data);
                    break;
                case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                    int state = bundle.getInt("int_data");
                    // Status 4 marks the icon selected as not playing, status 3 unselected; other
                    // states leave it.
                    if (state == 4) {
                        mStateIcon.setSelected(true);
                    } else if (state == 3) {
                        mStateIcon.setSelected(false);
                    }
                    break;
                case -99015:
                case -99014:
                    // Both codes turn timer progress back on, ending the pause that sendSeekEvent
                    // started.
                    mTimerUpdateProgressEnable = true;
                    LogUtil.d("QF", "开始播放");
                    break;

                case -99017:
                    LogUtil.d("QF", "PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE");
                    break;
            }
        }

        @Override
        public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
            // Event -201 redraws progress from "int_arg1" as current and "int_arg2" as total;
            // other codes and a null bundle are ignored, and no reply bundle is returned.
            if (eventCode == -201) {
                if (bundle != null) {
                    int curr = bundle.getInt("int_arg1");
                    int total = bundle.getInt("int_arg2");
                    updateUI(curr, total);
                }
            }
            return null;
        }

        /**
         * 视频相关的手势
         */
        @Override
        public void onSingleTapUp(MotionEvent e) {
            // Taps are ignored while complete_show is true; otherwise each tap shows the bars if
            // the bottom bar is gone and hides them if it is visible.
            if (!mGestureEnable) return;
            toggleController();
        }

        @Override
        public void onDoubleTap(MotionEvent e) {
        }

        @Override
        public void onScroll(MotionEvent downEvent, MotionEvent currentMotionEvent, float distanceX, float distanceY) {
            // Scrolls are ignored while gestures are off, and do nothing otherwise.
            if (!mGestureEnable) return;
        }

        @Override
        public void onDown(MotionEvent e) {
        }

        @Override
        public void onEndGesture() {
        }

        @Override
        public int getCoverLevel() {
            // Returns playerbase's low cover level with priority 1.
            return levelLow(1);
        }
    }
