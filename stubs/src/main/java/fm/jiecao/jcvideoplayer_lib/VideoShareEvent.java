// Stands in for VideoShareEvent of the app's modified JCVideoPlayer library fork: a share
// chosen in the player's share dialog, posted on the EventBus (tag: 1 moments, 2 WeChat friend,
// 3 QQ, 4 QZone, 5 Weibo).
package fm.jiecao.jcvideoplayer_lib;

public class VideoShareEvent {
    private int tag;
    private String auctionname;
    private String videoname;
    private String videopic;
    private String shareUrl;

    public VideoShareEvent(int tag, String auctionname, String videoname, String videopic, String shareUrl) {
        this.tag = tag;
        this.auctionname = auctionname;
        this.videoname = videoname;
        this.videopic = videopic;
        this.shareUrl = shareUrl;
    }

    public int getTag() {
        return tag;
    }

    public String getAuctionname() {
        return auctionname;
    }

    public String getVideoname() {
        return videoname;
    }

    public String getVideopic() {
        return videopic;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
