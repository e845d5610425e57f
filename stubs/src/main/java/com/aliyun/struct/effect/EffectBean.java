// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): an effect (music, filter, MV) by id and path.
package com.aliyun.struct.effect;

public class EffectBean {
    private int id;
    private String path;

    public void setId(int id) { this.id = id; }
    public int getId() { return id; }
    public void setPath(String path) { this.path = path; }
    public String getPath() { return path; }
}
