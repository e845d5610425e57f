/*
 * Carries a status integer, a message string and a DataBean whose list holds CourseBean entries.
 * Each course entry mixes int fields (paystatus, courseid, userid) with string fields. The strings
 * cover its picture, play count and name, a pay text and show pair, a forward text and show pair,
 * and forwardmodel. Nothing is computed: every getter returns exactly what its setter last stored.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HomeCourseBean {

    private int status;
    private DataBean data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Stored by reference, and an unset list is null.
         */
        private List<CourseBean> list;

        public List<CourseBean> getList() {
            return list;
        }

        public void setList(List<CourseBean> list) {
            this.list = list;
        }

        public static class CourseBean {

            private String coursepic;
            /**
             * playcount is a String even though it reads as a count. Sorting or adding needs
             * parsing, and text order differs from numeric order ("100" before "20").
             */
            private String playcount;
            /**
             * forwardshow, forwardtext and forwardmodel are independent strings, and nothing here
             * keeps them consistent with one another.
             */
            private String forwardshow;
            private String forwardtext;
            private String coursename;
            /**
             * An int that defaults to 0 when never set, and how its values are read is left to
             * callers.
             */
            private int paystatus;
            private int courseid;
            /**
             * paytext and payshow are free strings, and this class enforces no tie between them
             * and paystatus.
             */
            private String paytext;
            private String payshow;
            private String forwardmodel;
            /**
             * userid is an int here, whereas HistoryNewVideoBean and LiveAreaBean hold userid as a
             * String.
             */
            private int userid;

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getPlaycount() {
                return playcount;
            }

            public void setPlaycount(String playcount) {
                this.playcount = playcount;
            }

            public String getForwardshow() {
                return forwardshow;
            }

            public void setForwardshow(String forwardshow) {
                this.forwardshow = forwardshow;
            }

            public String getForwardtext() {
                return forwardtext;
            }

            public void setForwardtext(String forwardtext) {
                this.forwardtext = forwardtext;
            }

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public int getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(int paystatus) {
                this.paystatus = paystatus;
            }

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public String getPaytext() {
                return paytext;
            }

            public void setPaytext(String paytext) {
                this.paytext = paytext;
            }

            public String getPayshow() {
                return payshow;
            }

            public void setPayshow(String payshow) {
                this.payshow = payshow;
            }

            public String getForwardmodel() {
                return forwardmodel;
            }

            public void setForwardmodel(String forwardmodel) {
                this.forwardmodel = forwardmodel;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }
        }
    }
}
