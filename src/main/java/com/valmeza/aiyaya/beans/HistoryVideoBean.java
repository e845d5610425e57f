/*
 * Holds a status integer, a message string and a DataBean whose list holds ListBean video records.
 * Each record carries two long values, a name, picture and url string, int ids and a type, a list
 * of PasteradBean items, and a selection flag. All properties are set and read without checks.
 * Unset objects and lists read null and unset numbers read 0.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class HistoryVideoBean {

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
         * Shared by reference with whoever set or read it.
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
             * publishdate and createtime are longs, so they hold values past the int range without
             * overflow.
             */
            private long publishdate;
            private long createtime;
            private String videoname;
            private String videopic;
            private int courseid;
            private int videoid;
            private String videourl;
            private int videotype;
            /**
             * Null until setPasteradlist is called, so a record with none set returns null here,
             * not an empty list.
             */
            private List<PasteradBean> pasteradlist;

            /**
             * Public, so code can read or write it directly as well as through isSelect and
             * setSelect. Both paths touch the same field, which starts false.
             */
            public boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The parameter is named select while the field is isSelect, so no this qualifier is
             * needed.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public long getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(long publishdate) {
                this.publishdate = publishdate;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public String getVideopic() {
                return videopic;
            }

            public void setVideopic(String videopic) {
                this.videopic = videopic;
            }

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public int getVideoid() {
                return videoid;
            }

            public void setVideoid(int videoid) {
                this.videoid = videoid;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public List<PasteradBean> getPasteradlist() {
                return pasteradlist;
            }

            public void setPasteradlist(List<PasteradBean> pasteradlist) {
                this.pasteradlist = pasteradlist;
            }
        }
    }
}
