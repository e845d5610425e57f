/*
 * Wraps the app's server endpoints as static methods that each send one form-encoded POST through
 * OkHttpUtils. Each method asks AddressApi for the endpoint URL, and a few pass their arguments
 * into that URL builder instead of the form. It then attaches its arguments as form fields under
 * the server's field names and hands the reply to the caller's StringCallback. Requests run
 * asynchronously, so every method returns before any reply arrives. Most methods without a
 * callback parameter attach one that does nothing, so their replies and errors are dropped;
 * several fill in the current user's id or token from UserInfoUtils, and changeLike and
 * userAttention post EventBus events before their request starts.
 */
package com.valmeza.aiyaya.setting;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.eventtype.ChangeLikeEvent;
import com.valmeza.aiyaya.eventtype.RefreshEvent;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Every member is static and the class keeps no mutable state, so callers use the class name
 * directly and concurrent calls don't interfere with each other here.
 */
public class HttpApi {

    /**
     * Base address of the server; the request methods below take their URLs from AddressApi, not
     * from this constant directly.
     */
    public final static String HOST_NAME = "https://www.videoapp.example/";

    public static final String HTTPTAG = "HTTPS";

    public static final String REQUEST_SUCCESS = "1";
    public static final String REGISTER_CODE = "1";
    public static final String FIX_PASSWORD = "2";

    /**
     * Page size kept as a string because form fields are strings; getChannelDetail and
     * channelMemberVideoList send it, while getAttentionUser hard-codes its own "8", so changing
     * this constant does not affect that call.
     */
    public static final String PAGE_SIZE = "8";

    /**
     * Passes phone, password and code into AddressApi.loginInfo, whose argument order is phone,
     * pwd, code, so the values travel in the URL with an empty form body. Both callback methods
     * are empty, so the caller gets no result or error.
     */
    public static void loginInfo(String phone, String code, String pwd) {
        OkHttpUtils.post().url(AddressApi.loginInfo(phone, pwd, code)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Convenience overload that delegates with cid set to "", so the cid field is still sent but
     * empty.
     */
    public static void changeLike(Context context, String videoid, int like) {
        changeLike(context, videoid, like, "");
    }

    public static void changeLike(Context context, String videoid, int like,
                                  String cid) {

        // The ChangeLikeEvent is posted before the request is even built, so subscribers update at
        // once. Nothing withdraws it if the request fails, because onError does nothing. The third
        // event argument is always 0 here.
        EventBus.getDefault().post(new ChangeLikeEvent(videoid, like, 0));

        // like becomes a form string by concatenation, so 1 is sent as "1"; userid comes from
        // UserInfoUtils for the passed context, so the context must be usable when this runs.
        OkHttpUtils.post().url(AddressApi.postchangeLike())
                .addParams("cid", cid).addParams("likeflag", like + "")
                .addParams("videoid", videoid)
                .addParams("userid", UserInfoUtils.getUid(context))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Only logs the raw reply; the like state is never read back from it.
                LogUtil.d("zhqw", "respones : " + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    /**
     * Third-party login: sends login type, open id, token, nickname, picture and device id, plus
     * an empty pushkey, and hands the reply to the caller.
     */
    public static void otherlogin(String userlogintype, String useropenid,
                                  String userweixintoken, String usernick, String userpic,
                                  String deviceid, String unionid, StringCallback stringCallback) {


        // The empty-string test comes first and cannot fail on null, so both null and "" take this
        // branch, which leaves the unionid field out of the form entirely rather than sending it
        // empty.
        if ("".equals(unionid) || unionid == null) {
            OkHttpUtils.post().url(AddressApi.otherlogin())
                    .addParams("userlogintype", userlogintype)
                    .addParams("useropenid", useropenid)
                    .addParams("userweixintoken", userweixintoken)
                    .addParams("usernick", usernick)
                    .addParams("userpic", userpic)
                    .addParams("deviceid", deviceid)
                    .addParams("pushkey", "")
                    .build().execute(stringCallback);

        } else {
            // Same fields as the other branch plus unionid, reached only when unionid has content.
            OkHttpUtils.post().url(AddressApi.otherlogin())
                    .addParams("userlogintype", userlogintype)
                    .addParams("useropenid", useropenid)
                    .addParams("userweixintoken", userweixintoken)
                    .addParams("usernick", usernick)
                    .addParams("userpic", userpic)
                    .addParams("deviceid", deviceid)
                    .addParams("unionid", unionid)
                    .addParams("pushkey", "")
                    .build().execute(stringCallback);
        }

    }


    /**
     * Phone login that sends phone, device id, code and password together; pushkey is always sent
     * as an empty string, like the other login and registration calls here.
     */
    public static void login(String phone, String deviceid, String code,
                             String password, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.login())
                .addParams("phone", phone).addParams("deviceid", deviceid)
                .addParams("code", code).addParams("password", password)
                .addParams("pushkey", "")
                .build().execute(stringCallback);
    }

    /**
     * Same request as the five-argument login with one extra mode field, on the same endpoint.
     */
    public static void login(String phone, String deviceid, String code,
                             String password, String mode, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.login()).addParams("phone", phone)
                .addParams("deviceid", deviceid).addParams("code", code)
                .addParams("password", password).addParams("pushkey", "")
                .addParams("mode", mode)
                .build().execute(stringCallback);
    }

    /**
     * The operate argument goes out as smstype, next to phone and imgcode.
     */
    public static void sendMobileCode(String phone, String operate, String imgcode,
                                      StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.sendMobileCode())
                .addParams("phone", phone).addParams("imgcode", imgcode)
                .addParams("smstype", operate)
                .build().execute(stringCallback);
    }


    /**
     * Like loginInfo, both values are built into the URL by AddressApi and the reply is dropped.
     */
    public static void phoneAndDevice(String phone, String deviceid) {
        OkHttpUtils.post().url(AddressApi.phoneAndDevice(phone, deviceid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * All three values go into the URL built by AddressApi; the form body stays empty.
     */
    public static void getUserVideo(String userid, String showUserId,
                                    String userPic, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getUserVideo(userid, showUserId, userPic))
                .build().execute(stringCallback);
    }

    /**
     * Overload for callers that don't need the reply: it delegates with a callback that ignores
     * both outcomes, so the RefreshEvent is still posted.
     */
    public static void userAttention(String userid, String otherid,
                                     final int showtype) {
        userAttention(userid, otherid, showtype, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    public static void userAttention(String userid, String otherid,
                                     final int showtype, StringCallback stringCallback) {

        // Posted with an empty string before the request starts, so listeners refresh while the
        // server change is still pending and even if the request later fails.
        EventBus.getDefault().post(new RefreshEvent(""));
        // userid, otherid and showtype are encoded into the URL by AddressApi rather than sent as
        // form fields.
        OkHttpUtils.post().url(AddressApi.userAttention(userid, otherid, showtype))
                .build().execute(stringCallback);

    }

    /**
     * Same URL-encoded pattern as userAttention but posts no event; userType is an extra URL
     * argument and the reply is ignored.
     */
    public static void userLiveAttention(String userid, String otherid,
                                         int showtype, int userType) {
        OkHttpUtils.post().url(AddressApi.userLiveAttention(userid, otherid, showtype, userType))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    /**
     * historyids goes out as one field, browinghistoryids, so when several ids are meant the
     * caller must join them into that single string first.
     */
    public static void delUserHistory(String historyids, String userid, String deviceid, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.delectHistory()).addParams("browinghistoryids", historyids).
                addParams("userid", userid).addParams("deviceid", deviceid).build().execute(stringCallback);
    }


    /**
     * variousIds is sent as one variousids field; no splitting or checking happens here.
     */
    public static void delVarious(String variousIds, String userId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.delVarious()).
                addParams("variousids", variousIds).
                addParams("userid", userId).
                build().execute(stringCallback);
    }

    /**
     * Sends a single variousid with a videoids string that can hold several ids, plus the user id.
     */
    public static void delVariousVideo(String variousId, String userId, String videoIds, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.delVariousVideo()).
                addParams("variousid", variousId).
                addParams("userid", userId).
                addParams("videoids", videoIds).build().execute(stringCallback);
    }

    /**
     * showUserId is sent as createuserid and userId as userid; paging values pass through
     * unchanged as strings.
     */
    public static void getVariousList(String userId, String showUserId, String pageSize, String currentPage, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getVariousList()).addParams("userid", userId).addParams("createuserid", showUserId).
                addParams("pageSize", pageSize).addParams("currentPage", currentPage).build().
                execute(stringCallback);
    }

    /**
     * Paged fetch; currentPage and pageSize are passed through exactly as the caller formats them.
     */
    public static void getVariousVideoList(String userId, String variousId, String pageSize, String currentPage, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getVariousVideoList()).addParams("userid", userId).addParams("variousid", variousId).
                addParams("pageSize", pageSize).addParams("currentPage", currentPage).build().
                execute(stringCallback);
    }

    /**
     * Obtains a token from the deviceLogin endpoint using only the device id and an empty pushkey.
     */
    public static void getToken(String deviceid, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.deviceLogin()).addParams("deviceid", deviceid).
                addParams("pushkey", "")
                .build().execute(stringCallback);
    }

    /**
     * Single-field request: only videoid is sent.
     */
    public static void getNewVideo(String videoId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getNewVideo()).addParams("videoid", videoId).
                build().execute(stringCallback);
    }

    /**
     * Same as getNewVideo plus a type field, against its own endpoint.
     */
    public static void getNewAYYTypeVideo(String videoId, String type, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getNewAYYTypeVideo()).addParams("videoid", videoId).
                addParams("type", type).build().execute(stringCallback);
    }

    /**
     * Sends the same field set as userRegister (phone, code, password, deviceid, empty pushkey)
     * but to the alterPassword endpoint, so the two differ only by URL.
     */
    public static void updatePassword(String phone, String deviceId, String code, String password, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.alterPassword()).addParams("phone", phone).addParams("code", code).
                addParams("password", password).addParams("deviceid", deviceId).
                addParams("pushkey", "").build().execute(stringCallback);
    }

    /**
     * Field set matches updatePassword; only the endpoint differs, so swapping the two calls
     * changes the server action while the request looks the same.
     */
    public static void userRegister(String phone, String deviceId, String code, String password, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getUserRegister()).addParams("phone", phone).addParams("code", code).
                addParams("password", password).addParams("deviceid", deviceId).
                addParams("pushkey", "").build().execute(stringCallback);
    }


    /**
     * Checks phone and password without a code or device id.
     */
    public static void userRegisterCheck(String phone, String password, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getUserRegisterCheck()).addParams("phone", phone).
                addParams("password", password).
                addParams("pushkey", "").build().execute(stringCallback);
    }

    /**
     * Checks phone and code, without a password.
     */
    public static void passwordCheck(String phone, String code, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getPasswordCheck()).addParams("phone", phone).
                addParams("code", code).
                addParams("pushkey", "").build().execute(stringCallback);
    }

    /**
     * Sends phone, code and the new password together to the forget-password check endpoint.
     */
    public static void passwordFind(String phone, String code, String password, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getForgetPasswordCheck()).addParams("phone", phone).
                addParams("code", code).addParams("password", password).
                addParams("pushkey", "").build().execute(stringCallback);
    }

    /**
     * The only call here that takes currentPage as an int; String.valueOf turns 3 into "3". No
     * pageSize field is sent.
     */
    public static void getLikeList(String userId, int currentPage, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getLikeList()).addParams("userid", userId).addParams("currentPage", String.valueOf(currentPage)).build().execute(stringCallback);
    }

    /**
     * Sends userId, phone and code in one request.
     */
    public static void insertPhone(String userId, String phone, String code, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.insertPhone()).addParams("userid", userId).addParams("phone", phone).addParams("code", code).build().execute(stringCallback);
    }

    /**
     * creatUserId goes out as createuserid together with the name and one videoid.
     */
    public static void addVarious(String creatUserId, String variousName, String videoId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.addVarious()).addParams("createuserid", creatUserId).addParams("variousname", variousName).addParams("videoid", videoId).build().execute(stringCallback);
    }

    /**
     * Parameter order is videoId then variousId, the reverse of delVariousVideo, so positional
     * mix-ups send the ids under the wrong fields.
     */
    public static void addVariousVideo(String videoId, String variousId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.addVariousVideo()).addParams("variousid", variousId).addParams("videoid", videoId).build().execute(stringCallback);
    }

    /**
     * version is built into the URL; the body is empty.
     */
    public static void getSelfControlPalpitation(String version, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getSelfControlPalpitationUrl(version)).build().execute(stringCallback);
    }

    /**
     * Sends thirteen fields; videoTime goes out as time and videoSource as videosource. Compared
     * with checkVideo there is no atusers field, but detailids and ismark are added.
     */
    public static void sendUGC(String usersay, String videourl, String videopic, String videoTime, String video_width, String video_high, String activityid, String videoSource, String subjectId, String operate,
                               String videoid, String detailids, String ismark, StringCallback stringCallback) {

        OkHttpUtils.post().url(AddressApi.sendUGC())
                .addParams("usersay", usersay)
                .addParams("videourl", videourl)
                .addParams("videopic", videopic)
                .addParams("time", videoTime)
                .addParams("video_width", video_width)
                .addParams("video_high", video_high)
                .addParams("activityid", activityid)
                .addParams("videosource", videoSource)
                .addParams("subjectid", subjectId)
                .addParams("operate", operate)
                .addParams("videoid", videoid)
                .addParams("detailids", detailids)
                .addParams("ismark", ismark)
                .build().execute(stringCallback);

    }

    /**
     * Field names are borrowed from video uploads: path goes out as videoname, logstring as
     * videourl and appversion as videopic, so the server reads them under those names.
     */
    public static void uploadlog(String path, String appversion, String logstring, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.uploadlog())
                .addParams("videoname", path)
                .addParams("videourl", logstring)
                .addParams("videopic", appversion).
                build().execute(stringCallback);
    }

    /**
     * Shares most fields with sendUGC but sends atusers and leaves out detailids and ismark,
     * twelve fields in all.
     */
    public static void checkVideo(String usersay, String videourl, String videopic, String videoTime, String video_width, String video_high, String activityid,
                                  String videoSource, String atusers, String subjectId, String operate,
                                  String videoid, StringCallback stringCallback) {

        OkHttpUtils.post().url(AddressApi.checkVideo())
                .addParams("usersay", usersay)
                .addParams("videourl", videourl)
                .addParams("videopic", videopic)
                .addParams("time", videoTime)
                .addParams("video_width", video_width)
                .addParams("video_high", video_high)
                .addParams("activityid", activityid)
                .addParams("videosource", videoSource)
                .addParams("subjectid", subjectId)
                .addParams("atusers", atusers)
                .addParams("operate", operate)
                .addParams("videoid", videoid)
                .build().execute(stringCallback);
    }

    /**
     * videoIds is sent under the field name videos.
     */
    public static void deleteVideo(String userId, String videoIds, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.delectVideo()).addParams("userid", userId).
                addParams("videos", videoIds).build().execute(stringCallback);
    }

    /**
     * Reads the login token from UserInfoUtils for the passed context and builds it into the URL;
     * no form fields are sent.
     */
    public static void getUserDetailCount(Context context, StringCallback stringCallback) {
        OkHttpUtils.post()
                .url(AddressApi.getUserDetails(UserInfoUtils.getToken(context))).build().execute(stringCallback);
    }

    /**
     * evaluateid goes out as evaluates. The reply is ignored, so the caller cannot tell whether
     * the delete took effect.
     */
    public static void delEvaluate(String userId, String evaluateid) {
        OkHttpUtils.post().url(AddressApi.delEvaluate())
                .addParams("userid", userId)
                .addParams("evaluates", evaluateid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * gambitName is sent as content, next to userid and sort.
     */
    public static void addGambit(String userId, String gambitName, String sort, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.addGambit()).addParams("userid", userId).
                addParams("content", gambitName).addParams("sort", sort).build().execute(stringCallback);
    }

    /**
     * Always sends all five fields, even when gambitId or cid is empty.
     */
    public static void getNewEvaluateList(String videoid, String currentPage, String pageSize, String gambitId, String cid, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getNewEvaluateList()).addParams("videoid", videoid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("gambitid", gambitId)
                .addParams("cid", cid).build().execute(stringCallback);
    }

    /**
     * Delegates with cid "", so the field is present but empty.
     */
    public static void getNewEvaluateList(String videoid, String currentPage, String pageSize, String gambitId, StringCallback stringCallback) {
        getNewEvaluateList(videoid, currentPage, pageSize, gambitId, "", stringCallback);
    }


    /**
     * Four-argument overload that reaches AddressApi.getLiveList with a userid; the three-argument
     * getLiveList further down uses a different endpoint, liveList, and sends no user id.
     */
    public static void getLiveList(String user_id, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getLiveList()).addParams("userid", user_id)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build().execute(callback);
    }

    /**
     * The user field is spelled userID with capitals here, unlike the userid used elsewhere;
     * remarks goes out as content.
     */
    public static void insertAdRecord(String currentUserId, String adId, String remarks, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.insertAdRecord()).addParams("userID", currentUserId)
                .addParams("adid", adId)
                .addParams("content", remarks).build().execute(callback);

    }

    /**
     * sort is passed through as a string without checks.
     */
    public static void updateVideoSort(String currentUserId, String videoId, String sort, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.updateVideoSort())
                .addParams("userid", currentUserId)
                .addParams("videoid", videoId).
                addParams("sort", sort)
                .build()
                .execute(callback);
    }


    /**
     * Defaults source to "0".
     */
    public static void insertWatchRecord(String currentUserId, String videoId, String playLength, StringCallback callback) {
        insertWatchRecord(currentUserId, videoId, playLength, "0", callback);
    }

    /**
     * playLength is sent as duration; source is always included.
     */
    public static void insertWatchRecord(String currentUserId, String videoId, String playLength, String source, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.insertWatchRecord())
                .addParams("userid", currentUserId)
                .addParams("videoid", videoId)
                .addParams("duration", playLength)
                .addParams("source", source)
                .build()
                .execute(callback);
    }

    /**
     * propId goes out as materialid.
     */
    public static void materialinfo(String currentUserId, String propId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.materialinfo())
                .addParams("userid", currentUserId)
                .addParams("materialid", propId).build().execute(callback);
    }

    /**
     * Argument names differ from the fields: operate is sent as materialfileids and operateId as
     * type.
     */
    public static void delMaterial(String currentUserId, String materialId, String operate, String operateId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.delMaterial())
                .addParams("userid", currentUserId)
                .addParams("materialid", materialId).
                addParams("materialfileids", operate)
                .addParams("type", operateId)
                .build().execute(callback);
    }

    /**
     * score goes out as quality, comment as content and goodBad as type.
     */
    public static void materialEvaluate(String currentUserId, String materialId, String score, String comment, String goodBad, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.materialEvaluate())
                .addParams("userid", currentUserId)
                .addParams("materialid", materialId).
                addParams("quality", score)
                .addParams("content", comment)
                .addParams("type", goodBad)
                .build().execute(callback);
    }

    /**
     * type is fixed at "1" for this request.
     */
    public static void getMaterialEvaluate(String currentUserId, String materialId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getMaterialEvaluate())
                .addParams("userid", currentUserId)
                .addParams("materialid", materialId).
                addParams("type", "1")
                .build().execute(callback);
    }

    /**
     * proTitle goes out as title, editString as requirement, goodBad as editJson and operate as
     * fileJson.
     */
    public static void editMaterial(String currentUserId, String materialId, String proTitle, String editString, String goodBad, String operate, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getEditMaterial())
                .addParams("userid", currentUserId)
                .addParams("materialid", materialId)
                .addParams("title", proTitle).
                addParams("requirement", editString)
                .addParams("editJson", goodBad)
                .addParams("fileJson", operate)
                .build().execute(callback);
    }

    /**
     * user_id is sent as logintoken, roomId as liveid and createUserId as anchorid, so callers
     * pass the token in the first argument.
     */
    public static void getLiveRoomInfo(String user_id, String roomId, String createUserId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getLiveRoomInfo())
                .addParams("logintoken", user_id)
                .addParams("liveid", roomId)
                .addParams("anchorid", createUserId)
                .build().execute(stringCallback);
    }

    /**
     * user_id goes out as userid, roomId as liveid, createUserId as anchorid and type as stype;
     * paging passes through unchanged.
     */
    public static void getZAZRankList(String user_id, String roomId, String createUserId, String type, String currentPage, String pageSize, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getZAZRankList())
                .addParams("userid", user_id)
                .addParams("liveid", roomId)
                .addParams("anchorid", createUserId)
                .addParams("stype", type)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build().execute(stringCallback);
    }


    /**
     * Same fields as getZAZRankList without stype.
     */
    public static void getEarningsList(String user_id, String roomId, String createUserId, String currentPage, String pageSize, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getEarningsList())
                .addParams("userid", user_id)
                .addParams("liveid", roomId)
                .addParams("anchorid", createUserId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build().execute(stringCallback);
    }

    /**
     * user_id goes out as anchorid and createUserId as liveid. Paging is fixed at page "1" with
     * size "1000", so one request covers up to a thousand entries and no later page can be asked
     * for.
     */
    public static void selectAdmMessage(String user_id, String createUserId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.selectAdmMessage())
                .addParams("anchorid", user_id)
                .addParams("liveid", createUserId)
                .addParams("currentPage", "1")
                .addParams("pageSize", "1000")
                .build().execute(stringCallback);
    }

    /**
     * operate is sent as liveid, next to userid and anchorid.
     */
    public static void changeAdm(String user_id, String createUserId, String operate, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.changeAdm())
                .addParams("userid", user_id)
                .addParams("anchorid", createUserId)
                .addParams("liveid", operate).
                build().execute(stringCallback);
    }

    /**
     * Same three fields as changeAdm but against isKick, and the reply is dropped.
     */
    public static void isKick(String user_id, String createUserId, String operate) {
        OkHttpUtils.post().url(AddressApi.isKick())
                .addParams("userid", user_id)
                .addParams("anchorid", createUserId)
                .addParams("liveid", operate).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    /**
     * Sends both the user id and the login token.
     */
    public static void userLogOut(String user_id, String token, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.userLogOut())
                .addParams("userid", user_id)
                .addParams("logintoken", token).
                build().execute(stringCallback);
    }

    /**
     * The argument named user_id is sent as logintoken, so callers must pass the token, not the
     * id.
     */
    public static void getMyAccount(String user_id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.getMyAccount())
                .addParams("logintoken", user_id).
                build().execute(stringCallback);
    }

    /**
     * Only userid is sent.
     */
    public static void getRechargeCategory(String currentUserId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getRechargeCategory())
                .addParams("userid", currentUserId)
                .build()
                .execute(callback);
    }

    /**
     * operate goes out as materialid and goodBad as fileJson; unlike editMaterial no editJson
     * field is sent.
     */
    public static void createMaterial(String currentUserId, String proTitle, String editString, String operate, String goodBad, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getCreateMaterial())
                .addParams("userid", currentUserId)
                .addParams("title", proTitle)
                .addParams("requirement", editString)
                .addParams("materialid", operate)
                .addParams("fileJson", goodBad)
                .build()
                .execute(callback);
    }

    /**
     * Ten form fields: operate goes out as type, licsencePic as licensepic, phoneNumber as phone,
     * name as username, and camareIDcard under the capitalised field name IDcard.
     */
    public static void authentication(String currentUserId, String operate, String frontPic, String
            handPic, String licsencePic, String authorization, String phoneNumber, String
                                              name, String code, String camareIDcard, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.getAuthenticationUri())
                .addParams("userid", currentUserId)
                .addParams("type", operate)
                .addParams("frontpic", frontPic)
                .addParams("handpic", handPic)
                .addParams("licensepic", licsencePic)
                .addParams("authorization", authorization)
                .addParams("phone", phoneNumber)
                .addParams("username", name)
                .addParams("code", code)
                .addParams("IDcard", camareIDcard)
                .build()
                .execute(callback);
    }

    /**
     * Sends user id, name as username, phone, deviceid, and camareIDcard as IDcard.
     */
    public static void validateIDCard(String currentUserId, String name, String
            phoneNumber, String deviceId, String camareIDcard, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.getValidateIDCard())
                .addParams("userid", currentUserId)
                .addParams("username", name)
                .addParams("phone", phoneNumber)
                .addParams("deviceid", deviceId)
                .addParams("IDcard", camareIDcard)
                .build()
                .execute(callback);
    }

    /**
     * Takes the user id from UserInfoUtils with the application context, so this call needs no
     * Context argument; the same holds for the other methods using FZApplication.getContext.
     */
    public static void getMaterialTitle(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getMaterialTitle())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .build()
                .execute(callback);
    }


    /**
     * rewardRMB goes out as payrmb and type is fixed at "1"; the user id comes from UserInfoUtils.
     */
    public static void rewardWechat(String videoId, String rewardRMB, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getWechatReward())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid", videoId)
                .addParams("payrmb", rewardRMB)
                .addParams("type", "1")
                .build()
                .execute(callback);
    }

    /**
     * currentPage is sent as num, so callers pass the quantity in that argument; unlike aliPay,
     * this request has no source field.
     */
    public static void wxPay(String goodId, String price, String type, String currentPage, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.wxpay())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("goodsid", goodId)
                .addParams("payrmb", price)
                .addParams("type", type)
                .addParams("num", currentPage)
                .build()
                .execute(callback);

    }

    /**
     * operate carries the course id and is sent as courseid.
     */
    public static void wxPayCourse(String goodId, String price, String operate, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.wxpayCourse())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("goodsid", goodId)
                .addParams("payrmb", price)
                .addParams("courseid", operate)
                .build()
                .execute(callback);
    }

    /**
     * Same fields as wxPayCourse against the alipayCourse endpoint.
     */
    public static void aliPayCourse(String goodId, String price, String operate, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.alipayCourse())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("goodsid", goodId)
                .addParams("payrmb", price)
                .addParams("courseid", operate)
                .build()
                .execute(callback);
    }

    /**
     * Mirrors rewardWechat, including type "1", on getAliPayReward.
     */
    public static void rewardAliPay(String videoId, String rewardRMB, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getAliPayReward())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid", videoId)
                .addParams("payrmb", rewardRMB)
                .addParams("type", "1")
                .build()
                .execute(callback);
    }

    /**
     * Same fields as wxPay plus a fixed source of "APP"; currentPage again goes out as num.
     */
    public static void aliPay(String goodId, String price, String type, String currentPage, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.alipay())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("goodsid", goodId)
                .addParams("payrmb", price)
                .addParams("type", type)
                .addParams("num", currentPage)
                .addParams("source", "APP")
                .build()
                .execute(callback);
    }

    /**
     * orderId is sent as orderno, next to type and the stored user id.
     */
    public static void getRewardOrderInfo(String orderId, String type, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.getRewardOrderInfo())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("orderno", orderId)
                .addParams("type", type)
                .build()
                .execute(callback);
    }

    /**
     * Same three fields as getRewardOrderInfo but through queryOrder.
     */
    public static void getRechargeOrderInfo(String orderId, String type, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.queryOrder())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("orderno", orderId)
                .addParams("type", type)
                .build()
                .execute(callback);
    }

    /**
     * Sends only the stored login token.
     */
    public static void checkEncashPermission(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getEncashPermission())
                .addParams("logintoken", UserInfoUtils.getToken(FZApplication.getContext()))
                .build()
                .execute(callback);
    }

    /**
     * accout goes out as alipayaccount and camareIDcard as IDcard, with the stored user id.
     */
    public static void boundAliPay(String name, String accout, String camareIDcard, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getBoundAliPay())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("name", name)
                .addParams("alipayaccount", accout)
                .addParams("IDcard", camareIDcard)
                .build()
                .execute(callback);
    }

    /**
     * Paged, with the stored user id and the videoid.
     */
    public static void getRewardRankList(String videoId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getRewardRankList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid", videoId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Sends account, money, code and phone together; money is passed through as a string with no
     * check here.
     */
    public static void encash(String aliPayAccount, String money, String code, String phone, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getInsertWithdrawRecord())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("alipayaccount", aliPayAccount)
                .addParams("money", money)
                .addParams("code", code)
                .addParams("phone", phone)
                .build()
                .execute(callback);
    }

    /**
     * Only the account and the stored user id are sent.
     */
    public static void updateAliPayAccount(String aliPayAccount, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getUpdateAliPayAccout())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("alipayaccount", aliPayAccount)
                .build()
                .execute(callback);
    }

    /**
     * Sends no form fields.
     */
    public static void getSubjectType(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSubjectType())
                .build()
                .execute(callback);
    }

    /**
     * Defaults isMusic to false, so this overload always reaches the subject list.
     */
    public static void getSubjectList(String typeid, String currentPage, String pageSize, String adid, String keyWords, StringCallback callback) {
        getSubjectList(typeid, currentPage, pageSize, adid, keyWords, false, callback);
    }

    public static void getSubjectList(String typeid, String currentPage, String pageSize, String adid, String keyWords, boolean isMusic, StringCallback callback) {

        // Non-music branch: sends the stored user id, typeid, paging, adid, and keyWords as label.
        if (!isMusic) {
            OkHttpUtils.post().url(AddressApi.getSubjectList())
                    .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                    .addParams("typeid", typeid)
                    .addParams("currentPage", currentPage)
                    .addParams("pageSize", pageSize)
                    .addParams("adid", adid)
                    .addParams("label", keyWords)
                    .build()
                    .execute(callback);
        } else {
            // Music branch switches to the musicList endpoint and sends only paging and label,
            // ignoring typeid and adid; for example pageSize "10", currentPage "1" and keyWords
            // "pop" send just those three fields.
            OkHttpUtils.post().url(AddressApi.musicList())
                    .addParams("pageSize", pageSize)
                    .addParams("currentPage", currentPage)
                    .addParams("label", keyWords)
                    .build()
                    .execute(callback);
        }
    }

    /**
     * operate is sent as cateid.
     */
    public static void usedRecordAdd(String subjectid, String operate, String category, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.usedRecordAdd())
                .addParams("subjectid", subjectid)
                .addParams("cateid", operate)
                .addParams("category", category)
                .build()
                .execute(callback);
    }

    /**
     * Paged, with no user id field.
     */
    public static void getUsedRecordList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getUsedRecordList())
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    /**
     * musicId is parsed as an int and wrapped in brackets, so "42" becomes "[42]" and "007"
     * becomes "[7]"; a null or non-numeric id throws NumberFormatException before any request is
     * made. empty is sent as "false".
     */
    public static void deleteSingleMusicHistory(String musicId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.deleteMusicHistory())
                .addParams("empty", "false")
                .addParams("ids", "[" + Integer.parseInt(musicId) + "]")
                .build()
                .execute(callback);
    }

    /**
     * Same endpoint as deleteSingleMusicHistory, with empty set to "true" and no ids field.
     */
    public static void clearMusicHistory(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.deleteMusicHistory())
                .addParams("empty", "true")
                .build()
                .execute(callback);
    }

    /**
     * Paged, with the stored user id.
     */
    public static void getRecommendSubject(String pageSize, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getRecommendSubject())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    /**
     * Sends activityid and adid alongside typeid, paging and the stored user id.
     */
    public static void getMoreSubjectList(String typeid, String currentPage, String pageSize, String activityid, String adid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getMoreSubjectList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("typeid", typeid)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .addParams("adid", adid)
                .build()
                .execute(callback);
    }

    /**
     * subjectid plus the stored user id.
     */
    public static void getSubjectDetail(String subjectid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSubjectDetail())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("subjectid", subjectid)
                .build()
                .execute(callback);
    }

    /**
     * Only the stored user id is sent.
     */
    public static void getEditSumList(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getEditSum())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .build()
                .execute(callback);
    }

    /**
     * page becomes a string by concatenation (2 becomes "2") and pageSize is fixed at "10";
     * createUserId goes out as elseuserid and more as boxtype.
     */
    public static void getUserVideoList(String userId, String createUserId, String type, int page, String more, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getUserVideoList())
                .addParams("userid", userId)
                .addParams("type", type)
                .addParams("elseuserid", createUserId)
                .addParams("currentPage", "" + page)
                .addParams("pageSize", "10")
                .addParams("boxtype", more)
                .build()
                .execute(callback);
    }

    /**
     * activitytype is fixed at "1"; this overload sends no adid field.
     */
    public static void getActivityList(String userid, String currentPage, String pageSize, String activityid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .build()
                .execute(callback);
    }

    /**
     * Same request as the five-argument overload plus adid.
     */
    public static void getActivityList(String userid, String currentPage, String pageSize, String activityid, String adid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("activityid", activityid)
                .addParams("adid", adid)
                .build()
                .execute(callback);
    }

    /**
     * content is sent as keyword; activitytype "1" and pageSize "10" are fixed.
     */
    public static void getSearchActivityList(String userid, String content, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.searchActivityList())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("keyword", content)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }

    /**
     * Identical fields to getSearchActivityList, against searchActivityListHome.
     */
    public static void getSearchActivityListHome(String userid, String content, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.searchActivityListHome())
                .addParams("userid", userid)
                .addParams("activitytype", "1")
                .addParams("keyword", content)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }

    /**
     * title goes out as activityname and introduction as activitydescribe; the type comes from the
     * caller here, unlike the list calls that fix it at "1".
     */
    public static void addActivity(String currentUserId, String title, String introduction, String activityType, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.addActivity())
                .addParams("userid", currentUserId)
                .addParams("activityname", title)
                .addParams("activitytype", activityType)
                .addParams("activitydescribe", introduction)
                .build()
                .execute(callback);
    }

    public static void getActivityDetail(String currentUserId, String activityId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.ActivityDetail())
                .addParams("userid", currentUserId)
                .addParams("activityid", activityId)
                .build()
                .execute(callback);
    }

    /**
     * Paged, without the videoid that getNewActivity adds.
     */
    public static void getHotActivity(String currentUserId, String activityId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.activityHot())
                .addParams("userid", currentUserId)
                .addParams("activityid", activityId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Sends videoid alongside paging, userid and activityid.
     */
    public static void getNewActivity(String currentUserId, String activityId, String currentPage, String pageSize, String videoId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.activityNew())
                .addParams("userid", currentUserId)
                .addParams("activityid", activityId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoId)
                .build()
                .execute(callback);
    }

    /**
     * Paged by subject; getNewestList sends the same fields plus videoid.
     */
    public static void getHotList(String currentUserId, String subjectId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.hottemplate())
                .addParams("userid", currentUserId)
                .addParams("subjectid", subjectId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Adds videoid to getHotList's fields, against newesttemplate.
     */
    public static void getNewestList(String currentUserId, String subjectId, String currentPage, String pageSize, String videoId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.newesttemplate())
                .addParams("userid", currentUserId)
                .addParams("subjectid", subjectId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoId)
                .build()
                .execute(callback);
    }

    /**
     * lng and lat are passed as strings exactly as given; no user id is sent.
     */
    public static void getCityList(String lng, String lat, String currentPage, String pageSize, String videoId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.city())
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("videoid", videoId)
                .build()
                .execute(callback);
    }

    public static void getWisdomList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.wisdom())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Paging only; the four-argument overload adds cateid on the same endpoint.
     */
    public static void getHomeCourseList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.homeCourseList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    public static void getHomeCourseList(String cateId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.homeCourseList())
                .addParams("cateid", cateId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as getHomeCourseList with cateid, on homeCourseCollectionList.
     */
    public static void getHomeCourseCollectionList(String cateId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.homeCourseCollectionList())
                .addParams("cateid", cateId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Same shape again, on homeSectionMembersList.
     */
    public static void getHomeSectionMembersList(String cateId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.homeSectionMembersList())
                .addParams("cateid", cateId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * Sends no form fields.
     */
    public static void getHomePageTabList(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.homePageTabList()).build().execute(callback);
    }

    /**
     * type is sent as category.
     */
    public static void getLabel(String type, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.label())
                .addParams("category", type)
                .build()
                .execute(callback);
    }

    /**
     * Form of collect whose reply is discarded: type goes out as typeid and flag as operate.
     */
    public static void collect(String defaultUser, String subjectid, String type, String flag) {
        OkHttpUtils.post().url(AddressApi.collect())
                .addParams("userid", defaultUser)
                .addParams("subjectid", subjectid)
                .addParams("typeid", type)
                .addParams("operate", flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Same fields as the four-argument collect, with the reply handed to the caller.
     */
    public static void collect(String defaultUser, String subjectid, String type, String flag, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.collect())
                .addParams("userid", defaultUser)
                .addParams("subjectid", subjectid)
                .addParams("typeid", type)
                .addParams("operate", flag)
                .build()
                .execute(stringCallback);
    }

    /**
     * type goes out as typeid.
     */
    public static void getCollectionList(String currentUserId, String type, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getCollectList())
                .addParams("userid", currentUserId)
                .addParams("typeid", type)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    /**
     * Identifies the device rather than the user: devicenumber comes from CommonTools.getDeviceId
     * with the application context. The reply is ignored.
     */
    public static void operateAd(String adid, String operate) {
        OkHttpUtils.post().url(AddressApi.getAdOperate())
                .addParams("devicenumber", CommonTools.getDeviceId(FZApplication.getContext()))
                .addParams("operate", operate)
                .addParams("adid", adid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * label is sent as given, together with type, paging and the stored user id.
     */
    public static void getSingleList(String type, String currentPage, String pageSize, String label, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSingleList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("type", type)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .addParams("label", label)
                .build()
                .execute(callback);
    }

    /**
     * id goes out as detailid.
     */
    public static void getSingleCollect(String id, String type, String operate, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSingleCollect())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("detailid", id)
                .addParams("type", type)
                .addParams("operate", operate)
                .build()
                .execute(callback);
    }

    /**
     * Paged, with the stored user id and type.
     */
    public static void getSingleCollectList(String type, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSingleCollectList())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("type", type)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * detailId is sent as subjectid; all seven fields are always sent, whatever their values.
     */
    public static void shareThree(String otherId, String activityId, String videoId, String detailId, String courseId, String model, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.shareThree())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("otherid", otherId)
                .addParams("activityid", activityId)
                .addParams("videoid", videoId)
                .addParams("subjectid", detailId)
                .addParams("courseid", courseId)
                .addParams("model", model)
                .build()
                .execute(callback);
    }

    /**
     * Passes seventeen device and network strings straight through, one field each, with openType
     * sent as app; nothing is gathered here, so the caller must collect every value first.
     */
    public static void getStartUpPic(String adId, String deviceId, String softwareVersion, String line1Number, String networkCountryIso, String networkOperator, String networkOperatorName, String networkType, String phoneType, String simCountryIso, String simOperator, String simOperatorName, String simSerialNumber, String simState, String subscriberId, String voiceMailNumber, String openType, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getSplashPictrue())
                .addParams("adid", adId)
                .addParams("deviceid", deviceId)
                .addParams("devicesoftwareversion", softwareVersion)
                .addParams("line1number", line1Number)
                .addParams("networkcountryiso", networkCountryIso)
                .addParams("networkoperator", networkOperator)
                .addParams("networkoperatorname", networkOperatorName)
                .addParams("networktype", networkType)
                .addParams("phonetype", phoneType)

                .addParams("simcountryiso", simCountryIso)
                .addParams("simoperator", simOperator)
                .addParams("simoperatorname", simOperatorName)
                .addParams("simserialnumber", simSerialNumber)
                .addParams("simstate", simState)
                .addParams("subscriberid", subscriberId)
                .addParams("voicemailnumber", voiceMailNumber)
                .addParams("app", openType)
                .build()
                .execute(callback);

    }

    /**
     * Normalises each argument so that null as well as "" becomes "", which means every field is
     * sent as a string.
     */
    public static void insertReport(String appId, String btnName, String activityId, String subjectId, String videoId) {

        // TextUtils.isEmpty is true for null and for a zero-length string.
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }

        if (TextUtils.isEmpty(btnName)) {
            btnName = "";
        }
        if (TextUtils.isEmpty(activityId)) {
            activityId = "";
        }
        if (TextUtils.isEmpty(subjectId)) {
            subjectId = "";
        }
        if (TextUtils.isEmpty(videoId)) {
            videoId = "";
        }

        // Argument names differ from the fields: appId goes out as otherid, btnName as targetid,
        // activityId as content, subjectId as reportreason and videoId as type. The reply is
        // ignored.
        OkHttpUtils.post().url(AddressApi.insertReport())
                .addParams("otherid", appId)
                .addParams("targetid", btnName)
                .addParams("content", activityId)
                .addParams("reportreason", subjectId)
                .addParams("type", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }


    /**
     * Sends createUserId as otherid; giftJiazhongList sends the same request.
     */
    public static void getZazList(String createUserId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.jiazhongList())
                .addParams("otherid", createUserId)
                .build()
                .execute(callback);
    }


    /**
     * totalNum goes out as num and rmb as price; cid and videoid are always included.
     */
    public static void jiazhong(String createUserId, String goodsId, String totalNum, String rmb, String videoId, String cid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.jiazhong())
                .addParams("otherid", createUserId)
                .addParams("goodsid", goodsId)
                .addParams("num", totalNum)
                .addParams("price", rmb)
                .addParams("cid", cid)
                .addParams("videoid", videoId)
                .build()
                .execute(callback);
    }

    /**
     * currentUserId goes out as otherid.
     */
    public static void getJiaZhongRankList(String currentUserId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.jiazhongRankList())
                .addParams("otherid", currentUserId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }


    /**
     * Paging only.
     */
    public static void getCustomizeList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.customizeList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }

    /**
     * subjectId goes out as detailid and position as type.
     */
    public static void setDefaultTemplate(String subjectId, String operate, String position, StringCallback
            callback) {
        OkHttpUtils.post().url(AddressApi.setDefaultTemplate())
                .addParams("detailid", subjectId)
                .addParams("operate", operate)
                .addParams("type", position).build().execute(callback);

    }

    /**
     * Only the phone is sent.
     */
    public static void channelCheck(String phone, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelCheck())
                .addParams("phone", phone)
                .build()
                .execute(callback);
    }

    /**
     * Argument names differ from the fields: currentUserId goes out as recommendphone, phone as
     * cname, content as ccover, picUrl as cheadimg and id as creason.
     */
    public static void channelCreate(String currentUserId, String phone, String content, String picUrl, String id, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelCreate())
                .addParams("recommendphone", currentUserId)
                .addParams("cname", phone)
                .addParams("ccover", content)
                .addParams("cheadimg", picUrl)
                .addParams("creason", id)
                .build()
                .execute(callback);
    }

    /**
     * id is sent as keyword.
     */
    public static void channelSearch(String currentPage, String pageSize, String id, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelSearch())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("keyword", id)
                .build()
                .execute(callback);
    }

    /**
     * pageSize is fixed at "10".
     */
    public static void getChannelList(String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }

    /**
     * The URL comes from the AddressApi.ATTENTION_LIST field rather than a method; type is fixed
     * at "1" and pageSize at the literal "8", independent of PAGE_SIZE.
     */
    public static void getAttentionUser(String uid, String currentPage, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.ATTENTION_LIST)
                .addParams("userid", uid)
                .addParams("currentPage", currentPage)
                .addParams("type", "1")
                .addParams("pageSize", "8")
                .build().execute(stringCallback);
    }

    /**
     * Page size follows PAGE_SIZE.
     */
    public static void getChannelDetail(String currentPage, String channelId, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelDetail())
                .addParams("cid", channelId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", PAGE_SIZE)
                .build().execute(stringCallback);
    }

    /**
     * Eleven fields: des goes out as cintroduction, notice as cnotice, look as visitstatus, apply
     * as validatestatus, gift as rewardstatus and share as videoid.
     */
    public static void channelEdit(String channelId, String name, String head, String cover, String reason,
                                   String des, String notice, String look, String apply, String gift, String
                                           share, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelEdit())
                .addParams("cid", channelId)
                .addParams("cname", name)
                .addParams("cheadimg", head)
                .addParams("ccover", cover)
                .addParams("creason", reason)
                .addParams("cintroduction", des)
                .addParams("cnotice", notice)
                .addParams("visitstatus", look)
                .addParams("validatestatus", apply)
                .addParams("rewardstatus", gift)
                .addParams("videoid", share)
                .build().execute(callback);
    }

    /**
     * Sends cid, videoid and operate.
     */
    public static void channelTop(String cid, String videoid, String operate, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelTop())
                .addParams("cid", cid)
                .addParams("videoid", videoid)
                .addParams("operate", operate)
                .build().execute(callback);
    }

    public static void channelInfo(String id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelInfo())
                .addParams("cid", id)
                .build().execute(stringCallback);
    }

    /**
     * Paged by cid.
     */
    public static void channelTeacherSay(String cid, String currentPage, String pageSize, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelTeacherSay())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    public static void channelThemeRecord(String subjectid, String cid, String operate, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelThemeRecord())
                .addParams("subjectid", subjectid)
                .addParams("cid", cid)
                .addParams("operate", operate)
                .build().execute(stringCallback);
    }

    /**
     * onsale is passed through with paging and cid.
     */
    public static void channelThemeList(String cid, String currentPage, String pageSize, String onsale, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelThemeList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize)
                .addParams("onsale", onsale)
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    public static void channelMemberList(String id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelMemberList())
                .addParams("cid", id)
                .build().execute(stringCallback);
    }

    /**
     * Sends only cid.
     */
    public static void channelExit(String cid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelExit())
                .addParams("cid", cid)
                .build().execute(callback);
    }

    public static void channelAddList(String cid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.channelAddList())
                .addParams("cid", cid)
                .build().execute(callback);
    }

    /**
     * uid goes out as userids, so one string can carry several ids; channelOwnerSet sends the same
     * fields to a different endpoint.
     */
    public static void channelOwnerOperate(String cid, String operate, String uid, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelOwnerOperate())
                .addParams("operate", operate)
                .addParams("userids", uid)
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    public static void channelOwnerSet(String cid, String operate, String uid, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelOwnerSet())
                .addParams("operate", operate)
                .addParams("userids", uid)
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    /**
     * Paged with PAGE_SIZE; uid is sent as userid.
     */
    public static void channelMemberVideoList(String cid, String currentPage, String uid, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelMemberVideoList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", PAGE_SIZE)
                .addParams("userid", uid)
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    public static void channelSetList(String id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelSetList())
                .addParams("cid", id)
                .build().execute(stringCallback);
    }

    public static void channelMemberJoin(String cid, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelMemberJoin())
                .addParams("cid", cid)
                .build().execute(stringCallback);
    }

    /**
     * mid goes out as msgid and auth as operate.
     */
    public static void channelMessageHandle(String cid, String mid, String auth, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelMessageHandle())
                .addParams("cid", cid)
                .addParams("msgid", mid)
                .addParams("operate", auth)
                .build().execute(stringCallback);
    }

    /**
     * pageSize is fixed at "10".
     */
    public static void channelMessageRead(String currentPage, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelMessageRead())
                .addParams("pageSize", "10")
                .addParams("currentPage", currentPage)
                .build().execute(stringCallback);
    }

    /**
     * Sends no form fields.
     */
    public static void channelPower(StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelPower()).build().execute(stringCallback);
    }

    /**
     * Same three fields as channelTop, against channelVideoOperate.
     */
    public static void channelVideoOperate(String cid, String videoid, String operate, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.channelVideoOperate())
                .addParams("cid", cid)
                .addParams("videoid", videoid)
                .addParams("operate", operate)
                .build()
                .execute(stringCallback);
    }

    /**
     * music is sent as downloadurl.
     */
    public static void recommendMusic(String musicName, String music, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.recommendMusic())
                .addParams("musicname", musicName)
                .addParams("downloadurl", music)
                .build().execute(stringCallback);
    }

    /**
     * music is sent as keyword; pageSize is fixed at "10".
     */
    public static void sMusic(String currentPage, String music, StringCallback
            stringCallback) {
        OkHttpUtils.post().url(AddressApi.sMusic())
                .addParams("pageSize", "10")
                .addParams("currentPage", currentPage)
                .addParams("keyword", music)
                .build().execute(stringCallback);
    }

    /**
     * music goes out as keyword; the stored user id and a fixed pageSize "10" are added.
     */
    public static void searchThemeOrMusic(String music, String currentPage, String type,
                                          StringCallback
                                                  stringCallback) {

        OkHttpUtils.post().url(AddressApi.getThemeList())
                .addParams("keyword", music)
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("pageSize", "10")
                .addParams("currentPage", currentPage)
                .addParams("type", type)
                .build().execute(stringCallback);
    }

    public static void details(String videoId, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.details())
                .addParams("videoid", videoId)
                .build().execute(stringCallback);
    }

    /**
     * userId is sent as videoid and activityId as cateid.
     */
    public static void relatedList(String mCurrentUserId, String createFrom, String userId,
                                   String activityId, StringCallback stringCallback) {
        // A null current user becomes "", so the userid field is always present.
        if (mCurrentUserId == null) {
            mCurrentUserId = "";
        }
        // Only null omits invokeflag; an empty createFrom still sends the field, empty.
        if (createFrom == null) {
            OkHttpUtils.post().url(AddressApi.relatedList())
                    .addParams("userid", mCurrentUserId)
                    .addParams("videoid", userId)
                    .addParams("cateid", activityId)
                    .build().execute(stringCallback);
        } else {
            OkHttpUtils.post().url(AddressApi.relatedList())
                    .addParams("userid", mCurrentUserId)
                    .addParams("invokeflag", createFrom)
                    .addParams("videoid", userId)
                    .addParams("cateid", activityId)
                    .build().execute(stringCallback);
        }
    }

    /**
     * naturalNum is sent as videoid; the reply is ignored.
     */
    public static void videoClick(String naturalNum) {
        OkHttpUtils.post().url(AddressApi.videoClick())
                .addParams("videoid", naturalNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * videoId must not be null, since isEmpty is called on it. Both "" and "0" leave videoid out,
     * so courseDetails("9", "0", cb) sends only courseid=9.
     */
    public static void courseDetails(String id, String videoId, StringCallback stringCallback) {
        if (!videoId.isEmpty() && !videoId.equals("0")) {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id).addParams("videoid", videoId)
                    .build().execute(stringCallback);
        } else {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id).build().execute(stringCallback);
        }
    }

    /**
     * Same videoid rule as the two-string overload; network and sampling are sent in both
     * branches.
     */
    public static void courseDetails(String id, String videoId, String network, String sampling, StringCallback stringCallback) {

        if (!videoId.isEmpty() && !videoId.equals("0")) {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id).addParams("videoid", videoId)
                    .addParams("network", network)
                    .addParams("sampling", sampling)
                    .build().execute(stringCallback);
        } else {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id)
                    .addParams("network", network)
                    .addParams("sampling", sampling)
                    .build().execute(stringCallback);
        }
    }

    public static void courseDetails(String id, String videoId, List<String> listSpeed, StringCallback stringCallback) {
        // listSpeed must not be null, since size() is called on it; for example ["120","80"]
        // becomes a map holding speed ["120","80"] and sample 2.
        HashMap<String, Object> speeds = new HashMap<String, Object>();
        speeds.put("speed", listSpeed);
        speeds.put("sample", listSpeed.size());

        // fastjson converts the map to its JSON form and toString renders the text sent as
        // network.
        String speed = JSON.toJSON(speeds).toString();

        // Same videoid rule as the other courseDetails overloads.
        if (!videoId.isEmpty() && !videoId.equals("0")) {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id).addParams("videoid", videoId)
                    .addParams("network", speed)
                    .build().execute(stringCallback);
        } else {
            OkHttpUtils.post().url(AddressApi.courseDetails())
                    .addParams("courseid", id)
                    .addParams("network", speed)
                    .build().execute(stringCallback);
        }
    }

    public static void courseDetailsList(String id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.courseDetailsList())
                .addParams("courseid", id).build().execute(stringCallback);
    }

    public static void courseGoods(String id, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.courseGoods()).addParams("courseid", id)
                .build().execute(stringCallback);
    }

    /**
     * price is passed through as given.
     */
    public static void coursePay(String courseId, String price, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.coursePay()).addParams("courseid", courseId)
                .addParams("price", price)
                .build().execute(stringCallback);
    }

    /**
     * userId is sent as replayuserid, the author comes from UserInfoUtils, and content goes under
     * the field name evaluateConten.
     */
    public static void postComment(String pid, String videoId, String userId, String content,
                                   String commentType, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.postEvaluate())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("videoid", videoId)
                .addParams("replayuserid", userId)
                .addParams("pid", pid)
                .addParams("commenttype", commentType)
                .addParams("evaluateConten", content).build().execute(stringCallback);
    }

    /**
     * uid goes out as authorid.
     */
    public static void vOperate(String videoID, String uid, String operate, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.vOperate()).addParams("videoid", videoID)
                .addParams("authorid", uid).addParams("operate", operate).build().execute(stringCallback);
    }

    /**
     * A courseId of 0 leaves the courseid field out, so addCollect(15, 0, cb) sends only
     * videoid=15 while addCollect(15, 3, cb) also sends courseid=3.
     */
    public static void addCollect(int videoId, int courseId, StringCallback stringCallback) {
        if (courseId != 0) {
            String courseId1 = String.valueOf(courseId);

            OkHttpUtils.post().url(AddressApi.addCollect())
                    .addParams("videoid", String.valueOf(videoId)).
                            addParams("courseid", courseId1).build().execute(stringCallback);

        } else {

            OkHttpUtils.post().url(AddressApi.addCollect())
                    .addParams("videoid", String.valueOf(videoId)).
                            build().execute(stringCallback);

        }

    }

    /**
     * boxType goes out as boxtype.
     */
    public static void uVideoList(String userid, String boxType, String currentPage, String pageSize, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.uVideoList())
                .addParams("userid", userid)
                .addParams("boxtype", boxType)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(stringCallback);
    }

    public static void hActList(String activitytype, String currentPage, String pageSize, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.hActList())
                .addParams("activitytype", activitytype)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(stringCallback);
    }

    /**
     * All five values are passed through as strings.
     */
    public static void actRelatedList(String userid, String videoid, String rownum, String activityid, String invokeflag, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.actRelatedList())
                .addParams("userid", userid)
                .addParams("videoid", videoid)
                .addParams("rownum", rownum)
                .addParams("activityid", activityid)
                .addParams("invokeflag", invokeflag).build().execute(stringCallback);
    }

    /**
     * Reaches the downloadList endpoint with subjectid.
     */
    public static void downloadTemplate(String subjectid, StringCallback stringCallback) {
        OkHttpUtils.post().url(AddressApi.downloadList())
                .addParams("subjectid", subjectid).build().execute(stringCallback);
    }

    /**
     * Same request as getZazList.
     */
    public static void giftJiazhongList(String otherId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.jiazhongList())
                .addParams("otherid", otherId)
                .build()
                .execute(callback);

    }

    public static void requestUserVip(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.requestUserVip())
                .build()
                .execute(callback);
    }

    public static void requestVipGoods(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.requestVipGoods())
                .build()
                .execute(callback);
    }

    /**
     * goodsid and price only.
     */
    public static void openYearCard(String goodsid, String price, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.openYearCard())
                .addParams("goodsid", goodsid)
                .addParams("price", price)
                .build()
                .execute(callback);
    }

    /**
     * Sends only the code.
     */
    public static void openYearCardByInvitation(String code, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.openYearCardByInvitation())
                .addParams("code", code)
                .build()
                .execute(callback);
    }

    public static void userDaySignin(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userDaySignin())
                .build()
                .execute(callback);
    }

    public static void userSignDetail(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userSignDetail())
                .build()
                .execute(callback);
    }


    public static void userShareReward(String flag, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userShareReward())
                .addParams("flag", flag)
                .build()
                .execute(callback);
    }

    /**
     * Calls the userPointsDetail endpoint with no fields.
     */
    public static void userPointsCounter(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userPointsDetail())
                .build()
                .execute(callback);
    }

    /**
     * Paged, with flag.
     */
    public static void userPointsRecord(String flag, String pageSize, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userPointsRecord())
                .addParams("flag", flag)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    public static void payGoodsPoints(String pageSize, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.payGoodsPoints())
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    /**
     * money is sent as price.
     */
    public static void payGoodsCheck(String goodsId, String money, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.payGoodsCheck())
                .addParams("goodsid", goodsId)
                .addParams("price", money)
                .build()
                .execute(callback);
    }

    /**
     * goodsPrice goes out as goodspoints, phoneNum as phone and nickName as name.
     */
    public static void payPoints(String goodsId, String goodsPrice, String phoneNum, String nickName, String address, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.payPoints())
                .addParams("goodsid", goodsId)
                .addParams("goodspoints", goodsPrice)
                .addParams("phone", phoneNum)
                .addParams("name", nickName)
                .addParams("address", address)
                .build()
                .execute(callback);
    }

    /**
     * flag goes out as monthflag.
     */
    public static void userPointsRanklist(String flag, StringCallback callback) {

        OkHttpUtils.post().url(AddressApi.userPointsRanklist())
                .addParams("monthflag", flag)
                .build()
                .execute(callback);
    }

    public static void getUserMsgList(String msgtype, String pageSize, String currentPage, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getUserMsgList())
                .addParams("msgtype", msgtype)
                .addParams("pageSize", pageSize)
                .addParams("currentPage", currentPage)
                .build()
                .execute(callback);
    }

    /**
     * Sends only msgid.
     */
    public static void getUserMsgDetail(String msgId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getUserMsgDetail())
                .addParams("msgid", msgId)
                .build()
                .execute(callback);
    }


    /**
     * msgType goes out as flag.
     */
    public static void delUserMsg(String msgId, String msgType, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.delUserMsg())
                .addParams("msgid", msgId)
                .addParams("flag", msgType)
                .build()
                .execute(callback);
    }


    /**
     * openType is used twice: once to build the URL and once as the opentype field.
     */
    public static void AppSystemstartup(String openType, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getStartUp(openType))
                .addParams("opentype", openType).build().execute(callback);
    }


    /**
     * Sends no form fields.
     */
    public static void systemOfficer(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.systemOfficer()).build().execute(callback);
    }


    public static void getCvideoForwardList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.cvideoForwardList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(callback);
    }

    public static void getPayGoodsGcardList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.payGoodsGcard())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(callback);
    }

    public static void getPayGoodsGcardDetail(String goodsId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.payGoodsGcardDetail())
                .addParams("goodsid", goodsId).build().execute(callback);
    }

    public static void getUserGcardList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userGcardList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(callback);
    }

    /**
     * recordId goes out as gcid.
     */
    public static void getUserGcardDetail(String recordId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.userGcardDetail())
                .addParams("gcid", recordId).build().execute(callback);
    }

    /**
     * Three-argument overload on liveList with paging only; the four-argument getLiveList uses
     * another endpoint and sends a userid.
     */
    public static void getLiveList(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.liveList())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(callback);
    }

    /**
     * roomId goes out as liveroomid; exitLiveRoom sends the same field to its own endpoint.
     */
    public static void getLiveRoomDetail(String roomId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.getLiveRoomDetail())
                .addParams("liveroomid", roomId).build().execute(callback);
    }

    public static void exitLiveRoom(String roomId, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.exitLiveRoom())
                .addParams("liveroomid", roomId).build().execute(callback);
    }

    public static void cvideoCplaylist(String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.cvideoCplaylist())
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).build().execute(callback);
    }

    public static void getCourseBuyList(StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.courseBuyList()).build().execute(callback);
    }

    /**
     * Paged within one course.
     */
    public static void getCourseChildlist(String courseId, String currentPage, String pageSize, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.courseChildList())
                .addParams("courseid", courseId)
                .addParams("currentPage", currentPage)
                .addParams("pageSize", pageSize).
                build().execute(callback);
    }


    /**
     * uid goes out as userid.
     */
    public static void getImuserInfo(String uid, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.imuserInfo()).addParams("userid", uid).build().execute(callback);

    }


    /**
     * Sends the phone together with smscode.
     */
    public static void logoffAccount(String phone, String smscode, StringCallback callback) {
        OkHttpUtils.post().url(AddressApi.logoffAccount())
                .addParams("phone", phone)
                .addParams("smscode", smscode).
                build().execute(callback);
    }
}
