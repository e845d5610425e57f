// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): a recorder filter by its folder path.
package com.aliyun.struct.effect;

import java.io.File;

public class EffectFilter {
    private final String path;

    public EffectFilter(String path) { this.path = path; }
    public String getPath() { return path; }

    /** The filter's name: its folder's name, or null for no filter. */
    public String getName() { return path == null ? null : new File(path).getName(); }
}
