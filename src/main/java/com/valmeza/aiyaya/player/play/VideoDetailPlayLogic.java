/*
 * Plays items from a video list through one AssistPlayer owned by this object. An adapter item
 * click on a new position records how far the outgoing video was watched, plays the clicked
 * VideoBean and notifies the position listener. A shared ReceiverGroup holds a single
 * "controller_cover" receiver. startFullScreen and quitFullScreen replace it with one whose
 * full-screen flag matches the container the player moves to. Player and receiver events come back
 * through onPlayerEvent and onReceiverEvent, which record completion, sync like state into the
 * adapter list, switch containers and hide the cover view. destroy nulls the context and destroys
 * the player, so it is the last call.
 */
package com.valmeza.aiyaya.player.play;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valmeza.aiyaya.adapter.VideoDetailAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.VideoBean;
import com.valmeza.aiyaya.player.cover.ControllerCoverNewNormal;
import com.valmeza.aiyaya.player.ijkplayer.AssistPlayer;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.style.StyleSetter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 播放逻辑，
 */
public class VideoDetailPlayLogic implements OnReceiverEventListener, OnPlayerEventListener {
    private Context mContext;
    private ViewGroup mPlayContainerNormal;
    private ViewGroup mPlayContainerFullScreen;
    /**
     * 封面View
     */
    private View mVideoCover;
    /**
     * Created in the constructor and never replaced; every play, pause, stop and container change
     * goes through it.
     */
    private AssistPlayer mPlayer;
    private VideoDetailAdapter mAdapter;
    /**
     * 当前播放对应列表中的位置
     */
    private int mPlayPosition = -1;
    /**
     * 当前播放的视频id
     */
    private int mCurrentPlayingVideoId;
    /**
     * 当前播放的视频对象VideoBean
     */
    private VideoBean mCurrentPlayingVideoBean;
    /**
     * 是否是全屏播放
     */
    private boolean mIsFullScreen = false;
    /**
     * Two decimals with at least one integer digit, e.g. 333 ms of 1000 ms gives 33.3, formatted
     * as "33.30".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    /**
     * The constructor, initPlayer, startFullScreen and quitFullScreen remove the
     * "controller_cover" key before adding one, so those paths leave a single cover in the group.
     */
    private ReceiverGroup mReceiverGroup;
    /**
     * 自动全屏
     */
    private boolean mAutoScreen = false;
    /**
     * 点击播放的数据来源
     */
    private String mSource;
    /**
     * onResume rebuilds the listener and receiver setup only when this reference is null or has
     * been cleared.
     */
    private WeakReference<AssistPlayer> mAssistPlayerRef;
    /**
     * 换播放位置的监听器
     */
    private OnPlayPositionChangeListener mOnPlayPositionChangeListener;
    private PlayCoverOnClickListener mPlayCoverOnClickListener;


    /**
     * source is the value sent with watch records until playPosition overwrites it with "0". The
     * normal container gets a 20f rounded outline on API 21 and later, and the receiver group
     * starts with a non-full-screen controller cover and "network_resource" set to true.
     */
    public VideoDetailPlayLogic(Context context, View videoCover, String source, VideoDetailAdapter adapter, ViewGroup playContainerNormal, ViewGroup playContainerFullScreen) {
        mContext = context;
        mVideoCover = videoCover;
        mSource = source;
        mAdapter = adapter;
        mPlayer = new AssistPlayer();
        mPlayContainerNormal = playContainerNormal;
        mPlayContainerFullScreen = playContainerFullScreen;
        StyleSetter styleSetter = new StyleSetter(mPlayContainerNormal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置AssistPlayer容器圆角
            styleSetter.setRoundRectShape(20f);
        }
        mAssistPlayerRef = new WeakReference<>(mPlayer);
        mPlayer.addOnReceiverEventListener(this);
        mPlayer.addOnPlayerEventListener(this);
        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mContext);
        // Removing first keeps a cover already present in the shared group from being doubled.
        mReceiverGroup.removeReceiver("controller_cover");
        mReceiverGroup.addReceiver("controller_cover",
                new ControllerCoverNewNormal(mContext, mPlayer, false));
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mPlayer.setReceiverGroup(mReceiverGroup);

        mAdapter.setOnItemClickListener(new VideoDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A click on the position already playing does nothing.
                if (mPlayPosition != position) {
                    // The id field starts at 0, so nothing is recorded before the first video has
                    // played.
                    if (mCurrentPlayingVideoId != 0) {
                        //当播放视频改变之前，记录前一个视频播放时长
                        calculatePlayingDuration();
                    }
                    // The position is stored before playback so a later completion reports the new
                    // position through onPlayOver.
                    updatePlayPosition(position);
                    playPosition(position);
                    if (mOnPlayPositionChangeListener != null) {
                        // The listener receives the same list entry that playPosition has just
                        // played.
                        mOnPlayPositionChangeListener.onPlayerPositionChange(view, mAdapter.getDataList().get(position), position);
                    }
                }
            }
        });
    }

    public void setPlayCoverOnClickListener(PlayCoverOnClickListener playCoverOnClickListener) {
        mPlayCoverOnClickListener = playCoverOnClickListener;
    }

    /**
     * This and updatePlayPosition only set the field; neither starts playback.
     */
    public void setCurrentPosition(int position) {
        mPlayPosition = position;
    }

    /**
     * 当播放视频改变之前，记录前一个视频播放时长
     */
    private void calculatePlayingDuration() {
        try {
            // Progress is read from the current cover's state getter, so the cover must already be
            // in the group. Any exception, such as a missing cover, is logged and swallowed so
            // switching videos continues.
            ControllerCoverNewNormal receiver = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
            PlayerStateGetter playerStateGetter = receiver.getPlayerStateGetter();
            int nowPos = playerStateGetter.getCurrentPosition();
            int duration = playerStateGetter.getDuration();
            // Only progress strictly between 0 and the duration is recorded, e.g. 30000 of 120000
            // gives "25.00". A position of 0 or at the end is skipped, and completion is recorded
            // as "100.00" elsewhere.
            if (nowPos > 0 && duration > 0 && nowPos < duration) {
                //计算播放进度
                String percent = mDecimalFormat.format(nowPos * 100f / duration);

                insertWatchRecord(String.valueOf(mCurrentPlayingVideoId), percent);
            }
        } catch (Exception e) {
            LogUtil.d("jkr", "VideoDetailPlayLogic " + e);
        }
    }

    public int getCurrentPosition() {
        // Unlike calculatePlayingDuration, this call catches nothing, so a controller cover must
        // be present in the group.
        ControllerCoverNewNormal receiver = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
        PlayerStateGetter playerStateGetter = receiver.getPlayerStateGetter();
        if (playerStateGetter != null) {
            return playerStateGetter.getCurrentPosition();
        }
        return 0;
    }

    public void updatePlayPosition(int position) {
        mPlayPosition = position;
    }

    public void attachPlay() {
        // Plays into the normal container without supplying a new DataSource.
        mPlayer.play(mPlayContainerNormal, null);
    }

    public void playPosition(int position) {
        // Any list-driven play resets the source to "0", so later watch records report "0" instead
        // of the constructor's value.
        if (!"0".equals(mSource)) {
            mSource = "0";
        }
        // Positions outside the adapter's data list throw from List.get.
        playVideoBean(getItem(position));
    }

    /**
     * 播放对象为VideoBean 的方法
     *
     * @param videoBean
     */
    public void playVideoBean(VideoBean videoBean) {
        playVideoBean(videoBean, false);
    }

    /**
     * 直接使用VideoBean 播放视频
     *
     * @param videoBean
     */
    public void playVideoBean(VideoBean videoBean, boolean isFullScreen) {
        // The id and bean are stored first, so later progress records, like events and completion
        // refer to this video. Each call also reports a click to the server.
        mCurrentPlayingVideoId = videoBean.getVideoid();
        mCurrentPlayingVideoBean = videoBean;
        //点击播放视频记录
        HttpApi.videoClick(String.valueOf(videoBean.getVideoid()));
        DataSource dataSource = new DataSource(videoBean.getVideourl());
        dataSource.setTitle(videoBean.getVideoname());
        HashMap<String, String> extraMap = new HashMap<>();
        // Extras carry the like count, like flag, user id and cover image URL, all as strings.
        extraMap.put("likecount", String.valueOf(videoBean.getPraisecount()));//点赞次数
        extraMap.put("likeflag", videoBean.getLikeflag());//点赞标志
        extraMap.put("userid", String.valueOf(videoBean.getUserid()));
        extraMap.put("imageUrl", videoBean.getVideopic());


        dataSource.setExtra(extraMap);
        // Only the container is chosen here. The controller cover is not swapped, so it keeps the
        // full-screen flag it was created with.
        mPlayer.play(isFullScreen ? mPlayContainerFullScreen : mPlayContainerNormal, dataSource);

        mIsFullScreen = isFullScreen;
    }

    /**
     * 直接使用VideoBean 播放视频，从指定位置开始并暂停。
     *
     * @param videoBean
     */
    public void playVideoBeanOnResume(VideoBean videoBean, int startPos) {
        // This follows the same setup as playVideoBean, but sets the start position and always
        // uses the normal container.
        mCurrentPlayingVideoId = videoBean.getVideoid();
        mCurrentPlayingVideoBean = videoBean;
        //点击播放视频记录
        HttpApi.videoClick(String.valueOf(videoBean.getVideoid()));
        DataSource dataSource = new DataSource(videoBean.getVideourl());
        dataSource.setTitle(videoBean.getVideoname());
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("likecount", String.valueOf(videoBean.getPraisecount()));//点赞次数
        extraMap.put("likeflag", videoBean.getLikeflag());//点赞标志
        extraMap.put("userid", String.valueOf(videoBean.getUserid()));
        extraMap.put("imageUrl", videoBean.getVideopic());
        dataSource.setExtra(extraMap);
        dataSource.setStartPos(startPos);
        mPlayer.play(mPlayContainerNormal, dataSource);
        // Pausing right after play leaves the video loaded at startPos without running, and the
        // listener is then told the view is not full screen.
        mPlayer.pause();
        mIsFullScreen = false;
        if (mPlayCoverOnClickListener != null) {
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(false);
        }
    }

    private VideoBean getItem(int position) {
        return mAdapter.getDataList().get(position);
    }

    public VideoBean getCurrentPlayingVideoBean() {
        return mCurrentPlayingVideoBean;
    }

    public void removeControllerCover() {
        mReceiverGroup.removeReceiver("controller_cover");
        // Setting the group again after changing its receivers applies the change to the player.
        mPlayer.setReceiverGroup(mReceiverGroup);
    }


    public void addControllerCover(boolean fullScreen) {
        // Nothing is removed first, so this is meant to follow removeControllerCover.
        mReceiverGroup.addReceiver("controller_cover",
                new ControllerCoverNewNormal(mContext, mPlayer, fullScreen));
        mPlayer.setReceiverGroup(mReceiverGroup);
    }

    public void startFullScreen() {
        // Order is cover swap, container move, group reset, then flag and listener, so the new
        // full-screen cover is attached to the full-screen container.
        mReceiverGroup.removeReceiver("controller_cover");
        mReceiverGroup.addReceiver("controller_cover",
                new ControllerCoverNewNormal(mContext, mPlayer, true));
        mPlayer.setPlayerContainer(mPlayContainerFullScreen);
        mPlayer.setReceiverGroup(mReceiverGroup);
        mIsFullScreen = true;
        if (mPlayCoverOnClickListener != null) {
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(true);
        }

    }

    public void quitFullScreen() {
        mReceiverGroup.removeReceiver("controller_cover");
        mReceiverGroup.addReceiver("controller_cover",
                new ControllerCoverNewNormal(mContext, mPlayer, false));
        // Only this path sets "controller_top_enable" in the group values, when returning to the
        // normal container.
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mPlayer.setPlayerContainer(mPlayContainerNormal);
        mPlayer.setReceiverGroup(mReceiverGroup);
        mIsFullScreen = false;
        if (mPlayCoverOnClickListener != null) {
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(false);
        }
    }

    public void stopPlay() {
        mPlayer.stop();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void onPause() {
        mPlayer.pause();
    }

    public void onResume() {
        try {
            // initPlayer rebuilds the listeners and receiver group on the existing mPlayer, which
            // is not recreated.
            if (mAssistPlayerRef == null || mAssistPlayerRef.get() == null) {
                initPlayer();
            }
        } catch (Exception e) {
            LogUtil.d("jkr", "VideoDetailPlayLogic re " + e);
        }
    }

    private void initPlayer() {
        mAssistPlayerRef = new WeakReference<>(mPlayer);
        mPlayer.addOnReceiverEventListener(this);
        mPlayer.addOnPlayerEventListener(this);
        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mContext);
        mReceiverGroup.removeReceiver("controller_cover");
        mReceiverGroup.addReceiver("controller_cover",
                new ControllerCoverNewNormal(mContext, mPlayer, false));
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mPlayer.setReceiverGroup(mReceiverGroup);
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void destroy() {
        // mContext is cleared before the progress record, but the record still works because
        // insertWatchRecord takes its uid from the application context.
        mContext = null;
        mPlayPosition = -1;
        mCurrentPlayingVideoBean = null;
        // Progress is recorded while the player and cover still exist and the id is still set; it
        // must come before mPlayer.destroy().
        calculatePlayingDuration();
        mPlayer.removeReceiverEventListener(this);
        mPlayer.removePlayerEventListener(this);
        mPlayer.destroy();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // For -900, a true "requestLike" sends changeLike with 0 and locally sets flag "0" with
        // the count up by one, e.g. 5 becomes 6. A false value sends 1, sets flag "1" and lowers
        // the count. -100 leaves full screen only when in it, and -104 enters full screen
        // unconditionally.
        switch (eventCode) {
            case -900: //接受点赞事件
                boolean likeflag = bundle.getBoolean("requestLike");//是否点赞
                LogUtil.d("QF", "点赞次数：执行点赞操作");
                HttpApi.changeLike(mContext, String.valueOf(mCurrentPlayingVideoId), likeflag ? 0 : 1);
                //缓存的视频列表
                List<VideoBean> data = mAdapter.getDataList();
                if (data == null) {
                    // A null list returns here, skipping the rest of the switch.
                    return;
                }
                for (VideoBean videoBean : data) {
                    // Only the first list entry with the playing id is updated.
                    if (videoBean.getVideoid() == mCurrentPlayingVideoId) {
                        //更新本地视频数据
                        videoBean.setLikeflag(likeflag ? "0" : "1");
                        videoBean.setPraisecount(videoBean.getPraisecount() + (likeflag ? 1 : -1));
                        LogUtil.d("QF", "点赞次数：" + videoBean.getPraisecount());
                        break;
                    }
                }
            case -901:

                // Enters full screen only when auto full screen is on and the view is not already
                // full screen.
                if (mAutoScreen) {
                    if (!mIsFullScreen) {
                        startFullScreen();
                    }
                }

                break;
            case -100:
                if (mIsFullScreen) {
                    quitFullScreen();
                }
                break;
            case -104:
                LogUtil.d("QF", "全屏测试,eventCode:" + eventCode);
                startFullScreen();
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // On completion the steps run in order: record "100.00", stop, leave full screen,
                // reset the cover, then report the finished position, which is -1 if none was set.
                insertWatchRecord(String.valueOf(mCurrentPlayingVideoId), "100.00");
                mPlayer.stop();
                if (mIsFullScreen) {
                    quitFullScreen();
                }
                // The cover is fetched after quitFullScreen, so the reset applies to the newly
                // created normal cover.
                ControllerCoverNewNormal controllerCoverIjk = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
                if (controllerCoverIjk != null) {
                    controllerCoverIjk.reset();
                }
                if (mOnPlayPositionChangeListener != null) {
                    mOnPlayPositionChangeListener.onPlayOver(mPlayPosition);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START: //播放中
                break;
            default:
                // Other events return here, so the cover view is hidden only on completion or on
                // start.
                return;
        }
        if (mVideoCover.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the cover's layout space, unlike GONE.
            mVideoCover.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 插入视频播放记录
     */
    private void insertWatchRecord(String videoid, String percent) {
        // A null source is sent as "0".
        if (mSource == null) {
            mSource = "0";
        }
        // Both callbacks are empty, so a failed record is neither retried nor reported.
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(FZApplication.getContext()), videoid, percent, mSource, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    public void setPlayerContainer(ViewGroup viewGroup) {
        mPlayer.setPlayerContainer(viewGroup);
    }

    public interface OnPlayPositionChangeListener {
        /**
         * Called with the position stored at completion; onPlayerPositionChange fires after a
         * clicked item has started playing.
         */
        void onPlayOver(int position);

        void onPlayerPositionChange(View view, VideoBean videoBean, int position);
    }

    public void setOnPlayPositionChangeListener(OnPlayPositionChangeListener onPlayPositionChangeListener) {
        mOnPlayPositionChangeListener = onPlayPositionChangeListener;
    }


    public interface PlayCoverOnClickListener {
        /**
         * The flag tells whether the player has just entered (true) or left (false) full screen.
         */
        void onClickListenerFullScreenPlay(boolean isFullScreen);
    }
}
