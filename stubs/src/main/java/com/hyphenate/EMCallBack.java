// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate): answer of a chat request.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
