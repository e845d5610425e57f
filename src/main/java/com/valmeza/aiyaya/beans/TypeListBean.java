/*
 * Describes one category entry: an int category id plus layout, name and URL strings, all held by
 * plain accessors. No defaults are applied, so cateid reads 0 and the strings read null until a
 * setter runs.
 */
package com.valmeza.aiyaya.beans;

public class TypeListBean {

    private int cateid;
    private String layout;
    private String typename;
    private String typeurl;

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeurl() {
        return typeurl;
    }

    public void setTypeurl(String typeurl) {
        this.typeurl = typeurl;
    }
}
