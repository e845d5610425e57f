/*
 * Wraps a list of VideoBean items inside Data, next to an int status and a message, so it shares
 * its item type with VideoDetailBean, whose data is a single VideoBean. An unset list reads null
 * rather than empty.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class VideoDetailRecommendListBean {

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

        private List<VideoBean> list;

        public List<VideoBean> getList() {
            return list;
        }

        public void setList(List<VideoBean> list) {
            this.list = list;
        }
    }
}
