/*
 * Wraps a status code, a message and a Data holder whose one list reuses
 * CourseDetailsBean.CourseData, so each recommended entry has the same fields as a full course
 * record.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CourseDetailRecommendListBean {

    private int status;
    private Data data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {

        /**
         * list stays null until setList runs and is stored as passed, without a copy, so callers
         * must check for null before iterating.
         */
        private List<CourseDetailsBean.CourseData> list;

        public List<CourseDetailsBean.CourseData> getList() {
            return list;
        }

        public void setList(List<CourseDetailsBean.CourseData> list) {
            this.list = list;
        }
    }
}
