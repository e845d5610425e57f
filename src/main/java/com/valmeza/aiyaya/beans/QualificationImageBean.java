/*
 * Pairs a local android Uri with an ossUri string, plus a name and an uploaded flag, all set
 * together by the one constructor.
 */
package com.valmeza.aiyaya.beans;

import android.net.Uri;

public class QualificationImageBean {

    private Uri uri;
    private String ossUri;

    private String name;
    private boolean uploaded;

    /**
     * No no-argument constructor is declared, so every instance must be built with all four
     * values.
     */
    public QualificationImageBean(String name, Uri uri, String ossUri, boolean uploaded) {
        this.name = name;
        this.uri = uri;
        this.ossUri = ossUri;
        this.uploaded = uploaded;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getOssUri() {
        return ossUri;
    }

    public void setOssUri(String ossUri) {
        this.ossUri = ossUri;
    }
}
