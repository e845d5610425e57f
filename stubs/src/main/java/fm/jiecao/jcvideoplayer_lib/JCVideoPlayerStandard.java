// Stands in for JCVideoPlayerStandard of the app's modified JCVideoPlayer library fork: the
// served 5.5.4 standard player's public API and layout, with the fork's title setUp, state
// getters/setters, flags and listeners, and the fork's reward, more and share buttons as plain words
// in the top bar. It plays through the served JCVideoPlayer/JCMediaManager.
package fm.jiecao.jcvideoplayer_lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView backButton;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public ImageView tinyBackImageView;
    /** The fork's buttons: 打赏 and 更多 call the player button listener, 分享 the share listener. */
    private TextView rewardButton, moreButton, shareButton;

    /** The fork's player kind, set by the app (1: channel list item). */
    public int mPlayerType;
    /** Whether the item is pinned; the app sets it with showTopIcon. */
    public boolean mShowTopIcon;
    public boolean mCanFullScreen = true;
    public boolean mAutoFullScreen = true;
    private int mVideoType;
    private VideoTypeListBean mVideoInfo;

    private OnVideoStateChangedListener mOnVideoStateChangedListener;
    private OnPlayerButtonClickListener mOnPlayerButtonClickListener;
    private OnPreCompletionListener mOnPreCompletionListener;
    private ViderShareListener mViderShareListener;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        titleTextView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        tinyBackImageView = (ImageView) findViewById(R.id.back_tiny);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        rewardButton = addButton("打赏");
        moreButton = addButton("更多");
        shareButton = addButton("分享");
    }

    /** A word in the top bar, hidden until its listener is set. */
    private TextView addButton(String word) {
        TextView button = new TextView(getContext());
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setPadding(20, 0, 20, 0);
        button.setVisibility(View.GONE);
        button.setOnClickListener(this);
        topContainer.addView(button);
        return button;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    /**
     * The fork's setUp: the title goes first into the objects, as the served player reads it.
     * Returns false when this url is already set up (the served player then keeps its state).
     */
    public boolean setUp(String url, String title, int screen, Object... objects) {
        if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url)) {
            return false;
        }
        Object[] all = new Object[objects.length + 1];
        all[0] = title;
        System.arraycopy(objects, 0, all, 1, objects.length);
        setUp(url, screen, all);
        return true;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects.length == 0) {
            return;
        }
        String title = objects[0] == null ? "" : objects[0].toString();
        // The channel rows' "ShowLeftTime###" title asks for the video's time in the title's place.
        titleTextView.setText(title.startsWith("ShowLeftTime###") ? title.substring("ShowLeftTime###".length()) : title);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            backButton.setVisibility(View.VISIBLE);
            tinyBackImageView.setVisibility(View.INVISIBLE);
        } else if (currentScreen == SCREEN_LAYOUT_NORMAL || currentScreen == SCREEN_LAYOUT_LIST) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            tinyBackImageView.setVisibility(View.VISIBLE);
            showControls(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
        fullscreenButton.setVisibility(mCanFullScreen ? View.VISIBLE : View.GONE);
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    public void setVideoInfo(VideoTypeListBean videoInfo) {
        mVideoInfo = videoInfo;
    }

    public void showTopIcon(boolean show) {
        mShowTopIcon = show;
    }

    public int getState() {
        return currentState;
    }

    /** Sets the state only, without changing the views. */
    public void setCurrentState(int state) {
        currentState = state;
    }

    /** Hides the control bars (a row leaving the list). */
    public void clearView() {
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    /** Shows the cover with the play button again. */
    public void setPlayImg() {
        startButton.setImageResource(R.drawable.jc_click_play_selector);
        startButton.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        int oldState = currentState;
        super.setUiWitStateAndScreen(state);
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                showControls(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
                showControls(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
                showControls(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showControls(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
            case CURRENT_STATE_ERROR:
                showControls(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
        }
        updateStartImage();
        if (mOnVideoStateChangedListener == null || oldState == currentState) {
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING && oldState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            mOnVideoStateChangedListener.onStart();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            mOnVideoStateChangedListener.onPause();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            mOnVideoStateChangedListener.onAutoComplete();
        }
    }

    private void showControls(int top, int bottom, int start, int loading, int thumb) {
        topContainer.setVisibility(top);
        bottomContainer.setVisibility(bottom);
        startButton.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
        thumbImageView.setVisibility(thumb);
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
        } else {
            startButton.setImageResource(R.drawable.jc_click_play_selector);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            if (!showNoUrl() && currentState == CURRENT_STATE_NORMAL && !askWifiFirst()) {
                startVideo();
            }
        } else if (i == R.id.back || i == R.id.back_tiny) {
            backPress();
        } else if (v == rewardButton) {
            mOnPlayerButtonClickListener.onRewardClick();
        } else if (v == moreButton) {
            mOnPlayerButtonClickListener.onMoreClick();
        } else if (v == shareButton) {
            mViderShareListener.onShareClick();
        }
    }

    @Override
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(getResources().getString(R.string.tips_not_wifi))
                .setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startVideo();
                        WIFI_TIP_DIALOG_SHOWED = true;
                    }
                })
                .setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    public void startVideo() {
        prepareMediaPlayer();
        onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
    }

    @Override
    public void autoFullscreen(float x) {
        if (mCanFullScreen && mAutoFullScreen) {
            super.autoFullscreen(x);
        }
    }

    @Override
    public void onCompletion() {
        int oldState = currentState;
        if (mOnPreCompletionListener != null
                && (oldState == CURRENT_STATE_PLAYING || oldState == CURRENT_STATE_PAUSE)) {
            mOnPreCompletionListener.onPreCompletion(getCurrentPositionWhenPlaying(), getDuration());
        }
        super.onCompletion();
        if (mOnVideoStateChangedListener != null && oldState != CURRENT_STATE_NORMAL) {
            mOnVideoStateChangedListener.onRelease();
        }
    }

    public void setOnVideoStateChangedListener(OnVideoStateChangedListener listener) {
        mOnVideoStateChangedListener = listener;
    }

    /**
     * The fork's reward and more buttons: a channel post's player (mPlayerType 1, set before) shows
     * 更多 (its share panel), the others 打赏, as the app's listeners leave the other one empty.
     */
    public void setOnPlayerButtonClickListener(OnPlayerButtonClickListener listener) {
        mOnPlayerButtonClickListener = listener;
        rewardButton.setVisibility(listener != null && mPlayerType != 1 ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(listener != null && mPlayerType == 1 ? View.VISIBLE : View.GONE);
    }

    public void setOnPreCompletionListener(OnPreCompletionListener listener) {
        mOnPreCompletionListener = listener;
    }

    /** The fork's share button (分享), shown once a listener is set. */
    public void setShareOnClickListener(ViderShareListener listener) {
        mViderShareListener = listener;
        shareButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public interface OnVideoStateChangedListener {
        void onStart();

        void onPause();

        void onAutoComplete();

        void onRelease();
    }

    public interface OnPlayerButtonClickListener {
        void onRewardClick();

        void onMoreClick();
    }

    public interface OnPreCompletionListener {
        /** Playback stops before its end: position and duration in ms. */
        void onPreCompletion(int progress, int duration);
    }

    public interface ViderShareListener {
        void onShareClick();
    }
}
