/*
 * Builds and shows the share dialogs for videos, courses, picture posts and rewards. Most entry
 * points first check whether any of videoid, bizType, bizId or subjectid is set. If none is, they
 * open a dialog straight from the caller's values. Otherwise they call HttpApi.shareThree, parse
 * the reply into a ShareBean with fastjson, and on status 1 open the dialog with the server's
 * subtitle and, in some methods, the server's link and picture. Every dialog is created through
 * one of the three share overloads or inline, and is kept in a static field until release() clears
 * it.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.ShareBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShareUtils {

    /**
     * Share type codes handed to the dialogs; the download variant of share() acts only on
     * SHARE_HOME.
     */
    public static final int SHARE_VIDEO = 0;
    public static final int SHARE_USER = 2;
    public static final int SHARE_SHOP = 3;
    public static final int SHARE_HOME = 4;
    public static final int SHARE_IMAGE = 5; // 图文分享
    public static final int SHARE_COURSE = 6;

    /**
     * Report type codes passed through to the dialogs as reportType.
     */
    public static final int REPORT_VIDEO = 0;
    public static final int REPORT_USER = 1;
    public static final int REPORT_TIZHU = 2;

    // subtitle 的默认标题
    public static String SUB_TITLE = "哎呀鸭口才诗词会";

    /**
     * Most recent ShareNormalDialog; each share call replaces it with a new instance.
     */
    private static ShareNormalDialog mShareNormalDialog;

    /**
     * Most recent VariousDialog; replaced by each call to the nine-argument share().
     */
    private static VariousDialog mVariousDialog;

    /**
     * Only nulls both static references; it does not dismiss a dialog that is showing.
     */
    public static void release() {
        mShareNormalDialog = null;
        mVariousDialog = null;
    }

    /**
     * 视频分享，分享图片使用用户头像
     *
     * @param context
     * @param shareType  : 分享类型
     * @param reportType : 举报类型
     * @param title      : 视频标题
     * @param content    : 视频描述
     * @param url        : 分享链接
     * @param imgUrl     : 分享图片的url
     * @param videoid    : 视频ID
     */
    public static void shareViewShowUser(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, String bizType, String bizId,
                                     String subjectid, final int videoOwnerId) {

        // With all four source fields empty there is nothing to look up, so the dialog opens at
        // once with the caller's title, url and image and video id 0.
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(bizType) && TextUtils.isEmpty(bizId) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title,
                    content, url,
                    imgUrl, 0, videoOwnerId, 0);
        } else {
            // At least one source field is set here, but videoid may still be null, in which case
            // "" + videoid sends the text "null".
            HttpApi.shareThree(bizType, bizId, "" + videoid, subjectid,"","", new StringCallback() {
                // Network errors show the exception message as a toast.
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "分享视频返回:" + response);
                    // If parsing yields null, nothing is shown and no toast appears.
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            // With no subjectid the title is the server subtitle alone; otherwise
                            // it is "@" plus the current user's nickname plus the subtitle, with
                            // no space, e.g. nickname "abc" and subtitle "xyz" give "@abcxyz".
                            String tempTitle = TextUtils.isEmpty(subjectid) ? shareBean.getData().getShare().getSubtitle() : "@" + UserInfoUtils.getNickName(context)
                                    + shareBean.getData().getShare().getSubtitle();
                            // A null or non-numeric videoid leaves the id at 0; the catch swallows
                            // the parse error.
                            int share_id = 0;
                            try {
                               share_id = Integer.parseInt(videoid);
                            }catch (Exception e){

                            }

                            // The caller's title, url and imgUrl are not used on this path: the
                            // link comes from the server data and the picture from its userpic
                            // field.
                            share(context, shareType, reportType, tempTitle,
                                    content, shareBean.getData().getUrl(),
                                    shareBean.getData().getShare().getUserpic(), share_id, videoOwnerId, 0);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 视频分享，分享图片使用视频封面
     *
     * @param context
     * @param shareType  : 分享类型
     * @param reportType : 举报类型
     * @param title      : 视频标题
     * @param content    : 视频描述
     * @param url        : 分享链接
     * @param imgUrl     : 分享图片的url
     * @param videoid    : 视频ID
     */
    public static void shareViewShow(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, String bizType, String bizId,
                                     String subjectid, final int videoOwnerId) {

        // Same local shortcut as shareViewShowUser, with video id 0 and course id 0.
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(bizType) && TextUtils.isEmpty(bizId) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title,
                    content, url,
                    imgUrl, 0, videoOwnerId, 0);
        } else {
            // Network errors show the exception message as a toast, and a reply with status other
            // than 1 shows the server message.
            HttpApi.shareThree(bizType, bizId, "" + videoid, subjectid,"","", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "分享视频返回:" + response);
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            // Title rule matches shareViewShowUser: subtitle alone, or "@" +
                            // nickname + subtitle when subjectid is set.
                            String tempTitle = TextUtils.isEmpty(subjectid) ? shareBean.getData().getShare().getSubtitle() : "@" + UserInfoUtils.getNickName(context)
                                    + shareBean.getData().getShare().getSubtitle();
                            int share_id = 0;
                            try {
                                share_id = Integer.parseInt(videoid);
                            }catch (Exception e){

                            }

                            // Differs from shareViewShowUser only in the picture, which here is
                            // the server's videopic rather than userpic.
                            share(context, shareType, reportType, tempTitle,
                                    content, shareBean.getData().getUrl(),
                                    shareBean.getData().getShare().getVideopic(), share_id, videoOwnerId, 0);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
        }
    }


    /**
     * 首页视频分享
     *
     * @param context
     * @param shareType  : 分享类型
     * @param reportType : 举报类型
     * @param title      : 视频标题
     * @param content    : 视频描述
     * @param url        : 分享链接
     * @param imgUrl     : 分享图片的url
     * @param videoid    : 视频ID
     * @param videoUrl   : 视频地址
     */
    public static void shareViewShowHome(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, final String videoUrl, final int videoOwnerId) {
            // Unlike the other entry points there is no local shortcut: the request is always
            // sent, with only the video id and every other field empty.
            HttpApi.shareThree("", "", "" + videoid, "","","", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(final String response, int id) {
                    LogUtil.d("QF", "分享视频返回:" + response);
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            String tempTitle = shareBean.getData().getShare().getSubtitle();
                            // An empty content falls back to SUB_TITLE, as in share().
                            String reason = TextUtils.isEmpty(content) ? SUB_TITLE : content;
                            // The dialog is built inline rather than through share() because the
                            // six-argument setShareInfo also takes videoUrl.
                            mShareNormalDialog = new ShareNormalDialog(context);
                            mShareNormalDialog.setReportType(reportType);
                            // A null or non-numeric videoid leaves the id at 0, as in the other
                            // methods.
                            int share_id = 0;
                            try {
                                share_id = Integer.parseInt(videoid);
                            }catch (Exception e){

                            }
                            // The owner id is passed as a string and the course id is always 0
                            // here.
                            mShareNormalDialog.setVideoInfo(share_id, String.valueOf(videoOwnerId), 0);
                            // The caller's url is kept, while the title and cover picture come
                            // from the server.
                            mShareNormalDialog.setShareInfo(shareType,
                                    tempTitle, reason,
                                    url, shareBean.getData().getShare().getVideopic(), videoUrl);
                            mShareNormalDialog.builder();
                            mShareNormalDialog.setCancelable(true);
                            mShareNormalDialog.setCanceledOnTouchOutside(true);
                            mShareNormalDialog.show();
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
        });
    }

    /**
     *
     * @param context
     * @param shareType   分享类型
     * @param reportType  举报类型
     * @param title       标题
     * @param content     描述
     * @param url         图文详情地址或者视频地址
     * @param imgUrl      封面地址
     * @param videoid     视频id
     * @param bizType     视频源业务模块,推荐源
     * @param bizId       视频源业务模块ID,推荐源
     * @param subjectid   推荐来源的内容
     * @param videoOwnerId 作者的userid
     * @param courseId   图文Id 或者 课程Id
     * @param model   视频+课程模式  0;1;2;3;4;5(图文)
     */
    public static void shareViewShowFourCourse(final Context context, final int shareType, final int reportType, final String title,
                                               final String content, final String url, final String imgUrl, String videoid, String bizType, String bizId,
                                               String subjectid, final int videoOwnerId, final int courseId, final int model) {

        // The local shortcut still forwards courseId, unlike the other video entry points, which
        // pass 0.
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(bizType) && TextUtils.isEmpty(bizId) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title,
                    content, url,
                    imgUrl, 0, videoOwnerId, courseId);
        } else {

            // courseId and model are sent as strings, e.g. courseId 42 becomes "42".
            HttpApi.shareThree(bizType, bizId, "" + videoid, subjectid, "" + courseId, "" + model, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "分享视频返回:" + response);
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            String tempTitle = TextUtils.isEmpty(subjectid) ? shareBean.getData().getShare().getSubtitle() : "@" + UserInfoUtils.getNickName(context)
                                    + shareBean.getData().getShare().getSubtitle();
                            int share_id = 0;
                            try {
                                // The id comes from the server's share data rather than from
                                // parsing videoid; if reading it throws, the id stays 0.
                                share_id = shareBean.getData().getShare().getVideoid();
                            }catch (Exception e){

                            }
                            LogUtil.d("QF","分享地址："+shareBean.getData().getUrl());
                            String img_url = shareBean.getData().getShare().getVideopic();
                            // 图文
                            if (model == 5){
                                img_url = shareBean.getData().getShare().getImageurl();
                                tempTitle = String.format("%s", shareBean.getData().getShare().getSubtitle());
                            }

                            // The link is the server's URL, and courseId is forwarded so the
                            // dialog knows which course or post it belongs to.
                            share(context, shareType, reportType, tempTitle,
                                    content, shareBean.getData().getUrl(),
                                    img_url, share_id, videoOwnerId, courseId);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
        }
    }


    /**
     * 通过 VariousDialog 分享
     *
     * @param context
     * @param shareType  0:视频，2:用户，3:商店
     * @param reportType 0:视频，1:用户，2:提注
     * @param title      分享标题
     * @param content    子标题
     * @param url        拷贝链接
     * @param imgUrl     图片链接
     * @param isShowShare
     */
    public static void shareViewShow(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, final boolean isShowShare, String bizType, String bizId,
                                     String subjectid) {

        // This overload opens a VariousDialog through the nine-argument share() instead of a
        // ShareNormalDialog.
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(bizType) && TextUtils.isEmpty(bizId) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title,
                    content, url,
                    imgUrl, 0, isShowShare);
        } else {
            HttpApi.shareThree(bizType, bizId, "" + videoid, subjectid,"","", new StringCallback() {
                // Network errors show the exception message as a toast.
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            String tempTitle = TextUtils.isEmpty(subjectid) ? shareBean.getData().getShare().getSubtitle() : "@" + UserInfoUtils.getNickName(context)
                                    + shareBean.getData().getShare().getSubtitle();

                            int share_id = 0;
                            try {
                                share_id = Integer.parseInt(videoid);
                            }catch (Exception e){

                            }

                            // Only the title is taken from the server; the caller's url and imgUrl
                            // are kept.
                            share(context, shareType, reportType, tempTitle,
                                    content, url,
                                    imgUrl, share_id, isShowShare);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
        }
    }


    /**
     * 视频下载分享，其余参数取默认值
     *
     * @param context
     * @param shareType  0:视频，2:用户，3:商店
     * @param reportType 0:视频，1:用户，2:提注
     * @param title      分享标题
     * @param content    子标题
     * @param url        拷贝链接
     * @param imgUrl     图片链接
     * @param isShowShare
     */
    public static void shareViewShow(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, final boolean isShowShare, final boolean isShowStick,
                                     String videoId, String userId, String videoUrl, String bizType, String bizId, String subjectid) {

        // Fills the course fields with false, empty strings and 0. Positions line up across the
        // chain even though names shift: this method's videoId reaches share() as videoId2, and
        // userId as userId.
        shareViewShow(context, shareType, reportType, title, content, url, imgUrl, videoid, isShowShare, isShowStick,
                videoId, userId, videoUrl, bizType, bizId, subjectid, false, "", "", "", 0);
    }

    /**
     * 视频下载分享
     *
     * @param context
     * @param shareType
     * @param reportType
     * @param title
     * @param content
     * @param url
     * @param imgUrl
     * @param videoid
     * @param isShowShare
     * @param isShowStick
     * @param title_text
     * @param videoId
     * @param videoUrl
     * @param isCourse
     * @param cid            课程Id
     * @param cOwnerId       老师userId
     * @param chapterId
     * @param isIntroduction
     */
    public static void shareViewShow(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl, String videoid, final boolean isShowShare, final boolean isShowStick,
                                     String title_text, String videoId, String videoUrl, String bizType, String bizId, String subjectid,
                                     final boolean isCourse, final String cid, String cOwnerId, final String chapterId, final int isIntroduction) {

        // The local path still passes through share(), which shows nothing unless shareType is
        // SHARE_HOME.
        if (TextUtils.isEmpty(videoid) && TextUtils.isEmpty(bizType) && TextUtils.isEmpty(bizId) && TextUtils.isEmpty(subjectid)) {
            share(context, shareType, reportType, title,
                    content, url,
                    imgUrl, 0, isShowShare, isShowStick, title_text, videoId, videoUrl, isCourse, cid, cOwnerId, chapterId, isIntroduction);
        } else {
            // The course fields are not sent to the server here; they only travel on to share().
            HttpApi.shareThree(bizType, bizId, "" + videoid, subjectid,"","", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonTools.showToast(context, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            String tempTitle = TextUtils.isEmpty(subjectid) ? shareBean.getData().getShare().getSubtitle() : "@" + UserInfoUtils.getNickName(context)
                                    + shareBean.getData().getShare().getSubtitle();
                            int share_id = 0;
                            try {
                                share_id = Integer.parseInt(videoid);
                            }catch (Exception e){

                            }

                            // The caller's url and imgUrl are kept, while the title comes from the
                            // server subtitle rule.
                            share(context, shareType, reportType, tempTitle,
                                    content, url,
                                    imgUrl, share_id, isShowShare, isShowStick, title_text, videoId, videoUrl,
                                    isCourse, cid, cOwnerId, chapterId, isIntroduction);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 弹出普通分享框
     *
     * @param context
     * @param shareType    0:视频，2:用户，3:商店
     * @param reportType   0:视频，1:用户，2:提注
     * @param title        分享标题
     * @param content      子标题
     * @param url          拷贝链接
     * @param imgUrl       图片链接
     * @param videoId      视频id
     * @param videoOwnerId 作者的userid
     * @param courseId     课程Id
     */
    public static void share(Context context, int shareType, int reportType, String title,
                             String content, String url, String imgUrl, int videoId, int videoOwnerId, int courseId) {

        // An empty or null content shows SUB_TITLE as the subtitle.
        String reason = TextUtils.isEmpty(content) ? SUB_TITLE : content;

        // A fresh dialog is made on every call, and the previous static reference is simply
        // overwritten.
        mShareNormalDialog = new ShareNormalDialog(context);
        mShareNormalDialog.setReportType(reportType);
        mShareNormalDialog.setVideoInfo(videoId, String.valueOf(videoOwnerId), courseId);
        mShareNormalDialog.setShareInfo(shareType,
                title, reason,
                url, imgUrl);
        // The order used by every dialog here is to set the data, call builder(), set cancel
        // behaviour, then show().
        mShareNormalDialog.builder();
        mShareNormalDialog.setCancelable(true);
        mShareNormalDialog.setCanceledOnTouchOutside(true);
        mShareNormalDialog.show();
    }

    /**
     * 弹出 VariousDialog
     *
     * @param context
     * @param shareType  0:视频，2:用户，3:商店
     * @param reportType 0:视频，1:用户，2:提注
     * @param title      分享标题
     * @param content    子标题
     * @param url        拷贝链接
     * @param imgUrl     图片链接
     * @param videoId     视频id
     * @param isShowShare
     */
    public static void share(Context context, int shareType, int reportType, String title,
                             String content, String url, String imgUrl,
                             int videoId, boolean isShowShare) {
        // VariousDialog takes all of its data through the constructor, so builder() follows
        // directly.
        mVariousDialog = new VariousDialog(context, shareType, reportType, title,
                content, url, imgUrl, videoId, isShowShare);
        mVariousDialog.builder();
        mVariousDialog.setCancelable(true);
        mVariousDialog.setCanceledOnTouchOutside(true);
        mVariousDialog.show();
    }


    /**
     * 视频下载分享，仅在首页分享类型时弹出
     *
     * @param context
     * @param shareType   分享类型
     * @param reportType  0:视频，1:用户，2:提注
     * @param title       分享标题
     * @param content     子标题
     * @param url         拷贝链接
     * @param imgUrl      图片链接
     * @param videoId     视频id
     * @param isShowShare
     * @param userId
     */
    public static void share(Context context, int shareType, int reportType, String title,
                             String content, String url, String imgUrl, int videoId,
                             boolean isShowShare, boolean isShowStick, String videoId2, String userId, String videoUrl, boolean isCourse, String cid, String cOwnerId,
                             String chapterId, int isIntroduction) {

        // Any shareType other than SHARE_HOME returns without showing anything.
        if (shareType == SHARE_HOME) {
            String reason = TextUtils.isEmpty(content) ? SUB_TITLE : content;
            mShareNormalDialog = new ShareNormalDialog(context);
            // userId serves as the owner id string and the course id is fixed at 0.
            mShareNormalDialog.setVideoInfo(videoId, userId, 0);
            mShareNormalDialog.setVideoDownload(shareType,
                    title, reason,
                    url, imgUrl, videoId, isShowShare, videoId2, userId, videoUrl);
            mShareNormalDialog.builder();
            mShareNormalDialog.setCancelable(true);
            mShareNormalDialog.setCanceledOnTouchOutside(true);
            mShareNormalDialog.show();
        }
    }

    /**
     * 积分奖励分享，奖励接口返回成功后弹出分享框
     *
     * @param context
     * @param shareType  0:视频，2:用户，3:商店
     * @param reportType 0:视频，1:用户，2:提注
     * @param title      分享标题
     * @param content    子标题
     * @param url        拷贝链接
     * @param imgUrl     图片链接
     */
    public static void shareViewShowUserByReward(final Context context, final int shareType,
                                     final int reportType, final String title,
                                     final String content, final String url,
                                     final String imgUrl) {
        // The reward request always sends "0". A failed request is silently ignored, so no dialog
        // opens.
        HttpApi.userShareReward("0", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zxn","积分奖励分享:"+response);
                    ShareBean shareBean = JSON.parseObject(response, ShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getStatus() == 1) {
                            // Video id, owner id and course id are all 0, so the dialog carries
                            // only the caller's text, link and picture.
                            share(context, shareType, reportType, title, content, url, imgUrl,0, 0,0);
                        } else {
                            CommonTools.showToast(context, shareBean.getMessage());
                        }
                    }
                }
            });
    }
}
