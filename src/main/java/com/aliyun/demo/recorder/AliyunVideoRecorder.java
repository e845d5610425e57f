/*
 * startRecord packs an AliyunSnapVideoParam into extras, and onCreate builds the views and then
 * has initSDK configure the SDK recorder and its clip manager from those extras. The record button
 * toggles startRecording and stopRecording, and each RecordCallback event hops to the UI thread.
 * There handleRecordStop updates the time line, the clock and the buttons from the clip manager's
 * totals. toFinish joins the parts on a pool thread, and onFinish leads to handleFinish, which
 * posts the event and sets the result. isRecording and isFinishing gate the buttons and Back, so
 * that no second part or second join starts while one is running.
 */
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.demo.R;
import com.aliyun.quview.RecordTimelineView;
import com.aliyun.quview.VideoThemeResultBean;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.qu.preview.callback.OnFrameCallBack;
import com.valmeza.aiyaya.ui.ImportActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 自由录制界面（无音乐、无歌词）。
 * A tap on the record button starts a part, the next tap ends it; the parts are joined when
 * complete is tapped. The joined video is posted as a VideoThemeResultBean whose "from" is the
 * request code the screen was started with (the compose screens tell their recordings apart by
 * it), and returned to a caller waiting for a result under OUTPUT_PATH. With the gallery shown, a
 * tap on it opens the import screen instead, and the picked media go back to the caller as they
 * come (result code IMPORT_RESULT_CODE).
 */
public class AliyunVideoRecorder extends Activity implements View.OnClickListener {

    public static final String NEED_GALLERY = "need_gallery";
    public static final String GALLERY_COVER = "gallery_cover";
    /**
     * Read back in initSDK as mRequestCode; it becomes the posted bean's from value, or -1 when
     * the extra is missing.
     */
    public static final String REQUEST_CODE = "request_code";
    /**
     * Result extra key that holds the joined video's path.
     */
    public static final String OUTPUT_PATH = "output_path";

    /**
     * Request code for the import screen; onActivityResult reacts only to results carrying it.
     */
    private static final int REQUEST_IMPORT = 2002;
    /** The import screen's result code, passed on unchanged. */
    private static final int IMPORT_RESULT_CODE = 2000;

    /**
     * Same as startRecord(context, snapVideoParam, requestCode, null, false): no gallery.
     */
    public static void startRecord(Context context, AliyunSnapVideoParam snapVideoParam, int requestCode) {
        // With no gallery, the cover is irrelevant and is passed as null.
        startRecord(context, snapVideoParam, requestCode, null, false);
    }

    /**
     * Puts the recording settings in the extras the theme recorder uses. An Activity with a
     * request code of 0 or more starts the screen for a result.
     *
     * @param galleryCover picture shown on the gallery button, e.g. the latest photo; a path that
     *                     is no file shows the button's own icon
     * @param needGallery  whether the gallery button shows
     */
    public static void startRecord(Context context, AliyunSnapVideoParam snapVideoParam, int requestCode,
                                   String galleryCover, boolean needGallery) {
        Intent intent = new Intent(context, AliyunVideoRecorder.class);
        intent.putExtra("video_resolution", snapVideoParam.getResolutionMode());
        intent.putExtra("video_ratio", snapVideoParam.getRatioMode());
        intent.putExtra("beauty_level", snapVideoParam.getBeautyLevel());
        intent.putExtra("beauty_status", snapVideoParam.getBeautyStatus());
        intent.putExtra("camera_type", snapVideoParam.getCameraType());
        // The key must stay spelled exactly as initSDK reads it, or the flash setting is lost.
        intent.putExtra("falsh_type", snapVideoParam.getFlashType());
        intent.putExtra("max_duration", snapVideoParam.getMaxDuration());
        intent.putExtra("min_duration", snapVideoParam.getMinDuration());
        intent.putExtra("video_quality", snapVideoParam.getVideoQuality());
        intent.putExtra("video_gop", snapVideoParam.getGop());
        intent.putExtra("video_bitrate", snapVideoParam.getVideoBitrate());
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(GALLERY_COVER, galleryCover);
        intent.putExtra(NEED_GALLERY, needGallery);
        // A result is only possible from an Activity with a request code of 0 or more. For
        // example, -1 from an Activity starts the screen without a result.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private AliyunSVideoGlSurfaceView mGlSurfaceView;
    private ImageView mRecordBtn;
    private ImageView mDeleteBtn;
    private ImageView mCompleteBtn;
    private ImageView mBackBtn;
    private ImageView mSwitchCameraBtn;
    private ImageView mGalleryBtn;
    private TextView mRecordTimeTxt;
    private RecordTimelineView mRecordTimelineView;
    private View pb_record;

    private AliyunIRecorder mRecorder;
    private AliyunIClipManager mClipManager;
    private MediaScannerConnection msc;

    private int mRequestCode;
    private int mResolutionMode;
    private int mRatioMode;
    private int minDuration;
    private int maxDuration;
    private int[] mResolution;
    /**
     * true from startRecording until stopRecording, onMaxDuration, onError or onPause clears it.
     */
    private boolean isRecording = false;
    /**
     * Set by the frame callback when the camera fails to open and cleared by the next frame;
     * startRecording refuses to start while it is set.
     */
    private boolean isOpenFailed = false;
    /**
     * Arms the two-tap delete: the first tap sets it and the second deletes the part.
     */
    private boolean isSelected = false;
    /**
     * true while the parts are being joined, from toFinish until handleFinish or onError.
     */
    private boolean isFinishing = false;
    /**
     * Replaced by the "camera_type" extra when present, and forced to BACK on a device with one
     * camera.
     */
    private CameraType mCameraType = CameraType.FRONT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 防止录制的时候锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_recorder);
        // initView must come first because initSDK hands mGlSurfaceView and mRecordTimelineView to
        // the recorder setup.
        initView();
        initSDK();
        // Connected for the screen's lifetime so handleFinish can scan the output file; it is
        // disconnected in onDestroy.
        msc = new MediaScannerConnection(this, null);
        msc.connect();
    }

    private void initView() {
        mGlSurfaceView = (AliyunSVideoGlSurfaceView) findViewById(R.id.aliyun_preview);
        mRecordBtn = (ImageView) findViewById(R.id.aliyun_record_btn);
        mDeleteBtn = (ImageView) findViewById(R.id.aliyun_delete_btn);
        mCompleteBtn = (ImageView) findViewById(R.id.aliyun_complete_btn);
        mBackBtn = (ImageView) findViewById(R.id.aliyun_back);
        mSwitchCameraBtn = (ImageView) findViewById(R.id.aliyun_switch_camera);
        mGalleryBtn = (ImageView) findViewById(R.id.aliyun_icon_default);
        mRecordTimeTxt = (TextView) findViewById(R.id.aliyun_record_time);
        mRecordTimelineView = (RecordTimelineView) findViewById(R.id.aliyun_record_timeline);
        pb_record = findViewById(R.id.pb_record);

        mRecordBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mSwitchCameraBtn.setOnClickListener(this);
        mGalleryBtn.setOnClickListener(this);

        mRecordTimelineView.setColor(R.color.aliyun_record_fill_progress, android.R.color.holo_red_dark,
                R.color.qupai_bg_color_list, R.color.qupai_black_opacity_40pct);
        // Delete, complete and the progress bar stay hidden until updateButtons or toFinish shows
        // them.
        mDeleteBtn.setVisibility(View.GONE);
        mCompleteBtn.setVisibility(View.GONE);
        pb_record.setVisibility(View.GONE);
        showRecordTime(0);

        Intent data = getIntent();
        if (data.getBooleanExtra(NEED_GALLERY, false)) {
            mGalleryBtn.setVisibility(View.VISIBLE);
            String cover = data.getStringExtra(GALLERY_COVER);
            // Only an existing regular file is decoded; otherwise the button keeps its layout
            // icon.
            if (!TextUtils.isEmpty(cover) && new File(cover).isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at 1/8 of the width and height, 1/64 of the pixels, which is enough for
                // a small button.
                options.inSampleSize = 8;
                Bitmap bitmap = BitmapFactory.decodeFile(cover, options);
                // decodeFile returns null for a file it cannot decode; the default icon then
                // stays.
                if (bitmap != null) {
                    mGalleryBtn.setImageBitmap(bitmap);
                }
            }
        } else {
            mGalleryBtn.setVisibility(View.GONE);
        }
    }

    private void initSDK() {
        Intent data = getIntent();
        mRequestCode = data.getIntExtra(REQUEST_CODE, -1);
        // The defaults, mode 3 and ratio 2, give 720x1280 in getResolution.
        mResolutionMode = data.getIntExtra("video_resolution", 3);
        mRatioMode = data.getIntExtra("video_ratio", 2);
        // Default limits are 3 s and 600 s, in ms.
        minDuration = data.getIntExtra("min_duration", 3 * 1000);
        maxDuration = data.getIntExtra("max_duration", 600 * 1000);
        VideoQuality videoQuality = (VideoQuality) data.getSerializableExtra("video_quality");
        if (videoQuality == null) {
            videoQuality = VideoQuality.HD;
        }

        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mGlSurfaceView);
        // The frame callback is used only to track whether the camera is open.
        mRecorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info) {
                isOpenFailed = false;
            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferPreviewSize) {
                return null;
            }

            @Override
            public void openFailed() {
                isOpenFailed = true;
            }
        });
        mClipManager = mRecorder.getClipManager();
        // The timeline's limits are read back from the clip manager, so its marks match what the
        // manager will enforce.
        mClipManager.setMinDuration(minDuration);
        mClipManager.setMaxDuration(maxDuration);
        mRecordTimelineView.setMaxDuration(mClipManager.getMaxDuration());
        mRecordTimelineView.setMinDuration(mClipManager.getMinDuration());

        // Needs mResolutionMode and mRatioMode, which are set above.
        mResolution = getResolution();
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(mResolution[0]);
        mediaInfo.setVideoHeight(mResolution[1]);
        mRecorder.setMediaInfo(mediaInfo);

        CameraType cameraType = (CameraType) data.getSerializableExtra("camera_type");
        if (cameraType != null) {
            mCameraType = cameraType;
        }
        // A device with one camera records with the back one.
        if (mRecorder.getCameraCount() == 1) {
            mCameraType = CameraType.BACK;
        }
        mRecorder.setCamera(mCameraType);
        mRecorder.setGop(data.getIntExtra("video_gop", 5));
        mRecorder.setVideoBitrate(data.getIntExtra("video_bitrate", 0));
        mRecorder.setVideoQuality(videoQuality);
        boolean beautyOn = data.getBooleanExtra("beauty_status", true);
        mRecorder.setBeautyStatus(beautyOn);
        if (beautyOn) {
            // The beauty level is applied only when beauty is on; it defaults to 80.
            mRecorder.setBeautyLevel(data.getIntExtra("beauty_level", 80));
        }
        FlashType flashType = (FlashType) data.getSerializableExtra("falsh_type");
        // 前置摄像头不设置闪光灯
        if (flashType != null && mCameraType == CameraType.BACK) {
            mRecorder.setLight(flashType);
        }
        // The record callback is set last, after every other setting.
        mRecorder.setRecordCallback(mRecordCallback);
    }

    /**
     * Modes 0 to 3 give widths 360, 480, 540 and 720; ratios 0, 1 and 2 are 3:4, 1:1 and 9:16.
     * E.g. mode 3, ratio 2 gives 720x1280.
     */
    private int[] getResolution() {
        int[] widths = {360, 480, 540, 720};
        // An unknown mode falls back to 720.
        int width = mResolutionMode >= 0 && mResolutionMode < widths.length ? widths[mResolutionMode] : 720;
        int height;
        switch (mRatioMode) {
            case 0:
                height = width * 4 / 3;
                break;
            case 1:
                height = width;
                break;
            // Covers ratio 2 and any unknown ratio. For example, width 360 gives 640, and width
            // 540 with ratio 0 gives 720.
            default:
                height = width * 16 / 9;
                break;
        }
        return new int[]{width, height};
    }

    private RecordCallback mRecordCallback = new RecordCallback() {
        @Override
        public void onComplete(final boolean validClip, final long clipDuration) {
            // Each SDK callback hops to the UI thread before touching views or flags.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleRecordStop(validClip, clipDuration);
                }
            });
        }

        @Override
        public void onFinish(final String outputPath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleFinish(outputPath);
                }
            });
        }

        @Override
        public void onProgress(final long duration) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecordTimelineView.setDuration((int) duration);
                    // duration is the current part only, so the clock adds the parts already
                    // saved. For example, 5000 saved plus 2300 shows 00:07.
                    showRecordTime(mClipManager.getDuration() + duration);
                }
            });
        }

        @Override
        public void onMaxDuration() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reaching the maximum ends recording and goes straight to joining, without a
                    // tap on complete.
                    isRecording = false;
                    toFinish();
                }
            });
        }

        @Override
        public void onError(final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isRecording = false;
                    // An error is handled like an invalid part, and a join in progress is reset so
                    // complete can be tapped again.
                    handleRecordStop(false, 0);
                    if (isFinishing) {
                        isFinishing = false;
                        pb_record.setVisibility(View.GONE);
                    }
                    Toast.makeText(AliyunVideoRecorder.this, getString(R.string.aliyun_record_failed) + " " + errorCode,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onInitReady() {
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
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The preview view is shown again before the preview restarts; onPause hid it.
        mGlSurfaceView.setVisibility(View.VISIBLE);
        mRecorder.startPreview();
    }

    /**
     * A part being recorded is cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The unfinished part is cancelled and dropped from the time line, so leaving the screen
        // never keeps a half-recorded part.
        if (isRecording) {
            mRecorder.cancelRecording();
            isRecording = false;
            handleRecordStop(false, 0);
        }
        mRecorder.stopPreview();
        mGlSurfaceView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance is destroyed before the creator releases it.
        mRecorder.destroy();
        AliyunRecorderCreator.destroyRecorderInstance();
        if (msc != null) {
            msc.disconnect();
            msc = null;
        }
    }

    /**
     * Ignored while recording or joining; otherwise the parts are dropped.
     */
    @Override
    public void onBackPressed() {
        if (isRecording || isFinishing) {
            return;
        }
        // The recorded parts are deleted before the screen closes with RESULT_CANCELED.
        mClipManager.deleteAllPart();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mRecordBtn) {
            // Record taps are ignored while a join runs.
            if (isFinishing) {
                return;
            }
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
        } else if (v == mBackBtn) {
            onBackPressed();
        } else if (v == mCompleteBtn) {
            // Tapping complete before the minimum is reached does nothing, even when the button is
            // visible.
            if (!isRecording && mClipManager.getDuration() >= mClipManager.getMinDuration()) {
                toFinish();
            }
        } else if (v == mDeleteBtn) {
            if (isRecording) {
                return;
            }
            // The first tap marks the last part, the second deletes it.
            if (!isSelected) {
                mRecordTimelineView.selectLast();
                mDeleteBtn.setActivated(true);
                isSelected = true;
            } else {
                // The time line and the clip manager each drop the last part, which keeps their
                // part lists in step.
                mRecordTimelineView.deleteLast();
                mDeleteBtn.setActivated(false);
                mClipManager.deletePart();
                isSelected = false;
                showRecordTime(mClipManager.getDuration());
                // May hide delete and complete and bring the gallery back when no part remains.
                updateButtons();
            }
        } else if (v == mSwitchCameraBtn) {
            if (isRecording) {
                return;
            }
            // mCameraType follows the id switchCamera returns; an id matching neither type leaves
            // it unchanged.
            int cameraId = mRecorder.switchCamera();
            if (cameraId == CameraType.BACK.getType()) {
                mCameraType = CameraType.BACK;
            } else if (cameraId == CameraType.FRONT.getType()) {
                mCameraType = CameraType.FRONT;
            }
        } else if (v == mGalleryBtn) {
            if (isRecording || isFinishing) {
                return;
            }
            startActivityForResult(new Intent(this, ImportActivity.class), REQUEST_IMPORT);
        }
    }

    /**
     * Media picked on the import screen go straight back to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the recorder open with its parts intact.
        if (requestCode == REQUEST_IMPORT && resultCode == IMPORT_RESULT_CODE && data != null) {
            // Recorded parts are discarded because the caller receives the imported media instead.
            mClipManager.deleteAllPart();
            setResult(IMPORT_RESULT_CODE, data);
            finish();
        }
    }

    /**
     * Needs the camera open and 50 MB free. The part is written to the "2or3m" folder on the
     * shared storage.
     */
    private void startRecording() {
        if (isOpenFailed) {
            Toast.makeText(this, R.string.aliyun_camera_permission_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // The threshold is compared with CommonUtil.SDFreeSize as that method reports it.
        if (CommonUtil.SDFreeSize() < 50000000) {
            Toast.makeText(this, R.string.aliyun_no_free_memory, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "2or3m");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each part gets a new file named by the current time in ms.
        mRecorder.setOutputPath(new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath());
        // Back, delete, complete, switch and gallery are hidden while a part records;
        // handleRecordStop brings back back and switch, and updateButtons the rest.
        isRecording = true;
        isSelected = false;
        mDeleteBtn.setActivated(false);
        mRecordBtn.setActivated(true);
        mBackBtn.setVisibility(View.INVISIBLE);
        mDeleteBtn.setVisibility(View.INVISIBLE);
        mCompleteBtn.setVisibility(View.INVISIBLE);
        mSwitchCameraBtn.setVisibility(View.INVISIBLE);
        mGalleryBtn.setVisibility(View.GONE);
        // Recording starts only after the output path and the UI state are set.
        mRecorder.startRecording();
    }

    private void stopRecording() {
        // The flag clears at once, while the time line and buttons wait for onComplete to call
        // handleRecordStop.
        isRecording = false;
        mRecorder.stopRecording();
    }

    /**
     * A valid part is added to the time line; an invalid one is dropped from it.
     */
    private void handleRecordStop(boolean validClip, long clipDuration) {
        mRecordBtn.setActivated(false);
        if (validClip) {
            mRecordTimelineView.setDuration((int) clipDuration);
            mRecordTimelineView.clipComplete();
        } else {
            // Setting 0 clears the unfinished segment the progress callback drew.
            mRecordTimelineView.setDuration(0);
        }
        mBackBtn.setVisibility(View.VISIBLE);
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        // Shows the saved total, which excludes an invalid part.
        showRecordTime(mClipManager.getDuration());
        updateButtons();
    }

    /**
     * Delete shows while a part exists; complete shows too and is activated once the minimum is
     * reached.
     */
    private void updateButtons() {
        boolean hasPart = mClipManager.getPartCount() > 0;
        mDeleteBtn.setVisibility(hasPart ? View.VISIBLE : View.GONE);
        mCompleteBtn.setVisibility(hasPart ? View.VISIBLE : View.GONE);
        // For example, min 3000 with a total of 2500 leaves complete inactive; onClick checks the
        // same rule.
        mCompleteBtn.setActivated(mClipManager.getDuration() >= mClipManager.getMinDuration());
        // The gallery returns only when no part exists, so imported media are never mixed with
        // recorded parts.
        if (!hasPart && getIntent().getBooleanExtra(NEED_GALLERY, false)) {
            mGalleryBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showRecordTime(long durationMs) {
        long seconds = durationMs / 1000;
        // For example, 75500 ms becomes 75 s and shows "01:15"; leftover ms are dropped, and
        // minutes are not capped at 59.
        mRecordTimeTxt.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * Joins the parts on a pool thread; onFinish or onError follows.
     */
    private void toFinish() {
        // Guards against a second join when onMaxDuration and the complete button both trigger
        // one.
        if (isFinishing) {
            return;
        }
        isFinishing = true;
        pb_record.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // finishRecording runs on the pool thread so the UI thread is not blocked while it
                // runs; onFinish or onError reports the outcome.
                mRecorder.finishRecording();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void handleFinish(String outputPath) {
        // Read first, while the joined parts are still registered with the clip manager.
        long duration = mClipManager.getDuration();
        if (msc != null && msc.isConnected()) {
            // The output is scanned only when the scanner connected; otherwise it is not
            // registered with the media store.
            msc.scanFile(outputPath, "video/mp4");
        }
        mClipManager.deleteAllPart();

        VideoThemeResultBean bean = new VideoThemeResultBean();
        bean.setDetailid(-1);
        bean.setType(0);
        bean.setDuration(duration);
        bean.setVideo_path(outputPath);
        bean.setVideo_w(mResolution[0]);
        bean.setVideo_h(mResolution[1]);
        // Lets subscribers tell which caller's recording this is; -1 when the screen was started
        // without a request code.
        bean.setFrom(mRequestCode);
        bean.setRotation(0);
        // Posted before setResult, so subscribers get the video whether or not the caller waits
        // for a result.
        EventBus.getDefault().post(bean);

        Intent data = new Intent();
        data.putExtra(OUTPUT_PATH, outputPath);
        setResult(RESULT_OK, data);
        // isFinishing is cleared before finish; Back is gated on it.
        isFinishing = false;
        finish();
    }
}
