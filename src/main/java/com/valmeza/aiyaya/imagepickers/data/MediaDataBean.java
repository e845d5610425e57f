/*
 * Carries one media item, either from the local MediaStore scan or from server data, and can be
 * passed between screens as a Parcelable. ImageDataModel fills the local fields; callers set the
 * selection flags and the FromServer fields. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: ten local fields, three flags as bytes, then four server
 * strings and one server int. A field added to only one side, or in a different position, shifts
 * every later value and corrupts the rebuilt bean.
 */
package com.valmeza.aiyaya.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {

    private String imageId;
    private String mediaPath;
    private String mediaDisplayName;
    private String thumbnailPath;
    /**
     * Taken straight from the scan's DATE_MODIFIED column with no unit change.
     */
    private long lastModified;
    private long mediaSize;
    /**
     * Set only by video scans; image beans keep 0.
     */
    private int duration;
    private int width;
    private int height;
    /**
     * For scanned items this is ImageDataModel.TYPE_IMAGE or TYPE_VIDEO; the default 0 equals
     * TYPE_IMAGE.
     */
    private int type;
    /**
     * Not filled by the scan; it travels through the parcel as one byte.
     */
    private boolean selected;
    private boolean complete;
    private boolean fromServer;
    private String coverUrlFromServer;
    private String fileUrlFromServer;
    /**
     * Server date and size are kept as strings, unlike the numeric local lastModified and
     * mediaSize.
     */
    private String mediaLastModifiedFromServer;
    private String mediaSizeFromServer;
    /**
     * Written and read as an int, the last value in the parcel.
     */
    private int materialFileIDFromServer;

    public MediaDataBean() {
    }

    /**
     * Mirrors writeToParcel field by field; readString returns null where null was written, so
     * null strings survive the round trip.
     */
    protected MediaDataBean(Parcel in) {
        imageId = in.readString();
        mediaPath = in.readString();
        mediaDisplayName = in.readString();
        thumbnailPath = in.readString();
        lastModified = in.readLong();
        mediaSize = in.readLong();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        // Each boolean is one byte; any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        complete = in.readByte() != 0;
        fromServer = in.readByte() != 0;
        coverUrlFromServer = in.readString();
        fileUrlFromServer = in.readString();
        mediaLastModifiedFromServer = in.readString();
        mediaSizeFromServer = in.readString();
        materialFileIDFromServer = in.readInt();
    }

    /**
     * Writes in the same order the Parcel constructor reads; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(mediaPath);
        dest.writeString(mediaDisplayName);
        dest.writeString(thumbnailPath);
        dest.writeLong(lastModified);
        dest.writeLong(mediaSize);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeByte((byte) (fromServer ? 1 : 0));
        dest.writeString(coverUrlFromServer);
        dest.writeString(fileUrlFromServer);
        dest.writeString(mediaLastModifiedFromServer);
        dest.writeString(mediaSizeFromServer);
        dest.writeInt(materialFileIDFromServer);
    }

    /**
     * 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact static field name when unparcelling a MediaDataBean, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in);
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getMediaDisplayName() {
        return mediaDisplayName;
    }

    public void setMediaDisplayName(String mediaDisplayName) {
        this.mediaDisplayName = mediaDisplayName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Copied from MediaStore's DURATION, which is in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    /**
     * Expected to be ImageDataModel.TYPE_IMAGE or TYPE_VIDEO, as the scan sets it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public String getCoverUrlFromServer() {
        return coverUrlFromServer;
    }

    public void setCoverUrlFromServer(String coverUrlFromServer) {
        this.coverUrlFromServer = coverUrlFromServer;
    }

    public String getFileUrlFromServer() {
        return fileUrlFromServer;
    }

    public void setFileUrlFromServer(String fileUrlFromServer) {
        this.fileUrlFromServer = fileUrlFromServer;
    }

    public String getMediaLastModifiedFromServer() {
        return mediaLastModifiedFromServer;
    }

    public void setMediaLastModifiedFromServer(String mediaLastModifiedFromServer) {
        this.mediaLastModifiedFromServer = mediaLastModifiedFromServer;
    }

    public String getMediaSizeFromServer() {
        return mediaSizeFromServer;
    }

    public void setMediaSizeFromServer(String mediaSizeFromServer) {
        this.mediaSizeFromServer = mediaSizeFromServer;
    }

    public int getMaterialFileIDFromServer() {
        return materialFileIDFromServer;
    }

    public void setMaterialFileIDFromServer(int materialFileIDFromServer) {
        this.materialFileIDFromServer = materialFileIDFromServer;
    }
}
