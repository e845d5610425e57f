/*
 * Holds a status, a message and a DataBean that combines a list of entries, one SysAdBean and an
 * advertisementID string.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CitywideBean {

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
         * Reuses VideoTypeListBean.DataBean.ListBean as the element type, so rows here hold
         * exactly that class's fields and any change to it changes them too.
         */
        private List<VideoTypeListBean.DataBean.ListBean> list;
        /**
         * The same SysAdBean type that ActivityListBean.DataBean carries; it and advertisementID
         * are set independently, and either may be null.
         */
        private SysAdBean sysAd;
        private String advertisementID;

        public List<VideoTypeListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<VideoTypeListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public SysAdBean getSysAd() {
            return sysAd;
        }

        public void setSysAd(SysAdBean sysAd) {
            this.sysAd = sysAd;
        }

        public String getAdvertisementID() {
            return advertisementID;
        }

        public void setAdvertisementID(String advertisementID) {
            this.advertisementID = advertisementID;
        }
    }
}
