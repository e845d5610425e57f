// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder): the camera recorder.
package com.aliyun.recorder.supply;

import android.view.View;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

public interface AliyunIRecorder {
    void needFaceTrackInternal(boolean need);
    void setDisplayView(View view);
    void setOnFrameCallback(OnFrameCallBack callback);
    void setOnTextureIdCallback(OnTextureIdCallBack callback);
    AliyunIClipManager getClipManager();
    void setMediaInfo(MediaInfo mediaInfo);
    int getCameraCount();
    void setCamera(CameraType cameraType);
    void setGop(int gop);
    void setVideoBitrate(int bitrate);
    void setVideoQuality(VideoQuality quality);
    void setRecordCallback(RecordCallback callback);
    void applyFilter(EffectFilter filter);
    void setBeautyLevel(int level);
    void setBeautyStatus(boolean on);
    void setExposureCompensationRatio(float ratio);
    void setFocusMode(int mode);
    void setMusic(String path, long startTime, long duration);
    void startPreview();
    void stopPreview();
    void cancelRecording();
    void destroy();
    int switchCamera();
    void setLight(FlashType flashType);
    void setRate(float rate);
    void finishRecording();
    void setOutputPath(String path);
    void setRotation(int rotation);
    int startRecording();
    void stopRecording();
    void setZoom(float zoom);
    void setFocus(float xRatio, float yRatio);
}
