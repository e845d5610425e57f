package com.aliyun.demo.recorder.view.impl;

/**
 * 歌词的一行：开始时间和内容。
 */
public class LrcRow implements Comparable<LrcRow> {

    /** Start of the row in ms. */
    public long time;
    /** The time tag as written, e.g. "01:02.50". */
    public String timeStr;
    public String content;

    public LrcRow(String timeStr, long time, String content) {
        this.timeStr = timeStr;
        this.time = time;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }

    @Override
    public String toString() {
        return "[" + timeStr + "]" + content;
    }
}
