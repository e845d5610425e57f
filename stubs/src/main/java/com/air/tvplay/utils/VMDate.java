// Stand-in for the TV casting (DLNA) library (com.air.tvplay.utils): seconds to and from "H:MM:SS", as DLNA writes times.
package com.air.tvplay.utils;

public class VMDate {

    public static String toTimeString(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static long fromTimeString(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        long seconds = 0;
        for (String part : parts) {
            int dot = part.indexOf('.');
            seconds = seconds * 60 + Long.parseLong(dot >= 0 ? part.substring(0, dot) : part);
        }
        return seconds;
    }
}
