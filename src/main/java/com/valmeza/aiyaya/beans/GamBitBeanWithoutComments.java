/*
 * Copies six fields from a CommunityGambitBean.Data.GambitBean into a standalone object that
 * leaves out any other data the source holds, and renders itself as JSON through fastjson's
 * JSON.toJSONString in toString.
 */
package com.valmeza.aiyaya.beans;

import com.alibaba.fastjson.JSON;

public class GamBitBeanWithoutComments {

    /**
     * Boxed Long fields stay null when absent instead of becoming 0; unboxing a null one into a
     * long throws NullPointerException.
     */
    private Long gambitid;
    private String userpic;
    private String usernick;
    private String content;
    private Long addtime;
    private Long userid;

    /**
     * Leaves every field null; values are then filled through the setters.
     */
    public GamBitBeanWithoutComments() {
    }

    /**
     * The source must be non-null, or the first getter call throws NullPointerException; values
     * are read once, so later changes to the source are not seen here.
     */
    public GamBitBeanWithoutComments(CommunityGambitBean.Data.GambitBean gambitBean) {
        this.gambitid = gambitBean.getGambitid();
        this.userid = gambitBean.getUserid();
        this.addtime = gambitBean.getAddtime();
        this.content = gambitBean.getContent();
        this.usernick = gambitBean.getUsernick();
        this.userpic = gambitBean.getUserpic();
    }

    /**
     * Serializes the bean at the moment of the call, so the text always reflects the current field
     * values.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public Long getGambitid() {
        return gambitid;
    }

    public void setGambitid(Long gambitid) {
        this.gambitid = gambitid;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
