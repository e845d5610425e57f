/*
 * Shows one stream. initView reads the intent's path, title and cover plus the two optional flags,
 * then starts playback at once. The lifecycle methods resume, pause and finally stop the same
 * player view. Screen capture is blocked or allowed per launch from the recordtip extra, and the
 * back button only finishes the activity.
 */
package com.valmeza.aiyaya.ui.live.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;

/**
 * Plays a live room's stream ("videoPath") with its "title" and "cover". A non-empty "recordtip"
 * forbids screenshots and screen recording; a non-empty "flowmark" is shown as a watermark.
 */
public class PLVideoTextureActivity extends BaseActivity {
    /**
     * Package-private rather than private, so the binding class in the same package can assign it.
     */
    @BindView(R.id.plvtv_player)
    PLVideoTextureView mPLVideoTextureView;
    @BindView(R.id.iv_cover_pl_video)
    ImageView iv_cover_pl_video;
    @BindView(R.id.tv_title_pl_video)
    TextView tv_title_pl_video;
    @BindView(R.id.tv_flowmark_pl_video)
    TextView tv_flowmark_pl_video;

    private String mVideoPath;

    @Override
    public int bindLayout() {
        return R.layout.activity_pl_video_texture;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        mVideoPath = getIntent().getStringExtra("videoPath");
        tv_title_pl_video.setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("cover")).into(iv_cover_pl_video);
        // Same rule as the video screens: an empty record tip allows capture.
        if (TextUtils.isEmpty(getIntent().getStringExtra("recordtip"))) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        String flowmark = getIntent().getStringExtra("flowmark");
        if (TextUtils.isEmpty(flowmark)) {
            // An empty or missing flowmark hides the label entirely instead of showing it blank.
            tv_flowmark_pl_video.setVisibility(View.GONE);
        } else {
            tv_flowmark_pl_video.setText(flowmark);
        }
        // Uri.parse needs a non-null path, so the caller must supply the videoPath extra.
        mPLVideoTextureView.setVideoURI(Uri.parse(mVideoPath));
        mPLVideoTextureView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before the view is bound. The isPlaying test avoids
        // calling start again on a stream that is already playing.
        if (mPLVideoTextureView != null && !mPLVideoTextureView.isPlaying()) {
            mPLVideoTextureView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the superclass teardown runs, while the view field is still
        // set.
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.stopPlayback();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back_pl_video)
    public void onViewClicked(View view) {
        // Only the back button is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back_pl_video:
                finish();
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
