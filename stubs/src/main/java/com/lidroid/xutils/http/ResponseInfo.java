// Stand-in for xUtils' ResponseInfo (com.lidroid.xutils 2.x, not served): the result of a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
