package com.aliyun.demo.recorder.view.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 显示歌词，高亮当前行。
 * The current row is drawn in the middle in the highlight colour, the rows before and after it
 * above and below in the normal colour. seekLrcToTime picks the current row.
 */
public class LrcView extends View {

    /** Rows shown once setHeightRow has been called. */
    private static final int SHOW_ROWS = 3;

    private List<LrcRow> mRows;
    /** Index of the current row, -1 before the first row's time. */
    private int mCurrentRow = -1;
    private Paint mNormalPaint;
    private Paint mHighlightPaint;
    private float mRowHeight;
    private boolean mFixedRowHeight = false;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mNormalPaint.setTextSize(textSize);
        mNormalPaint.setColor(Color.WHITE);
        mHighlightPaint = new Paint(mNormalPaint);
        mHighlightPaint.setColor(Color.YELLOW);
        mRowHeight = textSize * 1.6f;
    }

    /**
     * Makes the view exactly as high as SHOW_ROWS rows plus its padding.
     */
    public void setHeightRow() {
        mFixedRowHeight = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFixedRowHeight) {
            int height = (int) (SHOW_ROWS * mRowHeight) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rows sorted by time, or null for none.
     */
    public void setLrc(List<LrcRow> rows) {
        mRows = rows;
        mCurrentRow = -1;
        invalidate();
    }

    /**
     * The current row becomes the last one starting at or before time (ms). E.g. rows at 0, 5000
     * and 9000 with time 6000 make the second row current.
     */
    public void seekLrcToTime(long time) {
        if (mRows == null || mRows.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).time <= time) {
                index = i;
            } else {
                break;
            }
        }
        if (index != mCurrentRow) {
            mCurrentRow = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRows == null || mRows.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Before the first row's time, the first row stands in the middle unhighlighted.
        int middle = mCurrentRow < 0 ? 0 : mCurrentRow;
        float baseline = centerY - (mNormalPaint.descent() + mNormalPaint.ascent()) / 2f;
        for (int i = 0; i < mRows.size(); i++) {
            float y = baseline + (i - middle) * mRowHeight;
            if (y < -mRowHeight || y > getHeight() + mRowHeight) {
                continue;
            }
            String text = mRows.get(i).content == null ? "" : mRows.get(i).content;
            canvas.drawText(text, centerX, y, i == mCurrentRow ? mHighlightPaint : mNormalPaint);
        }
    }
}
