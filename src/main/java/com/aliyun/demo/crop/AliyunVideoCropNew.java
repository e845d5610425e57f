/*
 * Reads the clip's length and any earlier crop from the Intent and clamps both into the video. It
 * then mirrors them into two SeekBars whose shared listener keeps a minimum gap between start and
 * end. Tapping the video toggles a loop: a Handler runnable polls the position every 100 ms and
 * seeks back to the start mark once the end mark is passed. onPause and every path that leaves the
 * screen stop that loop first. Confirming packs the two marks into the result Intent.
 */
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.demo.R;

import java.util.Locale;

/**
 * 视频裁剪：选取视频的一段。
 * Takes "video_path", "video_duration" (ms), "itemposition" and, for a clip cropped before,
 * "iscropped", "starttime" and "endtime" (ms). Two sliders set the start and the end; the video
 * plays the chosen part in a loop while tapped on. Confirming returns RESULT_CODE with
 * "starttime", "endtime", "duration" (end - start, ms), "filepath" and "itemposition"; nothing is
 * cut here, the chosen part is used when the clips are joined.
 */
public class AliyunVideoCropNew extends Activity implements View.OnClickListener {

    /**
     * Used in setResult instead of RESULT_OK, so the caller must compare the result code against
     * this value.
     */
    public static final int RESULT_CODE = 20002;

    /** The shortest part that can be chosen, in ms: the 3 s the recorder settings ask of a crop. */
    private static final int MIN_CROP_DURATION = 3000;

    private VideoView vv_crop;
    private SeekBar sb_start_crop;
    private SeekBar sb_end_crop;
    private TextView tv_duration_crop;

    private String mVideoPath;
    private int mItemPosition;
    /**
     * mDuration, mStartTime and mEndTime are all in ms and are kept to 0 <= start <= end <=
     * duration.
     */
    private int mDuration;
    private int mStartTime;
    private int mEndTime;
    /**
     * Created while the activity is built, so it posts to that thread's looper; mLoopRunnable runs
     * there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop_new);
        // Must run before initView, which sizes and positions the SeekBars from mDuration,
        // mStartTime and mEndTime.
        getData();
        initView();
    }

    private void getData() {
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("video_path");
        mItemPosition = intent.getIntExtra("itemposition", 0);
        mDuration = intent.getIntExtra("video_duration", 0);
        // A missing or zero "video_duration" extra falls back to the file's own metadata; that too
        // can give 0.
        if (mDuration <= 0) {
            mDuration = readDuration(mVideoPath);
        }
        mStartTime = 0;
        mEndTime = mDuration;
        if (intent.getBooleanExtra("iscropped", false)) {
            // The stored start is clamped into [0, duration] before the cast to int. For example,
            // duration 10000 with starttime 12000 gives 10000, and -500 gives 0.
            mStartTime = (int) Math.max(0, Math.min(intent.getLongExtra("starttime", 0), mDuration));
            // The end is clamped into [start, duration], and a missing "endtime" means the video's
            // end. For example, start 4000 with endtime 2000 gives end 4000, a part of zero
            // length.
            mEndTime = (int) Math.max(mStartTime, Math.min(intent.getLongExtra("endtime", mDuration), mDuration));
        }
    }

    /**
     * The length in ms from the file, 0 when it cannot be read.
     */
    private int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A file without a duration entry gives null, and parseInt then throws; the catch
            // below turns that into 0.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            // Release is in finally so it also runs after a failure; its own exception is
            // swallowed so the value already chosen is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void initView() {
        vv_crop = (VideoView) findViewById(R.id.vv_crop);
        sb_start_crop = (SeekBar) findViewById(R.id.sb_start_crop);
        sb_end_crop = (SeekBar) findViewById(R.id.sb_end_crop);
        tv_duration_crop = (TextView) findViewById(R.id.tv_duration_crop);
        findViewById(R.id.iv_back_crop).setOnClickListener(this);
        findViewById(R.id.tv_next_crop).setOnClickListener(this);
        vv_crop.setOnClickListener(this);

        // The progress unit is ms because max is the duration in ms; a duration of 0 leaves both
        // bars fixed at 0.
        sb_start_crop.setMax(mDuration);
        sb_end_crop.setMax(mDuration);
        sb_start_crop.setProgress(mStartTime);
        sb_end_crop.setProgress(mEndTime);
        // The listener is attached only after the initial progress is set, so the values from
        // getData are not pushed through the gap rule.
        sb_start_crop.setOnSeekBarChangeListener(mSeekBarChangeListener);
        sb_end_crop.setOnSeekBarChangeListener(mSeekBarChangeListener);
        showDuration();

        if (mVideoPath != null) {
            vv_crop.setVideoPath(mVideoPath);
            // Shows the frame at the start mark before anything plays.
            vv_crop.seekTo(mStartTime);
            vv_crop.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Covers the file reaching its real end, for example an end mark equal to the
                    // duration that the 100 ms poll did not catch in time; playback restarts at
                    // the start mark.
                    vv_crop.seekTo(mStartTime);
                    vv_crop.start();
                }
            });
        }
    }

    /**
     * Keeps start + MIN_CROP_DURATION <= end by moving the slider that was not dragged, within the
     * video. A video shorter than the minimum keeps its whole length.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skips programmatic changes, including the setProgress calls at the end of this
            // method, so the listener does not re-enter itself.
            if (!fromUser) {
                return;
            }
            // min shrinks to the whole video when the video is shorter than 3 s. For example, a
            // 2000 ms video gives min 2000, so start stays at 0 and end at 2000.
            int min = Math.min(MIN_CROP_DURATION, mDuration);
            if (seekBar == sb_start_crop) {
                // The start is capped so min still fits before the video ends. For example, in a
                // 10000 ms video, dragging start to 9000 gives 7000.
                mStartTime = Math.min(progress, mDuration - min);
                if (mEndTime - mStartTime < min) {
                    // The end is pushed right. Since start <= duration - min, the new end never
                    // passes the duration.
                    mEndTime = mStartTime + min;
                }
                vv_crop.seekTo(mStartTime);
            } else {
                // The end is floored at min so that start = end - min can never go negative. For
                // example, dragging end to 1000 gives end 3000 and start 0.
                mEndTime = Math.max(progress, min);
                if (mEndTime - mStartTime < min) {
                    mStartTime = mEndTime - min;
                }
            }
            // Both bars are rewritten because either mark may have moved, and the dragged bar must
            // snap to its clamped value.
            sb_start_crop.setProgress(mStartTime);
            sb_end_crop.setProgress(mEndTime);
            showDuration();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops playback and the poll so the loop does not seek while the user scrubs.
            pause();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private void showDuration() {
        // For example, 4500 ms shows as "4.5s"; the default locale may use a comma as the decimal
        // mark.
        tv_duration_crop.setText(String.format(Locale.getDefault(), "%.1fs", (mEndTime - mStartTime) / 1000f));
    }

    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Playback can overshoot the end mark by up to one 100 ms poll before it jumps back.
            if (vv_crop.getCurrentPosition() >= mEndTime) {
                vv_crop.seekTo(mStartTime);
            }
            // Reschedules itself until pause removes it, so play must not post a second copy
            // without a pause in between.
            mHandler.postDelayed(this, 100);
        }
    };

    private void play() {
        vv_crop.seekTo(mStartTime);
        vv_crop.start();
        // post rather than postDelayed, so the first check runs at once.
        mHandler.post(mLoopRunnable);
    }

    private void pause() {
        // Callbacks are removed first, so no pending poll can seek after playback stops.
        mHandler.removeCallbacks(mLoopRunnable);
        if (vv_crop.isPlaying()) {
            vv_crop.pause();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_crop) {
            onBackPressed();
        } else if (id == R.id.tv_next_crop) {
            pause();
            Intent data = new Intent();
            // Stored as long because getData reads these keys back with getLongExtra when the clip
            // is cropped again.
            data.putExtra("starttime", (long) mStartTime);
            data.putExtra("endtime", (long) mEndTime);
            data.putExtra("duration", (long) (mEndTime - mStartTime));
            data.putExtra("filepath", mVideoPath);
            data.putExtra("itemposition", mItemPosition);
            setResult(RESULT_CODE, data);
            finish();
        } else if (v == vv_crop) {
            // Tapping the video toggles between play and pause.
            if (vv_crop.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops both the player and the poll.
        pause();
    }
}
