// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): a streamer without camera or encoder. It shows
// and sends nothing, but keeps the stream's state: a start reports STREAMING, and a stop reports
// SHUTDOWN only after a start. The light answers false.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.view.View;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {
    private StreamingStateChangedListener listener;
    private boolean streaming;

    public MediaStreamingManager(Context context, AspectFrameLayout layout, View preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return false;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public void setStreamingProfile(StreamingProfile profile) {
    }

    public boolean startStreaming() {
        if (streaming) return false;
        streaming = true;
        if (listener != null) listener.onStateChanged(StreamingState.STREAMING, null);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) return false;
        streaming = false;
        if (listener != null) listener.onStateChanged(StreamingState.SHUTDOWN, null);
        return true;
    }

    public boolean togglePictureStreaming() {
        return false;
    }

    public boolean switchCamera() {
        return false;
    }

    public boolean turnLightOn() {
        return false;
    }

    public boolean turnLightOff() {
        return false;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    public boolean resume() {
        return false;
    }

    public void pause() {
    }

    public void stopPlayback() {
    }

    public void destroy() {
    }
}
