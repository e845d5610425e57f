/*
 * Holds a list result whose DataBean wraps ListBean rows with a picture, an attid, a name, a video
 * count and a fan count. Unlike AllNewUserAttentionBean, every row field is a String, including
 * both counts, and there is no int id field.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class AllUserAttentionBean {

    private DataBean data;
    private int status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ChooiseFriendBean.DataBean.ListBean carries the same name, picture and attid Strings
         * plus a chooise flag, so copying a row there means setting those three fields one by one.
         */
        public static class ListBean {

            private String picture;
            private String attid;
            private String name;
            /**
             * Both counts are Strings, so an unset count reads null rather than 0, and numeric use
             * needs parsing.
             */
            private String videocount;
            private String fanscount;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getAttid() {
                return attid;
            }

            public void setAttid(String attid) {
                this.attid = attid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVideocount() {
                return videocount;
            }

            public void setVideocount(String videocount) {
                this.videocount = videocount;
            }

            public String getFanscount() {
                return fanscount;
            }

            public void setFanscount(String fanscount) {
                this.fanscount = fanscount;
            }
        }
    }
}
