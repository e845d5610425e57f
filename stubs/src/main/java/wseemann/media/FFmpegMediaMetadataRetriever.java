// Stand-in for FFmpegMediaMetadataRetriever 1.0.14 (wseemann.media), whose served class needs its native FFmpeg library, which
// this host doesn't have (build/prepare.sh drops the served class). No source can be opened: setDataSource throws the
// IllegalArgumentException the library throws for a source it can't open, and nothing is extracted.
package wseemann.media;

import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";

    public void setDataSource(String path, HashMap<String, String> headers) throws IllegalArgumentException {
        throw new IllegalArgumentException("no FFmpeg library to open " + path);
    }

    public String extractMetadata(String key) {
        return null;
    }

    public void release() {
    }
}
