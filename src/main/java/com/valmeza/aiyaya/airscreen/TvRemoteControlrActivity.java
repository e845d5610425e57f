/*
 * Drives playback of one video on a DLNA TV from a phone screen: it shows a device list, a
 * progress bar and buttons for play/pause, seek and volume, and sends each action to the shared
 * ControlManager singleton. The current video comes from DLNAManager as either a local Item or a
 * RemoteItem, and ControlManager's CastState is the shared state that every action reads and every
 * callback writes. EventBus events keep the screen in step with the TV: ControlEvent reports
 * transport and volume status, DeviceEvent reloads the device list, and OnTvPlayEvent swaps in a
 * new remote video. When the TV reports STOPPED near the end of the video, an OnTvStopEvent is
 * posted and, in loop mode, the same video is cast again.
 */
package com.valmeza.aiyaya.airscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.air.tvplay.callback.ControlCallback;
import com.air.tvplay.entity.AVTransportInfo;
import com.air.tvplay.entity.RemoteItem;
import com.air.tvplay.entity.RenderingControlInfo;
import com.air.tvplay.entity.TvDevice;
import com.air.tvplay.event.ControlEvent;
import com.air.tvplay.event.DeviceEvent;
import com.air.tvplay.listener.ItemClickListener;
import com.air.tvplay.manager.ControlManager;
import com.air.tvplay.manager.DLNAManager;
import com.air.tvplay.manager.DeviceManager;
import com.air.tvplay.utils.VMDate;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.airscreen.event.OnTvPlayEvent;
import com.valmeza.aiyaya.airscreen.event.OnTvStopEvent;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.AppConfig;
import com.valmeza.aiyaya.ui.Html5Activity;

import de.greenrobot.event.EventBus;

import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvRemoteControlrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created activity and never cleared here.
     */
    public static TvRemoteControlrActivity instance;
    TextView btn_back;
    TextView btn_exit;
    TextView btn_refresh;
    SeekBar progressSeekbar;
    TextView playTimeView;
    TextView playMaxTimeView;
    TextView playView;
    TextView tv_sound_add;
    TextView tv_sound_sub;
    TextView tv_ctl_fast_back;
    TextView tv_ctl_fast_forward;
    String videoName = "";
    RecyclerView recyclerView;
    /**
     * True while the user drags the progress thumb; onEventBus then leaves the seek bar's max and
     * position alone so status updates from the TV do not pull the thumb away from the finger.
     */
    boolean isSeekBarTracking = false;
    private LinearLayoutManager layoutManager;
    private TvDeviceAdapter adapter;
    /**
     * Volume is kept locally in steps of 10 from this starting value, so with a start of 40 it
     * only takes the values 0, 10, ..., 100; the TV's reported volume is never written back here.
     */
    private int defaultVolume = 40;
    private int currVolume = defaultVolume;
    private boolean isMute = false;
    /**
     * Position of the last completed drag, in the same units VMDate uses to convert the seek bar's
     * value to and from a time string.
     */
    private int currProgress = 0;
    private String TAG = TvRemoteControlrActivity.class.getName();
    private String screenguide = "";
    TextView tv_title;
    /**
     * Set from the "islieveplay" extra; when true every seek path returns early, so live streams
     * can be played, paused and stopped but not moved.
     */
    private boolean isLivePlay = false;
    private TextView tv_device_tips;

    /**
     * Loop is on by default, but initView overwrites it from the "isloopplay" extra, which must be
     * exactly "1" to keep it on; a missing extra turns it off.
     */
    private boolean mIsLoopPlay = true;

    boolean isDebug(){
        return AppConfig.getIsDebugMode();
    }
    public boolean isLoopPlay() {
        return mIsLoopPlay;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.mIsLoopPlay = loopPlay;
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_tv_remote_control;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View view) {
    }

    @Override
    public void initView(View rootView) {
        progressSeekbar = (SeekBar) findViewById(R.id.seek_bar_progress);
        playTimeView = (TextView) findViewById(R.id.text_play_time);
        playMaxTimeView = (TextView) findViewById(R.id.text_play_max_time);
        playView = (TextView) findViewById(R.id.tv_ctl_play);
        playView.setOnClickListener(this);
        tv_sound_add = (TextView) findViewById(R.id.tv_sound_add);
        tv_sound_add.setOnClickListener(this);
        tv_sound_sub = (TextView) findViewById(R.id.tv_sound_sub);
        tv_sound_sub.setOnClickListener(this);
        tv_ctl_fast_back = (TextView) findViewById(R.id.tv_ctl_fast_back);
        tv_ctl_fast_back.setOnClickListener(this);
        tv_ctl_fast_forward = (TextView) findViewById(R.id.tv_ctl_fast_forward);
        tv_ctl_fast_forward.setOnClickListener(this);
        playTimeView.setOnClickListener(this);
        btn_back = (TextView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_exit = (TextView) findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);
        btn_refresh = (TextView) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(this);
        tv_device_tips = (TextView)findViewById(R.id.tv_device_tips);
        tv_device_tips.setOnClickListener(this);;
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Both flags are passed as strings, and only the exact value "1" counts as on; null or any
        // other text means off.
        screenguide = getIntent().getStringExtra("screenguide");
        String islieveplay = getIntent().getStringExtra("islieveplay");
        String isloopplay = getIntent().getStringExtra("isloopplay");
        if("1".equals(isloopplay)) {
            mIsLoopPlay = true;
        } else {
            mIsLoopPlay = false;
        }

        if(islieveplay!=null&&"1".equals(islieveplay)){
            isLivePlay = true;

        }else{
            isLivePlay = false;
        }
        // Order matters: the device list must exist before play() can run, and init() has to load
        // localItem and remoteItem first because play() builds the title and picks the cast path
        // from them.
        initRecyclerView();

        init();

        initViewStartPlay();
    }

    /**
     * Starts casting as soon as the screen opens, but only if a device was already chosen; with no
     * device the user must pick one from the list, whose click handler starts playback itself.
     */
    private void initViewStartPlay() {
        TvDevice tvDevice = DeviceManager.getInstance().getCurrTvDevice();
        if (null != tvDevice) {
            play();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the BaseActivity hooks such as initView, assuming the base class calls them
        // from super.onCreate.
        instance = this;
    }

    /**
     * Called after a seek answers, success or failure. If the pause sent by seekCast has not
     * answered yet the state is still PLAYING, so playback is resumed directly; otherwise play()
     * acts on the state: PAUSED resumes, STOPED starts a new cast, anything else shows the
     * "connecting" toast.
     */
    private void resumeAfterSeek() {
        if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
            playCast();
        } else {
            play();
        }
    }

    private void init() {
        // Takes the current video from DLNAManager; either item may be null, and the locals read
        // inside the branches below are not used further.
        localItem = DLNAManager.getInstance().getLocalItem();
        remoteItem = DLNAManager.getInstance().getRemoteItem();
        setVolumeSeekListener();
        setProgressSeekListener();
        if (localItem != null) {
            videoName = localItem.getTitle();

            String duration = localItem.getFirstResource().getValue();
            String totalTime = localItem.getFirstResource().getDuration();

        }

        // When both items are set, the remote title wins because it is assigned last, matching the
        // priority in getVideoName.
        if (remoteItem != null) {
            videoName = remoteItem.getTitle();
            String duration = remoteItem.getUrl();
            long totalTime = remoteItem.getDuration();
        }

    }

    private void setVolumeSeekListener() {
    }

    private void setProgressSeekListener() {
        progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isDebug()) {
                    Log.d(TAG, String.format(" setProgressSeekListener()->onProgressChanged(),progress=%s,fromUser=%b", progress, fromUser));
                }

                // Moving the thumb sends nothing to the TV; the seek is sent only once in
                // onStopTrackingTouch.
                if(isLivePlay){
                    return;
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before the live-play check so status updates stop moving the thumb even
                // during a drag on a live stream.
                isSeekBarTracking = true;

                if (isDebug()) {
                    Log.d(TAG, String.format("onStartTrackingTouch()-> onStartTrackingTouch()"));
                }
                if(isLivePlay){
                    return;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTracking = false;
                if (isDebug()) {
                    Log.d(TAG, String.format(" onStartTrackingTouch()->onStopTrackingTouch()"));
                }

                if(isLivePlay){
                    return;
                }
                // 松手时才跳转到拖动到的位置
                currProgress = seekBar.getProgress();
                playTimeView.setText(VMDate.toTimeString(currProgress));
                // seekCast repeats the live and device checks, so the text above is updated even
                // when no seek is sent.
                seekCast(currProgress);
            }
        });
    }

    private void backProgress() {
        if(isLivePlay){
            return;
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        int currProgress = progressSeekbar.getProgress();
        // Jumps back five seek-bar units, e.g. from 30 to 25. A result of zero or less sends
        // nothing, so near the start (progress 5 or below) the button does nothing instead of
        // seeking to 0.
        int progress = currProgress - 5;
        if (progress > 0) {
            seekCast(progress);
        }
    }

    private void forwardProgress() {
        if(isLivePlay){
            return;
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        int currProgress = progressSeekbar.getProgress();
        // Jumps forward five units, e.g. from 30 to 35 with max 120. The target must stay below
        // max, so at 115 or later the button does nothing instead of seeking to the very end.
        int progress = currProgress + 5;
        if (progress < progressSeekbar.getMax()) {
            seekCast(progress);
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_refresh, R.id.btn_exit, R.id.tv_sound_add, R.id.tv_sound_sub, R.id.tv_ctl_fast_back, R.id.tv_ctl_fast_forward, R.id.tv_ctl_play,R.id.tv_device_tips})
    public void onClick(View view) {
        // Each view is given this listener in initView; the @OnClick annotation only takes effect
        // if ButterKnife binds this activity.
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_refresh:
                refresh();
                showToast(String.format("设备列表已更新"));
                break;
            case R.id.btn_exit:
                exit();
                break;

            case R.id.tv_sound_add:
                addVolume();

                break;
            case R.id.tv_sound_sub:
                subVolume();
                break;

            case R.id.tv_ctl_fast_back:
                backProgress();
                break;

            case R.id.tv_ctl_fast_forward:
                forwardProgress();
                break;
            case R.id.tv_ctl_play:
                play();

                break;
            case R.id.tv_device_tips:
                // The guide page opens only when a non-empty URL came in the "screenguide" extra;
                // otherwise the tap is ignored.
                if (screenguide != null && !"".equals(screenguide)) {
                    Intent intentHtml = new Intent(TvRemoteControlrActivity.this, Html5Activity.class);
                    intentHtml.putExtra("url", screenguide);
                    intentHtml.putExtra("title", "哎呀鸭投屏指南");
                    intentHtml.putExtra("tips", "哎呀鸭！不好意思，我也帮不了你哦。");
                    startActivity(intentHtml);
                }
                break;
            default:
                break;
        }
    }

    private void addVolume() {
        if (!checkIsSelectedDevice()) {
            return;
        }
        // Example: 90 becomes 100, and at 100 the value stays 100 but setVolume still resends it
        // to the TV.
        int volume = currVolume;
        if (volume < 100) {
            volume = volume + 10;
        }
        setVolume(volume);

    }

    private void subVolume() {
        if (!checkIsSelectedDevice()) {
            return;
        }
        // Example: 10 becomes 0, and at 0 the value stays 0; the request is still sent.
        int volume = currVolume;
        if (volume >= 10) {
            volume = volume - 10;
        }
        setVolume(volume);

    }

    private void exit() {
        // Unlike back(), this stops the cast on the TV before closing; finish() does not wait for
        // the stop callback.
        stop();
        finish();
    }

    private void back() {
        // 返回时不停止投屏，只关闭当前页面
        finish();
    }


    /**
     * currVolume is updated before the TV answers, so after an error the next step starts from the
     * value that failed, not from the TV's real volume.
     */
    private void setVolume(int volume) {
        currVolume = volume;
        ControlManager.getInstance().setVolumeCast(volume, new ControlCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                showToast(String.format("音量设置失败，详情： %s", msg));
            }
        });
    }


    /**
     * Each control action calls this first; with no device it also writes the prompt into the
     * title so it stays visible after the toast fades.
     */
    private boolean checkIsSelectedDevice() {
        TvDevice tvDevice = DeviceManager.getInstance().getCurrTvDevice();
        if (null == tvDevice ) {
            tv_title.setText("请选择要投屏的设备");
            Toast.makeText(getBaseContext(), "请选择要投屏的设备", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void play() {
        if (isDebug()) {
            Log.d(TAG, "->play(),start play");
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        // The remote title overrides the local one when both exist; with no title the header is
        // cleared to an empty string.
        String tvTitleName = "";

        if (localItem != null) {
            if (localItem.getTitle() != null) {
                tvTitleName = String.format("《%s》正在播放", localItem.getTitle());
            }
        }
        if (remoteItem != null && remoteItem.getTitle() != null) {
            tvTitleName = String.format("《%s》正在播放", remoteItem.getTitle());
        }
        tv_title.setText(tvTitleName);
        if (isDebug()) {
            Log.d(TAG, "->play(),tv_title.setText=" + tvTitleName);
        }

        // 根据当前状态切换：停止时重新投屏，暂停时继续，播放时暂停
        ControlManager.CastState playState = ControlManager.getInstance().getState();
        if (playState == ControlManager.CastState.STOPED) {
            if (localItem != null) {
                newPlayCastLocalContent();
            } else {
                newPlayCastRemoteContent();
            }
        } else if (playState == ControlManager.CastState.PAUSED) {
            playCast();
        } else if (playState == ControlManager.CastState.PLAYING) {
            pauseCast();
        } else {
            // Any other state, such as TRANSITIONING while a new cast is starting, ignores the tap
            // so a second request is not sent during the first.
            if(isDebug()){
                Log.d(TAG, "->play(),正在连接设备，稍后操作");
            }

            final Toast toast = Toast.makeText(getBaseContext(), "正在连接设备，稍后操作", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
    }


    private void stop() {
        if (isDebug()) {
            Log.d(TAG, "->stop() ");
        }
        // Status callbacks are switched off before stopping, so the TV's STOPPED report does not
        // reach the end-of-video logic and loop mode cannot restart playback after exit.
        ControlManager.getInstance().unInitScreenCastCallback();

        stopCast();
    }

    /**
     * The icon shows the action the next tap will take: true means playing, so the pause icon is
     * shown.
     */
    private void setPlayButtonIcon(boolean playStatus) {
        if (playStatus) {
            playView.setBackgroundResource(R.drawable.btn_tv_ctl_pause);
        } else {
            playView.setBackgroundResource(R.drawable.btn_tv_ctl_play);
        }
    }

    private void newPlayCastLocalContent() {
        if (isDebug()) {
            Log.d(TAG, "->newPlayCastLocalContent() ,start");
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        TvDevice tvDevice;
        tvDevice = DeviceManager.getInstance().getCurrTvDevice();


        // TRANSITIONING is set before the request so a repeated tap on play falls into play()'s
        // final branch instead of starting a second cast.
        ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        ControlManager.getInstance().newPlayCast(localItem, new ControlCallback() {
            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->newPlayCastLocalContent() ->onSuccess() ,start - - - >");
                }
                // Status callbacks are turned on only after the cast succeeds; they feed the
                // ControlEvent updates handled in onEventBus. The callback may run off the UI
                // thread, so the icon change is posted.
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
                runOnUiThread(new Runnable() {
                    public void run() {
                        setPlayButtonIcon(true);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->newPlayCastLocalContent() ->onError() ,start - - - >");
                }
                // Going back to STOPED lets the next tap on play try a fresh cast instead of
                // staying blocked in TRANSITIONING.
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);

                String showMsg = String.format(" 哎呀鸭，您慢点，播放按钮都被您戳坏了......");
                showToast(showMsg);
            }
        });
    }

    private void newPlayCastRemoteContent() {
        if (isDebug()) {
            Log.d(TAG, "->newPlayCastRemoteContent()  ,start - - - >");
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        TvDevice tvDevice;
        tvDevice = DeviceManager.getInstance().getCurrTvDevice();


        // Same flow as the local path, with the remote item's URL sent to the TV and a different
        // error message.
        ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        ControlManager.getInstance().newPlayCast(remoteItem, new ControlCallback() {
            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->newPlayCastRemoteContent() ->onSuccess() ,start - - - >");
                }
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPlayButtonIcon(true);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->newPlayCastRemoteContent() ->onError() ,msg=" + msg);
                }

                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                String showMsg = String.format("投屏失败，点击刷新按钮试试吧！");
                showToast(showMsg);
            }
        });
    }

    private void playCast() {
        if (isDebug()) {
            Log.d(TAG, "->playCast() ,start - - - >");
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        TvDevice tvDevice;
        tvDevice = DeviceManager.getInstance().getCurrTvDevice();
        // Resumes a paused cast. On error the state is left unchanged, so the next tap on play
        // tries the same action again.
        ControlManager.getInstance().playCast(new ControlCallback() {

            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->playCast() ->onSuccess() ,start - - - >");
                }
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                runOnUiThread(new Runnable() {
                    public void run() {
                        setPlayButtonIcon(true);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->playCast() ->onError() ,start - - - >");
                }
                String showMsg = String.format(" 哎呀鸭，您慢点，按钮都被您戳坏了......");
                showToast(showMsg);
            }
        });
    }

    String getVideoName() {
        // Remote title first, then local, then empty, so the text built from it never shows
        // "null".
        if (remoteItem != null && remoteItem.getTitle() != null) {
            return remoteItem.getTitle();
        }
        if (localItem != null && localItem.getTitle() != null) {
            return localItem.getTitle();
        }
        return "";
    }

    private void pauseCast() {
        if (isDebug()) {
            Log.d(TAG, "->pauseCast()  ,start - - - ");
        }
        if (!checkIsSelectedDevice()) {
            return;
        }
        TvDevice tvDevice;
        tvDevice = DeviceManager.getInstance().getCurrTvDevice();

        ControlManager.CastState playState = ControlManager.getInstance().getState();
        // Skips a second pause request; this matters in seekCast, which pauses before every seek
        // even when playback is already paused.
        if (playState == ControlManager.CastState.PAUSED) {
            return;
        }

        ControlManager.getInstance().pauseCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->pauseCast() ->onSuccess() ,start - - - >");
                }
                // PAUSED is stored only after the TV confirms, so a pause that fails leaves the
                // state as it was.
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_title.setText(String.format("《%s》已暂停", getVideoName()));
                        setPlayButtonIcon(false);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->pauseCast() ->onError() ,start - - - >");
                }

                showToast(String.format(" 哎呀鸭，您慢点，暂停按钮都被您戳坏了......"));

            }
        });
    }

    public void stopCast() {
        if (isDebug()) {
            Log.d(TAG, "->stopCast() ,start - - - >");
        }

        // Works without a selected device check, since exit() must be able to stop whatever is
        // playing; on error the state stays as it was.
        ControlManager.getInstance().stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->stopCast() ->onSuccess() ,start - - - ");
                }

                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_title.setText(String.format("《%s》已停止", getVideoName()));
                        setPlayButtonIcon(false);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->stopCast() ->onError() ,start - - - ");
                }

                showToast(String.format(" 哎呀鸭，您慢点，停止按钮都被您戳坏了......"));
            }
        });
    }


    private void seekCast(int progress) {
        if (isDebug()) {
            Log.d(TAG, "->seekCast() ,start - - - ");
        }

        if(isLivePlay){
            return;
        }
        if (!checkIsSelectedDevice()) {
            return;
        }

        // Pause, then seek, then resume on the UI thread in both callbacks. If the pause has not
        // answered yet, the state is still PLAYING and a play request is sent directly.
        pauseCast();
        // The TV gets the target as a time string built by VMDate from the seek-bar value.
        String relTime = VMDate.toTimeString(progress);
        ControlManager.getInstance().seekCast(relTime, new ControlCallback() {
            @Override
            public void onSuccess() {
                if (isDebug()) {
                    Log.d(TAG, "->seekCast() ->onSuccess() ,start - - - ");
                }
                // The resume is posted to the UI thread because it updates views and reads
                // ControlManager state that the UI thread also writes.
                runOnUiThread(new Runnable() {
                    public void run() {
                        resumeAfterSeek();
                    }
                });
                ControlManager.CastState state = ControlManager.getInstance().getState();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDebug()) {
                    Log.d(TAG, "->seekCast() ->onError() ,msg=" + msg);
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        resumeAfterSeek();
                    }
                });
                ControlManager.CastState state = ControlManager.getInstance().getState();
                showToast(String.format(" 哎呀鸭，您慢点，进度按钮都被您戳坏了......"));
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlEvent event) {
        // One event can carry transport info, volume info or both, so each part is checked for
        // null on its own.
        AVTransportInfo avtInfo = event.getAvtInfo();
        if (avtInfo != null) {
            if (!TextUtils.isEmpty(avtInfo.getState())) {
                if (isDebug()) {
                    Log.d(TAG, "->onEventBus( ControlEvent event) ->avtInfo.getState()=" + avtInfo.getState());
                }

                // Maps the TV's transport state text to CastState; texts other than the four
                // handled here are treated as stopped, but without the end-of-video check.
                if (avtInfo.getState().equals("TRANSITIONING")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                } else if (avtInfo.getState().equals("PLAYING")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                    tv_title.setText(String.format("《%s》正在播放", getVideoName()));
                    setPlayButtonIcon(true);
                } else if (avtInfo.getState().equals("PAUSED_PLAYBACK")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
                    setPlayButtonIcon(false);
                } else if (avtInfo.getState().equals("STOPPED")) {

                    if (isDebug()) {
                        Log.d(TAG, "->onEventBus() -> 视频播放完毕");
                    }
                    ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    tv_title.setText(String.format("《%s》已停止", getVideoName()));
                    setPlayButtonIcon(false);

                    // The end of the video is judged from the time texts shown on screen, which
                    // hold the last duration and position reported by the TV, not from the seek
                    // bar.
                    String playMaxTimeString = playMaxTimeView.getText().toString().trim();
                    String playTimeString = playTimeView.getText().toString().trim();
                    long totalTime = VMDate.fromTimeString(playMaxTimeString);
                    long playTime = VMDate.fromTimeString(playTimeString);
                    // Example: total 120 and position 117 give a gap of 3, which is under 5, so
                    // the video counts as finished. The second test also holds when the total
                    // parses to 0, as then the gap equals the position.
                    long tmpTime = totalTime - playTime;
                    long tmpTimeAbs = tmpTime >= 0 ? tmpTime : -tmpTime;
                    Log.d(TAG,
                            String.format("stop, totalTime=%d, playTime=%d,tmpTimeAbs=%d",
                                    totalTime,
                                    playTime,
                                    tmpTime));
                    // 播放位置接近结尾时视为播放完毕
                    if (!hasPublishStopEvent
                            && !isFinishing()
                            && (tmpTimeAbs < 5 || tmpTimeAbs == playTime)
                            && playTime > 0
                            ) {
                        if (isDebug()) {
                            Log.d(TAG, "->onEventBus(ControlEvent event) -> 视频播放完毕 -> 发布事件 OnTvStopEvent.ON_STOP_TV");
                        }
                        // The flag is set before posting so repeated STOPPED reports for the same
                        // ending publish the event only once; this goes to the de.greenrobot
                        // default bus, not the org.greenrobot bus this activity is registered on.
                        OnTvStopEvent event1 = new OnTvStopEvent(OnTvStopEvent.ON_STOP_TV);
                        hasPublishStopEvent = true;
                        EventBus.getDefault().post(event1);

                        // The state was just set to STOPED, so play() starts a new cast of the
                        // same item; the flag is cleared so the next ending can publish again.
                        if (isLoopPlay()) {
                            if (isDebug()) {
                                Log.d(TAG, "->onEventBus(ControlEvent event) -> 视频播放完毕 -> 单曲循环模式,要重新播放 - - - - - ");
                            }
                            play();
                            hasPublishStopEvent = false;
                        }
                    }
                } else {
                    ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    setPlayButtonIcon(false);
                }
            }

            // The seek bar's range follows the duration the TV reports, kept as a whole number in
            // VMDate's units; during a drag only the text is updated.
            if (!TextUtils.isEmpty(avtInfo.getMediaDuration())) {
                playMaxTimeView.setText(avtInfo.getMediaDuration());
                long totalTime = VMDate.fromTimeString(avtInfo.getMediaDuration());
                if (!isSeekBarTracking) {
                    progressSeekbar.setMax((int) totalTime);

                }
            }
            // Position updates move the thumb only when the user is not dragging, but the time
            // text always follows the TV.
            if (!TextUtils.isEmpty(avtInfo.getTimePosition())) {
                long playTime = VMDate.fromTimeString(avtInfo.getTimePosition());
                if (!isSeekBarTracking) {
                    progressSeekbar.setProgress((int) playTime);
                }
                playTimeView.setText(avtInfo.getTimePosition());
            }
        }

        // A volume of 0 counts as muted too. Nothing is changed once the cast is stopped, so a
        // report arriving after stop does not alter the mute flag.
        RenderingControlInfo rcInfo = event.getRcInfo();
        if (rcInfo != null) {
            if (ControlManager.getInstance().getState() != ControlManager.CastState.STOPED) {
                if (rcInfo.isMute() || rcInfo.getVolume() == 0) {
                    ControlManager.getInstance().setMute(true);
                } else {
                    ControlManager.getInstance().setMute(false);
                }
            }

        }

    }

    /**
     * Wraps every toast in runOnUiThread because it is called from ControlManager callbacks that
     * may run on other threads.
     */
    private void showToast(String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onStart() {
        super.onStart();
        // Subscriptions receive events only between onStart and onStop, so status updates sent
        // while the screen is hidden are not applied to it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceEvent event) {
        if(isDebug()){
            Log.d(TAG, "->onEventBus(DeviceEvent event) -> refresh() - - - - - ");
        }

        refresh();
    }

    /**
     * Asks DLNAManager to search again and then rebuilds the list; the adapter is normally created
     * in initRecyclerView, so the null branch only covers a call before that.
     */
    public void refresh() {
        DLNAManager.getInstance().refreshDevice();
        if (adapter == null) {
            adapter = new TvDeviceAdapter(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.reloadTvDeviceAdapter();
            adapter.notifyDataSetChanged();
        }
        adapter.refresh();
    }

    /**
     * Picking a device stops the cast on the old one, stores the new one in DeviceManager and then
     * starts playback there after a short wait.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        adapter = new TvDeviceAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemAction(int itemAction, Object object) {

                // Stop is sent only when a device was already selected, and it goes to the old
                // device because the new one is stored after this call.
                if (DeviceManager.getInstance().getCurrTvDevice() != null) {
                    stop();
                }
                refresh();
                TvDevice tvDevice = (TvDevice) object;
                DeviceManager.getInstance().setCurrTvDevice(tvDevice);
                // 稍等片刻再在新设备上开始播放
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // Waits off the UI thread so the stop on the old device and the device
                            // refresh can go out first; an interrupt only skips the rest of the
                            // wait.
                            sleep(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DLNAManager.getInstance().refreshDevice();

                                // The state is forced to STOPED regardless of what the old device
                                // reported, so play() always takes the new-cast branch on the
                                // newly chosen device.
                                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                                play();
                            }
                        });
                    }
                }.start();
            }
        });
    }


    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    public Item localItem;

    public Item getLocalItem() {
        return localItem;
    }

    public void setLocalItem(Item localItem) {
        this.localItem = localItem;
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem remoteItem) {
        this.remoteItem = remoteItem;
    }

    public RemoteItem remoteItem;
    /**
     * Guards against posting OnTvStopEvent twice for the same ending; reset by loop replay and by
     * each new OnTvPlayEvent.
     */
    boolean hasPublishStopEvent = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnTvPlayEvent event) {
        if (isDebug()) {
            Log.d(TAG, "->onEventMainThread(OnTvPlayEvent event) - - - - - ");
        }
        // Only ON_PLAY_TV is handled. A null video item clears the remote item as well, and play()
        // then casts nothing useful for the remote path.
        if (event != null && event.getEventcode() == OnTvPlayEvent.ON_PLAY_TV) {
            hasPublishStopEvent =false;
            RemoteItem tvVideoItem = event.getTvVideoItem();
            if (tvVideoItem != null) {
                videoName = tvVideoItem.getTitle();
            } else {
                videoName = "";
            }
            remoteItem = tvVideoItem;
            localItem = null;
            DLNAManager.getInstance().setRemoteItem(remoteItem);
            if (isDebug()) {
                Log.d(TAG, "->onEventMainThread(OnTvPlayEvent event) ->play() - - - - - ");
            }
            // play() picks its action from the current cast state: a new cast of the new item
            // starts only when the state is STOPED, while PLAYING pauses and PAUSED resumes what
            // the TV already has.
            play();

        }
    }

}
