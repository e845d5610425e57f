/*
 * Holds one OSS client for uploading local files to a storage bucket. getInstance() returns a
 * singleton that is created lazily. init() must run before upload(): it builds the client on the
 * first call and records the bucket, and later calls replace only the bucket. upload() sends a
 * file asynchronously with the caller's progress and completion callbacks and keeps the returned
 * task.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valmeza.aiyaya.setting.AddressApi;

public class OssManager {
    private OSS oss;//oss操作类
    /**
     * The bucket used by every upload. It is empty until init() runs and is replaced on each call.
     */
    private String OSS_BUCKET = "";
    /**
     * Holds only the most recent upload's task; each upload overwrites it.
     */
    OSSAsyncTask task;

    /**
     * Holder class: the JVM creates the instance when getInstance() first touches this class, so
     * it is built once and lazily without locking.
     */
    private static class OssInstance {
        private static final OssManager instance = new OssManager();
    }

    private OssManager() {
    }

    //单例模式
    public static OssManager getInstance() {
        return OssInstance.instance;
    }

    public OssManager init(Context context,String bucket) {
        OSS_BUCKET=bucket;
        if(oss==null){
            // Local configuration is refreshed when CommonTools reports it stale, before the
            // AddressApi key fields and endpoint are read.
            if (CommonTools.shouldUpdateLocalConfig()) {
                CommonTools.initLocalConfig(context);
            }
            //使用秘钥配置
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                    AddressApi.OSS_KEYID,
                    AddressApi.OSS_KEYSECRET);
            //配置类参数
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            //配置类如果不设置，会有默认配置
            //开启sdk写日志功能
            OSSLog.enableLog();
            // Built once; later init() calls skip this block, so the endpoint and credentials from
            // the first call stay in use.
            oss = new OSSClient(context, AddressApi.OSS_ENDPOINT, credentialProvider);
        }
        return OssInstance.instance;
    }

    /**
     * testObject is the object key in the bucket and filePath the local file. The call returns at
     * once, results arrive through the callbacks, and init() must have run first.
     */
    public void upload(String testObject, String filePath, OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        LogUtil.d("QF","OSS_BUCKET:"+OSS_BUCKET);
        LogUtil.d("QF","testObject:"+testObject);
        LogUtil.d("QF","filePath:"+filePath);
        //上传本地文件到指定bucket
        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET, testObject, filePath);
        //设置上传过程回调
        put.setProgressCallback(progressCallback);
        task = oss.asyncPutObject(put, completedCallback);

    }
}
