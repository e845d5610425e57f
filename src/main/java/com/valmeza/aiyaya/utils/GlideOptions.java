package com.valmeza.aiyaya.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated request options for this app's module (see {@link MyAppGlideModule}), completed by
 * hand; the app adds no option extensions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
