// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): face detection. Without a licence no handle is created
// and nothing is detected.
package com.sensetime.stmobile;

import android.content.res.AssetManager;
import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {

    public int createInstanceFromAssetFile(String modelPath, int config, AssetManager assetManager) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public int setParam(int type, float value) {
        return STMobileAuthentificationNative.ST_E_INVALID_AUTH;
    }

    public STHumanAction humanActionDetect(byte[] imageData, int imageFormat, long detectConfig, int rotate, int imageWidth, int imageHeight) {
        return null;
    }

    /** Frees the handle; with none created there is nothing to free. */
    public void destroyInstance() {
    }
}
