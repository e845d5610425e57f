/*
 * Runs a two-step personal verification screen inside its host activity. The first step checks
 * that a name was typed and sends the name and ID number to the server; on success it opens
 * QualificationIDCardActivity and finishes the host. The other path lets the user pick a hand-held
 * ID photo from the camera or album through a popup and upload it with the host's OSS client. It
 * then submits the stored URL with the name and ID to the authentication call. mIsInRequest blocks
 * overlapping upload and submit rounds, and mQualImgBean caches the last uploaded image so a
 * repeated submit skips the upload.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.AdBean;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.QualificationImageBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.ui.QualificationIDCardActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.ItemQualificationViewPerson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class QualificationFragmentPerson extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * the camera result from the album result.
     */
    private static final int PICK_FROM_ALBUM = 100;
    private static final int PICK_FROM_CAMERA = 101;
    /**
     * Sent as the type argument of HttpApi.authentication in upload2server; it is always "0" here.
     */
    private String TYPE = String.valueOf(0);
    /**
     * Anchor view for the popup in showDialog.
     */
    private View all_root;
    private View ll_first;
    private View ll_second;
    private ItemQualificationViewPerson iqv_idcard_hand;
    private File mFilePictureFront;
    private PopupWindow mPopupWindow;
    /**
     * Set by openCamera just before the camera starts. onActivityResult reads it to find the photo
     * and clears it once the file is found.
     */
    private Uri mUriPicFront;
    /**
     * Holds the task returned by asyncPutObject; nothing else in this class reads it.
     */
    private OSSAsyncTask task;
    private EditText et_name_pager_person_qual;
    private EditText et_id_pager_person_qual;
    /**
     * A default Handler is bound to the looper of the thread that builds the fragment. The OSS
     * progress callback posts messages with what 100 and the percent in arg1, and this handler
     * applies them to the photo view.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    iqv_idcard_hand.setProgress(msg.arg1);
                    break;
            }
        }
    };
    /**
     * Set when an upload or direct submit starts. It is cleared on upload failure or in either
     * upload2server callback; on upload success it stays set into upload2server, so one flag
     * covers the whole upload-then-submit chain.
     */
    private boolean mIsInRequest = false;
    /**
     * Remembers the local Uri and OSS URL of the last successful upload. Submit compares the
     * current image against it to decide whether a new upload is needed.
     */
    private QualificationImageBean mQualImgBean = new QualificationImageBean("Hand",null,null,false);
    /**
     * Keeps a second validateIDCard request from starting while one is pending; both callbacks
     * clear it.
     */
    private boolean mIsValidatingIDCard = false;

    @Override
    protected int getLayoutId() {
        return R.layout.pager_person_qualification;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The submit and next buttons, the photo item and the popup's three entries all share this
        // fragment's onClick.
        view.findViewById(R.id.btn_submit_pager_person_qual).setOnClickListener(this);
        iqv_idcard_hand = (ItemQualificationViewPerson) view.findViewById(R.id.iqv_idcard_hand);
        iqv_idcard_hand.setText("上传手持身份证正面");
        iqv_idcard_hand.setOnClickListener(this);
        TextView tv_phonenum_pager_person_qual = (TextView) view.findViewById(R.id.tv_phonenum_pager_person_qual);
        tv_phonenum_pager_person_qual.setText("当前认证手机号: " + UserInfoUtils.getPhone(mActivity));
        all_root = view.findViewById(R.id.all_root);
        //加载两个界面
        ll_first = view.findViewById(R.id.ll_first);
        ll_second = view.findViewById(R.id.ll_second);
        //姓名 身份证号
        et_name_pager_person_qual = (EditText) view.findViewById(R.id.et_name_pager_person_qual);
        et_id_pager_person_qual = (EditText) view.findViewById(R.id.et_id_pager_person_qual);
        //下一步
        view.findViewById(R.id.btn_next_pager_person_qual).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup's camera, gallery and cancel views reach this switch because showDialog
        // registers this fragment as their listener.
        switch (v.getId()) {
            case R.id.iqv_idcard_hand:
                MobUtils.onEvent(getContext(), "b_qualification_person_hand");
                showDialog();
                break;
            case R.id.tv_camera_popview_qual://相机
                MobUtils.onEvent(getContext(), "b_qualification_camera");
                // Request code 10001 goes to the host activity through EasyPermissions. When
                // permission is still missing, this branch leaves the popup open, while takePhoto
                // hides it after starting the camera.
                String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    takePhoto();
                } else {
                    EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.permissions_tips_camera_audio),
                            10001, perms);
                }
                break;
            case R.id.tv_gallery_popview_qual:
                MobUtils.onEvent(getContext(), "b_qualification_album");
                String[] perms2 = {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(getActivity(), perms2)) {
                    openPhtoAlbum();
                } else {
                    EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.permissions_tips_camera_audio),
                            10001, perms2);
                }
                // The gallery branch hides the popup whether or not the album was opened.
                hideDialog();
                break;
            case R.id.tv_cancel_popview_qual:
                MobUtils.onEvent(getContext(), "b_qualification_cancel");
                hideDialog();
                break;
            case R.id.btn_submit_pager_person_qual://提交审核
                MobUtils.onEvent(getContext(), "b_qualification_person_confirm");
                // Three cases. With no image, a toast is shown. With a new image, or no stored OSS
                // URL, the upload runs and submits on success. Otherwise the cached URL is sent at
                // once. Example: after photo A uploads and the server rejects it, tapping submit
                // again with A skips the upload; choosing B uploads again.
                if (iqv_idcard_hand.getImageUri() == null) {
                    CommonTools.showToast(getActivity(), "请选择照片");
                    return;
                } else if (!iqv_idcard_hand.getImageUri().equals(mQualImgBean.getUri()) ||
                        TextUtils.isEmpty(mQualImgBean.getOssUri())) {
                    asyncPutObjectFromLocalFile(iqv_idcard_hand.getImageUri().getPath());
                } else {
                    // Without this check, rapid taps could send several authentication requests
                    // with the same URL.
                    if (!mIsInRequest) {
                        mIsInRequest = true;
                        upload2server(mQualImgBean.getOssUri());
                    }
                }
                break;
            case R.id.btn_next_pager_person_qual://下一步
                //校验姓名
                if(TextUtils.isEmpty(et_name_pager_person_qual.getText().toString().trim())){
                    CommonTools.showToast(mActivity,"请输入姓名");
                }else{
                    validateIDCard();
                }
                break;
        }
    }


    /**
     * Builds a new PopupWindow on every call and replaces mPopupWindow. It dims the activity's
     * all_root to 0.618 alpha while shown, and the dismiss listener restores full opacity.
     */
    private void showDialog() {
        View view = View.inflate(mActivity, R.layout.popview_qualification, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置具体高度:屏幕高-statusbar高度
        mPopupWindow.setHeight(getDisplay().getHeight() - Utils.getStatusBarHeight(getContext(), true));
        TextView tv_camera_popview_qual = (TextView) view.findViewById(R.id.tv_camera_popview_qual);
        TextView tv_gallery_popview_qual = (TextView) view.findViewById(R.id.tv_gallery_popview_qual);
        TextView tv_cancel_popview_qual = (TextView) view.findViewById(R.id.tv_cancel_popview_qual);
        tv_camera_popview_qual.setOnClickListener(this);
        tv_gallery_popview_qual.setOnClickListener(this);
        tv_cancel_popview_qual.setOnClickListener(this);
        //设置可以获取焦点
        mPopupWindow.setFocusable(true);
        //触摸关闭popupwindow
        mPopupWindow.setOutsideTouchable(true);
        mActivity.findViewById(R.id.all_root).setAlpha(0.618f);
        mPopupWindow.showAtLocation(all_root, Gravity.BOTTOM, 0, 0);
        //恢复窗口的透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActivity.findViewById(R.id.all_root).setAlpha(1f);
            }
        });
    }


    /**
     * Starts the camera and then closes the chooser popup; called from the camera entry once
     * permissions are held.
     */
    public void takePhoto() {
        openCamera();
        hideDialog();
    }

    private Display getDisplay() {
        return mActivity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Dismisses only a popup that is showing and only while the activity is not finishing.
     * Dismissing fires the listener that restores the root alpha.
     */
    private void hideDialog() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            if (!mActivity.isFinishing())
                mPopupWindow.dismiss();
        }
    }

    /**
     * Any exception from building the file or starting the capture activity ends in the "cannot
     * open camera" toast, and nothing is launched.
     */
    private void openCamera() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name uses the current time in milliseconds, for example pic_<millis>.jpg, so
            // each capture gets its own file in the qualification folder.
            mFilePictureFront = new File(getPictureCacheDir(), "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            mUriPicFront = Uri.fromFile(mFilePictureFront);
            // 指定存储图片的uri路径
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPicFront);
            startActivityForResult(openCameraIntent, PICK_FROM_CAMERA);
        } catch (Exception e) {
            CommonTools.showToast(getActivity(), "无法打开相机");
        }
    }

    /**
     * If getExternalFilesDir returns null, the call on it throws. The catch then switches to the
     * internal files directory, and the folder is created if absent.
     */
    private String getPictureCacheDir() {
        File dir = null;
        try {
            dir = new File(FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/qualification");
        } catch (Exception e) {
            dir = new File(FZApplication.getContext().getFilesDir().getAbsolutePath() + "/qualification");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Opens the system image picker; any exception is swallowed, so nothing visible happens on
     * failure.
     */
    public void openPhtoAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_FROM_ALBUM);
        } catch (Exception e) {

        }
    }
    /**
     * Uploads the file at the given local path under a key built from a prefix, today's date, the
     * user id, a time value and a random part. The upload runs asynchronously and progress is
     * reported through mHandler.
     */
    public void asyncPutObjectFromLocalFile(final String loaclIconPath) {

        // A call made while a request is already running does nothing.
        if(!mIsInRequest){
            mIsInRequest = true;
            iqv_idcard_hand.showProgress(true);

            final String testObject = AddressApi.OSS_AUTH_IMAGE_LOCATION + CommonTools.getYear() + CommonTools.getMonth() + CommonTools.getDay()
                    + "/" + UserInfoUtils.getUid(getContext()) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
            PutObjectRequest put = new PutObjectRequest(AddressApi.OSS_IMAGE_BUCKET, testObject, loaclIconPath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The multiplication is done in long before the division. Example: 512000 of
                    // 2048000 bytes gives 51200000 / 2048000 = 25 percent.
                    int progress = (int)(currentSize * 100 / totalSize);
                    Message msg = Message.obtain();
                    msg.what = 100;
                    msg.arg1 = progress;
                    mHandler.sendMessage(msg);
                }
            });
            // The host activity must be a QualificationActivity, since the cast supplies the OSS
            // client.
            task = ((QualificationActivity) getActivity()).getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String ossUri = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/" + testObject;
                    // The cache is filled before submitting, so a failed server submit can be
                    // retried without uploading again.
                    mQualImgBean.setUri(Uri.parse(loaclIconPath));
                    mQualImgBean.setOssUri(ossUri);
                    upload2server(ossUri);
                    // View updates in the OSS callbacks go through runOnUiThread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iqv_idcard_hand.showProgress(false);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Clearing the flag here lets the user tap submit again to retry the upload.
                    mIsInRequest = false;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iqv_idcard_hand.showProgress(false);
                            CommonTools.showToast(mActivity, "上传失败，请稍后重试");
                        }
                    });
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the user id, TYPE, the picture URL, the phone and the trimmed name and ID; the other
     * arguments are empty strings. The reply is parsed as an AdBean. Status 1 asks the host to
     * show its submit dialog, and the message is toasted for any status. An empty reply shows
     * nothing.
     */
    private void upload2server(String authPicUrl) {
        LogUtil.d("zhqw", "QualificationPerson authPicUrl : " + authPicUrl);
        HttpApi.authentication(UserInfoUtils.getUid(mActivity), TYPE, authPicUrl, "", "", "", UserInfoUtils.getPhone(mActivity), et_name_pager_person_qual.getText().toString().trim(),
                "", et_id_pager_person_qual.getText().toString().trim(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error clears the guard so submit can be tried again, and shows
                        // a generic toast.
                        mIsInRequest = false;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(mActivity, "网络故障，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mIsInRequest = false;
                        if (!TextUtils.isEmpty(response)) {
                            final AdBean adBean = JSON.parseObject(response, AdBean.class);
                            // A null getActivity means the fragment is detached, so no dialog or
                            // toast is shown.
                            if (null != adBean && getActivity() != null) {
                                if (1 == adBean.getStatus()) {
                                    ((QualificationActivity) getActivity()).showSubmitDialog(true);
                                }
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(mActivity, adBean.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });
    }
    //校验姓名、身份证号
    private void validateIDCard(){
        // Uses the application context for the uid, phone and device values, so it does not depend
        // on the fragment being attached. onError only clears the guard and shows no message.
        if(!mIsValidatingIDCard){
            mIsValidatingIDCard = true;
            Context context = FZApplication.getContext();
            HttpApi.validateIDCard(UserInfoUtils.getUid(context), et_name_pager_person_qual.getText().toString().trim(),
                    UserInfoUtils.getPhone(context), UserInfoUtils.getDevice(context), et_id_pager_person_qual.getText().toString().trim(),new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mIsValidatingIDCard = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("zhqw", "QualificationIDCardActivity validateIDCard response : " + response);
                            mIsValidatingIDCard = false;
                            if (!TextUtils.isEmpty(response)) {
                                final BaseBean bean = JSON.parseObject(response, BaseBean.class);
                                // Stops the callback from starting an activity or showing a toast
                                // after the host is gone or finishing.
                                if (null != bean && mActivity != null && !mActivity.isFinishing()) {
                                    if (1 == bean.getStatus()) {//校验通过进入下一步
                                        Intent intent = new Intent(mActivity,QualificationIDCardActivity.class);
                                        // QualificationIDCardActivity reads the validated name and
                                        // ID number from the "username" and "idcard" extras.
                                        intent.putExtra("username",et_name_pager_person_qual.getText().toString().trim());
                                        intent.putExtra("idcard",et_id_pager_person_qual.getText().toString().trim());
                                        startActivity(intent);
                                        mActivity.finish();
                                    } else {
                                        CommonTools.showToast(mActivity,bean.getMessage());
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read. A camera capture counts as successful only if the output file
        // exists, and an album pick only if the Intent carries a Uri.
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                if (null != mUriPicFront) {
                        File file = new File(mUriPicFront.getPath());
                        if (file.exists()) {
                            // The second argument of setImage is false for camera photos and true
                            // for album picks.
                            iqv_idcard_hand.setImage(mUriPicFront, false);
                            // Clearing the Uri means a later camera result with no new capture
                            // cannot show this photo again.
                            mUriPicFront = null;
                        }
                }
                break;
            case PICK_FROM_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        iqv_idcard_hand.setImage(uri, true);
                    }
                }
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name; the two names must
        // stay identical.
        MobUtils.onPageStart("我要认证-个人认证");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("我要认证-个人认证");
    }

}
