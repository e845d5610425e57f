// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate.chat): groups; not connected, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
