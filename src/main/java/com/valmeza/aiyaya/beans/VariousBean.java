/*
 * Models a response listing Various items: an int status and a message around a Data holder with
 * the list. Each Various carries int ids and counts, an isconceal int, a long update value, a name
 * and a picture, plus an isSelect flag that none of the other fields feed. All accessors just read
 * or write fields, so selection state lives only in each object and every newly created Various
 * starts unselected.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class VariousBean {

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

        private List<Various> list;

        public List<Various> getList() {
            return list;
        }

        public void setList(List<Various> list) {
            this.list = list;
        }

        public static class Various {

            private int createuserid;
            /**
             * An int, not a boolean; any int is stored, and the class does not decide which values
             * count as set.
             */
            private int isconceal;
            /**
             * A long, so values past the int range fit; the class does not fix its unit.
             */
            private long updatetime;
            private int variousid;
            private String variousname;
            private String variouspic;
            private int variousplaynum;
            private int videocount;

            /**
             * Public, so code may write it directly as well as through setSelect; both paths
             * change the same field, and it starts false for every new object.
             */
            public boolean isSelect;

            /**
             * Returns the field as stored, not anything derived from the other values.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getCreateuserid() {
                return createuserid;
            }

            public void setCreateuserid(int createuserid) {
                this.createuserid = createuserid;
            }

            public int getIsconceal() {
                return isconceal;
            }

            public void setIsconceal(int isconceal) {
                this.isconceal = isconceal;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public int getVariousid() {
                return variousid;
            }

            public void setVariousid(int variousid) {
                this.variousid = variousid;
            }

            public String getVariousname() {
                return variousname;
            }

            public void setVariousname(String variousname) {
                this.variousname = variousname;
            }

            public String getVariouspic() {
                return variouspic;
            }

            public void setVariouspic(String variouspic) {
                this.variouspic = variouspic;
            }

            public int getVariousplaynum() {
                return variousplaynum;
            }

            public void setVariousplaynum(int variousplaynum) {
                this.variousplaynum = variousplaynum;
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
