/*
 * Describes one subject entry as flat fields with no status wrapper; SubjectTypeListBean holds a
 * list of these as subjectList. Besides the fields it shares with SubjectBean.DataBean, it adds
 * catename, introduction, newflag, onsale and recordid, and it lacks numtext and playtext. Each
 * field is set and read independently.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SubjectListBean {

    private int bgmratio;
    private String category;
    private int cateid;
    /**
     * catename sits beside both category and cateid. The three are separate fields, and nothing
     * here keeps them in agreement.
     */
    private String catename;
    private String collectionFlag;
    private String cover;
    private SubjectDetailBean example;
    private String introduction;
    /**
     * newflag and onsale are Strings, so tests on them compare text, and unset values are null.
     */
    private String newflag;
    private String onsale;
    /**
     * recordid is an int distinct from subjectid, and both read 0 when never set.
     */
    private int recordid;
    private String remark;
    /**
     * Stored by reference with no copy. example is kept separately and need not be an element of
     * this list.
     */
    private List<SubjectDetailBean> subjectDetail;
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

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNewflag() {
        return newflag;
    }

    public void setNewflag(String newflag) {
        this.newflag = newflag;
    }

    public String getOnsale() {
        return onsale;
    }

    public void setOnsale(String onsale) {
        this.onsale = onsale;
    }

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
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
