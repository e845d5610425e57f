/*
 * Models a nested payload in which the outer object holds a single DataBean. That DataBean carries
 * flag, message count, server time, hot-repair time and slogan strings, plus a nested AdDataBean
 * with advertisement fields. Callers reach ad values through getData().getAd(), and either step
 * returns null if that level was never set. The class extends Entity and adds only this one field.
 */
package com.valmeza.aiyaya.beans;

public class SystemStartupBean extends Entity{

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer SystemStartupBean.
     * Every value in it is a String, including msgcount and serverTime, so numeric use needs
     * parsing and an absent value is null.
     */
    public static class DataBean {
        private String flag;
        /**
         * HotRepairTime and SLOGEN keep their capitalized names, and their accessors mirror them
         * exactly as getHotRepairTime and getSLOGEN. Renaming either field changes any mapping
         * that goes by field name.
         */
        private String HotRepairTime;
        private String msgcount;
        private String serverTime;
        private String SLOGEN;
        private AdDataBean ad;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getHotRepairTime() {
            return HotRepairTime;
        }

        public void setHotRepairTime(String HotRepairTime) {
            this.HotRepairTime = HotRepairTime;
        }

        public String getMsgcount() {
            return msgcount;
        }

        public void setMsgcount(String msgcount) {
            this.msgcount = msgcount;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getSLOGEN() {
            return SLOGEN;
        }

        public void setSLOGEN(String SLOGEN) {
            this.SLOGEN = SLOGEN;
        }

        public AdDataBean getAd() {
            return ad;
        }

        public void setAd(AdDataBean ad) {
            this.ad = ad;
        }
    }

    /**
     * AdDataBean is declared beside DataBean, not inside it, and is reached only through
     * DataBean.ad. Flag-like values such as isfullscreen and number-like values such as duration
     * and picturesize are Strings, so callers decide how to interpret them.
     */
    public static class AdDataBean{

        private String adpicture;
        private String adurl;
        private String picturesize;
        private String adid;
        private String isfullscreen;
        private String adtitle;
        private String duration;
        private String adtype;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getAdpicture() {
            return adpicture;
        }

        public void setAdpicture(String adpicture) {
            this.adpicture = adpicture;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getPicturesize() {
            return picturesize;
        }

        public void setPicturesize(String picturesize) {
            this.picturesize = picturesize;
        }

        public String getIsfullscreen() {
            return isfullscreen;
        }

        public void setIsfullscreen(String isfullscreen) {
            this.isfullscreen = isfullscreen;
        }

        public String getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(String adtitle) {
            this.adtitle = adtitle;
        }
    }
}
