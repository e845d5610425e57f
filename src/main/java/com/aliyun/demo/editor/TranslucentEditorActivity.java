/*
 * Hosts a video editing screen that plays a project through the editor SDK on a SurfaceView, lets
 * the user add, trim, weight and delete one background music track, and composes the result into
 * an mp4. onCreate reads the intent extras and builds views and listeners, and initEditor then
 * creates the editor from the project JSON URI and starts playback with any supplied music. Music
 * state is shared across handlers through mMusicList (key 0 holds the applied track),
 * mApplyMusicID and mLastMusicRatio. A FreesEvent installs a new track, the crop panel trims it
 * through the AliyunICrop callbacks onComplete and onError, and the volume slider changes its mix
 * weight. Pasters in mPasterContainer are selected and dragged through a gesture listener.
 * composeVideo writes to mOutputPath and, on completion, starts another activity with a
 * serializable result bean and finishes.
 */
package com.aliyun.demo.editor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.FileUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.demo.R;
import com.aliyun.demo.effects.control.BottomAnimation;
import com.aliyun.demo.effects.control.EditorService;
import com.aliyun.demo.effects.control.EffectInfo;
import com.aliyun.demo.effects.control.OnDialogButtonClickListener;
import com.aliyun.demo.effects.control.OnEffectChangeListener;
import com.aliyun.demo.effects.control.OnTabChangeListener;
import com.aliyun.demo.effects.control.TabViewStackBinding;
import com.aliyun.demo.effects.control.UIEditorPage;
import com.aliyun.demo.effects.control.ViewStack;
import com.aliyun.demo.effects.paint.PaintMenuView;
import com.aliyun.demo.util.Common;
import com.aliyun.demo.util.MusicManager;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunICanvasController;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * 本类能够实现视频效果的添加功能。<br/>
 */
public class TranslucentEditorActivity extends AppCompatActivity
                              implements OnTabChangeListener, OnEffectChangeListener, BottomAnimation,
        View.OnClickListener, CropCallback {
    private static final String TAG = "EditorActivity";
    /**
     * EditorActivity 工作需要的建构参数。
     */
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";

    /**
     * 多段视频合成工作需要的参数。
     * 配置如：<code>AliyunVideoParam</code>
     */
    public static final String KEY_VIDEO_PARAM = "video_param";

    /**
     * 临时文件路径
     */
    public static final String KEY_TEMP_FILE_LIST = "temp_file_list";

    /**
     * File URI of the project JSON passed under KEY_PROJECT_JSON_PATH. It stays null when that
     * extra is absent, and it is handed as is to the editor factory in initEditor.
     */
    private Uri mUri;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth;
    /**
     * Created in initEditor, and released and set to null in onDestroy. Most handlers call it
     * without a null check, so they depend on initEditor having built it successfully.
     */
    private AliyunIEditor mAliyunIEditor;
    private RelativeLayout mEditor;
    /**
     * Shared with mViewStack and with each PaintMenuView. initEditor seeds it with the editor's
     * last applied MV, filter and music ids and the paint state.
     */
    private EditorService mEditorService;
    //视频合成参数配置
    private AliyunVideoParam mVideoParam;
    //播放视图
    private SurfaceView mSurfaceView;
    //绘制动态贴图/特效/动画等
    private FrameLayout mPasterContainer;
    //显示滤镜/mv/字幕的容器
    private FrameLayout mGlSurfaceContainer;
    //效果面板视图栈
    private ViewStack mViewStack;
    //播放暂停按钮
    private ImageView mPlayImage;
    // 合成弹出框
    private ProgressDialog dialog;
    //合成输出路径
    private String mOutputPath;
    //合成状态
    private boolean mIsComposing = false;
    // 屏幕设置为全屏
    private boolean isFullScreen = false;
    //拍摄临时文件路径列表
    private ArrayList<String> mTempFilePaths = null;
    // 水印相关
    private boolean mIsWaterMarkSet;
    /**
     * Decoded once from the copied watermark file and then kept. mIsWaterMarkSet stops
     * setWaterMark from applying it twice, although both initEditor and the copy thread call that
     * method.
     */
    private Bitmap mWatermarkBitmap;
    /**
     * Used both as the asset name and as the file name under the external files directory;
     * copyWaterMark writes that file and setWaterMark reads it.
     */
    private String WATER_MARK = "watermark.png";
    
    /**
     * Read from the video_path extra in onCreate; this is null when the extra is absent.
     */
    private String mVideoPath = "";
    /**
     * Theme id from the subjectid extra; it is copied into the result bean when composing
     * completes.
     */
    private String subjectid="";

    /**
     * Paint canvas controller. It is obtained again from the editor each time painting starts or a
     * finished edit resets the canvas, and it is released in onDestroy.
     */
    private AliyunICanvasController mCanvasController;
    /**
     * Paster chosen by the last single tap that hit one. onDown clears it once the paster reports
     * removal. It is finished through editTimeCompleted before playback resumes, an MV change,
     * painting, pausing or composing.
     */
    private PasterUISimpleImpl mCurrentEditEffect;

    /**
     * Music supplied by the caller. When it is non-empty, initEditor applies it into slot 0 of
     * mMusicList at weight mBgmratio.
     */
    private String mMusicPath = "";
    /**
     * Mix weight for mMusicPath, taken from the bgmratio extra with 25 as the default.
     */
    private int mBgmratio = 25;

    /**
     * Wait dialog shown while audio cropping runs. hideWaitDialog sets this to null, so the next
     * crop builds a fresh dialog.
     */
    private ProgressDialog mDialog;


    /**
     * From the activityid extra, or -1 when absent. After composing it goes into the result bean
     * and also, as a string, into the outgoing bundle.
     */
    private int mActivityId;
    private String mActivityName = "";
    /**
     * From the isfree extra; it is only forwarded into the result bean.
     */
    private boolean isFree =false ;
    private boolean mShowBgMusicView = false;


    /**
     * Start in milliseconds of the last crop that was requested. It becomes -1 after a failed crop
     * and 0 when a new track arrives through a FreesEvent.
     */
    private long mLastMusicStartPosition = 0;

    /**
     * Handler with no message handling of its own. onDestroy removes any pending callbacks and
     * messages from it.
     */
    private Handler mHandlder = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;

        }
    };


    /**
     * Base path for cropped audio; it is the same directory string used for the compose output.
     */
    private String mCacheDir;



    /**
     * Delete button for the free music track. It is made visible when a track comes back in
     * onActivityResult.
     */
    ImageView iv_del_music_translucent_editor;
    /**
     * Row that holds the volume, crop and delete controls for the free music. A FreesEvent makes
     * it visible, and the crop and volume panels hide it while they are open.
     */
    View ll_music_menu_translucent_editor;



    // 添加控件
    RelativeLayout rl_crop_music_translucent_editor;
    /**
     * Crop start slider, read as a percentage of end_postion. For example, progress 25 with
     * end_postion 200000 ms gives a start of 50000 ms.
     */
    SeekBar sb_editor;
    TextView tv_left_time;
    /**
     * Shows end_postion in mm:ss once a FreesEvent arrives.
     */
    TextView tv_right_time;
    /**
     * File name of the latest crop output, built from the current time. onComplete applies
     * mCacheDir followed by this name.
     */
    private String crop_path;
    private String free_music_name="";
    private String free_music_path="";

    /**
     * This value and the three below come from the first_* extras. They are only forwarded into
     * the result bean after composing.
     */
    private String mFirstTempVideoPath = "";
    private boolean mFirstTempIsVideo;
    private boolean mFirstIsFenzhongxiu;
    private int mFirstRotation;
    /**
     * Holds the applied music bean at key 0. A size of 1, or a non-null entry at key 0, means the
     * old track must be removed and the mix and MV audio effects reset before another track is
     * applied.
     */
    private SparseArray<EffectBean> mMusicList = new SparseArray<>();
    /**
     * Current music mix weight. onComplete reapplies it to a freshly cropped track, so the volume
     * setting survives cropping.
     */
    private int mLastMusicRatio;
    private View iv_music_volume_translucent_editor;
    private View iv_crop_music_translucent_editor;
    /**
     * True while the crop panel is open. initEditor pauses instead of playing when it is set, and
     * closing the panel clears it.
     */
    private boolean isSelect = false;
    /**
     * Overlay shown together with the volume or crop panel; tapping it closes whichever panel is
     * open.
     */
    private View v_hide_menu_translucent_editor;
    private TextView tv_add_music_translucent_editor;
    /**
     * Volume panel, opened from iv_music_volume_translucent_editor.
     */
    RelativeLayout ll_editor_sound_layout;
    /**
     * Volume slider. Progress p gives music weight 100 - p: p = 30 shows 30% / 70% and applies
     * weight 70.
     */
    SeekBar seekbar;
    TextView tv_left_pross;
    TextView tv_right_pross;
    /**
     * Audio crop instance from AliyunCropCreator that reports to this activity's CropCallback
     * methods. It is destroyed in onDestroy.
     */
    private AliyunICrop crop;
    /**
     * Title text switched between the preview, crop and volume captions as panels open and close.
     */
    private TextView ll_title_translucent_editor;
    private TextView tv_next_translucent_editor;
    private View ll_back_translucent_editor;

    /**
     * Setup order matters here. Views and listeners are created before initEditor, which needs
     * mSurfaceView and mEditorService. mVideoParam must also be set by then, because initEditor
     * reads its scale mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册事件总线
        EventBus.getDefault().register(this);
        // 获取屏幕宽度
        Point point = new Point();
        // The width is stored in mScreenWidth in pixels.
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        setContentView(R.layout.activity_translucent_editor);

        // 在APP的目录下新创建一个目录存放编辑过程中产生的缓存文件
        String mDefaultDir = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        // The directory tree is created when absent, so the output mp4 and crop files have a
        // parent directory. The output file name joins the current time and a random int to avoid
        // clashes.
        File outputDir = new File(mDefaultDir);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // 设置合成输出路径（可修改）
        mOutputPath = mDefaultDir + File.separator + System.currentTimeMillis() + new Random().nextInt() + ".mp4";


        // Each extra falls back to its default when absent. String extras such as activityname,
        // subjectid, video_path and music_path become null rather than empty.
        Intent intent = getIntent();
         mFirstTempVideoPath = intent.getStringExtra("first_video_path");
         mFirstTempIsVideo = intent.getBooleanExtra("first_is_video", true);
         mFirstIsFenzhongxiu = intent.getBooleanExtra("first_is_fenzhongxiu", false);
         mFirstRotation = intent.getIntExtra("first_rotation", 0);
         mActivityId = intent.getIntExtra("activityid", -1);
         mActivityName = intent.getStringExtra("activityname");
         subjectid=intent.getStringExtra("subjectid");
         mVideoPath = intent.getStringExtra("video_path");
         mMusicPath = intent.getStringExtra("music_path");
         // 25 is used when no bgmratio extra is present.
         mBgmratio = intent.getIntExtra("bgmratio", 25);
         isFree = intent.getBooleanExtra("isfree", false);
         mShowBgMusicView = intent.getBooleanExtra("show_bg_music", false);


        // This is the same directory as mDefaultDir above; cropped audio is written from this base
        // path.
        mCacheDir = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        // Crop results come back to onComplete and onError on this activity.
        crop = AliyunCropCreator.getCropInstance(this);
        crop.setCropCallback(this);
        // Binds the free-music controls before the editor exists. The volume listener wraps its
        // editor call in try/catch, so a change made before initEditor is swallowed.
        initFreeView();
        // Without this extra, mUri stays null when it reaches the editor factory.
        if (intent.getStringExtra(KEY_PROJECT_JSON_PATH) != null) {
            mUri = Uri.fromFile(new File(intent.getStringExtra(KEY_PROJECT_JSON_PATH)));
        }
        try {
            if (intent.getSerializableExtra(KEY_VIDEO_PARAM) != null) {
                //视频参数类=码率，GOP,调度等
                mVideoParam = (AliyunVideoParam)intent.getSerializableExtra(KEY_VIDEO_PARAM);
            }
        } catch (Exception e) {
            finish();
        }
        // List of temporary recording files; it is stored but not read elsewhere in this class.
        mTempFilePaths = intent.getStringArrayListExtra(KEY_TEMP_FILE_LIST);
        // 初始化控件
        initView();
        // The editor service and view stack must exist before initEditor writes tab effects into
        // mEditorService.
        initListView();
        // 绑定效果面板
        add2Control();
        // 初始化编辑器
        initEditor();

        // Connected here, and disconnected in onDestroy if it is still connected.
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        // Copies the watermark asset on a background thread. setWaterMark is called again once the
        // file is in place, which covers the case where initEditor ran before the copy finished.
        copyWaterMark();

        Log.e("jkr","TranslucentEditorActivity activity   "+mActivityId);

    }


    /**
     * Binds the free-music controls. The crop start slider previews music through MusicManager,
     * and the volume slider sets the editor's music mix weight.
     */
    private void initFreeView() {

        tv_add_music_translucent_editor = (TextView)findViewById(R.id.tv_add_music_translucent_editor);
        tv_left_time = (TextView)findViewById(R.id.tv_left_time);
        tv_right_time = (TextView)findViewById(R.id.tv_right_time);
        sb_editor = (SeekBar)findViewById(R.id.sb_editor);
        ll_editor_sound_layout = (RelativeLayout)findViewById(R.id.ll_editor_sound_layout);
        ll_editor_sound_layout.setOnClickListener(this);
        rl_crop_music_translucent_editor = (RelativeLayout)findViewById(R.id.rl_crop_music_translucent_editor);
        rl_crop_music_translucent_editor.setOnClickListener(this);
        tv_left_pross = (TextView)findViewById(R.id.tv_left_pross);
        tv_right_pross = (TextView)findViewById(R.id.tv_right_pross);
        seekbar = (SeekBar)findViewById(R.id.seekbar);
        iv_del_music_translucent_editor = (ImageView) findViewById(R.id.iv_del_music_translucent_editor);
        ll_music_menu_translucent_editor =  findViewById(R.id.ll_music_menu_translucent_editor);
        tv_add_music_translucent_editor.setOnClickListener(this);
        iv_del_music_translucent_editor.setOnClickListener(this);
        sb_editor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start in ms is end_postion scaled by the slider percentage, and the label
                // shows it in whole seconds. For example, 50% of 90000 ms is 45000 ms, which
                // becomes 45 s and is shown as 00:45.
                float v = end_postion * (progress / 100.0f);
                tv_left_time.setText("当前从"+TranslucentEditorActivity.getTimeFormLong((long) v / 1000)+"开始");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, the preview restarts from the new start. A playing preview only
                // moves its start and replays; otherwise play starts freePath from that point up
                // to end_postion.
                long l =  end_postion;
                float v = l * (seekBar.getProgress() / 100.0f);
                boolean playing = MusicManager.getInstance().isPlaying();
                if(playing){
                    MusicManager.getInstance().setmMusicStartPosition((int) v);
                    MusicManager.getInstance().rePlay();
                }else {
                    MusicManager.getInstance().play(freePath,(int) v,(int)l);
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Left label is the original-sound share and right label the music share, always
                // adding up to 100%.
                tv_left_pross.setText(progress + "%");
                tv_right_pross.setText(100 - progress + "%");
                // The music weight applied is the complement of progress, and it is remembered in
                // mLastMusicRatio so a later crop keeps it. Exceptions are ignored, which also
                // covers a missing editor.
                try {
                    mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, 100 - progress);
                    mLastMusicRatio = 100 - progress;
                }catch (Exception e){

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        iv_music_volume_translucent_editor = findViewById(R.id.iv_music_volume_translucent_editor);
        iv_music_volume_translucent_editor.setOnClickListener(this);
        iv_crop_music_translucent_editor = findViewById(R.id.iv_crop_music_translucent_editor);
        iv_crop_music_translucent_editor.setOnClickListener(this);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // mEditor is the root layout. It gets this activity as click listener, and paint menus are
        // later added to it.
        mEditor = (RelativeLayout) findViewById(R.id.activity_editor);
        mEditor.setOnClickListener(this);

        ll_back_translucent_editor =findViewById(R.id.ll_back_translucent_editor);

        ll_title_translucent_editor =(TextView)findViewById(R.id.ll_title_translucent_editor);
        tv_next_translucent_editor = (TextView)findViewById(R.id.tv_next_translucent_editor);
        v_hide_menu_translucent_editor = findViewById(R.id.v_hide_menu_translucent_editor);

        tv_next_translucent_editor.setOnClickListener(this);
        ll_back_translucent_editor.setOnClickListener(this);

        v_hide_menu_translucent_editor.setOnClickListener(this);
        mGlSurfaceContainer = (FrameLayout) findViewById(R.id.glsurface_view);
        mSurfaceView = (SurfaceView) findViewById(R.id.play_view);
        mPasterContainer = (FrameLayout) findViewById(R.id.pasterView);
        mPlayImage = (ImageView) findViewById(R.id.play_button);
        // Play button; its selected state stands for paused playback throughout this class.
        mPlayImage.setOnClickListener(this);

        //设置 控制类
        final GestureDetector mGesture = new GestureDetector(this, new MyOnGestureListener());
        // Every touch on the paster layer goes to the gesture detector and returns true. The touch
        // is therefore consumed, and views beneath the layer never receive it.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //触摸监听
                mGesture.onTouchEvent(motionEvent);
                return true;
            }
        };

        mPasterContainer.setOnTouchListener(touchListener);
    }

    /**
     * Wires the view stack to the shared editor service, and to this activity for effect changes,
     * bottom-view show/hide and dialog button clicks.
     */
    private void initListView() {

        mEditorService = new EditorService();
        mViewStack = new ViewStack(this);
        mViewStack.setEditorService(mEditorService);
        mViewStack.setEffectChange(this);
        mViewStack.setBottomAnimation(this);
        mViewStack.setDialogButtonClickListener(mDialogButtonClickListener);


    }

    private void add2Control() {
        // Binds the tabs to mViewStack; the binding object is not kept in a field.
        TabViewStackBinding binding = new TabViewStackBinding();
        binding.setViewStack(mViewStack);
    }

    /**
     * Creates the editor from mUri, sets display mode and background, then either starts playback
     * with any caller or free music in slot 0, or pauses while the crop panel is open. The
     * watermark is requested last.
     */
    private void initEditor() {
        // 构造编器对象。
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);
        // 若初始化失败，则结束
        if (mAliyunIEditor == null) {
            // On failure the activity shows a toast, posts "HideLoading" on EventBus and finishes.
            // The return stops the rest of the setup from running with a null editor.
            Toast.makeText(this, "请重新打开", Toast.LENGTH_LONG).show();
            EventBus.getDefault().post("HideLoading");
            finish();
            return;
        }
        // After init binds playback to the SurfaceView, the editor's last applied MV, filter and
        // music ids and paint state are copied into mEditorService.
        mAliyunIEditor.init(mSurfaceView, this.getApplicationContext());
        mEditorService.setFullScreen(isFullScreen);
        mEditorService.addTabEffect(UIEditorPage.MV, mAliyunIEditor.getMVLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.FILTER_EFFECT, mAliyunIEditor.getFilterLastApplyId());
        mEditorService.addTabEffect(UIEditorPage.AUDIO_MIX, mAliyunIEditor.getMusicLastApplyId());
        mEditorService.setPaint(mAliyunIEditor.getPaintLastApply());

        // LB maps to SCALE and PS maps to FILL. Any other value, or null, leaves the editor's own
        // display mode.
        ScaleMode scaleMode = mVideoParam.getScaleMode();
        if (scaleMode != null) {
            switch (scaleMode) {
               case LB:
                    mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                    break;
                case PS:
                    mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                    break;

            }
        }
        // Areas not covered by the video are filled with black.
        mAliyunIEditor.setFillBackgroundColor(Color.BLACK);
        boolean playing = MusicManager.getInstance().isPlaying();
        // While the crop panel is open (isSelect), the editor is paused and no music is applied.
        if(!isSelect){
            if(!mAliyunIEditor.isPlaying()){
                mAliyunIEditor.play();
            }
            // Caller music replaces any track in slot 0. The old bean is removed and the mix and
            // MV audio effects are reset before the new one is applied at mBgmratio. Its id
            // becomes mApplyMusicID, which later weight changes target.
            if(!TextUtils.isEmpty(mMusicPath)){
                if (mMusicList.size() == 1) {
                    mAliyunIEditor.removeMusic(mMusicList.get(0));
                    mMusicList.remove(0);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                }
                EffectBean apddBean = new EffectBean();
                apddBean.setPath(mMusicPath);
                mApplyMusicID = mAliyunIEditor.applyMusic(apddBean);
                mMusicList.put(0, apddBean);
                mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, mBgmratio  );
                mLastMusicRatio = mBgmratio;
            }//有自定义音乐 先应用自定义音乐
            // Free music is applied at an even weight of 50 only while start_postion is 0.
            // onComplete sets start_postion to 1 once a crop has been applied.
            if(!TextUtils.isEmpty(freePath)){
                if(start_postion==0){
                    //自由编辑第一次赋值
                    if (mMusicList.size() == 1) {
                        mAliyunIEditor.removeMusic(mMusicList.get(0));
                        mMusicList.remove(0);
                        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                    }
                    EffectBean apddBean = new EffectBean();
                    apddBean.setPath(freePath);
                    mApplyMusicID = mAliyunIEditor.applyMusic(apddBean);
                    mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, 50);
                    mLastMusicRatio = 50;
                    mMusicList.put(0, apddBean);
                }
            }
        }else{
            mAliyunIEditor.pause();
        }


        // Requests the watermark; this has no effect until the copied file exists.
        setWaterMark();
    }


    /**
     * Behaviour depends on the crop panel. While it is visible, the music preview resumes and the
     * video stays paused. While it is INVISIBLE, the video resumes, the play button shows playing,
     * expired pasters are cleared and loading UI elsewhere is told to hide.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(rl_crop_music_translucent_editor.getVisibility() == View.VISIBLE){//剪切音频
            MusicManager.getInstance().resume();
            mAliyunIEditor.pause();
        }
        if(rl_crop_music_translucent_editor.getVisibility() == View.INVISIBLE){

            mAliyunIEditor.resume();
            mPlayImage.setSelected(false);
            mAliyunIEditor.resume();
            checkAndRemovePaster();
            EventBus.getDefault().post("HideLoading");
        }
    }

    /**
     * Pauses the music preview and the video, finishes an open paster edit so it is kept, and
     * cancels a showing compose dialog. Cancelling triggers the dialog's OnCancelListener, which
     * cancels composing and deletes the partial output.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean playing = MusicManager.getInstance().isPlaying();
        if( playing){
            MusicManager.getInstance().pause();
        }
        // 保存贴纸，停止播放
        if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
            mCurrentEditEffect.editTimeCompleted();
        }
        mAliyunIEditor.pause();

        // Selected marks the paused state, so resuming from the button starts from a consistent
        // icon.
        mPlayImage.setSelected(true);
        if (dialog != null && dialog.isShowing()) {
            mIsComposing = false;
            dialog.cancel();
        }
    }


    /**
     * Unregisters from EventBus, then releases the editor, media scanner, canvas controller and
     * crop instance. Errors while releasing the editor are swallowed, so the remaining releases
     * still run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放编辑器
        EventBus.getDefault().unregister(this);
        try {
            mHandlder.removeCallbacksAndMessages(null);
            if (mAliyunIEditor != null) {
                mAliyunIEditor.onDestroy();
                mAliyunIEditor = null;
            }
        } catch (Exception e) {
        }
        if ((mMediaScanner != null) && mMediaScanner.isConnected()) {
            mMediaScanner.disconnect();
        }
        if (mCanvasController != null) {
            mCanvasController.release();
        }
        mEditorService = null;
        AliyunCropCreator.destroyCropInstance();

    }

    /**
     * 编辑播放回调，出错时提示并按错误码决定是否退出
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {
        // Handled on the UI thread. -100003, -100013 and -100002 show specific messages and
        // finish. The long list of large codes shows the raw code and finishes. 268468230 shows
        // the code and restarts playback. Any other code only shows a generic playback error.
        @Override
        public void onError(final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //音频格式不支持
                    if (errorCode == -100003){
                        ToastUtil.showToast(TranslucentEditorActivity.this, R.string.not_supported_audio);
                        finish();
                        return;
                    }
                    switch (errorCode) {
                        case -100013:
                            ToastUtil.showToast(TranslucentEditorActivity.this,R.string.not_supported_pixel_format);
                            finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(TranslucentEditorActivity.this,R.string.not_supported_video);
                            finish();
                            break;
                        case 268448512:
                        case 268448513:
                        case 268448514:
                        case 268448515:
                        case 268448516:
                        case 268448517:
                        case 268443649:
                        case 268443650:
                        case 268443651:
                        case 268443652:
                        case 268447753:
                        case 268447750:
                        case 268447748:
                        case 268447751:
                        case 268447749:
                        case 268447747:
                        case 268447752:
                        case 268468224:
                        case 268468225:
                        case 268468226:
                        case 268468227:
                        case 268468228:
                        case 268468229:
                            ToastUtil.showToast(TranslucentEditorActivity.this,"错误码是"+errorCode);
                            finish();
                            break;
                        // This is the only listed code that keeps the activity open; it calls play
                        // again.
                        case 268468230:
                            ToastUtil.showToast(TranslucentEditorActivity.this,"错误码是"+errorCode);
                            mAliyunIEditor.play();
                            break;
                        // Unknown codes leave the screen open and only show the generic message.
                        default:
                            ToastUtil.showToast(TranslucentEditorActivity.this,R.string.play_video_error);
                            break;
                    }
                }
            });

        }

        @Override
        public void onPlayProgress(long currentTimeUs, long timeMs) {

        }

        // Returns the texture unchanged, so no custom rendering is applied.
        @Override
        public int onCustomRender(int texture, int width, int height){
            return texture;
        }

        // Calls play on the UI thread whenever the editor reports an end, so the preview loops.
        @Override
        public void onEnd(final int playOrComposeState) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAliyunIEditor.play();
                }
            });
        }
    };

    /**
     * 实现OnDialogButtonClickListener监听
     * {@link #initListView()}中设置的的监听
     * 清除不是当前页，需要的字幕和贴纸
     */
    private OnDialogButtonClickListener mDialogButtonClickListener = new OnDialogButtonClickListener() {
        // Cancel on an effect panel removes pasters of the types that panel adds: type 0 for
        // OVERLAY, and types 1 and 2 for CAPTION. Children are scanned from last to first, so
        // indices stay valid if removePaster detaches the view. Children whose tag is null are
        // skipped.
        @Override
        public void onNegativeClickListener(int tabId) {

            UIEditorPage uiEditorPage = UIEditorPage.get(tabId);
            //贴图控件 特效控件
            int count = mPasterContainer.getChildCount();
            switch (uiEditorPage) {
                case OVERLAY:
                    //清除不是当前页的数据
                    for (int i = count - 1; i >= 0; i -= 1) {
                        PasterUISimpleImpl paster = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                        if (paster != null && paster.mController.getPasterType() == 0) {
                            paster.removePaster();
                        }
                    }

                    break;
                case CAPTION:
                    for (int i = count - 1; i >= 0; i -= 1) {
                        PasterUISimpleImpl paster = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                        if (paster == null) {
                            continue;
                        }
                        if (paster.mController.getPasterType() == 2 || paster.mController.getPasterType() == 1) {
                            paster.removePaster();
                        }
                    }
            }


        }

        @Override
        public void onPositiveClickListener(int tabId) {

        }
    };

    /**
     * Removes each paster whose isPasterExists reports false. It scans from the top-most child
     * down and skips children without a paster tag. It is called whenever video playback resumes
     * in this class.
     */
    private void checkAndRemovePaster() {
            // 清除动图和字幕中持续时间外的东东
            int count = mPasterContainer.getChildCount();
            for (int i = count - 1; i >= 0; i -= 1) {
                PasterUISimpleImpl paster = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                if (paster != null && !paster.isPasterExists()) {
                    paster.removePaster();
                }
            }
    }

    @Override
    public void onTabChange() {
        hideBottomView();
    }

    @Override
    public void onEffectChange(EffectInfo effectInfo) {
        EffectBean effectBean = new EffectBean();
        effectBean.setId(effectInfo.id);
        effectBean.setPath(effectInfo.getPath());

        switch (effectInfo.type) {
            case AUDIO_MIX:
                // Within AUDIO_MIX, the weight is applied to the current music id first. A new
                // track is applied only when the change did not come from the mix bar, and its id
                // then replaces mApplyMusicID.
                mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, effectInfo.musicWeight);
                if (!effectInfo.isAudioMixBar) {
                    mApplyMusicID = mAliyunIEditor.applyMusic(effectBean);
                    mPlayImage.setSelected(false);
                }
                break;
            case FILTER_EFFECT:
                mAliyunIEditor.applyFilter(effectBean);
                break;
            case MV:
                // An active paster edit is finished before the MV changes. The MV path comes from
                // Common.getMVPath for the current video size, or is null when the info has no
                // list.
                if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                    mCurrentEditEffect.editTimeCompleted();
                }
                effectBean.setPath(effectInfo.list != null ?
                        Common.getMVPath(effectInfo.list, mAliyunIEditor.getVideoWidth(), mAliyunIEditor.getVideoHeight()) :
                        null);
                mAliyunIEditor.applyMV(effectBean);
                mPlayImage.setSelected(false);
                break;
            case PAINT:
                // Painting finishes any open paster edit, then swaps in a fresh canvas sized to
                // the GL container and adds the paint menu.
                if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                    mCurrentEditEffect.editTimeCompleted();
                }
                mCanvasController = mAliyunIEditor.obtainCanvasController(this, mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                mCanvasController.removeCanvas();
                addPaint(mCanvasController);
                break;
        }

    }
    /**
     * Pauses only when the editor reports that it is playing.
     */
    protected void playingPause() {
        if (mAliyunIEditor.isPlaying()) {

            mAliyunIEditor.pause();


        }
    }

    protected void playingResume() {
        if (!mAliyunIEditor.isPlaying()) {

        }
    }

    /**
     * The canvas is removed from the paster layer before it is added again. addView fails for a
     * child that still has a parent, so this removal has to come first. The canvas then fills the
     * layer, and the play button is hidden.
     */
    private View addPaint(AliyunICanvasController controller) {
        hideBottomView();
        View canvas = controller.getCanvas();
        mPasterContainer.removeView(canvas);
        mPasterContainer.addView(canvas, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addPaintMenu(controller);
        return canvas;
    }


    /**
     * The paint menu is anchored to the bottom of mEditor. Its background is made transparent in
     * full-screen mode so the video shows through.
     */
    private void addPaintMenu(AliyunICanvasController controller) {
        PaintMenuView view = new PaintMenuView(controller);
        view.setOnPaintOpera(onPaintOpera);
        view.setEditorService(mEditorService);

        View paintMenu = view.getPaintMenu(this);
        if (isFullScreen) {
            paintMenu.findViewById(R.id.paint_menu).setBackgroundColor(Color.TRANSPARENT);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paintMenu.setLayoutParams(params);
        mEditor.addView(paintMenu);


    }

    /**
     * removeView detaches the given view from mEditor and the controller's canvas from the paster
     * layer, then shows the play button. completeView commits the drawing to the editor through
     * applyPaintCanvas.
     */
    private PaintMenuView.OnPaintOpera onPaintOpera = new PaintMenuView.OnPaintOpera() {
        @Override
        public void removeView(View canvas) {
            mEditor.removeView(canvas);
            mPasterContainer.removeView(mCanvasController.getCanvas());
            showBottomView();
        }

        @Override
        public void completeView() {

            mCanvasController.applyPaintCanvas();
        }
    };


    /**
     * Every result is forwarded to the view stack first. Request 73 with result 146 returns a
     * picked track: its path becomes freePath, the delete button appears, and the volume slider
     * resets to an even split.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewStack.onActivityResult(requestCode, resultCode, data);
        // 73 matches the request code sent from the add-music button.
        if(requestCode == 73 &&  resultCode == 146){
            freePath = data.getStringExtra("music_path");
            iv_del_music_translucent_editor.setVisibility(View.VISIBLE);

            seekbar.setProgress(50);
            tv_left_pross.setText("50%");
            tv_right_pross.setText("50%");
        }
    }

    /**
     * 显示底部的view，被视频遮挡的view
     */

    @Override
    public void showBottomView() {
        mPlayImage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏显示底部的view，被视频遮挡的view
     */
    @Override
    public void hideBottomView() {
        mPlayImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Dispatches by view: play toggle, next/confirm, back, add, delete, crop, volume and overlay
     * dismissal. Next and back act on whichever panel is visible, checking the volume panel before
     * the crop panel. With neither panel open, next composes and back leaves the screen.
     */
    @Override
    public void onClick(View v) {
        // When starting from pause, an open paster edit is finished, and any drawn canvas path is
        // removed and reset.
        if (v == mPlayImage) {
            if (mAliyunIEditor != null) {
                if (mAliyunIEditor.isPlaying()) {
                    playingPause();
                } else {
                    playingResume();
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isPasterRemoved()) {
                        mCurrentEditEffect.editTimeCompleted();
                        mCanvasController = mAliyunIEditor.obtainCanvasController(this, mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                        if (mCanvasController.hasCanvasPath()) {
                            mCanvasController.removeCanvas();
                            mCanvasController.resetPaintCanvas();
                        }
                    }
                }

            }
        }  else if(v.getId() == R.id.rl_crop_music_translucent_editor| v.getId() == R.id.ll_editor_sound_layout){

        }else if(v == tv_next_translucent_editor){

             // Confirming the volume panel keeps the weight already applied by the slider and only
             // restores the preview layout.
             if(ll_editor_sound_layout.getVisibility() == View.VISIBLE){
                ll_editor_sound_layout.setVisibility(View.INVISIBLE);
                 ll_title_translucent_editor.setText("预览");
                 tv_next_translucent_editor.setText("完成");
                 composeFinish();
            }else  if(rl_crop_music_translucent_editor.getVisibility() == View.VISIBLE){
                rl_crop_music_translucent_editor.setVisibility(View.INVISIBLE);
                 ll_title_translucent_editor.setText("预览");
                 tv_next_translucent_editor.setText("完成");
                 isSelect = false;
                 MusicManager.getInstance().stop();
                 long l =  end_postion;
                 // Start in ms equals end_postion times progress/100. For example, a 180000 ms
                 // track at 40% gives 72000 ms.
                 float v1 = l*(sb_editor.getProgress()/100.0f);

                 long startPosition = (long) v1;

                 // startPosition is the chosen start point in milliseconds. When it equals the last
                 // cropped start, the music already applied is kept and no crop runs.
                 // mLastMusicStartPosition is reset to 0 whenever a new track arrives, so a new
                 // track with the slider left at 0 is used uncropped.
                 if (mLastMusicStartPosition == startPosition) {
                     // 起点未变，直接恢复播放
                     mPlayImage.setSelected(false);
                     mAliyunIEditor.resume();
                     checkAndRemovePaster();
                 } else {//需要裁剪
                     // Stored before the crop starts. onError clears it so the same point can be
                     // cropped again.
                     mLastMusicStartPosition = startPosition;
                     showFocusWaitDialog();
                     crop_path = "crop_" + System.currentTimeMillis() + ".mp3";
                     // Both times are multiplied by 1000 before being passed to the cropper. The
                     // result arrives later in onComplete or onError, while the wait dialog is
                     // showing.
                     crop.startCropAudio(freePath,mCacheDir+crop_path,startPosition*1000, end_postion*1000);

                 }
                 // The menus are restored immediately, even though cropping finishes
                 // asynchronously.
                 composeFinish();
            }else {
                // With no panel open, next starts composing the video.
                composeVideo();
            }

        }else if(v == ll_back_translucent_editor){
            //这里实现 点返回键 回到 编辑之前的状态

            if(ll_editor_sound_layout.getVisibility() == View.VISIBLE){
                ll_editor_sound_layout.setVisibility(View.INVISIBLE);
                ll_title_translucent_editor.setText("预览");
                tv_next_translucent_editor.setText("完成");
                composeFinish();
            }else  if(rl_crop_music_translucent_editor.getVisibility() == View.VISIBLE){
                rl_crop_music_translucent_editor.setVisibility(View.INVISIBLE);
                ll_title_translucent_editor.setText("预览");
                tv_next_translucent_editor.setText("完成");
                isSelect = false;
                MusicManager.getInstance().stop();
                mPlayImage.setSelected(false);
                mAliyunIEditor.resume();
                checkAndRemovePaster();
                composeFinish();
            }else {
                // With no panel open, back leaves the screen through onBackPressed.
                onBackPressed();
            }

        }else if(v == tv_add_music_translucent_editor){
            Log.e("QF","添加配乐");
            // Opens the music picker for free mode; the chosen track returns through
            // onActivityResult with request 73.
            Intent intent = new Intent("com.valmeza.aiyaya.action.TemplateMusicTypeActivity");
            intent.putExtra("isFree",true);
            startActivityForResult(intent,73);

        }else if(v == iv_del_music_translucent_editor){

            // Deleting stops the preview and sets the weight to zero. It then removes the slot-0
            // track and resets the mix and MV audio effects. Finally it hides the crop panel and
            // music menu, offers adding again and resumes the video. Nothing is removed when slot
            // 0 is empty.
            DeleteDialog deleteDialog = new DeleteDialog(TranslucentEditorActivity.this,new DeleteDialog.OnDeleteClickListener() {
                @Override
                public void onDeleteClick() {
                    MusicManager.getInstance().stop();
                    mPlayImage.setSelected(false);
                    checkAndRemovePaster();
                    EffectBean effectBean = mMusicList.get(0);
                    if (effectBean != null) {
                        mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, 0);
                        mAliyunIEditor.removeMusic(effectBean);
                        mMusicList.remove(0);
                        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                    }
                    rl_crop_music_translucent_editor.setVisibility(View.INVISIBLE);
                    ll_music_menu_translucent_editor.setVisibility(View.INVISIBLE);
                    tv_add_music_translucent_editor.setVisibility(View.VISIBLE);
                    tv_add_music_translucent_editor.setText("添加音乐");
                    mAliyunIEditor.resume();
                }
            });
            deleteDialog.build().show();

        }else if(v == iv_crop_music_translucent_editor){
            // Opening the crop panel sets isSelect and pauses the video. It starts the music
            // preview, or restarts it from the slider's current start, and cancels a showing
            // compose dialog.
            isSelect = true;
            v_hide_menu_translucent_editor.setVisibility(View.VISIBLE);
            rl_crop_music_translucent_editor.setVisibility(View.VISIBLE);
            ll_music_menu_translucent_editor.setVisibility(View.INVISIBLE);
            tv_add_music_translucent_editor.setVisibility(View.INVISIBLE);
            mAliyunIEditor.pause();
            ll_title_translucent_editor.setText("剪音乐");
            tv_next_translucent_editor.setText("确定");

            long l =  end_postion;
            float v1 = l*(sb_editor.getProgress()/100.0f);

            boolean playing = MusicManager.getInstance().isPlaying();
            if(playing){
                MusicManager.getInstance().setmMusicStartPosition((int) v1);
                MusicManager.getInstance().rePlay();
            }else {
                MusicManager.getInstance().play(freePath,(int) v1,(int)l);
            }
            mPlayImage.setSelected(true);
            if (dialog != null && dialog.isShowing()) {
                mIsComposing = false;
                dialog.cancel();
            }
        }else if(v == iv_music_volume_translucent_editor){
            // The volume panel only changes visibility and titles; the slider listener applies the
            // weights.
            ll_editor_sound_layout.setVisibility(View.VISIBLE);
            v_hide_menu_translucent_editor.setVisibility(View.VISIBLE);
            tv_add_music_translucent_editor.setVisibility(View.INVISIBLE);
            ll_music_menu_translucent_editor.setVisibility(View.INVISIBLE);
            ll_title_translucent_editor.setText("音量");
            tv_next_translucent_editor.setText("确定");
        }else if(v == v_hide_menu_translucent_editor){
            // Tapping the overlay while cropping behaves like back from the crop panel. Otherwise
            // it hides the volume panel if that is open.
            if(rl_crop_music_translucent_editor.getVisibility() == View.VISIBLE){//剪接音频进入当前状态
                rl_crop_music_translucent_editor.setVisibility(View.INVISIBLE);
                ll_music_menu_translucent_editor.setVisibility(View.VISIBLE);
                tv_add_music_translucent_editor.setVisibility(View.VISIBLE);
                isSelect = false;
                MusicManager.getInstance().stop();
                mPlayImage.setSelected(false);
                mAliyunIEditor.resume();
                checkAndRemovePaster();
            }else {
                if(ll_editor_sound_layout.getVisibility() == View.VISIBLE){//从音量进入当前状态
                    ll_editor_sound_layout.setVisibility(View.INVISIBLE);
                }

                ll_title_translucent_editor.setText("预览");
                tv_next_translucent_editor.setText("完成");
            }
            // Titles are reset in both branches before the menus are restored.
            ll_title_translucent_editor.setText("预览");
            tv_next_translucent_editor.setText("完成");
            composeFinish();
        }
    }


    /**
     * Restores the music menu and add button and hides the dismiss overlay. Callers set the title
     * texts themselves.
     */
    private  void composeFinish(){

        if(ll_music_menu_translucent_editor.getVisibility() != View.VISIBLE){//当不可见时才显示
            ll_music_menu_translucent_editor.setVisibility(View.VISIBLE);
        }
        if(tv_add_music_translucent_editor.getVisibility() != View.VISIBLE){
            tv_add_music_translucent_editor.setVisibility(View.VISIBLE);
        }

        v_hide_menu_translucent_editor.setVisibility(View.INVISIBLE);

    }

    /**
     * MusicManager is released first, even when a compose is already running. mIsComposing blocks
     * a second compose and is cleared on error, completion and cancel. Progress, error and
     * completion callbacks are posted to the UI thread before they touch the dialog.
     */
    private void composeVideo() {

        MusicManager.getInstance().release();

        if (mIsComposing) {
            return;
        }
        mIsComposing = true;

        dialog = new ProgressDialog(this);
        dialog.setTitle("视频合成中");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消合成
                if (mAliyunIEditor != null) {
                    // Cancelling stops the compose, restarts preview playback and deletes whatever
                    // part of mOutputPath was written.
                    mAliyunIEditor.cancelCompose();
                    mAliyunIEditor.play();
                }
                //清除已合成的文件
                FileUtils.deleteFile(mOutputPath);
                mIsComposing = false;
            }
        });
        // A touch outside the dialog does not cancel it, so only the back key or onPause can
        // trigger the cancel path.
        dialog.setCanceledOnTouchOutside(false);
        // An open paster edit is completed before composing starts.
        if (mCurrentEditEffect != null) {
            mCurrentEditEffect.editTimeCompleted();
        }
        dialog.show();

        //开始合成
        mAliyunIEditor.compose(mVideoParam, mOutputPath, new AliyunIComposeCallBack() {
            @Override
            public void onComposeError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsComposing = false;
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "合成失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onComposeProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(progress);
                    }
                });
            }
            @Override
            public void onComposeCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        mIsComposing = false;
                        // 合成成功，跳转到发布界面
                        VideoResultBean videoResultBean = new VideoResultBean();
                        videoResultBean.setType(0);
                        // The literal 1000l makes the multiplication run in long arithmetic.
                        videoResultBean.setDuration(mAliyunIEditor.getDuration() * 1000l);
                        videoResultBean.setVideo_path(mOutputPath);
                        videoResultBean.setVideo_w(mAliyunIEditor.getVideoWidth());
                        videoResultBean.setVideo_h(mAliyunIEditor.getVideoHeight());
                        videoResultBean.setThemeId(subjectid);
                        videoResultBean.setActIdFromActDetail(mActivityId);
                        videoResultBean.setActNameFromActDetail(mActivityName);
                        videoResultBean.setFree(isFree);
                        videoResultBean.setFirstTempVideoPath(mFirstTempVideoPath);
                        videoResultBean.setFirstTempIsVideo(mFirstTempIsVideo);
                        videoResultBean.setFenzhongxiu(mFirstIsFenzhongxiu);
                        videoResultBean.setRotation(mFirstRotation);
                        // The result bean and ids are sent through an implicit intent. The
                        // transitionlistbean extra is passed through unchanged from the incoming
                        // intent, and this screen then finishes.
                        Intent intent = new Intent("com.valmeza.aiyaya.action.releasevideo");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("video_info", videoResultBean);
                        bundle.putString("transitionlistbean", getIntent().getStringExtra("transitionlistbean"));
                        bundle.putString("activityId", String.valueOf(mActivityId));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
            }

        });
    }



    @Override
    public void onCancelComplete() {

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * A crop failure closes the wait dialog and sets mLastMusicStartPosition to -1. Slider starts
     * are never negative, so the next confirm always crops again. The video then resumes with the
     * previous track.
     */
    @Override
    public void onError(int errorCode) {
        hideWaitDialog();
        mLastMusicStartPosition = -1;
        mPlayImage.setSelected(false);
        mAliyunIEditor.resume();
        checkAndRemovePaster();
    }

    /**
     * Runs when cropping finishes. It swaps the slot-0 track for the cropped file at
     * mLastMusicRatio and restarts playback from 0. start_postion is set to 1 to mark the free
     * music as cropped.
     */
    @Override
    public void onComplete(long duration) {
        hideWaitDialog();
        //剪音乐回调
        if(!TextUtils.isEmpty(freePath)){
            start_postion = 1;
            EffectBean apddBean = new EffectBean();
            apddBean.setPath(mCacheDir+crop_path);
            if (mMusicList.size() == 1) {
                // The old track's weight is set to zero before it is removed and the mix effects
                // are reset.
                mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, 0);
                mAliyunIEditor.removeMusic(mMusicList.get(0));
                mMusicList.remove(0);
                mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
            }
            mApplyMusicID = mAliyunIEditor.applyMusic(apddBean);
            mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, mLastMusicRatio);
            mMusicList.put(0, apddBean);

            mAliyunIEditor.seek(0);
            mAliyunIEditor.play();
            mPlayImage.setSelected(false);

            checkAndRemovePaster();

        }
    }
    /**
     * Releases the music player and applies the exit animation after the default back handling. If
     * any of that throws, finish is tried directly, and a failure there is ignored.
     */
    @Override
    public void onBackPressed() {

        try{
            super.onBackPressed();
            MusicManager.getInstance().release();
            overridePendingTransition(R.anim.fade_editor, R.anim.hold_eidtor);
        }catch (Exception e){
            try {
                finish();
            }catch (Exception e1){

            }
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Tells listeners on EventBus to hide their loading UI whenever this screen stops.
        EventBus.getDefault().post("HideLoading");

    }


    /**
     * Handles gestures on the paster layer. onDown decides whether the touch drags the selected
     * paster, and onScroll moves it by incremental deltas. A single tap either selects the paster
     * under the finger or finishes the current edit.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        float mPosX;
        float mPosY;
        /**
         * Recomputed on every onDown, so it describes only the current gesture.
         */
        boolean shouldDrag = true;
        boolean shouldDrag() {
            return shouldDrag;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // When not dragging, children are hit-tested from the top-most (last) child down. The
            // first paster visible at the current play position that contains the tap becomes
            // mCurrentEditEffect, and a different open edit is finished first.
            if (!shouldDrag) {

                int count = mPasterContainer.getChildCount();
                //点中的view
                boolean isOnContent = true;
                for (int i = count - 1; i >= 0; i -= 1) {
                    //子view
                    PasterUISimpleImpl paster = (PasterUISimpleImpl) mPasterContainer.getChildAt(i).getTag();
                    if (paster == null) {
                        continue;
                    }
                    //如果子view 显示 并且时间在子view中
                    if (paster.isVisibleInTime(mAliyunIEditor.getCurrentPlayPosition()) && paster.contentContains(e.getX(), e.getY())) {
                        isOnContent = false;
                        if (mCurrentEditEffect != null && mCurrentEditEffect != paster) {
                            if (!mCurrentEditEffect.isEditCompleted()) {
                                mCurrentEditEffect.editTimeCompleted();
                            }
                        }
                        //mCurrentEditEffect 这是点击的view
                        mCurrentEditEffect = paster;
                        paster.isEditCompleted();
                        break;
                    } else if (mCurrentEditEffect != paster && paster.isVisibleInTime(mAliyunIEditor.getCurrentPlayPosition())) {
                    }
                }
                // A tap on no paster finishes the open edit, obtains the canvas controller again
                // and clears any drawn path.
                if (isOnContent) {
                    if (mCurrentEditEffect != null && !mCurrentEditEffect.isEditCompleted()) {
                        mCurrentEditEffect.editTimeCompleted();
                        //重新获取画笔
                        mCanvasController = mAliyunIEditor.obtainCanvasController(getApplicationContext(), mGlSurfaceContainer.getWidth(), mGlSurfaceContainer.getHeight());
                        if (mCanvasController.hasCanvasPath()) {
                            mCanvasController.removeCanvas();
                            mCanvasController.resetPaintCanvas();
                        }
                    }
                }
            } else {
                // shouldDrag is true only when onDown found a selected, unfinished paster under
                // the finger. A tap on it pauses playback and opens its text editor.
                playingPause();
                mCurrentEditEffect.showTextEdit();

            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.d("MOVE","onShowPress");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (shouldDrag()) {
                // onDown zeroes mPosX and mPosY, so the first scroll of a gesture starts from e1.
                // Later scrolls move by the difference since the previous event; for example, x
                // going from 100 to 112 moves the content 12 px.
                if (mPosX == 0 || mPosY == 0) {
                    mPosX = e1.getX();
                    mPosY = e1.getY();
                }
                float newX = e2.getX();
                float newY = e2.getY();
                mCurrentEditEffect.moveContent(newX - mPosX, newY - mPosY);

                mPosX = newX;
                mPosY = newY;
            }
            // Returning false leaves the event unconsumed by this listener; the touch listener
            // still consumes it.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("MOVE","onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("MOVE","onFling");
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // A paster that reports removal is dropped, so later taps and drags do not act on it.
            if (mCurrentEditEffect != null && mCurrentEditEffect.isPasterRemoved()) {
                mCurrentEditEffect = null;
            }
            if (mCurrentEditEffect != null) {
                // Dragging needs an unfinished edit, a touch inside the content, and the paster
                // visible at the current play position.
                shouldDrag = !mCurrentEditEffect.isEditCompleted() && mCurrentEditEffect.contentContains(e.getX(), e.getY()) && mCurrentEditEffect.isVisibleInTime(mAliyunIEditor.getCurrentPlayPosition());
            } else {
                shouldDrag = false;
            }
            mPosX = 0;
            mPosY = 0;

            return false;
        }


    }

    /**
     * Connected in onCreate and disconnected in onDestroy.
     */
    private MediaScannerConnection mMediaScanner;

    /**
     * The background thread calls setWaterMark, which posts its work onto mSurfaceView so the
     * editor is touched on the UI thread.
     */
    private void copyWaterMark() {
        new Thread() {
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                try {
                    // Written beside the path that setWaterMark reads from, then renamed into place.
                    String waterMarkPath = getExternalFilesDir(null).getAbsolutePath() + "/" + WATER_MARK;
                    os = new FileOutputStream(waterMarkPath + ".tmp");
                    is = getResources().getAssets().open(WATER_MARK);
                    byte[] buffer = new byte[2048];
                    // Copies the file on a background thread in 2048-byte chunks. read returns -1
                    // at end of stream, which ends the loop. Any failure is only logged, and the
                    // temporary file may be left partial.
                    int count = is.read(buffer);
                    while (count > 0) {
                        os.write(buffer, 0, count);
                        count = is.read(buffer);
                    }
                    os.flush();
                    is.close();
                    os.close();
                    // Only a successful rename triggers setWaterMark; otherwise the watermark
                    // stays unset until some later call finds the file.
                    if (new File(waterMarkPath + ".tmp").renameTo(new File(waterMarkPath))) {
                        setWaterMark();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed again here. Closing an already closed Closeable has
                    // no effect, so this covers the exception path without harming the normal one.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();

    }

    /**
     * Id returned by the latest applyMusic call. Weight changes from the volume slider, deletion
     * and cropping target this id.
     */
    private int mApplyMusicID;

    /**
     * Empty until a track is picked.
     */
    String freePath = "";//自由编辑模式  自定义音乐 path
    /**
     * 0 until a crop completes, when it becomes 1. Each FreesEvent resets it to 0.
     */
    long start_postion = 0;

    /**
     * End position in ms from the last FreesEvent. It scales the crop slider, the preview end and
     * the crop end time.
     */
    long end_postion = 0;

    /**
     * EventBus delivers FreesEvent here on the main thread because of the method name. It stores
     * the new path and range and resets the volume to 50/50. When a free track already existed, it
     * also resets the crop slider and label. It then replaces any slot-0 music with the new track
     * at weight 50 and sets mLastMusicStartPosition to 0, so an unmoved slider skips cropping.
     */
    public void onEventMainThread(FreesEvent event) {
        isSelect = false;
        if(!TextUtils.isEmpty(freePath)){
            freePath = event.getMusic_path();
            ll_music_menu_translucent_editor.setVisibility(View.VISIBLE);
            seekbar.setProgress(50);
            tv_left_pross.setText("50%");
            tv_right_pross.setText("50%");
            start_postion = event.getSrart_postion();
            end_postion = event.getEnd_postion();
            tv_left_time.setText("从当前从00:00开始");
            sb_editor.setProgress(0);
        }else {
            freePath = event.getMusic_path();
            ll_music_menu_translucent_editor.setVisibility(View.VISIBLE);
            seekbar.setProgress(50);
            tv_left_pross.setText("50%");
            tv_right_pross.setText("50%");
            start_postion = event.getSrart_postion();
            end_postion = event.getEnd_postion();
        }

        tv_add_music_translucent_editor.setText("更换音乐");
        // end_postion is converted to whole seconds before formatting.
        tv_right_time.setText(getTimeFormLong(end_postion/1000));

        start_postion = 0;

        // 应用用户配置的背景音乐
        EffectBean apddBean = new EffectBean();
        apddBean.setPath(freePath);
        if(mMusicList.get(0) != null){//当前有音乐
            mAliyunIEditor.removeMusic(mMusicList.get(0));
            mMusicList.remove(0);
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
            mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
        }

        mApplyMusicID = mAliyunIEditor.applyMusic(apddBean);
        mAliyunIEditor.applyMusicMixWeight(mApplyMusicID, 50);
        mLastMusicRatio = 50;
        mMusicList.put(0, apddBean);

        mLastMusicStartPosition = 0;
    }
    /**
     * Formats seconds as zero-padded mm:ss, and minutes are not wrapped into hours. For example,
     * 3725 gives 62:05, while 0 or a negative value gives 00:00.
     */
    public static String getTimeFormLong(long l) {
        String min;
        String second;

        if (l > 0) {
            int minute = (int) (l / 60);
            int second_ = (int) (l % 60);

            if (minute >= 10) {
                min = String.valueOf(minute);
            } else {
                min = "0" + String.valueOf(minute);
            }

            if (second_ >= 10) {
                second = String.valueOf(second_);
            } else {
                second = "0" + String.valueOf(second_);
            }

            return min + ":" + second;
        } else {
            return "00:00";
        }
    }
    /**
     * 显示旋转进度的对话框
     */
    protected ProgressDialog showFocusWaitDialog() {
        // The dialog is built once and cannot be cancelled by the user. It stays until
        // hideWaitDialog runs from a crop callback.
        if (mDialog == null) {
            mDialog = getProgressDialog(this, "编辑音乐中，请稍等", false);
        }
        mDialog.show();
        return mDialog;
    }

    protected void hideWaitDialog() {

        // The field is cleared before cancelling, so a failing cancel still leaves the next
        // showFocusWaitDialog to build a new dialog.
        ProgressDialog dialog = mDialog;
        if (dialog != null) {
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取进度对话框
     */
    public static ProgressDialog getProgressDialog(Context context, String msg, boolean cancelable) {
        // Builds the dialog through the one-argument overload, then sets whether it can be
        // cancelled and its message.
        ProgressDialog dialog = getProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(msg);
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    /**
     * 设置水印
     */
    private void setWaterMark() {
        // Posted to mSurfaceView so it runs later on the UI thread, where measured sizes are read.
        // It does nothing until the file exists and the bitmap decodes, which lets copyWaterMark
        // call it again once the copy is done.
        mSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsWaterMarkSet && mAliyunIEditor != null) {
                    final String filePath = getExternalFilesDir(null).getAbsolutePath() + "/" + WATER_MARK;
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (mWatermarkBitmap == null) {
                            mWatermarkBitmap = BitmapFactory.decodeFile(filePath);
                        }
                        if (mWatermarkBitmap != null) {
                            // 开始位置是视频的右上角。
                            int bitmapWidth = mWatermarkBitmap.getWidth();
                            int surfaceViewWidth = mSurfaceView.getMeasuredWidth();
                            int surfaceViewHeight = mSurfaceView.getMeasuredHeight();
                            // 视图宽高比相对 1080x1920 的换算系数
                            float x = surfaceViewHeight * 1920.0F / (surfaceViewWidth * 1080.0F);
                            float y = bitmapWidth / 1920.0F;
                            // 以右上角px的位置为基准
                            mAliyunIEditor.applyWaterMark(filePath, y * x, y, 1 - y * x / 2, y / 2);

                            mIsWaterMarkSet = true;
                        }
                    }
                }
            }
        });
    }

}
