/*
 * Filters text committed through the wrapped InputConnection. It passes only text made wholly of
 * characters in U+4E00 to U+9FA5, or wholly of ASCII letters, spaces and slashes, and returns
 * false for anything else. So "ab c" commits, but "a1", mixed scripts and empty text do not.
 */
package com.valmeza.aiyaya.widget;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class mInputConnecttion extends InputConnectionWrapper implements InputConnection {
    public mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (text.toString().matches("[\u4E00-\u9FA5]+")||text.toString().matches("[a-zA-Z /]+")){
            return super.commitText(text, newCursorPosition);
        }else {
            return false;
        }
    }
}
