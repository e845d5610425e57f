// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): an editor without a renderer. Nothing plays or shows; effects are
// refused and a compose answers an error, so no video is written.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunICanvasController;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectPaint;

public class AliyunEditorFactory {
    /** Error code answered because there is no renderer here. */
    public static final int ERROR_NO_RENDERER = -1;

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callback) {
        return new Editor();
    }

    private static class Editor implements AliyunIEditor {
        @Override public int init(SurfaceView surfaceView, Context context) { return ERROR_NO_RENDERER; }
        @Override public int getMVLastApplyId() { return 0; }
        @Override public int getFilterLastApplyId() { return 0; }
        @Override public int getMusicLastApplyId() { return 0; }
        @Override public EffectPaint getPaintLastApply() { return null; }
        @Override public void setDisplayMode(VideoDisplayMode mode) { }
        @Override public void setFillBackgroundColor(int color) { }
        @Override public boolean isPlaying() { return false; }
        @Override public int play() { return ERROR_NO_RENDERER; }
        @Override public int pause() { return ERROR_NO_RENDERER; }
        @Override public int resume() { return ERROR_NO_RENDERER; }
        @Override public int seek(long timeUs) { return ERROR_NO_RENDERER; }
        @Override public int applyMusic(EffectBean music) { return ERROR_NO_RENDERER; }
        @Override public int removeMusic(EffectBean music) { return ERROR_NO_RENDERER; }
        @Override public int applyMusicMixWeight(int id, int weight) { return ERROR_NO_RENDERER; }
        @Override public int resetEffect(EffectType type) { return ERROR_NO_RENDERER; }
        @Override public int applyFilter(EffectBean filter) { return ERROR_NO_RENDERER; }
        @Override public int applyMV(EffectBean mv) { return ERROR_NO_RENDERER; }
        @Override public int applyWaterMark(String path, float sizeX, float sizeY, float posX, float posY) { return ERROR_NO_RENDERER; }
        @Override public int getVideoWidth() { return 0; }
        @Override public int getVideoHeight() { return 0; }
        @Override public long getDuration() { return 0; }
        @Override public long getCurrentPlayPosition() { return 0; }

        @Override
        public AliyunICanvasController obtainCanvasController(Context context, int width, int height) {
            return new CanvasController(context);
        }

        @Override
        public int compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callback) {
            if (callback != null) {
                callback.onComposeError(ERROR_NO_RENDERER);
            }
            return ERROR_NO_RENDERER;
        }

        @Override public int cancelCompose() { return 0; }
        @Override public void onDestroy() { }
    }

    /** An empty, transparent canvas: nothing can be painted without the renderer. */
    private static class CanvasController implements AliyunICanvasController {
        private final View canvas;

        CanvasController(Context context) {
            canvas = new View(context);
        }

        @Override public View getCanvas() { return canvas; }
        @Override public boolean hasCanvasPath() { return false; }
        @Override public void removeCanvas() { }
        @Override public void resetPaintCanvas() { }
        @Override public int applyPaintCanvas() { return ERROR_NO_RENDERER; }
        @Override public void release() { }
    }
}
