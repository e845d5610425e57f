/*
 * On each draw the picture is clipped to a circle centred in the view, whose diameter is the
 * smaller padded side. When a border width is set, a ring of that width is then stroked just
 * inside the circle's edge. The setters redraw only when the value actually changes. By default
 * there is no border, and the colour is black.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is clipped to the largest centred circle, with an optional ring
 * (border) of the given width and colour drawn on its edge.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth = 0;
    private int mBorderColor = Color.BLACK;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stroke style makes drawCircle draw only the ring, not a filled disc.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, a 100x80 view with 10px padding all round gives radius min(80, 60) / 2 =
        // 30.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A view with no room inside its padding draws nothing at all, not even the picture.
        if (radius <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restored before the border, so the ring itself is not clipped.
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the clipped circle: width 4 with radius 30 draws at 28, covering 26
            // to 30.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
