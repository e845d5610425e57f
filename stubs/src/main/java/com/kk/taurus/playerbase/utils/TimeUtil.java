// Stand-in for playerbase's TimeUtil (com.kk.taurus.playerbase, not served): formats play times.
package com.kk.taurus.playerbase.utils;

import java.util.Locale;

public class TimeUtil {
    public static final String TIME_FORMAT_01 = "%02d:%02d";
    public static final String TIME_FORMAT_02 = "%02d:%02d:%02d";

    /** The format for a duration in milliseconds: with hours from one hour on. */
    public static String getFormat(long duration) {
        return duration / 1000 >= 3600 ? TIME_FORMAT_02 : TIME_FORMAT_01;
    }

    public static String getTime(String format, long time) {
        if (time <= 0) time = 0;
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (format == null) format = getFormat(time);
        if (TIME_FORMAT_02.equals(format)) {
            return String.format(Locale.getDefault(), format, hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), format, minutes, seconds);
    }
}
