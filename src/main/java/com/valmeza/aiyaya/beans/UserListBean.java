/*
 * Describes one user-list entry with attention id, description, name and picture strings, and fits
 * BaseIndexPinyinBean by supplying the name through getTarget.
 */
package com.valmeza.aiyaya.beans;

public class UserListBean extends BaseIndexPinyinBean {

    private String attid;
    private String describe;
    private String name;
    private String picture;

    /**
     * Returns name as the value the base class asks for through getTarget; a null name gives a
     * null target.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public String getAttid() {
        return attid;
    }

    public void setAttid(String attid) {
        this.attid = attid;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
