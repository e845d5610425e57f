/*
 * Computes the download rate for a uid from TrafficStats' received-byte counter. The previous
 * sample's byte count and time are kept in fields, so each call measures the interval since the
 * last call.
 */
package com.valmeza.aiyaya.utils.flow;

import android.net.TrafficStats;

/**
 * 按两次取样之间本应用接收的字节数计算下载网速
 */
public class NetSpeed {

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * 自上次调用以来的平均下载速度，单位KB/s（整数字符串）；第一次调用为"0"
     */
    public String getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        long speed = 0;
        // For example, 512,000 new bytes over 2,000 ms gives 512000 * 1000 / 2000 / 1024 = 250
        // KB/s, truncated by integer division. The first call, a clock that has not advanced or a
        // counter that went down all give 0, while the new sample is still stored.
        if (lastTimeStamp != 0 && nowTimeStamp > lastTimeStamp && nowTotalRxBytes >= lastTotalRxBytes) {
            speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp) / 1024;
        }
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return String.valueOf(speed);
    }

    // 不支持流量统计时为0
    private long getTotalRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
