/*
 * Draws the stock horizontal bar and then writes the current progress over it as a whole
 * percentage, centred, in white 12sp text.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal upload progress bar (0-100 by default) with the percentage written in its middle.
 */
public class UpLoadProgressBar extends ProgressBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public UpLoadProgressBar(Context context) {
        this(context, null);
    }

    public UpLoadProgressBar(Context context, AttributeSet attrs) {
        // Passes the horizontal style attribute, so the two-argument constructor draws a bar
        // rather than a spinner unless the layout says otherwise.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Integer division rounds down: progress 37 of max 40 gives 92%. A zero max shows 0%
        // instead of dividing by zero.
        int percent = max > 0 ? getProgress() * 100 / max : 0;
        String text = percent + "%";
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        float x = (getWidth() - mTextBounds.width()) / 2f;
        // Adding half the text height to the view's middle places the baseline so the text bounds
        // sit vertically centred.
        float y = (getHeight() + mTextBounds.height()) / 2f;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
