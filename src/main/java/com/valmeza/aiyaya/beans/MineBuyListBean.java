/*
 * Holds a status code, a message and a DataBean wrapping a list of ListBean entries, each a flat
 * record of twelve String values. The accessors read and write the fields directly, with no
 * conversion or checking. So every value keeps whatever text it was given, and unset ones read
 * null.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MineBuyListBean {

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
         * Null until setList is called. getList returns the stored list, so adding or removing
         * through it changes this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String courseid;
            private String coursepid;
            private String coursepic;
            /**
             * isparent is text, not a boolean, so code that tests it must compare strings, and an
             * unset value is null rather than false.
             */
            private String isparent;
            private String picspec;
            /**
             * picwidth and picheight are Strings as well, so any size arithmetic needs them parsed
             * to numbers first, and Integer.parseInt throws on null or non-numeric text.
             */
            private String picwidth;
            private String picheight;
            /**
             * ccount and ccounttext are kept as two separate Strings, and setting one never
             * updates the other.
             */
            private String ccount;
            private String ccounttext;
            /**
             * invokeflag is stored as a String, so any test of it is a string comparison, and it
             * reads null when unset.
             */
            private String invokeflag;
            private String coursename;
            /**
             * layout is also plain text; any String passes through setLayout unchanged.
             */
            private String layout;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getCoursepid() {
                return coursepid;
            }

            public void setCoursepid(String coursepid) {
                this.coursepid = coursepid;
            }

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getIsparent() {
                return isparent;
            }

            public void setIsparent(String isparent) {
                this.isparent = isparent;
            }

            public String getPicspec() {
                return picspec;
            }

            public void setPicspec(String picspec) {
                this.picspec = picspec;
            }

            public String getPicwidth() {
                return picwidth;
            }

            public void setPicwidth(String picwidth) {
                this.picwidth = picwidth;
            }

            public String getPicheight() {
                return picheight;
            }

            public void setPicheight(String picheight) {
                this.picheight = picheight;
            }

            public String getCcount() {
                return ccount;
            }

            public void setCcount(String ccount) {
                this.ccount = ccount;
            }

            public String getCcounttext() {
                return ccounttext;
            }

            public void setCcounttext(String ccounttext) {
                this.ccounttext = ccounttext;
            }

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }
        }
    }
}
