package com.valmeza.aiyaya.ui.videocompose;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Short vibration as feedback, e.g. when a compose item is picked up for dragging.
 */
public class VibratorUtil {

    /**
     * @param milliseconds how long to vibrate
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // A device without a vibrator gives no service; then nothing happens.
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
