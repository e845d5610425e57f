/*
 * Holds a status code, a message and a DataBean whose only content is collectionList, a list of
 * SubjectListBean entries from the same package. Each accessor reads or writes its field directly,
 * so status reads 0 and data and collectionList read null until set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class MaterialCollectionBean {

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

        private List<SubjectListBean> collectionList;

        public List<SubjectListBean> getCollectionList() {
            return collectionList;
        }

        public void setCollectionList(List<SubjectListBean> collectionList) {
            this.collectionList = collectionList;
        }
    }
}
