/*
 * Holds one composition's state in a single object: the ordered ComposeMediaInfo list plus
 * background music ratio, subject id, music path, title, description, activity id and name, and a
 * free flag. It is a plain bean whose fields are reached only through getters and setters, with a
 * no-argument constructor and an all-fields constructor.
 */
package com.valmeza.aiyaya.ui.videocompose;

import java.util.List;

/**
 * 合成媒体信息json
 */
public class ComposeMediaInfoJson {

    /**
     * Kept by reference from the constructor or setter, so edits to the passed list appear here.
     */
    private List<ComposeMediaInfo> list;
    private int bgmratio;
    private String subjectid;
    private String musicpath;
    private String themetitle;
    private String description;
    /**
     * Defaults to -1 through the no-argument constructor; the full constructor always overwrites
     * it.
     */
    private int activityId = -1;
    private String activityName;
    private boolean isFree;

    public ComposeMediaInfoJson() {
    }

    /**
     * Parameters are stored in the order given; activityid and activityname fill activityId and
     * activityName.
     */
    public ComposeMediaInfoJson(List<ComposeMediaInfo> list, int bgmratio, String subjectid, String musicpath, String themetitle, String description, int activityid, String activityname,boolean isFree) {
        this.list = list;
        this.bgmratio = bgmratio;
        this.subjectid = subjectid;
        this.musicpath = musicpath;
        this.themetitle = themetitle;
        this.description = description;
        this.activityId = activityid;
        this.activityName = activityname;
        this.isFree = isFree;
    }

    public List<ComposeMediaInfo> getList() {
        return list;
    }

    public void setList(List<ComposeMediaInfo> list) {
        this.list = list;
    }

    public int getBgmratio() {
        return bgmratio;
    }

    public void setBgmratio(int bgmratio) {
        this.bgmratio = bgmratio;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getMusicpath() {
        return musicpath;
    }

    public void setMusicpath(String musicpath) {
        this.musicpath = musicpath;
    }

    public String getThemetitle() {
        return themetitle;
    }

    public void setThemetitle(String themetitle) {
        this.themetitle = themetitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * The setter is named setFree while the getter is isFree, matching the boolean naming pattern.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    /**
     * Builds a brace-wrapped key:value text; string fields are wrapped in single quotes as-is, and
     * the list is rendered with its own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "list:" + list +
                ", bgmratio:" + bgmratio +
                ", subjectid:'" + subjectid + '\'' +
                ", musicpath:'" + musicpath + '\'' +
                ", themetitle:'" + themetitle + '\'' +
                ", description:'" + description + '\'' +
                ", activityId:" + activityId +
                ", activityName:'" + activityName + '\'' +
                ", isFree:" + isFree +
                '}';
    }
}
