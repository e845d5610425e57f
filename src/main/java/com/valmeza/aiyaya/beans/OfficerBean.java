/*
 * Holds a status code, a message and a DataBean with three strings, tips, title and url, each
 * reached only through its getter and setter.
 */
package com.valmeza.aiyaya.beans;

public class OfficerBean {

    private int status;
    private String message;
    /**
     * Null until setData is called, so getData().getUrl() would throw a NullPointerException on an
     * object that was never filled.
     */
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

        private String tips;
        private String title;
        /**
         * Stored as a plain String; no URL parsing or validation happens here.
         */
        private String url;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
