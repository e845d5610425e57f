package com.hyphenate.easeui.utils;

import android.content.Context;

public class EaseUtils {

	/**
	 * These are key prefixes; the username is appended with no separator, so one cache keeps each
	 * user's nickname and avatar under distinct keys.
	 */
	public static final String EASE_NICK_NAME = "fromNickname";
	public static final String EASE_USER_ICON = "fromAvatar";
	public static final String EASE_USER_TYPE = "usertype";

	private static ACache mCache;

	/**
	 * 设置从环信获取来的用户名称
	 *
	 * @param context
	 * @param username
	 * @param nickname
	 */
	public static void setEaseNickName(Context context, String username, String nickname){
		// Every method refetches the cache from its context, so the static field only holds the
		// latest one.
		mCache = ACache.get(context);
		mCache.put(EASE_NICK_NAME+username , nickname);
	}

	/**
	 * 获取从环信获取来的用户名称
	 * @param context
	 * @param username
	 */
	public static String getEaseNickName(Context context, String username){
		mCache = ACache.get(context);
		return mCache.getAsString(EASE_NICK_NAME+username);
	}

	/**
	 * 设置从环信获取来的用户头像
	 *
	 * @param context
	 * @param username
	 * @param avatar
	 */
	public static void setEaseUserIcon(Context context, String username , String avatar){
		mCache = ACache.get(context);
		mCache.put(EASE_USER_ICON+username , avatar);
	}

	/**
	 * 获取从环信获取来的用户头像
	 * @param context
	 * @param username
	 */
	public static String getEaseUserIcon(Context context, String username){
		mCache = ACache.get(context);
		return mCache.getAsString(EASE_USER_ICON+username);
	}
}
