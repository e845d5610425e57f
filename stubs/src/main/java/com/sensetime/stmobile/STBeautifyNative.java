// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): beautify. Without a licence no handle is created and
// no texture is processed.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

public class STBeautifyNative {

    public int createInstance() {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int setParam(int type, float value) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int processTexture(int textureIn, int width, int height, STHumanAction humanAction, int textureOut, STHumanAction humanActionOut) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    /** Frees the handle; with none created there is nothing to free. */
    public void destroyBeautify() {
    }
}
