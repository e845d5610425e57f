/*
 * Turns a list of picked clips and images into an editable video project and opens an editor
 * screen for it. mergeVideo hands the work to the shared thread pool, where processData sets fixed
 * output settings on the import SDK and adds each item in list order. It also gathers
 * external-transition ids into a TransitionListBean and asks the SDK for the project
 * configuration. Only when that configuration is non-empty does it start the edit activity,
 * passing the configuration, an output path and the caller's settings as extras. The output path
 * lies in the 2or3m folder under the app's external files directory, the same folder clearCache
 * deletes.
 */
package com.valmeza.aiyaya.ui.videocompose;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.TransitionListBean;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CacheUtils;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

public class VideoComposeUtils {

    /**
     * Returns at once, because the composing runs later on a pool worker at IMMEDIATE priority;
     * the activity passed in may already be finishing when processData reaches its launch check.
     */
    public static void mergeVideo(final Activity activity, final List<ComposeMediaInfo> data, final String subjectid, final String bgmpath, final int ratiochoseindex, final int activityid, final String activityname, final boolean isfree) {

        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.IMMEDIATE) {
            @Override
            public void run() {
                processData(activity, data, subjectid, bgmpath, ratiochoseindex, activityid, activityname, isfree);
            }
        });
    }

    /**
     * The list order is the clip order. Index 0 gets its own branch and is read again for the
     * first_* extras, so the list must hold at least one item whenever a configuration is
     * produced.
     */
    public static void processData(Activity activity, List<ComposeMediaInfo> data, String subjectid, String bgmpath, int ratiochoseindex, int activityid, String activityname, boolean isfree) {
        TransitionListBean bean = new TransitionListBean();
        // 获取单例
        AliyunIImport importInstance = AliyunImportCreator.getImportInstance(FZApplication.getContext());

        // One parameter object is shared: it is set on the importer and also sent to the editor as
        // video_param. Both therefore see 1280x720 output at bitrate 2000, 30 fps, GOP 5 and scale
        // mode LB.
        AliyunVideoParam aliyunVideoParam = new AliyunVideoParam();
        aliyunVideoParam.setVideoQuality(VideoQuality.SSD);
        aliyunVideoParam.setHWAutoSize(true);
        aliyunVideoParam.setScaleMode(ScaleMode.LB);
        aliyunVideoParam.setBitrate(2000);
        aliyunVideoParam.setFrameRate(30);
        aliyunVideoParam.setGop(5);
        aliyunVideoParam.setOutputHeight(720);
        aliyunVideoParam.setOutputWidth(1280);
        importInstance.setVideoParam(aliyunVideoParam);

        for (int i = 0; i < data.size(); i++) {
            ComposeMediaInfo mediaInfo = data.get(i);
            int itemType = mediaInfo.getItemType();

            // Every item with an external transition adds its detail id to titles, the first
            // included. Only later items also add it to transitions, so three such items give
            // three titles and two transitions.
            if (mediaInfo.isExternalTransition()) {
                bean.getTitles().add(mediaInfo.getDetailid());
            }

            if (i == 0) {
                if (mediaInfo.isVideo()) {
                    int duration = mediaInfo.getDuration();
                    int videoDurationReal = CommonTools.getVideoDuration(mediaInfo.getFilePath());
                    if (mediaInfo.isCropped()) {
                        // A cropped video is imported between its own start and end times, while
                        // an uncropped one passes 0 in those positions.
                        importInstance.addVideo(mediaInfo.getFilePath(), mediaInfo.getStartTime(), mediaInfo.getEndTime(), 0, 0, 0, AliyunDisplayMode.DEFAULT);
                    } else {
                        importInstance.addVideo(mediaInfo.getFilePath(), 0, 0, 0, 0, 0, AliyunDisplayMode.DEFAULT);

                    }
                } else {
                    // Every image, first or later, is added with the same fixed arguments,
                    // including 3000.
                    importInstance.addImage(mediaInfo.getFilePath(), 0, 0, 0, 3000, AliyunDisplayMode.DEFAULT);
                }
            } else {

                if (mediaInfo.isExternalTransition()) {
                    bean.getTransitions().add(mediaInfo.getDetailid());
                }

                if (mediaInfo.isVideo()) {
                    int duration = mediaInfo.getDuration();
                    int videoDurationReal = CommonTools.getVideoDuration(mediaInfo.getFilePath());

                    LogUtil.d("zhqw", "VideoComposeUtils videoDurationReal : " + videoDurationReal);
                    if (videoDurationReal > duration) {
                        videoDurationReal = duration;
                    }
                    LogUtil.d("zhqw", "VideoComposeUtils duration : " + videoDurationReal);

                    if (mediaInfo.isCropped()) {
                        importInstance.addVideo(mediaInfo.getFilePath(), mediaInfo.getStartTime(), mediaInfo.getEndTime(), 0, 0, 0, AliyunDisplayMode.DEFAULT);
                    } else {
                        importInstance.addVideo(mediaInfo.getFilePath(), 0, 0, 0, 0, 0, AliyunDisplayMode.DEFAULT);
                    }
                } else {
                    importInstance.addImage(mediaInfo.getFilePath(), 0, 0, 0, 3000, AliyunDisplayMode.DEFAULT);
                }
            }
        }
        // 导入配置文件输出
        String project_json = importInstance.generateProjectConfigure();
        // 使用合成sdk,合成之后进行编辑操作
        if (!TextUtils.isEmpty(project_json)) {
            LogUtil.d("zhqw", "project_json : " + project_json);
            File path = FZApplication.getContext().getExternalFilesDir(null);
            String filePath = path.getAbsolutePath() + File.separator + "2or3m";
            File filePathDirectory = new File(filePath);
            if (!filePathDirectory.exists()) {
                filePathDirectory.mkdirs();
            }
            // The name joins the current millisecond count and a random int with no separator, and
            // the int may be negative. For example, millis 1000 and random -7 give 1000-7.mp4. The
            // file itself is not created here.
            String video_path = filePath + File.separator + System.currentTimeMillis() + new Random().nextInt() + ".mp4";

            // 编辑界面
            Intent intent;
            // isfree picks the target: the translucent editor action when true, otherwise the
            // regular editor with from set to 4.
            if (isfree) {
                intent = new Intent("com.valmeza.aiyaya.action.translucentedit");
            } else {
                intent = new Intent("com.valmeza.aiyaya.action.editor");
                intent.putExtra("from", 4);
            }

            intent.putExtra("video_path", video_path);
            intent.putExtra("music_path", bgmpath);
            intent.putExtra("video_param", aliyunVideoParam);
            intent.putExtra("project_json_path", project_json);
            intent.putExtra("subjectid", subjectid);
            intent.putExtra("bgmratio", ratiochoseindex);
            intent.putExtra("activityid", activityid);
            intent.putExtra("activityname", activityname);
            intent.putExtra("isfree", isfree);
            intent.putExtra("first_video_path", data.get(0).getFilePath());
            // first_is_video tests the mime type prefix video rather than isVideo.
            // first_is_fenzhongxiu is true when the item type equals 5.
            intent.putExtra("first_is_video", data.get(0).getMimeType().startsWith("video"));
            intent.putExtra("first_is_fenzhongxiu", data.get(0).getItemType() == 5);
            intent.putExtra("first_rotation", data.get(0).getRotation());

            // The transition ids travel as the bean's toString text, not as an object.
            intent.putExtra("transitionlistbean", bean.toString());
            // This runs on a pool thread after the work is done. The launch is skipped when the
            // activity is null or finishing, and the result is then dropped without notice.
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Deletes the 2or3m output folder in the background, but only when the cache entry
     * fenzhongxiujson is empty or absent. Any exception is swallowed.
     */
    public static void clearCache() {

        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    String fenzhongxiujson = ACache.get(FZApplication.getContext()).getAsString("fenzhongxiujson");

                    if (TextUtils.isEmpty(fenzhongxiujson)) {
                        File filesDir = FZApplication.getContext().getExternalFilesDir(null);
                        if (filesDir != null && filesDir.exists()) {
                            String filePath = filesDir.getAbsolutePath() + File.separator + "2or3m";
                            CacheUtils.deleteCacheByFile(filePath);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads the stream to its end and joins the lines with no separator, so lines a and b come
     * back as ab. An IOException ends reading early and returns what was gathered. Closing the
     * reader also closes the given stream.
     */
    private static String getStringFromInputStream(InputStream inputStream) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        String line = "";

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }

        return builder.toString();
    }
}
