// Stand-in for the Aliyun short-video SDK (com.aliyun.crop): a cropper without a codec. A crop copies its input file to its
// output as it is (no cut, no scaling), reporting progress and then completion with the part's length; a file that can't be
// read or written answers an error. Callbacks come on the main looper.
package com.aliyun.crop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.struct.crop.CropParam;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AliyunCropCreator {
    /** Error code answered when the input can't be copied to the output. */
    public static final int ERROR_COPY = -1;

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
        private final Handler main = new Handler(Looper.getMainLooper());
        private CropCallback callback;
        private CropParam param;
        private int run;

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int startCropAudio(String inputPath, String outputPath, long startTimeUs, long endTimeUs) {
            return copy(inputPath, outputPath, endTimeUs - startTimeUs);
        }

        @Override
        public void setCropParam(CropParam param) {
            this.param = param;
        }

        @Override
        public int startCrop() {
            return copy(param.getInputPath(), param.getOutputPath(), param.getEndTime() - param.getStartTime());
        }

        private int copy(String inputPath, String outputPath, long durationUs) {
            final int thisRun = ++run;
            try {
                Files.copy(new File(inputPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | RuntimeException e) {
                post(thisRun, () -> callback.onError(ERROR_COPY));
                return ERROR_COPY;
            }
            post(thisRun, () -> callback.onProgress(50));
            post(thisRun, () -> callback.onProgress(100));
            post(thisRun, () -> callback.onComplete(Math.max(0, durationUs)));
            return 0;
        }

        /** Runs r unless a later crop or a cancel came first. */
        private void post(final int thisRun, final Runnable r) {
            main.post(() -> {
                if (thisRun == run && callback != null) r.run();
            });
        }

        @Override
        public void cancel() {
            run++;
            final CropCallback cb = callback;
            main.post(() -> {
                if (cb != null) cb.onCancelComplete();
            });
        }
    }
}
