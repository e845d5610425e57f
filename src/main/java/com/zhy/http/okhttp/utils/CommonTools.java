/*
 * Builds time strings shifted by an optional clock offset, and MD5 hex digests. Both formatTime
 * overloads and formatSign read a Long stored under "timeDiff" in ACache and add it to the time
 * they use; when that entry is absent, the time is used unchanged. getMd5Value10 feeds getMd5Value
 * its own output ten times over.
 */
package com.zhy.http.okhttp.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonTools {
	
	
	
	/**
	 * @return 返回系统时间
	 */
	public static String formatTime(Context context) {
		Long timeDiff = (Long) ACache.get(context).getAsObject("timeDiff");
		if (timeDiff!=null) {
			return String.valueOf(System.currentTimeMillis()+timeDiff);
		}else{
			return String.valueOf(System.currentTimeMillis());
		}
	}
	
	/**
	 * @param timeInmillis 时间戳
	 */
	public static String formatTime(Context context,long timeInmillis) {
		Long timeDiff = (Long) ACache.get(context).getAsObject("timeDiff");
		if (timeDiff!=null) {
			return String.valueOf(timeInmillis+timeDiff);
		}else{
			return String.valueOf(timeInmillis);
		}
	}
	
	/**
	 * 生成签名用时间参数
	 */
	public static String formatSign(Context context) {
		// The result is a 14-digit string in the device's default time zone, built from the
		// offset-adjusted time.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Long timeDiff = (Long) ACache.get(context).getAsObject("timeDiff");
		Date date;
		if (timeDiff!=null) {
			date = new Date(System.currentTimeMillis()+timeDiff);
		}else{
			date = new Date(System.currentTimeMillis());
		}
		return format.format(date);
	}
	
	/**
	 * MD5算法10次
	 */
	public static String getMd5Value10(String f){
		// Each round hashes the 32-character hex text of the round before, not the raw digest
		// bytes.
		for (int i = 0; i < 10; i++) {
			f = getMd5Value(f);
		}
		return f;
	}
	
	/**
	 * 计算MD5值,返回十六进制字符串
	 */
	public static String getMd5Value(String f){
		     try {
		    	 MessageDigest digest = MessageDigest.getInstance("MD5");
			        // getBytes uses the platform's default charset, so non-ASCII input hashes
			        // according to that charset.
			        digest.update(f.getBytes());
			         StringBuffer sb=new StringBuffer();
			         byte[] data = digest.digest();
			         for (int i = 0; i < data.length; i++) {
			         int ii = data[i];
			             // Java bytes are signed, so a byte of -5 becomes 251 and prints as "fb".
			             if (ii < 0)
			                 ii += 256;
			             // Pads small values so every byte gives two digits: 10 gives "0a" rather
			             // than "a", which keeps the result at 32 lowercase hex characters.
			             if (ii < 16)
			                 sb.append("0");
			             sb.append(Integer.toHexString(ii));
			        }
			     return sb.toString();
			 } catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
			}
		     // Reached only when the MD5 algorithm is unavailable.
		     return "";
	}
	
}
