package com.aliyun.demo.recorder.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 监听手机的方向。
 * Keeps the last angle reported by the orientation sensor (0..359 degrees, clockwise) and tells the
 * listener each time it changes. Until the first reading, getOrientation returns 0.
 */
public class OrientationDetector extends OrientationEventListener {

    private int mOrientation = 0;
    private OrientationChangedListener mOrientationChangedListener;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.mOrientationChangedListener = listener;
    }

    /**
     * An unknown angle (device lying flat) keeps the last one.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        mOrientation = orientation;
        if (mOrientationChangedListener != null) {
            mOrientationChangedListener.onOrientationChanged();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }
}
