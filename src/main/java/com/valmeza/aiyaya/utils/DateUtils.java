/*
 * Turns Date values into Chinese display strings relative to the current clock. Each public
 * formatter classifies the instant with isSameDay, isYesterday or isSameYear. Those checks build
 * today's bounds from fresh Calendar instances trimmed by floorDay and ceilDay. The formatter then
 * picks a SimpleDateFormat pattern and formats it in Locale.CHINA. getTimeFormLong separately
 * renders a count of seconds as mm:ss.
 */
package com.valmeza.aiyaya.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * <p>
 * 日期格式化<p>
 *
 */

public class DateUtils {
    /**
     * 日期格式化
     * 1.如果过去当天的时间，美观处理如下
     * 不足1分钟， ---> "刚刚"
     * 不足1个小时，精确到分钟, ---> "**分钟之前"
     * 超过1个小时， ---> "凌晨 hh:mm"或"上午 hh:mm"或"下午 hh:mm"或"晚上 hh:mm"
     * 2.对于昨天的时间， ---->"昨天 HH:mm"
     * 3.对于今年的时间，--->"M月d日 HH:mm"
     * 4.对于今年以前，---> "yyyy-M-d HH:mm"
     */
    public static String formatDateTime(Date date){
        String format="";
        long time=date.getTime();
        // inOneMinute and inOneHour use the absolute difference, so an instant later today is
        // bucketed the same way as one just past.
        if(isSameDay(time)){//过去当天
            Calendar c=GregorianCalendar.getInstance();
            if(inOneMinute(time , c.getTimeInMillis()))
                return "刚刚";
            if(inOneHour(time, c.getTimeInMillis()))
                return  String.format("%d分钟之前", Math.abs(time-c.getTimeInMillis())/(60*1000));
            //一个小时前
            c.setTime(date);
            // Buckets are 0–6 凌晨, 7–11 上午, 12–17 下午 and 18–23 晚上. "hh" is the 12-hour field, so
            // 19:05 prints "晚上 07:05".
            int hour =c.get(Calendar.HOUR_OF_DAY);
            if(hour>17){//下午五点以后为"晚上 hh:mm"
                format="晚上 hh:mm";
            }else if(hour>=0&&hour<=6){//小于七点
                format="凌晨 hh:mm";
            }else if(hour>11&&hour<=17){//12点到5点为"下午hh:mm"
                format="下午 hh:mm";
            }else{//上午
                format="上午 hh:mm";
            }
        }else{//非今天
            if(isYesterday(time)){//昨天
                format="昨天 HH:mm";
            }else if(isSameYear(time)){//今年
                format="M月d日 HH:mm";
            }else{
                format="yyyy-M-d HH:mm";//往年
            }

        }
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDateForDetailsDateTime(Date date) {
        String format = "";
        long time = date.getTime();
        if (isSameDay(time)) {//过去当天
            Calendar c = GregorianCalendar.getInstance();
            // Holds whole hours. For example, 30 minutes gives 0 and so "1小时之前", while 2.5 hours
            // gives "2小时之前".
            Long minutes = Math.abs(time - c.getTimeInMillis()) / (60 * 60 * 1000);
            if (minutes == 0) {
                return "1小时之前";
            }
            return String.format("%d小时之前", Math.abs(time - c.getTimeInMillis()) / (60 * 60 * 1000));
        } else {//非今天
            if (isSameYear(time)) {//今年
                format = "MM-dd HH:mm";
            } else {
                format = "yyyy-MM-dd";
            }

        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDateForMainZiZhiTime(Date date) {
        String format = "";
        long time = date.getTime();
        if (isSameDay(time)) {//过去当天
            // The Chinese characters are not pattern letters, so SimpleDateFormat copies them
            // through unchanged before the time.
            format = "今日HH:mm";
        } else if (isYesterday(time)) {//昨天
            format = "昨日HH:mm";
        } else {
            if (isSameYear(time)) {//今年
                format = "MM-dd HH:mm";
            } else {
                format = "yyyy-MM-dd";
            }
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDateForGuanZhuTime(Date date) {
        String format = "";
        long time = date.getTime();
        if (isSameYear(time)) {//今年
            format = "MM-dd";
        } else {
            format = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String formatDateForVideoInfoTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    private static boolean inOneMinute(long past, long now){
        return Math.abs(past- now)<60*1000;
    }
    private static boolean inOneHour(long past, long now){
        return Math.abs(past- now)<60*60*1000;
    }

    /**
     * The instant must lie strictly between today 00:00:00.000 and 23:59:59.999, so an instant
     * exactly at either bound is not counted as today.
     */
    private static boolean isSameDay(long when) {
        Calendar c = floorDay(Calendar.getInstance());// 今天 00:00:00的时间
        long s = c.getTimeInMillis();
        long e = ceilDay(Calendar.getInstance()).getTimeInMillis();
        return when > s && when < e;
    }
    private static boolean isYesterday(long when) {// 昨天
        Calendar c = floorDay(Calendar.getInstance());
        c.add(Calendar.DATE, -1);// 提前一天
        long s = c.getTimeInMillis();
        // Yesterday's end is today's ceiling moved back one day, that is yesterday 23:59:59.999.
        c = ceilDay(Calendar.getInstance());
        c.add(Calendar.DATE, -1);
        long e = c.getTimeInMillis();
        return when > s && when < e;
    }
    private static boolean isSameYear(long when) {
        Calendar c = floorDay(Calendar.getInstance());
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // There is no upper bound, so any instant from January 1 00:00 of the current year onward
        // counts, including later years.
        return when >= c.getTimeInMillis();
    }

    /**
     * 时分秒置0
     */
    private static Calendar floorDay(Calendar c) {
        // Mutates the given Calendar and returns that same instance, so callers can chain on it.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 时分秒置最大
     */
    private static Calendar ceilDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    /**
     * 将秒数格式化为 mm:ss
     */
    public static String getTimeFormLong(long time) {
        // The input is in seconds, and zero or a negative value gives "00:00".
        if (time <= 0) {
            return "00:00";
        }
        // Minutes are not wrapped into hours: 3725 s gives "62:05", and 125 s gives "02:05".
        int m = (int) (time / 60);//分钟
        int s = (int) (time % 60); //秒

        String M;
        String S;
        if (m < 10) {
            // int + String concatenation prepends the digit 0.
            M = 0 + String.valueOf(m);
        } else {
            M = String.valueOf(m);
        }
        if (s < 10) {
            S = 0 + String.valueOf(s);
        } else {
            S = String.valueOf(s);
        }

        return M+":"+S;
    }
}
