/*
 * Wraps a status, a message and a DataBean whose one field is a List of MemberListBean.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class SetCounselorListBean {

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

    /**
     * setList stores the given list itself rather than a copy, and getList returns that same list.
     * Changes made through either reference show up in the bean, and the list is null until set.
     */
    public static class DataBean {

        private List<MemberListBean> list;

        public List<MemberListBean> getList() {
            return list;
        }

        public void setList(List<MemberListBean> list) {
            this.list = list;
        }
    }
}
