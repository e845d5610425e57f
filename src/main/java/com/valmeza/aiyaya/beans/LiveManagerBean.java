/*
 * Holds a status code and a static DataBean wrapping a list of ListBean entries, each with a
 * userid, a userpic and a usernick. All three ListBean values are Strings, including userid, which
 * is an int in MemberListBean and LiveAudienceBean. Moving an entry between these types therefore
 * means parsing or formatting the id.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class LiveManagerBean {

    private int status;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Null until setList runs, and getList returns this same list, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String userid;
            private String userpic;
            private String usernick;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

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
        }
    }
}
