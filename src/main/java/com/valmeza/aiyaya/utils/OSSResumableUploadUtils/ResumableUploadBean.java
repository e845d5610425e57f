/*
 * A mutable record of one file in a batch upload. It tracks where the file sits locally, where it
 * went in OSS, the running OSS task, and the file's metadata. It carries two separate progress
 * flags: one for the OSS transfer and one for the server record.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

public class ResumableUploadBean {

    /**
     * Position of this file within its batch.
     */
    private int index;
    /**
     * Local file path on the device.
     */
    private String path;
    /**
     * Address of the file in OSS.
     */
    private String ossUrl;
    /**
     * True once the transfer to OSS has finished.
     */
    private boolean completeOSS;
    /**
     * Handle of the OSS upload task for this file; it may be null in a bean built with the
     * no-argument constructor.
     */
    private OSSAsyncTask task;
    /**
     * Id of the file as given by the server.
     */
    private String fileID;
    private String fileName;
    /**
     * File size as a long.
     */
    private long fileSize;
    private int duration;
    private int fileType;
    /**
     * Not set by either constructor, so it starts false until setCompleteServer is called.
     */
    private boolean completeServer;

    /**
     * Every field starts at its Java default: null, 0 or false.
     */
    public ResumableUploadBean() {
    }

    public ResumableUploadBean(int index, String path, String ossUrl, boolean completeOSS, OSSAsyncTask task,
                               String fileID, String fileName, long fileSize, int duration, int fileType) {
        this.index = index;
        this.path = path;
        this.ossUrl = ossUrl;
        this.completeOSS = completeOSS;
        this.task = task;
        this.fileID = fileID;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.duration = duration;
        this.fileType = fileType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public boolean isCompleteOSS() {
        return completeOSS;
    }

    public void setCompleteOSS(boolean completeOSS) {
        this.completeOSS = completeOSS;
    }

    public OSSAsyncTask getTask() {
        return task;
    }

    public void setTask(OSSAsyncTask task) {
        this.task = task;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isCompleteServer() {
        return completeServer;
    }

    public void setCompleteServer(boolean completeServer) {
        this.completeServer = completeServer;
    }
}
