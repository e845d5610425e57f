// Stand-in for xUtils' DbException (com.lidroid.xutils 2.x, not served).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
