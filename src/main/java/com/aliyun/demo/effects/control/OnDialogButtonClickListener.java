package com.aliyun.demo.effects.control;

/**
 * 效果面板的取消/确定按钮。tabId is the page's UIEditorPage.index().
 */
public interface OnDialogButtonClickListener {
    void onNegativeClickListener(int tabId);

    void onPositiveClickListener(int tabId);
}
