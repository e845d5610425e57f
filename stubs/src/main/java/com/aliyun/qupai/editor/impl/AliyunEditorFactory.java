// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): an editor without a renderer. It reads the project file (the
// import's project.json): its duration is the clips' lengths added up and its size the project's output size. Nothing shows;
// play, pause and effects only keep their state. A compose copies the project's first clip to the output path as it is,
// reporting progress and completion on the main looper.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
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
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliyunEditorFactory {
    /** Error code answered when there is no project, or its first clip can't be copied. */
    public static final int ERROR_PROJECT = -1;
    /** Error code answered for what needs the renderer (the paint canvas). */
    public static final int ERROR_NO_RENDERER = -2;

    /**
     * The callback is never kept or called, so this editor sends no playback progress, end or
     * error events, while the SDK's editor reports these through it.
     */
    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callback) {
        return new Editor(projectUri);
    }

    private static class Editor implements AliyunIEditor {
        private final Handler main = new Handler(Looper.getMainLooper());
        private JSONObject project;
        private boolean playing;
        private int lastEffectId;
        private int composeRun;

        Editor(Uri projectUri) {
            try {
                project = new JSONObject(new String(Files.readAllBytes(new File(projectUri.getPath()).toPath()), "UTF-8"));
            } catch (IOException | JSONException | RuntimeException e) {
                project = null;
            }
        }

        private JSONArray clips() {
            return project == null ? new JSONArray() : project.optJSONArray("clips");
        }

        @Override public int init(SurfaceView surfaceView, Context context) { return project == null ? ERROR_PROJECT : 0; }
        @Override public int getMVLastApplyId() { return 0; }
        @Override public int getFilterLastApplyId() { return 0; }
        @Override public int getMusicLastApplyId() { return 0; }
        @Override public EffectPaint getPaintLastApply() { return null; }
        @Override public void setDisplayMode(VideoDisplayMode mode) { }
        @Override public void setFillBackgroundColor(int color) { }
        @Override public boolean isPlaying() { return playing; }
        @Override public int play() { playing = true; return 0; }
        @Override public int pause() { playing = false; return 0; }
        @Override public int resume() { playing = true; return 0; }
        /**
         * Any time is accepted and nothing moves, so getCurrentPlayPosition stays 0. In the SDK's
         * editor, a seek changes the playback position.
         */
        @Override public int seek(long timeUs) { return 0; }
        @Override public int applyMusic(EffectBean music) { return ++lastEffectId; }
        @Override public int removeMusic(EffectBean music) { return 0; }
        @Override public int applyMusicMixWeight(int id, int weight) { return 0; }
        @Override public int resetEffect(EffectType type) { return 0; }
        @Override public int applyFilter(EffectBean filter) { return ++lastEffectId; }
        @Override public int applyMV(EffectBean mv) { return ++lastEffectId; }
        /**
         * The watermark's path, size and position are dropped, so a compose carries no watermark,
         * unlike the SDK, which draws it into the output.
         */
        @Override public int applyWaterMark(String path, float sizeX, float sizeY, float posX, float posY) { return 0; }
        @Override public int getVideoWidth() { return project == null ? 0 : project.optInt("outputWidth"); }
        @Override public int getVideoHeight() { return project == null ? 0 : project.optInt("outputHeight"); }

        /** In microseconds: a cut clip's part, else the clip's own length (the media retriever's), a picture its duration. */
        @Override
        public long getDuration() {
            long ms = 0;
            JSONArray clips = clips();
            for (int i = 0; i < clips.length(); i++) {
                JSONObject clip = clips.optJSONObject(i);
                long cut = clip.optLong("endTime") - clip.optLong("startTime");
                if ("image".equals(clip.optString("type"))) {
                    ms += clip.optLong("duration");
                } else if (cut > 0) {
                    ms += cut;
                } else {
                    ms += length(clip.optString("path"));
                }
            }
            return ms * 1000;
        }

        private static long length(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override public long getCurrentPlayPosition() { return 0; }

        @Override
        public AliyunICanvasController obtainCanvasController(Context context, int width, int height) {
            return new CanvasController(context);
        }

        @Override
        public int compose(AliyunVideoParam param, String outputPath, final AliyunIComposeCallBack callback) {
            final int run = ++composeRun;
            JSONObject first = clips().optJSONObject(0);
            try {
                Files.copy(new File(first.getString("path")).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | JSONException | RuntimeException e) {
                post(run, () -> callback.onComposeError(ERROR_PROJECT));
                return ERROR_PROJECT;
            }
            post(run, () -> callback.onComposeProgress(50));
            post(run, () -> callback.onComposeProgress(100));
            post(run, callback::onComposeCompleted);
            return 0;
        }

        /** Runs r unless the compose was cancelled first. */
        private void post(final int run, final Runnable r) {
            main.post(() -> {
                if (run == composeRun) r.run();
            });
        }

        @Override public int cancelCompose() { composeRun++; return 0; }
        @Override public void onDestroy() { composeRun++; playing = false; }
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
