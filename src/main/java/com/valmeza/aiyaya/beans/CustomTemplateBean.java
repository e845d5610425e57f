/*
 * Wraps a status code, a message and a DataBean whose customizeList holds SubjectDetailBean
 * entries, the same element type FreesHootBean uses for subjectDetail.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CustomTemplateBean {

    private DataBean data;
    private int status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        private List<SubjectDetailBean> customizeList;

        public List<SubjectDetailBean> getCustomizeList() {
            return customizeList;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * up here.
         */
        public void setCustomizeList(List<SubjectDetailBean> customizeList) {
            this.customizeList = customizeList;
        }
    }
}
