package com.aliyun.demo.effects.control;

/**
 * 把效果标签和视图栈绑在一起。This editor shows no effect tabs, so only the stack is kept.
 */
public class TabViewStackBinding {

    private ViewStack mViewStack;

    public void setViewStack(ViewStack viewStack) {
        mViewStack = viewStack;
    }
}
