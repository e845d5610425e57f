/*
 * Overrides only getLayoutId, so builder inflates view_actionsheet_live, which must still contain
 * the content and cancel view ids.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;

import com.valmeza.aiyaya.R;

/**
 * 直播间里使用的操作菜单，与ActionSheetDialog相同，只是布局为直播间样式
 */
public class ActionSheetLiveDialog extends ActionSheetDialog {

    public ActionSheetLiveDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_actionsheet_live;
    }
}
