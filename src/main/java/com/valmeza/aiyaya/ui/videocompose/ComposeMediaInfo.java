package com.valmeza.aiyaya.ui.videocompose;

import com.aliyun.demo.importer.media.MediaInfo;

/**
 * One entry of the compose list: a clip or picture with its place and role in the composition.
 * It is stored as JSON in the draft cache (see ComposeMediaInfoJson), so every field has a getter
 * and a setter.
 */
public class ComposeMediaInfo {
    private String filePath;
    private String thumbnailPath;
    private String mimeType;
    private String fileName;
    /**
     * Trim start; with endTime it is used only once cropped is set.
     */
    private long startTime;
    private int duration;
    private int id;
    private long addTime;
    private boolean square;
    private int type;
    /**
     * 1 head clip, 2 user clip or blank slot, 3 middle transition, 4 tail clip, 5 clip with music and lyrics.
     */
    private int itemType;
    /**
     * True for clips that come from the theme (head, tail, transitions), false for the user's own.
     */
    private boolean externalTransition;
    private String musicPath;
    private String lrcPath;
    private int detailid;
    private String detailName;
    /**
     * Whether the theme clip was downloaded from the server.
     */
    private boolean net;
    private String isdefault;
    private String filetips;
    private long endTime;
    private boolean cropped;
    private int rotation;

    public ComposeMediaInfo() {
    }

    public ComposeMediaInfo(String filePath, String thumbnailPath, String mimeType, String fileName, long startTime,
                            int duration, int id, long addTime, boolean square, int type, int itemType,
                            boolean externalTransition, String musicPath, String lrcPath, int detailid,
                            String detailName, boolean net, String isdefault, String filetips) {
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.startTime = startTime;
        this.duration = duration;
        this.id = id;
        this.addTime = addTime;
        this.square = square;
        this.type = type;
        this.itemType = itemType;
        this.externalTransition = externalTransition;
        this.musicPath = musicPath;
        this.lrcPath = lrcPath;
        this.detailid = detailid;
        this.detailName = detailName;
        this.net = net;
        this.isdefault = isdefault;
        this.filetips = filetips;
    }

    /**
     * An imported picture or video, placed in the list as the given item type.
     */
    public ComposeMediaInfo(MediaInfo info, int itemType) {
        this.filePath = info.filePath;
        this.thumbnailPath = info.thumbnailPath;
        this.mimeType = info.mimeType;
        this.fileName = info.title;
        this.startTime = info.startTime;
        this.duration = info.duration;
        this.id = info.id;
        this.addTime = info.addTime;
        this.square = info.isSquare;
        this.type = info.type;
        this.itemType = itemType;
        this.externalTransition = false;
    }

    /**
     * True for a video, false for a picture, read from the mime type (e.g. "video/mp4").
     */
    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExternalTransition() {
        return externalTransition;
    }

    public void setExternalTransition(boolean externalTransition) {
        this.externalTransition = externalTransition;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getLrcPath() {
        return lrcPath;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    public int getDetailid() {
        return detailid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getFiletips() {
        return filetips;
    }

    public void setFiletips(String filetips) {
        this.filetips = filetips;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
