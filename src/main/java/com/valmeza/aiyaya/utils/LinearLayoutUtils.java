/*
 * Draws a user grade as a strip of small square icons: one icon per unit of each rank, always in
 * the order king, crown, sun, moon, star. setLevel fills a LinearLayout at a fixed 14dp icon size,
 * and setLevelMore fills a flow layout at the caller's dp size. setHeaderLevelMore chooses between
 * the two containers by comparing the icon total with how many square icons fit in the
 * LinearLayout's declared size. Each method treats a null grade as a new UserGrade.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.UserGrade;
import com.valmeza.aiyaya.widget.flowlayout.FlowLayoutNew;

public class LinearLayoutUtils {
    /**
     * Clears the row and makes it visible before adding icons. Icons are always 14dp converted to
     * pixels, and a grade of 1 king and 2 stars yields exactly three icons.
     */
    public static void setLevel(Context context, LinearLayout linearLayout, UserGrade userGrade, float dp) {

        if (userGrade == null)
            userGrade = new UserGrade();
        // Removing old children first keeps repeated calls from piling up icons.
        linearLayout.removeAllViews();
        linearLayout.setVisibility(View.VISIBLE);
        ViewUtils.getViewMin(linearLayout);
        int size = com.aliyun.quview.DisplayUtils.dip2px(context, 14);
        int rcrown = userGrade.getRcrown();
        int crown = userGrade.getCrown();
        int sun = userGrade.getSun();
        int moon = userGrade.getMoon();
        int star = userGrade.getStar();
        // A single square LayoutParams instance is shared by every icon added here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // A zero or negative count adds no icons for that rank.
        for (int i = 0; i < rcrown; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_king);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < crown; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_crowns);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < sun; i++) {
            ImageView sun_view = new ImageView(context);
            sun_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            sun_view.setImageResource(R.drawable.level_sun);
            linearLayout.addView(sun_view, params);
        }
        for (int i = 0; i < moon; i++) {
            ImageView moon_view = new ImageView(context);
            moon_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            moon_view.setImageResource(R.drawable.level_moon);
            linearLayout.addView(moon_view, params);
        }
        for (int i = 0; i < star; i++) {
            ImageView star_view = new ImageView(context);
            star_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            star_view.setImageResource(R.drawable.level_star);
            linearLayout.addView(star_view, params);
        }
    }

    /**
     * Same icon order as setLevel. This variant does not change the container's visibility and
     * sizes icons from the given dp.
     */
    public static void setLevelMore(Context context, FlowLayoutNew linearLayout, UserGrade userGrade, float dp) {
        if (userGrade == null)
            userGrade = new UserGrade();
        linearLayout.removeAllViews();
        int rcrown = userGrade.getRcrown();
        int crown = userGrade.getCrown();
        int sun = userGrade.getSun();
        int moon = userGrade.getMoon();
        int star = userGrade.getStar();
        int size = com.aliyun.quview.DisplayUtils.dip2px(context, dp);
        // LinearLayout params are handed to the flow layout, which reads them as plain
        // width/height params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        for (int i = 0; i < rcrown; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_king);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < crown; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_crowns);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < sun; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_sun);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < moon; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_moon);
            linearLayout.addView(end, params);
        }
        for (int i = 0; i < star; i++) {
            ImageView end = new ImageView(context);
            end.setScaleType(ImageView.ScaleType.CENTER_CROP);
            end.setImageResource(R.drawable.level_star);
            linearLayout.addView(end, params);
        }

    }

    /**
     * Integer division gives how many icons as wide as the row is tall fit across it. For a 300px
     * by 60px row, max is 5, so a total of 6 switches to the flow layout. The row's layout params
     * need explicit positive pixel sizes: a height of 0 throws ArithmeticException.
     */
    public static void setHeaderLevelMore(Context context, LinearLayout linearLayout, FlowLayoutNew flowLayoutNew, UserGrade userGrade, float dp) {
        if (userGrade == null)
            userGrade = new UserGrade();
        int rcrown = userGrade.getRcrown();
        int crown = userGrade.getCrown();
        int sun = userGrade.getSun();
        int moon = userGrade.getMoon();
        int star = userGrade.getStar();
        int count = rcrown + crown + sun + moon + star;
        ViewGroup.LayoutParams vlp = linearLayout.getLayoutParams();
        int h = vlp.height;
        int w = vlp.width;
        int max = w / h;
        if (count > max) {
            // INVISIBLE, unlike GONE, keeps the row's space reserved while the flow layout shows
            // instead.
            linearLayout.setVisibility(View.INVISIBLE);
            flowLayoutNew.setVisibility(View.VISIBLE);
            setLevelMore(context, flowLayoutNew, userGrade, dp);
        } else {
            flowLayoutNew.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // setLevel sizes its icons itself at 14dp rather than from the dp passed here.
            setLevel(context, linearLayout, userGrade, 0.0F);
        }
    }

}
