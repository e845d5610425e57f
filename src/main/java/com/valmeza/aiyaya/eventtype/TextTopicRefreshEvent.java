/*
 * Event with an int field that has no constructor or setter, so getMsg returns 0.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：文字按钮跳转的话题列表页面上方TopBar 显示右边话题个数的代码块
 */

public class TextTopicRefreshEvent {

    private int mMsg;

    public int getMsg() {
        return mMsg;
    }
}
