/*
 * Holds a status, a message and a DataBean carrying one String, signpoints.
 */
package com.valmeza.aiyaya.beans;

public class SigninBean {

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

    public static class DataBean {

        /**
         * Kept as a String rather than a number. The class does no parsing, so any conversion
         * happens in calling code.
         */
        private String signpoints;

        public String getSignpoints() {
            return signpoints;
        }

        public void setSignpoints(String signpoints) {
            this.signpoints = signpoints;
        }
    }
}
