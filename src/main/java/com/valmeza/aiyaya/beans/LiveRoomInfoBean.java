/*
 * Holds live-room information returned with an int status, a message, untyped content and type
 * values, and a data part that mixes Strings and ints. The data part stores stream addresses in
 * m3u8streamurl, rtmpstreamurl and flvstreamurl, plus a stream name and status, a user count,
 * anchor and room ids, a chat room id, a live state and a live id. Unlike LiveRoomDetailBean, it
 * does not extend Entity and declares its own status and message. All members are plain accessors
 * with no checks, so values round-trip unchanged.
 */
package com.valmeza.aiyaya.beans;

public class LiveRoomInfoBean {

    private Object content;
    private DataBean data;
    private String message;
    /**
     * A primitive int, so it reads 0 when never set, and a check on it cannot separate a missing
     * status from a real 0.
     */
    private int status;
    private Object type;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String livepic;
        private String title;
        /**
         * isadmin and uaflag are Strings, so any test on them is a string comparison the caller
         * makes, and null means the value was never set.
         */
        private String isadmin;
        private String uaflag;
        private String zazsum;
        /**
         * The three stream address fields are stored separately, and nothing here keeps them
         * consistent, so a caller choosing a format reads the field it needs and must handle null.
         */
        private String m3u8streamurl;
        private String rtmpstreamurl;
        /**
         * This field and the other int fields (anchorid, usertype, liveroomid, livestate, liveid)
         * read 0 when absent, so 0 also stands for "not provided".
         */
        private int usercount;
        private String streamname;
        private String streamstatus;
        private String usernick;
        private int anchorid;
        private int usertype;
        /**
         * An int here but a String in LiveRoomDetailBean, so passing the room id between the two
         * needs Integer.parseInt or String.valueOf. parseInt throws NumberFormatException on
         * non-numeric text or null.
         */
        private int liveroomid;
        private String userpic;
        private String chatroomid;
        /**
         * Also an int, while LiveRoomDetailBean keeps livestate as a String, so compare the two
         * only after converting one side.
         */
        private int livestate;
        private String flvstreamurl;
        private String usernumber;
        private String hourrank;
        private int liveid;

        public String getLivepic() {
            return livepic;
        }

        public void setLivepic(String livepic) {
            this.livepic = livepic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getUaflag() {
            return uaflag;
        }

        public void setUaflag(String uaflag) {
            this.uaflag = uaflag;
        }

        public String getZazsum() {
            return zazsum;
        }

        public void setZazsum(String zazsum) {
            this.zazsum = zazsum;
        }

        public String getM3u8streamurl() {
            return m3u8streamurl;
        }

        public void setM3u8streamurl(String m3u8streamurl) {
            this.m3u8streamurl = m3u8streamurl;
        }

        public String getRtmpstreamurl() {
            return rtmpstreamurl;
        }

        public void setRtmpstreamurl(String rtmpstreamurl) {
            this.rtmpstreamurl = rtmpstreamurl;
        }

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        public String getStreamname() {
            return streamname;
        }

        public void setStreamname(String streamname) {
            this.streamname = streamname;
        }

        public String getStreamstatus() {
            return streamstatus;
        }

        public void setStreamstatus(String streamstatus) {
            this.streamstatus = streamstatus;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public int getAnchorid() {
            return anchorid;
        }

        public void setAnchorid(int anchorid) {
            this.anchorid = anchorid;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public int getLiveroomid() {
            return liveroomid;
        }

        public void setLiveroomid(int liveroomid) {
            this.liveroomid = liveroomid;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getChatroomid() {
            return chatroomid;
        }

        public void setChatroomid(String chatroomid) {
            this.chatroomid = chatroomid;
        }

        public int getLivestate() {
            return livestate;
        }

        public void setLivestate(int livestate) {
            this.livestate = livestate;
        }

        public String getFlvstreamurl() {
            return flvstreamurl;
        }

        public void setFlvstreamurl(String flvstreamurl) {
            this.flvstreamurl = flvstreamurl;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public int getLiveid() {
            return liveid;
        }

        public void setLiveid(int liveid) {
            this.liveid = liveid;
        }

        public String getHourrank() {
            return hourrank;
        }

        public void setHourrank(String hourrank) {
            this.hourrank = hourrank;
        }
    }
}
