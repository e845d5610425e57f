/*
 * Holds a status code and a Data object that wraps a list of AudienceBean entries, each carrying
 * only a userid and a userpic. Data and AudienceBean are inner classes, not static ones. So every
 * Data needs an enclosing LiveAudienceBean and every AudienceBean an enclosing Data, created as
 * outer.new Data() and data.new AudienceBean().
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class LiveAudienceBean {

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

    public class Data {

        /**
         * Stays null until setList is called, and getList hands back this same list object, so
         * changes made through it show in the holder.
         */
        private List<AudienceBean> list;

        public List<AudienceBean> getList() {
            return list;
        }

        public void setList(List<AudienceBean> list) {
            this.list = list;
        }

        public class AudienceBean {

            private String userpic;
            private int userid;

            public AudienceBean() {
            }

            /**
             * Only userid and userpic are kept: nothing reads the other values, which callers pass as 0 or "".
             */
            public AudienceBean(int id, String usernick, int userid, int usertype, int count, String userpic) {
                this.userid = userid;
                this.userpic = userpic;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }
        }
    }
}
