// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.referral): why a link
// could not be made.
package com.microquation.linkedme.android.referral;

public class LMErrorCode {
}
