package com.aliyun.demo.importer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.demo.importer.media.MediaInfo;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.crop.CropParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 导入素材的转码。
 * The media added are handled one after another, in the order added. A picture is kept as it is.
 * A video that already fits the size set by setTransResolution (either way round) is kept too; any
 * other video is transcoded by the SDK's cropper into the output folder at the size given to
 * transcode. When all are done, onComplete gets the results in the same order, a transcoded video
 * pointing at its new file. The first error stops the run. A run that ends, fails or is cancelled
 * clears the media added.
 */
public class Transcoder {

    private String mOutputDir;
    private AliyunICrop mCrop;
    private TransCallback mTransCallback;
    private List<MediaInfo> mMediaList = new ArrayList<>();
    private List<MediaInfo> mOutputList = new ArrayList<>();
    private int mTransWidth;
    private int mTransHeight;
    private int[] mOutputResolution;
    private VideoQuality mQuality;
    private ScaleMode mScaleMode;
    private int mCurrentIndex;
    private String mCurrentOutputPath;
    private boolean mCancelled;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public Transcoder(String outputDir) {
        this.mOutputDir = outputDir;
    }

    public void init(Context context) {
        mCrop = AliyunCropCreator.getCropInstance(context);
        mCrop.setCropCallback(mCropCallback);
    }

    public void setTransCallback(TransCallback transCallback) {
        mTransCallback = transCallback;
    }

    public void addMedia(MediaInfo mediaInfo) {
        mMediaList.add(mediaInfo);
    }

    /**
     * The number of media added, pictures included.
     */
    public int getVideoCount() {
        return mMediaList.size();
    }

    /**
     * Videos within width x height, or height x width, are not transcoded.
     */
    public void setTransResolution(int width, int height) {
        mTransWidth = width;
        mTransHeight = height;
    }

    /**
     * @param resolution output width and height of a transcoded video
     */
    public void transcode(int[] resolution, VideoQuality quality, ScaleMode scaleMode) {
        mOutputResolution = resolution;
        mQuality = quality;
        mScaleMode = scaleMode;
        mCancelled = false;
        mOutputList.clear();
        mCurrentIndex = 0;
        next();
    }

    public void cancel() {
        mCancelled = true;
        if (mCrop != null) {
            mCrop.cancel();
        }
        mMediaList.clear();
        mOutputList.clear();
    }

    private void next() {
        while (mCurrentIndex < mMediaList.size()) {
            if (mCancelled) {
                return;
            }
            MediaInfo info = mMediaList.get(mCurrentIndex);
            if (info.type == 1 || !needTranscode(info.filePath)) {
                mOutputList.add(info);
                mCurrentIndex++;
                if (mTransCallback != null) {
                    mTransCallback.onProgress(mCurrentIndex * 100 / mMediaList.size());
                }
                continue;
            }
            File dir = new File(mOutputDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mCurrentOutputPath = new File(dir, System.currentTimeMillis() + "_" + mCurrentIndex + ".mp4").getAbsolutePath();
            CropParam param = new CropParam();
            param.setInputPath(info.filePath);
            param.setOutputPath(mCurrentOutputPath);
            param.setOutputWidth(mOutputResolution[0]);
            param.setOutputHeight(mOutputResolution[1]);
            param.setScaleMode(mScaleMode);
            param.setQuality(mQuality);
            param.setStartTime(info.startTime * 1000);
            param.setEndTime((info.startTime + info.duration) * 1000);
            mCrop.setCropParam(param);
            int ret = mCrop.startCrop();
            if (ret < 0) {
                fail(new IllegalStateException("transcode failed: " + ret), ret);
            }
            // The cropper's callback continues the run.
            return;
        }
        List<MediaInfo> output = new ArrayList<>(mOutputList);
        mMediaList.clear();
        mOutputList.clear();
        if (mTransCallback != null) {
            mTransCallback.onComplete(output);
        }
    }

    /**
     * Reads the video's size; an unknown size counts as too big.
     */
    private boolean needTranscode(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            boolean fits = (w <= mTransWidth && h <= mTransHeight) || (w <= mTransHeight && h <= mTransWidth);
            return !fits;
        } catch (Exception e) {
            return true;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void fail(Throwable ex, int errorCode) {
        // A failure reported twice (by the return value and the callback) is passed on once.
        if (mMediaList.isEmpty()) {
            return;
        }
        mMediaList.clear();
        mOutputList.clear();
        if (mTransCallback != null) {
            mTransCallback.onError(ex, errorCode);
        }
    }

    private CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onProgress(int percent) {
            if (mTransCallback != null && !mMediaList.isEmpty()) {
                mTransCallback.onProgress((mCurrentIndex * 100 + percent) / mMediaList.size());
            }
        }

        @Override
        public void onError(int errorCode) {
            fail(new IllegalStateException("transcode failed: " + errorCode), errorCode);
        }

        @Override
        public void onComplete(long duration) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCancelled || mCurrentIndex >= mMediaList.size()) {
                        return;
                    }
                    MediaInfo source = mMediaList.get(mCurrentIndex);
                    MediaInfo out = new MediaInfo();
                    out.filePath = mCurrentOutputPath;
                    out.thumbnailPath = source.thumbnailPath;
                    out.mimeType = source.mimeType;
                    out.title = source.title;
                    out.startTime = 0;
                    out.duration = source.duration;
                    out.id = source.id;
                    out.addTime = source.addTime;
                    out.isSquare = source.isSquare;
                    out.type = source.type;
                    mOutputList.add(out);
                    mCurrentIndex++;
                    next();
                }
            });
        }

        @Override
        public void onCancelComplete() {
            if (mTransCallback != null) {
                mTransCallback.onCancelComplete();
            }
        }
    };

    public interface TransCallback {
        void onError(Throwable ex, int errorCode);

        void onProgress(int progress);

        void onComplete(List<MediaInfo> outputFiles);

        void onCancelComplete();
    }
}
