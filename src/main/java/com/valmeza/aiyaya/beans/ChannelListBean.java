/*
 * Holds data, status and message, where DataBean wraps one channellist of ChannelBean entries;
 * every field stays null or 0 until its setter runs.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class ChannelListBean {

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

        /**
         * Returned by reference, so callers that modify it change the list held here.
         */
        private List<ChannelBean> channellist;

        public List<ChannelBean> getChannellist() {
            return channellist;
        }

        public void setChannellist(List<ChannelBean> channellist) {
            this.channellist = channellist;
        }
    }
}
