/*
 * Holds a status, a message and a DataBean pairing a list of TypeListBean labels with one int
 * cateid.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CategoryBean {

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
         * Returned as the stored reference, so changes made through getLabelList are seen by every
         * later reader.
         */
        private List<TypeListBean> labelList;
        /**
         * An int, so it reads 0 when never set and cannot be told apart from a stored 0.
         */
        private int cateid;

        public List<TypeListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<TypeListBean> labelList) {
            this.labelList = labelList;
        }

        public int getCateid() {
            return cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }
    }
}
