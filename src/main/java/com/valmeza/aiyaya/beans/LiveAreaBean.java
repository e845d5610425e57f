/*
 * Holds a status integer, a message string and a DataBean whose list holds ListBean entries. Each
 * entry has nine string fields: a cover picture, the user's picture, nick and id, a title, view
 * text, state text, a state value and a room id. Nothing is numeric except status, so every id and
 * state here is compared as text. Accessors store and return values unchanged, with no defaults
 * besides null and 0.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class LiveAreaBean {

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
         * Returned as the same reference that was set, and null if never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String livecover;
            private String userpic;
            private String livetitle;
            /**
             * viewtext is text, not a count, so any numeric use needs parsing.
             */
            private String viewtext;
            private String usernick;
            /**
             * statetext and livestate are independent, and setting one does not update the other,
             * so keeping them consistent is left to callers.
             */
            private String statetext;
            private String livestate;
            /**
             * liveroomid and userid are strings, unlike the int ids in HistoryVideoBean, so
             * equality checks need equals rather than ==.
             */
            private String liveroomid;
            private String userid;

            public String getLivecover() {
                return livecover;
            }

            public void setLivecover(String livecover) {
                this.livecover = livecover;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getLivetitle() {
                return livetitle;
            }

            public void setLivetitle(String livetitle) {
                this.livetitle = livetitle;
            }

            public String getViewtext() {
                return viewtext;
            }

            public void setViewtext(String viewtext) {
                this.viewtext = viewtext;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getStatetext() {
                return statetext;
            }

            public void setStatetext(String statetext) {
                this.statetext = statetext;
            }

            public String getLivestate() {
                return livestate;
            }

            public void setLivestate(String livestate) {
                this.livestate = livestate;
            }

            public String getLiveroomid() {
                return liveroomid;
            }

            public void setLiveroomid(String liveroomid) {
                this.liveroomid = liveroomid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
