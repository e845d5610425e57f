/*
 * Carries what one video detail view shows as a mutable bean extending Entity. It holds the
 * video's id, name, links and play count, a user id, picture and nickname, the like, reward and
 * evaluate lists, two flag strings, a subject id and cover, and a share link. Setters store values
 * with no checks or copying and getters return them unchanged. The three lists are therefore the
 * very objects passed in, and they stay null until set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ChannelDetailBean extends Entity {

    /////////////////////////////////////////////视频播放详情页的数据
    private long videoid;
    /**
     * istop and isintroduction are ints, not booleans, so any int is accepted, and the meaning of
     * each value is not fixed here.
     */
    private int istop;
    private String videoname;
    private String videourl;
    private String videopic;
    /**
     * playcount, userid and subjectid are long here, while ChannelBean keeps userid as an int, so
     * copying a user id from this bean into ChannelBean needs a narrowing cast.
     */
    private long playcount;
    private long userid;
    private String userpic;
    private String usernick;
    private String time;
    /**
     * The lists are stored by reference, so later changes to the caller's list show through the
     * getters, and a null list stays null.
     */
    private List<ChannelDetailLikeBean> likelist;
    private List<ChannelDetailRewardBean> rewardlist;
    private List<ChannelDetailEvaluateBean> evaluatelist;
    /**
     * uaflag and likeflag are kept as strings rather than booleans. No value set is fixed here, so
     * callers decide which strings count.
     */
    private String uaflag;
    private String likeflag;
    private long subjectid;
    private String subjectcover;
    private String shareurl;
    private int isintroduction;
    public long getVideoid() {
        return videoid;
    }
    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }
    public int getIstop() {
        return istop;
    }
    public void setIstop(int istop) {
        this.istop = istop;
    }
    public String getVideoname() {
        return videoname;
    }
    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }
    public String getVideourl() {
        return videourl;
    }
    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
    public String getVideopic() {
        return videopic;
    }
    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }
    public long getPlaycount() {
        return playcount;
    }
    public void setPlaycount(long playcount) {
        this.playcount = playcount;
    }
    public long getUserid() {
        return userid;
    }
    public void setUserid(long userid) {
        this.userid = userid;
    }
    public String getUserpic() {
        return userpic;
    }
    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }
    public String getUsernick() {
        return usernick;
    }
    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public List<ChannelDetailLikeBean> getLikelist() {
        return likelist;
    }
    public void setLikelist(List<ChannelDetailLikeBean> likelist) {
        this.likelist = likelist;
    }
    public List<ChannelDetailRewardBean> getRewardlist() {
        return rewardlist;
    }
    public void setRewardlist(List<ChannelDetailRewardBean> rewardlist) {
        this.rewardlist = rewardlist;
    }
    public List<ChannelDetailEvaluateBean> getEvaluatelist() {
        return evaluatelist;
    }
    public void setEvaluatelist(List<ChannelDetailEvaluateBean> evaluatelist) {
        this.evaluatelist = evaluatelist;
    }
    public String getUaflag() {
        return uaflag;
    }
    public void setUaflag(String uaflag) {
        this.uaflag = uaflag;
    }
    public String getLikeflag() {
        return likeflag;
    }
    public void setLikeflag(String likeflag) {
        this.likeflag = likeflag;
    }

    public long getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(long subjectid) {
        this.subjectid = subjectid;
    }

    public String getSubjectcover() {
        return subjectcover;
    }

    public void setSubjectcover(String subjectcover) {
        this.subjectcover = subjectcover;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getIsintroduction() {
        return isintroduction;
    }

    public void setIsintroduction(int isintroduction) {
        this.isintroduction = isintroduction;
    }
}
