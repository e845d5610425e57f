/*
 * Plays a looping background track from the app's assets, and starts or pauses it in response to
 * string events on the default EventBus. onCreate registers for events, fills a black list of
 * screen class names and prepares the MediaPlayer asynchronously. Playback starts only when the
 * cached "IsBackgroundMusicOn" setting is not false, some activity is on top and that activity is
 * not on the black list. Player errors rebuild the player a limited number of times, and onDestroy
 * unregisters from EventBus and releases the player.
 */
package com.valmeza.aiyaya.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.valmeza.aiyaya.application.AppManager;
import com.valmeza.aiyaya.utils.ACache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 背景音乐服务。
 */
public class MusicPlayService extends Service implements MediaPlayer.OnCompletionListener {

    private final IBinder mBinder = new AudioBinder();
    private MediaPlayer mMediaPlayer;
    private ACache mACache;
    /**
     * Canonical class names of the screens that stay silent, checked against the top activity by
     * needBackgroundMusic.
     */
    private List<String> mBlackList = new ArrayList<>();
    /**
     * Retries left after player errors; each error uses one, and a successful start in onPrepared
     * resets the count to 3.
     */
    private int mMediaPlayerRetryCount = 3;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);

        mACache = ACache.get(this);

        initBlackList();

        initMediaPlayer();
    }

    /**
     * 页面黑名单
     */
    private void initBlackList() {

        mBlackList.add("com.valmeza.aiyaya.ui.videocompose.ComposeActivity");
        mBlackList.add("com.aliyun.demo.recorder.AliyunThemeVideoRecorder");
        mBlackList.add("com.aliyun.demo.recorder.AliyunVideoRecorder");
        mBlackList.add("com.aliyun.demo.editor.EditorActivity");
        mBlackList.add("com.aliyun.demo.editor.TranslucentEditorActivity");
        mBlackList.add("com.valmeza.aiyaya.ui.release.ReleaseVideoActivity");
        mBlackList.add("com.valmeza.aiyaya.ui.TemplateMusicTypeActivity");
        mBlackList.add("com.valmeza.aiyaya.ui.LoadingActivity");

    }

    /**
     * 初始化背景音
     */
    private void initMediaPlayer() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The track is an entry inside the APK, so its start offset and length are passed
            // along with the shared file descriptor.
            AssetFileDescriptor descriptor = getAssets().openFd("aiyaya_bg.mp3");
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    // Each retry releases the failed player and builds a fresh one. Returning true
                    // marks the error as handled, so MediaPlayer does not also call onCompletion,
                    // which would call start.
                    if (mMediaPlayerRetryCount > 0) {
                        mMediaPlayerRetryCount--;
                        mp.release();
                        initMediaPlayer();
                    }

                    return true;
                }
            });

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    boolean isBackgroundMusicOn = true;
                    try {
                        // When no value is cached, the cast yields null and unboxing throws, so
                        // the catch keeps the default of playing.
                        isBackgroundMusicOn = (Boolean) mACache.getAsObject("IsBackgroundMusicOn");
                    } catch (Exception e) {
                    }

                    if (isBackgroundMusicOn && AppManager.getInstance().getTopActivity() != null && needBackgroundMusic()) {
                        mp.start();
                        mMediaPlayerRetryCount = 3;/*重置播放计数*/
                    }

                }
            });


            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.prepareAsync();

            // Closing right after setDataSource is allowed because MediaPlayer keeps its own
            // reference to the file descriptor.
            descriptor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        //循环播放
        mp.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * "PlayBgMusic" (posted as each screen opens and closes, and when the setting turns the music
     * on) plays unless the music is off, or no screen or a screen of the black list is on top;
     * "PauseBgMusic" stops it.
     */
    public void onEventMainThread(String event) {
        if ("PlayBgMusic".equals(event)) {
            // Boolean.FALSE.equals treats a missing setting as on, matching the default in
            // onPrepared.
            if (!Boolean.FALSE.equals(mACache.getAsObject("IsBackgroundMusicOn"))
                    && AppManager.getInstance().getTopActivity() != null && needBackgroundMusic()) {
                play();
            } else {
                pause();
            }
        } else if ("PauseBgMusic".equals(event)) {
            pause();
        }
    }

    public class AudioBinder extends Binder {

    }

    public void play() {

        try {

            // Skips start when already playing; any exception, such as one from a player that is
            // not yet prepared, is swallowed so an event cannot crash the main thread.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }

        } catch (Exception e) {
        }
    }

    public void pause() {
        try {
            // Skips pause when not playing, and swallows exceptions the same way play does.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Assumes a top activity exists; each caller checks getTopActivity() for null first, and
     * short-circuit evaluation keeps this method from running otherwise.
     */
    private boolean needBackgroundMusic() {

        Activity activity = AppManager.getInstance().getTopActivity();
        String currentPage = activity.getClass().getCanonicalName();

        return !mBlackList.contains(currentPage);
    }
}
