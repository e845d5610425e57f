// Stand-in for Cling's UPnP support model (org.fourthline.cling.support.model.item): a media item.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class Item {
    private String title;
    private Res firstResource;

    public String getTitle() {
        return title;
    }

    public Res getFirstResource() {
        return firstResource;
    }
}
