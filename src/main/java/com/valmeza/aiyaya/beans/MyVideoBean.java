/*
 * Holds a status code, a message and a DataBean pairing one shareurl string with a list of
 * ListBean entries, each with a status, id, picture, type and url. Besides its private fields with
 * accessors, ListBean has a public isSelect field that is read and written directly, with no
 * getter or setter.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MyVideoBean {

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
         * shareurl is held once per DataBean, beside the list rather than per entry.
         */
        private String shareurl;
        /**
         * Null until setList is called, and getList returns the stored list, not a copy.
         */
        private List<ListBean> list;

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * spstatus is an int passed through unchecked, reading 0 when unset.
             */
            private int spstatus;
            private int videoid;
            private String videopic;
            private int videotype;
            private String videourl;

            /**
             * isSelect starts false for each new ListBean and is not touched by any accessor, so
             * it holds only what code writes to it directly.
             */
            public boolean isSelect;

            public int getSpstatus() {
                return spstatus;
            }

            public void setSpstatus(int spstatus) {
                this.spstatus = spstatus;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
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
