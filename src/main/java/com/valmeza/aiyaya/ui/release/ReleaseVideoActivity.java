/*
 * Lets a user name, cover and publish a recorded or drafted video, optionally save it to the
 * gallery, and share it afterwards. A publish tap is first checked by the server. For a new
 * recording, a local cover file is uploaded through the plain OSS client and then the video
 * through the resumable uploader, whose success posts message 1 to mHandler; drafts are already
 * uploaded and post that message at once. Message 1 sends the final publish request, and its
 * callback saves, shares and opens the main screen. The flags isUpLoadFile and mIsUploadCanceled
 * are shared between UI clicks and upload callback threads, so repeat publishes are blocked and
 * work stops after a cancel.
 */
package com.valmeza.aiyaya.ui.release;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.demo.editor.VideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.ReleaseVideoBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.videocompose.VideoComposeUtils;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.BaiduMapUtils;
import com.valmeza.aiyaya.utils.CacheUtils;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.ResumableUploadBean;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailUtils;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传视频页面
 */
public class ReleaseVideoActivity extends PictureHandlerActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Check mark that is visible only while the save-to-album toggle is on.
     */
    @BindView(R.id.siv_save_local_release)
    View siv_save_local_release;
    @BindView(R.id.tv_title_release_video)
    TextView tv_title_release_video;
    @BindView(R.id.location_text)
    TextView location_text;
    //视频缩略图
    @BindView(R.id.video_img)
    ImageView videoImg;
    /*视频名称输入框*/
    @BindView(R.id.comment_edittext)
    EditText commentEdittext;
    //发布按钮
    @BindView(R.id.release_btn_layout)
    View release_btn_layout;

    @BindView(R.id.iv_back_material)
    SquareImageView iv_back_material;
    /*进度条布局*/
    @BindView(R.id.upload_progress_layout)
    AutoRelativeLayout uploadProgressLayout;
    /*上传进度条*/
    @BindView(R.id.upload_progress)
    UpLoadProgressBar uploadProgress;
    /*取消按钮*/
    @BindView(R.id.upload_close)
    ImageView uploadClose;

    //APP分享
    @BindView(R.id.image_release_app)
    ImageView imageReleaseApp;

    //微信朋友圈分享
    @BindView(R.id.image_release_wecat)
    ImageView imageReleaseWecat;

    //微信好友分享
    @BindView(R.id.image_release_wechat)
    ImageView imageReleaseWechat;

    //QQ好友分享
    @BindView(R.id.image_release_qq)
    ImageView imageReleaseQq;

    //qq空间
    @BindView(R.id.image_release_qqzone)
    ImageView imageReleaseQqzone;

    //微博分享
    @BindView(R.id.image_release_weibo)
    ImageView imageReleaseWeibo;
    /**
     * Client used only for the cover upload, built in initUploadService; the video goes through
     * the OSSResumableUploadUtils singleton instead.
     */
    private OSS oss;
    /**
     * This is set in checkVideoName and cleared on every failure path. It blocks duplicate
     * publish attempts.
     */
    private boolean isUpLoadFile;//是否正在上传接口
    private volatile boolean mIsUploadCanceled;//上传已被取消，封面上传成功后不再上传视频
    /**
     * Empty for drafts, so processUpload then relies on videoUrl, and saveToAlbum finds no file to
     * copy.
     */
    private String videoFile = "";//视频路径
    private String videoImgStr = "";//视频缩略图存储路径
    /**
     * Filled from the draft in initData or by the resumable upload's onSuccess; once it is
     * non-empty, processUpload skips uploading and publishes straight away.
     */
    private String videoUrl = "";//视频上传链接
    /**
     * Set from the draft or after the cover upload succeeds; it is sent as the cover in publish
     * requests and used as the share image.
     */
    private String imageUrl = "";//视频缩略图链接
    /**
     * Formatted length sent with both server requests; it stays empty for drafts.
     */
    private String duration = "";
    /**
     * Sent to the server as the size; it starts from the video info and is then replaced by the
     * pixel size of the last cover bitmap loaded by setVideoImg.
     */
    private String w = "", h = "";
    /**
     * Toggled on its own, apart from the five platform flags, and sent as "1" or "0" in both
     * server requests.
     */
    private boolean isApp = true;
    private boolean isWecat, isWechat, isQQ, isQzone, isWeibo;
    private int shareTag = 0;//分享的记录0表示app  1微信朋友圈2微信好友 3qq分享4qq空间分享 5微博分享
    private VideoResultBean videoInfo;
    /**
     * Written on the uploader's callback thread and read inside the runOnUiThread task that moves
     * the bar.
     */
    private int percentsProgress;
    /**
     * When true, postShowVideo sends an empty theme id whatever the video info holds.
     */
    private boolean mIsFree;
    private List<HashMap<String, String>> data = null;
    /**
     * OSS folder chosen by file size in initData; it stays empty for drafts, which never upload.
     */
    private String OSS_FLOW_DIR = "";
    private ProgressDialog mDialog;
    /**
     * Sent with both checkVideo and sendUGC; every publish tap sets it to "0" first.
     */
    private String mOperate = "0";

    private String mActivityId;//活动id
    private String mActivityID = "";//活动id
    private String mDraftVideoUrl = "";//传过来的视频url
    private String mDraftVideoUrlMP4 = "";//mp4格式的视频文件。
    private String mDraftVideoCover = "";//传过来的视频封面
    private String mDraftVideoId = "";//传过来的视频id
    /**
     * checkVideoName ignores taps until this is true; drafts set it at once, while new recordings
     * set it when generateCover has a cover, which may happen later on a pool thread.
     */
    private boolean mIsCoverGenerated = false;
    private MediaScannerConnection mMediaScannerConnection;
    private String mIsMark = "";//是否直接发布录制的视频，1表示是
    /**
     * Guards saveToAlbum so that a second copy does not start while one is still running.
     */
    private boolean mIsCopyingVideo;
    /**
     * Toggled by the save-to-album row and read only after a successful publish.
     */
    private boolean mSaveToAlbum = false;

    @Override
    protected PictureHandlerActivity.Crop getCrop() {
        // A cover taken or picked by the user is cropped to 16:9 at 1280 by 720, the same ratio as
        // the 640 by 360 covers made by generateCover.
        PictureHandlerActivity.Crop crop = new PictureHandlerActivity.Crop();
        crop.setAspectX(16);
        crop.setAspectY(9);
        crop.setOutputX(1280);
        crop.setOutputY(720);
        crop.setCrop(true);
        return crop;
    }

    @Override
    protected String getCameraAbsolutePath() {
        // Camera photos go to the app's own external files folder, which is created first if it is
        // missing.
        String path = getExternalFilesDir(null).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        // An empty result leaves the current cover and videoImgStr unchanged.
        if (!TextUtils.isEmpty(photoPath)) {
            videoImgStr = photoPath;
            //设置缩略图
            setVideoImg(videoImgStr, videoImg);
        }
    }


    /**
     * 上传图片service
     */
    private void initUploadService() {
        LogUtil.d("zhqw", "ReleaseVideoActivity AddressApi.OSS_KEYID : " + AddressApi.OSS_KEYID
                + " ; AddressApi.OSS_ENDPOINT : "
                + AddressApi.OSS_ENDPOINT + " ; AddressApi.OSS_VIDEO_IMAGE_LOCATION : " + AddressApi.OSS_VIDEO_IMAGE_LOCATION
                + " ; AddressApi.OSS_IMAGE_BUCKET : " + AddressApi.OSS_IMAGE_BUCKET);
        // Credentials are the fixed key pair from AddressApi, given to a plain-text provider.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        // initView runs this during setup, so the client exists before a publish can reach
        // asyncPutObjectFromLocalFile, which uses it.
        oss = new OSSClient(this, AddressApi.OSS_ENDPOINT, credentialProvider, conf);
    }

    //oss上传视频图片
    public void asyncPutObjectFromLocalFile(String videoImg) {
        // The object key is the cover folder, the server date, a slash, then the user id, the time
        // and a random part, ending in .jpg.
        final String testObject = AddressApi.OSS_VIDEO_IMAGE_LOCATION + CommonTools.getServerDate() + "/"
                + UserInfoUtils.getUid(this) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(AddressApi.OSS_IMAGE_BUCKET, testObject, videoImg);
        // The callback is empty, so the bar follows only the video upload.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //存成功后得到一个URL：
                String head = AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length());
                imageUrl = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + head + "/" + testObject;
                // The video upload is chained here, so it starts only after the cover upload
                // succeeded. A cover failure, or a cancel while the cover was uploading, leaves
                // the video not uploaded.
                if (mIsUploadCanceled) {
                    // Nothing more follows after a cancel, so the busy flag is cleared to let the
                    // user publish again.
                    isUpLoadFile = false;
                    return;
                }
                asyncPutObjectFromLocalFileMP4(videoFile);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A cover failure ends the attempt without a message; clearing the flag lets
                // publish be tapped again.
                isUpLoadFile = false;
                // 请求异常
                if (clientExcepion != null) {
                    // 客户端异常
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    //oss上传视频
    public void asyncPutObjectFromLocalFileMP4(String videoImg) {
        // Uploads into OSS_IN_BUCKET under the size-chosen OSS_FLOW_DIR; the outcome arrives
        // through mOnUploadingListener, registered in initView. Despite its name, the parameter
        // holds the video path.
        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IN_BUCKET, OSS_FLOW_DIR, videoImg, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View rootView) throws Exception {
        // Local config is refreshed first whenever CommonTools reports that it is due.
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }
        // Views and intent data are set up before the cover client and the resumable uploader with
        // its listener, so both exist before any publish tap can start an upload.
        initView();
        initData();
        initUploadService();
        OSSResumableUploadUtils.getInstance().init(this);
        OSSResumableUploadUtils.getInstance().setOnProgressChangeListener(mOnUploadingListener);
    }

    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        // A non-empty draft_url selects the draft branch; otherwise the intent is read for a
        // video_info bean.
        mDraftVideoUrl = intent.getStringExtra("draft_url");
        mDraftVideoUrlMP4 = intent.getStringExtra("draft_url_mp4");
        if (TextUtils.isEmpty(mDraftVideoUrl)) {
            //首页跳转过来的数据
            try {
                // If the extra cannot be cast, a toast is shown and the screen closes.
                videoInfo = (VideoResultBean) intent.getSerializableExtra("video_info");
            } catch (Exception e) {
                CommonTools.showToast(this, "数据异常");
                finish();
                return;
            }
            // Needs videoInfo; the cover may be finished later on a pool thread.
            generateCover();
            mIsFree = videoInfo.isFree();
            if (videoInfo.isDirectUpload()) {
                mIsMark = "1";
            }
            //视频文件
            videoFile = videoInfo.getVideo_path();
            // The raw duration is divided by 10^9 before formatting, so 15,000,000,000 becomes 15.
            duration = DateUtils.getTimeFormLong(videoInfo.getDuration() / 1000000000L);
            w = String.valueOf(videoInfo.getVideo_w());
            h = String.valueOf(videoInfo.getVideo_h());
            //文件大小
            double fileSize = videoInfo.getVideo_size();
            // A size of zero or less in the bean falls back to the file length on disk, which is 0
            // when the file is missing and so lands in the smallest band.
            if (fileSize <= 0) {
                fileSize = getVideoSize(videoInfo.getVideo_path());
            }
            // Bands in bytes: up to 40 MiB is small, above that up to 100 MiB is less, above 100
            // MiB and below 200 MiB is medium, and 200 MiB or more is top. For example, 50 MiB is
            // 52,428,800 bytes, which is past 41,943,040 and within 104,857,600, so
            // OSS_LESS_FLOW_DIR is chosen.
            if (fileSize <= 40 * 1024 * 1024) {
                OSS_FLOW_DIR = AddressApi.OSS_SMALL_FLOW_DIR;
            } else if (fileSize > 40 * 1024 * 1024 && fileSize <= 100 * 1024 * 1024) {
                OSS_FLOW_DIR = AddressApi.OSS_LESS_FLOW_DIR;
            } else if (fileSize > 100 * 1024 * 1024 && fileSize < 200 * 1024 * 1024) {
                OSS_FLOW_DIR = AddressApi.OSS_MEDIUM_FLOW_DIR;
            } else if (fileSize >= 200 * 1024 * 1024) {
                OSS_FLOW_DIR = AddressApi.OSS_TOP_FLOW_DIR;
            }
            // Only a positive activity id is kept; otherwise mActivityID stays empty.
            int actividF = videoInfo.getActIdFromActDetail();
            if (actividF > 0) {
                mActivityID = String.valueOf(actividF);
            }
        } else {
            //草稿箱跳转过来的数据
            mIsCoverGenerated = true;
            mDraftVideoCover = intent.getStringExtra("draft_cover");
            mDraftVideoId = intent.getStringExtra("draft_videoid");
            // A draft's video and cover are already uploaded, so publishing sends their addresses.
            videoUrl = mDraftVideoUrl;
            imageUrl = mDraftVideoCover;
            mActivityID = intent.getStringExtra("draft_activityid");
            String videoName = intent.getStringExtra("draft_videoname");

            commentEdittext.setText(videoName);
            // This path does not go through setVideoImg, so w and h stay empty strings for drafts.
            Glide.with(this).load(mDraftVideoCover).apply(new RequestOptions().centerCrop()).into(videoImg);
            LogUtil.d("jkr", "RelaseVieoActivity activity" + mActivityID);
        }
    }

    /**
     * 返回文件大小
     *
     * @param videoFile 文件路径
     * @return 文件大小
     */
    private long getVideoSize(String videoFile) {
        // Returns the length in bytes, or 0 for an empty path or a file that does not exist;
        // processUpload treats 0 as having no usable cover.
        if (!TextUtils.isEmpty(videoFile)) {
            File f = new File(videoFile);
            if (f != null && f.exists()) {
                return f.length();
            }
            return 0;
        } else {
            return 0;
        }
    }


    public void initView() {
        // Connected here, used by saveToAlbum to index the copied file, and disconnected in
        // onDestroy.
        mMediaScannerConnection = new MediaScannerConnection(this, null);
        mMediaScannerConnection.connect();
        // With GPS on, the city comes from the shared location bean; otherwise a fixed placeholder
        // text is shown.
        boolean gpsIsOPen = BaiduMapUtils.gPSIsOPen(this);
        if (gpsIsOPen) {
            location_text.setText(BaiduInfoBean.getInstance().getCity());
        } else {
            location_text.setText("火星");
        }

    }

    @OnClick({R.id.upload_progress_layout, R.id.iv_back_material, R.id.release_btn_layout,
            R.id.image_release_app, R.id.image_release_wecat, R.id.image_release_wechat, R.id.image_release_qq,
            R.id.image_release_qqzone, R.id.image_release_weibo, R.id.upload_close, R.id.video_img_layout, R.id.video_img, R.id.rl_save_local_release})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_save_local_release:
                mSaveToAlbum = !mSaveToAlbum;
                siv_save_local_release.setVisibility(mSaveToAlbum ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.video_img_layout:
            case R.id.video_img:
                MobUtils.onEvent(this, "b_record_release_changecover");
                // The action sheet offers camera, an item with no text and an empty handler, and
                // album; the camera and album entries each check permissions before opening.
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                cameraAndAudioTask();
                            }
                        }).addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startAlbum1();
                    }
                }).show();
                break;
            case R.id.release_btn_layout:
                MobUtils.onEvent(this, "b_record_release_publish");
                //提交
                if (UserInfoUtils.isLogin(this)) {
                    // The trimmed name must have at least five characters: "abcd" shows the toast
                    // and "abcde" passes. Taps while an attempt is running, or while logged out,
                    // do nothing.
                    if (commentEdittext.getText().toString().trim().length() > 4) {
                        if (!isUpLoadFile) {
                            mOperate = "0";
                            checkVideoName();
                        }
                    } else {
                        Toast.makeText(this, "视频名称不能少于5五个字", Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.d("jkr", "RelaseVieoActivity activity" + mActivityID);
                break;
            case R.id.upload_progress_layout:
                break;
            case R.id.iv_back_material:
                //返回
                goBack();
                break;

            case R.id.image_release_app://APP逻辑
                // The icon is chosen from the old value, so turning the toggle on shows
                // share_image_app_ture and turning it off shows share_image_release_fz; the flag
                // is flipped afterwards.
                shareBtnUi(imageReleaseApp, R.drawable.share_image_release_fz, R.drawable.share_image_app_ture, isApp);
                if (isApp) {
                    isApp = false;
                } else {
                    isApp = true;
                }
                break;
            case R.id.image_release_wecat:
                // Only one platform is held in shareTag: shareBtn clears every platform icon and
                // shareTag, lights this icon if its flag was false, and a second tap on the same
                // button sets shareTag back to 0.
                shareBtn(imageReleaseWecat, R.drawable.share_image_wecat_false, R.drawable.share_image_wecat_true, isWecat);
                if (isWecat) {
                    shareTag = 0;
                    isWecat = false;
                } else {
                    shareTag = 1;
                    isWecat = true;
                }
                break;
            case R.id.image_release_wechat:
                shareBtn(imageReleaseWechat, R.drawable.share_image_wechat_false, R.drawable.share_image_wechat_true, isWechat);
                if (isWechat) {
                    shareTag = 0;
                    isWechat = false;
                } else {
                    shareTag = 2;
                    isWechat = true;
                }
                break;
            case R.id.image_release_qq:
                shareBtn(imageReleaseQq, R.drawable.share_image_qq_false, R.drawable.share_image_qq_true, isQQ);
                if (isQQ) {
                    shareTag = 0;
                    isQQ = false;
                } else {
                    shareTag = 3;
                    isQQ = true;
                }
                break;
            case R.id.image_release_qqzone:
                shareBtn(imageReleaseQqzone, R.drawable.share_image_qqzone_false, R.drawable.share_image_qqzone_true, isQzone);
                if (isQzone) {
                    shareTag = 0;
                    isQzone = false;
                } else {
                    shareTag = 4;
                    isQzone = true;
                }
                break;
            case R.id.image_release_weibo:
                shareBtn(imageReleaseWeibo, R.drawable.share_image_weibo_false, R.drawable.share_image_weibo_true, isWeibo);
                if (isWeibo) {
                    shareTag = 0;
                    isWeibo = false;
                } else {
                    shareTag = 5;
                    isWeibo = true;
                }
                break;
            case R.id.upload_close:
                uploadCancel();
                break;
            default:
                break;
        }

    }

    //取消上传
    private void uploadCancel() {
        // Resets the bar and hides the progress panel, then stops uploads in the order the comment
        // below explains.
        uploadProgress.setProgress(0);
        // The resumable tasks are stopped, and a cover still uploading starts no video, before
        // the cancel is reported, so no later progress or success callback publishes the video.
        mIsUploadCanceled = true;
        OSSResumableUploadUtils.getInstance().cancelAllUploadTasks();
        // Tells the server about the abandoned video, if enough of it is known.
        cancelUploadVideo();
        uploadProgressLayout.setVisibility(View.GONE);
    }

    //取消发布视频
    private void cancelUploadVideo() {
        // Reports only when checkVideoName has stored a name, a cover URL exists, and the uploader
        // has reported progress with an OSS URL; a successful reply clears the name, so a second
        // cancel sends nothing.
        if (!TextUtils.isEmpty(mUploadVideoName) && !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(mUploadVideoUrl)) {
            HttpApi.uploadlog(mUploadVideoName, imageUrl, mUploadVideoUrl, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "取消发布录制视频:" + response);
                    mUploadVideoName = null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            // Streams 1444 bytes at a time; a missing source is skipped silently, and any I/O
            // error shows a toast.
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            CommonTools.showToast(this, "保存失败");
            e.printStackTrace();

        }
    }


    //上传视频流程
    private void processUpload() {
        // Runs only after the server accepts the name in checkVideoName.
        hideInput(ReleaseVideoActivity.this, commentEdittext);
        //上传视频图片和视频流
        if (!TextUtils.isEmpty(videoFile) || !TextUtils.isEmpty(videoUrl)) {
            // Resets the cancel flag for this attempt, so an earlier cancel does not stop the new
            // cover callback.
            mIsUploadCanceled = false;
            uploadProgressLayout.setVisibility(View.VISIBLE);
            LogUtil.d("zhqw", "ReleaseVideoActivity videoUrl : " + videoUrl);
            // With no remote URL yet, a non-empty cover file uploads the cover and then the video,
            // a zero-length or missing cover file ends the attempt, and no cover path uploads the
            // video alone. With a URL, which is the draft case, the publish starts at once through
            // message 1.
            if (TextUtils.isEmpty(videoUrl)) {
                if (!TextUtils.isEmpty(videoImgStr)) {
                    if (getVideoSize(videoImgStr) != 0L) {
                        asyncPutObjectFromLocalFile(videoImgStr);
                    } else {
                        isUpLoadFile = false;
                    }
                } else {
                    asyncPutObjectFromLocalFileMP4(videoFile);
                }
            } else {
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    //分享按钮的UI状态
    private void shareBtnUi(ImageView v, int trResource, int FlResource, boolean flag) {
        // Sets FlResource when flag is false and trResource when it is true, leaving the other
        // buttons alone.
        if (!flag) {
            v.setImageResource(FlResource);
        } else {
            v.setImageResource(trResource);
        }
    }

    //分享按钮的UI状态
    private void shareBtn(ImageView v, int trResource, int FlResource, boolean flag) {
        // The reset sets shareTag to 0, so the caller has to set shareTag after this call, as
        // onClick does.
        resetUi();
        if (!flag) {
            v.setImageResource(FlResource);
        } else {
            v.setImageResource(trResource);
        }
    }

    //重置UI
    private void resetUi() {
        shareTag = 0;
        imageReleaseWecat.setImageResource(R.drawable.share_image_wecat_false);
        imageReleaseWechat.setImageResource(R.drawable.share_image_wechat_false);
        imageReleaseQq.setImageResource(R.drawable.share_image_qq_false);
        imageReleaseQqzone.setImageResource(R.drawable.share_image_qqzone_false);
        imageReleaseWeibo.setImageResource(R.drawable.share_image_weibo_false);
    }

    /**
     * 发送回调
     */
    StringCallback stringCallback = new StringCallback() {
        // Handles the sendUGC reply, which is the final publish.
        @Override
        public void onError(Call call, Exception e, int id) {
            isUpLoadFile = false;
            // A RuntimeException is reported as a timeout; any other error as a failed upload.
            if (e instanceof RuntimeException) {
                Toast.makeText(ReleaseVideoActivity.this, "请求超时，请重试！", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ReleaseVideoActivity.this, "上传失败，请重新上传！", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            final ReleaseVideoBean videoBean = JSON.parseObject(response, ReleaseVideoBean.class);
            // Status 1 is success; the busy flag is left set, so this screen cannot publish the
            // same video again while MainActivity opens.
            if (1 == videoBean.getStatus()) {
                saveToAlbum();
                EventBus.getDefault().post(new LoginEvent(""));
                //分享
                share(shareTag, videoBean.getData().getShareUrl());
                Constant.showUploadSuccessDialog = true;
                Intent intent = new Intent(ReleaseVideoActivity.this, MainActivity.class);
                startActivity(intent);

            } else {
                isUpLoadFile = false;
                Toast.makeText(ReleaseVideoActivity.this, videoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Snapshot for cancelUploadVideo: the name and picture are set in checkVideoName, and the
     * video URL by upload progress.
     */
    private String mUploadVideoName = null;
    private String mUploadVideopic = null;
    private String mUploadVideoUrl = null;

    /**
     * 检测视频名称
     */
    private void checkVideoName() {
        // Setting the flag before the request makes a second tap return here until the reply
        // arrives.
        if (!mIsCoverGenerated || isUpLoadFile) {
            return;
        }

        isUpLoadFile = true;
        final String videoName = commentEdittext.getText().toString().trim();
        // Empty for a new recording, since its cover uploads only after this check passes; for a
        // draft it is the draft's cover URL.
        final String videoPic = imageUrl;
        String duration1 = TextUtils.isEmpty(duration) ? "" : duration;

        mUploadVideoName = videoName;
        mUploadVideopic = this.imageUrl;

        String myOtherShare = isApp ? "1" : "0";
        // The theme id comes only from the video info, so drafts send an empty one; mIsFree is not
        // applied here, unlike in postShowVideo.
        String themeId = "";
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getThemeId())) {
            themeId = videoInfo.getThemeId();
        }
        HttpApi.checkVideo(videoName, videoUrl, videoPic, duration1, w, h, mActivityID, myOtherShare
                , "", themeId, mOperate, mDraftVideoId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isUpLoadFile = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only status 1 goes on to processUpload. An empty body, a null parsed
                        // bean or any other status clears the flag, and the server message is
                        // shown only in the last case.
                        if (!TextUtils.isEmpty(response)) {
                            ReleaseVideoBean videoBean = JSON.parseObject(response, ReleaseVideoBean.class);
                            if (videoBean != null) {
                                if (videoBean.getStatus() == 1) {
                                    processUpload();
                                } else {
                                    isUpLoadFile = false;
                                    CommonTools.showToast(ReleaseVideoActivity.this, videoBean.getMessage());
                                }
                            } else {
                                isUpLoadFile = false;
                            }
                        } else {
                            isUpLoadFile = false;
                        }

                    }
                });
    }

    //处理是否退出本页面
    private void goBack() {
        // While an attempt runs, leaving asks first; confirming resets the bar, reports the
        // abandoned video and finishes, after which onDestroy clears the uploader.
        if (isUpLoadFile) {
            new AlertDialog.Builder(this).setMessage("视频正在上传中，是否退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadProgress.setProgress(0);
                    cancelUploadVideo();
                    finish();
                }
            }).setNegativeButton("取消", null).show();
        } else {
            hideInput(ReleaseVideoActivity.this, commentEdittext);
            finish();
        }
    }


    private void hideInput(Context context, View v) {
        // Ends with the soft keyboard hidden for the window that holds v.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on once, on its first down event, and its down events are consumed, so the
        // default back handling does not also finish the screen and a held key asks only once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getRepeatCount() == 0) {
                goBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 上传视频handler
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadProgressLayout.setVisibility(View.GONE);
                    // Publishes with the current name text, not trimmed as in checkVideoName, and
                    // the current video and cover URLs.
                    postShowVideo(commentEdittext.getText().toString(), videoUrl, imageUrl, duration);
                    break;
            }
        }
    };

    /**
     * 发布成功后分享
     * tag:0表示app  1微信朋友圈2微信好友 3qq分享4qq空间分享 5微博分享
     */
    public void share(int tag, String url) {
        String text = "哎呀鸭";
        String title = "";
        String imgurl = "";
        title = Constant.getShareTitle(UserInfoUtils.getNickName(this));
        // The uploaded cover is the share image, with AddressApi.SHARE_IMG used when imageUrl is
        // empty.
        if (!"".equals(imageUrl)) {
            imgurl = imageUrl;
        } else {
            imgurl = AddressApi.SHARE_IMG;
        }

        // Tag 0 opens nothing; tags 1 to 5 open the share sheet for one platform.
        switch (tag) {
            case 0:

                break;
            case 1:
                showShare(ReleaseVideoActivity.this, WechatMoments.NAME, title, text, url, imgurl);
                break;
            case 2:
                showShare(ReleaseVideoActivity.this, Wechat.NAME, title, text, url, imgurl);
                break;
            case 3:
                showShare(ReleaseVideoActivity.this, QQ.NAME, title, text, url, imgurl);
                break;
            case 4:
                showShare(ReleaseVideoActivity.this, QZone.NAME, title, text, url, imgurl);
                break;
            case 5:
                showShare(ReleaseVideoActivity.this, SinaWeibo.NAME, title, text, url, imgurl);
                break;

        }
    }

    /**
     * SinaWeibo gets the title plus the URL as its text and no image. WechatMoments gets the
     * title, image and URL. The others get the text, image and URL, and QQ and QZone also get a
     * title URL, with QZone adding a site name and site URL. The callback ignores every result.
     */
    public void showShare(Context context, String platformToShare, String title, String text, String url, String image) {
        final OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        if (SinaWeibo.NAME.equals(platformToShare)) {
            oks.setText(title + url);
        } else {
            oks.setImageUrl(image);
            if (WechatMoments.NAME.equals(platformToShare)) {
                oks.setTitle(title);
                oks.setUrl(url);
            } else {
                oks.setText(text);
                oks.setUrl(url);
            }

        }
        if (QQ.NAME.equals(platformToShare)) {
            oks.setImageUrl(image);
            oks.setTitleUrl(url);
            oks.setText(text);

        }
        if (QZone.NAME.equals(platformToShare)) {
            oks.setText(text);
            oks.setImageUrl(image);
            oks.setTitleUrl(url);
            // site是分享此内容的网站名称
            oks.setSite("哎呀鸭");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(url);

        }

        // 点击分享按钮后的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 发布录制好的视频
     */
    private void postShowVideo(final String name, String videoUrl, String cover, String duration) {
        String myOtherShare = isApp ? "1" : "0";
        // The transition list is passed in from the intent, as an empty string when it is missing.
        String transitionBean = getIntent().getStringExtra("transitionlistbean");
        String themeId = "";
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getThemeId())) {
            themeId = videoInfo.getThemeId();
        }
        if (mIsFree) {
            themeId = "";
        }
        if (TextUtils.isEmpty(transitionBean)) {
            transitionBean = "";
        }
        // The reply goes to stringCallback.
        HttpApi.sendUGC(name, videoUrl, cover, duration, w, h, mActivityID, myOtherShare, themeId,
                mOperate, mDraftVideoId, transitionBean, mIsMark, stringCallback);
    }

    /**
     * 清除缓存
     */
    private void clearVideoCache() {
        // Empties one cached JSON entry, deletes the project folder under the app's external files
        // along with the VideoComposeUtils cache, then deletes the 2or3m folder on shared storage
        // and its album database entries.
        ACache.get(this).put("fenzhongxiujson", "");

        //清除2or3m项目的草稿箱
        File rootDir = getExternalFilesDir(null);
        if (rootDir != null && rootDir.exists()) {
            CacheUtils.deleteCacheByFile(rootDir.getAbsolutePath() + "/project");
            VideoComposeUtils.clearCache();
        }
        try {
            // If that folder is missing, listFiles returns null, the loop throws, and the catch
            // skips both deletions for it.
            String path = Environment.getExternalStorageDirectory() + File.separator + "2or3m";
            File file = new File(path);
            List<String> deletePaths = new ArrayList<>();
            for (File file1 : file.listFiles()) {
                deletePaths.add(file1.getAbsolutePath());
            }
            CacheUtils.deleteCacheByFile(path);
            CacheUtils.deleteVideoInAlbumDB(deletePaths);

        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same page label, so the start and end events pair up.
        MobUtils.onResumeActivityOnly(this, "录制-发布");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "录制-发布");
    }

    /**
     * Camera permission requests use this code; album permission requests pass the literal 9
     * instead.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_EXTERNAL_STORAGE = 124;
    /**
     * Request code given to the settings dialog when a permission is permanently denied.
     */
    private final int RC_SETTINGS_SCREEN = 1002;

    public void cameraAndAudioTask() {
        // Camera capture needs both camera and microphone; if either is missing, both are
        // requested under RC_CAMERA_PERM, and the grant comes back in onPermissionsGranted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            startCamera(null);
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 123 comes from cameraAndAudioTask and 9 from startAlbum1; any other code is ignored.
        if (requestCode == RC_CAMERA_PERM) {
            startCamera(null);
        } else if (requestCode == 9) {
            startAlbum(null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only a permanent one offers the system settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "开启权限后，才能正常拍摄")
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    //权限1
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //权限2
    public void startAlbum1() {
        // Album access needs read and write storage, requested under code 9 when either is
        // missing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            startAlbum(null);
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    9, perms);
        }
    }


    /**
     * 视频断点上传监听
     */
    private OSSResumableUploadUtils.OnUploadingListener mOnUploadingListener = new OSSResumableUploadUtils.OnUploadingListener() {

        @Override
        public void onUploadComplete() {
        }

        @Override
        public void onSuccess(ResumableUploadBean bean) {
            // videoUrl is stored before message 1 is posted, so the publish request carries it.
            videoUrl = bean.getOssUrl();
            bean.getPath();
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onProgress(ResumableUploadBean bean, long currentSize, long totalSize) {
            if (bean != null) {
                // Keeps the uploading object's URL so that cancelUploadVideo can report it.
                mUploadVideoUrl = bean.getOssUrl();
            }

            // Long arithmetic before narrowing: 30 MiB of 120 MiB gives 100 * 31,457,280 /
            // 125,829,120 = 25.
            percentsProgress = (int) (100 * currentSize / totalSize);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadProgress.setProgress(percentsProgress);
                }
            });
        }

        @Override
        public void onFailure(ResumableUploadBean bean) {
            // Clears the busy flag so the user can tap publish again.
            isUpLoadFile = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(ReleaseVideoActivity.this, "上传失败");
                }
            });
        }
    };

    @Override
    protected void onStop() {
        // Lifecycle step only; no upload state changes here.
        super.onStop();
        // The busy flag is kept: an upload goes on while another app is in front, so on return
        // publish stays blocked and leaving still asks.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1, so no publish request starts after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaScannerConnection != null) {
            mMediaScannerConnection.disconnect();
            mMediaScannerConnection = null;
        }
        // Releases the resumable uploader's state along with this screen.
        OSSResumableUploadUtils.getInstance().clear();

    }

    protected ProgressDialog showFocusWaitDialog() {
        // One dialog is reused and created on the first call; hideWaitDialog nulls it, so the next
        // call builds a new one.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "下载中", false);
        }
        mDialog.show();
        return mDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (mDialog != null) {
            // The field is cleared before cancel, so even a throwing cancel leaves no stale dialog
            // behind.
            ProgressDialog dialog = mDialog;
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成视频缩略图
     */
    private void generateCover() {
        // Both paths that render from FirstTemp make a 640 by 360 cover from the fenzhongxiu flag
        // and rotation. Only the no-thumbnail video case renders on a high-priority pool thread,
        // so mIsCoverGenerated turns true later and publish taps are ignored until then.
        if (TextUtils.isEmpty(videoInfo.getThumb_path())) {
            if (videoInfo.isFirstTempIsVideo()) {        //说明此时的FirstTemp是一个文件视频
                //生成封面
                ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                    @Override
                    public void run() {
                        videoImgStr = VideoThumbnailUtils.getVideoCover(videoInfo.getFirstTempVideoPath()
                                , 640, 360, videoInfo.isFenzhongxiu(), videoInfo.getRotation());
                        //设置缩略图
                        setVideoImg(videoImgStr, videoImg);
                        mIsCoverGenerated = true;
                    }
                });

            } else {
                //此时的FirstTemp是一张图片 所以直接设置为封面即可
                this.videoImgStr = videoInfo.getFirstTempVideoPath();
                setVideoImg(this.videoImgStr, videoImg);
                mIsCoverGenerated = true;
            }
        } else {
            //有视频缩略图时，从FirstTemp生成封面
            this.videoImgStr = VideoThumbnailUtils.getVideoCover(videoInfo.getFirstTempVideoPath()
                    , 640, 360, videoInfo.isFenzhongxiu(), videoInfo.getRotation());
            setVideoImg(this.videoImgStr, videoImg);
            mIsCoverGenerated = true;
        }
    }

    /**
     * 设置封面
     */
    private void setVideoImg(String file, final ImageView view) {
        // A null path or missing file does nothing. The load is posted to the UI thread so pool
        // threads can call this, and with both Glide caches off each call decodes the file again
        // instead of reusing an earlier bitmap.
        if (file != null && (new File(file)).exists()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(ReleaseVideoActivity.this)
                            .asBitmap()
                            .load(new File(file))
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Overwrites the size sent to the server with the cover's
                                    // pixels, so a 640 by 360 cover sends "640" and "360".
                                    w = String.valueOf(resource.getWidth());
                                    h = String.valueOf(resource.getHeight());
                                    view.setImageBitmap(resource);
                                }
                            });
                }
            });
        }
    }

    private void saveToAlbum() {
        // Runs only when the toggle is on and no copy is in progress. It copies videoFile into
        // DCIM under a millisecond-timestamp name on a new thread, asks the scanner to index it as
        // video/mp4, and then clears the guard.
        if (mSaveToAlbum && !mIsCopyingVideo) {
            mIsCopyingVideo = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + "/" + System.currentTimeMillis() + ".mp4";
                    copyFile(videoFile, path);
                    if (mMediaScannerConnection != null) {
                        mMediaScannerConnection.scanFile(path, "video/mp4");
                    }
                    mIsCopyingVideo = false;
                }
            }).start();
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_release_video;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
