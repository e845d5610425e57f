/*
 * Holds a status code and a static nested Data with four values: time, usersum, zazsum and
 * likecount. All four are Strings, so callers that need numbers must parse them. Unlike the Data
 * of LiveAudienceBean, this Data is static and can be built on its own with new
 * LiveEndInfoBean.Data().
 */
package com.valmeza.aiyaya.beans;

public class LiveEndInfoBean {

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

        private String time;
        private String usersum;
        private String zazsum;
        private String likecount;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUsersum() {
            return usersum;
        }

        public void setUsersum(String usersum) {
            this.usersum = usersum;
        }

        public String getZazsum() {
            return zazsum;
        }

        public void setZazsum(String zazsum) {
            this.zazsum = zazsum;
        }

        public String getLikecount() {
            return likecount;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }
    }
}
