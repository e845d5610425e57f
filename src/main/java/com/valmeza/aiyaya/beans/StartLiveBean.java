/*
 * Holds a status, a message and a Data of ten values. Seven are strings: chatroomid, hourrank,
 * publishurl, usernick, usernumber, userpic and zazsum. Three are ints: liveid, usercount and
 * userid. The class only stores and returns these values; it checks no ranges and computes
 * nothing. Data is null until set, so callers must check getData() before reading any field.
 */
package com.valmeza.aiyaya.beans;

public class StartLiveBean {

    private int status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * chatroomid is a String while liveid and userid are ints, so the two kinds of id cannot
         * be compared without conversion.
         */
        private String chatroomid;
        private String hourrank;
        private int liveid;
        private String publishurl;
        /**
         * A primitive int holding whatever count was set. The class never updates it, and it reads
         * 0 when unset.
         */
        private int usercount;
        private int userid;
        private String usernick;
        /**
         * usernumber is a String, separate from the int userid. The two are stored independently
         * and nothing keeps them in step.
         */
        private String usernumber;
        private String userpic;
        private String zazsum;

        public String getChatroomid() {
            return chatroomid;
        }

        public void setChatroomid(String chatroomid) {
            this.chatroomid = chatroomid;
        }

        public String getHourrank() {
            return hourrank;
        }

        public void setHourrank(String hourrank) {
            this.hourrank = hourrank;
        }

        public int getLiveid() {
            return liveid;
        }

        public void setLiveid(int liveid) {
            this.liveid = liveid;
        }

        public String getPublishurl() {
            return publishurl;
        }

        public void setPublishurl(String publishurl) {
            this.publishurl = publishurl;
        }

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getZazsum() {
            return zazsum;
        }

        public void setZazsum(String zazsum) {
            this.zazsum = zazsum;
        }
    }
}
