/*
 * Holds one response: an int status and a message, wrapped around a data block. The block has
 * editsum and rechargeFlag as text and a list of entries, each with cover URL, creation time,
 * material count, id, status1 and title. Each class is only getter and setter pairs with no logic.
 * Fields absent from the source keep Java defaults, 0 for ints and null for the rest.
 */
package com.valmeza.aiyaya.ui.material.bean;

import java.util.List;

public class MaterialBean {

    /**
     * An int with default 0, so a missing status reads as 0 and not as a separate absent value.
     */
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

        private String editsum;
        private String rechargeFlag;
        /**
         * When absent this is null rather than empty, so a null check is needed before iterating.
         */
        private List<ListBean> list;

        public String getEditsum() {
            return editsum;
        }

        public void setEditsum(String editsum) {
            this.editsum = editsum;
        }

        public String getRechargeFlag() {
            return rechargeFlag;
        }

        public void setRechargeFlag(String rechargeFlag) {
            this.rechargeFlag = rechargeFlag;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String coverurl;
            private String createtime;
            /**
             * Both counts and ids are ints, so an absent value reads as 0, the same as a real 0.
             */
            private int materialCount;
            private int materialid;
            private String status1;
            private String title;

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getMaterialCount() {
                return materialCount;
            }

            public void setMaterialCount(int materialCount) {
                this.materialCount = materialCount;
            }

            public int getMaterialid() {
                return materialid;
            }

            public void setMaterialid(int materialid) {
                this.materialid = materialid;
            }

            public String getStatus1() {
                return status1;
            }

            public void setStatus1(String status1) {
                this.status1 = status1;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
