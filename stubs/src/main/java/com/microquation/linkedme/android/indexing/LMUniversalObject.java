// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.indexing): the
// content a link points at; holds its title and travels in an Intent.
package com.microquation.linkedme.android.indexing;

import android.os.Parcel;
import android.os.Parcelable;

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
