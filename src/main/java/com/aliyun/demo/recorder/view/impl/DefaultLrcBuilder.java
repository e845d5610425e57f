package com.aliyun.demo.recorder.view.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析lrc歌词。
 * Each line holds one or more time tags and the text, e.g. "[00:12.34]text" or
 * "[00:12.34][01:02.00]text"; each tag makes a row with that text. Tags are "mm:ss", "mm:ss.xx" or
 * "mm:ss.xxx". Lines without a time tag, such as "[ti:title]", are skipped.
 */
public class DefaultLrcBuilder {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * Returns the rows sorted by time; rows with the same time keep their file order. A null or
     * empty text gives null.
     */
    public List<LrcRow> getLrcRows(String rawLrc) {
        if (rawLrc == null || rawLrc.length() == 0) {
            return null;
        }
        List<LrcRow> rows = new ArrayList<LrcRow>();
        String[] lines = rawLrc.split("\r\n|\n|\r");
        for (String line : lines) {
            parseLine(line, rows);
        }
        Collections.sort(rows);
        return rows;
    }

    private void parseLine(String line, List<LrcRow> rows) {
        Matcher m = TIME_TAG.matcher(line);
        List<String> tags = new ArrayList<String>();
        List<Long> times = new ArrayList<Long>();
        int end = 0;
        // The tags must follow one another from the start of the line.
        while (m.find() && m.start() == end) {
            long minutes = Long.parseLong(m.group(1));
            long seconds = Long.parseLong(m.group(2));
            long millis = 0;
            String fraction = m.group(3);
            if (fraction != null) {
                // "5" is 500 ms, "50" is 500 ms, "500" is 500 ms
                millis = Long.parseLong(fraction);
                if (fraction.length() == 1) {
                    millis *= 100;
                } else if (fraction.length() == 2) {
                    millis *= 10;
                }
            }
            tags.add(line.substring(m.start() + 1, m.end() - 1));
            times.add((minutes * 60 + seconds) * 1000 + millis);
            end = m.end();
        }
        if (tags.isEmpty()) {
            return;
        }
        String content = line.substring(end).trim();
        for (int i = 0; i < tags.size(); i++) {
            rows.add(new LrcRow(tags.get(i), times.get(i), content));
        }
    }
}
