/*
 * Holds a status code, a message and a DataBean whose searchlist holds SearchlistBean entries.
 * Each entry pairs three int ids with a flag, a name and a picture stored as Strings. The classes
 * store and return these values without computing or checking any of them.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SearchNewVideoBean {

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
         * Null until setSearchlist is called, and kept by reference as passed.
         */
        private List<SearchlistBean> searchlist;

        public List<SearchlistBean> getSearchlist() {
            return searchlist;
        }

        public void setSearchlist(List<SearchlistBean> searchlist) {
            this.searchlist = searchlist;
        }

        public static class SearchlistBean {

            /**
             * The three int ids default to 0, so an entry whose courseid was never set reads the
             * same as one with courseid 0.
             */
            private int courseid;
            /**
             * A String; this class attaches no meaning to its values.
             */
            private String invokeflag;
            private int userid;
            /**
             * videoid is an int here, matching the int videoid in NewZiZhiBean's ListBean.
             */
            private int videoid;
            private String videoname;
            private String videopic;

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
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
        }
    }
}
