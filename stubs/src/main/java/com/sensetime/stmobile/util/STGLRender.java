// Stand-in for the SenseTime face/beauty SDK (com.sensetime.stmobile): GL pre-processing; hands the texture back unchanged.
package com.sensetime.stmobile.util;

import java.nio.ByteBuffer;

public class STGLRender {

    public void init(int width, int height) {
    }

    public int preProcess(int textureId, ByteBuffer buffer) {
        return textureId;
    }
}
