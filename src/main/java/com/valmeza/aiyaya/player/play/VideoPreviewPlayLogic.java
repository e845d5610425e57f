/*
 * Plays one path in a given container through the shared AssistPlayer.get() instance with the
 * controller cover removed. Listeners are added in the constructor and removed in destroy.
 */
package com.valmeza.aiyaya.player.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.valmeza.aiyaya.player.ijkplayer.AssistPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 播放逻辑，
 */
public class VideoPreviewPlayLogic implements OnReceiverEventListener, OnPlayerEventListener {
    private Context mContext;
    private ViewGroup mContainer;
    private ReceiverGroup mReceiverGroup;


    public VideoPreviewPlayLogic(Context context, ViewGroup container) {
        mContainer = container;
        mContext = context;
        AssistPlayer.get().addOnReceiverEventListener(this);
        AssistPlayer.get().addOnPlayerEventListener(this);
        mReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(mContext);
        // With the cover removed, the preview shows no playback controls.
        mReceiverGroup.removeReceiver("controller_cover");
        AssistPlayer.get().setReceiverGroup(mReceiverGroup);
    }

    public void playVideo(String path) {
        DataSource dataSource = new DataSource(path);
        AssistPlayer.get().play(mContainer, dataSource);
    }

    public void onPause() {
        AssistPlayer.get().pause();
    }

    public void destroy() {
        mContext = null;
        AssistPlayer.get().removeReceiverEventListener(this);
        AssistPlayer.get().removePlayerEventListener(this);
        // Destroys the shared instance itself, not only this object's use of it.
        AssistPlayer.get().destroy();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:

                // On completion the player stops and, when the context is an Activity that is not
                // already finishing, that Activity is closed.
                AssistPlayer.get().stop();

                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }

                }
                break;
        }
    }

}
