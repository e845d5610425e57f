// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): the licence check. It always refuses: no activation code
// is made and every code is answered as invalid.
package com.sensetime.stmobile;

import android.content.Context;

public class STMobileAuthentificationNative {
    /** The SDK's answer for a licence that is not valid. */
    public static final int ST_E_INVALID_AUTH = -15;

    public static String generateActiveCodeFromBuffer(Context context, String licenseBuffer, int licenseSize) {
        return null;
    }

    public static int checkActiveCodeFromBuffer(Context context, String licenseBuffer, int licenseSize, String activationCode, int activationCodeSize) {
        return ST_E_INVALID_AUTH;
    }
}
