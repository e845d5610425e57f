/*
 * Shows one video whose URL arrives in the intent extra "videourl". initView builds a
 * VideoPreviewPlayLogic on the bound container and starts playback, or backs out at once when the
 * URL is empty. Playback is paused in onPause and released in onDestroy, and finish swaps in a
 * fade-scale exit animation.
 */
package com.valmeza.aiyaya.ui.material;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.player.play.VideoPreviewPlayLogic;

public class VideoPreviewActivity extends BaseActivity {
    @BindView(R.id.rl_container_video_preview)
    RelativeLayout rl_container_video_preview;
    private VideoPreviewPlayLogic mPlayLogic;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView(View view) {
        // Relies on rl_container_video_preview already being bound, because the play logic draws
        // into that container.
        mPlayLogic=new VideoPreviewPlayLogic(this,rl_container_video_preview);
         // TextUtils.isEmpty treats a missing extra (null) and "" alike, so either one closes the
         // screen instead of playing.
         String videoUrl=getIntent().getStringExtra("videourl");
         if (!TextUtils.isEmpty(videoUrl))
         mPlayLogic.playVideo(videoUrl);
         else onBackPressed();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    @OnClick(R.id.v_shader_video_preview)
    public void widgetClick(View v) {
        switch (v.getId()) {
            // A tap on the shade view closes the preview.
            case R.id.v_shader_video_preview:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayLogic.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field and wires the shade-view click to widgetClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit transition (no enter animation, fade_scale_out for
        // exit) replaces the default one.
        overridePendingTransition(0,R.anim.fade_scale_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayLogic.destroy();
    }

}
