/*
 * Holds a status, a message and a DataBean describing one subject: ids, text values, a cover, one
 * example SubjectDetailBean and a List of SubjectDetailBean. DataBean's fields largely mirror
 * SubjectListBean, but each has fields the other lacks. numtext and playtext appear only here;
 * catename, introduction, newflag, onsale and recordid appear only in SubjectListBean. All values
 * are stored and returned as set, with no validation or derived values.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SubjectBean {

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

        /**
         * A primitive int, so an unset value reads as 0; the class applies no range to it.
         */
        private int bgmratio;
        private String category;
        private int cateid;
        /**
         * A String, not a boolean, so code must compare its text; null means it was never set.
         */
        private String collectionFlag;
        private String cover;
        /**
         * A single SubjectDetailBean held apart from the subjectDetail list. Nothing here requires
         * it to be one of that list's elements.
         */
        private SubjectDetailBean example;
        private String numtext;
        private String playtext;
        private String remark;
        /**
         * The list reference is stored and returned as is, so edits made through
         * getSubjectDetail() change this bean's list.
         */
        private List<SubjectDetailBean> subjectDetail;
        /**
         * subjectid and cateid are ints, while category is a separate String; nothing keeps cateid
         * and category consistent.
         */
        private int subjectid;
        private String title;

        public int getBgmratio() {
            return bgmratio;
        }

        public void setBgmratio(int bgmratio) {
            this.bgmratio = bgmratio;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getCateid() {
            return cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public String getCollectionFlag() {
            return collectionFlag;
        }

        public void setCollectionFlag(String collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public SubjectDetailBean getExample() {
            return example;
        }

        public void setExample(SubjectDetailBean example) {
            this.example = example;
        }

        public String getNumtext() {
            return numtext;
        }

        public void setNumtext(String numtext) {
            this.numtext = numtext;
        }

        public String getPlaytext() {
            return playtext;
        }

        public void setPlaytext(String playtext) {
            this.playtext = playtext;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<SubjectDetailBean> getSubjectDetail() {
            return subjectDetail;
        }

        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) {
            this.subjectDetail = subjectDetail;
        }

        public int getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(int subjectid) {
            this.subjectid = subjectid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
