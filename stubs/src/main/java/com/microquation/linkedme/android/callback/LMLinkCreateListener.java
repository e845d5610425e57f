// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.callback): told the
// link made for a share.
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.referral.LMErrorCode;

public interface LMLinkCreateListener {
    void onLinkCreate(String url, LMErrorCode error);
}
