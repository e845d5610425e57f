/*
 * An image view that measures itself as a square. The side is the smaller of its default width and
 * height, capped by the parent's current width.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SquareImageView extends AppCompatImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Assumes the parent is a ViewGroup. The parent's width comes from its last layout, so it
        // is 0 before the first pass and the else branch is taken.
        ViewGroup parent = (ViewGroup) getParent();
        int spec;
        int width = parent.getWidth();
        int childMeasureSpecSize = parent.getWidth();
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();

        //采用正方形模式
        int baseSize = heightSize > widthSize ? widthSize : heightSize;

        if (width > 0 && childMeasureSpecSize > 0) {
            // Both values come from parent.getWidth(), so size is the parent's width.
            int size = childMeasureSpecSize < width ? childMeasureSpecSize : width;
            int baseParentSize = heightSize > widthSize ? widthSize : heightSize;
            // Example: a default size of 300x200 inside a 250 px parent gives 200, while 400x500
            // inside a 300 px parent gives 300.
            if (baseParentSize > size) {
                spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            } else {
                spec = MeasureSpec.makeMeasureSpec(baseParentSize, MeasureSpec.EXACTLY);
            }
        } else {
            spec = MeasureSpec.makeMeasureSpec(baseSize, MeasureSpec.EXACTLY);
        }

        super.onMeasure(spec, spec);
        super.onMeasure(spec, spec);
    }
}
