/*
 * Drives one AssistPlayer for a course detail screen, playing either the video or the audio URL of
 * a CourseDetailsBean.CourseData item in a normal or a fullscreen container. Each play method
 * records the current item and its index in the adapter's list, reports a click, builds a
 * DataSource with extras for the covers, picks the container and tells the host listener which
 * mode was chosen. A shared ReceiverGroup holds a "controller_cover" entry that is swapped
 * whenever the screen mode changes. That cover's PlayerStateGetter supplies the position and
 * duration used to resume and to report watch progress on pause, destroy and completion. The
 * constructor must run first and destroy last; onReceiverEvent and onPlayerEvent react to cover
 * actions and playback events in between.
 */
package com.valmeza.aiyaya.player.play;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valmeza.aiyaya.adapter.CourseDetailAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.CourseDetailsBean;
import com.valmeza.aiyaya.player.cover.CompleteCover;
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
 * Registers itself on mPlayer for both kinds of event, so cover buttons and playback changes come
 * back to this object; destroy removes both registrations.
 */
public class CourseDetailPlayLogic implements OnReceiverEventListener,
        OnPlayerEventListener {


    /**
     * Hidden with INVISIBLE, not GONE, when playback starts or completes, so it keeps its layout
     * space.
     */
    private View mVideoCover;
    /**
     * Source tag sent with every watch record; playPosition forces it to "0", and
     * insertWatchRecord replaces null with "0".
     */
    private String mSource;
    /**
     * Id of the item most recently handed to a play method; used to find its list index, to report
     * watch records and to match the item a like applies to.
     */
    public int mCurrentPlayingVideoId;
    /**
     * Host callbacks: onPlayOver gets mPlayPosition when playback completes, and onLikeChange
     * fires after a like toggle changed an item in the adapter's list.
     */
    public interface OnPlayPositionChangeListener{
        void onPlayOver(int position);
        void onLikeChange();
    }

    /**
     * Receives the fullscreen flag each time a play method or a screen-mode switch picks a
     * container.
     */
    public interface PlayCoverOnClickListener{
        void onClickListenerFullScreenPlay(boolean isFullScreen);
    }

    private PlayCoverOnClickListener mPlayCoverOnClickListener;

    private Context mContext;
    private CourseDetailAdapter mAdapter;
    /**
     * Index of the current item in the adapter list. It is -1 before any play and again after
     * destroy, and it is only changed when the item's id is found in the list.
     */
    private int mPlayPosition = -1;

    /**
     * Tracks which container holds the player; the -104 and -100 receiver events read it to choose
     * between startFullScreen and quitFullScreen.
     */
    private boolean mIsFullScreen = false;
    /**
     * Two-decimal percentage format, e.g. 12.5 becomes "12.50" and 0 becomes "0.00"; the "0.00"
     * string is compared against in calculatePlayingDuration.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    private OnPlayPositionChangeListener mOnPlayPositionChangeListener;

    private boolean mAutoScreen = false;

    private ViewGroup mPlayContainerNormal;

    private ViewGroup mPlayContainerFullScreen;

    /**
     * True in video mode and false after changeToPlayMusic. It decides whether onPause pauses the
     * player and whether removeControllerCover or addControllerCover removes the old cover.
     */
    private boolean mIsPlayVideo = true;

    private CourseDetailsBean.CourseData mCurrentPlayingVideoBean;

    /**
     * When true, video DataSources carry isCourseVideo "1"; audio DataSources always carry "0"
     * regardless.
     */
    private boolean mIsPlayCourseVideo = false;


    /**
     * Checked in onResume; if the reference or its referent is missing, initPlayer rebuilds the
     * listeners and the receiver group.
     */
    private WeakReference<AssistPlayer> mAssistPlayerRef;
    /**
     * Group shared with mPlayer. Its "controller_cover" entry is replaced on every screen-mode
     * change and is read to get the playback position and duration.
     */
    private ReceiverGroup mReceiverGroup;

    /**
     * One player instance for the object's lifetime; every play method reuses it with a new
     * container and DataSource.
     */
    private AssistPlayer mPlayer = new AssistPlayer();

    public void setPlayCoverOnClickListener(PlayCoverOnClickListener playCoverOnClickListener){
        mPlayCoverOnClickListener = playCoverOnClickListener;
    }

    public boolean ismIsPlayCourseVideo() {
        return mIsPlayCourseVideo;
    }

    public void setmIsPlayCourseVideo(boolean mIsPlayCourseVideo) {
        this.mIsPlayCourseVideo = mIsPlayCourseVideo;
    }

    public void setOnPlayPositionChangeListener(OnPlayPositionChangeListener onPlayPositionChangeListener){
        mOnPlayPositionChangeListener = onPlayPositionChangeListener;
    }


    /**
     * Reports the current progress as a watch record unless it is "0.00". That value is what
     * getPlayDuration returns when no state getter exists, when the position is at zero or when it
     * has reached the end. Any exception is logged and swallowed, so onPause and destroy still
     * finish.
     */
    public void calculatePlayingDuration(){
        try{
            String playDurationStr = getPlayDuration();
            if(!"0.00".equals(playDurationStr)){
                insertWatchRecord(String.valueOf(mCurrentPlayingVideoId),playDurationStr);
            }
        }catch (Exception e){
            LogUtil.d("jkr","VideoDetailPlayLogic "+e);
        }

    }

    /**
     * Despite the name, returns progress as a percentage string. For example, position 30000 of
     * total 120000 gives 30000*100f/120000 = 25, formatted as "25.00". A position at or beyond the
     * total, or a non-positive value, yields "0.00".
     */
    public String getPlayDuration() {

        ControllerCoverNewNormal controllerCover = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
        PlayerStateGetter playerStateGetter = controllerCover.getPlayerStateGetter();

        if (playerStateGetter == null) {
            return "0.00";
        }
        int duration = playerStateGetter.getCurrentPosition();
        int totalDuration = playerStateGetter.getDuration();
        if (duration>0 && totalDuration>0 && duration<totalDuration) {
            // Multiplying by 100f first makes the division floating point, so small ratios are not
            // truncated to 0.
            return mDecimalFormat.format((duration * 100f) / totalDuration);
        }
        return "0.00";
    }

    /**
     * Moves the player into another container without supplying a new DataSource.
     */
    public void setPlayerContainer(ViewGroup playerContainer){
        mPlayer.setPlayerContainer(playerContainer);
    }


    /**
     * Stores the views and adapter, rounds the normal container, registers both listeners, and
     * installs a normal-mode controller cover in the group before handing the group to the player.
     */
    public CourseDetailPlayLogic(Context context, View videoCover, String source, CourseDetailAdapter adapter,
                                 ViewGroup playContainerNormal,ViewGroup playContainerFullScreen){
        mContext = context;
        mVideoCover = videoCover;
        mSource = source;
        mAdapter = adapter;
        mPlayContainerNormal = playContainerNormal;
        mPlayContainerFullScreen = playContainerFullScreen;
        StyleSetter styleSetter = new StyleSetter(mPlayContainerNormal);
        // Round-rect shape with radius 20 is only applied from Lollipop on; older devices keep the
        // container's plain shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            styleSetter.setRoundRectShape(20);
        }
        mAssistPlayerRef = new WeakReference<>(mPlayer);
        mPlayer.addOnReceiverEventListener(this);
        mPlayer.addOnPlayerEventListener(this);

        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mContext);
        // Any existing controller cover is removed first, so the new one built with the false
        // (normal mode) flag is the only entry under that key.
        mReceiverGroup.removeReceiver("controller_cover");
        ControllerCoverNewNormal controllerCover = new ControllerCoverNewNormal(mContext, mPlayer, false);
        mReceiverGroup.addReceiver("controller_cover", controllerCover);
        mReceiverGroup.getGroupValue().putBoolean("network_resource",true);

        // The group is given to the player only after the cover and group value are in place.
        mPlayer.setReceiverGroup(mReceiverGroup);
    }

    /**
     * Sets the index directly without playing anything or checking the range.
     */
    public void updatePlayPosition(int playPosition){
        this.mPlayPosition = playPosition;
    }

    public int getPlayPosition(){
        return mPlayPosition;
    }

    /**
     * Plays into the normal container with a null DataSource.
     */
    public void attachPlay(){
        mPlayer.play(mPlayContainerNormal,null);
    }

    /**
     * Plays the list item at position in the normal container. mSource is switched to "0" first,
     * so later watch records use that tag; a position outside the list throws from getItem.
     */
    public void playPosition(int position){
        if(!"0".equals(mSource)){
            mSource = "0";
        }
        playVideoBean(getItem(position),false);
    }


    /**
     * Convenience overload that opens the video in the fullscreen container.
     */
    public void playVideoBean(CourseDetailsBean.CourseData videoBean){
        this.playVideoBean(videoBean,true);
    }

    /**
     * The list scan keeps the first item with a matching id; if none matches or the list is null,
     * mPlayPosition keeps its previous value.
     */
    public void playVideoBean(CourseDetailsBean.CourseData videoBean,boolean isFullScreen){
        mCurrentPlayingVideoId = videoBean.getVideoid();
        mCurrentPlayingVideoBean = videoBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(videoBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(videoBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        // Extras are all strings so the covers can show like state, owner and cover image; isVideo
        // "1" marks video mode.
        extra.put("likecount",String.valueOf(videoBean.getPraisecount()));
        extra.put("likeflag",videoBean.getLikeflag());
        extra.put("userid",String.valueOf(videoBean.getUserid()));
        extra.put("isVideo","1");
        extra.put("isCourseVideo",mIsPlayCourseVideo?"1":"0");
        extra.put("imageUrl",videoBean.getVideopic());
        dataSource.setExtra(extra);
        String url = videoBean.getVideourl();
        dataSource.setData(url);
        // getPlayCurrentDuration returns seconds. Values above 10 are rewound by 5 and then
        // converted to milliseconds: 95 becomes 90 and then 90000, while 8 stays 8 and becomes
        // 8000. A result of 0 leaves the start position unset.
        int playStartPos = getPlayCurrentDuration(videoBean);
        if(playStartPos!=0){
            playStartPos = playStartPos>10 ?playStartPos-5:playStartPos;
            dataSource.setStartPos(playStartPos*1000);
        }
        mDataSource = dataSource;
        // The isFullScreen flag picks the container, and the same flag is stored and passed to the
        // host listener.
        mPlayer.play(isFullScreen ? mPlayContainerFullScreen : mPlayContainerNormal, dataSource);
        mIsFullScreen = isFullScreen;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(isFullScreen);
        }
    }

    /**
     * Restores an item paused at an explicit startPos, always in the normal container. startPos is
     * passed through unchanged, with no rewind or unit conversion, so callers must supply it in
     * the units getCurrentPosition returns.
     */
    public void playVideoBeanOnResume(CourseDetailsBean.CourseData videoBean,int startPos){
        mCurrentPlayingVideoId = videoBean.getVideoid();
        mCurrentPlayingVideoBean = videoBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(videoBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(videoBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("likecount",String.valueOf(videoBean.getPraisecount()));
        extra.put("likeflag",videoBean.getLikeflag());
        extra.put("userid",String.valueOf(videoBean.getUserid()));
        extra.put("isVideo","1");
        extra.put("isCourseVideo",mIsPlayCourseVideo?"1":"0");
        extra.put("imageUrl",videoBean.getVideopic());
        dataSource.setExtra(extra);
        String url = videoBean.getVideourl();
        dataSource.setData(url);
        dataSource.setStartPos(startPos);

        mDataSource = dataSource;
        mPlayer.play(mPlayContainerNormal, dataSource);
        // Pausing right after play loads the item at startPos but leaves it waiting for the user.
        mPlayer.pause();
        mIsFullScreen = false;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(false);
        }
    }

    /**
     * Audio counterpart of playVideoBean. It plays getAudiourl with isVideo and isCourseVideo both
     * "0", and it does not call mPlayCoverOnClickListener.
     */
    public void playMusicBean(CourseDetailsBean.CourseData musicBean,boolean isFullScreen){

        mCurrentPlayingVideoId = musicBean.getVideoid();
        mCurrentPlayingVideoBean = musicBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(musicBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(musicBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("likecount",String.valueOf(musicBean.getPraisecount()));
        extra.put("likeflag",musicBean.getLikeflag());
        extra.put("userid",String.valueOf(musicBean.getUserid()));
        extra.put("isVideo","0");
        extra.put("isCourseVideo","0");
        extra.put("imageUrl",musicBean.getVideopic());
        dataSource.setExtra(extra);
        String url = musicBean.getAudiourl();
        dataSource.setData(url);
        int playStartPos = getPlayCurrentDuration(musicBean);
        if(playStartPos!=0){
            playStartPos = playStartPos>10 ?playStartPos-5:playStartPos;
            dataSource.setStartPos(playStartPos*1000);
        }
        mDataSource = dataSource;
        mPlayer.play(isFullScreen ? mPlayContainerFullScreen : mPlayContainerNormal, dataSource);
        mIsFullScreen = isFullScreen;

    }

    /**
     * Audio counterpart of playVideoBeanOnResume: normal container, startPos used as given, paused
     * after play, listener told it is not fullscreen.
     */
    public void playMusicBeanOnResume(CourseDetailsBean.CourseData musicBean, int startPos){
        mCurrentPlayingVideoId = musicBean.getVideoid();
        mCurrentPlayingVideoBean = musicBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(musicBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(musicBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("likecount",String.valueOf(musicBean.getPraisecount()));
        extra.put("likeflag",musicBean.getLikeflag());
        extra.put("userid",String.valueOf(musicBean.getUserid()));
        extra.put("isVideo","0");
        extra.put("isCourseVideo","0");
        extra.put("imageUrl",musicBean.getVideopic());
        dataSource.setExtra(extra);
        String url = musicBean.getAudiourl();
        dataSource.setData(url);
        dataSource.setStartPos(startPos);
        mDataSource = dataSource;
        mPlayer.play(mPlayContainerNormal, dataSource);
        mPlayer.pause();
        mIsFullScreen = false;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(false);
        }
    }

   /**
    * Returns the cover's reported position, or 0 when either the cover or its state getter is
    * missing.
    */
   public int getCurrentPosition(){
       ControllerCoverNewNormal controllerCover = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
       if(controllerCover==null){
           return 0;
       }
       PlayerStateGetter playerStateGetter = controllerCover.getPlayerStateGetter();
       int startPos = 0;
       if(playerStateGetter!=null){
           startPos = playerStateGetter.getCurrentPosition();
       }
       return startPos;
   }

    /**
     * Last DataSource built by any play method.
     */
    DataSource mDataSource;
    /**
     * Switches the same item to its video URL while keeping the place reached. The position and
     * duration are read from the current cover before the new DataSource is built.
     */
    public void changeToPlayVideo(CourseDetailsBean.CourseData videoBean, boolean isFullScreen){
        mIsPlayVideo = true;

        ControllerCoverNewNormal controllerCover = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
        PlayerStateGetter playerStateGetter = controllerCover.getPlayerStateGetter();
        int startPos = playerStateGetter.getCurrentPosition();
        int duration = playerStateGetter.getDuration();

        mCurrentPlayingVideoId = videoBean.getVideoid();
        mCurrentPlayingVideoBean = videoBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(videoBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(videoBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("likecount",String.valueOf(videoBean.getPraisecount()));
        extra.put("likeflag",videoBean.getLikeflag());
        extra.put("userid",String.valueOf(videoBean.getUserid()));
        extra.put("isVideo","1");
        extra.put("isCourseVideo",mIsPlayCourseVideo?"1":"0");
        extra.put("imageUrl",videoBean.getVideopic());
        dataSource.setExtra(extra);
        String url = videoBean.getVideourl();
        dataSource.setData(url);
        // A position equal to the duration, e.g. 60000 of 60000 after finishing, leaves the start
        // position unset, so playback starts from the beginning instead of at the end.
        if(startPos!=duration){
            dataSource.setStartPos(startPos);
        }
        mDataSource = dataSource;
        mPlayer.play(isFullScreen ? mPlayContainerFullScreen : mPlayContainerNormal, dataSource);
        mIsFullScreen = isFullScreen;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(isFullScreen);
        }
    }

    /**
     * Switches to the item's audio URL, keeping the current position as changeToPlayVideo does.
     * The call returns early with nothing changed, not even mIsPlayVideo, when the audio URL is
     * the string "-1".
     */
    public void changeToPlayMusic(CourseDetailsBean.CourseData musicBean, boolean isFullScreen){

        if("-1".equals(musicBean.getAudiourl())){
            return;
        }
        mIsPlayVideo = false;
        ControllerCoverNewNormal controllerCover = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
        PlayerStateGetter playerStateGetter = controllerCover.getPlayerStateGetter();
        int startPos = playerStateGetter.getCurrentPosition();
        int duration = playerStateGetter.getDuration();

        mCurrentPlayingVideoId = musicBean.getVideoid();
        mCurrentPlayingVideoBean = musicBean;
        if(mAdapter.getDataList()!=null){
            List<CourseDetailsBean.CourseData> dataList = mAdapter.getDataList();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if(mCurrentPlayingVideoId == dataList.get(i).getVideoid()){
                    mPlayPosition = i;
                    break;
                }
            }
        }

        HttpApi.videoClick(musicBean.getVideoid()+"");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(musicBean.getVideoname());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("likecount",String.valueOf(musicBean.getPraisecount()));
        extra.put("likeflag",musicBean.getLikeflag());
        extra.put("userid",String.valueOf(musicBean.getUserid()));
        extra.put("isVideo","0");
        extra.put("isCourseVideo","0");
        extra.put("imageUrl",musicBean.getVideopic());
        dataSource.setExtra(extra);
        String url = musicBean.getAudiourl();
        dataSource.setData(url);
        if(startPos!=duration){
            dataSource.setStartPos(startPos);
        }

        mDataSource = dataSource;
        mPlayer.play(isFullScreen ? mPlayContainerFullScreen : mPlayContainerNormal, dataSource);
        mIsFullScreen = isFullScreen;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(isFullScreen);
        }

    }

    /**
     * 获取播放的开始位置
     */
    private int getPlayCurrentDuration(CourseDetailsBean.CourseData videoBean){

        // Returns 0, meaning start from the beginning, when the item is not marked seen or its
        // progress string is exactly "0.00" or "100.00".
        if("0".equals(videoBean.getSeenflag())
                ||"0.00".equals(videoBean.getProgress())
                ||"100.00".equals(videoBean.getProgress())){
            return 0;
        }

        // The time string is split on colons: one part is seconds, two are minutes:seconds, three
        // are hours:minutes:seconds. Any other count leaves totalSecond at 0.
        String timeStr =videoBean.getTime();
        String[] timeItems = timeStr.split(":");
        int totalSecond = 0;
        switch (timeItems.length){
            case 1:
                totalSecond +=getItemTime(timeItems[0],1);
                break;
            case 2:
                totalSecond +=getItemTime(timeItems[0],60);
                totalSecond +=getItemTime(timeItems[1],1);
                break;
            case 3:
                totalSecond +=getItemTime(timeItems[0],3600);
                totalSecond +=getItemTime(timeItems[1],60);
                totalSecond +=getItemTime(timeItems[2],1);
                break;
        }

        // Applies the progress percentage and truncates. For example, time "1:02:30" is
        // 3600+120+30 = 3750 seconds; with progress "40.00" that gives 3750*40/100 = 1500.
        return (int) (totalSecond* Double.parseDouble(videoBean.getProgress())/100);

    }

    /**
     * Scales one time segment to seconds; "07" parses as 7, and a non-numeric segment throws
     * NumberFormatException.
     */
    private int getItemTime(String timeItemeStr,int secondFactor){
        return (int) (secondFactor*(Double.parseDouble(timeItemeStr)));
    }

    /**
     * Direct index into the adapter list with no bounds or null check.
     */
    private CourseDetailsBean.CourseData getItem(int position) {
        return mAdapter.getDataList().get(position);
    }

    public CourseDetailsBean.CourseData getCurrentPlayingVideoBean() {
        return mCurrentPlayingVideoBean;
    }

    /**
     * Installs a new cover built with the fullscreen flag, moves the player into the fullscreen
     * container and re-applies the group, then records and reports the mode.
     */
    public void startFullScreen(){
        mReceiverGroup.removeReceiver("controller_cover");
        ControllerCoverNewNormal controllerCover = new ControllerCoverNewNormal(mContext, mPlayer, true);
        mReceiverGroup.addReceiver("controller_cover", controllerCover);
        mReceiverGroup.getGroupValue().putBoolean("network_resource",true);
        mPlayer.setPlayerContainer(mPlayContainerFullScreen);
        mPlayer.setReceiverGroup(mReceiverGroup);
        mIsFullScreen = true;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(true);
        }
    }

    /**
     * Removes the cover only in video mode. In audio mode the removal happens in
     * addControllerCover instead.
     */
    public void removeControllerCover(){
        if(mIsPlayVideo){
            mReceiverGroup.removeReceiver("controller_cover");
        }
    }

    /**
     * Always adds a fresh cover with the given flag. In video mode it relies on
     * removeControllerCover having cleared the old one; in audio mode it removes the old one here.
     */
    public void addControllerCover(boolean isFullSreen){
        if(!mIsPlayVideo){
            mReceiverGroup.removeReceiver("controller_cover");
        }
        ControllerCoverNewNormal controllerCover = new ControllerCoverNewNormal(mContext, mPlayer, isFullSreen);
        mReceiverGroup.addReceiver("controller_cover", controllerCover);
    }

    /**
     * Mirror of startFullScreen for the normal container. It also enables "controller_top_enable"
     * in the group value.
     */
    public void quitFullScreen(){
        mReceiverGroup.removeReceiver("controller_cover");
        ControllerCoverNewNormal controllerCover = new ControllerCoverNewNormal(mContext, mPlayer, false);
        mReceiverGroup.addReceiver("controller_cover", controllerCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mPlayer.setPlayerContainer(mPlayContainerNormal);
        mPlayer.setReceiverGroup(mReceiverGroup);
        mIsFullScreen = false;
        if(mPlayCoverOnClickListener!=null){
            mPlayCoverOnClickListener.onClickListenerFullScreenPlay(false);
        }
    }

    /**
     * The player is paused only in video mode, so audio keeps playing; progress is reported in
     * both modes.
     */
    public void onPause(){
        if(mIsPlayVideo){
            mPlayer.pause();
        }
        //视频暂停时，也计算一次播放时长
        calculatePlayingDuration();
    }

    /**
     * Stops playback without reporting progress.
     */
    public void stopPlay(){

        mPlayer.stop();
    }

    public boolean isPlaying(){
        return mPlayer.isPlaying();
    }

    /**
     * Rebuilds the player wiring only when the weak reference or its referent is missing; failures
     * are logged and not rethrown.
     */
    public void onResume(){
        try{
            if(mAssistPlayerRef==null || mAssistPlayerRef.get()==null){
                initPlayer();
            }
        }catch (Exception e){
            LogUtil.d("jkr","VideoDetailPlayLogic re "+e);
        }
        mPlayer.getState();
    }

    /**
     * Repeats the constructor's player setup without the container styling: it registers listeners
     * and installs a normal-mode cover in a group from ReceiverGroupManager.
     */
    private void initPlayer(){
        mAssistPlayerRef = new WeakReference<>(mPlayer);
        mPlayer.addOnReceiverEventListener(this);
        mPlayer.addOnPlayerEventListener(this);

        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mContext);
        mReceiverGroup.removeReceiver("controller_cover");
        ControllerCoverNewNormal controllerCover = new ControllerCoverNewNormal(mContext, mPlayer, false);
        mReceiverGroup.addReceiver("controller_cover", controllerCover);
        mReceiverGroup.getGroupValue().putBoolean("network_resource",true);
        mPlayer.setReceiverGroup(mReceiverGroup);
    }


    public boolean isFullScreen(){
        return mIsFullScreen;
    }

    /**
     * calculatePlayingDuration runs before mPlayer.destroy, so the progress is read while the
     * player is still intact; insertWatchRecord uses the application context, not mContext.
     */
    public void destroy(){
        mContext = null;
        mPlayPosition = -1;
        mCurrentPlayingVideoBean = null;
        calculatePlayingDuration();
        mPlayer.removeReceiverEventListener(this);
        mPlayer.removePlayerEventListener(this);
        mPlayer.destroy();
    }



    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Receiver event codes come from the cover views; codes not listed here are ignored.
        switch (eventCode) {
            // 切换全屏
            case -104:
                // -104 toggles between the two containers based on mIsFullScreen.
                if(mIsFullScreen){
                    quitFullScreen();
                }else {
                    startFullScreen();
                }
                break;
            // 退出全屏
            case -100:
                // -100 only leaves fullscreen; it does nothing in normal mode.
                if(mIsFullScreen){
                    quitFullScreen();
                }
                break;

            case -901:
                // -901 enters fullscreen only when auto-screen is enabled and the player is not
                // already fullscreen.
                if(mAutoScreen && !mIsFullScreen){
                    startFullScreen();
                }
                break;
            // 点赞
            case -900:
                // requestLike true sends 0 to the server, sets the flag to "0" and adds one to the
                // count, e.g. 5 becomes 6; false sends 1, sets "1" and subtracts one. Only the
                // first item with the current id is changed.
                boolean requestLike = bundle.getBoolean("requestLike");
                HttpApi.changeLike(mContext,mCurrentPlayingVideoId + "", requestLike ? 0 : 1);

                    // A null list returns from the whole method, so the auto-fullscreen check
                    // below is skipped too.
                    if(mAdapter.getDataList() == null){
                        return;
                    }
                    for (CourseDetailsBean.CourseData videoBean : mAdapter.getDataList()) {
                        if (videoBean.getVideoid() == mCurrentPlayingVideoId) {
                            videoBean.setLikeflag(requestLike ? "0" : "1");
                            videoBean.setPraisecount(videoBean.getPraisecount() + (requestLike ? 1 : -1));
                            //回调更新适配器中的数据
                            mOnPlayPositionChangeListener.onLikeChange();
                            break;
                        }
                    }
                if(mAutoScreen && !mIsFullScreen){
                    startFullScreen();
                }
                break;

        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // 播放完成
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // On completion, records progress "100.00", tells the host the finished index,
                // stops the player and leaves fullscreen.
                insertWatchRecord(String.valueOf(mCurrentPlayingVideoId),"100.00");
                if(mOnPlayPositionChangeListener!=null){
                    mOnPlayPositionChangeListener.onPlayOver(mPlayPosition);
                }
                mPlayer.stop();
                //退出全屏
                if(mIsFullScreen){
                    quitFullScreen();
                }
                // The cover is fetched after quitFullScreen, because that call installs a new
                // cover; the reset applies to the one now in the group.
                ControllerCoverNewNormal controllerCover = (ControllerCoverNewNormal) mReceiverGroup.getReceiver("controller_cover");
                if(controllerCover!=null){
                    controllerCover.reset();
                }
                // fall through: also hide the video cover
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                // The start event and completion both hide the cover view if it is visible.
                if(mVideoCover.getVisibility()==View.VISIBLE){
                    // Reached both by the start event and by falling through from completion.
                    mVideoCover.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }


    /**
     * 插入视频的观看记录
     */
    private void insertWatchRecord(String videoIdStr,String progress){
        // Sends one watch record with the user id, the item id, the progress percentage string and
        // mSource.
        LogUtil.d("zhqw","发送播放时间");

        // A null source is replaced by "0" and kept, so later records use it as well.
        if(mSource ==null){
            mSource = "0";
        }
        // Fire-and-forget: both callbacks are empty, so failures are neither retried nor reported.
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(FZApplication.getContext()),
                videoIdStr,progress,
                mSource,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });

    }

    /**
     * Forwards the loop flag to the receiver registered under "complete_cover"; that receiver must
     * be a CompleteCover present in the group.
     */
    public void setLoopPlay(Boolean isLoop) {

        CompleteCover completeCover = (CompleteCover) mReceiverGroup.getReceiver("complete_cover");
        completeCover.setLoopPlay(isLoop);

    }

}
