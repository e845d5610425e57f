/*
 * Plays one local audio file at a time through a single shared MediaPlayer, optionally starting
 * from a stored millisecond offset and looping back to it. Callers pick a file with one of the
 * play methods, which reset the player, load the path and prepare it asynchronously. The shared
 * prepared listener then seeks to the start offset and starts playback. The current path, the
 * start and stop offsets and the retry counter are shared by all methods and both player
 * listeners, and -1 in an offset means unset. Start and stop changes go to one optional listener,
 * and release() ends the player and drops the singleton so the next getInstance() builds a fresh
 * one.
 */
package com.valmeza.aiyaya.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class MusicManager {
    /**
     * Created lazily by getInstance() and set back to null by release().
     */
    private static MusicManager mInstance;
    private MediaPlayer mMediaPlayer;
    /**
     * The path loaded into the player; null means nothing is loaded, which makes the play methods
     * reload instead of resuming. It is cleared when setDataSource fails, on stop(), on release()
     * and before an error retry.
     */
    private String mCurrentPlayingPath;
    /**
     * Offset in milliseconds read by the prepared listener, rePlay() and seekToStartPosition(); -1
     * means start from the beginning.
     */
    private int mMusicStartPosition = -1;
    /**
     * Stored by the ranged play methods and passed back in on an error retry; the shown code reads
     * it nowhere else.
     */
    private int mMusicStopPosition = -1;
    /**
     * Retries left after player errors. It is refilled to 3 on every successful prepare, so up to
     * three consecutive failures are retried.
     */
    private int mRetryCount = 3;
    private OnPlayStateChangeListener mOnPlayStateChangeListener;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    private MediaPlayer.OnErrorListener mOnErrorListener;

    public int getMusicStartPosition() {
        return mMusicStartPosition;
    }

    public void setMusicStartPosition(int musicStartPosition) {
        this.mMusicStartPosition = musicStartPosition;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public String getCurrentPlayingPath() {
        return mCurrentPlayingPath;
    }

    public void setCurrentPlayingPath(String mCurrentPlayingPath) {
        this.mCurrentPlayingPath = mCurrentPlayingPath;
    }

    /**
     * The second null test, inside the lock, stops two threads that both passed the first test
     * from each building an instance.
     */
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
        // Runs when prepareAsync finishes. It refills the retry budget, jumps to the start offset
        // if one is set, then starts playback.
        mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mRetryCount = 3;
                if (mMusicStartPosition != -1) {
                    mp.seekTo(mMusicStartPosition);
                }
                mp.start();
            }
        };
        // Returning true marks the error as handled while retries remain. Example: from 3, three
        // errors bring the count to 0 and each reloads the file. A fourth error returns false, so
        // the player treats it as unhandled and, as Android's MediaPlayer does, goes on to its
        // completion listener.
        mOnErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //底层返回的错误码
                LogUtil.d("zhqw","MusicManager onError what : "+what +" ; " +"extra : "+extra );
                if(mRetryCount > 0){
                    mRetryCount--;
                    if(!TextUtils.isEmpty(mCurrentPlayingPath)){
                        // The retry reuses the stored path and window, so it asks for the same
                        // segment as the failed call, and prepares the path again.
                        String path = mCurrentPlayingPath;
                        // With the path cleared, the ranged play() skips its same-path branch,
                        // which would only seek and start the failed player, and runs the full
                        // reset and load instead.
                        mCurrentPlayingPath = null;
                        play(path,mMusicStartPosition,mMusicStopPosition);
                    }
                    return true;
                }
                return false;
            }
        };
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        // Puts the new player in the idle state, where setDataSource is allowed.
        mMediaPlayer.reset();
    }

    public void reset() {
        mMediaPlayer.reset();
    }

    /**
     * Failures are printed, not thrown. Clearing mCurrentPlayingPath is how a caller learns the
     * load failed, and the ranged play methods check it before preparing.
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
     * Returns at once; playback begins in the shared prepared listener once preparation completes.
     */
    public void prepareAsync() {
        mMediaPlayer.prepareAsync();
    }

    /**
     * Blocks until the source is prepared. IllegalStateException and IOException are printed and
     * swallowed, so the caller cannot tell that it failed.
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
     * Plays a whole file on a loop and ignores an empty or missing path. For the path already
     * loaded it does nothing while playing and otherwise resumes where it stopped, with no seek. A
     * different path is stopped and reported with onStop before the new one loads.
     */
    public void play(String path) {
        try {
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                return;
            }
            // Clearing the window makes the prepared listener and rePlay() start this file from 0.
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            if (mCurrentPlayingPath != null) {
                if (mCurrentPlayingPath.equals(path)) {
                    if (mMediaPlayer.isPlaying()) {
                        return;
                    }
                    mMediaPlayer.start();
                    if (mOnPlayStateChangeListener != null)
                        mOnPlayStateChangeListener.onStart();
                    return;
                } else {
                    mMediaPlayer.stop();
                    if (mOnPlayStateChangeListener != null)
                        mOnPlayStateChangeListener.onStop();
                }
            }
            mCurrentPlayingPath = path;
            mMediaPlayer.reset();

            setDataSource(path);
            prepareAsync();
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            // Each time the file ends, rePlay() restarts it, so playback loops.
            mMediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            rePlay();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as play(String), but with a start offset in milliseconds. A paused file at the
     * same path seeks back to startPos instead of continuing.
     */
    public void play(String path, int startPos, int endPos) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        mMusicStartPosition = startPos;
        mMusicStopPosition = endPos;
        if (mCurrentPlayingPath != null) {
            if (mCurrentPlayingPath.equals(path)) {
                if (mMediaPlayer.isPlaying()) {
                    return;
                }
                mMediaPlayer.seekTo(startPos);
                mMediaPlayer.start();
                if (mOnPlayStateChangeListener != null)
                    mOnPlayStateChangeListener.onStart();
                return;
            }
            else {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null)
                    mOnPlayStateChangeListener.onStop();
            }
        }
        mCurrentPlayingPath = path;
        mMediaPlayer.reset();
        setDataSource(path);
        // setDataSource nulls the path on failure, so a file that could not be opened is never
        // prepared.
        if (mCurrentPlayingPath != null) {
            prepareAsync();
        }
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    }

    /**
     * Like the ranged play(), but it reloads even the path already loaded. When a path was loaded,
     * onStop fires only if audio was playing, and onStart fires before the new file has been
     * prepared.
     */
    public void play_music(String path, int startPos, int endPos) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        mMusicStartPosition = startPos;
        mMusicStopPosition = endPos;
        if (mCurrentPlayingPath != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null)
                    mOnPlayStateChangeListener.onStop();
            }
            if (mOnPlayStateChangeListener != null)
                mOnPlayStateChangeListener.onStart();
        }
        mCurrentPlayingPath = path;
        mMediaPlayer.reset();
        setDataSource(path);
        if (mCurrentPlayingPath != null) {
            prepareAsync();
        }
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    }

    /**
     * Restarts from the start offset, or from 0 when none is set, and does nothing when no path is
     * loaded. An offset at or past the end is reset first: with an offset of 5000 and a 4000 ms
     * file it becomes 0.
     */
    public void rePlay() {
        if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
            int dur = mMediaPlayer.getDuration();
            if (mMusicStartPosition >= dur) {
                mMusicStartPosition = 0;
            }
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(mMusicStartPosition != -1 ? mMusicStartPosition : 0);
            mMediaPlayer.start();
            if (mOnPlayStateChangeListener != null)
                mOnPlayStateChangeListener.onStart();
        }
    }

    /**
     * 将播放位置跳转到起始位置
     */
    public void seekToStartPosition() {
        // Rewinds and leaves the player paused, without notifying the listener.
        if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
            mMediaPlayer.seekTo(mMusicStartPosition == -1 ? 0 : mMusicStartPosition);
            mMediaPlayer.pause();
        }
    }

    /**
     * Calls start without checking the state and reports onStart even when audio was already
     * playing.
     */
    public void resume() {
        mMediaPlayer.start();
        if (mOnPlayStateChangeListener != null)
            mOnPlayStateChangeListener.onStart();
    }

    /**
     * Acts only while playing; clearing the path and offsets makes the next play call reload the
     * file. A paused player is left as it is.
     */
    public void stop() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            if (mOnPlayStateChangeListener != null)
                mOnPlayStateChangeListener.onStop();
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            mCurrentPlayingPath = null;
        }
    }

    /**
     * Pauses without notifying the state listener.
     */
    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * After this the manager has no player. Clearing mInstance lets getInstance() build a new
     * manager with its own MediaPlayer.
     */
    public void release() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null)
                    mOnPlayStateChangeListener.onStop();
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
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Gives 0 while paused or stopped, not the paused position.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.mOnPlayStateChangeListener = listener;
    }

    /**
     * Told when playback starts or stops through this manager; pause() reports neither.
     */
    public interface OnPlayStateChangeListener {
        void onStart();

        void onStop();
    }
}
