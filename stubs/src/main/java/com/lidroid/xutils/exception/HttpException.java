// Stand-in for xUtils' HttpException (com.lidroid.xutils 2.x, not served).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
