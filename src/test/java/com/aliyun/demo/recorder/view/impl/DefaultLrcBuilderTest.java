package com.aliyun.demo.recorder.view.impl;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The lyrics shown while recording to music: each time tag of a line makes a row with the line's
 * text, rows come sorted by time, and lines without a time tag (title, artist) are skipped.
 */
public class DefaultLrcBuilderTest {

    @Test
    public void rowsSortedByTimeOnePerTag() {
        List<LrcRow> rows = new DefaultLrcBuilder().getLrcRows(
                "[ti:小星星]\r\n[00:20.5]亮晶晶\n[00:10.25][01:02]一闪一闪\n[00:15.123]满天都是");

        assertEquals(4, rows.size());
        assertEquals("[00:10.25]一闪一闪", rows.get(0).toString());
        assertEquals(10_250, rows.get(0).getTime());
        assertEquals(15_123, rows.get(1).getTime());
        assertEquals(20_500, rows.get(2).getTime());
        assertEquals("亮晶晶", rows.get(2).getContent());
        assertEquals(62_000, rows.get(3).getTime());
        assertEquals("一闪一闪", rows.get(3).getContent());
    }

    @Test
    public void emptyTextGivesNoRows() {
        assertNull(new DefaultLrcBuilder().getLrcRows(""));
    }
}
