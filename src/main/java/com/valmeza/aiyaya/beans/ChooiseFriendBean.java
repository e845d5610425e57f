/*
 * Holds a status, a message and a DataBean wrapping ListBean rows, each with a name, picture and
 * attid string plus a boolean chooise flag. The flag is the only field of a row that is not a
 * String, and it is set through its own setter like the others.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ChooiseFriendBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            /**
             * A boolean defaulting to false, so every row starts unmarked until setChooise(true)
             * is called.
             */
            private boolean chooise;
            private String picture;
            private String attid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Uses the is prefix that the JavaBeans convention gives boolean getters, so the
             * property reads as chooise.
             */
            public boolean isChooise() {
                return chooise;
            }

            public void setChooise(boolean chooise) {
                this.chooise = chooise;
            }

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

            public static class NameBean {
            }
        }
    }
}
