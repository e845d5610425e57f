/*
 * Carries a response for one activity: a numeric status and a DataBean with the activity's fields,
 * plus getters and setters and no logic. DataBean holds ids, texts such as the name, title,
 * description and play text, the user's nickname and picture, and share and cover links. It also
 * holds SubjectDetailBean values in two places, the subjectDetail list and a single example.
 * Nothing is checked or derived here, and values stay as set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ActivityDetailsBean {

    /**
     * 0 until setStatus is called; this class gives it no meaning.
     */
    private int status;
    /**
     * Null until set, so code reading fields through getData() must allow for a null data.
     */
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

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {

        private int activityid;
        /**
         * The list is kept as given, not copied, so changes made to it through the caller's
         * reference show here as well.
         */
        private List<SubjectDetailBean> subjectDetail;
        private String category;
        private String activityname;
        private String title;
        private int subjectid;
        /**
         * An int like activityid and subjectid, and 0 when never set.
         */
        private int bgmratio;
        private String userpic;
        private String activitydescribe;
        private String usernick;
        private String playtext;
        /**
         * Same type as the list elements but held on its own; nothing here ties it to any entry of
         * subjectDetail.
         */
        private SubjectDetailBean example;
        private String shareurl;
        private String videopic;

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public List<SubjectDetailBean> getSubjectDetail() {
            return subjectDetail;
        }

        /**
         * Stores the reference passed in, and null is accepted.
         */
        public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) {
            this.subjectDetail = subjectDetail;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(int subjectid) {
            this.subjectid = subjectid;
        }

        public int getBgmratio() {
            return bgmratio;
        }

        public void setBgmratio(int bgmratio) {
            this.bgmratio = bgmratio;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getActivitydescribe() {
            return activitydescribe;
        }

        public void setActivitydescribe(String activitydescribe) {
            this.activitydescribe = activitydescribe;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getPlaytext() {
            return playtext;
        }

        public void setPlaytext(String playtext) {
            this.playtext = playtext;
        }

        public SubjectDetailBean getExample() {
            return example;
        }

        public void setExample(SubjectDetailBean example) {
            this.example = example;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getVideopic() {
            return videopic;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }
    }
}
