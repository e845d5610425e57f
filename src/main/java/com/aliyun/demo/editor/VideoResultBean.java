/*
 * Carries the recording result into the editing page as one Serializable object, with plain
 * getters and setters and no validation. Fields left unset keep Java defaults: 0, null or false.
 * No serialVersionUID is declared (the warning is suppressed), so the runtime computes one from
 * the class shape. Adding, removing or retyping a member changes it, and a form written by the
 * older shape will then fail to deserialize.
 */
package com.aliyun.demo.editor;

import java.io.Serializable;

/**
 * 进入编辑页面之前录制结果信息的实体类
 */
@SuppressWarnings("serial")
public class VideoResultBean implements Serializable {

    /**
     * Every field is a primitive or a String, which keeps the whole object serializable. A new
     * field of another type must also be serializable.
     */
    private double video_size;// 视频的size  大小
    private int type;// 视频的type
    private int video_w;// 视频的宽度
    private int video_h;// 视频的高度
    private long duration;// 视频的时长
    private String thumb_path;// 设置视频截图的小图
    private String video_path;// 视频的地址
    private String activity_name;// 活动的名称
    private String activity_id;// 活动的id

    /**
     * The explicit false equals the default value a boolean field gets anyway.
     */
    private boolean isFree = false; // 是否免费版 true
    // 判断是否从主题页点击上传
    private int actIdFromActDetail;
    // 判断是否从主题页点击上传
    private String actNameFromActDetail;

    //编辑页面第一段视频缩略图
    private String firstTempVideoPath;

    private boolean firstTempIsVideo;

    //分钟秀
    private boolean isFenzhongxiu;

    //themeId
    private String themeId;

    //第一段预览图角度
    private int rotation;

    /**
     * Stays false unless setDirectUpload is called.
     */
    private boolean directUpload;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public double getVideo_size() {
        return video_size;
    }

    public void setVideo_size(double video_size) {
        this.video_size = video_size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideo_w() {
        return video_w;
    }

    public void setVideo_w(int video_w) {
        this.video_w = video_w;
    }

    public int getVideo_h() {
        return video_h;
    }

    public void setVideo_h(int video_h) {
        this.video_h = video_h;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getActIdFromActDetail() {
        return actIdFromActDetail;
    }

    public void setActIdFromActDetail(int actIdFromActDetail) {
        this.actIdFromActDetail = actIdFromActDetail;
    }

    public String getActNameFromActDetail() {
        return actNameFromActDetail;
    }

    public void setActNameFromActDetail(String actNameFromActDetail) {
        this.actNameFromActDetail = actNameFromActDetail;
    }

    /**
     * Boolean accessors drop the field's "is" and add the is/set prefixes, so the getter is
     * isFree() and the setter is setFree().
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getFirstTempVideoPath() {
        return firstTempVideoPath;
    }

    public void setFirstTempVideoPath(String firstTempVideoPath) {
        this.firstTempVideoPath = firstTempVideoPath;
    }


    /**
     * The getter prefixes "is" to a field that already starts with "is", giving
     * isFirstTempIsVideo().
     */
    public boolean isFirstTempIsVideo()
    {
        return firstTempIsVideo;
    }

    public void setFirstTempIsVideo(boolean firstTempIsVideo)
    {
        this.firstTempIsVideo = firstTempIsVideo;
    }


    /**
     * Like isFree, the "is" of the field isFenzhongxiu is not repeated in the accessor names.
     */
    public boolean isFenzhongxiu() {
        return isFenzhongxiu;
    }

    public void setFenzhongxiu(boolean fenzhongxiu) {
        isFenzhongxiu = fenzhongxiu;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }


    public boolean isDirectUpload() {
        return directUpload;
    }

    /**
     * Assigns the flag directly. Nothing else in the bean changes as a result.
     */
    public void setDirectUpload(boolean directUpload) {
        this.directUpload = directUpload;
    }

}
