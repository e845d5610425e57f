/*
 * Drives a three-step screen. The user picks cover images, then the covers upload in sequence
 * through the shared OSSResumableUploadUtils singleton, then a create request goes out. Each
 * picked image comes back through onActivityResult, matched to its cover by request code. submit
 * starts uploadCover(0), and each success callback, on the UI thread, stores that cover's URL and
 * starts the next index until createColumn sends them all. mUploadIndex is the state shared by
 * clicks, pickers and callbacks, and -1 means idle or cancelled. The uploader is initialised in
 * initView and released once, either on success or in onDestroy.
 */
package com.valmeza.aiyaya.ui.material;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.CreateMaterialBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.ResumableUploadBean;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.UploadListUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.UploadMaterialBean;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.ItemUploadMaterialCover;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 上传素材封面
 * First step of a new material column: a column name and three cover pictures. The covers are
 * uploaded one after another, the column is created on the server with them, and then
 * UploadMaterialActivity opens to add the material files to it.
 */
public class UploadMaterialCoverActivity extends BaseActivity {
    /**
     * Base request code. Cover i uses 800 + i, so the three picks use 800, 801 and 802.
     */
    private static final int REQUEST_PICK_COVER = 800;

    ItemUploadMaterialCover iumc_first;
    ItemUploadMaterialCover iumc_second;
    ItemUploadMaterialCover iumc_third;
    View tv_submit_upload_material_cover;
    EditText et_columnname_upload_material_cover;
    View rl_uploading_material_cover;
    View iv_cancelupload_material_cover;
    UpLoadProgressBar uploadpb_upload_material_cover;
    TextView tv_upload_index_material_cover;

    /**
     * mCovers and mCoverUrls are parallel. mCoverUrls[i] receives the uploaded URL of mCovers[i],
     * and only when that upload succeeds.
     */
    private ItemUploadMaterialCover[] mCovers;
    private String[] mCoverUrls;
    /**
     * Index of the cover being uploaded, or -1 while nothing is uploading.
     */
    private int mUploadIndex = -1;
    /**
     * Set by releaseUploader so that clear() runs once, even though both the success path and
     * onDestroy call it.
     */
    private boolean mUploaderReleased = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_upload_material_cover;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // The array order fixes both the upload order and each cover's request code offset. The
        // three cover fields must be set before this runs, because each one is dereferenced below.
        mCovers = new ItemUploadMaterialCover[]{iumc_first, iumc_second, iumc_third};
        mCoverUrls = new String[mCovers.length];
        for (int i = 0; i < mCovers.length; i++) {
            // Copied into a final local so each listener keeps its own cover index and request
            // code.
            final int index = i;
            mCovers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cover already chosen is removed with its delete button first.
                    if (mCovers[index].isAddPicVisible() && mUploadIndex == -1) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, REQUEST_PICK_COVER + index);
                    }
                }
            });
        }
        view.findViewById(R.id.iv_back_upload_material_cover).setOnClickListener(this);
        tv_submit_upload_material_cover.setOnClickListener(this);
        iv_cancelupload_material_cover.setOnClickListener(this);
        rl_uploading_material_cover.setOnClickListener(this);
        // Sets up the shared uploader and registers this screen's callbacks before any submit can
        // start an upload.
        OSSResumableUploadUtils.getInstance().init(this);
        OSSResumableUploadUtils.getInstance().setOnProgressChangeListener(mOnUploadingListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: requestCode 801 gives index 1, the second cover. Codes from other requests fall
        // outside 0..2 and are ignored.
        int index = requestCode - REQUEST_PICK_COVER;
        if (resultCode == RESULT_OK && data != null && index >= 0 && index < mCovers.length) {
            mCovers[index].setImage(data.getData(), true);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_upload_material_cover:
                finish();
                break;
            case R.id.tv_submit_upload_material_cover:
                submit();
                break;
            case R.id.iv_cancelupload_material_cover:
                // After the uploader is told to cancel, hideUploading resets mUploadIndex to -1. A
                // success callback that still arrives is then dropped by the check in onSuccess.
                OSSResumableUploadUtils.getInstance().cancelAllUploadTasks();
                hideUploading();
                break;
            case R.id.rl_uploading_material_cover:
                // The overlay only blocks touches while uploading.
                break;
        }
    }

    private void submit() {
        // The text is trimmed, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(et_columnname_upload_material_cover.getText().toString().trim())) {
            CommonTools.showToast(this, "请输入栏目名称");
            return;
        }
        // Every cover needs an image. The first cover without a URI stops the submit, and the
        // toast includes the cover count, 3.
        for (ItemUploadMaterialCover cover : mCovers) {
            if (cover.getImageUri() == null) {
                CommonTools.showToast(this, "请上传" + mCovers.length + "张封面");
                return;
            }
        }
        // The overlay stays visible through all three uploads and the create request, until
        // hideUploading hides it.
        rl_uploading_material_cover.setVisibility(View.VISIBLE);
        uploadCover(0);
    }

    private void uploadCover(int index) {
        // Set before the upload starts so the callbacks know which slot a result belongs to.
        mUploadIndex = index;
        // Shows a 1-based position, so index 0 shows 1 of 3.
        tv_upload_index_material_cover.setText("正在上传" + (index + 1) + "/" + mCovers.length);
        uploadpb_upload_material_cover.setProgress(0);
        // The file sent is the one at the path of the cover's image URI, uploaded to the image
        // bucket's material location.
        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_MATERIAL_LOCATION,
                mCovers[index].getImageUri().getPath(), false);
    }

    private void hideUploading() {
        // -1 marks idle. The pick listener and onSuccess both check it.
        mUploadIndex = -1;
        rl_uploading_material_cover.setVisibility(View.GONE);
    }

    /**
     * Upload callbacks arrive on the uploader's threads; the views are changed on the UI thread.
     */
    private OSSResumableUploadUtils.OnUploadingListener mOnUploadingListener = new OSSResumableUploadUtils.OnUploadingListener() {
        @Override
        public void onProgress(ResumableUploadBean uploadBean, final long currentSize, final long totalSize) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check avoids dividing by zero. The product is computed in long before
                    // the cast: for 512 of 2048 bytes, 51200 / 2048 gives 25.
                    if (totalSize > 0) {
                        uploadpb_upload_material_cover.setProgress((int) (currentSize * 100 / totalSize));
                    }
                }
            });
        }

        @Override
        public void onSuccess(final ResumableUploadBean resumableUploadBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A success after a cancel or failure, when the index is already -1, is
                    // dropped, so no further upload or create request starts.
                    if (mUploadIndex == -1) {
                        return;
                    }
                    mCoverUrls[mUploadIndex] = resumableUploadBean.getOssUrl();
                    // With three covers, the successes at index 0 and 1 start the next upload, and
                    // the success at index 2 moves on to createColumn.
                    if (mUploadIndex + 1 < mCovers.length) {
                        uploadCover(mUploadIndex + 1);
                    } else {
                        createColumn();
                    }
                }
            });
        }

        @Override
        public void onFailure(ResumableUploadBean resumableUploadBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One failed cover aborts the whole sequence. A new submit uploads every cover
                    // again from index 0.
                    hideUploading();
                    CommonTools.showToast(UploadMaterialCoverActivity.this, "上传失败");
                }
            });
        }

        // No work is needed here, because each onSuccess already starts the next step.
        @Override
        public void onUploadComplete() {

        }
    };

    /**
     * Creates the column with its name and the uploaded covers, in the file list form the
     * material upload uses.
     */
    private void createColumn() {
        // The name is read again at this point, after all uploads, so the request carries the
        // field's current text.
        final String columnName = et_columnname_upload_material_cover.getText().toString().trim();
        UploadListUtils uploadListUtils = new UploadListUtils();
        // Each cover becomes one entry with its file name, its uploaded URL, and its size in KB to
        // two decimals (a 1536-byte file gives 1.50). The last field is an empty string.
        for (int i = 0; i < mCovers.length; i++) {
            File file = new File(mCovers[i].getImageUri().getPath());
            uploadListUtils.addUploadMaterialBean(new UploadMaterialBean(file.getName(), mCoverUrls[i],
                    String.format("%.2f", file.length() / 1024.0), ""));
        }
        HttpApi.createMaterial(UserInfoUtils.getUid(FZApplication.getContext()), columnName, "", "",
                uploadListUtils.toUploadJson(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks first hide the overlay and reset mUploadIndex, so the
                        // screen is usable again whatever the outcome.
                        hideUploading();
                        CommonTools.showToast(UploadMaterialCoverActivity.this, "网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideUploading();
                        // An empty body leaves bean null, which leads to the network error toast.
                        CreateMaterialBean bean = TextUtils.isEmpty(response) ? null : JSON.parseObject(response, CreateMaterialBean.class);
                        if (bean == null) {
                            CommonTools.showToast(UploadMaterialCoverActivity.this, "网络异常");
                        } else if (bean.getStatus() == 1 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getMaterialid())) {
                            // The uploader is shared: it is released before the next screen sets it up
                            // for itself.
                            releaseUploader();
                            Intent intent = new Intent(UploadMaterialCoverActivity.this, UploadMaterialActivity.class);
                            intent.putExtra("from", UploadMaterialActivity.FROM_UPLOAD_MATERIAL_COVER);
                            // The server returns materialid as text, which is checked non-empty
                            // above and passed on as an int extra.
                            intent.putExtra("materialID", Integer.parseInt(bean.getData().getMaterialid()));
                            intent.putExtra("columnName", columnName);
                            startActivity(intent);
                            // Finishing this screen means going back from the material upload
                            // screen does not return to the cover step.
                            finish();
                        } else {
                            // Any other case, such as a status other than 1 or missing data or id,
                            // shows the server's message.
                            CommonTools.showToast(UploadMaterialCoverActivity.this, bean.getMessage());
                        }
                    }
                });
    }

    private void releaseUploader() {
        if (!mUploaderReleased) {
            mUploaderReleased = true;
            OSSResumableUploadUtils.getInstance().clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the success path already released the uploader, the flag makes this call do nothing.
        releaseUploader();
    }
}
