// Stands in for JCVideoPlayer, the base player of the app's modified JCVideoPlayer library fork:
// the served 5.5.4 base player's states, screens, setUp, controls and full screen, plus the fork's
// setShareDialog. Playback goes through the served JCMediaManager (MediaPlayer on a TextureView).
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.ShareDialog;

/**
 * Unlike the library's base player, this stub takes no touch on the video itself, so there is no
 * swiping to seek or to change volume or brightness in full screen. It also has no tiny floating
 * window mode, though SCREEN_WINDOW_TINY is still defined and checked.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int FULLSCREEN_ID = 33797;

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Whether a video goes on from where it was left (read by JCUtils' progress store). */
    public static boolean SAVE_PROGRESS = true;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    private static long lastAutoFullscreenTime;
    private static int normalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects = null;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    private boolean mTouchingProgressBar;
    private int stateBeforeBuffering;
    /** The share panel the user opened from this player. */
    private ShareDialog shareDialog;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (isCurrentJcvd() && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
                setProgressAndText();
                postDelayed(this, 300);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void setUp(String url, int screen, Object... objects) {
        if (isCurrentJcvd() && !TextUtils.equals(this.url, url)) {
            releaseAllVideos(); // this view is reused for another video
        }
        this.url = url;
        this.objects = objects;
        this.currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void setShareDialog(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            if (showNoUrl()) {
                return;
            }
            MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                if (askWifiFirst()) {
                    return;
                }
                prepareMediaPlayer();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                mediaPlayer.pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                prepareMediaPlayer();
            }
        } else if (i == R.id.fullscreen) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                startWindowFullscreen();
            }
        }
    }

    /** Tells the user when there is no video to play: true then. */
    protected boolean showNoUrl() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** A video from the network on a mobile network asks first, once: true when it asked. */
    protected boolean askWifiFirst() {
        if (!url.startsWith("file") && !url.startsWith("/")
                && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
            showWifiDialog();
            return true;
        }
        return false;
    }

    /** Hands the url to the media manager; it prepares once the new texture has its surface. */
    public void prepareMediaPlayer() {
        if (!isCurrentJcvd()) {
            releaseAllVideos();
            JCVideoPlayerManager.setFirstFloor(this);
        }
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCMediaManager.CURRENT_PLING_LOOP = false;
        JCMediaManager.MAP_HEADER_DATA = null;
        JCMediaManager.savedSurfaceTexture = null;
        removeTextureView();
        JCMediaManager.textureView = new JCResizeTextureView(getContext());
        JCMediaManager.textureView.setSurfaceTextureListener(JCMediaManager.instance());
        addTextureView();
        // The library's player also requests audio focus and keeps the screen on when it starts to
        // prepare; this stub does neither.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    private void addTextureView() {
        removeTextureView();
        if (JCMediaManager.textureView != null) {
            textureViewContainer.addView(JCMediaManager.textureView,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        }
    }

    private void removeTextureView() {
        if (JCMediaManager.textureView != null && JCMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JCMediaManager.textureView.getParent()).removeView(JCMediaManager.textureView);
        }
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        removeCallbacks(progressUpdate);
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_PREPARING:
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                currentTimeTextView.setText(JCUtils.stringForTime(0));
                totalTimeTextView.setText(JCUtils.stringForTime(0));
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                post(progressUpdate);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                progressBar.setProgress(100);
                currentTimeTextView.setText(totalTimeTextView.getText());
                break;
        }
    }

    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPARING) {
            return;
        }
        int saved = JCUtils.getSavedProgress(getContext(), url);
        if (saved > 0) {
            JCMediaManager.instance().mediaPlayer.seekTo(saved);
        }
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        JCUtils.saveProgress(getContext(), url, 0);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    /** Playback of this player ends: back to the cover, and out of full screen. */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JCUtils.saveProgress(getContext(), url, getCurrentPositionWhenPlaying());
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        textureViewContainer.removeAllViews();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            showNormalScreen(getContext());
        }
    }

    public void onSeekComplete() {
        // the timer shows the new position on its next tick
    }

    /**
     * Every error code ends playback here. The library's player leaves the state alone when what
     * is 38 or -38, and releases the media player only when it is the current player.
     */
    public void onError(int what, int extra) {
        JCMediaManager.instance().releaseMediaPlayer();
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && currentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            stateBeforeBuffering = currentState;
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(stateBeforeBuffering);
        }
    }

    public void onVideoSizeChanged() {
        Point size = JCMediaManager.instance().getVideoSize();
        if (size != null && JCMediaManager.textureView != null) {
            JCMediaManager.textureView.setVideoSize(size);
        }
    }

    public void setBufferProgress(int percent) {
        if (percent != 0) {
            progressBar.setSecondaryProgress(percent);
        }
    }

    public void setProgressAndText() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        if (!mTouchingProgressBar && duration > 0) {
            progressBar.setProgress((int) (position * 100L / duration));
        }
        currentTimeTextView.setText(JCUtils.stringForTime(position));
        totalTimeTextView.setText(JCUtils.stringForTime(duration));
    }

    public int getCurrentPositionWhenPlaying() {
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE
                && currentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            return 0;
        }
        try {
            return JCMediaManager.instance().mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        try {
            return JCMediaManager.instance().mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeTextView.setText(JCUtils.stringForTime((int) (progress * (long) getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JCMediaManager.instance().mediaPlayer.seekTo((int) (seekBar.getProgress() * (long) getDuration() / 100));
        }
    }

    /** Copies this player into a full-screen one on top of the activity; playback moves with it. */
    public void startWindowFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (!isCurrentJcvd()) {
            releaseAllVideos();
            JCVideoPlayerManager.setFirstFloor(this);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        JCVideoPlayer player;
        try {
            player = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return;
        }
        player.setId(FULLSCREEN_ID);
        content.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        player.setUiWitStateAndScreen(currentState);
        player.addTextureView();
        JCVideoPlayerManager.setSecondFloor(player);
        AppCompatActivity compat = JCUtils.getAppCompActivity(getContext());
        if (compat != null && compat.getSupportActionBar() != null) {
            compat.getSupportActionBar().hide();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        normalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private static void showNormalScreen(Context context) {
        Activity activity = JCUtils.scanForActivity(context);
        if (activity == null) {
            return;
        }
        AppCompatActivity compat = JCUtils.getAppCompActivity(context);
        if (compat != null && compat.getSupportActionBar() != null) {
            compat.getSupportActionBar().show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(normalOrientation);
    }

    /** Handles a back press when a player is in full screen (it goes back to its place). */
    public static boolean backPress() {
        JCVideoPlayer full = JCVideoPlayerManager.getSecondFloor();
        if (full == null) {
            return false;
        }
        JCVideoPlayerManager.setSecondFloor(null);
        if (full.getParent() != null) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        showNormalScreen(full.getContext());
        JCVideoPlayer first = JCVideoPlayerManager.getFirstFloor();
        if (first != null) {
            first.setUiWitStateAndScreen(full.currentState);
            first.addTextureView();
        }
        return true;
    }

    /**
     * This stub ignores x. The library uses its sign to choose landscape or reverse landscape,
     * while here startWindowFullscreen always asks for sensor landscape.
     */
    public void autoFullscreen(float x) {
        if (isCurrentJcvd() && currentState == CURRENT_STATE_PLAYING
                && currentScreen != SCREEN_WINDOW_FULLSCREEN && currentScreen != SCREEN_WINDOW_TINY) {
            startWindowFullscreen();
        }
    }

    public boolean isCurrentJcvd() {
        return JCVideoPlayerManager.getCurrentJcvd() == this;
    }

    /** Stops the video playing anywhere and sets its players back to their covers. */
    public static void releaseAllVideos() {
        if (JCVideoPlayerManager.getCurrentJcvd() != null) {
            JCVideoPlayerManager.completeAll();
            JCMediaManager.instance().releaseMediaPlayer();
            JCMediaManager.textureView = null;
            JCMediaManager.savedSurfaceTexture = null;
        }
    }

    /** The library's user-action report (JCUserAction); the app registers no listener for it. */
    public void onEvent(int type) {
    }

    /** The standard player asks before it plays over a mobile network. */
    public void showWifiDialog() {
    }

    /** Turns the playing video to full screen when the device is held sideways. */
    public static class JCAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
            if (player != null && Math.abs(x) > 7 && Math.abs(y) < 4
                    && System.currentTimeMillis() - lastAutoFullscreenTime > 2000) {
                lastAutoFullscreenTime = System.currentTimeMillis();
                player.autoFullscreen(x);
            }
        }

        @Override
        public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        }
    }
}
