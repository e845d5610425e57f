/*
 * Gives the toast a custom TextView, white 14sp text on a rounded, translucent black background,
 * and sends setText to that view. All other behavior comes from SystemToast.
 */
package com.valmeza.aiyaya.utils.itoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * MIUI上系统Toast的文字前会加上应用名，这里用自定义的文字View显示，只显示文字本身
 */
public class MIUIToast extends SystemToast {

    private final TextView mTextView;

    public MIUIToast(Context context) {
        super(context);
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        mTextView = new TextView(appContext);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(14);
        // Sizes are in dp. At density 3, the padding is 48px horizontally and 30px vertically, and
        // the corner radius is 60px.
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        mTextView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204/255, so the background is 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(20 * density);
        mTextView.setBackground(background);
        mToast.setView(mTextView);
    }

    @Override
    public IToast setText(String text) {
        // Overridden because Toast.setText only works on the view built by makeText, not on a
        // custom view.
        mTextView.setText(text == null ? "" : text);
        return this;
    }
}
