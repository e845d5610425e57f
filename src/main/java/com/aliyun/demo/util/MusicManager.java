/*
 * Plays local audio files through one shared Android MediaPlayer held by a lazily created
 * singleton, optionally from a saved start offset. The play variants record the path and offsets,
 * reset the player, set the data source and begin asynchronous preparation. The shared prepared
 * listener then seeks to the start offset and starts playback. On an error, the error listener
 * reloads the current path up to three times, and a successful prepare restores the three retries.
 * A registered OnPlayStateChangeListener hears of starts and stops from the control methods, and
 * release drops the singleton so the next getInstance builds a fresh player.
 */
package com.aliyun.demo.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 音乐播放管理类
 */
public class MusicManager {

    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static MusicManager mInstance;
    /**
     * The one player every method drives. release sets it to null, and only getDuration, isPlaying
     * and release check for that.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 当前播放音乐的路径
     */
    private String mCurrentPlayingPath;
    /**
     * 当前播放音乐的开始位置，单位毫秒
     */
    private int mMusicStartPosition = -1;
    /**
     * 当前播放音乐的结束位置，单位毫秒
     */
    private int mMusicStopPosition = -1;

    /**
     * Optional callback. Every notification is guarded by a null check, so leaving it unset is
     * allowed.
     */
    private OnPlayStateChangeListener mOnPlayStateChangeListener;

    //重试播放  异常时
    private int mRetryCount = 3;
    /**
     * Shared by all play variants, which attach it after calling prepareAsync, rather than being
     * attached in the constructor.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public int getmMusicStartPosition() {
        return mMusicStartPosition;
    }

    public void setmMusicStartPosition(int mMusicStartPosition) {
        this.mMusicStartPosition = mMusicStartPosition;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public String getCurrentPlayingPath() {
        return mCurrentPlayingPath;
    }

    public void setCurrentPlayingPath(String currentPlayingPath) {
        mCurrentPlayingPath = currentPlayingPath;
    }

    public static MusicManager getInstance() {
        if (mInstance == null) {
            synchronized (Object.class) {
                if (mInstance == null) {
                    mInstance = new MusicManager();
                }
            }
        }
        return mInstance;
    }

    private MusicManager() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A start offset of -1 means none was given, so playback begins wherever the freshly
        // prepared player sits.
        mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //播放 重置 重试 次数
                mRetryCount = 3;
                if (mMusicStartPosition != -1) {
                    mp.seekTo(mMusicStartPosition);
                }
                mp.start();
            }
        };

        mOnErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With the count at 3, the first three errors each reload the track. The fourth
                // returns false, and MediaPlayer then treats the error as unhandled and calls its
                // completion listener.
                if (mRetryCount > 0) {
                    mRetryCount--;
                    if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
                        String path = mCurrentPlayingPath;
                        // Clearing the path first makes play skip its same-path branch and go
                        // through a full reset and reload.
                        mCurrentPlayingPath = null;
                        // The three-argument play is used so the saved start and stop offsets
                        // survive the retry.
                        play(path, mMusicStartPosition, mMusicStopPosition);
                    }
                    return true;
                } else {
                    return false;
                }

            }
        };
        // Only the error listener is fixed here; the prepared and completion listeners are
        // attached by the play methods.
        mMediaPlayer.setOnErrorListener(mOnErrorListener);

        // Leaves the player in the idle state, where setDataSource is accepted.
        mMediaPlayer.reset();
    }

    public void reset() {
        mMediaPlayer.reset();
    }

    /**
     * Failures are printed and clear the current path, and the player is left without a data source.
     */
    public void setDataSource(String path) {
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mCurrentPlayingPath = null;
        } catch (SecurityException e) {
            e.printStackTrace();
            mCurrentPlayingPath = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mCurrentPlayingPath = null;
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPlayingPath = null;
        }
    }

    /**
     * Returns at once; playback starts later, when the prepared listener fires. An exception is
     * not caught here.
     */
    public void prepareAsync() {
        mMediaPlayer.prepareAsync();

    }

    /**
     * Blocking alternative to prepareAsync whose failures are only printed, so the caller cannot
     * tell whether preparation succeeded.
     */
    public void prepare() {
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays from the beginning and loops. For the same path it only resumes without seeking; for a
     * new path it stops the old one, then resets and loads. Any exception is printed and
     * swallowed.
     */
    public void play(final String musicPath) {
        try {
            // A missing or empty path returns silently and keeps the current state.
            if (TextUtils.isEmpty(musicPath) || !new File(musicPath).exists()) {
                return;
            }
            // 重置开始位置
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            if (null != mCurrentPlayingPath) {
                if (mCurrentPlayingPath.equals(musicPath)) {
                    if (mMediaPlayer.isPlaying()) {
                        return;
                    }
                    mMediaPlayer.start();
                    if (mOnPlayStateChangeListener != null) {
                        mOnPlayStateChangeListener.onStart();
                    }
                    return;
                } else {
                    mMediaPlayer.stop();
                    if (mOnPlayStateChangeListener != null) {
                        mOnPlayStateChangeListener.onStop();
                    }
                }
            }
            mCurrentPlayingPath = musicPath;
            mMediaPlayer.reset();
            setDataSource(musicPath);
            prepareAsync();
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            // On completion, rePlay seeks back to the start offset and starts again, so the track
            // repeats until stopped.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    rePlay();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like play(String) but keeps the given offsets, seeks to startPos when resuming the same
     * path, and sets no completion listener itself.
     */
    public void play(final String musicPath, int startPos, int stopPos) {
        if (TextUtils.isEmpty(musicPath) || !new File(musicPath).exists()) {
            return;
        }
        mMusicStartPosition = startPos;
        mMusicStopPosition = stopPos;
        if (null != mCurrentPlayingPath) {
            if (mCurrentPlayingPath.equals(musicPath)) {
                if (mMediaPlayer.isPlaying()) {
                    return;
                }
                mMediaPlayer.seekTo(startPos);
                mMediaPlayer.start();
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStart();
                }
                return;
            } else {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStop();
                }
            }
        }
        mCurrentPlayingPath = musicPath;
        mMediaPlayer.reset();
        setDataSource(musicPath);
        // setDataSource nulls the path on failure, so preparation is skipped when loading failed.
        if (mCurrentPlayingPath != null) {
            prepareAsync();
        }
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    }

    /**
     * Unlike play, this always reloads, even for the same path. If a path was already set it
     * reports onStart before the new file has been prepared, and also onStop first when the player
     * was playing.
     */
    public void play_music(final String musicPath, int startPos, int stopPos) {
        if (TextUtils.isEmpty(musicPath) || !new File(musicPath).exists()) {
            return;
        }
        mMusicStartPosition = startPos;
        mMusicStopPosition = stopPos;
        if (null != mCurrentPlayingPath) {

            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStop();
                }
            }
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onStart();
            }

        }
        mCurrentPlayingPath = musicPath;
        mMediaPlayer.reset();
        setDataSource(musicPath);
        if (mCurrentPlayingPath != null) {
            prepareAsync();
        }
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);

    }

    /**
     * If a start offset of 45000 ms lies past a 30000 ms track, it is reset to 0. An offset of -1
     * is below any duration and is passed to seekTo as 0.
     */
    public void rePlay() {
        if (TextUtils.isEmpty(mCurrentPlayingPath)) {
            return;
        }
        int duration = mMediaPlayer.getDuration();
        if (mMusicStartPosition >= duration) {
            mMusicStartPosition = 0;
        }
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(mMusicStartPosition == -1 ? 0 : mMusicStartPosition);
        mMediaPlayer.start();
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onStart();
        }
    }

    /**
     * Leaves the player paused at the start offset, or at 0 when none is set, ready for resume.
     */
    public void seekToStartPosition() {
        if (TextUtils.isEmpty(mCurrentPlayingPath)) {
            return;
        }
        mMediaPlayer.seekTo(mMusicStartPosition == -1 ? 0 : mMusicStartPosition);
        mMediaPlayer.pause();
    }

    /**
     * Starts unconditionally and reports onStart, even when playback was already running.
     */
    public void resume() {
        mMediaPlayer.start();
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onStart();
        }
    }

    /**
     * Does nothing while paused. When playing, it clears the path and offsets so the next play
     * call reloads the file.
     */
    public void stop() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onStop();
            }
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            mCurrentPlayingPath = null;
        }
    }

    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * After this, getInstance returns a new manager with a new player, and references to the old
     * manager hold a null player.
     */
    public void release() {
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStop();
                }
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            mCurrentPlayingPath = null;
        }
        mInstance = null;
    }

    /**
     * Returns -1 once the player has been released.
     */
    public int getDuration() {
        if (null != mMediaPlayer) {
            return mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Returns 0 whenever playback is paused or stopped, not the position where it paused.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (null != mMediaPlayer) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener onPlayStateChangeListener) {
        mOnPlayStateChangeListener = onPlayStateChangeListener;
    }

    // 音乐播放状态改变回调接口
    public interface OnPlayStateChangeListener {
        /**
         * Not called when the prepared listener starts playback after loading, only from the
         * direct start paths.
         */
        void onStart();

        void onStop();
    }
}
