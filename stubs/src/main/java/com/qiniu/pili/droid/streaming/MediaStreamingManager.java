// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): a streamer without camera or encoder. It shows
// nothing and sends nothing: starting a stream or the light answers false, and no state is reported.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.view.View;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {

    public MediaStreamingManager(Context context, AspectFrameLayout layout, View preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return false;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
    }

    public void setStreamingProfile(StreamingProfile profile) {
    }

    public boolean startStreaming() {
        return false;
    }

    public boolean stopStreaming() {
        return false;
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
