/*
 * Holds the detail of a live room: untyped content and type values plus a data part of fifteen
 * String fields. Among them are a nick, a title, a cover, a room number and id, and three stream
 * addresses stored in rtmpurl, hlsurl and flvurl. The class extends Entity and adds only plain
 * getters and setters, so every value is stored and returned unchanged, with null for anything
 * never set. The room values are reached through getData(), which is null until setData is called.
 */
package com.valmeza.aiyaya.beans;

public class LiveRoomDetailBean extends Entity {

    private Object content;
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String flowmark;
        private String recordtip;
        private String screenguide;
        /**
         * rtmpurl, hlsurl and flvurl are independent, and none is derived from another, so each
         * must be filled separately by whoever sets up the bean.
         */
        private String rtmpurl;
        private String usernick;
        /**
         * Kept as a String here, while LiveRoomInfoBean stores its livestate as an int, so code
         * moving a state between the two beans must convert it.
         */
        private String livestate;
        private String hlsurl;
        private String livetitle;
        private String userid;
        private String livecover;
        private String liveroomno;
        /**
         * Also a String, whereas LiveRoomInfoBean holds liveroomid as an int. Comparing ids across
         * the two beans needs a parse or String.valueOf first.
         */
        private String liveroomid;
        private String userpic;
        private String liveintro;
        private String flvurl;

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

        public String getScreenguide() {
            return screenguide;
        }

        public void setScreenguide(String screenguide) {
            this.screenguide = screenguide;
        }

        public String getRtmpurl() {
            return rtmpurl;
        }

        public void setRtmpurl(String rtmpurl) {
            this.rtmpurl = rtmpurl;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getLivestate() {
            return livestate;
        }

        public void setLivestate(String livestate) {
            this.livestate = livestate;
        }

        public String getHlsurl() {
            return hlsurl;
        }

        public void setHlsurl(String hlsurl) {
            this.hlsurl = hlsurl;
        }

        public String getLivetitle() {
            return livetitle;
        }

        public void setLivetitle(String livetitle) {
            this.livetitle = livetitle;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getLivecover() {
            return livecover;
        }

        public void setLivecover(String livecover) {
            this.livecover = livecover;
        }

        public String getLiveroomno() {
            return liveroomno;
        }

        public void setLiveroomno(String liveroomno) {
            this.liveroomno = liveroomno;
        }

        public String getLiveroomid() {
            return liveroomid;
        }

        public void setLiveroomid(String liveroomid) {
            this.liveroomid = liveroomid;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getLiveintro() {
            return liveintro;
        }

        public void setLiveintro(String liveintro) {
            this.liveintro = liveintro;
        }

        public String getFlvurl() {
            return flvurl;
        }

        public void setFlvurl(String flvurl) {
            this.flvurl = flvurl;
        }
    }
}
