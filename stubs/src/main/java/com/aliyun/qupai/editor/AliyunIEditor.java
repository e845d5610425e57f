// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): the video editor.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;
import com.aliyun.editor.EffectType;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectPaint;

public interface AliyunIEditor {
    int init(SurfaceView surfaceView, Context context);
    int getMVLastApplyId();
    int getFilterLastApplyId();
    int getMusicLastApplyId();
    EffectPaint getPaintLastApply();
    void setDisplayMode(VideoDisplayMode mode);
    void setFillBackgroundColor(int color);
    boolean isPlaying();
    int play();
    int pause();
    int resume();
    int seek(long timeUs);
    int applyMusic(EffectBean music);
    int removeMusic(EffectBean music);
    int applyMusicMixWeight(int id, int weight);
    int resetEffect(EffectType type);
    int applyFilter(EffectBean filter);
    int applyMV(EffectBean mv);
    int applyWaterMark(String path, float sizeX, float sizeY, float posX, float posY);
    int getVideoWidth();
    int getVideoHeight();
    long getDuration();
    long getCurrentPlayPosition();
    AliyunICanvasController obtainCanvasController(Context context, int width, int height);
    int compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callback);
    int cancelCompose();
    void onDestroy();
}
