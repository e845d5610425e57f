/*
 * Holds one channel's values as a mutable bean extending Entity: ids, an owner user id, name,
 * cover, head image, video links and several status strings, each private and reached only through
 * its getter and setter. No method does more than read or write its own field, so every value is
 * whatever was last stored. Unset strings stay null, cid and userid stay 0, and the checked flag
 * stays false.
 */
package com.valmeza.aiyaya.beans;

public class ChannelBean extends Entity {
    /**
     * This numeric id is kept apart from the string channelid below, and nothing here links the
     * two, so setting one leaves the other unchanged.
     */
    private int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    private String channelid;
    private int userid;
    private String cname;
    private String ccover;
    private String cintroduction;
    private String cnum;
    private String visitstatus;
    private String validatestatus;
    private String joinstatus;
    private boolean ischecked;
    private String videourl;

    private String cheadimg;           //频道头像
    private String videopic;           //视频封面
    private String rewardstatus;       //是否开启打赏
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRewardstatus() {
        return rewardstatus;
    }

    public void setRewardstatus(String rewardstatus) {
        this.rewardstatus = rewardstatus;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getCheadimg() {
        return cheadimg;
    }

    public void setCheadimg(String cheadimg) {
        this.cheadimg = cheadimg;
    }

    /**
     * The accessors use the name videoUrl while the field is videourl. Tools that read JavaBeans
     * properties therefore see videoUrl, and tools that read fields see videourl.
     */
    public String getVideoUrl() {
        return videourl;
    }

    public void setVideoUrl(String videourl) {
        this.videourl = videourl;
    }

    /**
     * This boolean getter gives the JavaBeans property name checked, though the field is
     * ischecked. The value starts false.
     */
    public boolean isChecked() {
        return ischecked;
    }

    public void setChecked(boolean checked) {
        ischecked = checked;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCcover() {
        return ccover;
    }

    public void setCcover(String ccover) {
        this.ccover = ccover;
    }

    public String getCintroduction() {
        return cintroduction;
    }

    public void setCintroduction(String cintroduction) {
        this.cintroduction = cintroduction;
    }

    public String getCnum() {
        return cnum;
    }

    public void setCnum(String cnum) {
        this.cnum = cnum;
    }

    public String getVisitstatus() {
        return visitstatus;
    }

    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    public String getValidatestatus() {
        return validatestatus;
    }

    public void setValidatestatus(String validatestatus) {
        this.validatestatus = validatestatus;
    }

    public String getJoinstatus() {
        return joinstatus;
    }

    public void setJoinstatus(String joinstatus) {
        this.joinstatus = joinstatus;
    }
}
