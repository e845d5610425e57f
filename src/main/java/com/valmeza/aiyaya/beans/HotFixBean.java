/*
 * Holds a status integer and a Data object with one isOrNo string, both through plain accessors.
 * isOrNo is text, not a boolean, so callers compare it as a string and must allow for null.
 */
package com.valmeza.aiyaya.beans;

public class HotFixBean {

    private int status;
    private Data data;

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

    public static class Data {

        private String isOrNo;

        public String getIsOrNo() {
            return isOrNo;
        }

        public void setIsOrNo(String isOrNo) {
            this.isOrNo = isOrNo;
        }
    }
}
