/*
 * Routes a deep link opened through the LinkedME SDK. It reads the link's control parameters from
 * the launching intent and picks a target by the "ViewId" value: a video, the home screen, a user
 * profile, or a page named by class. It often starts MainActivity first so the target opens above
 * the home screen. When no known ViewId is given but a "UserId" is, it checks the link's login
 * token with the server before caching the user, setting the push alias and reporting the install
 * channel. When link properties are present, it finishes itself and clears the LinkedME session
 * parameters.
 */
package com.valmeza.aiyaya.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.OpenInstallBean;
import com.valmeza.aiyaya.beans.UserDetailsBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.LogUtil;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class MiddleActivity extends AppCompatActivity {
    /**
     * Reassigned from the given context on every setUserInfo call, so it is only valid after the
     * first login.
     */
    private static ACache mCache;
    /**
     * Shared by both callbacks of uploadOpenInstall, so one activity instance sends at most one
     * retry in total.
     */
    private boolean mOpenInstallRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("zxn","MiddleActivity onCreate()...，老弟，你來了------");


        super.onCreate(savedInstanceState);

        // 获取前一个页面传过来的信息
        //  linkedme sdk 解析该页面的参数

        Intent intent = getIntent();
        // Both values come from intent extras; when linkProperties is absent, nothing below
        // super.onCreate runs.
        final LinkProperties linkProperties = intent.getParcelableExtra("lmLinkProperties");
        final LMUniversalObject universalObject = intent.getParcelableExtra("lmUniversalObject");

        LogUtil.d("QiuF", "MiddleActivity linkProperties : " + linkProperties);
        LogUtil.d("QiuF", "MiddleActivity lmUniversalObject : " + universalObject);

        if (linkProperties != null) {
            // The routing choices below all read from this map of the link's custom key/value
            // pairs.
            final HashMap<String, String> mLinkParam = linkProperties.getControlParams();
            // 参数中可能含有登录令牌，只记录键名
            LogUtil.d("QiuF", mLinkParam.keySet().toString());

            Constant.isWeb=true;//web分享过来的数据

            LogUtil.d("QiuF", String.valueOf(mLinkParam.get("ViewId")));
            // An empty name, or one containing "LoadingActivity", means the app is not yet at its
            // main screen, so MainActivity is started before the target page.
            String className = CommonTools.getActivity(this, 0);//获取最上层的activity name(包名加类名)

            // 获取page_class 的值
            String page_class = "";
            if (mLinkParam != null && mLinkParam.containsKey("android_page_class")) {
                page_class = mLinkParam.get("android_page_class");
            }


            // String.valueOf turns a missing key into "null", which matches no branch and falls
            // through to the login or home path.
            String viewId = String.valueOf(mLinkParam.get("ViewId"));

            if ("1".equals(viewId)) {
                // 当前传入页面Class 为参数
                // 如果它不为空则根据传值来跳转
                if (!TextUtils.isEmpty(page_class)){
                    // This path has no finish() of its own; the finish() after the branch chain
                    // closes the activity.
                    linkeMeGoPageByPara(page_class);
                }else {

                    // 为视频详情页(普通视频)
                    if (!TextUtils.isEmpty(className)) {


                        // LoadingActivity , MainActivity(当在主页面的时候，就是MainActivity)
                        try {
                        // Both branches open the same video; the LoadingActivity branch first
                        // starts MainActivity, so the home screen sits beneath the video.
                        if (className.contains("LoadingActivity")) {

                            Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                            startActivity(mainIntent);

                            // Integer.parseInt throws NumberFormatException when videoid, courseid
                            // or videotype is missing or not numeric; the catch only logs it, so
                            // no video opens, although MainActivity may already have started.
                            CommonTools.openVideoDetaisl(MiddleActivity.this, Integer.parseInt(mLinkParam.get("videoid")), Integer.parseInt(mLinkParam.get("courseid")), String.valueOf(mLinkParam.get("videoUrl")), 0, Integer.parseInt(mLinkParam.get("videotype")), -1);
                        } else {
                            CommonTools.openVideoDetaisl(MiddleActivity.this, Integer.parseInt(mLinkParam.get("videoid")), Integer.parseInt(mLinkParam.get("courseid")), String.valueOf(mLinkParam.get("videoUrl")), 0, Integer.parseInt(mLinkParam.get("videotype")), -1);

                        }
                        } catch (NumberFormatException e) {
                            LogUtil.d("QiuF", "MiddleActivity e.getMessage() : " + e.getMessage());
                        }

                    } else {
                        // With no known top activity, MainActivity always starts first, and any
                        // exception from either call is only logged.
                        try {
                            Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                            startActivity(mainIntent);

                            CommonTools.openVideoDetaisl(MiddleActivity.this, Integer.parseInt(mLinkParam.get("videoid")), Integer.parseInt(mLinkParam.get("courseid")), String.valueOf(mLinkParam.get("videoUrl")), 0, Integer.parseInt(mLinkParam.get("videotype")), -1);
                        } catch (Exception e) {
                            LogUtil.d("QiuF", "MiddleActivity e.getMessage() : " + e.getMessage());
                        }

                    }
                    finish();
                }

            } else if ("2".equals(viewId)) {

                // ViewId "2" only reaches the home screen; if the top activity is already
                // something other than LoadingActivity, nothing is started and this activity just
                // closes.
                if (!TextUtils.isEmpty(className)) {

                    // LoadingActivity , MainActivity(当在主页面的时候，就是MainActivity)
                    if (className.contains("LoadingActivity")) {

                        // 跳转到首页
                        Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                        startActivity(mainIntent);

                    }

                } else {
                    Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                }

                finish();
            } else if ("3".equals(viewId)) {
                //个人


                if (!TextUtils.isEmpty(className)) {

                    // LoadingActivity , MainActivity(当在主页面的时候，就是MainActivity)
                    if (className.contains("LoadingActivity")) {

                        // 跳转到首页
                        Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                        startActivity(mainIntent);


                        // The profile is keyed by "userId" in lower camel case, unlike the
                        // "UserId" that triggers the login path.
                        CommonTools.openUserDetail(MiddleActivity.this,
                                String.valueOf(mLinkParam.get("userId")), "0");


                    } else {

                        // The Runnable holds this activity and mLinkParam, and it still runs 1000
                        // ms later even though finish() below has already closed this activity.
                        Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                        startActivity(mainIntent);


                        // 这里添加延时，避免MainActivity还没有加载出来
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.openUserDetail(MiddleActivity.this,
                                        String.valueOf(mLinkParam.get("userId")), "0");

                            }
                        }, 1000);

                    }

                } else {
                    // Without a top activity, the profile opens right after MainActivity, with no
                    // delay.
                    Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                    startActivity(mainIntent);


                    CommonTools.openUserDetail(MiddleActivity.this,
                            String.valueOf(mLinkParam.get("userId")), "0");
                }

            } else {
                // 带有UserId时就是登录操作
                if (mLinkParam.get("UserId") != null) {
                    // 登录操作
                    login(mLinkParam);

                    // 跳转到主页
                    Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                    // MainActivity starts at once while login() is still waiting for the server,
                    // so the home screen can appear before the user is cached.
                    startActivity(mainIntent);
                }
                else
                {//网页跳转app首页

                    // Both branches only open the home screen; the second one also wraps the start
                    // in a try that logs any failure.
                    LogUtil.d("zxn","MiddleActivity ，恩，else==");


                    if (!TextUtils.isEmpty(className)) {

                        Intent mainIntent = new Intent(MiddleActivity.this, MainActivity.class);
                        startActivity(mainIntent);

                    }
                    else
                    {

                        try {
                            Intent mainIntent = new Intent(this, MainActivity.class);
                            startActivity(mainIntent);
                        } catch (Exception e) {
                            LogUtil.d("zxn", "MiddleActivity e.getMessage() : " + e.getMessage());
                        }
                    }
                }
            }
            // Runs on every ViewId path once link properties are present.
            finish();

            if (LinkedME.getInstance()!=null)
            LinkedME.getInstance().clearSessionParams();
        }
    }

    /**
     * The link's logintoken is posted to the user details endpoint. A failed request is ignored,
     * so the user simply stays logged out.
     */
    private void login(final HashMap<String, String> mLinkParam) {
        // 链接带来的用户和令牌须经服务器确认是该用户的有效登录，才记为登录
        OkHttpUtils.post().url(AddressApi.getUserDetails(mLinkParam.get("logintoken"))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                UserDetailsBean userInfo = JSON.parseObject(response, UserDetailsBean.class);
                // The login counts only when status is 1, data is present and the returned userid
                // equals the link's UserId. For example, a token that belongs to user 42, arriving
                // with UserId 7, is dropped here.
                if (userInfo == null || 1 != userInfo.getStatus() || userInfo.getData() == null
                        || !TextUtils.equals(userInfo.getData().getUserid(), mLinkParam.get("UserId"))) {
                    return;
                }
                // The cache, push alias and channel report are written only after the check above
                // passes.
                setUserInfo(getApplicationContext(), mLinkParam, "1");
                //设置极光别名
                JPushInterface.setAlias(getApplicationContext(), mLinkParam.get("UserId"), null);
                //渠道注册统计
                uploadOpenInstall(mLinkParam.get("channelCode"),mLinkParam.get("phone"));
            }
        });

    }

    /**
     * Stores the link's user fields under fixed cache keys, then posts LoginEvent on the default
     * EventBus. The cache is filled first, so subscribers that read it on the event see the new
     * values.
     */
    public static void setUserInfo(Context context, HashMap<String, String> linkMap, String loginType) {
        mCache = ACache.get(context);

        mCache.put("uid", linkMap.get("UserId"));
        mCache.put("phone", linkMap.get("phone"));
        mCache.put("user_nick", linkMap.get("UserNick"));
        mCache.put("user_icon", linkMap.get("UserPic"));
        mCache.put("user_token", linkMap.get("logintoken"));
        mCache.put("login_type", loginType);
        // The signature is a fixed text, not taken from the link.
        mCache.put("signature","创造美好时刻");
        EventBus.getDefault().post(new LoginEvent("login"));
    }

    /**
     * The Handler is bound to the looper of the thread that initializes the class. handleMessage
     * adds nothing, and the Handler serves only for postDelayed.
     */
    private static Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    /**
     * 根据类名跳转到对应页面
     */
    private void linkeMeGoPageByPara(String page) {
        // Null and blank class names are ignored without logging.
        if (page == null) return;
        if (TextUtils.isEmpty(page.trim())) return;

        try {
            // 只打开对外公开(exported)的页面，应用内部的页面不由链接打开
            if (!getPackageManager().getActivityInfo(new ComponentName(this, page), 0).exported) return;
            // The name must be fully qualified, e.g. "com.valmeza.aiyaya.ui.MainActivity".
            Class<?> pageClass = Class.forName(page);
            if (pageClass == null) return;
            Intent intent = new Intent(this, pageClass);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.d("zxn", "MiddleActivity e.getMessage() : " + e.getMessage());
        }

    }
    /**
     * 统计openinstall
     */
    private void uploadOpenInstall(final String channel, final String phone) {
        // The report carries the device id, the link's channel and its phone number.
        OkHttpUtils
                .post()
                .url(AddressApi.generalize())
                .addParams("mobilenum", CommonTools.getDeviceId(this))
                .addParams("channel", channel)
                .addParams("phonenum", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network error triggers a single resend with the same values.
                if (!mOpenInstallRetried) {
                    mOpenInstallRetried = true;
                    uploadOpenInstall(channel,phone);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                OpenInstallBean openInstallBean = JSON.parseObject(response,OpenInstallBean.class);
                // A status of 0 counts as rejected and resends once; any other status is accepted.
                // For example, an error followed by a status 0 reply sends two requests in all,
                // because the flag is already set.
                if(openInstallBean.getStatus()==0 && !mOpenInstallRetried){
                    mOpenInstallRetried = true;
                    uploadOpenInstall(channel,phone);
                }
            }
        });
    }

}
