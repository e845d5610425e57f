/*
 * Holds a status code, a top-level message and a DataBean that carries a second message of its
 * own. The two messages are separate fields: getMessage on the outer bean never reads DataBean's
 * message. A null data makes getData().getMessage() throw NullPointerException.
 */
package com.valmeza.aiyaya.beans;

public class MobileCodeBean {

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

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
