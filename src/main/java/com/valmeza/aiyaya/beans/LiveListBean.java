/*
 * Holds a status code, a message and a list of DataBean entries. Every DataBean field is a String
 * except the int usercount. Nothing here validates or links the fields: each setter stores its
 * argument as given and each getter returns it, so null stays null. status reads 0 and data reads
 * null until they are set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class LiveListBean {

    private int status;
    /**
     * A list rather than a single object. getData returns the stored list itself, null until
     * setData is called, so callers iterating it must handle that case.
     */
    private List<DataBean> data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String livepic;
        /**
         * anchorid and liveid are held as Strings, while user ids in LiveAudienceBean are ints, so
         * comparing ids across these beans needs a conversion.
         */
        private String anchorid;
        private String userpic;
        private String usernick;
        /**
         * usercount is the only int field of DataBean, so when left unset it reads as 0 rather
         * than null.
         */
        private int usercount;
        private String title;
        private String liveid;
        private String rtmpstreamurl;
        private String shareurl;

        public String getLivepic() {
            return livepic;
        }

        public void setLivepic(String livepic) {
            this.livepic = livepic;
        }

        public String getAnchorid() {
            return anchorid;
        }

        public void setAnchorid(String anchorid) {
            this.anchorid = anchorid;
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

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getRtmpstreamurl() {
            return rtmpstreamurl;
        }

        public void setRtmpstreamurl(String rtmpstreamurl) {
            this.rtmpstreamurl = rtmpstreamurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }
}
