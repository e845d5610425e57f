/*
 * Builds one navigation tab in code: a vertical column with two stacked 24 dp icons and a
 * single-line title, followed by a thin grey split line. setChecked switches the title colour and
 * weight and shows either the normal icon or the dark icon, never both. The images themselves are
 * set by callers through the two getters.
 */
package com.valmeza.aiyaya.widget.navbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the top navigation bar: an icon (the normal one, or the dark one while checked), the
 * channel title under it and a thin split line on its right.
 */
public class HorizontalNavigationItemView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CHECKED = Color.parseColor("#FF5555");

    /**
     * Visible while unchecked.
     */
    private final ImageView mTopItemIconView;
    /**
     * Visible only while checked, and hidden from construction on.
     */
    private final ImageView mTopItemIconDarkpicView;
    private final TextView mTitleView;
    private final View mSplitView;

    public HorizontalNavigationItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density);
        // Horizontal padding around the icon and title, 12 dp on each side.
        int padding = (int) (12 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, 0, padding, 0);
        mTopItemIconView = new ImageView(context);
        mTopItemIconDarkpicView = new ImageView(context);
        mTopItemIconDarkpicView.setVisibility(GONE);
        content.addView(mTopItemIconView, new LayoutParams(iconSize, iconSize));
        content.addView(mTopItemIconDarkpicView, new LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setTextColor(COLOR_NORMAL);
        mTitleView.setSingleLine(true);
        content.addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mSplitView = new View(context);
        mSplitView.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The line is one density-scaled pixel wide but at least 1 px, so at density 0.75 the cast
        // to 0 is raised to 1; its height is 14 dp.
        addView(mSplitView, new LayoutParams(Math.max(1, (int) density), (int) (14 * density)));
    }

    public void setChannelTitle(String title) {
        mTitleView.setText(title);
    }

    public void setChannelSplit(boolean show) {
        // GONE rather than INVISIBLE, so a hidden line takes no width.
        mSplitView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Both icons switch together, so exactly one of them is visible after each call.
     */
    public void setChecked(boolean checked) {
        mTitleView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        mTitleView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTopItemIconView.setVisibility(checked ? GONE : VISIBLE);
        mTopItemIconDarkpicView.setVisibility(checked ? VISIBLE : GONE);
    }

    /**
     * Callers load the icon images through these getters; this class never sets them.
     */
    public ImageView getmTopItemIconView() {
        return mTopItemIconView;
    }

    public ImageView getmTopItemIconDarkpicView() {
        return mTopItemIconDarkpicView;
    }
}
