/*
 * Holds a status, a message and a Data object that keeps managers and members in two separate
 * lists of the same MemberListBean type.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class AllMemberBean {

    private int status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Named Data rather than DataBean; its two lists are independent, so setting one leaves the
     * other untouched and either may be null.
     */
    public static class Data {

        private List<MemberListBean> managerlist;
        private List<MemberListBean> memberlist;

        public List<MemberListBean> getManagerlist() {
            return managerlist;
        }

        public void setManagerlist(List<MemberListBean> managerlist) {
            this.managerlist = managerlist;
        }

        public List<MemberListBean> getMemberlist() {
            return memberlist;
        }

        public void setMemberlist(List<MemberListBean> memberlist) {
            this.memberlist = memberlist;
        }
    }
}
