/*
 * Creates a solid-colour GradientDrawable with rounded corners; the radius is given in dp and
 * converted to pixels. Color.parseColor throws IllegalArgumentException for a string it cannot
 * parse.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.aliyun.quview.DisplayUtils;

public class ShapeUtils {

    public static GradientDrawable createShape(Context context, float dp, String colorStr) {
        int color = Color.parseColor(colorStr);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float radius = DisplayUtils.dip2px(context, dp);
        drawable.setCornerRadius(radius);
        return drawable;
    }

}
