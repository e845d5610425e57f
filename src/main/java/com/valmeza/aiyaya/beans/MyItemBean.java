/*
 * Holds one item with an int imgId, a title, a right_text string and an int type. Fields are read
 * and written directly, so the ints read 0 and the Strings null until set, and no type value is
 * checked.
 */
package com.valmeza.aiyaya.beans;

public class MyItemBean {

    private int imgId;
    private String right_text;
    private String title;
    private int type;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
