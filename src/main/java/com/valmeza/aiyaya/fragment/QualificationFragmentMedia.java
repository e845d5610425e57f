/*
 * Collects four company-verification photos (business licence, legal person's ID front, operator
 * holding an ID, authorisation letter) plus a name, uploads the photos to OSS, and then sends
 * their URLs to the authentication API. Tapping a slot records the slot in mCurrentClickType and
 * opens a popup offering camera or album. The picked URI travels through mUriPicFront into
 * onActivityResult and setImage, which store it in slot 0–3 of mUriList. On submit, each slot
 * whose image has no OSS URL yet is uploaded. When every slot has an OSS URL, upload2server runs,
 * and mIsInRequest blocks a second submit while that chain is in flight.
 */
package com.valmeza.aiyaya.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valmeza.aiyaya.beans.QualificationImageBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.ItemQualificationViewMedia;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class QualificationFragmentMedia extends BaseFragment implements View.OnClickListener{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; 100 also
     * happens to equal the handler's progress message code, though the two are used on separate
     * paths.
     */
    private static final int PICK_FROM_ALBUM = 100;
    private static final int PICK_FROM_CAMERA = 101;
    private ItemQualificationViewMedia iqv_authentication_media;
    private ItemQualificationViewMedia iqv_license_media;
    private ItemQualificationViewMedia iqv_idcard_front_media;
    private ItemQualificationViewMedia iqv_idcard_hand_media;
    /**
     * Which slot the popup was opened for (one of the CLICK_* values, or -1 before any tap);
     * setImage reads it to decide where a returned photo goes.
     */
    private int mCurrentClickType = -1;
    private static final int CLICK_LICENSE = 102;
    private static final int CLICK_FRONT = 103;
    private static final int CLICK_HAND = 104;
    private static final int CLICK_AUTHENTICATION = 105;
    private ImageView iv_popview_qual;
    private PopupWindow mPopupWindow;
    private View all_root_media;
    private File mFilePictureFront;//相机拍照图片文件
    private Uri mUriPicFront;//相机拍照图片地址
    /**
     * Local image per slot, fixed order: 0 licence, 1 ID front, 2 hand-held ID, 3 authorisation.
     * The indexes are hard-coded throughout, so this order must not change.
     */
    private List<QualificationImageBean> mUriList = new ArrayList<>();
    /**
     * Per-slot record of what has been uploaded; upload2server reads the OSS URLs from here.
     */
    private List<QualificationImageBean> mUriListUploaded = new ArrayList<>();

    /**
     * Handle of the latest OSS upload; it is reassigned on every upload and not read in this
     * class.
     */
    private OSSAsyncTask task;
    /**
     * Authentication type sent to HttpApi.authentication, the string "1".
     */
    private String TYPE= String.valueOf(1);
    private EditText et_name_pager_media_qual;

    /**
     * Binds the submit button and the four image slots to this click listener, shows the user's
     * phone number, and then fills the per-slot lists, which must exist before any tap reaches
     * setImage or submit.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //图片认证，提交按钮
        view.findViewById(R.id.btn_submit_pager_person_qual).setOnClickListener(this);
        //设置当前用户认证手机号
        ((TextView) view.findViewById(R.id.tv_phonenum_pager_media_qual)).setText(
                "当前认证手机号: " + UserInfoUtils.getPhone(mActivity));
        //初始化四类图片认证对象
        iqv_license_media = (ItemQualificationViewMedia) view.findViewById(R.id.iqv_license_media);
        iqv_license_media.setText("请上传企业营业执照副本");
        iqv_license_media.setTitle("企业营业执照");
        iqv_license_media.setOnClickListener(this);

        iqv_idcard_front_media = (ItemQualificationViewMedia)
                view.findViewById(R.id.iqv_idcard_front_media);
        iqv_idcard_front_media.setText("请上传企业法人身份证正面");
        iqv_idcard_front_media.setTitle("企业法人身份证");
        iqv_idcard_front_media.setOnClickListener(this);
        iqv_idcard_hand_media = (ItemQualificationViewMedia) view.findViewById(R.id.iqv_idcard_hand_media);

        iqv_idcard_hand_media.setText("请上传运营者手持身份证照片");
        iqv_idcard_hand_media.setTitle("运营者身份证");
        iqv_idcard_hand_media.setOnClickListener(this);
        iqv_authentication_media = (ItemQualificationViewMedia)
                view.findViewById(R.id.iqv_authentication_media);
        iqv_authentication_media.setText("请上传企业授权证明");
        iqv_authentication_media.setTitle("企业授权书");
        iqv_authentication_media.setOnClickListener(this);
        et_name_pager_media_qual = (EditText) view.findViewById(R.id.et_name_pager_media_qual);
        all_root_media = view.findViewById(R.id.all_root_media);
        initUriList();
    }

    private void initUriList() {
        mUriList.add(new QualificationImageBean("License",null,null,false));
        mUriList.add(new QualificationImageBean("Front",null,null,false));
        mUriList.add(new QualificationImageBean("Hand",null,null,false));
        mUriList.add(new QualificationImageBean("Authentication",null,null,false));
        // addAll copies references, so both lists hold the same four bean objects; setting a URI
        // or OSS URL through either list changes the shared bean.
        mUriListUploaded.addAll(mUriList);

    }
    /**
     * Built with the no-argument constructor, so it runs on the thread that created the fragment;
     * upload progress callbacks post here so the progress bar is updated on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the slot view's id and arg2 the percentage, as packed in onProgress;
            // the view is looked up in the activity by that id.
            if (msg.what == 100) {
                ((ItemQualificationViewMedia) mActivity.findViewById(msg.arg1)).setProgress(msg.arg2);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_pager_person_qual:
                MobUtils.onEvent(getContext(), "b_qualification_media_confirm");
                // Submission needs all four slots filled and a non-blank name; otherwise the user
                // is asked to complete the form.
                if (isUriListFull() && !TextUtils.isEmpty(et_name_pager_media_qual.getText().toString().trim())) {
                    if (!mIsInRequest){
                        mIsInRequest = true;
                        // Each call either starts that slot's upload or, if it already has an OSS
                        // URL, checks whether everything is ready; whichever path finds all four
                        // URLs present triggers upload2server.
                        checkUploadState(iqv_license_media,0);
                        checkUploadState(iqv_idcard_front_media,1);
                        checkUploadState(iqv_idcard_hand_media,2);
                        checkUploadState(iqv_authentication_media,3);
                    }
                } else {
                    CommonTools.showToast(getActivity(), "请完善资料");
                }
                break;
            case R.id.iqv_license_media:
                MobUtils.onEvent(getContext(), "b_qualification_media_license");
                mCurrentClickType = CLICK_LICENSE;
                showDialog(R.drawable.license_pop);
                break;
            case R.id.iqv_idcard_front_media:
                MobUtils.onEvent(getContext(), "b_qualification_media_legal_man");
                mCurrentClickType = CLICK_FRONT;
                showDialog(R.drawable.legal_pop);
                break;
            case R.id.iqv_idcard_hand_media:
                MobUtils.onEvent(getContext(), "b_qualification_media_hand");
                mCurrentClickType = CLICK_HAND;
                showDialog(R.drawable.ceo_pop);
                break;
            case R.id.iqv_authentication_media:
                MobUtils.onEvent(getContext(), "b_qualification_media_authentication");
                mCurrentClickType = CLICK_AUTHENTICATION;
                showDialog(R.drawable.authentication_pop);
                break;
            // Camera needs a permission check first, so the popup stays open until takePhoto runs,
            // while the album path hides the popup at once.
            case R.id.tv_camera_popview_qual:
                MobUtils.onEvent(getContext(), "b_qualification_camera");
                checkPermission();
                break;
            case R.id.tv_gallery_popview_qual:
                MobUtils.onEvent(getContext(), "b_qualification_album");
                openPhtoAlbum();
                hidePopView();
                break;

            case R.id.tv_cancel_popview_qual:
                MobUtils.onEvent(getContext(), "b_qualification_cancel");
                hidePopView();
                break;
        }
    }

    /**
     * Reuses a slot's existing upload when its stored URI matches and an OSS URL is recorded;
     * otherwise it clears the OSS URL so isUploadSuccess stays false until the new upload
     * finishes, then uploads the file at the URI's path.
     */
    private void checkUploadState(ItemQualificationViewMedia item, int position) {
        if (mUriList.get(position).getUri().equals(mUriListUploaded.get(position).getUri()) &&
                !TextUtils.isEmpty(mUriListUploaded.get(position).getOssUri())){
            if (isUploadSuccess()){
                upload2server();
            }
        } else {
            mUriListUploaded.get(position).setOssUri(null);
            asyncPutObjectFromLocalFile(mUriList.get(position).getUri().getPath(), item, position);
        }
    }

    /**
     * Dismissing is skipped when the popup was never built, is already hidden, or the activity is
     * finishing.
     */
    private void hidePopView() {
        if (mPopupWindow != null && mPopupWindow.isShowing() && !mActivity.isFinishing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The popup is inflated and wired once, on first use; later calls only swap the example image
     * for the tapped slot and show it again at the bottom of all_root_media.
     */
    private void showDialog(int drawableId) {
        if (mPopupWindow == null) {
            View view = View.inflate(mActivity, R.layout.popview_qualification, null);
            iv_popview_qual = (ImageView) view.findViewById(R.id.iv_popview_qual);
            iv_popview_qual.setImageResource(drawableId);
            iv_popview_qual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the example image does something only for the authorisation slot: it
                    // closes the popup and opens a full-screen viewer with one bundled image at
                    // index 0.
                    if (mCurrentClickType == CLICK_AUTHENTICATION){
                        MobUtils.onEvent(getContext(), "b_qualification_media_scale");
                        hidePopView();
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        imageUrls.add("drawable://2130837619");
                        CommonTools.imageBrower(mActivity,0,imageUrls);
                    }
                }
            });
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera_popview_qual);
            TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery_popview_qual);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel_popview_qual);
            tvCamera.setOnClickListener(this);
            tvGallery.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // Dims the page root while the popup is up; the dismiss listener sets the alpha back
            // to 1.
            mActivity.findViewById(R.id.all_root).setAlpha(0.618f);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mActivity.findViewById(R.id.all_root).setAlpha(1f);
                }
            });
            mPopupWindow.showAtLocation(all_root_media, Gravity.BOTTOM, 0, 0);
        } else {
            iv_popview_qual.setImageResource(drawableId);
            mPopupWindow.showAtLocation(all_root_media, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * The result code is not checked. For the album, a null intent or null data URI means nothing
     * was picked. For the camera, the photo counts as taken only if the file prepared in
     * openCamera now exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_FROM_ALBUM://相册
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    mUriPicFront = uri;
                    setImage(true);
                }
                break;
            case PICK_FROM_CAMERA://相机

                if (mUriPicFront != null &&
                        new File(mUriPicFront.getPath()).exists()) {
                    setImage(false);
                }
                break;
        }
    }

    /**
     * Routes the picked URI to the slot chosen in onClick, e.g. CLICK_FRONT (103) updates index 1
     * and the ID-front view. An unknown type, such as the initial -1, changes nothing.
     */
    private void setImage(boolean isFromAlbum) {
        switch (mCurrentClickType) {
            case CLICK_LICENSE:
                updateUriList(0,isFromAlbum);
                iqv_license_media.setImage(mUriPicFront,isFromAlbum);
                break;
            case CLICK_FRONT:
                updateUriList(1,isFromAlbum);
                iqv_idcard_front_media.setImage(mUriPicFront,isFromAlbum);
                break;
            case CLICK_HAND:
                updateUriList(2,isFromAlbum);
                iqv_idcard_hand_media.setImage(mUriPicFront,isFromAlbum);
                break;
            case CLICK_AUTHENTICATION:
                updateUriList(3,isFromAlbum);
                iqv_authentication_media.setImage(mUriPicFront,isFromAlbum);
                break;
        }
        // Cleared so a later camera result cannot reuse a URI from an earlier pick.
        mUriPicFront = null;
    }

    /**
     * Album URIs go through Utils.getAbsoluteAlbumUri before being stored, while camera URIs are
     * already file URIs; the stored URI's getPath() is later used as the local upload path.
     */
    private void updateUriList(int position,boolean isFromAlbum) {
        mUriList.get(position).setUri(isFromAlbum ? Utils.getAbsoluteAlbumUri(mActivity,mUriPicFront):mUriPicFront);
    }

    /**
     * True only when each of the four slots has a local URI.
     */
    private boolean isUriListFull() {
        for (QualificationImageBean bean: mUriList){
            if (bean.getUri() == null){
                return false;
            }
        }
        return true;
    }

    /**
     * True only when each slot has a non-empty OSS URL; this gates upload2server.
     */
    private boolean isUploadSuccess(){
        for (QualificationImageBean bean: mUriListUploaded){
            if (TextUtils.isEmpty(bean.getOssUri())){
                return false;
            }
        }
        return true;
    }
    private boolean mIsInRequest = false;//防止重复请求
    /**
     * Uploads one slot's file to the OSS bucket. On success it records the public URL for that
     * slot and, if it was the last slot missing a URL, submits to the server. On failure it hides
     * the slot's progress and clears mIsInRequest so the user can submit again.
     */
    public void asyncPutObjectFromLocalFile(String picPath, final ItemQualificationViewMedia view,
                                            final int position) {
        view.showProgress(true);
        final String uploadObject;
        // The object key is the auth-image folder, then year, month and day, a slash, then uid,
        // time and a random part, ending in ".jpg", which keeps keys from separate uploads apart.
        uploadObject = AddressApi.OSS_AUTH_IMAGE_LOCATION +
                CommonTools.getYear() + CommonTools.getMonth() + CommonTools.getDay() + "/" +
                UserInfoUtils.getUid(getContext()) + CommonTools.getTime() +
                CommonTools.getRandomSize() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(AddressApi.OSS_IMAGE_BUCKET, uploadObject, picPath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Integer percentage, e.g. 512000 of 1024000 bytes gives 51200000 / 1024000 = 50;
                // the multiplication is done in long before the cast.
                int progress = (int) (currentSize * 100 / totalSize);
                Message message = Message.obtain();
                message.what = 100;
                message.arg1 = view.getId();
                message.arg2 = progress;
                mHandler.sendMessage(message);
            }
        });
        // The OSS client comes from the host QualificationActivity, so this fragment works only
        // inside that activity.
        task = ((QualificationActivity) getActivity()).getOss().asyncPutObject(request,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String requestUrl = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/" + uploadObject;
                        mUriList.get(position).setOssUri(requestUrl);
                        mUriListUploaded.get(position).setUri(mUriList.get(position).getUri());
                        mUriListUploaded.get(position).setOssUri(requestUrl);

                        // Uploads for the four slots finish independently, so each completion
                        // checks whether all URLs are now present; only the one that completes the
                        // set calls upload2server.
                        if (isUploadSuccess()) {
                            upload2server();
                        }

                        view.showProgress(false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Resets the guard so the next submit retries; slots that already
                        // succeeded keep their OSS URLs and are not uploaded again.
                        mIsInRequest = false;
                        view.showProgress(false);
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends the four OSS URLs with uid, TYPE, phone and the trimmed name. The argument order is
     * not the slot order: index 1 (ID front), then 2 (hand-held), then 0 (licence), then 3
     * (authorisation), followed by two empty strings.
     */
    private void upload2server() {
        LogUtil.d("zhqw", "QualificationMedium authPicUrl : " + mUriListUploaded.get(1).getOssUri());
        HttpApi.authentication(UserInfoUtils.getUid(mActivity), TYPE, mUriListUploaded.get(1).getOssUri().toString(),
                mUriListUploaded.get(2).getOssUri().toString(), mUriListUploaded.get(0).getOssUri().toString(),
                mUriListUploaded.get(3).getOssUri().toString(),
                UserInfoUtils.getPhone(mActivity), et_name_pager_media_qual.getText().toString().trim(),
                "", "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        // Either reply ends the request, so the submit guard is released before
                        // the body is parsed.
                        mIsInRequest = false;
                        if (!TextUtils.isEmpty(response)) {
                            final AdBean bean = JSON.parseObject(response, AdBean.class);
                            // A status of 1 means the server accepted the submission, and the host
                            // activity shows its submit dialog; the server's message is shown as a
                            // toast on the UI thread.
                            if (bean.getStatus() == 1){
                                ((QualificationActivity) mActivity).showSubmitDialog(true);
                            }
                            if (bean != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(mActivity, bean.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Prepares the output file and remembers its URI in mUriPicFront before launching, because the
     * camera app writes to that file and onActivityResult checks it. If launching throws, nothing
     * happens.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Names the file after the current millisecond so each capture gets its own file in
            // the app's external "qualification" folder.
            mFilePictureFront = new File(getPictureCacheDir(), "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            mUriPicFront = Uri.fromFile(mFilePictureFront);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPicFront);
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (Exception e) {

        }
    }

    /**
     * Makes the folder under the app-specific external files directory if it does not exist yet,
     * and returns its absolute path.
     */
    private String getPictureCacheDir() {
        File file = new File(FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/" + "qualification");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    private void openPhtoAlbum() {
        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PICK_FROM_ALBUM);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the camera only when camera and both storage permissions are already granted;
     * otherwise it asks for them with request code 10002 and does not launch the camera in this
     * call.
     */
    private void checkPermission() {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(getActivity(), "开启权限后，才能正常拍摄", 10002, perms);
        }
    }

    /**
     * Launches the camera and then closes the chooser popup.
     */
    public void takePhoto() {
        openCamera();
        hidePopView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_media_qualification;
    }



    /**
     * Reports page start and end to the analytics helper under the same page name, so the two
     * calls stay paired across resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("我要认证-媒体认证");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("我要认证-媒体认证");
    }
}
