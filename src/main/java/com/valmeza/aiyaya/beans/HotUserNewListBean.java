/*
 * Holds a status integer, a message string and a DataBean whose searchlist holds SearchlistBean
 * entries of three strings: usernick, signature and userpic. This SearchlistBean is a separate
 * nested type from the one in HotAutherNewListBean despite the same name, so the two are not
 * interchangeable.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HotUserNewListBean {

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

        /**
         * Stored by reference, and null until set.
         */
        private List<SearchlistBean> searchlist;

        public List<SearchlistBean> getSearchlist() {
            return searchlist;
        }

        public void setSearchlist(List<SearchlistBean> searchlist) {
            this.searchlist = searchlist;
        }

        /**
         * Unlike its namesake in HotAutherNewListBean, it has no userid, so these entries carry no
         * numeric id.
         */
        public static class SearchlistBean {

            private String usernick;
            private String signature;
            private String userpic;

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }
        }
    }
}
