/*
 * Builds the server and web addresses the app requests, as plain strings, and holds a set of
 * shared, mutable object-storage settings. Most builder methods call getHostName, which rereads
 * the aiyaya.host system property on every call, then append a path and sometimes a query made by
 * concatenating arguments with no encoding. The web page constants and ATTENTION_LIST are fixed
 * once, when the class is initialized, so changing the system properties later does not change
 * them. The static setters only overwrite public static fields, with no validation or locking, so
 * the last write is what every later reader sees.
 */
package com.valmeza.aiyaya.setting;

import com.valmeza.aiyaya.beans.BaiduInfoBean;

/**
 * All members are static, and every builder returns a new String, so callers can cache a result or
 * rebuild it on each request.
 */
public class AddressApi {
    /**
     * Read once, when the class is initialized, from the aiyaya.web property, falling back to the
     * literal when the property is absent. It must stay above the fields that concatenate it: Java
     * rejects a forward reference by simple name in a static initializer, so moving it below them
     * would not compile.
     */
    private static final String rootUrl = System.getProperty("aiyaya.web", "https://web.kidsapp.example");//线上地址
    public static final String PROTOCOL_HTML = rootUrl + "/app/about.html";
    public static final String PROTOCOL_PRIVACY_HTML = rootUrl + "/app/privacy.html";
    public static final String ACCOUNT_LOGOFF_HTML = rootUrl + "/app/diss_user_protocol.html";
    public static final String PROTOCOL_USER_PAY_PROTOCOL_HTML = rootUrl + "/app/user_pay_protocol.html";

    //手机号登陆
    public static final String LOGIN_TYPE_DEVICE = "0";
    /**
     * The login types are Strings rather than ints, so comparing them with another value needs
     * equals; == would compare references.
     */
    public static final String LOGIN_TYPE_NOPASSWORD = "1";
    public static final String LOGIN_TYPE_PASSWORD = "2";
    //第三方登陆
    public static final String LOGIN_TYPE_WEIXIN = "3";
    public static final String LOGIN_TYPE_QQ = "4";
    public static final String LOGIN_TYPE_WEIBO = "5";
    /**
     * 请求超时
     */
    public static final int REQUEST_TIMEOUT = 999;
    /**
     * 成功返回值
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * Not final, and computed once during class initialization by calling getHostName, so it
     * captures the aiyaya.host value of that moment. Later property changes reach the builder
     * methods but not this field, and the two attention-list builders that start from it.
     */
    public static String ATTENTION_LIST = getHostName() + "user/attention/attentionlist.json";
    public static final String HOST_PACKAGE = "common/";
    public static final String HOST_PACKAGE_LIVE = "live/";
    public static final String HOST_PACKAGE_MATERIAL = "material/";
    public static final String HOST_PACKAGE_SUBJECT = "subject/";
    public static final String HOST_PACKAGE_VIDEO = "video/";
    public static String url_web = "";
    /**
     * Unlike the neighbouring HTML constants this one is not final, and it is a full address that
     * depends on neither system property.
     */
    public static String CONTENT_AUTHORIZE_URL = "https://websitetest.media.example/app/protocol_hor.html"; //内容授权
    /**
     * These absolute addresses are fixed literals; neither aiyaya.web nor aiyaya.host affects
     * them.
     */
    public static final String APPROVE_HTML = "https://web.kidsapp.example/applyFor/project/Approve.html";
    public static final String MATERIAL_GUIDE_HTML = "https://www.kidsapp.example/project/materialGuide.html";
    public static final String GUIDE_HTML = "https://www.kidsapp.example/project/guidelines.html";
    public static final String CONTRIBUTE_HTML = "https://www.kidsapp.example/Contribute.html";
    public static final String REBATE_HTML = "https://shoptest.kidsapp.example/Shop/Mincircle/Rebate";
    /**
     * Not final, so any code may replace the share image address at runtime.
     */
    public static String SHARE_IMG = "http://ovideo.media.example/fz-images/userPic/2HMECH5mfD.jpg";

    /**
     * The endpoint starts with a literal default that setOssEndpoint can replace. The other
     * storage fields below keep their initial values until their own setters run.
     */
    public static String OSS_ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
    public static String OSS_CUSTOM_ENDPOINT = "";
    public static String OSS_CUSTOM_IN_ENDPOINT = "";
    public static String OSS_IN_BUCKET = "fz-images";
    public static String OSS_OUT_BUCKET = "";
    public static String OSS_IMAGE_BUCKET = "";
    /**
     * Starts at -1 and keeps that value until setOssSignatureTime stores another.
     */
    public static long OSS_SIGNATURE_TIME = -1;
    public static String OSS_HEAD_IMAGE_LOCATION = "";
    public static String OSS_VIDEO_IMAGE_LOCATION = "";
    public static String OSS_AUTH_IMAGE_LOCATION = "";
    public static String OSS_MATERIAL_LOCATION = "";
    // oss钥匙
    public static String OSS_KEYID = "";     // 妳的AccessKeyID
    /**
     * Filled only through setOssKeysecret. As a public static field, any code in the app can read
     * it.
     */
    public static String OSS_KEYSECRET = "";
    public static String OSS_SMALL_FLOW_DIR = ""; //小文件存放地址
    public static String OSS_MEDIUM_FLOW_DIR = ""; //中等文件存放地址
    public static String OSS_LESS_FLOW_DIR = ""; //较大文件存放地址
    public static String OSS_TOP_FLOW_DIR = "";//最大文件存放地址
    public static String OSS_MATERIAL_BUCKET = "";//素材上传
    public static String OSS_CHANNEL_AVATAR_LOCATION = "";//频道头像
    public static String OSS_CHANNEL_COVER_LOCATION = "";//频道封面

    /**
     * Each setter is a single assignment with no null check, so passing null stores null. The
     * fields are not volatile and nothing synchronizes, so a write on one thread is only
     * guaranteed visible on another if the callers synchronize.
     */
    public static void setOssHeadImageLocation(String ossHeadImageLocation) {
        OSS_HEAD_IMAGE_LOCATION = ossHeadImageLocation;
    }

    public static void setOssVideoImageLocation(String ossVideoImageLocation) {
        OSS_VIDEO_IMAGE_LOCATION = ossVideoImageLocation;
    }

    public static void setOssAuthImageLocation(String ossAuthImageLocation) {
        OSS_AUTH_IMAGE_LOCATION = ossAuthImageLocation;
    }

    public static void setOssCustomEndpoint(String ossCustomEndpoint) {
        OSS_CUSTOM_ENDPOINT = ossCustomEndpoint;
    }

    public static void setOssCustomInEndpoint(String ossCustomInEndpoint) {
        OSS_CUSTOM_IN_ENDPOINT = ossCustomInEndpoint;
    }

    public static void setOssOutBucket(String ossOutBucket) {
        OSS_OUT_BUCKET = ossOutBucket;
    }

    public static void setOssImageBucket(String ossImageBucket) {
        OSS_IMAGE_BUCKET = ossImageBucket;
    }

    /**
     * Stores the long exactly as given; no range is checked, so negative values such as the
     * initial -1 are accepted.
     */
    public static void setOssSignatureTime(long ossSignatureTime) {
        OSS_SIGNATURE_TIME = ossSignatureTime;
    }

    public static void setOssSmallFlowDir(String ossSmallFlowDir) {
        OSS_SMALL_FLOW_DIR = ossSmallFlowDir;
    }

    public static void setOssLessFlowDir(String ossLessFlowDir) {
        OSS_LESS_FLOW_DIR = ossLessFlowDir;
    }

    public static void setOssMediumFlowDir(String ossMediumFlowDir) {
        OSS_MEDIUM_FLOW_DIR = ossMediumFlowDir;
    }

    public static void setOssTopFlowDir(String ossTopFlowDir) {
        OSS_TOP_FLOW_DIR = ossTopFlowDir;
    }

    /**
     * The key id and the key secret are set by separate calls, so a reader between the two calls
     * can see a new id paired with the old secret.
     */
    public static void setOssKeyid(String ossKeyid) {
        OSS_KEYID = ossKeyid;
    }

    public static void setOssKeysecret(String ossKeysecret) {
        OSS_KEYSECRET = ossKeysecret;
    }

    /**
     * Replaces the default endpoint literal; later reads of OSS_ENDPOINT return the new value.
     */
    public static void setOssEndpoint(String ossEndpoint) {
        OSS_ENDPOINT = ossEndpoint;
    }

    public static void setOssInBucket(String ossInBucket) {
        OSS_IN_BUCKET = ossInBucket;
    }

    /**
     * Starts at -1 and changes only through setServerConfigCode.
     */
    public static int SERVER_CONFIG_CODE = -1;

    public static void setServerConfigCode(int serverConfigCode) {
        SERVER_CONFIG_CODE = serverConfigCode;
    }

    public static void setOssMaterialBucket(String ossMaterialBucket) {
        OSS_MATERIAL_BUCKET = ossMaterialBucket;
    }

    public static void setOssMaterialLocation(String ossMaterialLocation) {
        OSS_MATERIAL_LOCATION = ossMaterialLocation;
    }

    /**
     * 获取小视频
     *
     * @return
     */
    public static String getMyVideoList(String userId, String myUserId, int currentPage) {
        // With the default host, getMyVideoList("7", "9", 2) gives
        // ".../kids/app/common/video/getMyVideo.json?userid=7&myuserid=9&currentPage=2&pageSize=10".
        // The page size is fixed at 10. A null userId is concatenated as the text "null".
        return getHostName() + "common/video/getMyVideo.json?userid=" + userId + "&myuserid="
                + myUserId + "&currentPage=" + currentPage + "&pageSize=10";
    }

    public static String loginInfo(String userId, String lon, String dim) {
        // Longitude goes under "lon" and latitude under "dim". Both strings are inserted exactly
        // as passed, so the caller decides their number format.
        return getHostName() + "common/manageWeb/loginInfo.json?userid=" + userId + "&lon=" + lon + "&dim=" + dim;
    }
    /**
     * 获取我的视频列表
     *
     * @return
     */
    public static String getUserVideoList() {
        // Path only: no query string is built, so any parameters must be supplied by the caller's
        // request.
        return getHostName() + "video/myVideoList.json";
    }

    /**
     * 视频三合一分享
     *
     * @return
     */
    public static String shareThree() {
        return getHostName() + "common/share.json";
    }

    public static String getVideoHistory(String userid, int currentPage) {
        // The int page becomes its decimal text, for example 3 gives "currentPage=3". No pageSize
        // is sent.
        return getHostName() + "video/history.json?userid=" + userid + "&currentPage=" + currentPage;
    }

    public static String getNewVideoHistory(String currentPage, String pageSize) {
        // Both page values are Strings and are inserted unchanged, so the caller owns their
        // formatting, and a null becomes "null".
        return getHostName() + "hvideo/history.json?currentPage=" + currentPage + "&pageSize=" + pageSize;
    }

    public static String getMyCollectionVideo(String currentPage, String pageSize) {
        return getHostName() + "video/collect/list.json?currentPage=" + currentPage + "&pageSize=" + pageSize;
    }

    /**
     * 投放地址
     *
     * @return
     */
    public static String generalize() {
        // The returned address ends in "?" with nothing after it, so any text appended directly
        // becomes the query string.
        return getHostName() + "common/activity/generalize.json?";
    }

    public static String getUserVideo(String myid, String variousid, String videoid) {
        // The first argument fills the videoid key and the third fills pageSize. Because the path
        // begins with "/", the result holds "//" after the default host prefix.
        return getHostName() + "/video/userVideoList.json?videoid=" + myid + "&variousid=" + variousid
                + "&pageSize=" + videoid;
    }

    /**
     * 新发现
     *
     * @return
     */
    public static String getNewVideo() {
        return getHostName() + "common/nvideo/getNewVideo.json?";
    }

    public static String phoneAndDevice(String phonenum, String deviceid) {
        // The first argument is sent under "mobilenum" and the second under "phonenum".
        return getHostName() + "common/manageWeb/phoneAndDevice.json?mobilenum=" + phonenum + "&phonenum=" + deviceid;
    }

    public static String getAuctionByKey(String key, int statue, int currentPage) {
        return getHostName() + "common/search/user.json?";
    }

    public static String getAuctionsByKey(String key, int type, int currentPage) {
        return getHostName() + "common/search/attention.json?";
    }

    public static String getSonEvaluateList(String videoid, int type, int current) {
        // The first argument fills "evaluateid" and the int type fills "pageSize"; current becomes
        // currentPage.
        return getHostName() + "video/evaluate/sublist.json?evaluateid=" + videoid + "&pageSize=" + type + "&currentPage=" + current;
    }

    /**
     * 提交评论
     *
     * @return
     */
    public static String postEvaluate() {
        return getHostName() + "video/evaluate/insert.json";
    }

    /**
     * 获取小视频信息
     *
     * @return
     */
    public static String getVideoInfo(int userid, String videoid, String status) {
        // The int userid goes under the videoid key, the String videoid under userid, and status
        // under mobilenum.
        return getHostName() + "video/detail.json?videoid=" + userid + "&userid=" + videoid + "&mobilenum=" + status;
    }


    /**
     * 删除用户观看记录
     *
     * @return
     */
    public static String delectHistory() {
        return getHostName() + "video/delhistory.json";
    }

    /**
     * 删除用户新观看记录
     *
     * @return
     */
    public static String delectNewHistory(boolean empty, String ids) {
        // The boolean is rendered as "true" or "false". For example, delectNewHistory(true, "3,4")
        // gives ".../hvideo/delhistory.json?empty=true&ids=3,4"; ids is passed through unchanged.
        return getHostName() + "hvideo/delhistory.json?empty=" + empty + "&ids=" + ids;
    }

    /**
     * 删除用户的收藏夹
     *
     * @return
     */
    public static String deleteMyCollection(boolean empty, String ids) {
        // Same query shape as delectNewHistory, but on the collection path under video/collect.
        return getHostName() + "video/collect/del.json?empty=" + empty + "&ids=" + ids;
    }

    /**
     * 删除专辑
     *
     * @return
     */
    public static String delVarious() {
        return getHostName() + "video/various/delete.json";
    }

    /**
     * 删除评论
     *
     * @return
     */
    public static String delEvaluate() {
        return getHostName() + "video/evaluate/delete.json";
    }

    public static String delVariousVideo() {
        return getHostName() + "video/various/deletevideo.json";
    }


    /**
     * 删除自己的视频
     *
     * @return
     */
    public static String delectVideo() {
        return getHostName() + "video/delete.json";
    }

    public static String getSysAd() {
        return getHostName() + "common/sysAd/getAdList.json";
    }

    public static String postFeddBack() {
        return getHostName() + "system/feedback.json";
    }

    public static String postActivityLike(String userid, String communityId, String state) {
        // userid is sent as "videoid", communityId as "activityid" and state as "mobilenum".
        return getHostName() + "common/ulike/activityLike.json?videoid=" + userid + "&activityid=" + communityId + "&mobilenum=" + state;
    }

    public static String getVideoListByName(String mobileNum, String serach, int pageSize, int currentPage) {
        return getHostName() + "common/search/video.json?";
    }

    public static String getCourseListByName(String mobileNum, String serach, int pageSize, int currentPage) {
        return getHostName() + "common/search/course.json?";
    }

    public static String getThemeList() {
        return getHostName() + "material/subject/search.json?";
    }

    public static String postchangeLike() {
        return getHostName() + "video/like.json?";
    }

    public static String postIsPush() {
        return getHostName() + "common/user/changeInfoPush.json?";
    }

    public static String getSecurityCode(String number) {
        // Sends the number as the recnum query value on the root-level smscode.json.
        // sendMobileCode instead targets common/smscode.json and builds no query.
        return getHostName() + "smscode.json?recnum=" + number;
    }

    public static String FindPassword() {
        return getHostName() + "common/MbUserper/updatePassword.json";
    }

    public static String changePhone() {
        // Uses HOST_PACKAGE where siblings write the literal "common/"; the output is the same,
        // but editing HOST_PACKAGE also moves getHotSearch and musicHot.
        return getHostName() + HOST_PACKAGE + "MbUserper/updatePhone.json";
    }


    public static String getOptionList(String text) {
        // num is fixed at 8. text is not encoded, so characters such as "&" or spaces reach the
        // address unchanged; callers must encode it first if it can hold them.
        return getHostName() + "common/search/option.json?num=8&text=" + text;
    }

    public static String updataVerSion() {
        return getHostName() + "system/version.json?";
    }

    public static String getLikeList() {
        return getHostName() + "common/ulike/myLike.json";
    }

    public static String alterPassword() {
        return getHostName() + "user/alterpass.json";
    }

    public static String getMainRecommend(int currentPage, String campusCode, String province) {
        // The query begins "?&", an empty first pair. currentPage is sent as "type", campusCode as
        // "isfirst" and province as "isheart".
        return getHostName() + "homepage/hrecommend.json?&type=" + currentPage + "&isfirst=" + campusCode + "&isheart=" + province;
    }

    public static String agreestFriend(String logId, String sendUserId, String reUserId, int yes_no) {
        // The int yes_no is sent under the "status" key as its decimal text.
        return getHostName() + "common/friend/agreestFriend.json?logId=" + logId + "&sendUserId=" + sendUserId + "&reUserId=" + reUserId + "&status=" + yes_no;
    }

    public static String getSelfControlPalpitationUrl(String userId) {
        return getHostName() + "homepage/palpitation.json?userid=" + userId;
    }

    public static String myEvaluate(String videoid, int user) {
        // The first argument fills "userid" and the int fills "currentPage"; no page size is sent.
        return getHostName() + "video/evaluate/mylist.json?userid=" + videoid + "&currentPage=" + user;
    }

    public static String getZongYiList(String videoId, int currentPage) {
        // The page size is fixed at 15, larger than the 8 or 10 used by most list builders here.
        return getHostName() + "common/video/getZongYiList.json?teleplayid=" + videoId + "&currentPage=" + currentPage + "&pageSize=15";
    }

    /**
     * 用户关注
     *
     * @param userid
     * @param status
     * @return
     */
    public static String userAttention(String userid, String videoid, int status) {
        // One of three userAttention overloads. The (String, String, int) form sends the first
        // argument as "myuserid", the second as "userid" and status as "flag".
        return getHostName() + "user/attention/add.json?myuserid=" + userid + "&userid=" + videoid + "&flag=" + status;
    }

    public static String userLiveAttention(String userid, String videoid, int status, int tyep) {
        // Same pairing as the three-argument userAttention, plus tyep as "type", under the live
        // package path.
        return getHostName() + "live/liveinfo/userAttention.json?myuserid=" + userid + "&userid=" + videoid + "&flag=" + status + "&type=" + tyep;
    }

    public static String getLiveRoomInfo() {
        // HOST_PACKAGE_LIVE already ends in "/", so this gives
        // ".../kids/app/live/liveroom/enterLive.json".
        return getHostName() + HOST_PACKAGE_LIVE + "liveroom/enterLive.json";
    }

    /**
     * 显示关注列表
     *
     * @param userid
     * @param type
     * @return
     */
    public static String userAttention(String userid, String type) {
        // The (String, String) overload starts from ATTENTION_LIST, so its host is the one
        // captured at class initialization. For example, ("5", "1") yields ATTENTION_LIST +
        // "?&userid=5&type=1".
        return ATTENTION_LIST + "?&userid=" + userid + "&type=" + type;
    }

    public static String usersAttention(String userid) {
        return getHostName() + "user/attention/pab.json?&userid=" + userid;
    }

    public static String allUserAttention(String userid, String type, int isfirst) {
        // Also built on ATTENTION_LIST; the int isfirst is sent as "currentPage".
        return ATTENTION_LIST + "?userid=" + userid + "&currentPage=" + isfirst + "&type=" + type;
    }

    /**
     * 用户关注列表
     *
     * @param userid
     * @param videoid
     * @return
     */
    public static String userAttention(String userid, int videoid) {
        // Overload resolution picks this (String, int) form for userAttention("5", 2), but the
        // list form for userAttention("5", "2"). The argument type alone chooses the endpoint. The
        // int becomes currentPage, and pageSize is fixed at 8.
        return getHostName() + "user/attention/videolist.json?userid=" + userid + "&currentPage=" + videoid + "&pageSize=8";
    }

    public static String userVideoAttention(String userid, int videoid) {
        // Same query as the (String, int) userAttention overload, but on the videos.json path.
        return getHostName() + "user/attention/videos.json?userid=" + userid + "&currentPage=" + videoid + "&pageSize=8";
    }

    /**
     * 专属于您
     *
     * @param currentPage
     * @param adid
     * @param userid
     * @param advertisementID
     * @return
     */
    public static String getExclusiveVideo(int currentPage, String adid, String userid, String advertisementID) {
        // pageSize is fixed at 8 between currentPage and adid. Every String argument is inserted
        // unencoded, and nulls appear as "null".
        return getHostName() + "common/video/getExclusiveVideo.json?currentPage=" + currentPage + "&pageSize=8&adid=" + adid + "&userid=" + userid + "&advertisementID=" + advertisementID;
    }

    /**
     * 有奖活动
     *
     * @param currentPage
     * @param activityid
     * @param citycode
     * @param mobileNum
     * @return
     */
    public static String getNewActivityList(int currentPage, String activityid, String citycode, String mobileNum) {
        // citycode is sent under "type"; the page size is fixed at 10.
        return getHostName() + "common/activity/getNewActivityList.json?currentPage=" + currentPage + "&pageSize=10&type=" + citycode + "&activityid=" + activityid + "&mobilenum=" + mobileNum;
    }

    /**
     * 查看别人的粉丝
     *
     * @param userId
     * @param currentPage
     * @param totelPage
     * @return
     */
    public static String selectuserFans(String userId, String currentPage, int totelPage) {
        // The String currentPage fills "type" and the int totelPage fills "currentPage"; pageSize
        // is fixed at 10.
        return getHostName() + "user/attention/fanslist.json?topicid=" + userId + "&currentPage=" + totelPage + "&pageSize=10&type=" + currentPage;
    }

    public static String selectNewuserFans(String userId, int totelPage) {
        // The user id goes under "topicid"; the page size is fixed at 9.
        return getHostName() + "user/attention/fans.json?topicid=" + userId + "&currentPage=" + totelPage + "&pageSize=9";
    }

    /**
     * 查看有奖活动作品详情
     *
     * @param activityid
     * @param userid
     * @param currentPage
     * @param mobileNum
     * @return
     */
    public static String getActivityUserList(String activityid, String userid, int currentPage, String mobileNum) {
        // The literal "&pageSize=10" is joined between currentPage and mobilenum by a second
        // string literal.
        return getHostName() + "common/activity/getActivityUserList.json?activityid=" + activityid + "&userid=" + userid + "&currentPage=" + currentPage + "&pageSize=10" +
                "&mobilenum=" + mobileNum;
    }

    /**
     * 用户详情
     *
     * @param userID
     * @param myid
     * @return
     */
    public static String getMyInfo(String userID, String myid) {
        // userID fills "userid" and myid fills "elseuserid".
        return getHostName() + "video/authorinfo.json?userid=" + userID + "&elseuserid=" + myid;
    }

    /**
     * 直播用户详情
     *
     * @param userID
     * @param myid
     * @return
     */
    public static String getLiveMyInfo(String userID, String type, String myid, String anchorid, String liveid) {
        // Five values are joined under the live package; type is passed through as a String.
        return getHostName() + HOST_PACKAGE_LIVE + "liveinfo/getMyInfo.json?userid=" + userID + "&type=" + type + "&elseuserid=" + myid + "&anchorid=" + anchorid + "&liveid=" + liveid;
    }

    public static String isPartakeActivit(String userid, String activityId) {
        // Both ids are inserted as given; the key is "activityid" in lower case.
        return getHostName() + "common/activity/isPartakeActivity.json?userid=" + userid + "&activityid=" + activityId;
    }

    /**
     * 获取手机号udid登录
     *
     * @param
     * @return
     */
    public static String deviceLogin() {
        return getHostName() + "user/devicelogin.json";
    }

    /**
     * 获取验证码
     *
     * @param
     * @return
     */
    public static String sendMobileCode() {
        return getHostName() + "common/smscode.json";
    }

    /**
     * 手机号login
     *
     * @param
     * @return
     */
    public static String login() {
        // The login, device-login and code-sending builders are path only, so credentials travel
        // in the caller's request rather than in this address.
        return getHostName() + "user/mobilelogin.json";
    }

    /**
     * 其他登录方式login
     *
     * @param
     * @return
     */
    public static String otherlogin() {
        return getHostName() + "common/MbUserper/threeLogin.json";
    }

    /**
     * 编辑会员信息
     *
     * @param
     * @return
     */
    public static String postUserInfo() {
        return getHostName() + "user/update.json";
    }

    /**
     * 获取用户个人详细资料
     *
     * @param
     * @return
     */
    public static String getUserDetails(String uri) {
        // The argument is sent as the "logintoken" query value, so the token appears in the
        // address itself.
        return getHostName() + "user/info.json?logintoken=" + uri;
    }

    /**
     * UGC提交通道
     *
     * @param
     * @return
     */
    public static String sendUGC() {
        return getHostName() + "hvideo/publish.json";
    }

    /**
     * 上传日志
     *
     * @param
     * @return
     */
    public static String uploadlog() {
        return getHostName() + "hvideo/uploadlog.json";
    }

    /**
     * 上传认证信息
     *
     * @param
     * @return
     */
    public static String getAuthenticationUri() {
        return getHostName() + "user/auth.json";
    }

    /**
     * 绑定手机号
     *
     * @return
     */
    public static String insertPhone() {
        return getHostName() + "user/bindphone.json";
    }

    /**
     * 获取启动页mode
     *
     * @return
     */
    public static String getStartUp(String openType) {
        // openType is sent as the single "opentype" parameter.
        return getHostName() + "system/startup.json?opentype=" + openType;
    }

    public static String getServerTime() {
        return getHostName() + "system/time.json";
    }
    /**
     * 添加专辑
     *
     * @return
     */
    public static String addVarious() {
        return getHostName() + "video/various/add.json";
    }

    /**
     * 查看专辑列表
     *
     * @return
     */
    public static String getVariousList() {
        return getHostName() + "video/various/list.json";
    }

    /**
     * 请求专辑内的视频
     *
     * @return
     */
    public static String getVariousVideoList() {
        return getHostName() + "video/various/videolist.json";
    }


    public static String updateVideoSort() {
        return getHostName() + "video/top.json";

    }

    public static String addVariousVideo() {
        return getHostName() + "video/various/addto.json";
    }

    /**
     * 同步服务器各配置信息
     *
     * @param lon 经度
     * @param lat 纬度
     * @return
     */
    public static String getServerConfig(int code, int appVersionCode, String lon, String lat) {
        // code and appVersionCode become decimal text; lat is sent under "dim", matching
        // loginInfo's key for the same value.
        return getHostName() + "system/config.json?code=" + code + "&versionCode=" + appVersionCode + "&lon=" + lon + "&dim=" + lat;
    }

    public static String getRelevantUser(String userId, int page, int pageSize) {
        // Unlike most list builders, the page size here comes from the caller.
        return getHostName() + "common/auction/getRelevanceUser.json?userid=" + userId + "&currentPage=" + page + "&pageSize=" + pageSize;
    }

    public static String getSplashPictrue() {
        return getHostName() + "system/ad/startup.json";
    }

    /**
     * 用户注册
     */
    public static String userRegister() {
        return getHostName() + "user/register.json";
    }

    /**
     * 话题列表(删除 增加 置顶 修改话题)
     */
    public static String getGambitList(String userid, int currentPage, int pageSize) {
        // The caller also supplies the page size here.
        return getHostName() + "video/gambit/list.json?userid=" + userid + "&currentPage=" + currentPage + "&pageSize=" + pageSize;
    }

    /**
     * 添加话题
     */
    public static String addGambit() {
        return getHostName() + "video/gambit/add.json";
    }

    /**
     * 置顶话题
     */
    public static String getStickGambit(String userid, String gambitid, String top) {
        // top is sent as the "sort" value.
        return getHostName() + "video/gambit/top.json?userid=" + userid + "&gambitid=" + gambitid + "&sort=" + top;
    }

    /**
     * 删除话题
     */
    public static String getDeleteGambit(String userId, String gambitId) {
        // One String fills the plural "gambitids" key, passed through unchanged.
        return getHostName() + "video/gambit/delete.json?userid=" + userId + "&gambitids=" + gambitId;
    }



    /**
     * 获取评论列表
     */
    public static String getNewEvaluateList() {
        return getHostName() + "video/evaluate/list.json";
    }

    /**
     * 记录用户关闭广告行为
     */
    public static String insertAdRecord() {
        return getHostName() + "system/ad/disable.json";
    }

    /**
     * 记录视频观看
     */
    public static String insertWatchRecord() {
        // The path starts with "/", so the result holds "//" after the default host prefix.
        return getHostName() + "/video/playtime.json";
    }

    /**
     * 获取直播列表
     *
     * @return
     */
    public static String getLiveList() {
        // HOST_PACKAGE_LIVE already ends in "/", and another "/" is appended, giving
        // ".../live//liveinfo/getLiveList.json".
        return getHostName() + HOST_PACKAGE_LIVE + "/" + "liveinfo/getLiveList.json";
    }


    /**
     * 生成直播秀
     *
     * @return
     */
    public static String startLive(String userId, String position, String content) {
        // atusers is always sent empty. position fills "title" and content fills "livepic".
        // Longitude and dimensionality are read from BaiduInfoBean.getInstance() on each call, so
        // the address reflects the coordinates held at that moment, concatenated in their string
        // form.
        return getHostName() + HOST_PACKAGE_LIVE + "/" + "liveroom/startLive.json?userid=" + userId
                + "&atusers=&title=" + position + "&livepic=" + content + "&longitude="
                + BaiduInfoBean.getInstance().getLng() + "&dimensionality="
                + BaiduInfoBean.getInstance().getLat();
    }

    public static String getUpdateConcealUrl(String userId, String variousId) {
        // Both ids go into the query unchanged under the video/various path.
        return getHostName() + "video/various/hide.json?userid=" + userId + "&variousid=" + variousId;
    }

    /**
     * 准备开始直播
     */
    public static String getPrepareLiveUrl(String loginToken) {
        // The login token goes into the query under the live package path.
        return getHostName() + HOST_PACKAGE_LIVE + "liveroom/readyLive.json?logintoken=" + loginToken;
    }

    /**
     * 获取嘉中某一小时贡献榜
     */
    public static String getZAZRankList() {
        return getHostName() + "live/liveinfo/getZAZRankList.json";
    }

    /**
     * 退出直播间
     */
    public static String getExitLiveRoomUrl(String userid, String anchorid, String liveid) {
        // Three ids are concatenated under the live package; any null appears as "null".
        return getHostName() + HOST_PACKAGE_LIVE + "liveroom/exitLive.json?userid=" + userid + "&anchorid=" + anchorid + "&liveid=" + liveid;
    }

    /**
     * 结束直播
     */
    public static String getEndLiveInfoUrl(String anchorid, String liveid, int likecount) {
        // likecount is an int and is sent as decimal text.
        return getHostName() + HOST_PACKAGE_LIVE + "liveroom/endLive.json?anchorid=" + anchorid + "&liveid=" + liveid + "&likecount=" + likecount;
    }

    /**
     * 我的钱包赚取列表
     */
    public static String getEarningsList() {
        return getHostName() + "live/liveinfo/getEarningsList.json";
    }

    /**
     * 用户聊天记录
     */
    public static String selectAdmMessage() {
        return getHostName() + "live/liveinfo/selectAdmMessage.json";
    }

    /**
     * 更换管理员
     * @return
     */
    public static String changeAdm(){
        return getHostName()+"live/liveinfo/changeAdm.json";
    }

    /**
     * 礼物列表
     */
    public static String getGifts(String userId) {
        return getHostName() + "live/gift/giftList.json?userid=" + userId;
    }

    /**
     * 查询用户现在是否能进入直播间
     */
    public static String isKick() {
        return getHostName() + "live/liveinfo/isKick.json";
    }


    /**
     * 送礼物提交
     */
    public static String sendGift(String userId, String anchorid, String giftid, String giftNum) {
        // anchorid is sent under the "liveid" key, and giftNum as "giftnum".
        return getHostName() + HOST_PACKAGE_LIVE + "gift/sendGift.json?userid=" + userId + "&liveid=" + anchorid + "&giftid=" + giftid + "&giftnum=" + giftNum;
    }

    /**
     * 宝宝一样发现频道
     *
     * @param currentPage
     * @param httpIP
     * @param userid
     * @param macAddress
     * @param type        类型
     * @param ayyUserId
     * @return
     */
    public static String getAYYTypeVideo(int currentPage, String httpIP, String userid, String macAddress, String type, String ayyUserId) {
        // httpIP is sent as "adid", macAddress as "advertisementID" and ayyUserId as "fzuid".
        // pageSize is fixed at 8.
        return getHostName() + "common/video/getAYYTypeVideo.json?currentPage=" + currentPage + "&pageSize=8&adid=" + httpIP + "&userid=" + userid + "&advertisementID=" + macAddress + "&type=" + type + "&fzuid=" + ayyUserId;
    }

    /**
     * 首页原生层
     *
     * @param currentPage
     * @param httpIP
     * @param userid
     * @param macAddress
     * @param type
     * @param ayyUserId
     * @return
     */
    public static String getOriginalVideo(int currentPage, String httpIP, String userid, String macAddress, String type, String ayyUserId) {
        // The query is the same as in getAYYTypeVideo, but the path is homepage/original.json.
        return getHostName() + "homepage/original.json?currentPage=" + currentPage + "&pageSize=8&adid=" + httpIP + "&userid=" + userid + "&advertisementID=" + macAddress + "&type=" + type + "&fzuid=" + ayyUserId;
    }

    /**
     * 退出登陆
     *
     * @return
     */
    public static String userLogOut() {
        // The leading "/" gives "//" after the default host prefix.
        return getHostName() + "/user/logout.json";
    }

    /************         //开启素材管理     ************/

    /**
     * 获取素材的列表
     */

    public static String materialList(String userId, int currentPage) {
        // pageSize is fixed at 8.
        return getHostName() + "material/info/list.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 获取详细信息
     */
    public static String materialinfo() {
        return getHostName() + "material/info/details.json";
    }


    public static String delMaterial() {
        return getHostName() + "material/info/delete.json";
    }

    /**
     * 添加素材评论
     */

    public static String materialEvaluate() {
        return getHostName() + "material/evaluate/add.json";

    }

    /**
     * 获取素材评论
     */
    public static String getMaterialEvaluate() {
        return getHostName() + "material/evaluate/read.json";
    }


    /**
     * 创建模板
     */
    public static String getCreateMaterial() {
        return getHostName() + "material/info/create.json";
    }

    /**
     * 保存模板
     */
    public static String getUploadMaterial() {
        return getHostName() + "material/info/upload.json";
    }

    /**
     * 编辑模板
     */
    public static String getEditMaterial() {
        return getHostName() + "material/info/edit.json";
    }

    /**
     * 查看我有哪些发布需要发布的模板信息
     */
    public static String getReadyMaterial(String userId) {
        // Only the user id is sent.
        return getHostName() + "material/info/ready.json?userid=" + userId;
    }

    /**
     * 宝宝一样发现频道
     */
    public static String getNewAYYTypeVideo() {
        return getHostName() + "common/nvideo/getNewAYYTypeVideo.json?";
    }

    /**
     * 获取我的账户
     */
    public static String getMyAccount() {
        return getHostName() + "live/account/getMyAccount.json?";
    }

    /**
     * 获取我的收入
     */
    public static String getMyIncomeRecord(String userId, String currentPage) {
        // type is fixed at 0 and pageSize at 10; the consume-record builder below uses the same
        // shape.
        return getHostName() + "live/account/getMyIncomeRecord.json?userid=" + userId + "&type=0&currentPage=" + currentPage + "&pageSize=10";
    }

    /**
     * 获取我的消费明细
     */
    public static String getMyConsumeRecord(String userId, String currentPage) {
        return getHostName() + "live/account/getMyConsumeRecord.json?userid=" + userId + "&type=0&currentPage=" + currentPage + "&pageSize=10";
    }

    /**
     * 获取嘉中的消费明细
     */
    public static String getPointDetails(String currentPage) {
        // The leading "/" gives "//" after the host; pageSize is fixed at 8.
        return getHostName() + "/user/account/precord.json?currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 获取我的充值记录
     */
    public static String getMyRechargeRecord(String userId, String currentPage) {
        // The recharge and withdraw record builders use a page size of 12.
        return getHostName() + "live/account/getMyRechargeRecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=12";
    }

    /**
     * 获取提现记录
     */
    public static String getWithdrawRecord(String userId, String currentPage) {
        return getHostName() + "live/account/getWithdrawRecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=12";
    }

    /**
     * 获获取充值的类目
     */
    public static String getRechargeCategory() {
        // Ends with "?" and an empty query, like the other question-mark-terminated builders.
        return getHostName() + "live/account/getRechargeCategory.json?";
    }

    /**
     * 获取微信充值价格数目
     */
    public static String getWXRecharge(String userId, String buyfzb, String givefzb, String payrmb) {
        // type is fixed at 0. The extra "/" after HOST_PACKAGE_LIVE gives "live//pay/...". buyfzb,
        // givefzb and payrmb are passed through as Strings.
        return getHostName() + HOST_PACKAGE_LIVE + "/" + "pay/wxRechargeFzb.json?userid=" + userId + "&buyfzb=" + buyfzb + "&givefzb=" + givefzb + "&payrmb=" + payrmb + "&type=0";
    }

    /**
     * 获取支付宝充值价格数目
     */
    public static String getAliPayRecharge(String userId, String goodNumber, String goodCapacity, String money) {
        // type is fixed at 1 and there is no extra slash. goodNumber fills "buyfzb", goodCapacity
        // "givefzb" and money "payrmb".
        return getHostName() + HOST_PACKAGE_LIVE + "pay/zfbRechargeFzb.json?userid=" + userId + "&buyfzb=" + goodNumber + "&givefzb=" + goodCapacity + "&payrmb=" + money + "&type=1";
    }

    /**
     * 获获取微信预支付订单信息
     */
    public static String getOrderInfo(String userId, String orderNo, String type) {
        // orderNo is sent under the lower-case "orderno" key.
        return getHostName() + "live/pay/getOrderInfo.json?userid=" + userId + "&orderno=" + orderNo + "&type=" + type;
    }

    /**
     * 获取观众列表
     */
    public static String getAudienceList(String userId, String anchorId) {
        // The second argument is sent as "liveid".
        return getHostName() + "live/liveinfo/getAudienceList.json?userid=" + userId + "&liveid=" + anchorId;
    }

    /**
     * 获取系统提示配置
     */
    public static String getSysHintConfig() {
        return getHostName() + "material/sys/getSysHintConfig.json";
    }

    /**
     * 验证身份证信息
     */
    public static String getValidateIDCard() {
        return getHostName() + "user/validateCard.json";
    }

    /**
     * 获取模板的标题补充
     */
    public static String getMaterialTitle() {
        return getHostName() + "material/info/getMaterialTitle.json";
    }

    /**
     * 获取微信打赏通道
     */
    public static String getWechatReward() {
        // These three reward builders sit under HOST_PACKAGE_VIDEO. getAliPayReward shares its
        // file name with the live recharge path but targets video/.
        return getHostName() + HOST_PACKAGE_VIDEO + "pay/wechatReward.json";
    }

    /**
     * 获取支付宝打赏通道
     */
    public static String getAliPayReward() {
        return getHostName() + HOST_PACKAGE_VIDEO + "pay/zfbRechargeFzb.json";
    }

    /**
     * 获获取打赏订单接口
     */
    public static String getRewardOrderInfo() {
        return getHostName() + HOST_PACKAGE_VIDEO + "pay/getOrderInfo.json";
    }

    /**
     * 获取用户是否提现权限
     */
    public static String getEncashPermission() {
        // The account builders below are path only, under the live package.
        return getHostName() + HOST_PACKAGE_LIVE + "account/readyWithdraw.json";
    }

    /**
     * 获取打赏贡献排行
     */
    public static String getRewardRankList() {
        return getHostName() + HOST_PACKAGE_LIVE + "account/getRewardRankList.json";
    }

    /**
     * 获取绑定支付宝账号信息
     */
    public static String getBoundAliPay() {
        return getHostName() + HOST_PACKAGE_LIVE + "account/boundAliPay.json";
    }

    /**
     * 提现支付宝账户
     */
    public static String getInsertWithdrawRecord() {
        return getHostName() + HOST_PACKAGE_LIVE + "account/insertWithdrawRecord.json";
    }

    /**
     * 修改支付宝信息
     */
    public static String getUpdateAliPayAccout() {
        return getHostName() + HOST_PACKAGE_LIVE + "account/updateBoundAliPay.json";
    }

    /**
     * 热门视频搜索
     */
    public static String getHotSearch() {
        // Joins HOST_PACKAGE, so it gives ".../kids/app/common/search/videohot.json" with the
        // default host.
        return getHostName() + HOST_PACKAGE + "search/videohot.json";
    }

    /**
     * 热门音乐搜索
     */
    public static String musicHot() {
        return getHostName() + HOST_PACKAGE + "search/musichot.json";
    }

    /**
     * 热搜模板
     */
    public static String getHotThemeSearch() {
        // Writes "material/" literally, while getSubjectType uses HOST_PACKAGE_MATERIAL; both
        // produce the same prefix.
        return getHostName() + "material/subject/hotSearch.json";
    }

    /**
     * 恢复更新
     */
    public static String getWhetherHotFix() {
        return getHostName() + "system/hotrepair.json";
    }

    /**
     * 获取模板的分类
     */
    public static String getSubjectType() {
        // HOST_PACKAGE_MATERIAL supplies "material/", so this gives
        // ".../material/subject/type.json".
        return getHostName() + HOST_PACKAGE_MATERIAL + "subject/type.json";
    }

    /**
     * 获取模板的详情
     */
    public static String getSubjectDetail() {
        return getHostName() + HOST_PACKAGE_MATERIAL + "subject/detail.json";
    }

    /**
     * 获取模板的列表
     */
    public static String getSubjectList() {
        return getHostName() + HOST_PACKAGE_MATERIAL + "subject/list.json";
    }

    /**
     * 获取音乐列表
     */
    public static String musicList() {
        return getHostName() + HOST_PACKAGE_MATERIAL + "subject/musiclist.json";
    }

    /**
     * 添加历史记录
     *
     * @return
     */
    public static String usedRecordAdd() {
        // The path starts at "subject/" with no material prefix.
        return getHostName() + "subject/usedrecord/add.json";
    }

    /**
     * 获取历史记录
     *
     * @return
     */
    public static String getUsedRecordList() {
        return getHostName() + "subject/usedrecord/list.json";
    }

    /**
     * 删除历史记录
     *
     * @return
     */
    public static String deleteMusicHistory() {
        return getHostName() + "subject/usedrecord/del.json";
    }

    /**
     * 获取最新推荐模板
     *
     * @return
     */
    public static String getRecommendSubject() {
        return getHostName() + HOST_PACKAGE_MATERIAL + "subject/recommend.json";
    }

    /**
     * 查看推荐的主题列表
     *
     * @return
     */
    public static String getMoreSubjectList() {
        return getHostName() + "material/subject/more.json";
    }

    /**
     * 正式环境商品查询价格
     */
    public static String getEditSum() {
        // The payment builders from here are path only, under pay/.
        return getHostName() + "pay/goods/editSum.json";
    }

    /**
     * 微信充值
     */
    public static String wxpay() {
        return getHostName() + "pay/payment/wxpay.json";
    }

    /**
     * 微信课程充值
     */
    public static String wxpayCourse() {
        return getHostName() + "pay/payment/wxpaycourse.json";
    }

    /**
     * 支付宝充值接口
     */
    public static String alipay() {
        return getHostName() + "pay/payment/alipay.json";
    }

    /**
     * 支付宝充值接口
     */
    public static String alipayCourse() {
        return getHostName() + "pay/payment/alipaycourse.json";
    }

    /**
     * 获取推荐活动
     */
    public static String getActivityList() {
        return getHostName() + "activity/list.json";
    }

    /**
     * 获取广告下的活动列表
     */
    public static String getAdActivityList(String ad_id) {
        // ad_id is sent as "activityid" on the hactivity path.
        return getHostName() + "hactivity/detail.json?activityid=" + ad_id;
    }

    /**
     * 查询活动列表
     */
    public static String searchActivityList() {
        return getHostName() + "activity/search.json";
    }

    /**
     * 查询全场景的活动列表
     */
    public static String searchActivityListHome() {
        return getHostName() + "activity/vsearch.json";
    }

    /**
     * 增加活动
     */
    public static String addActivity() {
        return getHostName() + "activity/add.json";
    }

    /**
     * 获取活动的详情
     */
    public static String ActivityDetail() {
        return getHostName() + "activity/detail.json";
    }

    /**
     * 获取活动的热门列表
     */
    public static String activityHot() {
        return getHostName() + "activity/hotlist.json";
    }

    /**
     * 获取活动的最新列表
     */
    public static String activityNew() {
        return getHostName() + "activity/newestlist.json";
    }

    /**
     * 查询最新模板
     */
    public static String newesttemplate() {
        return getHostName() + "material/subject/newestlist.json";
    }

    /**
     * 查询热门模板
     */
    public static String hottemplate() {
        return getHostName() + "material/subject/hotlist.json";
    }

    /**
     * 检测用户是否有录制资格
     */
    public static String checkVideo() {
        return getHostName() + "video/check.json";
    }

    /**
     * 首页同城频道
     */
    public static String city() {
        return getHostName() + "homepage/hcity.json";
    }

    /**
     * 首页智慧频道
     */
    public static String wisdom() {
        return getHostName() + "homepage/wisdom.json";
    }

    /**
     * 课程频道课程集
     */
    public static String homeCourseList() {
        return getHostName() + "homepage/course.json";
    }


    /**
     * 课程频道课程合集
     */
    public static String homeCourseCollectionList() {
        return getHostName() + "homepage/course/catelist.json";
    }

    /**
     * 首页版块会员
     */
    public static String homeSectionMembersList() {
        return getHostName() + "homepage/section/members.json";
    }

    /**
     * 首页tab
     */
    public static String homePageTabList() {
        return getHostName() + "homepage/tab.json";
    }

    /**
     * ai拍
     */
    public static String freeshoot() {
        return getHostName() + "material/subject/freeshoot.json";
    }

    /**
     * 二级页面按标签查看用户发布的模板
     */
    public static String label() {
        return getHostName() + "material/subject/label.json";
    }

    /**
     * 我的模板收藏
     */
    public static String collect() {
        return getHostName() + "material/collection/collect.json";
    }

    /**
     * 我的模板收藏查看
     */
    public static String getCollectList() {
        return getHostName() + "material/collection/list.json";
    }

    /**
     * 广告弹窗
     *
     * @return
     */
    public static String getAdOperate() {
        return getHostName() + "system/ad/operate.json";
    }

    public static String getSingleList() {
        return getHostName() + "material/subject/singleList.json";

    }

    public static String getSingleCollect() {
        return getHostName() + "material/collection/singleCollect.json";
    }

    public static String getSingleCollectList() {
        return getHostName() + "material/collection/singleCollectList.json";
    }

    /**
     * 举报
     *
     * @return
     */
    public static String insertReport() {
        return getHostName() + "system/report.json";
    }

    /**
     * 嘉中产品商品数量列表
     *
     * @return
     */
    public static String fzbList() {
        return getHostName() + "pay/goods/fzb.json";
    }

    /**
     * 充值成功回调查询
     *
     * @return
     */
    public static String queryOrder() {
        return getHostName() + "pay/order/query.json";
    }

    /**
     * 增加查看我的钱包接口
     *
     * @return
     */
    public static String myWallet() {
        return getHostName() + "user/account/info.json";
    }

    /**
     * 充值记录
     *
     * @return
     */
    public static String rechargeList(String userId, String currentPage) {
        // The page size is 12 here, while the profit, expense and course record builders below use
        // 8.
        return getHostName() + "user/account/recharge.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=12";
    }

    /**
     * 收益记录
     *
     * @return
     */
    public static String profitList(String userId, String currentPage) {
        return getHostName() + "user/account/irecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 消费记录
     *
     * @return
     */
    public static String expendsList(String userId, String currentPage) {
        return getHostName() + "user/account/erecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 课程消费记录
     *
     * @return
     */
    public static String expendsCourseList(String userId, String currentPage) {
        return getHostName() + "user/account/cbrecord.json?userid=" + userId + "&currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 获取用户邀请页面详情
     *
     * @return
     */
    public static String getUserInviteDetails() {
        return getHostName() + "user/invite/detail.json";
    }

    /**
     * 嘉中邀好友注册记录
     *
     * @return
     */
    public static String getUserInviteRegisterRecord(String currentPage) {
        // Only the page is caller-supplied; pageSize is fixed at 8.
        return getHostName() + "user/invite/rrecord.json?currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 好友消费记录
     *
     * @return
     */
    public static String getUserInvitePayRecord(String currentPage) {
        // Same shape as the register-record builder, on the precord path.
        return getHostName() + "user/invite/precord.json?currentPage=" + currentPage + "&pageSize=8";
    }

    /**
     * 查询打赏列表接口
     *
     * @return
     */
    public static String jiazhongList() {
        return getHostName() + "pay/goods/zaz.json";
    }

    /**
     * 打赏视频
     *
     * @return
     */
    public static String jiazhong() {
        // Path only; the reward details go in the caller's request.
        return getHostName() + "pay/virtual/rewardfzbtovideo.json";

    }

    /**
     * 贡献榜
     *
     * @return
     */
    public static String jiazhongRankList() {
        return getHostName() + "pay/virtual/rewardrank.json";
    }

    public static String customizeList() {
        return getHostName() + "material/subject/customizeList.json";
    }

    public static String setDefaultTemplate() {
        return getHostName() + "material/subject/setDefault.json";

    }

    /**
     * 频道开关验证
     *
     * @return
     */
    public static String channelCheck() {
        // The channel builders from here are path only, under channel/ or channel/owner/.
        return getHostName() + "channel/check.json";
    }

    /**
     * 创建频道
     *
     * @return
     */
    public static String channelCreate() {
        return getHostName() + "channel/owner/create.json";
    }

    /**
     * 频道查询列表
     *
     * @return
     */
    public static String channelSearch() {
        return getHostName() + "channel/search.json";
    }

    /**
     * 频道首页
     *
     * @return
     */
    public static String channelList() {
        // The channel home list is under homepage/, not channel/.
        return getHostName() + "homepage/channel.json";
    }

    /**
     * 频道详情
     *
     * @return
     */
    public static String channelDetail() {
        return getHostName() + "channel/detail.json";
    }

    /**
     * 编辑频道信息
     *
     * @return
     */
    public static String channelEdit() {
        return getHostName() + "channel/owner/edit.json";
    }

    /**
     * 频道置顶
     *
     * @return
     */
    public static String channelTop() {
        return getHostName() + "channel/owner/top.json";
    }

    /**
     * 频道信息
     *
     * @return
     */
    public static String channelInfo() {
        return getHostName() + "channel/info.json";
    }

    /**
     * 频道老师说
     *
     * @return
     */
    public static String channelTeacherSay() {
        return getHostName() + "channel/tlist.json";
    }

    /**
     * 记录主题增加、删除、更新操作
     *
     * @return
     */
    public static String channelThemeRecord() {
        return getHostName() + "channel/owner/soperate.json";
    }

    /**
     * 查看主题列表
     *
     * @return
     */
    public static String channelThemeList() {
        return getHostName() + "channel/slist.json";
    }

    /**
     * 获取成员列表
     *
     * @return
     */
    public static String channelMemberList() {
        return getHostName() + "channel/mlist.json";
    }

    /**
     * 成员离开频道或成员踢出频道
     *
     * @return
     */
    public static String channelExit() {
        return getHostName() + "channel/exit.json";
    }

    /**
     * 查看申请列表
     *
     * @return
     */
    public static String channelAddList() {
        return getHostName() + "channel/addlist.json";
    }

    /**
     * 成员踢出，成员禁言，解除禁言等操作
     *
     * @return
     */
    public static String channelOwnerOperate() {
        return getHostName() + "channel/owner/operate.json";
    }

    /**
     * 成员权限管理列表 频道配置  设置频道视频权限或频道消息通知
     *
     * @return
     */
    public static String channelOwnerSet() {
        return getHostName() + "channel/owner/set.json";
    }

    /**
     * 查看频道视频列表
     *
     * @return
     */
    public static String channelMemberVideoList() {
        return getHostName() + "channel/member/videolist.json";
    }

    /**
     * 查询频道设置
     *
     * @return
     */
    public static String channelSetList() {
        return getHostName() + "channel/setlist.json";
    }

    /**
     * 申请进入频道或者邀请入频
     *
     * @return
     */
    public static String channelMemberJoin() {
        return getHostName() + "channel/member/join.json";
    }

    /**
     * 处理申请加入消息或邀请消息
     *
     * @return
     */
    public static String channelMessageHandle() {
        return getHostName() + "channel/message/handle.json";
    }


    /**
     * 查看入频消息
     *
     * @return
     */
    public static String channelMessageRead() {
        return getHostName() + "channel/message/rmessage.json";
    }

    /**
     * 频道授权
     *
     * @return
     */
    public static String channelPower() {
        return getHostName() + "channel/power.json";
    }

    /**
     * 管理视频
     *
     * @return
     */
    public static String channelVideoOperate() {
        return getHostName() + "channel/owner/vioperate.json";
    }

    public static String recommendMusic() {
        return getHostName() + "user/rmusic.json";
    }

    public static String sMusic() {
        return getHostName() + "material/subject/smusic.json";
    }

    public static String details() {
        // The web-version video builders below sit under hvideo/.
        return getHostName() + "hvideo/details.json";
    }

    /**
     * 网页版相关视频列表
     *
     * @return
     */
    public static String relatedList() {
        return getHostName() + "hvideo/relatedlist.json";
    }

    /**
     * 网页版视频播放记录
     *
     * @return
     */
    public static String videoClick() {
        return getHostName() + "hvideo/click.json";
    }

    /**
     * 课程详情
     *
     * @return
     */
    public static String courseDetails() {
        // The course builders use the cvideo/ prefix.
        return getHostName() + "cvideo/detail.json";
    }

    /**
     * 课程详情列表
     *
     * @return
     */
    public static String courseDetailsList() {
        return getHostName() + "cvideo/list.json";
    }

    /**
     * 课程商品
     *
     * @return
     */
    public static String courseGoods() {
        return getHostName() + "pay/goods/course.json";
    }

    /**
     * 课程支付
     *
     * @return
     */
    public static String coursePay() {
        return getHostName() + "pay/virtual/buycourse.json";
    }

    /**
     * 增加喜欢或转发数量
     *
     * @return
     */
    public static String vOperate() {
        return getHostName() + "user/voperate.json";
    }

    /**
     * 收藏
     *
     * @return
     */
    public static String addCollect() {
        return getHostName() + "video/collect/add.json";
    }

    /**
     * 主播的更多视频
     *
     * @return
     */
    public static String uVideoList() {
        return getHostName() + "hvideo/uvideolist.json";
    }

    /**
     * 课程的目录
     *
     * @return
     */
    public static String cvideoCplaylist() {
        return getHostName() + "cvideo/cplaylist.json";
    }

    /**
     * 头部广告投放列表
     *
     * @return
     */
    public static String hActList() {
        return getHostName() + "hactivity/list.json";
    }

    /**
     * 广告的关联列表
     *
     * @return
     */
    public static String actRelatedList() {
        return getHostName() + "hactivity/relatedlist.json";
    }

    /**
     * 视频下载
     *
     * @return
     */
    public static String downloadList() {
        return getHostName() + "subject/download.json";
    }

    /**
     * 编辑用户信息
     */
    public static String getEditUser() {
        return getHostName() + "user/edit.json";
    }

    /**
     * 注册
     */
    public static String getUserRegister() {
        // This register builder uses register/submit.json; userRegister uses user/register.json.
        return getHostName() + "register/submit.json";
    }

    /**
     * 抢占注册
     */
    public static String getUserRegisterCheck() {
        return getHostName() + "register/check.json";
    }

    /**
     * 设置密码
     */
    public static String getPasswordCheck() {
        return getHostName() + "user/pwd/check.json";
    }

    /**
     * 忘记密码
     */
    public static String getForgetPasswordCheck() {
        return getHostName() + "user/pwd/alter.json";
    }

    /**
     * VIP详情
     */
    public static String requestUserVip() {
        return getHostName() + "user/vip.json";
    }

    /**
     * VIP套餐
     */
    public static String requestVipGoods() {
        return getHostName() + "pay/goods/card.json";
    }

    /**
     * 购买VIP
     */
    public static String openYearCard() {
        return getHostName() + "pay/virtual/yearcard.json";
    }

    /**
     * 购买VIP-邀请
     */
    public static String openYearCardByInvitation() {
        return getHostName() + "pay/virtual/invitation.json";
    }

    /**
     * 用户签到
     */
    public static String userDaySignin() {
        return getHostName() + "user/sign/signin.json";
    }

    /**
     * 用户签到详情
     */
    public static String userSignDetail() {
        return getHostName() + "user/sign/detail.json";
    }

    /**
     * 用户多终端-嘉中明细数量
     */
    public static String userPointsDetail() {
        return getHostName() + "user/points/detail.json";
    }

    /**
     * 用户多终端-嘉中明细列表
     */
    public static String userPointsRecord() {
        return getHostName() + "user/points/record.json";
    }

    /**
     * 多终端-嘉中充值- 查询嘉中充值列表接口
     */
    public static String payGoodsPoints() {
        // The multi-terminal recharge builders are path only, under pay/.
        return getHostName() + "pay/goods/points.json";
    }

    /**
     * 多终端-嘉中充值- 防止订单重复
     */
    public static String payGoodsCheck() {
        return getHostName() + "pay/goods/check.json";
    }

    /**
     * 多终端-嘉中充值
     */
    public static String payPoints() {
        return getHostName() + "pay/points.json";
    }

    /**
     * 多终端-嘉中榜单
     */
    public static String userPointsRanklist() {
        return getHostName() + "user/points/ranklist.json";
    }

    /**
     * 用户多终端-手动分享成功奖励嘉中
     */
    public static String userShareReward() {
        return getHostName() + "user/share/reward.json";
    }

    /**
     * 消息列表
     */
    public static String getUserMsgList() {
        return getHostName() + "user/msg/list.json";
    }

    /**
     * 消息详情
     */
    public static String getUserMsgDetail() {
        return getHostName() + "user/msg/detail.json";
    }

    /**
     * 消息删除
     */
    public static String delUserMsg() {
        return getHostName() + "user/msg/del.json";
    }

    public static String systemOfficer() {
        return getHostName() + "system/officer.json";
    }

    /**
     * 课程合集明细
     *
     * @return
     */
    public static String cvideoForwardList() {
        return getHostName() + "cvideo/forward/list.json";
    }

    /**
     * 游戏猫商品
     */
    public static String payGoodsGcard() {
        return getHostName() + "pay/goods/gcard.json";
    }

    /**
     * 游戏猫-充值
     */
    public static String payGoodsGcardDetail() {
        return getHostName() + "pay/goods/gcard/detail.json";
    }

    /**
     * 游戏猫明细
     */
    public static String userGcardList() {
        return getHostName() + "user/gcard/list.json";
    }

    /**
     * 游戏猫列表数量
     */
    public static String userGcardDetail() {
        return getHostName() + "user/gcard/detail.json";
    }

    /**
     * 直播列表
     *
     * @return
     */
    public static String liveList() {
        // These live room builders sit under live/ without HOST_PACKAGE_LIVE, and build no query.
        return getHostName() + "live/list.json";
    }

    /**
     * 进入直播间
     *
     * @return
     */
    public static String getLiveRoomDetail() {
        return getHostName() + "live/room/detail.json";
    }

    /**
     * 退出直播间
     *
     * @return
     */
    public static String exitLiveRoom() {
        return getHostName() + "live/room/exit.json";
    }

    /**
     * 已购课程列表
     *
     * @return
     */
    public static String courseBuyList() {
        // The leading "/" gives "//" after the default host; the following two builders do the
        // same.
        return getHostName() + "/course/buylist.json";
    }

    /**
     * 群成员
     *
     * @return
     */
    public static String courseChildList() {
        return getHostName() + "/course/childlist.json";
    }

    /**
     * 根据用户名搜索
     *
     * @return
     */
    public static String imuserInfo() {
        return getHostName() + "/imuser/info.json";
    }
    /**
     * 注销账号
     *
     * @return
     */
    public static String logoffAccount() {
        // The leading "/" gives "//" after the default host.
        return getHostName() + "/user/cancel.json";
    }

    /**
     * 获取应用服务器的host
     */
    public static String getHostName() {
        return System.getProperty("aiyaya.host", "https://api.kidsapp.example/kids/app/");

    }
}
