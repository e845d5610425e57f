/*
 * Holds a status code, a message and a Data object whose list holds RelevantUser entries. Each
 * entry keeps an id and two counts as ints, and a name and a picture as Strings. Nothing here
 * counts or updates those numbers; they are stored and returned exactly as set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class RelevantUserBean {

    private int status;
    private String message;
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

        /**
         * Null until setList is called; the list reference is kept as passed, not copied.
         */
        private List<RelevantUser> list;

        public List<RelevantUser> getList() {
            return list;
        }

        public void setList(List<RelevantUser> list) {
            this.list = list;
        }

        public static class RelevantUser {

            /**
             * The int fields default to 0, so an entry built without setters reports 0 fans and 0
             * videos.
             */
            private int attid;
            /**
             * Stored as an int, so counts above 2147483647 cannot be held here.
             */
            private int fanscount;
            private String name;
            private String picture;
            private int videocount;

            public int getAttid() {
                return attid;
            }

            public void setAttid(int attid) {
                this.attid = attid;
            }

            public int getFanscount() {
                return fanscount;
            }

            public void setFanscount(int fanscount) {
                this.fanscount = fanscount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getVideocount() {
                return videocount;
            }

            public void setVideocount(int videocount) {
                this.videocount = videocount;
            }
        }
    }
}
