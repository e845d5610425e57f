/*
 * Describes a list of history entries. The top level holds a DataBean and a status integer, and
 * the DataBean holds a list of ListBean records. Each record mixes int identifiers (courseid,
 * videoid, recordid, historyid) with string fields, including a string userid. The accessors only
 * copy values in and out, so an unset data or list is null and unset ints read 0.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HistoryNewVideoBean {

    /**
     * Null until set, so check getData() for null before calling getList().
     */
    private DataBean data;
    private int status;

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

        /**
         * Returned as the same reference that was set, so the bean and the caller share one list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String videopic;
            private String videoname;
            /**
             * These int ids default to 0 when never set, and callers cannot tell that apart from a
             * real 0 without other context.
             */
            private int courseid;
            private int videoid;
            private String invokeflag;
            /**
             * Unlike the int ids beside it, userid is a String.
             */
            private String userid;
            private int recordid;
            private int historyid;

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }

            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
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

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public int getRecordid() {
                return recordid;
            }

            public void setRecordid(int recordid) {
                this.recordid = recordid;
            }

            public int getHistoryid() {
                return historyid;
            }

            public void setHistoryid(int historyid) {
                this.historyid = historyid;
            }
        }
    }
}
