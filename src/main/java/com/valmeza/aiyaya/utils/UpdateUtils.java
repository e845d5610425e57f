/*
 * Checks the server for a newer app version and shows the update dialog when the reply marks one
 * as available. updateApp builds a parameter map holding a timestamp, a signature, the device, the
 * token, the user id and the installed version. It hands that map to UpdateAppManager, with
 * UpdateAppHttpUtil as the transport and an anonymous UpdateCallback. The callback's parseJson
 * turns the server's Version JSON into an UpdateAppBean, and hasNewApp or noNewApp then reacts to
 * the result.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.beans.Version;
import com.valmeza.aiyaya.setting.AddressApi;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtils {
    /**
     * isToast matters only in noNewApp: pass true for a user-started check that should confirm
     * "already latest", and false for a silent background check.
     */
    public static void updateApp(final Context context, boolean isToast) {
        //需要上传的参数
        Map<String, String> map = new HashMap<>();
        // The clock is read once so that the timestamp and the signature are built from the same
        // instant; two separate reads could fall in different seconds and send a sign that doesn't
        // match the timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        map.put("clienttimestamp", com.zhy.http.okhttp.utils.CommonTools.formatTime(context, currentTimeMillis));
        // The sign is getMd5Value10 of a fixed prefix joined to the same formatted time that is
        // sent as clienttimestamp.
        map.put("clientsign", com.zhy.http.okhttp.utils.CommonTools.getMd5Value10("YOUR_SIGN_SALT&" + com.zhy.http.okhttp.utils.CommonTools.formatTime(context, currentTimeMillis)));
        map.put("clientdevicetoken", com.zhy.http.okhttp.utils.UserInfoUtils.getDevice(context));
        map.put("clienttoken", com.zhy.http.okhttp.utils.UserInfoUtils.getClientToken(context));
        map.put("clientuserid", com.zhy.http.okhttp.utils.UserInfoUtils.getUid(context));
        // versionsnum carries the installed version from Utils.getAppInfo, while versionstwo is
        // always sent as "0".
        map.put("versionsnum", Utils.getAppInfo(context));
        map.put("versionstwo", "0");
        // context is cast to Activity here, so callers must pass an Activity; setPost(false) tells
        // the manager not to POST the map to the AddressApi update URL.
        new UpdateAppManager
                .Builder()
                .setActivity((Activity) context)
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(false)
                .setUpdateUrl(AddressApi.updataVerSion())
                .setParams(map)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        LogUtil.d("QF", "升级测试_:" + json);
                        // The bean is created before any checks, so a reply whose status isn't 1
                        // still returns this bean with none of its fields set.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        //解析json，返回UpdateAppBean
                        Version version = JSON.parseObject(json, Version.class);
                        if (version.getStatus() == 1) {
                            // updatetype 1 marks the update "Yes"; any other value, e.g. 0 or 2,
                            // still copies the version, URL and log but marks it "No". Both
                            // branches set constraint to false, so the update is never forced.
                            if (version.getData().getUpdatetype() == 1) {
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("Yes")
                                        //（必须）新版本号，
                                        .setNew_version(version.getData().getVersionsnum())
                                        //（必须）下载地址
                                        .setApk_file_url(version.getData().getVersionsone())
                                        //（必须）更新内容
                                        .setUpdate_log(version.getData().getUpdatecontent())
                                        //是否强制更新，可以不设置
                                        .setConstraint(false);
                            } else {
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("No")
                                        //（必须）新版本号，
                                        .setNew_version(version.getData().getVersionsnum())
                                        //（必须）下载地址
                                        .setApk_file_url(version.getData().getVersionsone())
                                        //（必须）更新内容
                                        .setUpdate_log(version.getData().getUpdatecontent())
                                        //是否强制更新，可以不设置
                                        .setConstraint(false);
                            }
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialog();//有最新版本则显示升级对话框
                    }

                    @Override
                    public void noNewApp() {
                        // With isToast false, a check that finds nothing stays silent.
                        if (isToast) {
                            Toast.makeText(context, "当前是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
