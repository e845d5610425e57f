/*
 * Holds one course record in a CourseData object, together with a status code and a message. Every
 * member is a plain field with a getter and a setter. Nothing is validated, converted or derived,
 * and unset fields keep Java's defaults of 0 for int and null for String.
 */
package com.valmeza.aiyaya.beans;

public class CourseDetailsBean {

    /**
     * data is null until setData runs, so a chained call such as getData().getVideourl() throws
     * NullPointerException on a response that has no record.
     */
    private CourseData data;
    /**
     * status defaults to 0, so a bean never given a status cannot be told apart from one
     * explicitly set to 0.
     */
    private int status;
    private String message;

    public CourseData getData() {
        return data;
    }

    public void setData(CourseData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Also the element type of CourseDetailRecommendListBean's list, so adding, removing or
     * retyping a field here changes both beans. No field is computed from another and no setter
     * checks its argument.
     */
    public static class CourseData {

        /**
         * paystatus, showstatus and buystatus are ints compared with ==, while the flag-like
         * fields further down are Strings that must be compared with equals.
         */
        private int paystatus;
        /**
         * progress is text, not a number; arithmetic on it needs Integer.parseInt or similar,
         * which throws NumberFormatException on non-numeric content.
         */
        private String progress;
        /**
         * courseid, videoid and userid are the int identifiers here, and each reads 0 when never
         * set.
         */
        private int courseid;
        private int videoid;
        /**
         * seenflag and seentext are independent, so setting one never updates the other and
         * callers must keep them in step.
         */
        private String seenflag;
        private String seentext;
        private int userid;
        /**
         * uaflag, vipshow, vipfree, likeflag, forwardshow and followshow are Strings that may be
         * null, so write checks as CONSTANT.equals(flag) rather than flag.equals(CONSTANT) to
         * avoid a NullPointerException.
         */
        private String uaflag;
        private int showstatus;
        private String forwardmodel;
        private String cintroduction;
        private int buystatus;
        /**
         * audiourl, userpic, videopic, shareurl and videourl are stored as given, with no check of
         * format or reachability.
         */
        private String audiourl;
        private String userlevel;
        private String userpic;
        private String videopic;
        private String buytext;
        /**
         * The pairs vipshow and viptext, vipfree and freetext, and buystatus and buytext are not
         * linked, so changing one of a pair leaves its partner untouched.
         */
        private String vipshow;
        private String viptext;
        private String vipfree;
        private String freetext;
        private String likeflag;
        /**
         * praisecount is held as text, so a local increment means parsing it, adding one and
         * formatting it back, for example "41" becomes "42".
         */
        private String praisecount;
        private String videoname;
        private String shareurl;
        private String screenguide;
        private String videourl;
        private String usernick;
        /**
         * time is a String, so ordering records by it compares characters, not values: "9" sorts
         * after "10".
         */
        private String time;
        private String displaytext;
        /**
         * paycolor and displayalpha are plain text, and any conversion to a color or number
         * happens outside this class.
         */
        private String paycolor;
        private String displayalpha;
        private String recordtip;
        private String flowmark;
        private String forwardshow;
        private String followshow;

        /**
         * The accessors follow getX/setX naming, so renaming a field without its getter and
         * setter, or the reverse, changes the property name that any bean-based mapper sees.
         */
        public int getPaystatus() {
            return paystatus;
        }

        /**
         * Accepts any int, including negative values, without a range check.
         */
        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public String getSeenflag() {
            return seenflag;
        }

        public void setSeenflag(String seenflag) {
            this.seenflag = seenflag;
        }

        public String getSeentext() {
            return seentext;
        }

        public void setSeentext(String seentext) {
            this.seentext = seentext;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUaflag() {
            return uaflag;
        }

        public void setUaflag(String uaflag) {
            this.uaflag = uaflag;
        }

        public int getShowstatus() {
            return showstatus;
        }

        public void setShowstatus(int showstatus) {
            this.showstatus = showstatus;
        }

        public String getForwardmodel() {
            return forwardmodel;
        }

        public void setForwardmodel(String forwardmodel) {
            this.forwardmodel = forwardmodel;
        }

        public String getCintroduction() {
            return cintroduction;
        }

        public void setCintroduction(String cintroduction) {
            this.cintroduction = cintroduction;
        }

        public int getBuystatus() {
            return buystatus;
        }

        public void setBuystatus(int buystatus) {
            this.buystatus = buystatus;
        }

        public String getAudiourl() {
            return audiourl;
        }

        public void setAudiourl(String audiourl) {
            this.audiourl = audiourl;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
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

        public String getBuytext() {
            return buytext;
        }

        public void setBuytext(String buytext) {
            this.buytext = buytext;
        }

        public String getVipshow() {
            return vipshow;
        }

        public void setVipshow(String vipshow) {
            this.vipshow = vipshow;
        }

        public String getViptext() {
            return viptext;
        }

        public void setViptext(String viptext) {
            this.viptext = viptext;
        }

        public String getVipfree() {
            return vipfree;
        }

        public void setVipfree(String vipfree) {
            this.vipfree = vipfree;
        }

        public String getFreetext() {
            return freetext;
        }

        public void setFreetext(String freetext) {
            this.freetext = freetext;
        }

        public String getLikeflag() {
            return likeflag;
        }

        public void setLikeflag(String likeflag) {
            this.likeflag = likeflag;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getScreenguide() {
            return screenguide;
        }

        public void setScreenguide(String screenguide) {
            this.screenguide = screenguide;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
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

        public String getDisplaytext() {
            return displaytext;
        }

        public void setDisplaytext(String displaytext) {
            this.displaytext = displaytext;
        }

        public String getPaycolor() {
            return paycolor;
        }

        public void setPaycolor(String paycolor) {
            this.paycolor = paycolor;
        }

        public String getDisplayalpha() {
            return displayalpha;
        }

        public void setDisplayalpha(String displayalpha) {
            this.displayalpha = displayalpha;
        }

        public String getRecordtip() {
            return recordtip;
        }

        public void setRecordtip(String recordtip) {
            this.recordtip = recordtip;
        }

        public String getFlowmark() {
            return flowmark;
        }

        public void setFlowmark(String flowmark) {
            this.flowmark = flowmark;
        }

        public String getForwardshow() {
            return forwardshow;
        }

        public void setForwardshow(String forwardshow) {
            this.forwardshow = forwardshow;
        }

        public String getFollowshow() {
            return followshow;
        }

        public void setFollowshow(String followshow) {
            this.followshow = followshow;
        }
    }
}
