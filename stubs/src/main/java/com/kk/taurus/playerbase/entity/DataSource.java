// Stand-in for playerbase's DataSource (com.kk.taurus.playerbase, not served): what to play, with
// its title and the app's extra values.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only the address, title, extra values and start position are kept here, a few of the many fields
 * in playerbase's DataSource.
 */
public class DataSource implements Serializable {
    private String data;
    private String title;
    private HashMap<String, String> extra;
    private int startPos;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
