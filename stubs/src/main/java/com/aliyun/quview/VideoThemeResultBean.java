// Stand-in for the Aliyun short-video SDK (com.aliyun.quview): the result of a recording, posted on the event bus.
package com.aliyun.quview;

public class VideoThemeResultBean {
    private int detailid;
    private int type;
    private long duration;
    private String video_path;
    private int video_w;
    private int video_h;
    private String musicFilePath;
    private int from;
    private int rotation;

    public void setDetailid(int detailid) { this.detailid = detailid; }
    public int getDetailid() { return detailid; }
    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
    public void setVideo_path(String video_path) { this.video_path = video_path; }
    public String getVideo_path() { return video_path; }
    public void setVideo_w(int video_w) { this.video_w = video_w; }
    public int getVideo_w() { return video_w; }
    public void setVideo_h(int video_h) { this.video_h = video_h; }
    public int getVideo_h() { return video_h; }
    public void setMusicFilePath(String musicFilePath) { this.musicFilePath = musicFilePath; }
    public String getMusicFilePath() { return musicFilePath; }
    public void setFrom(int from) { this.from = from; }
    public int getFrom() { return from; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public int getRotation() { return rotation; }
}
