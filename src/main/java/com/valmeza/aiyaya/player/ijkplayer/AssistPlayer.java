package com.valmeza.aiyaya.player.ijkplayer;

import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.valmeza.aiyaya.application.FZApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器：一个RelationAssist，可以在不同的容器之间移动（小窗/全屏），并把播放事件和覆盖层事件分发给多个监听者。
 * get() returns the shared player; a play logic may also create its own. Retry and replay requests
 * from the covers are handled here by playing the last data source again.
 */
public class AssistPlayer {

    /**
     * 覆盖层请求重试（从出错的位置继续）
     */
    public static final int CODE_REQUEST_RETRY = -660011;
    /**
     * 覆盖层请求重播（从头开始）
     */
    public static final int CODE_REQUEST_REPLAY = -66013;

    private static AssistPlayer i;

    private final RelationAssist mRelationAssist;
    private final List<OnPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();
    private final List<OnReceiverEventListener> mOnReceiverEventListeners = new ArrayList<>();
    private DataSource mDataSource;

    public AssistPlayer() {
        mRelationAssist = new RelationAssist(FZApplication.getContext());
        mRelationAssist.setOnPlayerEventListener(mInternalPlayerEventListener);
        mRelationAssist.setOnReceiverEventListener(mInternalReceiverEventListener);
    }

    public static AssistPlayer get() {
        if (i == null) {
            synchronized (AssistPlayer.class) {
                if (i == null) {
                    i = new AssistPlayer();
                }
            }
        }
        return i;
    }

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            for (OnPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
                listener.onPlayerEvent(eventCode, bundle);
            }
        }
    };

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (eventCode == CODE_REQUEST_RETRY || eventCode == CODE_REQUEST_REPLAY) {
                if (mDataSource != null) {
                    int startPos = eventCode == CODE_REQUEST_RETRY && bundle != null ? bundle.getInt("int_data") : 0;
                    mDataSource.setStartPos(startPos);
                    mRelationAssist.setDataSource(mDataSource);
                    mRelationAssist.play();
                }
                return;
            }
            for (OnReceiverEventListener listener : new ArrayList<>(mOnReceiverEventListeners)) {
                listener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !mOnPlayerEventListeners.contains(listener)) {
            mOnPlayerEventListeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListeners.remove(listener);
    }

    public void addOnReceiverEventListener(OnReceiverEventListener listener) {
        if (listener != null && !mOnReceiverEventListeners.contains(listener)) {
            mOnReceiverEventListeners.add(listener);
        }
    }

    public void removeReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListeners.remove(listener);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mRelationAssist.setReceiverGroup(receiverGroup);
    }

    /**
     * 把播放画面移到另一个容器（如进入/退出全屏），播放不中断
     */
    public void setPlayerContainer(ViewGroup container) {
        if (container != null) {
            mRelationAssist.attachContainer(container);
        }
    }

    /**
     * Shows the player in the container and plays the data source; with a null source it only
     * moves the player there.
     */
    public void play(ViewGroup container, DataSource dataSource) {
        setPlayerContainer(container);
        if (dataSource != null) {
            mDataSource = dataSource;
            mRelationAssist.setDataSource(dataSource);
            mRelationAssist.play();
        }
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    public int getState() {
        return mRelationAssist.getState();
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void stop() {
        mRelationAssist.stop();
    }

    /**
     * Releases the player. Destroying the shared one makes get() build a new one next time.
     */
    public void destroy() {
        mOnPlayerEventListeners.clear();
        mOnReceiverEventListeners.clear();
        mRelationAssist.destroy();
        mDataSource = null;
        synchronized (AssistPlayer.class) {
            if (i == this) {
                i = null;
            }
        }
    }
}
