/*
 * Registers the app's Glide module and turns off Glide's scan of the manifest for older modules.
 */
package com.valmeza.aiyaya.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * <p>Description: glide配置</p>
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
