/*
 * Holds one navigation channel as six strings with plain getters and setters: display name,
 * category name, id and picture, a layout value and a dark picture. It is Serializable so a
 * Channel can be written to an object stream or put in an Intent or Bundle.
 */
package com.valmeza.aiyaya.widget.navbar;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * Fixed so serialized Channel data still reads after compatible edits; changing it makes older
     * data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7415501530039818852L;

    private String channelName;
    private String catename;
    private String cateid;
    private String catepic;
    private String layout;
    private String darkpic;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCatepic() {
        return catepic;
    }

    public void setCatepic(String catepic) {
        this.catepic = catepic;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getDarkpic() {
        return darkpic;
    }

    public void setDarkpic(String darkpic) {
        this.darkpic = darkpic;
    }
}
