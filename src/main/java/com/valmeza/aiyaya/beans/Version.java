/*
 * Holds a version-check result: an int status, with no message field, and a DataBean with update
 * content, an int update type and two version strings. The version strings stay text, so comparing
 * "1.10" with "1.9" needs parsing by parts, because plain string order ranks "1.10" below "1.9".
 */
package com.valmeza.aiyaya.beans;

public class Version {

    private int status;
    private DataBean data;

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

    public static class DataBean {

        private String updatecontent;
        /**
         * Any int is accepted; no set of meaningful values is enforced here.
         */
        private int updatetype;
        private String versionsnum;
        private String versionsone;

        public String getUpdatecontent() {
            return updatecontent;
        }

        public void setUpdatecontent(String updatecontent) {
            this.updatecontent = updatecontent;
        }

        public int getUpdatetype() {
            return updatetype;
        }

        public void setUpdatetype(int updatetype) {
            this.updatetype = updatetype;
        }

        public String getVersionsnum() {
            return versionsnum;
        }

        public void setVersionsnum(String versionsnum) {
            this.versionsnum = versionsnum;
        }

        public String getVersionsone() {
            return versionsone;
        }

        public void setVersionsone(String versionsone) {
            this.versionsone = versionsone;
        }
    }
}
