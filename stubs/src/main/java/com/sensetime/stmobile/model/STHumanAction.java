// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): a detection result; holds the faces found.
package com.sensetime.stmobile.model;

public class STHumanAction {
    private STMobile106[] mobileFaces = new STMobile106[0];

    public STMobile106[] getMobileFaces() {
        return mobileFaces;
    }
}
