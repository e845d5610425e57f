// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): no link ever
// arrives, so there are no session parameters to hand over.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
    }

    public void clearSessionParams() {
    }
}
