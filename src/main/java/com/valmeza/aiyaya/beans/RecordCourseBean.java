/*
 * Holds a status code, a message and a DataBean whose list holds ListBean records. Each record
 * joins a courseid and a userid, stored as ints, with several string fields for pictures, flags
 * and a record time. The classes only store values; none of the getters computes or converts
 * anything.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class RecordCourseBean {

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
         * Null until setList is called and stored by reference, so changes to the passed list show
         * through getList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * courseid and userid are ints defaulting to 0, so an unset id reads the same as an id
             * of 0.
             */
            private int courseid;
            private String coursepic;
            private String expand;
            private String goods;
            /**
             * A String, not a boolean; this class gives its values no meaning.
             */
            private String isparent;
            /**
             * recordtime is a String here, while RechargeRecordBean keeps its time as a long, so
             * the two need different handling when compared or formatted.
             */
            private String recordtime;
            private int userid;
            private String userpic;

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getExpand() {
                return expand;
            }

            public void setExpand(String expand) {
                this.expand = expand;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getIsparent() {
                return isparent;
            }

            public void setIsparent(String isparent) {
                this.isparent = isparent;
            }

            public String getRecordtime() {
                return recordtime;
            }

            public void setRecordtime(String recordtime) {
                this.recordtime = recordtime;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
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
