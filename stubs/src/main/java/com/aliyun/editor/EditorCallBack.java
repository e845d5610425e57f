// Stand-in for the Aliyun short-video SDK (com.aliyun.editor): editor playback events.
package com.aliyun.editor;

public abstract class EditorCallBack {
    public abstract void onError(int errorCode);

    public abstract void onPlayProgress(long currentTimeUs, long timeMs);

    public abstract int onCustomRender(int texture, int width, int height);

    public abstract void onEnd(int state);
}
