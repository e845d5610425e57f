/*
 * Row entity for the cache table. _id is the key, videoid a video's id, and jsonStr one list
 * entry's JSON text as written by the cache helper. The three-argument constructor sets all fields
 * at once.
 */
package com.valmeza.aiyaya.db;

/**
 * 保存请求到的json字符串的实体
 */

public class DbBean {
    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    private Long _id;
    private Long videoid;
    private String jsonStr;

    public Long getVideoid() {
        return videoid;
    }

    public void setVideoid(Long videoid) {
        this.videoid = videoid;
    }

    public DbBean(Long _id, Long videoid, String jsonStr) {
        this._id = _id;
        this.videoid = videoid;
        this.jsonStr = jsonStr;
    }

    public DbBean() {
    }


}
