// Stands in for VideoTypeListBean of the app's modified JCVideoPlayer library fork: the video's
// details the player is given (author, likes, share link...).
package fm.jiecao.jcvideoplayer_lib;

public class VideoTypeListBean {
    private String auctionPic;
    private String auctionname;
    private int auctionid;
    private String likeflag;
    private int treadcount;
    private int praisecount;
    private int videoid;
    private String uaflag;
    private String activityname;
    private int subjectid;
    private String subjectcover;
    private String shareurl;
    private String videopic;
    private String videoname;
    private int postion;

    public void setAuctionPic(String auctionPic) {
        this.auctionPic = auctionPic;
    }

    public String getAuctionname() {
        return auctionname;
    }

    public void setAuctionname(String auctionname) {
        this.auctionname = auctionname;
    }

    public int getAuctionid() {
        return auctionid;
    }

    public void setAuctionid(int auctionid) {
        this.auctionid = auctionid;
    }

    public void setLikeflag(String likeflag) {
        this.likeflag = likeflag;
    }

    public void setTreadcount(int treadcount) {
        this.treadcount = treadcount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setUaflag(String uaflag) {
        this.uaflag = uaflag;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public void setSubjectid(int subjectid) {
        this.subjectid = subjectid;
    }

    public void setSubjectcover(String subjectcover) {
        this.subjectcover = subjectcover;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
