// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.util): the
// properties of a link; holds its values and travels in an Intent.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only the control parameters reach a made link (see LMUniversalObject.generateShortUrl); channel,
 * feature, stage, H5 URL and tags are kept and parcelled but end up in no link, unlike the SDK,
 * which sends them to its link service.
 */
public class LinkProperties implements Parcelable {
    private String channel;
    private String feature;
    private String stage;
    private String h5Url;
    private ArrayList<String> tags = new ArrayList<>();
    private HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    @SuppressWarnings("unchecked")
    protected LinkProperties(Parcel in) {
        channel = in.readString();
        feature = in.readString();
        stage = in.readString();
        h5Url = in.readString();
        tags = in.createStringArrayList();
        controlParams = (HashMap<String, String>) in.readSerializable();
    }

    public LinkProperties setChannel(String channel) { this.channel = channel; return this; }
    public LinkProperties setFeature(String feature) { this.feature = feature; return this; }
    public LinkProperties setStage(String stage) { this.stage = stage; return this; }
    public LinkProperties setH5Url(String h5Url) { this.h5Url = h5Url; return this; }
    public LinkProperties addTag(String tag) { tags.add(tag); return this; }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(feature);
        dest.writeString(stage);
        dest.writeString(h5Url);
        dest.writeStringList(tags);
        dest.writeSerializable(controlParams);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
