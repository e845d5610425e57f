// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): stickers; none is loaded, so no action triggers one.
package com.sensetime.stmobile;

public class STMobileStickerNative {

    public long getTriggerAction() {
        return 0;
    }
}
