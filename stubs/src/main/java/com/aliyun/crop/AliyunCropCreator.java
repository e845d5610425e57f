// Stand-in for the Aliyun short-video SDK (com.aliyun.crop): a cropper without a codec; every crop answers an error.
package com.aliyun.crop;

import android.content.Context;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.crop.CropParam;

public class AliyunCropCreator {
    /** Error code answered because no crop can be made here. */
    public static final int ERROR_UNSUPPORTED = -1;

    private static Crop sInstance;

    public static synchronized AliyunICrop getCropInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Crop();
        }
        return sInstance;
    }

    public static synchronized void destroyCropInstance() {
        sInstance = null;
    }

    private static class Crop implements AliyunICrop {
        private CropCallback callback;
        private CropParam param;

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int startCropAudio(String inputPath, String outputPath, long startTimeUs, long endTimeUs) {
            if (callback != null) {
                callback.onError(ERROR_UNSUPPORTED);
            }
            return ERROR_UNSUPPORTED;
        }

        @Override
        public void setCropParam(CropParam param) {
            this.param = param;
        }

        @Override
        public int startCrop() {
            if (callback != null) {
                callback.onError(ERROR_UNSUPPORTED);
            }
            return ERROR_UNSUPPORTED;
        }

        @Override
        public void cancel() {
            // Nothing runs, so nothing to stop.
        }
    }
}
