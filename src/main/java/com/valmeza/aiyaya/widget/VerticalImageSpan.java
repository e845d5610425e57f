/*
 * getSize reports the drawable's width and, when line metrics are requested, sets the line's
 * ascent and descent around the image's midpoint. draw then places the image centred between the
 * line's top and bottom instead of on the baseline.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line rather than sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * @param size width and height of the image in pixels
     */
    public VerticalImageSpan(Context context, Bitmap bitmap, int size) {
        // The bitmap is drawn at size by size pixels whatever its own dimensions, because the
        // bounds set here are what getSize and draw use.
        super(scaled(context, bitmap, size));
    }

    private static Drawable scaled(Context context, Bitmap bitmap, int size) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // For example, a 40px image with a 20px font: top is 15 and bottom 25, so the line
            // gets ascent -25 and descent 15, 40px tall, the image's height.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The drawable's right bound is its width, since its bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // Save and restore keep the translation from leaking into later text drawing.
        canvas.save();
        // Shifts from the line top by half the free space: line top 0, bottom 50 and a 40px image
        // give transY 5.
        int transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
