/*
 * Stores and reads user, device, playback, location, home-page and push settings as strings in
 * ACache under fixed keys. Almost every method first fetches the cache with ACache.get(context)
 * into the shared static mCache and then reads or writes a single key. Many getters return a fixed
 * default when the key is missing; the rest hand back the cache's result as is. A getter and its
 * setter only line up because they spell the same key.
 */
package com.zhy.http.okhttp.utils;

import android.content.Context;
import android.text.TextUtils;

public class UserInfoUtils {
	
	public final static String HDTV = "hd";
	public final static String SDTV = "sd";
	
	public final static String PGC_AUTO_OPEN = "1";
	public final static String PGC_AUTO_CLOSE = "0";
	
	//标记用户是否已点击后台未读的红点
	public final static String HOME_RED = "1";
	public final static String HOME_UNRED = "0";
	public final static String HOME_RED_KEY = "home_red";
	
	
	
	
	/*
	 * 获取用户ID
	 */
	public static String getUid(Context context){
		// Reads "uid" twice, once to test for null and once to return it; if nothing is stored,
		// the result is "0".
		mCache = ACache.get(context);
		if (mCache.getAsString("uid")!=null) {
			return mCache.getAsString("uid");
		}else {
			return "0";
		}
	}
	
	/*
	 * 获取是否自动播放
	 */
	public static String isAutoPlay(Context context){
		// Defaults to "1" when nothing is stored; setAutoPlay writes the same "autoplay" key.
		String isFirst = "1";
		mCache = ACache.get(context);
		if (mCache.getAsString("autoplay")!=null) {
			isFirst = mCache.getAsString("autoplay");
		}
		return isFirst;
	}
	
	/*
	 * 设置自动播放
	 */
	public static void setAutoPlay(Context context,String isFirst){
		mCache = ACache.get(context);
		mCache.put("autoplay", isFirst);
	}
	
	
	/*
	 * 获取用户头像URl
	 * 为字符串
	 */
	public static String getUserIcon(Context context){
		// Has no fallback, so the caller gets exactly what the cache returns, which other getters
		// here test for null.
		mCache = ACache.get(context);
		return mCache.getAsString("user_icon");
	}
	
	/*
	 * 获取用户昵称
	 * 为字符串
	 */
	public static String getNickName(Context context){
		mCache = ACache.get(context);
		return mCache.getAsString("user_nick");
	}
	
	/*
	 * 获取用签名
	 * 为字符串
	 */
	public static String getSignature(Context context){
		mCache = ACache.get(context);
		return mCache.getAsString("signature");
	}
	
	/*
	 * 获取手机号
	 * 为字符串
	 */
	public static String getPhone(Context context){
		// Returns "123456" when no "phone" entry exists.
		String phone = "123456";
		mCache = ACache.get(context);
		if (mCache.getAsString("phone")!=null) {
			phone = mCache.getAsString("phone");
		}
		return phone;
	}
	
	/*
	 * 获取user_type
	 * 为字符串
	 */
	public static String getUserType(Context context){
		// Defaults to "1" when unset; setUserType writes the same "user_type" key.
		String user_type = "1";
		mCache = ACache.get(context);
		if (mCache.getAsString("user_type")!=null) {
			user_type = mCache.getAsString("user_type");
		}
		return user_type;
	}
	
	/*
	 * 保存user_type
	 * 为字符串
	 */
	public static void setUserType(Context context,String userType){
		mCache = ACache.get(context);
		mCache.put("user_type", userType);
	}
	
	/*
	 * 获取设备ID
	 * 为字符串
	 */
	public static String getDevice(Context context){
		mCache = ACache.get(context);
		if (mCache.getAsString("deviceid")!=null) {
			return mCache.getAsString("deviceid");
		}else {
			return "0";
		}
	}
	
	/*
	 * 获取纬度
	 * 为字符串
	 */
	public static String getLat(Context context){
		// Falls back to the fixed string "90.95372" until setLat stores a value; getLng likewise
		// returns "53.04887" until setLng runs.
		mCache = ACache.get(context);
		if (mCache.getAsString("map_lat")!=null) {
			return mCache.getAsString("map_lat");
		}else {
			return "90.95372";
		}
	}
	
	/*
	 * 存入纬度
	 * 为字符串
	 */
	public static void setLat(Context context,String map_lat){
		mCache = ACache.get(context);
		mCache.put("map_lat", map_lat);
	}
	
	/*
	 * 获取经度
	 * 为字符串
	 */
	public static String getLng(Context context){
		mCache = ACache.get(context);
		if (mCache.getAsString("map_lng")!=null) {
			return mCache.getAsString("map_lng");
		}else {
			return "53.04887";
		}
	}
	
	/*
	 * 存入经度
	 * 为字符串
	 */
	public static void setLng(Context context,String map_lng){
		mCache = ACache.get(context);
		mCache.put("map_lng", map_lng);
	}
	
	
	/**
	 * Holds whichever instance the latest call fetched. getClientToken is the only method that
	 * reads it without fetching again first.
	 */
	private static ACache mCache;
	/*
	 * 获取首页的refresh标记
	 */
	public static String getHomeRefresh(Context context){
		// "home_refresh" is written as "0" by setHomeRefresh and "1" by setHomeRefreshJpush; a
		// missing entry reads as "0".
		mCache = ACache.get(context);
		if (mCache.getAsString("home_refresh")!=null) {
			return mCache.getAsString("home_refresh");
		}else {
			return "0";
		}
	}
	
	/*
	 * 获取home_refresh_page
	 */
	public static String getHomeRefreshPage(Context context){
		// Returns an empty string rather than null when the page has never been stored.
		mCache = ACache.get(context);
		if (mCache.getAsString("home_refresh_page")!=null) {
			return mCache.getAsString("home_refresh_page");
		}else {
			return "";
		}
	}
	
	/*
	 * 设置home_refresh_page
	 */
	public static void setHomeRefreshPage(Context context,String data){
		mCache = ACache.get(context);
		mCache.put("home_refresh_page",data);
	}
	
	
	/*
	 * 获取首页的home_data
	 * 为字符串
	 */
	public static String getHomeData(Context context){
		// Gives back what setHomeData last saved, or an empty string if it never ran.
		mCache = ACache.get(context);
		if (mCache.getAsString("home_data")!=null) {
			return mCache.getAsString("home_data");
		}else {
			return "";
		}
	}
	
	/*
	 * 获取userdescription
	 * 为字符串
	 */
	public static String getUserdescription(Context context){
		mCache = ACache.get(context);
		if (mCache.getAsString("userdescription")!=null) {
			return mCache.getAsString("userdescription");
		}else {
			return "";
		}
	}
	
	
	/*
	 * 存入数据
	 * 为字符串
	 */
	public static void setHomeData(Context context,String data){
		mCache = ACache.get(context);
		mCache.put("home_data", data);
	}
	
	/*
	 * 存入0,表示本次启动不需要刷新
	 * 为字符串
	 */
	public static void setHomeRefresh(Context context){
		mCache = ACache.get(context);
		mCache.put("home_refresh", "0");
	}
	
	/*
	 * 存入1,表示本次启动需要刷新首页
	 * 为字符串
	 */
	public static void setHomeRefreshJpush(Context context){
		mCache = ACache.get(context);
		mCache.put("home_refresh", "1");
	}
	
	/*
	 * 获取设备token
	 * 为字符串
	 */
	public static String getDeviceToken(Context context){
		mCache = ACache.get(context);
		// A missing device token reads as "0", the same placeholder getUid and getToken use.
		if (mCache.getAsString("devicetoken")!=null) {
			return mCache.getAsString("devicetoken");
		}else {
			return "0";
		}
	}
	
	/*
	 * 获取是否打开推送
	 * 为字符串
	 */
	public static String getIsPush(Context context){
		mCache = ACache.get(context);
		return mCache.getAsString("push");
	}
	
	/*
	 * 获取用户token
	 * 为字符串
	 */
	public static String getToken(Context context){
		mCache = ACache.get(context);
		if (mCache.getAsString("user_token")!=null) {
			return mCache.getAsString("user_token");
		}else {
			return "0";
		}
	}
	
	/*
	 * 获取client_token
	 * 为字符串
	 * 为空时返回默认值
	 */
	public static String getClientToken(Context context){
		// Reuses the cache instance from any earlier call and fetches one only while mCache is
		// still null.
		if (mCache==null) {
			mCache = ACache.get(context);
		}
		String mClientToken = mCache.getAsString("client_token");
		// TextUtils.isEmpty catches both null and "", so either case gets the fixed 32-character
		// fallback.
		if (TextUtils.isEmpty(mClientToken)) {
			mClientToken = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";
		}
		return mClientToken;
	}
	
	/*
	 * 存储通知开关
	 */
	public static void setPush(Context context,String push){
		// Pairs with getIsPush, which reads "push" with no default.
		mCache = ACache.get(context);
		mCache.put("push", push);
	}
	
	/*
	 * 获取推送id
	 */
	public static String getPushId(Context context){
		mCache = ACache.get(context);
		return mCache.getAsString("pushId");
	}
	
	/*
	 * 存储推送id
	 */
	public static void setPushId(Context context,String pushid){
		mCache = ACache.get(context);
		mCache.put("pushId", pushid);
	}
	
	//获取清晰度设置
	public static String getDefinition(Context context){
		// Returns the stored "definition" value without any default.
		mCache = ACache.get(context);
		return mCache.getAsString("definition");
	}

}
