// Stand-in for the pickerview library's OnPopWindowDismissListen (com.bigkoo.pickerview, not
// served): told when a popup window is dismissed.
package com.bigkoo.pickerview.listener;

public interface OnPopWindowDismissListen {
    void popWindowOffListen();
}
