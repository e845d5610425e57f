// Stand-in for the TV casting (DLNA) library (com.air.tvplay.entity): a network video to cast; holds its values. Its duration
// is not given to it, so it is 0.
package com.air.tvplay.entity;

public class RemoteItem {
    private final String title;
    private final String id;
    private final String creator;
    private final long size;
    private final String albumArtUrl;
    private final String resolution;
    private final String url;

    public RemoteItem(String title, String id, String creator, long size, String albumArtUrl, String resolution, String url) {
        this.title = title;
        this.id = id;
        this.creator = creator;
        this.size = size;
        this.albumArtUrl = albumArtUrl;
        this.resolution = resolution;
        this.url = url;
    }

    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public long getDuration() { return 0; }
}
