/*
 * Holds nine values: the ints adid, adtype and videotype, and the strings adicon, adpicture,
 * adtitle, adurl, expandurl and videourl. Nothing ties adtype or videotype to which URL field is
 * filled; the class stores each value as given.
 */
package com.valmeza.aiyaya.beans;

public class SysAdBean {

    private String adicon;
    private int adid;
    private String adpicture;
    private String adtitle;
    /**
     * adtype and videotype are plain ints with no allowed set of values defined here, and an unset
     * one reads 0.
     */
    private int adtype;
    /**
     * adurl, expandurl and videourl are separate strings, and which of them are filled for a given
     * entry is not enforced here.
     */
    private String adurl;
    private String expandurl;
    private int videotype;
    private String videourl;

    public String getAdicon() {
        return adicon;
    }

    public void setAdicon(String adicon) {
        this.adicon = adicon;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getAdpicture() {
        return adpicture;
    }

    public void setAdpicture(String adpicture) {
        this.adpicture = adpicture;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getExpandurl() {
        return expandurl;
    }

    public void setExpandurl(String expandurl) {
        this.expandurl = expandurl;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
