// Stand-in for the Easemob (Hyphenate) chat SDK (com.hyphenate): answer of a chat request that gives a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
