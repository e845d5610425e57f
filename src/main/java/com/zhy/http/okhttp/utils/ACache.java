package com.zhy.http.okhttp.utils;

import android.content.Context;

/**
 * The app's cache (com.valmeza.aiyaya.utils.ACache) under this package's name; same files.
 */
public class ACache extends com.valmeza.aiyaya.utils.ACache {

    private ACache(Context ctx) {
        super(ctx, "ACache");
    }

    public static ACache get(Context ctx) {
        return new ACache(ctx);
    }
}
