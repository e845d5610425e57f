// Stands in for VideoLikeEvent of the app's modified JCVideoPlayer library fork: a like
// (type 0, tag = like state), follow (type 1) or comment (type 2, content) made in the player,
// posted on the EventBus.
package fm.jiecao.jcvideoplayer_lib;

public class VideoLikeEvent {
    private int type;
    private int tag;
    private String content;
    private VideoTypeListBean videoTypeListBean;

    public VideoLikeEvent(int type, int tag, String content, VideoTypeListBean videoTypeListBean) {
        this.type = type;
        this.tag = tag;
        this.content = content;
        this.videoTypeListBean = videoTypeListBean;
    }

    public int getType() {
        return type;
    }

    public int getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public VideoTypeListBean getVideoTypeListBean() {
        return videoTypeListBean;
    }
}
