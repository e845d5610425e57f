// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): links are made
// (LMUniversalObject) in the app's own scheme and carry their control parameters as the query.
package com.microquation.linkedme.android;

public class LinkedME {
    /** The scheme and host of the links made here; the manifest declares them on ui.UriSchemeProcessActivity. */
    public static final String SCHEME = "aiyaya";
    public static final String HOST = "linkedme";

    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
    }

    public void clearSessionParams() {
    }
}
