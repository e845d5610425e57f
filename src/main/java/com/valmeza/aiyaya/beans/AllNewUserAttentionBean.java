/*
 * Holds a user list result: data, status and message at the top, with DataBean wrapping a list of
 * ListBean rows that each carry a picture, nickname, fan count, user id and a uaflag string. Every
 * class is a plain holder with one getter and setter per field, so list contents and order are
 * exactly what was set.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class AllNewUserAttentionBean {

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

        public static class ListBean {

            private String userpic;
            private String usernick;
            /**
             * A String, not a number, so sorting or summing fan counts needs parsing first; an
             * unset value reads null.
             */
            private String fanscount;
            /**
             * An int that defaults to 0, while the ChannelDetail beans in this package store
             * userid as a long.
             */
            private int userid;
            private String uaflag;

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getFanscount() {
                return fanscount;
            }

            public void setFanscount(String fanscount) {
                this.fanscount = fanscount;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getUaflag() {
                return uaflag;
            }

            public void setUaflag(String uaflag) {
                this.uaflag = uaflag;
            }
        }
    }
}
