/*
 * Holds a vote reply: a top-level status code and a nested DataBean whose only field is an integer
 * flag. Each field is read and written directly through its getter and setter.
 */
package com.valmeza.aiyaya.beans;

public class VoteBean {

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

        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
