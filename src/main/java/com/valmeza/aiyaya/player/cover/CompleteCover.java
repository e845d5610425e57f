package com.valmeza.aiyaya.player.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.player.ijkplayer.AssistPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * 播放完成层：播放完时盖在画面上，点击"重播"从头播放；设为循环播放时不显示，直接从头再播。
 * While it shows, the group value "complete_show" is true so the controller stops its gestures.
 */
public class CompleteCover extends BaseCover {

    private boolean mIsLoopPlay;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#99000000"));
        TextView replay = new TextView(context);
        replay.setText("重播");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        replay.setPadding(padding, padding, padding, padding);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
        root.addView(replay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setVisibility(View.GONE);
        return root;
    }

    public void setLoopPlay(Boolean isLoop) {
        mIsLoopPlay = isLoop != null && isLoop;
    }

    private void setPlayCompleteState(boolean show) {
        getView().setVisibility(show ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", show);
    }

    private void replay() {
        setPlayCompleteState(false);
        notifyReceiverEvent(AssistPlayer.CODE_REQUEST_REPLAY, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET: //数据源设置
            case OnPlayerEventListener.PLAYER_EVENT_ON_START: //开始播放
                if (getView().getVisibility() == View.VISIBLE) {
                    setPlayCompleteState(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE: //播放完成
                if (mIsLoopPlay) {
                    replay();
                } else {
                    setPlayCompleteState(true);
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelLow(2);
    }
}
