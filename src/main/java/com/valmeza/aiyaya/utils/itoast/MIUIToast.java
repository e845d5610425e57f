package com.valmeza.aiyaya.utils.itoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * MIUI上系统Toast的文字前会加上应用名，这里用自定义的文字View显示，只显示文字本身
 */
public class MIUIToast implements IToast {

    private final Toast mToast;
    private final TextView mTextView;

    public MIUIToast(Context context) {
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        mTextView = new TextView(appContext);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(14);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        mTextView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(20 * density);
        mTextView.setBackground(background);
        mToast = new Toast(appContext);
        mToast.setView(mTextView);
        mToast.setDuration(Toast.LENGTH_SHORT);
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    /**
     * Toast.LENGTH_LONG或超过2秒为长时间，其余为短时间
     */
    @Override
    public IToast setDuration(long duration) {
        mToast.setDuration(duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }

    @Override
    public IToast setView(View view) {
        mToast.setView(view);
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        mToast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public IToast setText(String text) {
        mTextView.setText(text == null ? "" : text);
        return this;
    }

    @Override
    public void show() {
        mToast.show();
    }

    @Override
    public void cancel() {
        mToast.cancel();
    }
}
