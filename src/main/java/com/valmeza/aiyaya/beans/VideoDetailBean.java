/*
 * Wraps a single VideoBean as its data, with an int status and a message; getData returns null
 * when no video was set, so callers must check it.
 */
package com.valmeza.aiyaya.beans;

public class VideoDetailBean {

    private int status;
    private String message;
    private VideoBean data;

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

    public VideoBean getData() {
        return data;
    }

    public void setData(VideoBean data) {
        this.data = data;
    }
}
