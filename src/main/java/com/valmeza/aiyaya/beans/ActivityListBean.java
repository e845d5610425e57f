/*
 * Holds an activity list result: an int status, a message string and a DataBean that carries a
 * list of activity entries plus one SysAdBean. Each level is a mutable holder with one getter and
 * setter per field and no logic, so a value read back is exactly what was last set, or the Java
 * default when nothing was. The nested classes are static, so a DataBean, ListBean or Banner can
 * be built and filled without an enclosing instance.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;
import java.util.List;

public class ActivityListBean {

    /**
     * Stays 0 until setStatus is called; this class attaches no meaning to any value.
     */
    private int status;
    /**
     * Null until set, so callers reading getData().getList() must check this level first.
     */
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
         * Null until set; an empty list is kept as given, and nothing here copies or checks the
         * elements.
         */
        private List<ListBean> list;
        private SysAdBean sysAd;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public SysAdBean getSysAd() {
            return sysAd;
        }

        public void setSysAd(SysAdBean sysAd) {
            this.sysAd = sysAd;
        }

        public static class ListBean {

            /**
             * Kept as a String even though activityid is an int, so any numeric use needs parsing
             * first.
             */
            private String activitynum;
            private String activityname;
            private String activitydescribe;
            /**
             * activityid and subjectid are the only int fields of ListBean, so unset entries read
             * 0 here while the String fields read null.
             */
            private int activityid;
            private String flag;
            private String activitytype;
            private String activitycover;
            private int subjectid;
            private String activitylabel;
            /**
             * Null when no banner was set; getBanner returns the same reference the setter stored.
             */
            private Banner banner;
            private String expandurl;

            public String getActivitynum() {
                return activitynum;
            }

            public void setActivitynum(String activitynum) {
                this.activitynum = activitynum;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public String getActivitydescribe() {
                return activitydescribe;
            }

            public void setActivitydescribe(String activitydescribe) {
                this.activitydescribe = activitydescribe;
            }

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getActivitytype() {
                return activitytype;
            }

            public void setActivitytype(String activitytype) {
                this.activitytype = activitytype;
            }

            public String getActivitycover() {
                return activitycover;
            }

            public void setActivitycover(String activitycover) {
                this.activitycover = activitycover;
            }

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public String getActivitylabel() {
                return activitylabel;
            }

            public void setActivitylabel(String activitylabel) {
                this.activitylabel = activitylabel;
            }

            public Banner getBanner() {
                return banner;
            }

            public void setBanner(Banner banner) {
                this.banner = banner;
            }

            public String getExpandurl() {
                return expandurl;
            }

            public void setExpandurl(String expandurl) {
                this.expandurl = expandurl;
            }

            /**
             * The only type in this file that implements Serializable, which is why
             * java.io.Serializable is imported; the ListBean around it does not implement it.
             */
            public static class Banner implements Serializable {

                private String adpicture;

                public String getAdpicture() {
                    return adpicture;
                }

                public void setAdpicture(String adpicture) {
                    this.adpicture = adpicture;
                }
            }
        }
    }
}
