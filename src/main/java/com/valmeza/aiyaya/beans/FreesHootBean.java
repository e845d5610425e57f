/*
 * Holds a status code and a DataBean describing one subject: a title, a subjectid, an int
 * bgmratio, a remark and a subjectDetail list of SubjectDetailBean items; there is no message
 * field.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class FreesHootBean {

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

        /**
         * Shares its element type with CustomTemplateBean's customizeList, so a change to
         * SubjectDetailBean affects both.
         */
        private List<SubjectDetailBean> subjectDetail;
        private String title;
        private String subjectid;
        /**
         * bgmratio is this record's only numeric field; it has no range check, so negative or very
         * large values are kept as given, and it reads 0 when never set.
         */
        private int bgmratio;
        private String remark;

        public List<SubjectDetailBean> getSubjectDetail() {
            return subjectDetail;
        }

        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) {
            this.subjectDetail = subjectDetail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(String subjectid) {
            this.subjectid = subjectid;
        }

        public int getBgmratio() {
            return bgmratio;
        }

        public void setBgmratio(int bgmratio) {
            this.bgmratio = bgmratio;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
