/*
 * Holds a status integer, a message string and a DataBean whose typelist holds CourseBean entries,
 * each tagged with a ClassForm value. The form tag is the only field with a non-null default. It
 * starts as COURSE unless the one-argument constructor or setForm replaces it, while the fourteen
 * string properties start null. ClassForm has exactly two constants, COURSE and MINEBUYLIST. A
 * switch over getForm() therefore needs those two cases, plus a null case if null was ever passed
 * in.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HomeCourseCollectionBean {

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
         * Stored by reference, so mutating the returned list changes the bean's contents.
         */
        private List<CourseBean> typelist;

        public List<CourseBean> getTypelist() {
            return typelist;
        }

        public void setTypelist(List<CourseBean> typelist) {
            this.typelist = typelist;
        }

        public static class CourseBean {

            /**
             * Initialised at its declaration, so both the no-argument constructor and any instance
             * never given setForm hold COURSE.
             */
            private ClassForm form = ClassForm.COURSE;
            private String layout;
            private String ccounttext;
            /**
             * picspec, picwidth and picheight are strings, so sizing code must parse width and
             * height before using them as numbers.
             */
            private String picspec;
            private String picwidth;
            private String picheight;
            private String catename;
            private String catepic;
            private String coursepic;
            /**
             * The capitalised ID breaks the lower-case pattern of its neighbours, so its accessors
             * are getCourseID and setCourseID.
             */
            private String courseID;
            private String cateid;
            /**
             * isparent is a String, not a boolean, so checks on it compare text.
             */
            private String isparent;
            private String coursepid;
            private String ccount;
            private String invokeflag;

            /**
             * Leaves form at its declared COURSE default.
             */
            public CourseBean() {
            }

            /**
             * Assigns form directly with no null check, so passing null replaces the COURSE
             * default with null.
             */
            public CourseBean(ClassForm form) {
                this.form = form;
            }

            public ClassForm getForm() {
                return form;
            }

            public void setForm(ClassForm form) {
                this.form = form;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getCcounttext() {
                return ccounttext;
            }

            public void setCcounttext(String ccounttext) {
                this.ccounttext = ccounttext;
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

            public String getCatename() {
                return catename;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }

            public String getCatepic() {
                return catepic;
            }

            public void setCatepic(String catepic) {
                this.catepic = catepic;
            }

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public String getCateid() {
                return cateid;
            }

            public void setCateid(String cateid) {
                this.cateid = cateid;
            }

            public String getIsparent() {
                return isparent;
            }

            public void setIsparent(String isparent) {
                this.isparent = isparent;
            }

            public String getCoursepid() {
                return coursepid;
            }

            public void setCoursepid(String coursepid) {
                this.coursepid = coursepid;
            }

            public String getCcount() {
                return ccount;
            }

            public void setCcount(String ccount) {
                this.ccount = ccount;
            }

            public String getInvokeflag() {
                return invokeflag;
            }

            public void setInvokeflag(String invokeflag) {
                this.invokeflag = invokeflag;
            }
        }

        public enum ClassForm {
            COURSE, MINEBUYLIST
        }
    }
}
