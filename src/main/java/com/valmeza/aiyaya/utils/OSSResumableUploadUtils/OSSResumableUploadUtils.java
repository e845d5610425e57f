/*
 * Keeps a single shared queue of files and uploads them one at a time to an OSS bucket with
 * resumable requests, plus a separate path for one-off single-file uploads. init must run first:
 * it builds the client, chooses the checkpoint directory and creates mUploadList. addUploadTask
 * fills the list, and upload() sends the entry at mCurrentUploadIndex; its success or failure
 * callback moves the index on and calls upload() again, so one call walks the list until the index
 * equals its size and onUploadComplete fires. mBatchId lets cancelAllUploadTasks keep failure
 * callbacks from an earlier batch from moving a newer one on.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 普通文件 & 视频上传
 */
public class OSSResumableUploadUtils {

    /**
     * Built lazily by getInstance; clear() sets it back to null, so the next getInstance returns a
     * fresh object that needs init again.
     */
    private static OSSResumableUploadUtils mInstance;
    /**
     * Set in init and used for the user id in object keys, for the size-limit toast and, cast to
     * UploadMaterialActivity, for video counters; nulled when a batch completes and in clear().
     */
    private Activity mActivity;
    private String TAG = "zhqw";

    private OSSClient mOssClient;
    /**
     * Passed to every ResumableUploadRequest as its record directory, so an interrupted upload of
     * the same file can resume from the recorded parts.
     */
    private String mRecordDirectory;    //断点记录文件存储目录
    /**
     * Reset to 0 when a batch completes or when all tasks are cancelled; it is a list position, so
     * removing an earlier entry shifts what it points at.
     */
    private int mCurrentUploadIndex = 0;     //所有任务包括上传成功和失败的
    /**
     * Incremented when all tasks are cancelled, so callbacks from an earlier batch do not move it on.
     */
    private volatile int mBatchId = 0;
    /**
     * Checked only in addUploadTask; entries appended by uploadSingleFile bypass it but still
     * count toward the list size.
     */
    public static final int MAX_POOL_SIZE = 20;

    /**
     * Holds both queued entries and the blank entries added by uploadSingleFile; each queued
     * entry's index is the list size at the moment it was added.
     */
    private List<ResumableUploadBean> mUploadList;
    private OnUploadingListener mOnUploadingListener;

    private OSSResumableUploadUtils() {
    }

    /**
     * Checks again inside the class lock so two threads racing on the first call end up with one
     * instance.
     */
    public static OSSResumableUploadUtils getInstance() {
        if (null == mInstance) {
            synchronized (OSSResumableUploadUtils.class) {
                if (null == mInstance) {
                    mInstance = new OSSResumableUploadUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public void init(Activity activity) {

        this.mActivity = activity;
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID,
                AddressApi.OSS_KEYSECRET);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        // Only one request runs at a time on this client; the queue already sends one file at a
        // time, and single-file uploads share the same client.
        conf.setMaxConcurrentRequest(1); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSLog.enableLog(); // 开启OSS日志

        mOssClient = new OSSClient(activity, AddressApi.OSS_ENDPOINT, credentialProvider, conf);

        try {
            // getExternalFilesDir returns null when shared storage is unavailable, so
            // getAbsolutePath throws and the catch falls back to internal app storage.
            mRecordDirectory = FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/oss_record/";
        } catch (Exception e) {
            mRecordDirectory = FZApplication.getContext().getFilesDir().getAbsolutePath() + "/oss_record/";
        }

        // Replaces any existing list, so entries queued before a repeated init are dropped.
        mUploadList = new ArrayList<>();
        TAG = "zhqw";
    }

    /**
     * 上传文件
     */
    public void upload() {

        // Only the entry at mCurrentUploadIndex is sent here; the next one is started from this
        // upload's callback, not by a loop.
        if (mCurrentUploadIndex < mUploadList.size()) {
            ResumableUploadBean resumableUploadBean = mUploadList.get(mCurrentUploadIndex);

            // Returns without moving the index, so the chain stops and onUploadComplete is not
            // reached for this batch.
            if (null == resumableUploadBean)
                return;

            if (!resumableUploadBean.isCompleteOSS()) {
                //开始上传
                final String uploadFilePath = resumableUploadBean.getPath();
                LogUtil.d(TAG, "OSSResumableUploadUtils upload uploadFilePath : " + uploadFilePath);

                File recordDir = new File(mRecordDirectory);

                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }

                String fileExtension;
                // Takes the text from the last dot, e.g. "clip.MOV" gives ".MOV"; with no dot, an
                // entry with a positive duration gets ".mp4" and any other gets ".jpg".
                int index = uploadFilePath.lastIndexOf(".");
                if (index == -1) {
                    fileExtension = resumableUploadBean.getDuration() > 0 ? ".mp4" : ".jpg";
                } else {
                    fileExtension = uploadFilePath.substring(index, uploadFilePath.length());
                }
                // Key is location + server date + "/" + user id + "/" + current milliseconds +
                // getRandomSize() + extension, so uploading the same file at another moment gives
                // a new key.
                final String objectKey = AddressApi.OSS_MATERIAL_LOCATION + CommonTools.getServerDate() + "/"
                        + UserInfoUtils.getUid(mActivity) + "/" +
                        System.currentTimeMillis() + CommonTools.getRandomSize() + fileExtension;

                // 创建断点上传请求
                ResumableUploadRequest request = new ResumableUploadRequest(AddressApi.OSS_MATERIAL_BUCKET,
                        objectKey, uploadFilePath, mRecordDirectory);


                // 设置上传过程回调
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        // Reports progress for the bean captured for this request, not for
                        // whatever entry the index points at later.
                        if (null != mOnUploadingListener) {
                            mOnUploadingListener.onProgress(resumableUploadBean, currentSize, totalSize);
                        }
                    }
                });

                // 异步调用断点上传
                final int batchId = mBatchId;
                // batchId, read just above, ties this request's failure callback to the batch that
                // was current when it was sent.
                OSSAsyncTask<ResumableUploadResult> task = mOssClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        LogUtil.d("QF", "request:" + request.toString());
                        LogUtil.d("QF", "result:" + result.toString());

                        // Finds the entry by file ID rather than by index; if nothing matches,
                        // neither the index moves nor upload() runs, and the chain ends here.
                        for (ResumableUploadBean upload : mUploadList) {
                            if (resumableUploadBean.getFileID().equals(upload.getFileID())) {
                                upload.setCompleteOSS(true);
                                upload.setOssUrl("http://" + AddressApi.OSS_MATERIAL_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7,
                                        AddressApi.OSS_ENDPOINT.length()) + "/" + objectKey);

                                if (null != mOnUploadingListener) {
                                    mOnUploadingListener.onSuccess(upload);
                                }
                                // Advancing before the recursive call makes upload() pick the
                                // following entry.
                                mCurrentUploadIndex++;

                                upload();
                                break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // Failures also advance, unless all tasks were cancelled meanwhile, so one
                        // bad file does not block the rest. The next
                        // upload starts before the listener hears of this failure, so for the last
                        // file onUploadComplete arrives before onFailure.
                        if (batchId == mBatchId) {
                            mCurrentUploadIndex++;

                            upload();
                        }

                        if (null != mOnUploadingListener) {
                            mOnUploadingListener.onFailure(resumableUploadBean);
                        }
                    }
                });

                // Stored on the bean so cancelUploadTask and cancelAllUploadTasks can cancel the
                // running request.
                resumableUploadBean.setTask(task);
            } else {
                // Entries already uploaded are passed over without any listener call, so rerunning
                // upload() on a partly finished batch sends only the rest.
                mCurrentUploadIndex++;
                upload();
            }
        } else {
            LogUtil.d(TAG, "OSSResumableUploadUtils mCurrentUploadIndex : " + mCurrentUploadIndex +
                    " mUploadList.size() : " + mUploadList.size());

            //判断是不是最后一个任务
            if (mCurrentUploadIndex != mUploadList.size()) {
                return;
            }

            // Later calls that need mActivity, such as addUploadTask for a video, see null until
            // init runs again.
            mActivity = null;  //避免内存泄露

            //上传完成
            if (null != mOnUploadingListener)
                mOnUploadingListener.onUploadComplete();

            //每次上传完一批后置0
            mCurrentUploadIndex = 0;
        }
    }

    /**
     * 单文件上传
     */
    public void uploadSingleFile(final String oss_bucket, final String fileLocation, final String filePath,
                                 final boolean isSave) {

        // Uploads one file at once, outside the queue. It appends a blank entry; progress and
        // success report that entry with its URL set to this file, and failure reports
        // null.
        if (mUploadList == null) {
            // Creates the list when init has not run; the request below still needs the client and
            // directory that init sets.
            mUploadList = new ArrayList<>();
        }
        final ResumableUploadBean singleUploadBean = new ResumableUploadBean();
        // The blank entry has no file ID or path and is never marked complete, so it counts in
        // getUploadFailedList and toward the size cap.
        mUploadList.add(singleUploadBean);

        File recordDir = new File(mRecordDirectory);

        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        String fileExtension;
        int index = filePath.lastIndexOf(".");
        if (index == -1) {
            // Here isSave, not a duration, picks ".mp4" over ".jpg" when the path has no dot.
            fileExtension = isSave ? ".mp4" : ".jpg";
        } else {
            fileExtension = filePath.substring(index, filePath.length());
        }

        final String objectKey = fileLocation + CommonTools.getServerDate() + "/"
                + UserInfoUtils.getUid(mActivity) + "/" +
                System.currentTimeMillis() + CommonTools.getRandomSize() + fileExtension;

        // 创建断点上传请求
        ResumableUploadRequest request = new ResumableUploadRequest(oss_bucket, objectKey, filePath, mRecordDirectory);

        // 设置上传过程回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                if (null != mOnUploadingListener) {

                    // Rebuilt on each progress tick and set on the bean before the listener call,
                    // so the listener can read the final URL during progress.
                    String fileUrl = "http://" + oss_bucket + "." + AddressApi.OSS_ENDPOINT.substring(7,
                            AddressApi.OSS_ENDPOINT.length()) + "/" + objectKey;

                    ResumableUploadBean uploadBean = singleUploadBean;
                    uploadBean.setOssUrl(fileUrl);
                    mOnUploadingListener.onProgress(uploadBean, currentSize, totalSize);
                }
            }
        });

        // 异步调用断点上传
        OSSAsyncTask<ResumableUploadResult> task = mOssClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {

                String fileUrl = "http://" + oss_bucket + "." + AddressApi.OSS_ENDPOINT.substring(7,
                        AddressApi.OSS_ENDPOINT.length()) + "/" + objectKey;
                if (null != mOnUploadingListener) {

                    ResumableUploadBean uploadBean = singleUploadBean;
                    uploadBean.setOssUrl(fileUrl);
                    mOnUploadingListener.onSuccess(uploadBean);
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                if (null != mOnUploadingListener) {
                    // Unlike success and progress, failure passes null rather than the blank
                    // entry.
                    mOnUploadingListener.onFailure(null);
                }
            }
        });

        // Because the entry sits in mUploadList, cancelAllUploadTasks cancels this request too.
        singleUploadBean.setTask(task);
    }


    /**
     * 取消任务
     */
    public void cancelUploadTask(int index) {

        if (null != mUploadList) {
            for (ResumableUploadBean bean : mUploadList) {
                // Matches the index recorded when the entry was added, not its current position;
                // only the first match is handled.
                if (index == bean.getIndex()) {
                    // Completed entries are left alone, since their task has already finished.
                    if (!bean.isCompleteOSS()) {
                        OSSAsyncTask task = bean.getTask();

                        // 尚未开始上传的任务没有task
                        if (null != task) {
                            task.cancel();
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * 取消任务
     */
    public void cancelAllUploadTasks() {

        // Pending entries with a task are cancelled; entries never started have no task and are
        // skipped.
        if (null != mUploadList) {
            for (ResumableUploadBean bean : mUploadList) {
                if (!bean.isCompleteOSS()) {
                    OSSAsyncTask task = bean.getTask();

                    if (null != task) {
                        task.cancel();
                    }
                }
            }
        }

        //任务取消后当前上传index置为0
        mBatchId++;
        // Together with the mBatchId bump, the next upload() starts from the first entry, passing
        // over ones already complete.
        mCurrentUploadIndex = 0;
    }

    /**
     * 添加上传任务
     */
    public boolean addUploadTask(MediaDataBean uploadBean) {
        // Uses the same class lock as updateUploadTaskFileName, so adding and renaming do not
        // interleave.
        synchronized (OSSResumableUploadUtils.class) {
            if (null == mUploadList) {
                mUploadList = new ArrayList<>();
            }

            //一次最多只能上传20个文件
            if (mUploadList.size() < MAX_POOL_SIZE) {

                // Empty IDs and IDs already queued are both rejected here and fall through to
                // return false without a toast.
                if (!existInUploadList(uploadBean.getImageId())) {

                    // New entries start incomplete with no URL and no task; their index is the
                    // list size before the add.
                    final ResumableUploadBean uploadMarterialBean = new ResumableUploadBean(mUploadList.size(), uploadBean.getMediaPath(), null, false,
                            null, uploadBean.getImageId(), uploadBean.getMediaDisplayName(), uploadBean.getMediaSize(), uploadBean.getDuration(),
                            uploadBean.getType());
                    mUploadList.add(uploadMarterialBean);

                    // 视频类型
                    if (uploadBean.getType() == 1) {
                        try {
                            UploadMaterialActivity activity = (UploadMaterialActivity) mActivity;
                            activity.setVideoCountAdd(activity.getVideoCountAdd() + 1);
                            activity.setTotalTime(activity.getTotalTime() + uploadBean.getDuration());
                        } catch (Exception e) {
                            mUploadList.remove(uploadMarterialBean);
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                // Shown only when the list already holds MAX_POOL_SIZE entries, e.g. the 21st add.
                CommonTools.showToast(mActivity, "一次最多上传20个文件");
                return false;
            }
        }

        return false;
    }

    /**
     * 更新物料文件名称
     *
     * @param editedBean
     */
    public void updateUploadTaskFileName(MediaDataBean editedBean) {
        synchronized (OSSResumableUploadUtils.class) {
            // Renames every entry with the matching file ID, not just the first.
            for (ResumableUploadBean bean : mUploadList) {
                if (editedBean.getImageId().equals(bean.getFileID())) {
                    bean.setFileName(editedBean.getMediaDisplayName());
                }
            }
        }
    }


    /**
     * 清空各种集合。防止内存泄露
     */
    public void clear() {

        // Cancels running work before dropping the listener, so cancellation does not reach a
        // listener that is being released.
        cancelAllUploadTasks();
        mOnUploadingListener = null;
        mActivity = null;
        // Only the shared reference is cleared; the list and client stay with the old object.
        mInstance = null;
    }

    /**
     * 上传队列中是否包含
     */
    public boolean existInUploadList(String assetURLString) {

        // A null or empty ID is reported as already present, which makes addUploadTask reject it.
        if (TextUtils.isEmpty(assetURLString)) {
            return true;
        }

        for (ResumableUploadBean upload : mUploadList) {
            if (assetURLString.equals(upload.getFileID())) {
                LogUtil.d(TAG, "文件已存在 id： " + assetURLString);
                return true;
            }
        }

        return false;
    }

    /**
     * 移除任务
     *
     * @param mediaDataBean
     */
    public void removeUploadTask(MediaDataBean mediaDataBean) {
        Iterator iterator = mUploadList.iterator();
        while (iterator.hasNext()) {
            ResumableUploadBean uploadBean = (ResumableUploadBean) iterator.next();

            // Removes only the first match; later entries shift down one place while
            // mCurrentUploadIndex stays where it was.
            if (uploadBean.getFileID().equals(mediaDataBean.getImageId())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 获取当前上传的index
     *
     * @return
     */
    public int getCurrentUploadIndex() {

        //uploadlist为空时返回-1
        if (mUploadList == null || mUploadList.size() <= 0) {
            return -1;
        }

        // Clamps to the last position, e.g. a list of 3 with index 3 returns 2.
        return mCurrentUploadIndex < mUploadList.size() ?
                mCurrentUploadIndex : mUploadList.size() - 1;
    }


    public List<ResumableUploadBean> getUploadList() {
        return mUploadList;
    }


    /**
     * 获取已完成上传的任务Json
     */
    public String getCompletedUploadListJson() {

        final UploadListUtils uploadListUtils = new UploadListUtils();
        for (ResumableUploadBean uploadBean : mUploadList) {
            if (uploadBean.isCompleteOSS()) {
                // Size is given in KB with two decimals and a US locale so the separator is a dot,
                // e.g. 2048 bytes gives "2.00"; time is empty for file type 0 and the duration
                // text otherwise.
                uploadListUtils.addUploadMaterialBean(new UploadMaterialBean(uploadBean.getFileName(),
                        uploadBean.getOssUrl(),
                        String.format(Locale.US, "%.2f", uploadBean.getFileSize() / 1024.0),
                        uploadBean.getFileType() == 0 ? "" : String.valueOf(uploadBean.getDuration())
                ));
            }
        }

        // Only entries finished in OSS are included, in list order.
        return uploadListUtils.toUploadJson();
    }

    /**
     * 获取已完成上传的任务
     */
    public List<ResumableUploadBean> getCompletedUploadList() {

        final List<ResumableUploadBean> completeList = new ArrayList<>();

        if (null == mUploadList)
            return completeList;


        for (ResumableUploadBean uploadBean : mUploadList) {
            if (uploadBean.isCompleteOSS()) {
                completeList.add(uploadBean);
            }
        }

        return completeList;
    }

    /**
     * 获取上传失败的文件列表
     */
    public List<ResumableUploadBean> getUploadFailedList() {

        final List<ResumableUploadBean> completeList = new ArrayList<>();

        if (null == mUploadList)
            return completeList;


        for (ResumableUploadBean uploadBean : mUploadList) {
            // Counts everything not finished, including entries not yet started, cancelled entries
            // and blank single-file entries.
            if (!uploadBean.isCompleteOSS()) {
                completeList.add(uploadBean);
            }
        }

        return completeList;
    }


    public void setOnProgressChangeListener(OnUploadingListener onUploadingListener) {
        this.mOnUploadingListener = onUploadingListener;
    }

    /**
     * onFailure receives null when the failed upload came from uploadSingleFile.
     */
    public interface OnUploadingListener {

        void onProgress(ResumableUploadBean uploadBean, long currentSize, long totalSize);

        void onSuccess(ResumableUploadBean resumableUploadBean);

        void onFailure(ResumableUploadBean resumableUploadBean);

        void onUploadComplete();
    }
}
