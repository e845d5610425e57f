// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): the import keeps the clips it is given and writes them, with the
// output settings, as a JSON project file in the app's cache; it answers that file's path.
package com.aliyun.qupai.import_core;

import android.content.Context;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new Import(context.getApplicationContext());
    }

    private static class Import implements AliyunIImport {
        private final Context context;
        private final JSONArray clips = new JSONArray();
        private AliyunVideoParam param;

        Import(Context context) {
            this.context = context;
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            this.param = param;
        }

        @Override
        public int addVideo(String path, long startTime, long endTime, long overlapDuration, AliyunDisplayMode mode) {
            return add("video", path, startTime, endTime, 0, mode);
        }

        @Override
        public int addVideo(String path, long startTime, long endTime, long overlapDuration, long rotation, long transition, AliyunDisplayMode mode) {
            // Rotation, transition and overlap are dropped, and only the path, cut and display
            // mode reach the project. The SDK's import applies them to the clip.
            return add("video", path, startTime, endTime, 0, mode);
        }

        @Override
        public int addImage(String path, long startTime, long endTime, long overlapDuration, long duration, AliyunDisplayMode mode) {
            return add("image", path, startTime, endTime, duration, mode);
        }

        private int add(String type, String path, long startTime, long endTime, long duration, AliyunDisplayMode mode) {
            try {
                clips.put(new JSONObject().put("type", type).put("path", path).put("startTime", startTime)
                        .put("endTime", endTime).put("duration", duration).put("displayMode", String.valueOf(mode)));
                return 0;
            } catch (JSONException e) {
                return -1;
            }
        }

        @Override
        public String generateProjectConfigure() {
            File dir = new File(context.getCacheDir(), "project" + File.separator + System.currentTimeMillis());
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "project.json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                JSONObject project = new JSONObject().put("clips", clips);
                if (param != null) {
                    project.put("outputWidth", param.getOutputWidth()).put("outputHeight", param.getOutputHeight())
                            .put("quality", String.valueOf(param.getVideoQuality()))
                            .put("scaleMode", String.valueOf(param.getScaleMode()));
                }
                out.write(project.toString().getBytes("UTF-8"));
                return file.getAbsolutePath();
            } catch (IOException | JSONException e) {
                return null;
            }
        }
    }
}
