/*
 * Adds to MediaDataBean a single flag marking whether that item's upload has finished, with a
 * plain getter and setter.
 */
package com.valmeza.aiyaya.utils.OSSResumableUploadUtils;

import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;

public class UploadMediaDataBean extends MediaDataBean{

    private boolean isUploadComplete;

    public boolean isUploadComplete() {
        return isUploadComplete;
    }

    public void setUploadComplete(boolean uploadComplete) {
        isUploadComplete = uploadComplete;
    }
}
