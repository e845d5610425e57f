// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.referral): why a link
// could not be made.
package com.microquation.linkedme.android.referral;

public class LMErrorCode {
    private final String message;

    public LMErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
