/*
 * Holds a status code, a message and a DataBean wrapping a list of ListBean entries. Each entry
 * combines evaluate fields, video fields and its own nested list of PasteradBean objects. The
 * times are longs, the counts and most ids are ints, and the rest are Strings. Accessors store and
 * return values as given, so unset numbers read 0 and unset objects read null.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MyCommentBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setList runs, and getList returns the stored list itself rather than a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String auctionname;
            /**
             * avideoid is a String while videoid is an int, so the two ids are not
             * interchangeable, and matching one against the other needs a conversion.
             */
            private String avideoid;
            private String evaluatecontent;
            /**
             * evaluatetime is a long, wide enough for values beyond the int range. An unset value
             * reads 0, not null, so a missing time cannot be told apart from a zero one.
             */
            private long evaluatetime;
            /**
             * A nested list inside each entry, null until setPasteradlist is called and
             * independent of the outer list. getPasteradlist returns it without copying.
             */
            private List<PasteradBean> pasteradlist;
            private int playcount;
            /**
             * publishdate is a long like evaluatetime and also reads 0 when unset.
             */
            private long publishdate;
            private String videodescribe;
            private int videoid;
            private String videoname;
            private String videopic;
            /**
             * videotype is an int whose values are not checked here; any int passes through
             * setVideotype unchanged.
             */
            private int videotype;
            private String videourl;

            public String getAuctionname() {
                return auctionname;
            }

            public void setAuctionname(String auctionname) {
                this.auctionname = auctionname;
            }

            public String getAvideoid() {
                return avideoid;
            }

            public void setAvideoid(String avideoid) {
                this.avideoid = avideoid;
            }

            public String getEvaluatecontent() {
                return evaluatecontent;
            }

            public void setEvaluatecontent(String evaluatecontent) {
                this.evaluatecontent = evaluatecontent;
            }

            public long getEvaluatetime() {
                return evaluatetime;
            }

            public void setEvaluatetime(long evaluatetime) {
                this.evaluatetime = evaluatetime;
            }

            public List<PasteradBean> getPasteradlist() {
                return pasteradlist;
            }

            public void setPasteradlist(List<PasteradBean> pasteradlist) {
                this.pasteradlist = pasteradlist;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

            public String getVideodescribe() {
                return videodescribe;
            }

            public void setVideodescribe(String videodescribe) {
                this.videodescribe = videodescribe;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }

            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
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
    }
}
