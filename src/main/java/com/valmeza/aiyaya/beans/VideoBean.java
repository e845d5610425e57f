/*
 * Holds one video's display values (author id and nickname, counts, cover and playback references,
 * flags, ids, a UserGrade and a level string) in a flat object whose accessors only read or write
 * fields. Its toString prints just userid, likeflag, uaflag, praisecount and videoid, so no other
 * field appears in text made from it.
 */
package com.valmeza.aiyaya.beans;

public class VideoBean {
    private String flowmark;
    private String recordtip;
    private String videoname;
    private String definition;
    private String usernick;
    /**
     * userid, the counts, videoid and cateid are primitive ints, so an unset value reads 0 rather
     * than null.
     */
    private int userid;
    private int playcount;
    private int treadcount;
    private String userpic;//视频作者头像
    private String videopic;//封面
    private String videourl;
    /**
     * likeflag and uaflag are Strings; this class attaches no meaning to their values.
     */
    private String likeflag;
    private String time;
    private String shareurl;
    private String uaflag;
    private int praisecount;//赞
    private int videoid;
    /**
     * cateid is an int here but an Object in VideoAttentionTypeListBean.DataBean.ListBean, so
     * moving a value between the two needs a check and cast by the caller.
     */
    private int cateid;
    private UserGrade grade;  //用户等级对象
    private String userlevel; //短视频频道--用户等级标记

    public String getFlowmark() {
        return flowmark;
    }

    public void setFlowmark(String flowmark) {
        this.flowmark = flowmark;
    }

    public String getRecordtip() {
        return recordtip;
    }

    public void setRecordtip(String recordtip) {
        this.recordtip = recordtip;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getTreadcount() {
        return treadcount;
    }

    public void setTreadcount(int treadcount) {
        this.treadcount = treadcount;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }


    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getLikeflag() {
        return likeflag;
    }

    public void setLikeflag(String likeflag) {
        this.likeflag = likeflag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getUaflag() {
        return uaflag;
    }

    public void setUaflag(String uaflag) {
        this.uaflag = uaflag;
    }

    public int getPraisecount() {
        return praisecount;
    }

    /**
     * praisecount accepts any int, negatives included.
     */
    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    /**
     * Returns the UserGrade reference or null; no default grade is created here.
     */
    public UserGrade getGrade() {
        return grade;
    }

    public void setGrade(UserGrade grade) {
        this.grade = grade;
    }

    /**
     * Built by string concatenation, where null becomes the text null. For example, userid 7,
     * likeflag "1", uaflag null, praisecount 3 and videoid 42 give VideoBean{, userid=7,
     * likeflag='1', uaflag='null', praisecount=3, videoid=42}.
     */
    @Override
    public String toString() {
        return "VideoBean{" +
                ", userid=" + userid +
                ", likeflag='" + likeflag + '\'' +
                ", uaflag='" + uaflag + '\'' +
                ", praisecount=" + praisecount +
                ", videoid=" + videoid +
                '}';
    }

    /**
     * userlevel is a String kept apart from grade; setting one never changes the other.
     */
    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }
}
