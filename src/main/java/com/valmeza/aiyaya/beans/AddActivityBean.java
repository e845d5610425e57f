/*
 * Holds a status, a message and a DataBean carrying one activity id and name, each exposed through
 * plain getters and setters.
 */
package com.valmeza.aiyaya.beans;

public class AddActivityBean {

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
         * A String here, whereas ActivityListBean.DataBean.ListBean stores activityid as an int,
         * so matching the two needs a conversion.
         */
        private String activityid;
        private String activityname;

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }
    }
}
