/*
 * Holds a status, a message and a DataBean carrying two independent lists: one of SubjectListBean
 * entries and one of SysAdBean entries.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SubjectTypeListBean {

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

        private List<SubjectListBean> subjectList;
        /**
         * sysAd is set separately from subjectList, so either list may be null or empty while the
         * other holds items. No pairing by index exists between them.
         */
        private List<SysAdBean> sysAd;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        public List<SysAdBean> getSysAd() {
            return sysAd;
        }

        public void setSysAd(List<SysAdBean> sysAd) {
            this.sysAd = sysAd;
        }
    }
}
