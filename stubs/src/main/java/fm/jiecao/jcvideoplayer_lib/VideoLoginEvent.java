// Stands in for VideoLoginEvent of the app's modified JCVideoPlayer library fork: the player
// asks for login (type 0) or for the template page of a subject (type 1), posted on the EventBus.
package fm.jiecao.jcvideoplayer_lib;

public class VideoLoginEvent {
    private int type;
    private String subid;

    public VideoLoginEvent(int type, String subid) {
        this.type = type;
        this.subid = subid;
    }

    public int getType() {
        return type;
    }

    public String getSubid() {
        return subid;
    }
}
