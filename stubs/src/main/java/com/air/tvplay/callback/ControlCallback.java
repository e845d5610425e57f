// Stand-in for the TV casting (DLNA) library (com.air.tvplay.callback): answer of a cast command.
package com.air.tvplay.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int errorCode, String msg);
}
