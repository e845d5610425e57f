/*
 * Drives a video controller overlay: a top bar with title, like count and a cast button, a bottom
 * bar with play state, seek bar and time text, plus an optional audio background image. Clip data
 * arrives as a DataSource, either from the "data_source" group value or from the data-source-set
 * player event, and initData spreads its title and extra map into the views. Progress arrives
 * through onTimerUpdate and private event -201; both funnel into updateUI, while user drags are
 * held back 300 ms and then sent with requestSeek. Views exist only between onReceiverBind, where
 * ButterKnife binds them, and onReceiverUnBind, which drops listeners, animations and pending
 * handler work before unbinding. Clicks are turned into receiver events or an EventBus post.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.airscreen.event.OnCourseShowInTvEvent;
import com.valmeza.aiyaya.application.FZApplication;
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Receives timer ticks from the player and touch gestures from the host view; its cover level is
 * levelLow(1).
 */
public class ControllerCoverNewNormal extends BaseCover implements OnTimerUpdateListener,
        OnTouchGestureListener {

    private Context mContext;
    /**
     * When true both bars are hidden, the switch-screen view fills the cover, and clicking it
     * sends -100 instead of -104.
     */
    private boolean mIsFullScreen;

    @BindView(R.id.cover_player_controller_text_view_video_title)
    TextView mTopTitle;

    @BindView(R.id.cover_player_controller_bottom_container)
    View mBottomContainer;

    @BindView(R.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.cover_player_controller_top_container)
    View mTopContainer;

    @BindView(R.id.cover_player_controller_image_view_switch_screen)
    ImageView mSwitchScreen;

    @BindView(R.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;

    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;

    @BindView(R.id.cover_player_controller_like_icon)
    ImageView mLikeIcon;

    @BindView(R.id.cover_player_controller_tv_icon)
    ImageView mTvIcon;

    @BindView(R.id.cover_player_controller_text_like_count)
    TextView mLikeCount;
    /**
     * Last title shown, falling back to the DataSource's data string; showInTv sends this value.
     */
    private String title;

    /**
     * Shown only when the extra map has an isVideo value other than "1"; while it is visible,
     * switch-screen clicks do nothing.
     */
    @BindView(R.id.cover_player_controller_music_bg)
    ImageView cover_player_controller_music_bg;

    private Unbinder unbinder;
    private AssistPlayer mPlayer;

    /**
     * Chosen from the first timer update's duration and cleared on each new data source, so the
     * next clip picks its own format.
     */
    private String mTimeFormat;
    /**
     * Percentage 0 to 100 from timer updates; it scales the seek bar's secondary progress.
     */
    private int mBufferPercentage;
    private ObjectAnimator mTopAnimator, mBottomAnimator;
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;
    /**
     * Set by reset() and consumed by the next play/pause click, which then toggles the controller
     * once.
     */
    private boolean mIsResetCalled = false;
    /**
     * "1" shows the normal like drawable and makes the next click request a like; any other
     * non-empty value shows the selected drawable.
     */
    private String mLikeFlag = "";
    private int mLikeCountNum;
    /**
     * Position the debounced seek will request; the seek runnable does nothing while it is
     * negative.
     */
    private int mSeekProgress = -1;
    /**
     * Cleared when the user releases the seek bar and set again by events -99015/-99014 or the
     * "timer_update_enable" group value, so ticks do not move the bar away from the dragged spot.
     */
    private boolean mTimerUpdateProgressEnable = true;


    /**
     * Builds a non-full-screen cover with no player, so reset() and attach leave the play icon as
     * it is.
     */
    public ControllerCoverNewNormal(Context context) {
        this(context, false);
    }

    private boolean getIsAgreement() {
        return FZApplication.getIsAgreement(mContext);
    }

    /**
     * Runs last in initData, so when the agreement check fails the cast icon becomes INVISIBLE
     * whatever isVideo chose, keeping its layout space.
     */
    private void setTvIconStatus() {
        if (getIsAgreement()) {
            mTvIcon.setVisibility(View.VISIBLE);
        } else {
            mTvIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Full screen disables top-bar animation, hides both bars and stretches the switch-screen view
     * over the cover; otherwise both bars fade in and are also made visible at once.
     */
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        mControllerTopEnable = !mIsFullScreen;
        if (mIsFullScreen) {
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            mSwitchScreen.setLayoutParams(lp);
            mTopContainer.setVisibility(View.GONE);
            mBottomContainer.setVisibility(View.GONE);
        } else {
            setTopContainerState(true);
            setBottomContainerState(true);
            mTopContainer.setVisibility(View.VISIBLE);
            mBottomContainer.setVisibility(View.VISIBLE);
        }
    }

    public ControllerCoverNewNormal(Context context, boolean isFullScreen) {
        super(context);
        this.mIsFullScreen = isFullScreen;
        mContext = context;
    }

    /**
     * The chained constructor passes false, so the full-screen flag is set again here from the
     * argument.
     */
    public ControllerCoverNewNormal(Context context, AssistPlayer player, boolean isFullScreen) {
        this(context);
        mIsFullScreen = isFullScreen;
        mContext = context;
        mPlayer = player;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // All @BindView fields are null until this bind, so any method that touches views must run
        // after it.
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Unregistered in onReceiverUnBind; the listener only sees the keys listed in filterKeys.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    /**
     * Restores both bars to opaque and visible without animation; a selected play icon means the
     * player is not playing.
     */
    public void reset() {
        mTopContainer.setAlpha(1);
        mBottomContainer.setAlpha(1);
        mTopContainer.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(View.VISIBLE);
        if (mPlayer != null) {
            mStateIcon.setSelected(!mPlayer.isPlaying());
        }
        mSeekBar.setProgress(0);
        mIsResetCalled = true;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        LogUtil.d("QiuF", "生命周期：onCoverAttachedToWindow（）");
        // Reads the data source already stored in the group, so a reattached cover shows the
        // current clip.
        DataSource data = (DataSource) getGroupValue().get("data_source");
        if (data != null) {
            initData(data);
        }
        // Defaults to showing the switch-screen button when the group has no value for the key.
        setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
        if (mIsFullScreen) {
            mControllerTopEnable = false;
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            mSwitchScreen.setLayoutParams(lp);
            mTopContainer.setVisibility(View.GONE);
            mBottomContainer.setVisibility(View.GONE);
        } else {
            mControllerTopEnable = true;
            setTopContainerState(true);
            setBottomContainerState(true);
        }
        if (mPlayer != null) {
            LogUtil.d("QF", "onCoverAttachedToWindow------isPlaying:" + mPlayer.isPlaying());
            // Selected icon means not playing, matching onViewClick, which resumes when the icon
            // is selected.
            mStateIcon.setSelected(!mPlayer.isPlaying());
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        // Leaves both bars visible for the next attach and drops any pending controller message.
        super.onCoverDetachedToWindow();
        mTopContainer.setVisibility(View.VISIBLE);
        mBottomContainer.setVisibility(View.VISIBLE);
        removeDelayHiddenMessage();
    }

    /**
     * Title comes from getTitle, else from getData. The extra map must hold a numeric "likecount",
     * because Integer.parseInt throws NumberFormatException on a missing or non-numeric value.
     */
    private void initData(DataSource data) {
        if (data != null) {
            title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                title = data.getData();
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
            HashMap<String, String> extra = data.getExtra();
            if (extra != null) {
                mLikeCountNum = Integer.parseInt(extra.get("likecount"));
                mLikeFlag = extra.get("likeflag");

                // A missing isVideo or anything but "1" hides the cast icon; setTvIconStatus may
                // then change it again.
                String isVideo = extra.get("isVideo");
                if (isVideo == null) {
                    mTvIcon.setVisibility(View.GONE);
                } else if ("1".equals(isVideo)) {
                    mTvIcon.setVisibility(View.VISIBLE);
                } else {

                    mTvIcon.setVisibility(View.GONE);
                }
            }
            // Runs even without an extra map, redrawing the like views from the values held
            // before.
            setLikeInfo();

            setMusicBg(data);
        }

        setTvIconStatus();
    }

    /**
     * Shows the background and loads "imageUrl" into it only for a present isVideo other than "1";
     * without an extra map the view is left unchanged.
     */
    private void setMusicBg(DataSource data) {
        if (data != null) {
            HashMap<String, String> extra = data.getExtra();
            if (extra != null) {
                String isVideo = extra.get("isVideo");

                if (isVideo == null) {
                    cover_player_controller_music_bg.setVisibility(View.GONE);
                } else if ("1".equals(isVideo)) {
                    cover_player_controller_music_bg.setVisibility(View.GONE);
                } else {
                    String imageUrl = extra.get("imageUrl");
                    cover_player_controller_music_bg.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageNoDefault(mContext, imageUrl, cover_player_controller_music_bg);
                }
            }
        }
    }

    @Override
    public void onReceiverUnBind() {
        // Animations, the group listener, handler messages and the seek runnable are all stopped
        // before unbind, so no later callback reaches released views.
        super.onReceiverUnBind();
        cancelTopAnimation();
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayHiddenMessage();
        mHandler.removeCallbacks(mSeekEventRunnable);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(value = {R.id.cover_player_controller_image_view_switch_screen,
            R.id.cover_player_controller_like_icon,
            R.id.cover_player_controller_image_view_play_state,
            R.id.cover_player_controller_tv_icon})
    public void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cover_player_controller_image_view_play_state:
                // A selected icon means paused, so the click resumes; the icon flips at once
                // instead of waiting for the status-change event.
                boolean selected = mStateIcon.isSelected();
                if (selected) {
                    requestResume(null);
                } else {
                    requestPause(null);
                }
                mStateIcon.setSelected(!selected);
                if (mIsResetCalled) {
                    mIsResetCalled = false;
                    toggleController();
                }

                break;
            case R.id.cover_player_controller_image_view_switch_screen:
                LogUtil.d("QF", "点击屏幕了____:" + cover_player_controller_music_bg.getVisibility() + "————————mIsFullScreen：" + mIsFullScreen);
                // Audio clips showing the background image ignore this click, so the screen mode
                // never changes for them.
                if (cover_player_controller_music_bg.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mIsFullScreen) {
                    notifyReceiverEvent(-100, null);
                } else {
                    notifyReceiverEvent(-104, null);
                }
                break;
            case R.id.cover_player_controller_like_icon:
                // Toggles the like optimistically. Example: count 12 and flag "1" give flag "0",
                // count 13 and requestLike true; a second click gives flag "1", count 12 and
                // requestLike false.
                Bundle bundle = new Bundle();
                if ("1".equals(mLikeFlag)) {//未点赞状态
                    bundle.putBoolean("requestLike", true);
                    mLikeFlag = "0";
                    mLikeIcon.setImageResource(R.drawable.btn_like_recommend_selected);
                    mLikeCountNum++;
                    mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));
                } else {
                    mLikeFlag = "1";
                    bundle.putBoolean("requestLike", false);
                    mLikeIcon.setImageResource(R.drawable.btn_like_recommend_normal);
                    mLikeCountNum--;
                    mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));
                }

                DataSource data = (DataSource) getGroupValue().get("data_source");
                if (data != null) {
                    HashMap<String, String> extra = data.getExtra();
                    // The extra map is replaced by a copy, so other keys such as isVideo and
                    // imageUrl are kept beside userid, likeflag and likecount.
                    HashMap<String, String> temp = extra != null ? new HashMap<>(extra) : new HashMap<String, String>();
                    // A missing userid becomes the text "null", since String.valueOf on a null
                    // reference returns that string.
                    temp.put("userid", String.valueOf(temp.get("userid")));
                    temp.put("likeflag", mLikeFlag);
                    temp.put("likecount", String.valueOf(mLikeCountNum));
                    data.setExtra(temp);
                }

                // Sent after the group's DataSource is updated, so any receiver reading it sees
                // the new like values.
                notifyReceiverEvent(-900, bundle);
                break;
            case R.id.cover_player_controller_tv_icon:
                LogUtil.d("zxn", "点击了投屏按钮");
                showInTv();
                break;
            default:
                break;
        }
    }

    /**
     * Each call cancels the earlier runnable and reposts it 300 ms later, so quick repeated
     * releases end in one seek to the last position.
     */
    private void sendSeekEvent(int progress) {
        mTimerUpdateProgressEnable = false;
        mSeekProgress = progress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);

    }

    /**
     * 设置标题
     * @param data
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
     * Applies only when the extra map exists; the same numeric likecount rule as initData holds.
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

    /**
     * The count text comes from CommonTools.formatNum; a null or empty flag leaves the like icon
     * unchanged.
     */
    private void setLikeInfo() {
        if (TextUtils.isEmpty(String.valueOf(mLikeCountNum))) {
            mLikeCount.setText("0");
            mLikeCountNum = 0;
        } else {
            mLikeCount.setText(CommonTools.formatNum(mLikeCountNum));
        }

        if (!TextUtils.isEmpty(mLikeFlag)) {

            if ("1".equals(mLikeFlag)) {
                mLikeIcon.setImageResource(R.drawable.btn_like_recommend_normal);
            } else {
                mLikeIcon.setImageResource(R.drawable.btn_like_recommend_selected);
            }

        }
    }

    private void setTitle(String title) {
        mTopTitle.setText(title);
        mTopTitle.setVisibility(View.VISIBLE);
    }


    /**
     * GONE also frees the button's layout space, unlike INVISIBLE.
     */
    private void setScreenSwitchEnable(boolean enable) {
        mSwitchScreen.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * False while the "complete_show" group value is true, which blocks tap toggling.
     */
    private boolean mGestureEnable = true;

    private void setGestureEnable(boolean enable) {
        mGestureEnable = enable;
    }

    /**
     * When false, setTopContainerState skips animation and makes the top bar visible whatever it
     * is asked.
     */
    private boolean mControllerTopEnable = true;

    /**
     * cancel() still delivers onAnimationEnd to the old listener before removal, so a cancelled
     * hide leaves the bar GONE until the next show starts.
     */
    private void cancelTopAnimation() {
        if (mTopAnimator != null) {
            mTopAnimator.cancel();
            mTopAnimator.removeAllListeners();
            mTopAnimator.removeAllUpdateListeners();
        }
    }

    private void setTopContainerState(final boolean show) {
        if (mControllerTopEnable) {
            mTopContainer.clearAnimation();
            cancelTopAnimation();
            // Fades alpha 0 to 1 for show and 1 to 0 for hide over 300 ms; visibility changes at
            // start for show and at end for hide so the fade can be seen.
            mTopAnimator = ObjectAnimator.ofFloat(mTopContainer, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f).setDuration(300);
            mTopAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (show)
                        mTopContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!show)
                        mTopContainer.setVisibility(View.GONE);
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

    /**
     * The bottom bar always animates, unlike the top bar, and also starts or stops the player
     * timer, so ticks arrive only while it is shown.
     */
    private void setBottomContainerState(final boolean show) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show)
                    mBottomContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show)
                    mBottomContainer.setVisibility(View.GONE);
            }
        });
        mBottomAnimator.start();
        if (show) {
            PLog.d(getTag().toString(), "requestNotifyTimer...");
            requestNotifyTimer();
        } else {
            PLog.d(getTag().toString(), "requestStopTimer...");
            requestStopTimer();
        }
    }


    private void setControllerState(boolean show) {
        if (show) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setTopContainerState(show);
        setBottomContainerState(show);
    }

    /**
     * Judged by the bottom bar alone, because the top bar can be forced visible when its animation
     * is disabled.
     */
    private boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        if (isControllerShow())
            setControllerState(false);
        else
            setControllerState(true);
    }

    /**
     * Bound to the main looper so its callback changes views on the UI thread.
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

    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    /**
     * Shows the duration on both sides of the slash, for example at clip start before any position
     * is known.
     */
    private void setTotalTime(int duration) {
        String totalTime = String.format("%s/%s", TimeUtil.getTime(mTimeFormat, duration), TimeUtil.getTime(mTimeFormat, duration));
        mTotalTime.setText(totalTime);
    }

    /**
     * Example: current 30000 and duration 90000 give time 60000, shown as "-" plus that time, a
     * slash, then the duration. With nothing left, the text changes only if current is 0.
     */
    private void setRemainingTime(int current, int duration) {
        int time = duration - current;
        if (time > 0) {
            String totalTime = String.format("-%s" + "/" + "%s", TimeUtil.getTime(mTimeFormat, time), TimeUtil.getTime(mTimeFormat, duration));
            mTotalTime.setText(totalTime);
        } else {
            if (current == 0)
                setTotalTime(duration);
        }
    }

    /**
     * The bar's max is the duration itself; secondary progress is that share of it, e.g. 40% of
     * 90000 gives 36000.
     */
    private void setSeekProgress(int current, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(current);
        setSecondProgress((int) ((mBufferPercentage * 1.0f / 100) * duration));
    }


    private void setSecondProgress(int secondProgress) {
        mSeekBar.setSecondaryProgress(secondProgress);
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"complete_show", "timer_update_enable", "data_source", "isLandscape", "controller_top_enable"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // True shows the controller and disables gestures; false only re-enables gestures.
            if (key.equals("complete_show")) {
                boolean complete = (boolean) value;
                if (complete) {
                    setControllerState(true);
                }
                setGestureEnable(!complete);
            } else if (key.equals("controller_top_enable")) {
                mControllerTopEnable = (boolean) value;
                // Turning the flag off calls setTopContainerState, which now takes its
                // non-animated branch and shows the top bar.
                if (!mControllerTopEnable) {
                    setTopContainerState(false);
                }
            } else if (key.equals("isLandscape")) {
                setSwitchScreenIcon((boolean) value);
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = (boolean) value;
            } else if (key.equals("data_source")) {
                DataSource data = (DataSource) value;
                initData(data);
            }
        }
    };

    /**
     * Only user drags update the time text live; the seek itself is sent when the finger lifts.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser)
                return;
            int max = seekBar.getMax();
            updateUI(progress, max);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            sendSeekEvent(seekBar.getProgress());
        }
    };

    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSeekProgress < 0)
                return;
            // The bundle comes from BundlePool and carries the position under "int_data".
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
        }
    };

    private void setSwitchScreenIcon(boolean isLand) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                LogUtil.d("QiuFF", "PLAYER_EVENT_ON_DATA_SOURCE_SET");
                // Clears buffer share and time format and zeroes the bar before the new clip's
                // first tick.
                mBufferPercentage = 0;
                mTimeFormat = null;
                updateUI(0, 0);

                // The event bundle must carry the DataSource; it is stored in the group so covers
                // attached later can read it.
                DataSource data = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", data);
                initData(data);

                break;
            case -99015:
            case -99014:
                mTimerUpdateProgressEnable = true;
                LogUtil.d("QF", "开始播放");

                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // State 4 selects the play icon and state 3 deselects it; any other state leaves
                // it unchanged.
                int state = bundle.getInt("int_data");
                if (state == 4) {
                    mStateIcon.setSelected(true);

                } else if (state == 3) {
                    mStateIcon.setSelected(false);

                }
                break;
            case -99017:
                LogUtil.d("QF", "PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE:" + bundle.toString());
                break;

        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // Carries current and duration in int_arg1 and int_arg2; this cover returns no result
        // bundle.
        if (eventCode == -201) {
            if (bundle != null) {
                int current = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                updateUI(current, duration);
            }
        }
        return null;
    }

    private void updateUI(int current, int duration) {
        setSeekProgress(current, duration);
        if (current == 0) {
            setTotalTime(duration);
        } else {
            setRemainingTime(current, duration);
        }
        // Sent on every update once both limits are met, e.g. current 5200 with duration 90000, so
        // receivers get it on each later tick.
        if (current >= 5000 && duration >= 6000) {
            notifyReceiverEvent(-901, null);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated with no parent; the playerbase host attaches the view.
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    /**
     * Taps toggle both bars unless gestures are turned off.
     */
    @Override
    public void onSingleTapUp(MotionEvent e) {
        if (!mGestureEnable)
            return;
        toggleController();
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mGestureEnable)
            return;
    }


    @Override
    public void onTimerUpdate(int current, int duration, int bufferPercentage) {
        // Ticks are dropped while a seek is pending, so the bar keeps the dragged position.
        if (!mTimerUpdateProgressEnable)
            return;
        if (mTimeFormat == null)
            mTimeFormat = TimeUtil.getFormat(duration);
        mBufferPercentage = bufferPercentage;
        updateUI(current, duration);
    }

    /**
     * 展示到电视
     */
    private void showInTv() {
        OnCourseShowInTvEvent onCourseShowInTvEvent = new OnCourseShowInTvEvent(OnCourseShowInTvEvent.ON_CLICK_SHOW_IN_TV_BUTTON);
        onCourseShowInTvEvent.setTitle(title);
        EventBus.getDefault().post(onCourseShowInTvEvent);
    }
}
