/*
 * Full-screen camera screen that records a series of video clips against a music track, scrolls
 * lyrics in step with the recorded time, and hands the joined file on to a later step. The static
 * startRecord helpers pack parameters into intent extras; onCreate reads them back, builds the
 * views and then wires the recorder SDK. Recorder callbacks drive the UI: onProgress moves the
 * timeline and lyrics, onComplete restores the controls after each clip, and onFinish (reached
 * after toEditor calls finishRecording) either posts a VideoThemeResultBean on EventBus or opens
 * an edit screen. Camera frames feed a native face detector; its latest result, kept in
 * mHumanAction, is read on the render pass to beautify textures. Device orientation is sampled
 * only while no clip exists, which fixes one rotation shared by every clip and by the output.
 */
package com.aliyun.demo.recorder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.opengl.GLES20;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.R;
import com.aliyun.demo.recorder.adapter.FilterAdapter;
import com.aliyun.demo.recorder.util.Accelerometer;
import com.aliyun.demo.recorder.util.Common;
import com.aliyun.demo.recorder.util.CountDownSwitch;
import com.aliyun.demo.recorder.util.CountDownTips;
import com.aliyun.demo.recorder.util.FileUtils;
import com.aliyun.demo.recorder.util.OrientationDetector;
import com.aliyun.demo.recorder.util.RecordConstants;
import com.aliyun.demo.recorder.util.STLicenseUtils;
import com.aliyun.demo.recorder.util.gles.GlUtil;
import com.aliyun.demo.recorder.view.BeautyDialog;
import com.aliyun.demo.recorder.view.ConvertFileCode;
import com.aliyun.demo.recorder.view.FilterDialog;
import com.aliyun.demo.recorder.view.impl.DefaultLrcBuilder;
import com.aliyun.demo.recorder.view.impl.LrcRow;
import com.aliyun.demo.recorder.view.impl.LrcView;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.quview.RecordTimelineView;
import com.aliyun.quview.VideoThemeResultBean;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;
import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileFaceAttributeNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileObjectTrackNative;
import com.sensetime.stmobile.STMobileStickerNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobile106;
import com.sensetime.stmobile.util.STGLRender;
import com.zhy.autolayout.AutoFrameLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制界面
 */
public class AliyunThemeVideoRecorder extends Activity implements View.OnClickListener,
        View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener, OrientationDetector.OrientationChangedListener {
    private static final String TAG = "zhqw";

    /**
     * Packs the snap parameters into intent extras under the same keys that getData and initSDK
     * read back, then starts this screen for a result. No music or lyric extras are set, so
     * getData falls back to 10000 ms for the music length and the lyric path stays null.
     */
    public static void startRecordForResult(Activity context, int requestCode, AliyunSnapVideoParam snapVideoParam) {
        Intent intent = new Intent(context, AliyunThemeVideoRecorder.class);
        intent.putExtra("video_resolution", snapVideoParam.getResolutionMode());
        intent.putExtra("video_ratio", snapVideoParam.getRatioMode());
        intent.putExtra("record_mode", snapVideoParam.getRecordMode());
        intent.putExtra("filter_list", snapVideoParam.getFilterList());
        intent.putExtra("beauty_level", snapVideoParam.getBeautyLevel());
        intent.putExtra("beauty_status", snapVideoParam.getBeautyStatus());
        intent.putExtra("camera_type", snapVideoParam.getCameraType());
        // The key is spelled "falsh_type" both here and where initSDK reads it, so the two must
        // change together.
        intent.putExtra("falsh_type", snapVideoParam.getFlashType());
        intent.putExtra("need_clip", snapVideoParam.isNeedClip());
        intent.putExtra("max_duration", snapVideoParam.getMaxDuration());
        intent.putExtra("min_duration", snapVideoParam.getMinDuration());
        intent.putExtra("video_quality", snapVideoParam.getVideoQuality());
        intent.putExtra("video_gop", snapVideoParam.getGop());
        intent.putExtra("video_bitrate", snapVideoParam.getVideoBitrate());
        intent.putExtra("sort_mode", snapVideoParam.getSortMode());
        intent.putExtra("video_framerate", snapVideoParam.getFrameRate());
        intent.putExtra("crop_mode", snapVideoParam.getScaleMode());
        intent.putExtra("min_crop_duration", snapVideoParam.getMinCropDuration());
        intent.putExtra("min_video_duration", snapVideoParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", snapVideoParam.getMaxVideoDuration());
        intent.putExtra("sort_mode", snapVideoParam.getSortMode());
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Shorthand for the full overload with page type 0 (the result is posted on EventBus when
     * finished), subject and activity ids of -1 and an empty activity name.
     */
    public static void startRecord(Context context, AliyunSnapVideoParam snapVideoParam, String musicFilePath,
                                   String lrcFilePath, int duration, int detailid) {
        startRecord(context, snapVideoParam, musicFilePath, lrcFilePath, duration, detailid, 0, -1, -1, "");
    }

    /**
     * Sets the same extras as startRecordForResult plus the music, lyric and routing values.
     * pagetype selects which onFinish branch runs, and a subjectid of -1 is left out of the edit
     * intent there.
     */
    public static void startRecord(Context context, AliyunSnapVideoParam snapVideoParam, String musicFilePath,
                                   String lrcFilePath, int duration, int detailid, int pagetype, int subjectid,
                                   int activityid, String activityname) {
        Intent intent = new Intent(context, AliyunThemeVideoRecorder.class);
        intent.putExtra("video_resolution", snapVideoParam.getResolutionMode());
        intent.putExtra("video_ratio", snapVideoParam.getRatioMode());
        intent.putExtra("record_mode", snapVideoParam.getRecordMode());
        intent.putExtra("filter_list", snapVideoParam.getFilterList());
        intent.putExtra("beauty_level", snapVideoParam.getBeautyLevel());
        intent.putExtra("beauty_status", snapVideoParam.getBeautyStatus());
        intent.putExtra("camera_type", snapVideoParam.getCameraType());
        intent.putExtra("falsh_type", snapVideoParam.getFlashType());
        intent.putExtra("need_clip", snapVideoParam.isNeedClip());
        intent.putExtra("max_duration", snapVideoParam.getMaxDuration());
        intent.putExtra("min_duration", snapVideoParam.getMinDuration());
        intent.putExtra("video_quality", snapVideoParam.getVideoQuality());
        intent.putExtra("video_gop", snapVideoParam.getGop());
        intent.putExtra("video_bitrate", snapVideoParam.getVideoBitrate());
        intent.putExtra("sort_mode", snapVideoParam.getSortMode());
        intent.putExtra("video_framerate", snapVideoParam.getFrameRate());
        intent.putExtra("crop_mode", snapVideoParam.getScaleMode());
        intent.putExtra("min_crop_duration", snapVideoParam.getMinCropDuration());
        intent.putExtra("min_video_duration", snapVideoParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", snapVideoParam.getMaxVideoDuration());
        intent.putExtra("sort_mode", snapVideoParam.getSortMode());

        intent.putExtra("musicFilePath", musicFilePath);
        intent.putExtra("lrcFilePath", lrcFilePath);
        intent.putExtra("musicDuration", duration);
        intent.putExtra("detailid", detailid);
        intent.putExtra("pagetype", pagetype);
        intent.putExtra("subjectid", subjectid);

        //活动参数
        intent.putExtra("activityid", activityid);
        intent.putExtra("activityname", activityname);

        // Runs before the screen starts; onCreate repeats it only when the saved-state flag
        // written in onSaveInstanceState is present.
        STLicenseUtils.checkLicense(context);
        context.startActivity(intent);
    }

    /**
     * Theme-supplied resources filled by getStyleParam; the timeline colours and light icons are
     * used in initView, so getStyleParam must run first.
     */
    private int tintColor;
    private int timelineDelBgColor;
    private int timelineBgColor;
    private int timelinePosY;

    /**
     * Height in pixels of the timeline layout params built in reSizePreview.
     */
    private static final int TIMELINE_HEIGHT = 20;

    private int lightDisableRes;
    private int lightSwitchRes;

    private int galleryVisibility;

    /**
     * Reads the theme attributes by position, so each index passed to a TypedArray getter must
     * match that attribute's place in the attrs array. Every getter falls back to the given
     * default when the theme leaves the attribute out. The TypedArray is recycled only after all
     * values have been copied into fields.
     */
    private void getStyleParam() {
        int[] attrs = {
                R.attr.qusnap_tint_color,
                R.attr.qusnap_timeline_del_backgound_color,
                R.attr.qusnap_timeline_backgound_color,
                R.attr.qusnap_time_line_pos_y,
                R.attr.qusnap_switch_light_icon_disable,
                R.attr.qusnap_switch_light_icon,
                R.attr.qusnap_gallery_icon_visibility,
        };
        TypedArray a = obtainStyledAttributes(attrs);

        tintColor = a.getResourceId(0, R.color.aliyun_record_fill_progress);
        timelineDelBgColor = a.getResourceId(1, android.R.color.holo_red_dark);
        timelineBgColor = a.getResourceId(2, R.color.aliyun_editor_overlay_line);
        // Read as a pixel dimension; 100 is used when the theme sets nothing.
        timelinePosY = (int) a.getDimension(3, 100);

        lightDisableRes = a.getResourceId(4, R.mipmap.icon_light_dis);
        lightSwitchRes = a.getResourceId(5, R.drawable.switch_light_selector);

        galleryVisibility = a.getInt(6, 0);

        a.recycle();
    }

    private View aliyun_btn_filter;
    private FilterDialog mFilterDialog;
    private BeautyDialog mBeautyDialog;

    // 图库
    private ImageView mGalleryBtn;                                                             // 显示选择裁剪页面的按钮
    // 工具条
    private View mToolBar;                                                               // 工具条
    private ImageView mBackBtn;                                                                // 返回按钮
    //录制按扭
    private ImageView mRecordBtn;
    //删除按扭
    private ImageView mDeleteBtn;
    //完成录制按扭
    private ImageView mCompleteBtn;                                                            // 完成按钮
    // 录制区域
    private FrameLayout mRecorderBar;
    // 录制的控制器
    private AliyunIRecorder mRecorder;
    private RecordTimelineView mRecordTimelineView;                                            // 录制时间轴
    private TextView mRecordTimeTxt;                                                           // 录制时间
    private AliyunSVideoGlSurfaceView mGlSurfaceView;                                        // 显示配置
    private AliyunVideoParam mVideoParam;                                                       // 视频配置

    private int mPageType = 0;
    private Timer mTimer;
    private TimerTask mTask;

    private ImageView iv_theme_record_prompt;
    /**
     * Hides the recording prompt image; initView posts it with a 5000 ms delay, and onDestroy
     * removes it along with every other handler callback.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            iv_theme_record_prompt.setVisibility(View.GONE);
        }
    };
    /**
     * Handles no message kinds; it serves only as the queue for mRunnable and is cleared in
     * onDestroy.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    private ImageView mSwitchBeautyBtn;                                                        // 美颜开关按钮
    private ImageView mSwitchCameraBtn;                                                        // 摄像头开关按钮
    private ImageView mSwitchLightBtn;                                                         // 闪关灯开关按钮
    private ImageView mSwitchRatioBtn;                                                         // 比例切换按钮
    private View pb_record;
    TextView textView_countdownTips;
    private View rateFastTxt;                                                                  // 快速按钮
    private View rateSlowTxt;                                                                  // 慢速按钮
    private View rateStandardTxt;                                                              // 标准
    private View aliyun_rate_bar;
    private TextView tv_rate_fast_video_record;// 快
    private TextView tv_rate_slow_video_record; // 慢
    private TextView tv_rate_normal_video_record; // 正常

    /**
     * Index into getResolution's width table, 0 to 3; any other value gives a width of 0.
     */
    private int mResolutionMode;
    private int minDuration; // 最小时长
    private int maxDuration; // 最大时长
    private int mBitrate; // 比特率
    /**
     * 0 is 3:4, 1 is 1:1 and 2 is 9:16, as read by reSizePreview and getResolution.
     */
    private int mRatioMode = 0; // 比例
    private int gop; // 关键帧间隔
    private VideoQuality videoQuality = VideoQuality.HD;   // 视频质量
    private int mSortMode = 2; // 视频画面和音频的排序
    private boolean isNeedGallery;                                                             // 是否需要导入
    private boolean isNeedClip;                                                                // 是否需要裁剪
    /**
     * Read on the render pass in onTextureIdBack to decide whether the native beautify step runs
     * at all.
     */
    private boolean isBeautyOn = true; // 是否开启美颜
    private int mBeautyLevel;
    /**
     * True between the first and second tap of the delete button, while the last timeline segment
     * is highlighted; handleRecordStart clears it.
     */
    private boolean isSelected = false;
    private FlashType mFlashType = FlashType.OFF;  // 默认为关闭闪光灯
    private CameraType mCameraType = CameraType.FRONT; // 默认为前置摄像头
    /**
     * Kept within 0 to 1 by onScroll and passed straight to the recorder.
     */
    private float exposureCompensationRatio = 0.5f; // 默认为0.5
    /**
     * True while a clip is being captured; start and onTouch toggle it, and onPause clears it
     * after cancelling the clip.
     */
    private boolean isRecording = false;

    private boolean mCameraIsFlipVertical;
    /**
     * Set the first time onTextureIdBack initialises the renderer with the frame size; nothing in
     * this class resets it.
     */
    private boolean mIsSTGLRecnderInited;
    private int mPalyTimerDuration = 1000;
    boolean natext = false;
    int mTestFocusIndex;

    /**
     * Order matters here. The window feature must be requested before setContentView.
     * getStyleParam and getData must precede initView, which uses the light icons, music length
     * and lyric path. initView must precede initSDK because the recorder is given the surface view
     * and timeline. reSizePreview needs mToolBar from initView. initST starts loading the face
     * detector on a background thread before any camera frame arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is present only when the state was saved by onSaveInstanceState, so the check
        // made in startRecord runs again for a recreated screen.
        if (savedInstanceState != null && savedInstanceState.getBoolean("process_killed")) {
            STLicenseUtils.checkLicense(AliyunThemeVideoRecorder.this);
        }
        super.onCreate(savedInstanceState);

        // Registers for the VideoThemeResultBean and String events handled by the
        // onEventMainThread methods; onDestroy unregisters as its last step.
        EventBus.getDefault().register(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 防止录制的时候锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recorder_theme);
        // 获取主题资源
        getStyleParam();
        initOrientationDetector();
        initST();
        getData(); // 获取数据
        initView(); // 初始化View
        initSDK(); // 初始化SDK
        copyAssets();

        reSizePreview();
        //添加媒体库
        msc = new MediaScannerConnection(this, null);
        // Connected once here; scanFile checks isConnected before each use, and onDestroy
        // disconnects.
        msc.connect();
    }

    private MediaScannerConnection msc;

    /**
     * Picks tool bar and recorder bar colours per ratio mode, then sizes the preview surface
     * screenWidth wide and screenWidth * 9 / 16 tall. For a 1080-pixel-wide screen that height is
     * 1080 * 9 / 16 = 607 after integer division.
     */
    private void reSizePreview() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // screenHeight is forced to the 16:9 height for the screen width, whatever the real
        // display height is; the comparison only skips reassigning an equal value.
        if (screenHeight != screenWidth * 9 / 16) {
            screenHeight = screenWidth * 9 / 16;
        }
        Log.d(TAG, "screenWidth : " + screenWidth + " ; screenHeight : " + screenHeight);
        switch (mRatioMode) {
            case 0:// 3:4
                int barHeight = getVirtualBarHeight();
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 4 / 3);
                // When a navigation bar is present, or the display's height-to-width ratio is
                // below the fixed threshold, the tool bar gets an opaque colour; otherwise it is
                // transparent.
                if (barHeight > 0 || ((float) getResources().getDisplayMetrics().heightPixels / (float) screenWidth) < 1.7391305f) {
                    mToolBar.setBackgroundColor(getResources().getColor(R.color.aliyun_tools_bar_color));
                } else {
                    playParams.addRule(RelativeLayout.BELOW, R.id.aliyun_tools_bar);
                    mToolBar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                }
                RelativeLayout.LayoutParams timelineParams = new RelativeLayout.LayoutParams(screenWidth, TIMELINE_HEIGHT);
                timelineParams.addRule(RelativeLayout.BELOW, R.id.aliyun_preview);
                timelineParams.topMargin = -timelinePosY;
                mRecorderBar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                break;
            case 1: // 1:1
                // SurfaceView的大小
                RelativeLayout.LayoutParams playParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                // SurfaceView在ToolBar下面
                playParams2.addRule(RelativeLayout.BELOW, R.id.aliyun_tools_bar);

                RelativeLayout.LayoutParams timelineParams3 = new RelativeLayout.LayoutParams(screenWidth, TIMELINE_HEIGHT);
                timelineParams3.addRule(RelativeLayout.BELOW, R.id.aliyun_preview);
                timelineParams3.topMargin = -timelinePosY;

                mToolBar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                mRecorderBar.setBackgroundColor(getResources().getColor(R.color.aliyun_transparent));
                break;
            case 2: // 9:16
                RelativeLayout.LayoutParams playParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 16 / 9);
                // Caps the 9:16 height at the forced screenHeight, so a 1080-pixel width gives
                // 1920, which is capped to 607.
                if (playParams3.height > screenHeight) {
                    playParams3.height = screenHeight;
                }
                RelativeLayout.LayoutParams timelineParams2 = new RelativeLayout.LayoutParams(1920, TIMELINE_HEIGHT);
                timelineParams2.addRule(RelativeLayout.ABOVE, R.id.aliyun_record_layout);
                timelineParams2.bottomMargin = timelinePosY;

                mToolBar.setBackgroundColor(getResources().getColor(R.color.aliyun_tools_bar_color_000));
                mRecorderBar.setBackgroundColor(getResources().getColor(R.color.aliyun_tools_bar_color_000));
                break;
            default:
                break;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        mGlSurfaceView.setLayoutParams(layoutParams);
    }

    private OrientationDetector orientationDetector;

    /**
     * The detector reports to onOrientationChanged; onResume enables it and onStop disables it.
     */
    private void initOrientationDetector() {
        orientationDetector = new OrientationDetector(getApplicationContext());
        orientationDetector.setOrientationChangedListener(this);
    }

    /**
     * Computes the difference between the display's real height, read through getRealMetrics by
     * reflection, and the height the default display reports to the app. Any reflection failure is
     * logged and 0 is returned, which reSizePreview treats as no bar.
     */
    public int getVirtualBarHeight() {
        int vh = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vh;
    }

    /**
     * 初始化View
     */
    private void initView() {
        //隐藏有关上传功能的入口
        findViewById(R.id.fl_upload).setVisibility(View.GONE);
        aliyun_btn_filter = findViewById(R.id.aliyun_btn_filter);
        aliyun_btn_filter.setOnClickListener(this);

        pb_record = findViewById(R.id.pb_record);
        pb_record.setOnClickListener(this);

        // The prompt can be dismissed by a tap before the timed hide below runs.
        iv_theme_record_prompt = (ImageView) findViewById(R.id.iv_theme_record_prompt);
        iv_theme_record_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_theme_record_prompt.setVisibility(View.GONE);
            }
        });
        // Hides the prompt automatically after 5000 ms unless it was already tapped away;
        // onDestroy removes the pending runnable.
        sHandler.postDelayed(mRunnable, 5000);

        // 预览
        mGlSurfaceView = (AliyunSVideoGlSurfaceView) findViewById(R.id.aliyun_preview);
        // Touches on the preview go to onTouch, which sends them either to the pinch-zoom detector
        // or to the tap, scroll and fling detector.
        mGlSurfaceView.setOnTouchListener(this);
        // 比例切换
        mSwitchRatioBtn = (ImageView) findViewById(R.id.aliyun_switch_ratio);
        mSwitchRatioBtn.setOnClickListener(this);
        // 开关美颜
        mSwitchBeautyBtn = (ImageView) findViewById(R.id.aliyun_switch_beauty);
        mSwitchBeautyBtn.setOnClickListener(this);
        // 调转摄像头
        mSwitchCameraBtn = (ImageView) findViewById(R.id.aliyun_switch_camera);
        mSwitchCameraBtn.setOnClickListener(this);
        // 开关闪光灯
        mSwitchLightBtn = (ImageView) findViewById(R.id.aliyun_switch_light);
        mSwitchLightBtn.setImageResource(lightDisableRes);
        mSwitchLightBtn.setOnClickListener(this);
        // 返回键
        mBackBtn = (ImageView) findViewById(R.id.aliyun_back);
        mBackBtn.setOnClickListener(this);
        //录制按扭
        mRecordBtn = (ImageView) findViewById(R.id.aliyun_record_btn);
        //删除按扭
        mDeleteBtn = (ImageView) findViewById(R.id.aliyun_delete_btn);
        mDeleteBtn.setOnClickListener(this);
        // 完成录制的按钮
        mCompleteBtn = (ImageView) findViewById(R.id.aliyun_complete_btn);
        mCompleteBtn.setOnClickListener(this);

        aliyun_rate_bar = findViewById(R.id.aliyun_rate_bar);
        // 慢速
        rateSlowTxt = findViewById(R.id.aliyun_rate_half);
        rateSlowTxt.setOnClickListener(this);
        // 标准
        rateStandardTxt = findViewById(R.id.aliyun_rate_origin);
        rateStandardTxt.setOnClickListener(this);
        // 快速
        rateFastTxt = findViewById(R.id.aliyun_rate_double);
        rateFastTxt.setOnClickListener(this);

        // 录制时间轴
        mRecordTimelineView = (RecordTimelineView) findViewById(R.id.aliyun_record_timeline);

        mRecordTimelineView.setColor(tintColor, timelineDelBgColor,
                R.color.qupai_bg_color_list,
                R.color.qupai_black_opacity_40pct);

        mRecordTimeTxt = (TextView) findViewById(R.id.aliyun_record_time);
        mGalleryBtn = (ImageView) findViewById(R.id.aliyun_icon_default);

        // getData forces isNeedGallery to false, so the gallery entry always starts hidden on this
        // screen.
        if (!isNeedGallery) {
            mGalleryBtn.setVisibility(View.GONE);
        }

        mToolBar = findViewById(R.id.aliyun_tools_bar);
        mRecorderBar = (FrameLayout) findViewById(R.id.aliyun_record_layout);
        mFilterTxt = (TextView) findViewById(R.id.aliyun_filter_txt);
        // Stays hidden until showFilter fades a filter name in.
        mFilterTxt.setVisibility(View.GONE);

        mGalleryBtn.setOnClickListener(this);
        scaleGestureDetector = new ScaleGestureDetector(this, this);
        gestureDetector = new GestureDetector(this, this);

        tv_rate_slow_video_record = (TextView) findViewById(R.id.tv_rate_slow_video_record);
        tv_rate_normal_video_record = (TextView) findViewById(R.id.tv_rate_normal_video_record);
        tv_rate_fast_video_record = (TextView) findViewById(R.id.tv_rate_fast_video_record);
        // Marks the 1x speed entry as selected at start.
        setSelectRateItem(rateStandardTxt, tv_rate_normal_video_record);//默认一倍速

        //倒计时控制类
        textView_countdownTips = (TextView) findViewById(R.id.TextView_countdownTips);
        // CountDownTips runs a countdown over the given views and reports to
        // onCountDownRecordListener. It is handed musicDuration, so getData must already have run.
        // Many handlers treat a visible countdown text as a lock and return early.
        countdown_tips = new CountDownTips(textView_countdownTips, findViewById(R.id.LinearLayout_countdownTips),
                mSwitchCameraBtn, mDeleteBtn, this, onCountDownRecordListener, musicDuration, 1);
        // The record button is handed to CountDownSwitch together with the countdown; no touch
        // listener is set on it in this method.
        countDownSwitch = new CountDownSwitch(mRecordBtn, countdown_tips);

        //歌词显示类
        mLrcView = (LrcView) findViewById(R.id.lrcView);
        out_lreview = (AutoFrameLayout) findViewById(R.id.out_lreview);
        // Loaded once at startup from the path given in the intent.
        parseLyric(lrcFilePath);
    }


    LrcView mLrcView;
    private AutoFrameLayout out_lreview;
    String lrcFilePath;

    List<LrcRow> rows;

    /**
     * Hides the lyric view for page type 1, converts the file through ConvertFileCode, then parses
     * it into rows. onProgress and the delete handler later seek the view by recorded
     * milliseconds.
     */
    private void parseLyric(String mFilePath) {
        if (mPageType == 1) {
            mLrcView.setVisibility(View.INVISIBLE);
        }
        mLrcView.setHeightRow();
        String path = ConvertFileCode.converfile(mFilePath);
        rows = new DefaultLrcBuilder().getLrcRows(path);
        mLrcView.setLrc(rows);
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Set true just before onComplete calls toEditor, and reset by the first tap of the delete
     * button.
     */
    public boolean isComplete = false;
    /**
     * False between onPause and onResume; while false, onProgress seeks the lyrics to the
     * committed clip time only and ignores the running clip.
     */
    public boolean isShowActivity = true;

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // 初始化视频录制
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);

        // Face detection is done in onFrameBack with the native detector instead.
        mRecorder.needFaceTrackInternal(false);//不使用SDK内部的人脸检测
        mRecorder.setDisplayView(mGlSurfaceView);
        // Runs for each camera preview frame. It records the camera's facing and mounting angle
        // for getHumanActionOrientation and allocates the beautify texture on the first frame.
        // Once the detector has loaded, it replaces mHumanAction with this frame's detection,
        // which onTextureIdBack reads on the render pass.
        mRecorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public void onFrameBack(byte[] bytes, int w, int h, Camera.CameraInfo info) {
                isOpenFailed = false;
                mCameraID = info.facing;
                mCameraOrientation = info.orientation;
                mCameraIsFlipVertical = (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT);
                isOpenFailed = false;
                // Allocated only once, using the first frame's size.
                if (mBeautifyTextureId == null) {
                    mBeautifyTextureId = new int[1];
                    GlUtil.initEffectTexture(w, h, mBeautifyTextureId, GLES20.GL_TEXTURE_2D);
                }
                // 人脸检测得到数据
                if (mIsCreateHumanActionHandleSucceeded) {
                    mHumanAction = mSTHumanActionNative.humanActionDetect(bytes, 3,
                            mDetectConfig, getHumanActionOrientation(), w, h);
                }

            }

            @Override
            public void openFailed() {
                // Makes start and onTouch show the camera permission toast instead of recording;
                // the next frame that arrives clears the flag again.
                isOpenFailed = true;
            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferPreviewSize) {
                // Offers no preview size of its own; supportList and preferPreviewSize are not
                // consulted.
                return null;
            }
        });

        // Swaps the camera texture id for a beautified one when it can. On first use the renderer
        // is initialised with the frame size. preProcess then produces the texture the native
        // beautifier reads, and the output goes into mTextureOutId. With beauty off the original
        // id is returned. If the detector is not loaded, no faces were found or processTexture
        // fails, the pre-processed id is returned instead.
        mRecorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onTextureIdBack(int texture, int w, int h, float[] mtx) {
                if (isBeautyOn) {
                    if (!mIsSTGLRecnderInited) {
                        mSTGLRender.init(w, h);
                        mIsSTGLRecnderInited = true;
                    }
                    if (!mIsSTGLRecnderInited) {
                        return texture;
                    }
                    if (mTextureOutId == null) {
                        mTextureOutId = new int[1];
                        GlUtil.initEffectTexture(w, h, mTextureOutId, GLES20.GL_TEXTURE_2D);
                    }
                    texture = mSTGLRender.preProcess(texture, null);
                    // 第一步 美颜
                    if (mNeedBeautify && mIsCreateHumanActionHandleSucceeded) {
                        // Starts non-zero, so the output texture is used only after a
                        // processTexture call that actually ran and returned 0.
                        int detect = -100;
                        int processID = mTextureOutId[0];

                        // Written by the frame callback; null means no detection has finished yet.
                        if (mHumanAction != null) {
                            STMobile106[] arrayFaces = mHumanAction.getMobileFaces();
                            Log.e(TAG, "AliyunVideoRecorderST onTextureIdBack arrayFaces : " + arrayFaces);
                            if (arrayFaces != null && arrayFaces != null) {
                                if (arrayFaces.length > 0) {
                                    Log.e(TAG, "AliyunVideoRecorderST onTextureIdBack arrayFaces.length() : " + arrayFaces.length);
                                    STMobile106[] mobiles = new STMobile106[arrayFaces.length];
                                    detect = mStBeautifyNative.processTexture(texture, w, h, mHumanAction,
                                            processID, mHumanActionOut);
                                }
                            }
                        }

                        if (detect == 0) {
                            texture = processID;
                        }
                    }
                }
                return texture;

            }

            // Passes scaled textures through unchanged.
            @Override
            public int onScaledIdBack(int texture, int w, int h, float[] mtx) {

                return texture;
            }
        });

        // 初始化合成器
        mClipManager = mRecorder.getClipManager();
        // The limits come from the intent. The timeline reads them back from the clip manager so
        // that both agree.
        mClipManager.setMinDuration(minDuration);
        mClipManager.setMaxDuration(maxDuration);
        // 设置最大时长
        mRecordTimelineView.setMaxDuration(mClipManager.getMaxDuration());
        // 设置最小时长
        mRecordTimelineView.setMinDuration(mClipManager.getMinDuration());
        // 设置分辨率
        final int[] resolution = getResolution();
        // resolution is final so that onFinish can report the same size on the result bean. For
        // example, resolution mode 2 with ratio 0 gives 540 x 720.
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(resolution[0]);
        mediaInfo.setVideoHeight(resolution[1]);
        Log.e(TAG, "AliyunThemeVideoRecorder resolution[0] : " + resolution[0] + "  ; resolution[1] : " + resolution[1]);
        mRecorder.setMediaInfo(mediaInfo);
        // On a device with a single camera the back camera is used, whatever type was requested.
        mCameraType = mRecorder.getCameraCount() == 1 ? CameraType.BACK : mCameraType;
        mRecorder.setCamera(mCameraType);
        // 设置gop
        mRecorder.setGop(gop);
        // 设置码率
        mRecorder.setVideoBitrate(mBitrate);

        mRecorder.setVideoQuality(videoQuality);

        mRecorder.setRecordCallback(new RecordCallback() {

            // Fires after each clip ends. handleRecordCallback restores the controls. The whole
            // recording is then finished if the clip reached the maximum (the flag set in
            // onMaxDuration), or if need_clip is false, in which case one clip ends the session.
            @Override
            public void onComplete(boolean validClip, final long duration) {
                handleRecordCallback(validClip, duration);
                if (isOnMaxDuration) {
                    isOnMaxDuration = false;
                    isComplete = true;
                    toEditor();
                } else if (!isNeedClip) {
                    isComplete = true;
                    toEditor();
                }
            }

            // Receives the joined file after finishRecording. The file is handed to the media
            // scanner and the clip parts are deleted. Page type 0 then posts a
            // VideoThemeResultBean and page type 1 builds an import project and starts the edit
            // screen; any other page type only finishes.
            @Override
            public void onFinish(final String outputPath) {
                scanFile(outputPath);
                mClipManager.deleteAllPart();
                if (mPageType == 0) {
                    VideoThemeResultBean bean = new VideoThemeResultBean();
                    bean.setDetailid(detailid);
                    bean.setType(0);
                    bean.setDuration(Integer.MAX_VALUE);
                    bean.setVideo_path(outputPath);
                    bean.setVideo_w(resolution[0]);
                    bean.setVideo_h(resolution[1]);
                    bean.setMusicFilePath(musicFilePath);
                    bean.setFrom(-1);
                    // A recording rotation of 180, the landscape case from getPictureRotation, is
                    // reported as 90; anything else is reported as 0.
                    if (rotation == 180) {
                        bean.setRotation(90);
                    } else {
                        bean.setRotation(0);
                    }
                    EventBus.getDefault().post(bean);
                } else if (mPageType == 1) {
                    // The import project re-encodes the recorded file to 1280x720 at 30 fps with
                    // letterbox scaling, and its generated configuration path goes to the edit
                    // screen.
                    AliyunIImport importInstance = AliyunImportCreator.getImportInstance(AliyunThemeVideoRecorder.this);
                    AliyunVideoParam videoParam1 = new AliyunVideoParam();
                    videoParam1.setVideoQuality(VideoQuality.SSD);
                    videoParam1.setHWAutoSize(true);
                    videoParam1.setScaleMode(ScaleMode.LB);
                    videoParam1.setBitrate(2000);
                    videoParam1.setFrameRate(30);
                    videoParam1.setOutputHeight(720);
                    videoParam1.setOutputWidth(1280);
                    importInstance.setVideoParam(videoParam1);
                    importInstance.addVideo(outputPath, 0, 0, 0, AliyunDisplayMode.DEFAULT);
                    String mProjectJsonPath = importInstance.generateProjectConfigure();

                    // An empty project path skips the edit screen, but the screen still finishes
                    // below.
                    if (!TextUtils.isEmpty(mProjectJsonPath)) {
                        // The edit output goes under the app's external files directory in a 2or3m
                        // folder, which is created if missing.
                        String mOutputPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
                        File file = new File(mOutputPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        mOutputPath += File.separator + System.currentTimeMillis() + (new Random(100).nextInt()) + ".mp4";

                        // 查找结果不影响后续跳转
                        try {
                            Class.forName(" ");
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent("com.valmeza.aiyaya.action.translucentedit");
                        intent.putExtra("video_path", mOutputPath);
                        intent.putExtra("from", 2);
                        intent.putExtra("video_param", videoParam1);
                        intent.putExtra("project_json_path", mProjectJsonPath);

                        //需要设置 当前 已经选择的视频是否需要旋转，视频的路径
                        int rotate = 0;
                        // Same 180-to-90 mapping as the bean in the page type 0 branch.
                        if (rotation == 180) {
                            rotate = 90;
                        }
                        intent.putExtra("first_rotation", rotate);
                        intent.putExtra("first_video_path", outputPath);

                        intent.putExtra("show_bg_music", false);
                        intent.putExtra("first_is_video", true);
                        intent.putExtra("first_is_fenzhongxiu", true);

                        // -1 is the default set by the short startRecord overload, so in that case
                        // no subject extra is sent.
                        if (subjectid != -1) {
                            intent.putExtra("subjectid", String.valueOf(subjectid));
                        }

                        //活动参数
                        intent.putExtra("activityid", getIntent().getIntExtra("activityid", -1));
                        // The activity extras are copied from this screen's own intent, with -1
                        // used for a missing id.
                        intent.putExtra("activityname", getIntent().getStringExtra("activityname"));
                        startActivity(intent);
                    }
                }
                // Finishes even when no edit screen was started.
                finish();// 完成并退出。
            }

            // duration is the length of the clip being recorded right now. The timeline gets that
            // value alone, while the lyrics seek to the committed total plus it. For example, 4000
            // ms committed and 1500 ms into the current clip seeks the lyrics to 5500 ms.
            @Override
            public void onProgress(final long duration) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowActivity) {
                            mLrcView.seekLrcToTime(mClipManager.getDuration());
                        } else {
                            mLrcView.seekLrcToTime(mClipManager.getDuration() + duration);
                        }
                        mRecordTimelineView.setDuration((int) duration);
                        int time = (int) (mClipManager.getDuration() + duration) / 1000;
                        time = time / 60;

                        int s = (int) (mClipManager.getDuration() + duration) / 1000;
                        s = s % 60;

                    }
                });
            }

            // Only sets a flag; onComplete for the same clip acts on it and clears it.
            @Override
            public void onMaxDuration() {
                isOnMaxDuration = true;
            }

            // Marks the error so that a short tap in mixed mode resets isRecording, and restores
            // the controls as for an invalid clip.
            @Override
            public void onError(int errorCode) {
                isRecordError = true;
                handleRecordCallback(false, 0);
            }

            // Runs on the UI thread because it touches views and flags. It applies the intent's
            // filter at filterIndex if the list has that many entries, re-applies the beauty level
            // and turns on the native beautify path.
            @Override
            public void onInitReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (filterList != null && filterList.length > filterIndex) {
                            EffectFilter effectFilter = new EffectFilter(filterList[filterIndex]);
                            mRecorder.applyFilter(effectFilter);
                        }
                        if (isBeautyOn) {
                            mRecorder.setBeautyLevel(mBeautyLevel);
                        }
                        enableBeautify(true);
                    }
                });
            }

            @Override
            public void onDrawReady() {
            }

            @Override
            public void onPictureBack(Bitmap bitmap) {
            }

            @Override
            public void onPictureDataBack(byte[] data) {
            }
        });

        // 设置录制模式
        setRecordMode(getIntent().getIntExtra("record_mode", 2));
        // 设置滤镜(内置的滤镜)，这里的路径是SDK内部的
        setFilterList(getIntent().getStringArrayExtra("filter_list"));
        // 设置默认美颜效果。
        mBeautyLevel = getIntent().getIntExtra("beauty_level", 80);
        // The level defaults to 80 when the intent has none; setBeautyLevel forwards it only while
        // isBeautyOn is still its initial true.
        setBeautyLevel(mBeautyLevel);
        // 设置美颜开关
        setBeautyStatus(getIntent().getBooleanExtra("beauty_status", true));
        // 调整摄像头
        setCameraType((CameraType) getIntent().getSerializableExtra("camera_type"));
        // 闪光灯
        setFlashType((FlashType) getIntent().getSerializableExtra("falsh_type"));

        // 设置曝光区域调节
        mRecorder.setExposureCompensationRatio(exposureCompensationRatio);
        mRecorder.setFocusMode(0);

        // The music plays from 0 for musicDuration milliseconds. getData stores the same value as
        // maxVideoDuration for the gallery screen.
        long tempDuration = musicDuration;
        Log.e(TAG, "AliyunThemeVideoRecorder tempDuration :" + tempDuration);
        mRecorder.setMusic(musicFilePath, 0, tempDuration);

    }


    /**
     * Asks the media scanner to index the output as video/mp4. If the connection is not up yet,
     * the file is simply not scanned.
     */
    private void scanFile(String path) {
        if (msc != null && msc.isConnected()) {
            msc.scanFile(path, "video/mp4");
        }
    }

    /**
     * Restarts the preview, orientation tracking and the accelerometer that
     * getHumanActionOrientation reads. onPause and onStop stop each of them again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isShowActivity = true;
        Log.d("MyGlSurfaceView", "onResume");
        mGlSurfaceView.setVisibility(View.VISIBLE);
        mRecorder.startPreview();
        if (null != orientationDetector && orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        }
        mAccelerometer.start();
    }

    /**
     * A clip in progress is cancelled rather than stopped, so leaving the screen discards it. When
     * nothing is recording, max duration was not reached and the countdown text is showing, a
     * click is performed on the record button.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isShowActivity = false;
        if (isRecording) {
            mRecorder.cancelRecording();
            isRecording = false;
        } else {
            if (!isOnMaxDuration) {
                if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                    mRecordBtn.performClick();
                }
            }
        }
        // The preview stops only after the recording state has been settled above.
        mRecorder.stopPreview();
        mGlSurfaceView.setVisibility(View.INVISIBLE);

        mAccelerometer.stop();

    }


    /**
     * Hides the compositing progress view so it is not left visible when the screen comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != orientationDetector) {
            orientationDetector.disable();
        }
        if (pb_record != null) {
            pb_record.setVisibility(View.GONE);
        }
    }

    String musicFilePath;
    int musicDuration;

    int detailid;
    int subjectid;

    /**
     * Reads every intent extra into fields, each with a default; any exception while reading
     * closes the screen. musicDuration doubles as maxVideoDuration, which is only forwarded to the
     * gallery screen. The recording limits come from min_duration and max_duration.
     */
    private void getData() {
        try {
            Intent data = getIntent();
            mPageType = data.getIntExtra("pagetype", 0);
            musicFilePath = data.getStringExtra("musicFilePath");
            lrcFilePath = data.getStringExtra("lrcFilePath");
            musicDuration = data.getIntExtra("musicDuration", 10000);
            maxVideoDuration = data.getIntExtra("musicDuration", 10000);
            detailid = data.getIntExtra("detailid", -1);
            subjectid = data.getIntExtra("subjectid", -1);
            // 获取设置的分辨率
            mResolutionMode = data.getIntExtra("video_resolution", 2);
            // 最小录制时间
            minDuration = data.getIntExtra("min_duration", 2 * 1000);
            // 最大录制时间
            maxDuration = data.getIntExtra("max_duration", 30 * 1000);
            // 视频比例
            mRatioMode = data.getIntExtra("video_ratio", 0);
            // 关键帧间隔
            gop = data.getIntExtra("video_gop", 5);
            // 视频码率
            mBitrate = data.getIntExtra("video_bitrate", 0);
            // 视频质量
            videoQuality = (VideoQuality) data.getSerializableExtra("video_quality");
            // A missing quality extra falls back to HD.
            if (videoQuality == null) {
                videoQuality = VideoQuality.HD;
            }
            // 是否需要裁剪
            isNeedClip = data.getBooleanExtra("need_clip", true);
            // 是否需要导入
            isNeedGallery = false;
            // 设置VideoParam
            mVideoParam = new AliyunVideoParam.Builder().gop(gop).bitrate(mBitrate).frameRate(25).videoQuality(videoQuality).build();

            // Read separately from the fixed 25 fps built into mVideoParam above; it is only
            // forwarded to the gallery screen.
            mFrame = data.getIntExtra("video_framerate", 25);
            mCropMode = (ScaleMode) data.getSerializableExtra("crop_mode");
            if (mCropMode == null) {
                mCropMode = ScaleMode.PS;
            }
            minCropDuration = data.getIntExtra("min_crop_duration", 2 * 1000);
            minVideoDuration = data.getIntExtra("min_video_duration", 2 * 1000);
            mSortMode = data.getIntExtra("sort_mode", 2); // 视频画面和音频的排序
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Public setter that replaces the size, limits and quality fields. The rebuilt mVideoParam
     * carries no bitrate, and this method does not push any of the values to the recorder.
     */
    public void setVideoParam(int resolutionMode, int minDuration, int maxDuration, int ratioMode, int gop, VideoQuality videoQuality) {
        this.mResolutionMode = resolutionMode;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.mRatioMode = ratioMode;
        this.gop = gop;
        this.videoQuality = videoQuality;
        mVideoParam = new AliyunVideoParam.Builder().gop(gop).frameRate(25).videoQuality(videoQuality).build();
    }

    /**
     * 0 is tap to start and stop, 1 is hold to record and 2 is mixed, as handled in onTouch.
     */
    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setFilterList(String[] filterList) {
        this.filterList = filterList;
    }

    /**
     * Stores the flag that gates the native beautify step. In both cases the button is left not
     * activated and the recorder's built-in beauty is switched off.
     */
    public void setBeautyStatus(boolean beautyStatus) {
        isBeautyOn = beautyStatus;
        if (isBeautyOn) {
            mSwitchBeautyBtn.setActivated(false);

        } else {
            mSwitchBeautyBtn.setActivated(false);
        }
        mRecorder.setBeautyStatus(false);
    }

    /**
     * Forwarded only while isBeautyOn is true.
     */
    public void setBeautyLevel(int beautyLevel) {
        if (isBeautyOn) {
            mRecorder.setBeautyLevel(beautyLevel);
        }
    }

    /**
     * A null type, meaning no extra was given, keeps the camera chosen in initSDK. The switch
     * button is activated for the front camera and not for the back one.
     */
    public void setCameraType(CameraType cameraType) {
        // 参数校验
        if (cameraType == null) {
            return;
        }
        // 设置相机
        mRecorder.setCamera(cameraType);
        this.mCameraType = cameraType;
        if (mCameraType == CameraType.BACK) {
            mSwitchCameraBtn.setActivated(false);
        } else if (mCameraType == CameraType.FRONT) {
            mSwitchCameraBtn.setActivated(true);
        }
    }

    /**
     * With the front camera the light button is disabled, and the type is neither stored nor sent.
     * With the back camera the selected and activated pair encodes the mode: AUTO is false and
     * true, ON is true and false, OFF is true and true.
     */
    public void setFlashType(FlashType cameraLight) {
        // 参数校验
        if (cameraLight == null) {
            return;
        }
        // 前置摄像头不设置闪光灯
        if (mCameraType == CameraType.FRONT) {
            mSwitchLightBtn.setEnabled(false);
            mSwitchLightBtn.setImageResource(lightDisableRes);
            return;
        } else if (mCameraType == CameraType.BACK) {
            mSwitchLightBtn.setEnabled(true);
            mSwitchLightBtn.setImageResource(lightSwitchRes);
        }

        this.mFlashType = cameraLight;
        switch (mFlashType) {
            case AUTO:
                mSwitchLightBtn.setSelected(false);
                mSwitchLightBtn.setActivated(true);
                break;
            case ON:
                mSwitchLightBtn.setSelected(true);
                mSwitchLightBtn.setActivated(false);
                break;
            case OFF:
                mSwitchLightBtn.setSelected(true);
                mSwitchLightBtn.setActivated(true);
                break;
            default:
                break;
        }
        mRecorder.setLight(mFlashType);
    }

    /**
     * Maps the resolution mode to a width of 360, 480, 540 or 720 and derives the height from the
     * ratio with integer math; mode 1 with ratio 2 gives 480 x 853. An unknown mode gives width 0
     * and so height 0, and an unknown ratio leaves the height at 0.
     */
    private int[] getResolution() {
        int[] resolution = new int[2];
        int width = 0;
        int height = 0;
        switch (mResolutionMode) {
            case 0:
                width = 360;
                break;
            case 1:
                width = 480;
                break;
            case 2:
                width = 540;
                break;
            case 3:
                width = 720;
                break;
            default:
                break;
        }

        switch (mRatioMode) {
            case 0: // 3:4
                height = width * 4 / 3;
                break;
            case 1: // 1:1
                height = width;
                break;
            case 2: // 9:16
                height = width * 16 / 9;
                break;
            default:
                break;
        }

        resolution[0] = width;
        resolution[1] = height;
        return resolution;
    }

    /**
     * Does nothing while compositing, during a countdown or while a clip is recording. Otherwise
     * the screen returns RESULT_CANCELED and every recorded part is deleted.
     */
    @Override
    public void onBackPressed() {
        if (pb_record.getVisibility() == View.VISIBLE) {
            //合成中
            return;
        }
        if (textView_countdownTips.getVisibility() == View.VISIBLE) {
            //倒计时中
            return;
        }

        if (!isRecording) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            if (mRecorder != null) {
                mRecorder.getClipManager().deleteAllPart();
            }
        }
    }

    /**
     * The detector is destroyed under mHumanActionHandleLock, the same lock the loading thread
     * holds, so teardown waits for a load still in progress. Unregistering from EventBus is the
     * last step.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecorder.destroy();
        // The face detection and beautify handles made for this visit.
        synchronized (mHumanActionHandleLock) {
            mSTHumanActionNative.destroyInstance();
        }
        mStBeautifyNative.destroyBeautify();

        // Drops the pending runnable that hides the prompt.
        sHandler.removeCallbacksAndMessages(null);

        if (msc != null) {
            msc.disconnect();
            msc = null;
        }

        if (orientationDetector != null) {
            orientationDetector.setOrientationChangedListener(null);
        }

        AliyunRecorderCreator.destroyRecorderInstance();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Any VideoThemeResultBean on the bus, including the one onFinish posts, runs the back logic.
     * That logic returns early while the compositing progress view is visible.
     */
    public void onEventMainThread(VideoThemeResultBean event) {
        onBackPressed();
    }

    /**
     * A "complete" string event finishes the recording the way the complete button does, but
     * without the minimum duration check.
     */
    public void onEventMainThread(String event) {
        if ("complete".equals(event)) {
            toEditor();
        }
    }

    /**
     * Applies the filter picked in the filter dialog and briefly shows its name.
     */
    private FilterAdapter.OnItemClickListener mOnFilterItemClickListener = new FilterAdapter.OnItemClickListener() {

        @Override
        public void OnItemClick(String path, int position) {
            // 应用滤镜
            EffectFilter effectFilter = new EffectFilter(path);
            mRecorder.applyFilter(effectFilter);
            showFilter(effectFilter.getName());
        }
    };


    /**
     * Most controls are ignored while the countdown text is visible.
     */
    @Override
    public void onClick(View v) {
        if (v == mSwitchBeautyBtn) {
            if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                return;
            }
            //显示美颜
            showBeautyDialog();
            // Both branches leave isBeautyOn true and the button not activated, and the recorder's
            // built-in beauty stays off.
            if (isBeautyOn) {
                isBeautyOn = true;
                mSwitchBeautyBtn.setActivated(false);

            } else {
                isBeautyOn = true;
                mSwitchBeautyBtn.setActivated(false);
            }
            mRecorder.setBeautyStatus(false);
        } else if (v == mSwitchCameraBtn) {
            if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                return;
            }
            // switchCamera returns the new camera id, which is compared with the CameraType
            // values. Moving to the back camera re-enables the light and re-applies the stored
            // flash type through setFlashType; moving to the front camera disables it.
            int cameraid = mRecorder.switchCamera();
            if (cameraid == CameraType.BACK.getType()) {
                mCameraType = CameraType.BACK;
                mSwitchLightBtn.setEnabled(true);
                mSwitchLightBtn.setImageResource(lightSwitchRes);
                mSwitchCameraBtn.setActivated(false);
                setFlashType(mFlashType);
            } else if (cameraid == CameraType.FRONT.getType()) {
                mCameraType = CameraType.FRONT;
                mSwitchLightBtn.setEnabled(false);
                mSwitchLightBtn.setImageResource(lightDisableRes);
                mSwitchCameraBtn.setActivated(true);
            }
        } else if (v == mSwitchLightBtn) {
            // Cycles OFF, AUTO, ON and back to OFF; TORCH, set during recording with ON, also
            // leads to OFF. The selected and activated pair uses the same encoding as
            // setFlashType.
            if (mFlashType == FlashType.OFF) {
                mFlashType = FlashType.AUTO;
            } else if (mFlashType == FlashType.AUTO) {
                mFlashType = FlashType.ON;
            } else if (mFlashType == FlashType.ON || mFlashType == FlashType.TORCH) {
                mFlashType = FlashType.OFF;
            }
            switch (mFlashType) {
                case AUTO:
                    v.setSelected(false);
                    v.setActivated(true);
                    break;
                case ON:
                    v.setSelected(true);
                    v.setActivated(false);
                    break;
                case OFF:
                    v.setSelected(true);
                    v.setActivated(true);
                    break;
                default:
                    break;
            }
            mRecorder.setLight(mFlashType);
        } else if (v == mSwitchRatioBtn) {
        } else if (v == mBackBtn) {
            onBackPressed();
        } else if (v == mCompleteBtn) {
            if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                return;
            }
            // Finishes only once the committed clips reach the minimum duration.
            if (mClipManager.getDuration() >= mClipManager.getMinDuration()) {
                toEditor();
            }
        } else if (v == mDeleteBtn) {
            if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                return;
            }
            // Deleting takes two taps: the first highlights the last timeline segment, and the
            // second removes it from both the timeline and the clip manager. For example, with
            // clips of 3000 and 2000 ms, two taps leave 3000 ms and the lyrics seek back to 3000.
            if (isSelected == false) {
                isComplete = false;
                mRecordTimelineView.selectLast();
                mDeleteBtn.setActivated(true);
                isSelected = true;
            } else {
                mRecordTimelineView.deleteLast();
                mDeleteBtn.setActivated(false);
                mClipManager.deletePart();
                isSelected = false;
                showComplete();

                // When nothing is left, rotation becomes -1 and stays so unless getPictureRotation
                // sees one of its two landscape ranges; the complete and delete buttons are
                // hidden.
                if (mClipManager.getDuration() == 0) {
                    if (isNeedGallery) {
                        mGalleryBtn.setVisibility(View.VISIBLE);
                    }

                    rotation = -1;
                    mSwitchRatioBtn.setEnabled(true);
                    mCompleteBtn.setVisibility(View.GONE);
                    mDeleteBtn.setVisibility(View.GONE);
                }
                mLrcView.seekLrcToTime(mClipManager.getDuration());

            }

        } else if (v == mGalleryBtn) {// 打开选择裁剪界面
            // The crop screen is looked up by name, so a missing module gives a toast instead of a
            // launch.
            Class<?> cls = null;
            try {
                cls = Class.forName("com.aliyun.demo.crop.MediaActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (cls == null) {
                Toast.makeText(this, R.string.aliyun_no_import_moudle, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, cls);
            intent.putExtra("video_resolution", mResolutionMode);
            intent.putExtra("video_ratio", mRatioMode);
            intent.putExtra("need_record", false);
            intent.putExtra("video_quality", videoQuality);
            intent.putExtra("video_gop", gop);
            intent.putExtra("video_bitrate", mBitrate);
            intent.putExtra("video_framerate", mFrame);
            intent.putExtra("crop_mode", mCropMode);
            intent.putExtra("min_crop_duration", minCropDuration);
            intent.putExtra("min_video_duration", minVideoDuration);
            intent.putExtra("max_video_duration", maxVideoDuration);
            intent.putExtra("sort_mode", mSortMode);
            // onActivityResult forwards its RESULT_OK result.
            this.startActivityForResult(intent, REQUEST_CROP);
        } else if (v == pb_record) {

        } else if (v == rateSlowTxt) {  // 0.5倍
            mRecorder.setRate(0.5f);
            setSelectRateItem(v, tv_rate_slow_video_record);
        } else if (v == rateStandardTxt) //1倍
        {
            mRecorder.setRate(1f);
            setSelectRateItem(v, tv_rate_normal_video_record);
        } else if (v == rateFastTxt) { //2倍
            mRecorder.setRate(2f);
            setSelectRateItem(v, tv_rate_fast_video_record);
        } else if (v == aliyun_btn_filter) {
            if (textView_countdownTips.getVisibility() == View.VISIBLE) {
                return;
            }
            // The dialog needs the list built by initAssetPath. Before that list exists, or if no
            // filters were copied, the tap does nothing.
            if (!mIsFilterInited || eff_dirs == null || eff_dirs.length <= 0) {

            } else {
                // Built once and reused; setFilterRotation runs before each show so the dialog
                // follows the current orientation.
                if (mFilterDialog == null) {
                    mFilterDialog = new FilterDialog(this, mOnFilterItemClickListener,
                            eff_dirs, 2);
                    mFilterDialog.build();
                    mFilterDialog.setOnStateChangedListener(mOnDialogStateChangedListener);
                    setFilterRotation();
                    mFilterDialog.show();
                } else {
                    if (!mFilterDialog.isShowing()) {
                        setFilterRotation();
                        mFilterDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Clears all three rate entries and their labels, then selects the given pair, so exactly one
     * speed is marked.
     */
    private void setSelectRateItem(View v, TextView tv) {
        rateSlowTxt.setSelected(false);
        rateStandardTxt.setSelected(false);
        rateFastTxt.setSelected(false);

        tv_rate_slow_video_record.setSelected(false);
        tv_rate_normal_video_record.setSelected(false);
        tv_rate_fast_video_record.setSelected(false);
        v.setSelected(true);
        tv.setSelected(true);
    }

    /**
     * Handles only a successful crop result: it is tagged RESULT_TYPE_CROP, returned to this
     * screen's caller, and the screen finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CROP == requestCode && RESULT_OK == resultCode) {
            data.putExtra(RESULT_TYPE, RESULT_TYPE_CROP);
            this.setResult(RESULT_OK, data);
            finish();
        }
    }

    private static final int REQUEST_CROP = 2001;

    public static final String RESULT_TYPE = "result_type";

    public static final String NEED_GALLERY = "need_gallery";

    public static final String OUTPUT_PATH = "output_path";

    public static final int RESULT_TYPE_CROP = 4001;

    public static final int RESULT_TYPE_RECORD = 4002;

    /**
     * Turns the detector angle into the recording rotation, but only while no clip exists, so
     * every clip of a session shares one rotation. An angle from 45 to 134 degrees gives 180,
     * lyrics turned 270 and the rate bar turned 180. From 225 to 314 it gives 0, lyrics turned 90
     * and the rate bar 0. Any other angle keeps the previous value. For example, 90 degrees before
     * the first clip gives 180.
     */
    private int getPictureRotation() {
        int mdegree = orientationDetector.getOrientation();
        if (mdegree >= 45 && mdegree < 135 && mClipManager.getPartCount() == 0) {
            rotation = 180;
            out_lreview.setRotation(270f);
            aliyun_rate_bar.setRotation(180f);
        }
        if (mdegree >= 225 && mdegree < 315 && mClipManager.getPartCount() == 0) {
            rotation = 0;
            out_lreview.setRotation(90f);
            aliyun_rate_bar.setRotation(0f);

        }
        Log.d("MyOrientationDetector", "generated1 rotation ..." + rotation);

        return rotation;
    }

    /**
     * Uses the same angle ranges as getPictureRotation, but only for the filter dialog and only
     * before the first clip: 45 to 134 degrees gives 180, and every other angle gives 0.
     */
    private void setFilterRotation() {
        if (null != orientationDetector && orientationDetector.canDetectOrientation()) {
            int mdegree = orientationDetector.getOrientation();

            if (mClipManager.getPartCount() == 0 && mFilterDialog != null) {

                if (mdegree >= 225 && mdegree < 315) {
                    mFilterDialog.setRotation(0);
                } else if (mdegree >= 45 && mdegree < 135) {
                    mFilterDialog.setRotation(180);
                } else {
                    mFilterDialog.setRotation(0);
                }


            }
        }

    }

    /**
     * Shared by startRecording, onFinish and the delete handler; it becomes -1 after all clips are
     * deleted.
     */
    private int rotation = 0;

    /**
     * Shows the progress view, which also blocks back presses, and runs finishRecording on the
     * thread pool. The joined file arrives in onFinish, which then finishes the screen.
     */
    private void toEditor() {
        pb_record.setVisibility(View.VISIBLE);
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                mRecorder.finishRecording();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void toStitch() {
        mRecorder.finishRecording();
        mRecorder.getClipManager().deleteAllPart();
    }


    /**
     * Each clip gets a file under the 2or3m folder on external storage. The rotation is taken from
     * the current orientation just before starting. With ON flash on the back camera, the light is
     * switched to TORCH for the clip, and handleRecordStop turns it off again.
     */
    private void startRecording() {
        String mOutputPath = Environment.getExternalStorageDirectory() + File.separator + "2or3m";
        File file = new File(mOutputPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mOutputPath += File.separator + System.currentTimeMillis() + (new Random(100).nextInt()) + ".mp4";

        // 设置输出路径
        mRecorder.setOutputPath(mOutputPath);
        handleRecordStart();
        // 设置旋转角度
        mRecorder.setRotation(getPictureRotation());
        // Cleared before each start so onTouch only sees errors from this clip.
        isRecordError = false;
        mRecorder.startRecording();
        if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
            mRecorder.setLight(FlashType.TORCH);

        }
    }

    /**
     * handleRecordStop only turns the torch off; the controls come back in handleRecordCallback
     * once onComplete or onError arrives.
     */
    private void stopRecording() {
        mRecorder.stopRecording();
        handleRecordStop();
    }

    /**
     * The record button stays activated from handleRecordStart until handleRecordCallback, so a
     * new clip cannot start before the previous one is reported. When CommonUtil.SDFreeSize is
     * below 50000000, a toast is shown instead of starting.
     */
    private boolean checkIfStartRecording() {
        if (mRecordBtn.isActivated()) {
            return false;
        }
        if (CommonUtil.SDFreeSize() < 50000000) {
            Toast.makeText(this, R.string.aliyun_no_free_memory, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * A null or empty name shows the aliyun_filter_null string. Cancelling the running animation
     * first lets a quick second call restart the fade from 0.3 alpha.
     */
    private void showFilter(String name) {
        String filterName = (name == null || name.isEmpty()) ? getString(R.string.aliyun_filter_null) : name;
        mFilterTxt.animate().cancel();
        mFilterTxt.setText(filterName);
        mFilterTxt.setVisibility(View.VISIBLE);
        mFilterTxt.setAlpha(0.3f);
        txtFadeIn();
    }

    /**
     * Fades to full alpha over 500 ms, then the end callback starts the fade out.
     */
    private void txtFadeIn() {
        mFilterTxt.animate().alpha(1.0f).setDuration(500).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                txtFadeOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        }).start();
    }

    /**
     * Clears the listener so the fade out cannot trigger another fade in.
     */
    private void txtFadeOut() {
        mFilterTxt.animate().alpha(0.0f).setDuration(500).start();
        mFilterTxt.animate().setListener(null);
    }

    private static final int FILTER_ANIMATION_DURATION = 1000;
    private static final int MAX_SWITCH_VELOCITY = 2000;
    private static final float FADE_IN_START_ALPHA = 0.3f;

    /**
     * Both countdown events call start, which starts or stops depending on isRecording.
     */
    CountDownTips.OnCountDownRecordListener onCountDownRecordListener = new CountDownTips.OnCountDownRecordListener() {
        @Override
        public void onRecordStart() {
            start();
        }

        @Override
        public void onRecordStop() {
            start();
        }
    };
    //倒计时class
    public CountDownTips countdown_tips;
    private CountDownSwitch countDownSwitch;

    /**
     * Refuses to act when the camera failed to open or the countdown is visible. Otherwise it
     * starts a clip after checkIfStartRecording passes, or stops the running one.
     */
    private void start() {
        if (isOpenFailed) {
            Toast.makeText(AliyunThemeVideoRecorder.this, R.string.aliyun_camera_permission_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (textView_countdownTips.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!isRecording) {
            if (!checkIfStartRecording()) {
                return;
            }
            mRecordBtn.setHovered(true);
            startRecording();
            isRecording = true;
        } else {
            stopRecording();
            isRecording = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mRecordBtn) {
            if (isOpenFailed) {
                Toast.makeText(AliyunThemeVideoRecorder.this, R.string.aliyun_camera_permission_tip, Toast.LENGTH_SHORT).show();
                return true;
            }
            /*********************点击模式*************************/
            if (recordMode == 0) { // 点击开始录制/停止录制
                // Tap mode toggles on the press only; release is ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!isRecording) {
                        boolean ret = checkIfStartRecording();
                        if (!ret) {
                            return false;
                        }

                        mRecordBtn.setHovered(true);
                        startRecording();
                        isRecording = true;
                    } else {
                        stopRecording();
                        isRecording = false;
                    }

                }

            } /*********************长按模式*************************/
            else if (recordMode == 1) {
                // 长按时开始录制，松开停止
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Hold mode starts on press and stops on release or cancel; isRecording is not
                    // changed in this branch.
                    boolean ret = checkIfStartRecording();
                    if (!ret) {
                        return false;
                    }

                    mRecordBtn.setSelected(true);
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording();
                }
            } /*********************混合模式*************************/
            else if (recordMode == 2) {
                // Mixed mode: a press starts or stops recording, and after 200 ms of holding the
                // button switches to its selected look. Releasing after more than 1000 ms stops
                // the clip as in hold mode. A shorter press leaves it recording as in tap mode,
                // unless an error was reported, which resets isRecording.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    if (!isRecording) {

                        boolean ret = checkIfStartRecording();
                        if (!ret) {
                            return false;
                        }

                        mRecordBtn.setPressed(true);

                        startRecording();

                        mRecordBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mRecordBtn.isPressed()) {
                                    mRecordBtn.setSelected(true);
                                    mRecordBtn.setHovered(false);
                                }
                            }
                        }, 200);

                        isRecording = true;
                    } else {
                        stopRecording();
                        isRecording = false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    long upTime = System.currentTimeMillis();
                    long duration = upTime - downTime;
                    mRecordBtn.setPressed(false);
                    if (duration > 1000) {
                        stopRecording();
                        isRecording = false;

                    } else {
                        if (!isRecordError) {
                            mRecordBtn.setSelected(false);
                            mRecordBtn.setHovered(true);
                        } else {
                            isRecording = false;
                        }
                    }
                }
            }
        } else if (v.equals(mGlSurfaceView)) {
            // Two or more fingers zoom; one finger goes to tap focus, exposure scroll and filter
            // fling.
            if (event.getPointerCount() >= 2) {
                scaleGestureDetector.onTouchEvent(event);
            } else if (event.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * Hides and disables every control that could change the session during a clip, and drops any
     * pending delete selection.
     */
    private void handleRecordStart() {
        mRecordBtn.setActivated(true);
        mGalleryBtn.setVisibility(View.GONE);
        mCompleteBtn.setVisibility(View.INVISIBLE);
        mDeleteBtn.setVisibility(View.INVISIBLE);
        mSwitchBeautyBtn.setVisibility(View.INVISIBLE);
        aliyun_rate_bar.setVisibility(View.INVISIBLE);
        mSwitchCameraBtn.setVisibility(View.INVISIBLE);
        aliyun_btn_filter.setVisibility(View.INVISIBLE);
        mBackBtn.setVisibility(View.INVISIBLE);
        mSwitchRatioBtn.setEnabled(false);
        mSwitchBeautyBtn.setEnabled(false);
        mSwitchCameraBtn.setEnabled(false);
        mSwitchLightBtn.setEnabled(false);
        mCompleteBtn.setEnabled(false);
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setActivated(false);
        aliyun_btn_filter.setEnabled(false);
        isSelected = false;

    }

    /**
     * Only undoes the TORCH that startRecording sets.
     */
    private void handleRecordStop() {

        if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
            mRecorder.setLight(FlashType.OFF);
        }

    }

    /**
     * Activated only when the committed time is strictly above the minimum; with a 2000 ms
     * minimum, exactly 2000 ms recorded is not activated.
     */
    private void showComplete() {
        if (mClipManager.getDuration() > mClipManager.getMinDuration()) {
            mCompleteBtn.setActivated(true);
        } else {
            mCompleteBtn.setActivated(false);
        }
    }

    /**
     * Posted to the UI thread because recorder callbacks run off it. A valid clip is closed on the
     * timeline with its length, while an invalid one resets the running segment to 0. The light
     * stays disabled on the front camera.
     */
    private void handleRecordCallback(final boolean validClip, final long clipDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecordBtn.setActivated(false);
                mRecordBtn.setHovered(false);

                mRecordBtn.setSelected(false);

                if (validClip) {
                    mRecordTimelineView.setDuration((int) clipDuration);
                    mRecordTimelineView.clipComplete();
                } else {
                    mRecordTimelineView.setDuration(0);
                }
                Log.e("validClip", "validClip : " + validClip);
                mSwitchBeautyBtn.setEnabled(true);
                mSwitchCameraBtn.setEnabled(true);
                mSwitchLightBtn.setEnabled(mCameraType == CameraType.BACK);
                mCompleteBtn.setEnabled(true);
                mDeleteBtn.setEnabled(true);
                aliyun_btn_filter.setEnabled(true);

                aliyun_rate_bar.setVisibility(View.VISIBLE);
                mCompleteBtn.setVisibility(View.VISIBLE);
                mDeleteBtn.setVisibility(View.VISIBLE);
                mSwitchBeautyBtn.setVisibility(View.VISIBLE);
                mSwitchCameraBtn.setVisibility(View.VISIBLE);
                aliyun_btn_filter.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);

                showComplete();
            }


        });


    }

    /**
     * Adds the change since the previous callback, not the whole factor, and clamps the result to
     * 0 to 1. For example, factors of 1.0 at begin then 1.2 raise the zoom by 0.2, and a later 1.1
     * lowers it by 0.1.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factorOffset = detector.getScaleFactor() - lastScaleFactor;
        scaleFactor += factorOffset;
        lastScaleFactor = detector.getScaleFactor();
        if (scaleFactor < 0) {
            scaleFactor = 0;
        }
        if (scaleFactor > 1) {
            scaleFactor = 1;
        }
        mRecorder.setZoom(scaleFactor);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Resets the baseline so each pinch continues from the current zoom.
        lastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Focus is given as fractions of the preview size; a tap at (540, 480) on a 1080 x 960 view
     * gives (0.5, 0.5).
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // 按相对位置对焦
        mRecorder.setFocus(x / mGlSurfaceView.getWidth(), y / mGlSurfaceView.getHeight());
        return false;
    }

    /**
     * Mostly vertical drags, with a horizontal step of at most 20 pixels, change exposure by the
     * step as a fraction of the preview height. Dragging up gives a positive distanceY and raises
     * it: 96 pixels on a 960-pixel view adds 0.1, taking 0.5 to 0.6, with the result clamped to 0
     * to 1.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > 20) {
            return false;
        }
        // 竖直滑动调节曝光
        exposureCompensationRatio += (distanceY / mGlSurfaceView.getHeight());
        if (exposureCompensationRatio > 1) {
            exposureCompensationRatio = 1;
        }
        if (exposureCompensationRatio < 0) {
            exposureCompensationRatio = 0;
        }
        mRecorder.setExposureCompensationRatio(exposureCompensationRatio);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Horizontal flings faster than 2000 pixels per second step filterIndex forward or back
     * through eff_dirs, wrapping at both ends. Slot 0 is the null entry and shows as the
     * aliyun_filter_null string. Flings are ignored without filters or while a clip is recording.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (eff_dirs == null || eff_dirs.length == 0) {
            return true;
        }
        if (mRecordBtn.isActivated()) {
            return true;
        }
        // 水平快速滑动切换滤镜
        if (velocityX > MAX_SWITCH_VELOCITY) {
            filterIndex++;
            if (filterIndex >= eff_dirs.length) {
                filterIndex = 0;
            }
        } else if (velocityX < -MAX_SWITCH_VELOCITY) {
            filterIndex--;
            if (filterIndex < 0) {
                filterIndex = eff_dirs.length - 1;
            }
        } else {
            return true;
        }
        EffectFilter effectFilter = new EffectFilter(eff_dirs[filterIndex]);
        mRecorder.applyFilter(effectFilter);
        showFilter(effectFilter.getName());
        return false;
    }

    /**
     * After a 3000 ms sleep on a helper thread, measures and logs the preview size on the UI
     * thread; it changes no state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(3000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGlSurfaceView.measure(0, 0);
                        int height = mGlSurfaceView.getHeight();
                        Log.e(TAG, "GLSurfaceView width : " + mGlSurfaceView.getWidth() + " ; height : " + height);
                    }
                });
            }
        }.start();
    }

    /**
     * onCreate reads this flag to repeat STLicenseUtils.checkLicense when the screen is rebuilt
     * from saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("process_killed", true);
        super.onSaveInstanceState(outState);
    }

    private AliyunIClipManager mClipManager;

    private int recordMode;
    private int minCropDuration = 2000;
    private int maxVideoDuration = 10000;
    private int minVideoDuration = 2000;

    /**
     * Set by onMaxDuration, then read and cleared in onComplete; onPause also checks it before
     * clicking the record button.
     */
    private boolean isOnMaxDuration;

    /**
     * Zoom level from 0 to 1, accumulated by onScale.
     */
    private float scaleFactor;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    private float lastScaleFactor;
    /**
     * Press time used by the mixed-mode hold test.
     */
    private long downTime;
    /**
     * Set by openFailed and cleared by every frame that arrives.
     */
    private boolean isOpenFailed;
    private boolean isRecordError;

    /**
     * Copies the model files, creates the accelerometer used for orientation, and starts loading
     * the face detector in the background. onResume uses mAccelerometer, so this must run in
     * onCreate.
     */
    private void initST() {
        //拷贝所需要的资源
        FileUtils.copyModelFiles(this);
        //加速度传感器
        mAccelerometer = new Accelerometer(getApplicationContext());
        //人脸检测的初始化
        initHumanAction();
    }


    private STMobileHumanActionNative mSTHumanActionNative = new STMobileHumanActionNative();
    /**
     * Passed unchanged to createInstanceFromAssetFile.
     */
    private int mHumanActionCreateConfig = 131184;
    private STMobileStickerNative mStStickerNative = new STMobileStickerNative();
    private STMobileStreamFilterNative mSTMobileStreamFilterNative = new STMobileStreamFilterNative();
    private STMobileFaceAttributeNative mSTFaceAttributeNative = new STMobileFaceAttributeNative();
    private STMobileObjectTrackNative mSTMobileObjectTrackNative = new STMobileObjectTrackNative();
    private STBeautifyNative mStBeautifyNative = new STBeautifyNative();
    private static final int EFFECT_BEAUTY_LEVEL = 80;
    /**
     * Beautify strengths and their native parameter ids, filled in initBeauty and handed as the
     * same arrays to BeautyDialog.
     */
    private float[] mBeautifyParams = new float[6];
    private int[] mSTBeautifyParams = new int[6];


    /**
     * Hides the eight main controls while the beauty dialog shows and restores their earlier
     * visibility afterwards. The dialog is released on dismissal, so showBeautyDialog builds a new
     * one each time.
     */
    private BeautyDialog.OnStateChangedListener mOnBeautyDialogStateChangedListener = new BeautyDialog.OnStateChangedListener() {

        @Override
        public void onShow() {
            getViewVisibility();
            setViewVisibility(new int[]{View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE});

        }

        @Override
        public void onDismiss() {
            setViewVisibility(mLastViewVisibility);

            mBeautyDialog.release();
            mBeautyDialog = null;
        }
    };

    /**
     * Written on the loading thread and read on the camera frame and render paths.
     */
    private boolean mIsCreateHumanActionHandleSucceeded = false;
    /**
     * Detection flags passed to humanActionDetect; setHumanActionDetectConfig rebuilds this value.
     */
    private long mDetectConfig = 1L;
    private boolean mNeedBeautify = true;
    private boolean mNeedFaceAttribute = false;
    private boolean mNeedSticker = false;
    private boolean mNeedFilter = false;
    private boolean mNeedSave = false;
    private boolean mNeedObject = false;

    /**
     * Loads the detector model on its own thread while holding mHumanActionHandleLock, which
     * onDestroy also takes before destroying it. Only a result of 0 marks the handle usable. The
     * beautifier is created afterwards on the same thread, whether or not the detector loaded.
     */
    private void initHumanAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mHumanActionHandleLock) {
                    int result = mSTHumanActionNative.createInstanceFromAssetFile(FileUtils.getActionModelName(), mHumanActionCreateConfig, getAssets());
                    Log.e(TAG, "the result for createInstance for human_action is " + result);
                    if (result == 0) {
                        mIsCreateHumanActionHandleSucceeded = true;
                        mSTHumanActionNative.setParam(2, 0.35f);
                    }
                    initBeauty();
                }
            }
        }).start();
    }

    private String mCurrentSticker;
    private String mCurrentFilterStyle;
    private String mFilterStyle;
    private int[] mFilterTextureOutId;

    /**
     * Fills the six strengths from RecordConstants. If the native beautifier is created, each
     * strength is paired with its parameter id and pushed; on failure the ids stay 0.
     */
    private void initBeauty() {
        mBeautifyParams[0] = RecordConstants.BEAUTY_RED;
        mBeautifyParams[1] = RecordConstants.BEAUTY_SMOOTH;
        mBeautifyParams[2] = RecordConstants.BEAUTY_WHITE;

        mBeautifyParams[3] = RecordConstants.BEAUTY_EYE;
        mBeautifyParams[4] = RecordConstants.BEAUTY_FACE;
        mBeautifyParams[5] = RecordConstants.BEAUTY_JAW;

        if (mStBeautifyNative.createInstance() == 0) {
            mSTBeautifyParams[0] = 1;
            mSTBeautifyParams[1] = 3;
            mSTBeautifyParams[2] = 4;

            mSTBeautifyParams[3] = 5;
            mSTBeautifyParams[4] = 6;
            mSTBeautifyParams[5] = 7;

            mStBeautifyNative.setParam(mSTBeautifyParams[0], mBeautifyParams[0]);
            mStBeautifyNative.setParam(mSTBeautifyParams[1], mBeautifyParams[1]);
            mStBeautifyNative.setParam(mSTBeautifyParams[2], mBeautifyParams[2]);
            mStBeautifyNative.setParam(mSTBeautifyParams[3], mBeautifyParams[3]);
            mStBeautifyNative.setParam(mSTBeautifyParams[4], mBeautifyParams[4]);
            mStBeautifyNative.setParam(mSTBeautifyParams[5], mBeautifyParams[5]);
        }
    }


    /**
     * Sticker trigger bits are kept only when stickers are enabled and one is chosen. Since
     * mNeedSticker is false, the config becomes 1 when enabled and 0 otherwise.
     */
    private void setHumanActionDetectConfig(boolean enabled, long config) {
        if (!(mNeedSticker && mCurrentSticker != null)) {
            config = 0;
        }
        if (enabled) {
            mDetectConfig = 1L | config;
        } else {
            mDetectConfig = config;
        }
    }


    /**
     * onInitReady calls this with true, which sets the detector config through
     * setHumanActionDetectConfig.
     */
    public void enableBeautify(boolean isBeautify) {
        mNeedBeautify = isBeautify;
        setHumanActionDetectConfig(mNeedBeautify | mNeedFaceAttribute, mStStickerNative.getTriggerAction());
        mNeedResetEglContext = true;
    }


    private float mCurrentFilterStrength = 1.0f;
    private float mFilterStrength = 1.0f;


    private boolean mNeedResetEglContext = false;


    /**
     * Turns the accelerometer direction into the orientation the detector expects. For the back
     * camera, directions 0 and 2 are swapped. Then a camera mounted at 270 degrees flips odd
     * values, and one mounted at 90 flips even values, by XOR 2. For example, back camera at 90
     * with direction 0: the swap gives 2, which is even, so 2 ^ 2 = 0. Front camera at 270 with
     * direction 1 gives 1 ^ 2 = 3.
     */
    private int getHumanActionOrientation() {
        boolean frontCamera = (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT);
        int deviceDirection = Accelerometer.getDirection();
        int humanOrientation = 0;
        // 后置摄像头时方向0与2互换
        if (!frontCamera && deviceDirection == 0) {
            humanOrientation = 2;
        } else if (frontCamera || deviceDirection != 2) {
            humanOrientation = deviceDirection;
        }
        // 按摄像头安装角度修正
        if ((mCameraOrientation == 270 && (humanOrientation & 1) == 1)
                || (mCameraOrientation == 90 && (humanOrientation & 1) == 0)) {
            humanOrientation = humanOrientation ^ 2;
        }
        return humanOrientation;
    }

    public static String getVersion() {
        return "3.6.5";
    }

    /**
     * Latest detection from onFrameBack, replaced on each frame and read in onTextureIdBack.
     */
    private STHumanAction mHumanAction;
    private final Object mHumanActionHandleLock = new Object();
    private int[] mBeautifyTextureId;
    private STHumanAction mHumanActionOut = new STHumanAction();
    private int[] mTextureOutId;
    private int mCameraOrientation;
    /**
     * Defaults to the front camera until the first frame reports the real one.
     */
    private int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private Accelerometer mAccelerometer = null;
    private STGLRender mSTGLRender = new STGLRender();


    /**
     * Set once reOrderEffectList has built eff_dirs; it gates the filter dialog.
     */
    private boolean mIsFilterInited = false;

    /**
     * Lists the filter folder in the cache directory that copyAssets filled. If the folder is
     * missing or empty, eff_dirs stays null and filters stay unavailable. Otherwise slot 0 is null
     * for no filter and the rest hold full folder paths, which reOrderEffectList then sorts.
     */
    private void initAssetPath() {
        File filterDir = new File(new File(StorageUtils.getCacheDirectory(AliyunThemeVideoRecorder.this).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator), "filter");
        String[] result = filterDir.list();
        if (result == null || result.length == 0) {
            return;
        }
        eff_dirs = new String[result.length + 1];
        //第一个为none
        eff_dirs[0] = null;
        for (int i = 0; i < result.length; i++) {
            eff_dirs[i + 1] = filterDir.getPath() + "/" + result[i];
        }
        reOrderEffectList();
    }

    /**
     * Display order of the filters by folder-name suffix; reOrderEffectList overwrites each name
     * in place with its matching path.
     */
    private String[] resultOrderEffectDir = {
            null,
            "日系", "韩系", "美系", "电影", "甜宠",
            "清纯", "花园", "星雨", "暖阳", "月舞",
            "矜柔", "夏威夷", "微凉", "晴天", "地中海",
            "回忆", "黑白", "经典", "素描", "撒哈拉",
            "霓裳", "波普", "岁月", "缥缈", "马赛克",
            "胶片", "醉梦", "鱼眼"
    };

    /**
     * For each name in order, the first path ending with that name takes its slot; a name with no
     * matching folder stays as the bare name. Folders not named in the template are dropped. The
     * template is set to null afterwards, so this must run only once.
     */
    private void reOrderEffectList() {

        for (int i = 1; i < resultOrderEffectDir.length; i++) {
            for (String dir : eff_dirs) {
                if (!TextUtils.isEmpty(dir)) {
                    if (dir.endsWith(resultOrderEffectDir[i])) {
                        resultOrderEffectDir[i] = dir;
                        break;
                    }
                }
            }
        }
        // eff_dirs always ends up with 29 entries: the null slot plus the 28 names, whether or not
        // every folder matched.
        eff_dirs = resultOrderEffectDir.clone();
        resultOrderEffectDir = null;
        mIsFilterInited = true;
    }

    /**
     * Copies the bundled assets on a pool thread, then builds the filter list on the UI thread in
     * onPostExecute.
     */
    private void copyAssets() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                Common.copyAll(AliyunThemeVideoRecorder.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                initAssetPath();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private TextView mFilterTxt;
    private String[] eff_dirs;
    private String[] filterList;
    /**
     * Indexes filterList in onInitReady and eff_dirs when flinging.
     */
    private int filterIndex = 0;
    /**
     * Frame rate forwarded only to the gallery screen.
     */
    private int mFrame = 25;
    private ScaleMode mCropMode = ScaleMode.PS;

    /**
     * Saves the visibility of the eight controls in the index order that setViewVisibility
     * applies; both dialog listeners share mLastViewVisibility.
     */
    private void getViewVisibility() {
        mLastViewVisibility[0] = mBackBtn.getVisibility();
        mLastViewVisibility[1] = aliyun_btn_filter.getVisibility();
        mLastViewVisibility[2] = mSwitchBeautyBtn.getVisibility();
        mLastViewVisibility[3] = mSwitchCameraBtn.getVisibility();
        mLastViewVisibility[4] = aliyun_rate_bar.getVisibility();
        mLastViewVisibility[5] = mDeleteBtn.getVisibility();
        mLastViewVisibility[6] = mRecordBtn.getVisibility();
        mLastViewVisibility[7] = mCompleteBtn.getVisibility();
    }

    /**
     * Expects at least eight entries, in the order back, filter, beauty, camera, rate bar, delete,
     * record, complete.
     */
    public void setViewVisibility(int[] visiArray) {
        mBackBtn.setVisibility(visiArray[0]);
        aliyun_btn_filter.setVisibility(visiArray[1]);
        mSwitchBeautyBtn.setVisibility(visiArray[2]);
        mSwitchCameraBtn.setVisibility(visiArray[3]);
        aliyun_rate_bar.setVisibility(visiArray[4]);
        mDeleteBtn.setVisibility(visiArray[5]);
        mRecordBtn.setVisibility(visiArray[6]);
        mCompleteBtn.setVisibility(visiArray[7]);
    }

    private int[] mLastViewVisibility = new int[8];

    /**
     * Same hide-and-restore as the beauty dialog listener, except the filter dialog is kept for
     * reuse.
     */
    private FilterDialog.OnStateChangedListener mOnDialogStateChangedListener = new FilterDialog.OnStateChangedListener() {

        @Override
        public void onShow() {
            getViewVisibility();
            setViewVisibility(new int[]{View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE});

        }

        @Override
        public void onDismiss() {
            setViewVisibility(mLastViewVisibility);
        }
    };

    /**
     * Rotation is recomputed only when no clip is recording, and getPictureRotation further
     * ignores changes once a clip exists.
     */
    @Override
    public void onOrientationChanged() {
        if (!isRecording) {
            getPictureRotation();
        }
    }

    /**
     * Builds the dialog with the shared native beautifier and parameter arrays on first use; an
     * already visible dialog is not shown again.
     */
    private void showBeautyDialog() {
        if (mBeautyDialog == null) {
            mBeautyDialog = new BeautyDialog(this, mStBeautifyNative, mSTBeautifyParams, mBeautifyParams);
            mBeautyDialog.build();
            mBeautyDialog.setOnStateChangedListener(mOnBeautyDialogStateChangedListener);
            mBeautyDialog.show();
        } else {
            if (!mBeautyDialog.isShowing()) {
                mBeautyDialog.show();
            }
        }
    }
}
