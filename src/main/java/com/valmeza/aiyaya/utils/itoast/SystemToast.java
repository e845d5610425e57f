/*
 * Adapts one platform Toast, created once from the application context, to the IToast interface.
 * Each setter applies its value to that toast and returns this for chaining, while show and cancel
 * pass straight through. Subclasses reach the toast through mToast.
 */
package com.valmeza.aiyaya.utils.itoast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 系统Toast
 */
public class SystemToast implements IToast {

    protected final Toast mToast;

    public SystemToast(Context context) {
        // makeText builds the default view that setText later writes into. The empty text is
        // replaced before the toast is shown.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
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
        // Both constants and milliseconds are accepted. LENGTH_LONG or 3000 gives a long toast,
        // while LENGTH_SHORT, 1500 or exactly 2000 gives a short one.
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
        // A null text is shown as an empty string.
        mToast.setText(text == null ? "" : text);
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
