/*
 * Downloads a list of SubjectDetailBean items one after another through the shared
 * DownLoadManager, stores each local file path back on its bean and collects the beans in a static
 * result list. For type "7" items with a non-empty filepath, a second download fetches that
 * filepath into the bean's local lyric field before the sequence moves on. State lives in the
 * singleton's fields and the static list, so download() can resume where an earlier run stopped.
 * An inner listener advances the sequence each time a file finishes. Callers set a
 * DownloadListener before download() and call release() to tear down both managers.
 */
package com.valmeza.aiyaya.loader;

import android.text.TextUtils;

import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SubjectDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectDownloadManager {

    /**
     * Outer callbacks: start fires only while the index is 0, and progress carries the index of
     * the item being fetched.
     */
    public interface DownloadListener {
        void onDownloadError(Exception e);
        void onDownloadStart();
        void onDownloadProgressChange(int index,long max, long total, float speed,float progress);
        void onDownloadFinish(List<SubjectDetailBean> result);
    }
    private DownloadListener mDownloadListener;
    /**
     * Blocks overlapping runs; set in download() and cleared on completion, on error or by
     * release().
     */
    private boolean mIsDownloading;
    /**
     * Index into the caller's list of the item whose file or lyric is downloading; results are
     * appended in list order, so mResultList.get(index) is the same bean.
     */
    private int mCurrentDownloadingIndex = 0;
    /**
     * True while the pending DownLoadManager request is a lyric fetch, which tells
     * onDownloadFinish whether to set a local lyric or a main file path.
     */
    private boolean mIsDownloadingLrc;
    /**
     * Cache folder under the app's external files dir; it stays null if that lookup throws, and
     * every downLoad call receives it.
     */
    private static String mCacheDir;

    private SubjectDownloadManager() {

    }
    private static SubjectDownloadManager mInstance;
    private static List<SubjectDetailBean> mResultList;
    private static BaseActivity mActivity;
    /**
     * Lazy singleton that creates the result list and cache dir only together with the instance,
     * so after release() the next call rebuilds all three.
     */
    public static SubjectDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (SubjectDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new SubjectDownloadManager();
                    mResultList = new ArrayList<>();
                    try{
                        mCacheDir = FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator +"2or3m";
                    }catch(Exception e){

                    }
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns at once for a null or finishing activity, an empty list, or a run already in
     * progress. Otherwise it installs a fresh listener on DownLoadManager and issues the first
     * request; onDownloadFinish drives the rest of the sequence.
     */
    public void download(BaseActivity activity,List<SubjectDetailBean> mDownloadingList) {
        if(activity == null || activity.isFinishing()) return ;
        mActivity = activity;
        if (mDownloadingList == null || mDownloadingList.size() <= 0) return;
        if (mIsDownloading) {
            return;
        }
        mIsDownloading = true;
        // The listener captures mDownloadingList, so each completion indexes into the list passed
        // to this call.
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            @Override
            public void onDownloadStart(long max) {
                if(mActivity!=null && !mActivity.isFinishing()) {
                    mActivity.showFocusWaitDialog("玩命加载中，马上就好");
                }
                // The wait dialog is shown for every file, but the outer start callback fires only
                // for the first item.
                if(mCurrentDownloadingIndex==0){
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadStart();
                    }
                }
            }

            @Override
            public void onDownloadProgressChange(long max, long total, float progress,float speed) {
                    if (mDownloadListener != null) {
                        // The loader gives progress before speed; the listener takes speed first.
                        mDownloadListener.onDownloadProgressChange(mCurrentDownloadingIndex,max,total,speed,progress);
                    }

            }

            @Override
            public void onDownloadFinish(String filePath) {
                // release() nulls the static list, so it is recreated here when missing.
                if(mResultList == null){
                    mResultList = new ArrayList<>();
                }
                //不是在下载歌词，是刚下完音乐或者图片
                if (!mIsDownloadingLrc) {
                    // Main file finished: type "7" stores the path as local music and other types
                    // as local path, then the bean is appended, so the result size grows by one.
                    SubjectDetailBean subjectDetailBean = mDownloadingList.get(mCurrentDownloadingIndex);
                    String type = subjectDetailBean.getType();
                    if ("7".equals(type)) {
                        subjectDetailBean.setLocalMusic(filePath);
                    } else {
                        subjectDetailBean.setLocalPath(filePath);
                    }
                    mResultList.add(subjectDetailBean);
                } else {//下完歌词 赋值，并重置下在歌词的boolean
                    // Works because the result index matches the download index while beans are
                    // appended in order.
                    mResultList.get(mCurrentDownloadingIndex).setLocalLrc(filePath);
                    mIsDownloadingLrc = false;
                }
                // Example with a 3-item list: after the third main file both sizes are 3, so only
                // the last item's lyric can still be pending.
                if (mResultList.size() == mDownloadingList.size()) { //列表最后一个item
                    //是音频并且存在lyric，异步开始下载歌词
                    SubjectDetailBean subjectDetailBean = mDownloadingList.get(mDownloadingList.size() - 1);
                    String type = subjectDetailBean.getType();
                    // Passes only when the last item is type "7", its result has no local lyric
                    // yet and it has a filepath. The lyric's finish re-enters here with the lyric
                    // set and falls through to completion.
                    if("7".equals(type)&& (!"7".equals(type) ||
                            (TextUtils.isEmpty(mResultList.get(mResultList.size()-1).getLocalLrc()) && !TextUtils.isEmpty(subjectDetailBean.getFilepath())))) {
                        mIsDownloadingLrc = true;
                        DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBean.getFilepath());
                    }else {//下完了
                        // Resets all run state before reporting, then clears the list right after
                        // the listener returns, so a listener must copy the list to keep its
                        // contents.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.hideWaitDialog();
                        }
                        mActivity = null;
                        mIsDownloading = false;
                        mCurrentDownloadingIndex = 0;
                        mIsDownloadingLrc = false;
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFinish(mResultList);
                        }
                        mResultList.clear();
                    }
                }
                else { //不是列表最后一个item
                    //是音频item，有歌词地址且歌词尚未下载，异步开始下载歌词
                    if ("7".equals(mDownloadingList.get(mCurrentDownloadingIndex).getType()) &&
                            !TextUtils.isEmpty(mDownloadingList.get(mCurrentDownloadingIndex).getFilepath()) &&
                            TextUtils.isEmpty(mResultList.get(mCurrentDownloadingIndex).getLocalLrc())) { //音频
                        mIsDownloadingLrc = true;
                        DownLoadManager.getInstance().downLoad(mCacheDir, mDownloadingList.get(mCurrentDownloadingIndex).getFilepath());
                    } else if (mCurrentDownloadingIndex < mDownloadingList.size() - 1) {//下载下一个item
                        mCurrentDownloadingIndex++;
                        DownLoadManager.getInstance().downLoad(mCacheDir, mDownloadingList.get(mCurrentDownloadingIndex).getFileurl());
                    } else if (mDownloadListener != null) {
                        mDownloadListener.onDownloadFinish(mResultList);
                        mResultList.clear();
                    }
                }

            }

            @Override
            public void onDownloadError(Exception e) {
                // With a live activity the whole run is reset and the error forwarded. Otherwise
                // only the flags are cleared, keeping the index and partial results so a later
                // download() call resumes from them.
                if(mActivity!=null && !mActivity.isFinishing()){
                    mActivity.hideWaitDialog();
                    mActivity = null;
                    mIsDownloading = false;
                    mCurrentDownloadingIndex = 0;
                    mIsDownloadingLrc = false;
                    if(mResultList !=null){
                        mResultList.clear();
                    }
                    if(mDownloadListener!=null){
                        mDownloadListener.onDownloadError(e);
                    }
                }else{
                    mActivity = null;
                    mIsDownloading = false;
                    mIsDownloadingLrc = false;
                }
            }
        });
        //没下完,有没有下完取决于result list和文件数
        if(mResultList.size() < mDownloadingList.size()) {
            // A result already exists at the current index, so its main file is done and the
            // interrupted step was its lyric, which is fetched again from getFilepath.
            if (mResultList.size() > mCurrentDownloadingIndex) {
                mIsDownloadingLrc = true;
                DownLoadManager.getInstance().downLoad(mCacheDir, mDownloadingList.get(mCurrentDownloadingIndex).getFilepath());
            } else {
                DownLoadManager.getInstance().downLoad(mCacheDir, mDownloadingList.get(mCurrentDownloadingIndex).getFileurl());
            }
        }else{
            // All main files are already collected; the same last-item lyric check as in
            // onDownloadFinish chooses between fetching the lyric and finishing at once.
            SubjectDetailBean subjectDetailBean = mDownloadingList.get(mDownloadingList.size() - 1);
            String type = subjectDetailBean.getType();
            //下完了，如果type为"7"且是有歌词未下载的音频开始下载
            if ("7".equals(type)&&(!"7".equals(type) ||
                    (TextUtils.isEmpty(mResultList.get(mResultList.size()-1).getLocalLrc()) && !TextUtils.isEmpty(subjectDetailBean.getFilepath())))) {
                mIsDownloadingLrc = true;
                DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBean.getFilepath());
            } else {
                mActivity.hideWaitDialog();
                mActivity = null;
                mIsDownloading = false;
                mCurrentDownloadingIndex = 0;
                mIsDownloadingLrc = false;
                if (mDownloadListener != null) {
                    mDownloadListener.onDownloadFinish(mResultList);
                }
                mResultList.clear();
            }
        }
    }

    /**
     * Resets state, drops the result list and listener, and releases DownLoadManager; the next
     * getInstance() builds a new instance, list and cache path.
     */
    public void release() {
        mIsDownloading = false;
        mCurrentDownloadingIndex = 0;
        mResultList = null;
        mIsDownloadingLrc = false;
        DownLoadManager.release();
        mDownloadListener = null;
        mInstance =null;
    }


    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }
}
