package com.aliyun.demo.importer.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导入的一个视频或图片。Passed between screens in an Intent (Parcelable).
 */
public class MediaInfo implements Parcelable {
    public String filePath;
    public String thumbnailPath;
    /** "video..." for a video, "image..." for a picture. */
    public String mimeType;
    public String title;
    /** Start within the file, in ms. */
    public long startTime;
    /** Length in ms; a picture is shown for its duration. */
    public int duration;
    public int id;
    public long addTime;
    public boolean isSquare;
    /** 0 for a video, 1 for a picture. */
    public int type;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        thumbnailPath = in.readString();
        mimeType = in.readString();
        title = in.readString();
        startTime = in.readLong();
        duration = in.readInt();
        id = in.readInt();
        addTime = in.readLong();
        isSquare = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(thumbnailPath);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeLong(startTime);
        dest.writeInt(duration);
        dest.writeInt(id);
        dest.writeLong(addTime);
        dest.writeByte((byte) (isSquare ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
