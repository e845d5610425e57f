/*
 * Carries an int status, a String message and a nested Data object whose only value is the String
 * fzbsum. Every value is held by reference and exposed through a getter and setter pair.
 */
package com.valmeza.aiyaya.beans;

public class SendGiftBean {

    private int status;
    private String message;
    /**
     * Null until setData is called, so read getData().getFzbsum() only after a null check.
     */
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

    public static class Data {

        private String fzbsum;

        public String getFzbsum() {
            return fzbsum;
        }

        public void setFzbsum(String fzbsum) {
            this.fzbsum = fzbsum;
        }
    }
}
