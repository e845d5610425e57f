// Stands in for VideoEvent of the app's modified JCVideoPlayer library fork: the player's
// avatar click, posted on the EventBus.
package fm.jiecao.jcvideoplayer_lib;

public class VideoEvent {
    private int videoId;

    public VideoEvent(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }
}
