/*
 * Holds a status, a message and a Data object carrying a phone string and a tip string.
 */
package com.valmeza.aiyaya.beans;

public class ChannelCheckBean {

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

    /**
     * Static nested class, so it can be created without a ChannelCheckBean; both its fields are
     * null until set and nothing here checks the phone format.
     */
    public static class Data {

        private String phone;
        private String tip;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
