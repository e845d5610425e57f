// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.indexing): the
// content a link points at; holds its title and travels in an Intent. No link service is asked:
// the link made for a share opens the app directly (the scheme that the manifest declares on
// ui.UriSchemeProcessActivity) and carries the link's control parameters as its query.
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;

public class LMUniversalObject implements Parcelable {
    private String title;

    public LMUniversalObject() {
    }

    protected LMUniversalObject(Parcel in) {
        title = in.readString();
    }

    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, LMLinkCreateListener listener) {
        Uri.Builder link = new Uri.Builder().scheme(LinkedME.SCHEME).authority(LinkedME.HOST);
        for (Map.Entry<String, String> e : properties.getControlParams().entrySet()) {
            link.appendQueryParameter(e.getKey(), e.getValue());
        }
        listener.onLinkCreate(link.build().toString(), null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public static final Creator<LMUniversalObject> CREATOR = new Creator<LMUniversalObject>() {
        @Override
        public LMUniversalObject createFromParcel(Parcel in) {
            return new LMUniversalObject(in);
        }

        @Override
        public LMUniversalObject[] newArray(int size) {
            return new LMUniversalObject[size];
        }
    };
}
