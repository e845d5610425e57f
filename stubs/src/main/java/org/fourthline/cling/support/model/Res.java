// Stand-in for Cling's UPnP support model (org.fourthline.cling.support.model): a media resource.
package org.fourthline.cling.support.model;

public class Res {
    private String value;
    private String duration;

    public String getValue() {
        return value;
    }

    public String getDuration() {
        return duration;
    }
}
