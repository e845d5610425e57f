/*
 * Wraps one activity. It holds a status integer, a message string and a DataBean that holds a
 * single ActivityBean. The activity keeps int subjectid and activityid, string label, name and
 * expandurl, and a banner whose type is the nested Banner class of ActivityListBean. Accessors
 * store and return values unchanged.
 */
package com.valmeza.aiyaya.beans;

public class HomeAdActivityBean {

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
         * A single object, not a list, and null when no activity was set.
         */
        private ActivityBean activity;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public static class ActivityBean {

            /**
             * Both int ids read 0 if never set.
             */
            private int subjectid;
            private int activityid;
            private String activitylabel;
            private String activityname;
            /**
             * Borrows ActivityListBean.DataBean.ListBean.Banner instead of declaring its own type.
             * Any change to that class's shape or location therefore also changes this field and
             * its accessors.
             */
            private ActivityListBean.DataBean.ListBean.Banner banner;
            private String expandurl;

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public String getActivitylabel() {
                return activitylabel;
            }

            public void setActivitylabel(String activitylabel) {
                this.activitylabel = activitylabel;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public ActivityListBean.DataBean.ListBean.Banner getBanner() {
                return banner;
            }

            public void setBanner(ActivityListBean.DataBean.ListBean.Banner banner) {
                this.banner = banner;
            }

            public String getExpandurl() {
                return expandurl;
            }

            public void setExpandurl(String expandurl) {
                this.expandurl = expandurl;
            }
        }
    }
}
