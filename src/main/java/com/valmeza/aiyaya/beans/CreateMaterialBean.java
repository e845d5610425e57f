/*
 * Holds a status code, a message and a Data object with a single materialid string, which stays
 * null until setMaterialid is called.
 */
package com.valmeza.aiyaya.beans;

public class CreateMaterialBean {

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

    public static class Data {

        /**
         * The id is a String, so two ids must be compared with equals, not ==.
         */
        private String materialid;

        public String getMaterialid() {
            return materialid;
        }

        public void setMaterialid(String materialid) {
            this.materialid = materialid;
        }
    }
}
