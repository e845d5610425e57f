// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): receiver of captured audio.
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long timestampNs, boolean endOfStream);
}
