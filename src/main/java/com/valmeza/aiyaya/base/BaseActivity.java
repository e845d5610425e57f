/*
 * Abstract base screen that subclasses complete through bindLayout, initView and widgetClick.
 * onCreate sets full screen, registers the activity with AppManager, inflates and binds the
 * layout, then posts a "PlayBgMusic" event; onDestroy undoes the registration and releases shared
 * helpers. Clicks pass a one-second debounce before reaching widgetClick. Live streaming, plain
 * recording, themed recording and location each check runtime permissions first; when some are
 * missing, the request code chosen decides which action doNext resumes once the user grants them,
 * and the themed recording arguments wait in fields for that round trip. An AutoExitEvent with
 * time -1000 shows a notice that cannot be dismissed and exits the app five seconds later through
 * mMainHandler.
 */
package com.valmeza.aiyaya.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.recorder.AliyunThemeVideoRecorder;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.AppManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.FreesHootBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.eventtype.AutoExitEvent;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.service.AutoExitService;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.BindingPhoneActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.MagnanimityActivity;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.ui.live.ui.AnchorLiveActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfo;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfoJson;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.AndroidWorkaround;
import com.valmeza.aiyaya.utils.BaiduMapUtils;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.LiveAndRecordDialog;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses supply the layout id, the container id used by addFragment, view setup and click
 * handling; the class also receives the EasyPermissions callbacks and declares an
 * onEventMainThread handler for AutoExitEvent.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Evaluated per instance, so it holds the simple name of the concrete subclass, not of
     * BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected boolean mNeedDarkStatusTextColor = true;
    /**
     * Id of the container view whose fragment addFragment replaces.
     */
    protected abstract int getFragmentContentId();
    /**
     * Root view built from bindLayout; the same view is bound by ButterKnife, set as content and
     * handed to initView.
     */
    private View mContextView;
    private BaiduMapUtils baiduMapUtils;
    /**
     * Written by startXLX and read back by doNext for RC_START_XKX, so the themed recording can
     * resume after a permission prompt.
     */
    String musicFilePath;
    /**
     * Created by exitApp and dismissed and cleared by exit; it is non-null only between those two
     * calls.
     */
    private AlertDialog mExitDialog;

    /**
     * Request code given to the settings dialog shown when a permission was permanently denied.
     */
    private static final int RC_SETTINGS_SCREEN = 1002;
    /**
     * Message "what" value that makes mMainHandler run exit.
     */
    private static final int CODE_EXIT_APP = 10000;
    /**
     * Built during construction with the current thread's looper, which for an activity is the
     * main looper, so exit runs on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (CODE_EXIT_APP == msg.what) {
                exit();
            }
        }
    };
    /**
     * Runs only from the delayed CODE_EXIT_APP message, which exitApp sends right after creating
     * mExitDialog, so the dialog is set here. It stops AutoExitService before handing the app exit
     * to AppManager.
     */
    private void exit() {
        mExitDialog.dismiss();
        mExitDialog = null;
        stopService(new Intent(this, AutoExitService.class));
        AppManager.getInstance().AppExit(this);
    }
    /**
     * Binds a JPush alias for this device using the application context; no callback is passed, so
     * the outcome is not seen here.
     */
    public void setAlias(String alias){
        JPushInterface.setAlias(getApplicationContext(),alias,null);
    }
    /**
     * Treats null, finishing and destroyed as gone. isDestroyed exists only from API 17
     * (JELLY_BEAN_MR1), so the version guard skips it on older systems, where only isFinishing is
     * checked.
     */
    public static boolean isActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return true;
        }
        return false;
    }
    public abstract int bindLayout();
    /**
     * Exceptions thrown here are caught and printed in onCreate, so a failing setup leaves a
     * partly initialised screen instead of a crash.
     */
    public abstract void initView(View view) throws Exception;
    /**
     * Order matters: the full-screen flag is set before content, ButterKnife binds the inflated
     * root before initView so injected fields are ready, and inflating with a null parent drops
     * the root's own layout_ attributes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppManager.getInstance().addActivity(this);
        mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
        ButterKnife.bind(this, mContextView);
        setContentView(mContextView);
        try {
            initView(mContextView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same string event is posted again in onDestroy, so listeners hear it both when a
        // screen opens and when one closes.
        EventBus.getDefault().post("PlayBgMusic");
    }


    //设置透明状态栏
    protected boolean setTranslucentStatusBar() {
        // Applies the translucent status bar with the pink system colour and reports true in every
        // case.
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    //onNewIntent这个方法在activity使用了launchmode生效
    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest one delivered to a
        // reused instance.
        setIntent(intent);
    }

    /**
     * 控件点击方法
     *
     * @param view
     */
    public abstract void widgetClick(View view);

    /**
     * One timestamp for the whole activity: a click on any view blocks clicks on every other view
     * for the next second.
     */
    private long lastOnClickTime = 0;

    /**
     * 防止重复点击
     *
     * @return
     */
    private boolean fastClick() {
        // Returns true when the click may proceed. Example: a click at 10000 ms passes and is
        // recorded; one at 10800 ms gives 800 <= 1000 and is dropped without moving the timestamp;
        // one at 11001 ms gives 1001 and passes.
        long time = System.currentTimeMillis();
        if (time - lastOnClickTime <= 1000) {
            return false;
        }
        lastOnClickTime = time;
        return true;
    }

    /**
     * 点击方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every View.OnClickListener click routed to this activity is filtered here before the
        // subclass sees it.
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 添加Fragment
     *
     * @param fragment
     */
    protected void addFragment(Fragment fragment) {
        // A null fragment is ignored. The class simple name serves as both tag and back stack
        // name, so two instances of one class share a tag. commitAllowingStateLoss does not throw
        // after state is saved, but such a transaction can be lost on restore.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 删除栈顶的Fragment
     */
    protected void removeFragment() {
        // Pops only when more than one entry is stacked; with one or none the activity finishes,
        // so the first fragment added is never popped on its own.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 打开Activity
     *
     * @param cla
     */
    protected void openActivity(Class<?> cla) {
        // Same as the two-argument form with no extras.
        openActivity(cla, null);
    }

    /**
     * 打开Activity并传值
     *
     * @param cla
     * @param bundle
     */
    protected void openActivity(Class<?> cla, Bundle bundle) {
        // Explicit intent to the given class; extras are copied only when a bundle is given.
        Intent intent = new Intent(this, cla);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 打开Activity
     *
     * @param action
     */
    protected void openActivity(String action) {
        // Same as the two-argument form with no extras.
        openActivity(action, null);
    }

    /**
     * 打开Activity并传值
     *
     * @param action
     * @param bundle
     */
    protected void openActivity(String action, Bundle bundle) {
        // Implicit intent; startActivity throws ActivityNotFoundException when no installed
        // activity handles the action.
        Intent intent = new Intent(action);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Shared by both show methods: the dialog created first is reused, so while one exists a later
     * call's message and cancelable setting are ignored.
     */
    private ProgressDialog mDialog;// 等待Dialog

    /**
     * 显示等待Dialog
     *
     * @param resid
     * @return
     */
    public ProgressDialog showWaitDialog(@StringRes int resid) {
        // Example: showWaitDialog(0) builds a cancelable dialog with the helper's default text; a
        // later showWaitDialog(R.string.x) shows that same dialog until hideWaitDialog clears it.
        if (mDialog == null) {
            if (resid <= 0) {
                mDialog = DialogHelper.getProgressDialog(this, true);
            } else {
                mDialog = DialogHelper.getProgressDialog(this, getResources().getString(resid), true);
            }
        }
        mDialog.show();
        return mDialog;
    }

    /**
     * 不可返回的
     *
     * @param msg
     * @return
     */
    public ProgressDialog showFocusWaitDialog(String msg) {
        // Returns null when the activity is finishing, so callers must allow for a null dialog;
        // the dialog is built non-cancelable, so Back cannot close it.
        if (this.isFinishing()) {
            return null;
        }
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, msg, false);
        }
        mDialog.show();
        return mDialog;
    }

    /**
     * 隐藏等待Dialog
     */
    public void hideWaitDialog() {
        if (mDialog != null) {
            // The field is cleared before cancel, so the next show builds a fresh dialog even when
            // cancel throws because the window is gone.
            final ProgressDialog dialogTemp = mDialog;
            mDialog = null;
            try {
                dialogTemp.cancel();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * 权限请求的相应方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied, then doNext
        // resumes the action matching the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        doNext(requestCode, grantResults);
    }

    /**
     * Request codes: each one marks which pending action doNext resumes.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_EXTERNAL_STORAGE = 124;
    private static final int RC_EXTERNAL_LOC = 567;
    private static final int RC_START_LIVE = 1003;
    private static final int RC_START_XKX = 9876;

    /**
     * Routes a permission result to the action that requested it. The location action needs only
     * the first entry of grantResults granted; every other action needs all entries granted. An
     * empty or null array does nothing. RC_EXTERNAL_STORAGE is accepted but triggers nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Example: for RC_START_LIVE with results {granted, granted, denied, granted} allGranted
        // stops at the third entry and nothing runs; for RC_EXTERNAL_LOC with {granted, denied,
        // denied, denied} initBaidu still runs.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (requestCode == RC_EXTERNAL_LOC || allGranted(grantResults))) {
            switch (requestCode) {
                case RC_CAMERA_PERM:
                    startRecord();
                    break;
                case RC_EXTERNAL_STORAGE:
                    break;
                case RC_EXTERNAL_LOC:
                    initBaidu();
                    break;
                case RC_START_LIVE:
                    prepareLive();
                    break;
                case RC_START_XKX:
                    // Replays the arguments saved by the first call; startXLX checks permissions
                    // again and rewrites the same fields.
                    startXLX(musicFilePath, lrcFilePath, musicDuration, detailid);
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * An empty array yields true, but doNext never reaches this with an empty array because it
     * checks the length first.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Hook called in onDestroy with true; initBaidu fills it with the BaiduMapUtils instance.
     */
    public interface UnRegisterBaidu {
        void destory(boolean isBaidu);
    }
    private UnRegisterBaidu unRegisterBaidu;
    /**
     * Left empty because doNext, called from onRequestPermissionsResult, does the resuming.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限获得成功后的回调
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限获得失败后的回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "请检查相关的权限是否开启！")
                    .setTitle(null)
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }
    /**
     * Chooser with three actions: live, video and material upload. Each acts only when the user is
     * logged in; otherwise the dialog stays open. The activity arguments are passed on to
     * cameraAndAudio.
     */
    public void cameraAndAudioTask(final String activityId, final String activityName, final String userId) {
        final LiveAndRecordDialog dialog = new LiveAndRecordDialog(this);
        dialog.builder();
        dialog.show();
        dialog.addClickConfirm(new LiveAndRecordDialog.ReleaseLiveListener() {
            @Override
            public void onClick() {
                if (UserInfoUtils.isLogin(BaseActivity.this)) {
                    startLive();
                    dialog.dismiss();
                }
            }
        });
        dialog.addClickConfirm(new LiveAndRecordDialog.ReleaseVideoListener() {
            @Override
            public void onClick() {
                if (UserInfoUtils.isLogin(BaseActivity.this)) {
                    cameraAndAudio(activityId, activityName, userId);
                    dialog.dismiss();
                }
            }
        });
        dialog.addClickConfirm(new LiveAndRecordDialog.ReleaseMaterialListener() {
            @Override
            public void onClick() {
                if (UserInfoUtils.isLogin(BaseActivity.this)) {
                    // Opens material upload marked FROM_OTHER with -1 as the last argument.
                    CommonTools.openUploadMaterialActivity(BaseActivity.this,UploadMaterialActivity.FROM_OTHER,-1);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Video entry point: the cached draft, if any, decides between resuming it and starting a
     * fresh recording.
     */
    public void cameraAndAudio(final String activityId, final String activityName, final String userId) {
        // 判断录制缓存，同时判断缓存文件是否存在
        checkRecordCache();
    }
    public void startLive() {
        // Camera, microphone and storage; if all are held the live flow starts at once, otherwise
        // RC_START_LIVE lets doNext start it after the grant.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            prepareLive();
        } else {
            // 没有申请过权限，现在去申请

            EasyPermissions.requestPermissions(this, "开启权限后，才能正常拍摄", RC_START_LIVE, perms);

        }
    }

    public void startXLX(String musicFilePath, String lrcFilePath, int musicDuration, int detailid)     {
        // Stored before the check because the permission request returns asynchronously and doNext
        // needs these values to call startXLX again.
        this.musicFilePath = musicFilePath;
        this.lrcFilePath = lrcFilePath;
        this.musicDuration = musicDuration;
        this.detailid = detailid;
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            startThemeRecord(musicFilePath, lrcFilePath, musicDuration, detailid);
        } else {
            // 没有申请过权限，现在去申请

            EasyPermissions.requestPermissions(this, "开启权限后，才能正常拍摄", RC_START_XKX, perms);

        }

    }

    int musicDuration;
    String lrcFilePath;
    int detailid;

    public void openLoc() {
        // The location request is resumed by doNext as soon as the first result, coarse location,
        // is granted, even if the storage ones are refused.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            initBaidu();
        } else {
            // 没有申请过权限，现在去申请

            EasyPermissions.requestPermissions(this, "开启权限后，才能正常定位", RC_EXTERNAL_LOC, perms);

        }
    }

    public void initBaidu() {
        // Each call builds a new helper on the application context and replaces the one held
        // before; the latest one is what onDestroy releases through unRegisterBaidu.
        baiduMapUtils = new BaiduMapUtils(getApplicationContext());
        unRegisterBaidu = baiduMapUtils;
        baiduMapUtils.startGetBaiduInfo();
    }

    // 准备直播
    private void prepareLive() {
        // Uses the stored token through the application context; the server status then decides
        // which screen follows.
        String token = UserInfoUtils.getToken(FZApplication.getContext());
        String url = AddressApi.getPrepareLiveUrl(token);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hops to the UI thread for the toast and skips it when the activity is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            CommonTools.showToast(BaseActivity.this, "请检查您的网络设置");
                        }
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body or a null parse result leaves the UI untouched; UI work for a
                // parsed result moves onto the UI thread.
                if (!TextUtils.isEmpty(response)) {
                    final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status branches: 1 opens the anchor screen. 0 shows the server
                                // message. 3 sets the user type to "1", then opens
                                // QualificationActivity when a phone is stored and
                                // BindingPhoneActivity when it is empty. 999 and 2 first clear the
                                // login info. 999 then opens the login screen with type 0, and 2
                                // shows the off-site login dialog. Other statuses and an empty
                                // body show nothing.
                                if (1 == baseBean.getStatus()) {
                                    Intent intent = new Intent(BaseActivity.this, AnchorLiveActivity.class);
                                    startActivity(intent);
                                } else if (baseBean.getStatus() == 0) {
                                    if (BaseActivity.this != null && !isFinishing()) {
                                        CommonTools.showToast(BaseActivity.this, baseBean.getMessage());
                                    }
                                } else if (3 == baseBean.getStatus()) {
                                    UserInfoUtils.setUserType(BaseActivity.this, "1");
                                    CommonTools.showToast(BaseActivity.this, baseBean.getMessage());
                                    // An empty stored phone sends the user to phone binding first;
                                    // any other value goes straight to qualification.
                                    if (!"".equals(UserInfoUtils.getPhone(BaseActivity.this))) {
                                        startActivity(new Intent(BaseActivity.this, QualificationActivity.class));
                                    } else {
                                        startActivity(new Intent(BaseActivity.this, BindingPhoneActivity.class));
                                    }
                                } else if (999 == baseBean.getStatus() || 2 == baseBean.getStatus()) {
                                    CommonTools.clearLoginInfo(BaseActivity.this);
                                    if (999 == baseBean.getStatus()) {
                                        Intent intent = new Intent(BaseActivity.this, LoginAndRegisterActivity.class);
                                        intent.putExtra("type",0 );
                                        startActivity(intent);
                                    } else if (2 == baseBean.getStatus()) {
                                        CommonTools.showOffSiteLoginDialog(BaseActivity.this, false);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending exit message so exit never runs against a destroyed activity; the exit
        // countdown is then cancelled for this instance.
        mMainHandler.removeMessages(CODE_EXIT_APP);
        // The release calls below are made each time any subclass instance is destroyed, not only
        // the last one.
        DownLoadManager.release();
        AppManager.getInstance().removeActivity(this);
        EventBus.getDefault().post("PlayBgMusic");
        EventBus.getDefault().unregister(this);
        // Null when initBaidu never ran.
        if (unRegisterBaidu != null) {
            unRegisterBaidu.destory(true);
        }
        AliPayUtils.getInstance().clear();
        ShareUtils.release();
    }

    /**
     * 正常录制
     */
    public void startThemeRecord(String musicFilePath, String lrcFilePath, int musicDuration, int detailid) {
        // Fills the defaults: resolution 0, bit rate -1, code rate -1 and an empty watermark path.
        startThemeRecord(musicFilePath, lrcFilePath, musicDuration, detailid, 0, -1, -1, "");
    }

    public void startThemeRecord(String musicFilePath, String lrcFilePath, int musicDuration, int detailid, int themeResolution, int themeBitRate, int themeCodeRate, String WaterPath) {
        // Same settings as startRecord except that the maximum length is musicDuration, so a clip
        // can be no longer than its music, and the video bitrate is 0 instead of 2000.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                //推荐录制分辨率与比例
                .setResulutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(musicDuration)
                .setMinDuration(3000)
                .setVideQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoBitrate(0)
                .setMinVideoDuration(4000)
                .setMaxVideoDuration(29000)
                .setMinCropDuration(3000)
                .setFrameRate(25)
                .setCropMode(ScaleMode.PS)
                .build();
        // Theme arguments and the watermark path go straight to the recorder together with the
        // settings.
        AliyunThemeVideoRecorder.startRecord(this, recordParam, musicFilePath, lrcFilePath, musicDuration, detailid, themeResolution, themeBitRate, themeCodeRate, WaterPath);
    }


    public void startRecord() {
        // -1 is passed when the caller needs no result code.
        startRecord(-1);
    }

    /**
     * 用完整接口来启动录制界面
     *
     * @param requestCode 请求码
     */
    public void startRecord(int requestCode) {
        // Fixed maximum of 600 * 1000 = 600000 ms, with a 3000 ms minimum recording.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                //推荐录制分辨率与比例
                .setResulutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                //最大时长10分钟
                .setMaxDuration(600 * 1000)
                .setMinDuration(3000)
                .setVideQuality(VideoQuality.SSD)
                //关键帧间隔
                .setGop(5)
                .setVideoBitrate(2000)
                //mv特有的最小静态视频时间
                .setMinVideoDuration(4000)
                //mv特有的最大静态视频时间
                .setMaxVideoDuration(29000)
                //mv,kg 特有的最小裁剪时长
                .setMinCropDuration(3000)
                .setFrameRate(25)
                .setCropMode(ScaleMode.PS)
                .build();
        AliyunVideoRecorder.startRecord(this, recordParam, requestCode);

    }

    protected void optimizNavigationBar() {
        // Only on devices that report a navigation bar is the content view adjusted.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    private void checkRecordCache() {
        // A non-empty cached draft under this key means an earlier composition can be resumed.
        String json = ACache.get(this).getAsString("fenzhongxiujson");
        if (TextUtils.isEmpty(json)) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // With no draft, recording starts at once when permissions are held; otherwise
            // RC_CAMERA_PERM lets doNext start it after the grant.
            if (EasyPermissions.hasPermissions(this, perms)) {
                // 已经申请过权限，做想做的事
                startRecord();
            } else {
                // 没有申请过权限，现在去申请

                EasyPermissions.requestPermissions(this, "开启权限后，才能正常拍摄", RC_CAMERA_PERM, perms);

            }

        } else {
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.compose_cache_title))
                    .setPositiveButton(getResources().getString(R.string.compose_cache_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                // Read again at click time rather than reusing the outer value.
                                String json = ACache.get(BaseActivity.this).getAsString("fenzhongxiujson");
                                boolean isOpen = false;
                                ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(json, ComposeMediaInfoJson.class);
                                // isFree decides the target: MagnanimityActivity when true,
                                // ComposeActivity with the raw JSON otherwise.
                                isOpen = composeMediaInfoJson.isFree();
                                for (ComposeMediaInfo info : composeMediaInfoJson.getList()) {
                                    String filePath = info.getFilePath();
                                    // Empty paths and the literal text "null" are skipped; any
                                    // other listed file that no longer exists aborts the resume
                                    // through the catch below.
                                    if (!TextUtils.isEmpty(filePath) && !filePath.equals("null")) {
                                        File file = new File(filePath);
                                        if (!file.exists()) {
                                            throw new FileNotFoundException();
                                        }
                                    }
                                }
                                if (isOpen) {
                                    Intent intent = new Intent(BaseActivity.this, MagnanimityActivity.class);
                                    BaseActivity.this.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(BaseActivity.this, ComposeActivity.class);
                                    intent.putExtra("fenzhongxiujson", json);
                                    BaseActivity.this.startActivity(intent);
                                }
                            } catch (Exception e) {
                                // Any failure here, whether a parse error, a null list or a
                                // missing file, clears the draft and starts a fresh recording.
                                CommonTools.showToast(BaseActivity.this, "本地缓存文件被删除!");
                                ACache.get(BaseActivity.this).put("fenzhongxiujson", "");
                                startRecord();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.compose_cache_clear), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Discards the draft and starts a fresh recording; permissions are not checked
                    // again on this path.
                    ACache.get(BaseActivity.this).put("fenzhongxiujson", "");
                    startRecord();

                }
            }).show();
        }
    }

    /**
     * Set while the free-shoot request is in flight so that repeated calls return at once.
     */
    private boolean mIsDownloadingTemplate;

    private void loadFree() {
        if (mIsDownloadingTemplate) {
            return;
        }
        // Set before the request and cleared in both callbacks, so a failure never leaves it
        // stuck.
        mIsDownloadingTemplate = true;

        // Non-cancelable, so Back cannot close it while the request runs.
        showFocusWaitDialog("正在玩命加载中，马上就好...");

        OkHttpUtils.post().url(AddressApi.freeshoot()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsDownloadingTemplate = false;
                hideWaitDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                mIsDownloadingTemplate = false;
                hideWaitDialog();
                // A null result or any status other than 1 ends here with only the dialog hidden.
                final FreesHootBean freesHootBean = JSON.parseObject(response, FreesHootBean.class);
                if (freesHootBean != null && freesHootBean.getStatus() == 1) {
                    if (UserInfoUtils.isLogin(BaseActivity.this)) {
                        if (NetworkUtils.isNetAvailable(BaseActivity.this)) {
                            List<SubjectDetailBean> subjectDetailBeanList = freesHootBean.getData().getSubjectDetail();
                            if (subjectDetailBeanList != null) {
                                List<SubjectDetailBean> resultList = new ArrayList<>();
                                for (SubjectDetailBean subjectDetailBean : subjectDetailBeanList) {
                                    String type = subjectDetailBean.getType();
                                    // Only types "0", "1", "2", "3" and "7" are downloaded; for
                                    // example types "0", "5", "7" keep the first and third items.
                                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                        resultList.add(subjectDetailBean);
                                    }
                                }
                                // Set on the shared manager before download starts, replacing any
                                // earlier listener; it holds this activity until replaced.
                                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                    @Override
                                    public void onDownloadStart() {
                                    }

                                    @Override
                                    public void onDownloadProgressChange(int index, long downloadBytes, long totalBytes, float writeSpeed, float singleProgress) {
                                    }

                                    @Override
                                    public void onDownloadError(Exception e) {
                                        // Switches to the UI thread before showing the toast.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonTools.showToast(BaseActivity.this, "主题下载失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onDownloadFinish(List<SubjectDetailBean> listBeans) {
                                        // Passes the downloaded list with the server subject id,
                                        // background ratio and remark to the compose screen.
                                        go2ComposeActivity(listBeans, freesHootBean.getData().getTitle(), null, String.valueOf(freesHootBean.getData().getSubjectid()), freesHootBean.getData().getBgmratio(), freesHootBean.getData().getRemark());
                                    }
                                });
                                SubjectDownloadManager.getInstance().download(BaseActivity.this, resultList);
                            }
                        } else {
                            CommonTools.showToast(BaseActivity.this, "请检查您的网络设置");
                        }
                    }
                }
            }

        });
    }

    private void go2ComposeActivity(List<SubjectDetailBean> resultList, String themeTitle, SubjectDetailBean coverModel, String subjectId, int backgroundRatio, String backgroundAudio) {
        Intent intent = new Intent(this, ComposeActivity.class);
        // The cast needs the runtime list to implement Serializable, or it throws
        // ClassCastException.
        intent.putExtra("resultListJson", (Serializable) resultList);
        intent.putExtra("example", coverModel);
        // The title extra is the fixed label "自由拍"; the remark passed in as backgroundAudio
        // travels under "description".
        intent.putExtra("themetitle", "自由拍");
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("bgmratio", backgroundRatio);
        intent.putExtra("description", backgroundAudio);
        intent.putExtra("isfree", true);
        startActivity(intent);
    }

    /**
     * EventBus 2 runs onEventMainThread methods on the main thread; only a time of -1000 starts
     * the exit, and other values are ignored.
     */
    public void onEventMainThread(AutoExitEvent event) {
        if (event.getTime() == -1000) {
            exitApp();
        }
    }

    private void exitApp() {
        // A custom title view gives the notice centred black 18 sp text with 10 px padding.
        TextView titleView = new TextView(this);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("提示");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCustomTitle(titleView);
        builder.setMessage("时间到了，APP即将自动关闭");
        // Cannot be cancelled, so the notice stays up until exit dismisses it.
        builder.setCancelable(false);
        mExitDialog = builder.create();
        mExitDialog.show();
        // After 5000 ms mMainHandler receives CODE_EXIT_APP and runs exit, unless onDestroy has
        // removed the message.
        mMainHandler.sendEmptyMessageDelayed(CODE_EXIT_APP, 5000);
    }
}
