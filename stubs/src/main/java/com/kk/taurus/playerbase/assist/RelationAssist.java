// Stand-in for playerbase's RelationAssist (com.kk.taurus.playerbase, not served): a player that
// shows no video but keeps its state (data source, playing/paused/stopped, position), plays the
// source's address through the host's MediaPlayer as the library's system decoder does (its
// position, length and end; a source the host can't open plays nothing), lays the receiver
// group's cover views into the container it is attached to, handles the covers' requests, sends
// player events to the receivers and to its listeners, and while it plays tells the receivers that
// listen for the timer its position and length each second (until a cover asks to stop the timer).
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class RelationAssist implements PlayerStateGetter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    private final FrameLayout mCoverContainer;
    private ReceiverGroup mReceiverGroup;
    private OnPlayerEventListener mPlayerEventListener;
    private OnReceiverEventListener mReceiverEventListener;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;
    private int mPosition;
    private MediaPlayer mMediaPlayer;
    private boolean mTimerEnabled = true;
    private final Handler mTimer = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED || !mTimerEnabled) return;
            for (IReceiver r : receivers()) {
                // The buffered percentage is always passed as 0 here, while playerbase passes the
                // decoder's buffering progress.
                if (r instanceof OnTimerUpdateListener) {
                    ((OnTimerUpdateListener) r).onTimerUpdate(getCurrentPosition(), getDuration(), 0);
                }
            }
            mTimer.postDelayed(this, 1000);
        }
    };

    private final OnReceiverEventListener mInternalReceiverListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case BaseCover.CODE_REQUEST_PAUSE:
                    pause();
                    break;
                case BaseCover.CODE_REQUEST_RESUME:
                    resume();
                    break;
                case BaseCover.CODE_REQUEST_SEEK:
                    if (bundle != null) seekTo(bundle.getInt("int_data"));
                    break;
                case BaseCover.CODE_REQUEST_NOTIFY_TIMER:
                case BaseCover.CODE_REQUEST_STOP_TIMER:
                    mTimerEnabled = eventCode == BaseCover.CODE_REQUEST_NOTIFY_TIMER;
                    mTimer.removeCallbacks(mTick);
                    mTick.run();
                    break;
                default:
                    if (mReceiverEventListener != null) mReceiverEventListener.onReceiverEvent(eventCode, bundle);
                    for (IReceiver r : receivers()) r.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public RelationAssist(Context context) {
        mCoverContainer = new FrameLayout(context);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mReceiverEventListener = listener;
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (mReceiverGroup != null) mReceiverGroup.setOnReceiverGroupChangeListener(null);
        mCoverContainer.removeAllViews();
        mReceiverGroup = group;
        if (group == null) return;
        for (IReceiver r : group.getReceivers()) attach(r);
        group.setOnReceiverGroupChangeListener(new ReceiverGroup.OnReceiverGroupChangeListener() {
            @Override
            public void onReceiverAdd(String key, IReceiver receiver) {
                attach(receiver);
            }

            @Override
            public void onReceiverRemove(String key, IReceiver receiver) {
                if (receiver instanceof BaseCover) mCoverContainer.removeView(((BaseCover) receiver).getView());
                receiver.bindReceiverEventListener(null);
            }
        });
    }

    private void attach(IReceiver receiver) {
        receiver.bindStateGetter(this);
        receiver.bindReceiverEventListener(mInternalReceiverListener);
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mCoverContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Moves the cover layer into the given container. */
    public void attachContainer(ViewGroup container) {
        if (mCoverContainer.getParent() == container) return;
        if (mCoverContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCoverContainer.getParent()).removeView(mCoverContainer);
        }
        if (container != null) {
            container.addView(mCoverContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mPosition = dataSource != null ? dataSource.getStartPos() : 0;
        release();
        try {
            MediaPlayer player = new MediaPlayer();
            mMediaPlayer = player;
            player.setDataSource(dataSource.getData());
            // The host player prepares synchronously, so this call blocks its thread until the
            // source is opened or fails; playerbase's system decoder prepares asynchronously
            // instead.
            player.prepare();
            player.seekTo(mPosition);
            player.setOnCompletionListener(mp -> dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null));
        } catch (Exception e) {
            release();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void play() {
        if (mDataSource == null) return;
        if (mMediaPlayer != null) mMediaPlayer.start();
        setState(STATE_STARTED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (mState != STATE_STARTED) return;
        if (mMediaPlayer != null) mMediaPlayer.pause();
        setState(STATE_PAUSED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (mState != STATE_PAUSED) return;
        if (mMediaPlayer != null) mMediaPlayer.start();
        setState(STATE_STARTED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    public void seekTo(int msc) {
        mPosition = Math.max(0, msc);
        if (mMediaPlayer != null) mMediaPlayer.seekTo(mPosition);
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", mPosition);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
    }

    public void stop() {
        // This pauses the host player rather than stopping it, so a later play() resumes from the
        // same position; playerbase's system decoder calls MediaPlayer.stop() here.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        setState(STATE_STOPPED);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    public void destroy() {
        mDataSource = null;
        release();
        setState(STATE_IDLE);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        attachContainer(null);
        setReceiverGroup(null);
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : mPosition;
    }

    /** The host's length of the source; 0 (unknown) when nothing plays it. */
    @Override
    public int getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    private void release() {
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = null;
    }

    private void setState(int state) {
        if (mState == state) return;
        mState = state;
        mTimer.removeCallbacks(mTick);
        mTick.run();
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", state);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void dispatch(int eventCode, Bundle bundle) {
        for (IReceiver r : receivers()) r.onPlayerEvent(eventCode, bundle);
        if (mPlayerEventListener != null) mPlayerEventListener.onPlayerEvent(eventCode, bundle);
    }

    private Iterable<IReceiver> receivers() {
        return mReceiverGroup != null ? mReceiverGroup.getReceivers() : java.util.Collections.<IReceiver>emptyList();
    }
}
