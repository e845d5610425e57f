/*
 * Lets the user pick or take a photo of themselves holding an ID card, uploads it to an OSS
 * bucket, then sends the resulting URL to the authentication API along with the user name and ID
 * number. Tapping the image widget opens a bottom popup with camera, gallery and cancel entries.
 * Each launch first passes an EasyPermissions check, and onActivityResult puts the chosen image
 * into the widget. Submitting either reuses the OSS URL cached in mQualImgBean when the widget's
 * URI is unchanged, or starts a fresh upload whose success calls upload2server. mIsInRequest spans
 * both steps, so repeat taps are ignored until the upload fails or the server answers, and a
 * Handler carries upload progress back to the widget on the main thread.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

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
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.AdBean;
import com.valmeza.aiyaya.beans.QualificationImageBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CacheUtils;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.ItemQualificationViewPerson;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The image widget, the submit button and the three popup entries are all given this activity as
 * their click listener, so every tap on this screen is routed through widgetClick.
 */
public class QualificationIDCardActivity extends BaseActivity {

    @BindView(R.id.apptitle_qualification_idcard)
    MyAppTitle apptitle_qualification_idcard;

    @BindView(R.id.iqv_idcard_hand)
    ItemQualificationViewPerson iqv_idcard_hand;

    @BindView(R.id.all_root)
    View all_root;

    @BindView(R.id.btn_submit_pager_person_qual)
    View btn_submit_pager_person_qual;

    /**
     * A new popup is created on every showDialog call; hideDialog only ever dismisses the most
     * recent one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Target file for a camera capture, named pic_<millis>.jpg inside the qualification cache
     * folder.
     */
    private File mFilePictureFront;

    /**
     * URI of the pending camera file. It is set before the camera starts and cleared once the
     * result is applied, so a cancelled capture later on cannot reuse an older file.
     */
    private Uri mUriPicFront;
    /**
     * Authentication type sent to the server, the string "0".
     */
    private String TYPE = String.valueOf(0);

    /**
     * Handle returned by asyncPutObject for the most recent upload.
     */
    private OSSAsyncTask task;
    private OSS mOss;

    /**
     * Guard against duplicate submissions. It is set before an upload or server call starts and
     * reset on upload failure or on any server reply or error; after a successful upload it stays
     * true through the upload2server call.
     */
    private boolean mIsInRequest = false;

    /**
     * Remembers the local URI and OSS URL of the last successful upload, so resubmitting the same
     * image skips the upload step.
     */
    private QualificationImageBean mQualImgBean = new QualificationImageBean("Hand", null, null, false);

    /**
     * Both values are filled in onCreate from the Intent extras "username" and "idcard";
     * getStringExtra returns null when an extra is absent.
     */
    private String mUserName = "";
    private String mUserIDCard = "";

    /**
     * Built on the first successful submission and reused afterwards.
     */
    private AlertDialog mSubmitDialog;


    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int PICK_FROM_ALBUM = 100;
    private static final int PICK_FROM_CAMERA = 101;
    /**
     * Request codes for EasyPermissions, matched in onPermissionsGranted.
     */
    public static final int CAMERA_PERM_PERSON = 10001;
    public static final int ALBUM_PERM_PERSON = 10002;

    @Override
    public int bindLayout() {
        return R.layout.activity_qualification_idcard;
    }

    @Override
    public void initView(View view) {

        setAppTitle();

        iqv_idcard_hand.setText("上传手持身份证正面");
        iqv_idcard_hand.setOnClickListener(this);

        btn_submit_pager_person_qual.setOnClickListener(this);

        TextView textView = (TextView) view.findViewById(R.id.tv_phonenum_pager_person_qual);
        // Shows the logged-in user's phone number, the same value later sent with the
        // authentication request.
        textView.setText("当前认证手机号: " + UserInfoUtils.getPhone(FZApplication.getContext()));

    }

    private void setAppTitle() {
        apptitle_qualification_idcard.setAppTitle("申请认证");
        apptitle_qualification_idcard.setBackArrowImage(true);
        apptitle_qualification_idcard.initViewsVisible(true, true, false, true, true, getResources().getColor(R.color.system_color_pink));
        apptitle_qualification_idcard.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                QualificationIDCardActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OSS client is built here, before the user can tap submit, because
        // asyncPutObjectFromLocalFile uses mOss without a null check.
        initUploadService();
        MobUtils.openActivityDurationTrack(false);
        mUserName = getIntent().getStringExtra("username");
        mUserIDCard = getIntent().getStringExtra("idcard");
    }

    private void initUploadService() {
        // Refreshes local config when CommonTools reports it is due, before the OSS client is
        // constructed.
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }
        // The key id and secret are static AddressApi constants passed as plain-text credentials.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        mOss = new OSSClient(this, AddressApi.OSS_ENDPOINT, credentialProvider, conf);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iqv_idcard_hand:
                showDialog();
                break;
            case R.id.btn_submit_pager_person_qual:
                // Nothing selected yet: show a toast and stop.
                if (iqv_idcard_hand.getImageUri() == null) {
                    CommonTools.showToast(this, "请选择照片");
                    return;
                }
                // When the widget still shows the image that was last uploaded and an OSS URL is
                // stored, the upload is skipped and only the server call is repeated, under the
                // same guard.
                if (iqv_idcard_hand.getImageUri().equals(mQualImgBean.getUri()) && !TextUtils.isEmpty(mQualImgBean.getOssUri())) {
                    if (!mIsInRequest) {
                        mIsInRequest = true;
                        upload2server(mQualImgBean.getOssUri());
                    }
                } else {
                    // Any other image is uploaded from the URI's path; asyncPutObjectFromLocalFile
                    // checks mIsInRequest itself.
                    asyncPutObjectFromLocalFile(iqv_idcard_hand.getImageUri().getPath());
                }
                break;
            case R.id.tv_camera_popview_qual:
                // The camera needs the camera permission plus both storage permissions. If all are
                // held the photo is taken at once; otherwise EasyPermissions asks, and
                // onPermissionsGranted resumes with the same request code.
                String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, CAMERA)) {
                    takePhoto();
                } else {
                    EasyPermissions.requestPermissions(this, "开启权限后，才能正常拍摄", CAMERA_PERM_PERSON, CAMERA);
                }
                break;
            case R.id.tv_gallery_popview_qual:
                String[] albums = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, albums)) {
                    openPhtoAlbum();
                } else {
                    EasyPermissions.requestPermissions(this, "开启权限后，才能正常拍摄", ALBUM_PERM_PERSON, albums);
                }
                // The popup is closed here whether or not the permissions were already granted.
                hideDialog();
                break;
            case R.id.tv_cancel_popview_qual:
                hideDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CAMERA_PERM_PERSON:
                // Called for a partial grant too; the camera opens only with all three.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePhoto();
                }
                break;
            case ALBUM_PERM_PERSON:
                // Opens the album on any grant callback for this request code.
                openPhtoAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Launches the camera first, then closes the picker popup.
     */
    public void takePhoto() {
        openCamera();
        hideDialog();
    }

    private void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mFilePictureFront = new File(getPictureCacheDir(), "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            // The file URI is passed as EXTRA_OUTPUT so the camera writes the image there;
            // onActivityResult then checks that the file exists.
            mUriPicFront = Uri.fromFile(mFilePictureFront);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPicFront);
            startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
        } catch (Exception e) {
            // Any failure while building or launching the intent shows a toast instead of
            // crashing.
            CommonTools.showToast(this, "无法打开相机");
        }
    }

    private String getPictureCacheDir() {
        File tempFile;
        try {
            // If getExternalFilesDir returns null, the NullPointerException is caught and the
            // folder goes under the internal files dir instead.
            tempFile = new File(FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/qualification");
        } catch (Exception eSDcard) {
            tempFile = new File(FZApplication.getContext().getFilesDir().getAbsolutePath() + "/qualification");
        }
        // 创建文件夹
        if (!tempFile.exists()) {
            // mkdirs also creates missing parent folders.
            tempFile.mkdirs();
        }
        return tempFile.getAbsolutePath();

    }

    /**
     * Any exception from launching the picker is swallowed, with no message to the user.
     */
    private void openPhtoAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_FROM_ALBUM);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除拍照缓存图片
        File externalDir = getExternalFilesDir(null);
        if (externalDir != null) {
            // Both possible cache folders are cleared, because getPictureCacheDir may have chosen
            // either one.
            CacheUtils.deleteCacheByFile(externalDir.getAbsolutePath() + "/qualification");
        }
        CacheUtils.deleteCacheByFile(getFilesDir().getAbsolutePath() + "/qualification");
        // Drops queued progress messages so the handler does not update the widget after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing while another upload or server call is in flight.
     */
    public void asyncPutObjectFromLocalFile(final String loaclIconPath) {
        if (!mIsInRequest) {
            mIsInRequest = true;
            iqv_idcard_hand.showProgress(true);
            // Object key: the auth image prefix, a year+month+day folder, then uid, time and a
            // random part, ending in .jpg.
            final String testObject = AddressApi.OSS_AUTH_IMAGE_LOCATION + CommonTools.getYear() + CommonTools.getMonth() + CommonTools.getDay() + "/" + UserInfoUtils.getUid(FZApplication.getContext()) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
            PutObjectRequest put = new PutObjectRequest(AddressApi.OSS_IMAGE_BUCKET, testObject, loaclIconPath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Percentage done; for example 512 of 2048 bytes gives 100*512/2048 = 25. This
                    // callback runs off the main thread, so the value goes through mHandler with
                    // what=100 and the percentage in arg1.
                    final int progress = (int) (100 * currentSize / totalSize);
                    Message message = Message.obtain();
                    message.what = 100;
                    message.arg1 = progress;
                    mHandler.sendMessage(message);
                }
            });
            task = mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    final String authPicUrl = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/" + testObject;
                    // Caching the source URI and URL lets a resubmit after a server error skip the
                    // upload.
                    mQualImgBean.setUri(Uri.parse(loaclIconPath));
                    mQualImgBean.setOssUri(authPicUrl);

                    // Runs on the SDK callback thread with mIsInRequest still true; the server
                    // callback resets it.
                    upload2server(authPicUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iqv_idcard_hand.showProgress(false);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Releasing the guard lets the user tap submit again.
                    mIsInRequest = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iqv_idcard_hand.showProgress(false);
                            CommonTools.showToast(QualificationIDCardActivity.this, "上传失败，请稍后重试");
                        }
                    });

                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends uid, TYPE, the image URL, phone, name and ID number to HttpApi.authentication; the
     * empty strings fill the remaining slots.
     */
    private void upload2server(String authPicUrl) {

        LogUtil.d("zhqw", "QualificationPerson authPicUrl : " + authPicUrl);
        HttpApi.authentication(UserInfoUtils.getUid(FZApplication.getContext()), TYPE, authPicUrl, "", "", "", UserInfoUtils.getPhone(FZApplication.getContext()), mUserName, "", mUserIDCard,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error releases the guard and shows a toast on the UI thread.
                        mIsInRequest = false;
                        QualificationIDCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(QualificationIDCardActivity.this, "网络故障，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mIsInRequest = false;
                        // An empty body, a null parse result or any status other than 1 ends with
                        // the guard released and nothing shown.
                        if (!TextUtils.isEmpty(response)) {
                            final AdBean adBean = JSON.parseObject(response, AdBean.class);
                            if (adBean != null && QualificationIDCardActivity.this != null) {
                                // Status 1 is treated as success: the submit dialog opens and the
                                // server's message is shown as a toast.
                                if (adBean.getStatus() == 1) {
                                    QualificationIDCardActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSubmitDialog(true);
                                            CommonTools.showToast(QualificationIDCardActivity.this, adBean.getMessage());
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }

    private void showDialog() {
        View view = View.inflate(this, R.layout.popview_qualification, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Height is the display height minus the status bar, so the popup covers the screen below
        // it.
        mPopupWindow.setHeight(getDisplay_2().getHeight() - Utils.getStatusBarHeight(this, true));
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera_popview_qual);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery_popview_qual);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel_popview_qual);
        tv_camera.setOnClickListener(this);
        tv_gallery.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        mPopupWindow.setFocusable(true);
        // 设置点击窗口外围消失窗口
        mPopupWindow.setOutsideTouchable(true);
        //产生背景变暗效果
        all_root.setAlpha(0.618f);
        mPopupWindow.showAtLocation(all_root, Gravity.BOTTOM, 0, 0);
        // 监听，在popwindow被关闭的时候，让背景变回为原来的色值
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                all_root.setAlpha(1f);
            }
        });
    }

    private void hideDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Skips dismiss while the activity is finishing.
            if (!isFinishing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Created as a field initializer on the main thread, so messages are handled there; what=100
     * carries the upload percentage in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                iqv_idcard_hand.setProgress(msg.arg1);
            }
        }
    };

    public void showSubmitDialog(boolean isSuccess) {
        // Sets the stored user type to "2" before anything else, whether or not isSuccess is true.
        UserInfoUtils.setUserType(this, "2");
        if (isSuccess) {
            if (isFinishing()) {
                return;
            }
            // The dialog cannot be cancelled, so the only way out is its confirm button, which
            // dismisses it and finishes the activity.
            if (mSubmitDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.dialog_submit, null);
                View tv_confirm = view.findViewById(R.id.tv_confirm_dialog_qual);

                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                            mSubmitDialog.dismiss();
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
                mSubmitDialog = builder.create();
                mSubmitDialog.setView(view, 0, 0, 0, 0);
                mSubmitDialog.setCancelable(false);
                mSubmitDialog.show();
            } else {
                if (!mSubmitDialog.isShowing()) {
                    mSubmitDialog.show();
                }

            }
        } else {
            // On failure, the activity finishes only if the submit dialog was showing.
            if (isFinishing()) {
                return;
            }
            if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                mSubmitDialog.dismiss();
                finish();
            }
        }
    }

    private Display getDisplay_2() {
        return getWindowManager().getDefaultDisplay();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked. The gallery branch relies on a non-null data URI and the
        // camera branch on the output file existing.
        switch (requestCode) {
            case PICK_FROM_ALBUM:
                if (intent != null) {
                    Uri selectedImageUri = intent.getData();
                    if (selectedImageUri != null) {
                        iqv_idcard_hand.setImage(selectedImageUri, true);
                    }
                }
                break;
            case PICK_FROM_CAMERA:
                // 拍了照并保存
                if (mUriPicFront != null) {
                    File file = new File(mUriPicFront.getPath());
                    if (file.exists()) {
                        iqv_idcard_hand.setImage(mUriPicFront, false);
                        // Cleared so that a later cancelled capture does not apply this image
                        // again.
                        mUriPicFront = null;
                    }
                }
                break;
            default:
                break;
        }
    }
}
