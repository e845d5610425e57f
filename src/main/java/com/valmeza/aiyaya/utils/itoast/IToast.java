package com.valmeza.aiyaya.utils.itoast;

import android.view.View;

public interface IToast {
    /**
     * 设置Toast的位置
     * @param gravity 位置
     * @param xOffset X轴偏移量
     * @param yOffset Y轴偏移量
     * @return IToast
     */
    IToast setGravity(int gravity, int xOffset, int yOffset);

    /**
     * 设置Toast展示的时间
     * @param duration 显示时间
     * @return IToast
     */
    IToast setDuration(long duration);

    /**
     * 设置View
     * @param view view
     * @return IToast
     */
    IToast setView(View view);

    /**
     * 设置间距
     * @param horizontalMargin 横向间距
     * @param verticalMargin 竖向间距
     * @return IToast
     */
    IToast setMargin(float horizontalMargin, float verticalMargin);

    /**
     * set text
     * @param text
     * @return IToast
     */
    IToast setText(String text);

    /**
     * 显示Toast
     */
    void show();

    /**
     * 取消Toast
     */
    void cancel();
}
