/*
 * Builds a reusable title bar by inflating a layout and looking up its parts once into a holder.
 * The parts are a back area on the left, a centered title, a right area holding an icon and a
 * text, a second right text and a bottom line. Click listeners on the back area, the right area
 * and the second right text are attached at construction and forward to listener fields. Callers
 * can therefore set or replace listeners at any time, and a click with no listener set is ignored.
 * initViewsVisible chooses which parts show and the background color; the other setters change
 * texts, icons and colors.
 */
package com.valmeza.aiyaya.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyAppTitle extends LinearLayout {

    private View viewAppTitle;
    private MyViewHolder mViewHolder;
    private OnLeftButtonClickListener mLeftButtonClickListener;
    private OnRightButtonClickListener mRightButtonClickListener;
    //增加右边第二个标题
    private OnRightTwoButtonClickListener mRightTwoButtonClickListener;

    public void setLeftOnclick(OnLeftButtonClickListener leftButtonClickListener) {
    }


    public MyAppTitle(Context context) {
        super(context);
        init();
    }

    public MyAppTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyAppTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each constructor runs this, so the holder and click wiring exist before any setter is
        // called. The inflated bar is added at full width and its own height.
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewAppTitle = mInflater.inflate(R.layout.view_activity_titlebar, null);
        addView(viewAppTitle, mLayoutParams);

        // The holder searches from this view, so it finds the ids anywhere in the inflated bar.
        mViewHolder = new MyViewHolder(this);
        mViewHolder.llLeftGoBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mLeftButtonClickListener != null) {
                    mLeftButtonClickListener.onLeftButtonClick(v);
                }
            }
        });
        mViewHolder.llRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRightButtonClickListener != null) {
                    mRightButtonClickListener.OnRightButtonClick(v);
                }
            }
        });

        //增加右边第二个标题
        mViewHolder.tvRightTwoComplete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRightTwoButtonClickListener != null) {
                    mRightTwoButtonClickListener.OnRightTwoButtonClick(v);
                }
            }
        });
    }

    /**
     * 通过string设置颜色值
     */
    public void initViewsVisible(boolean isShowLeft, boolean isShowCenter, boolean isShowRightIcon, boolean isShowRightText, boolean isShowBottomLine, String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown color string. For example, "#FFFFFF" becomes the
        // int for opaque white before delegating to the int variant.
        initViewsVisible(isShowLeft, isShowCenter, isShowRightIcon, isShowRightText, isShowBottomLine, Color.parseColor(color));
    }

    /**
     * 通过color设置背景颜色
     */
    public void initViewsVisible(boolean isShowLeft, boolean isShowCenter, boolean isShowRightIcon, boolean isShowRightText, boolean isShowBottomLine, int color) {
        // Most hidden parts use INVISIBLE so they keep their space and the title does not shift.
        // The right icon and the bottom line use GONE and free their space.
        mViewHolder.llLeftGoBack.setVisibility(isShowLeft ? View.VISIBLE : View.INVISIBLE);
        mViewHolder.tvCenterTitle.setVisibility(isShowCenter ? View.VISIBLE : View.INVISIBLE);
        // The right container stays visible if either the icon or the text is wanted. For example,
        // icon false and text true leaves the container shown, the icon GONE and the text visible.
        if (isShowRightIcon || isShowRightText) {
            mViewHolder.llRight.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.llRight.setVisibility(View.INVISIBLE);
        }
        mViewHolder.ivRightComplete.setVisibility(isShowRightIcon ? View.VISIBLE : View.GONE);
        mViewHolder.tvRightComplete.setVisibility(isShowRightText ? View.VISIBLE : View.INVISIBLE);
        mViewHolder.line.setVisibility(isShowBottomLine ? View.VISIBLE : View.GONE);
        // This colors the inner bg_layout view, while setAppBackground colors the root of the
        // inflated bar.
        mViewHolder.layout.setBackgroundColor(color);
    }

    public void hideRightIcon(boolean isRightIcon) {
        // True shows the icon and false removes it with GONE.
        mViewHolder.ivRightComplete.setVisibility(isRightIcon ? View.VISIBLE : View.GONE);
    }

    public void setAppTitle(String titles) {
        // An empty string keeps the previous title. Null is not filtered and is passed to setText.
        if (!"".equals(titles)) {
            mViewHolder.tvCenterTitle.setText(titles);
        }
    }

    public void setRightTitle(String rightTitles) {
        if (!"".equals(rightTitles)) {
            // A nonempty right text also becomes visible, undoing setHideRightTitle or an
            // INVISIBLE state left by initViewsVisible.
            mViewHolder.tvRightComplete.setVisibility(View.VISIBLE);
            mViewHolder.tvRightComplete.setText(rightTitles);
        }
    }

    public void setHideRightTitle() {
        mViewHolder.tvRightComplete.setVisibility(View.GONE);
    }
    //增加右边第二个标题
    public void setRightTwoTitle(String rightTitles) {
        if (!"".equals(rightTitles)) {
            // Follows the same rule as setRightTitle for the second right text. No method here
            // hides it again.
            mViewHolder.tvRightTwoComplete.setVisibility(View.VISIBLE);
            mViewHolder.tvRightTwoComplete.setText(rightTitles);
        }
    }
    public void setRightTitleColor(String color) {
        if (!"".equals(color)) {
            // Empty input keeps the current color. Other strings go through Color.parseColor,
            // which throws on unknown colors.
            mViewHolder.tvRightComplete.setTextColor(Color.parseColor(color));
        }
    }

    public void setRightIcon(int iconId) {
        mViewHolder.ivRightComplete.setImageResource(iconId);
    }

    public void setBackArrowImage(boolean isGlod) {
        if (isGlod) {
            // True picks the white arrow and false the black one. The drawable is set as the
            // ImageView background, not as its image.
            mViewHolder.iv_apptitle_back_arrow.setBackgroundResource(R.drawable.common_arrow_left_white);
        } else {
            mViewHolder.iv_apptitle_back_arrow.setBackgroundResource(R.drawable.back_arrow_black);
        }
    }

    public void setAppBackground(int color) {
        viewAppTitle.setBackgroundColor(color);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener mOnLeftButtonClickListener) {
        this.mLeftButtonClickListener = mOnLeftButtonClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener mOnRightButtonClickListener) {
        this.mRightButtonClickListener = mOnRightButtonClickListener;
    }

    public void setOnRightTwoButtonClickListener(OnRightTwoButtonClickListener mOnRightTwoButtonClickListener) {
        this.mRightTwoButtonClickListener = mOnRightTwoButtonClickListener;
    }

    public interface OnLeftButtonClickListener {
        public void onLeftButtonClick(View v);
    }

    public interface OnRightButtonClickListener {
        public void OnRightButtonClick(View v);
    }
    //增加右边第二个标题
    public interface OnRightTwoButtonClickListener{
        public void OnRightTwoButtonClick(View v);
    }

    /**
     * Holds the bar's child views, found by id once in the constructor so the setters need no
     * repeated lookups.
     */
    static class MyViewHolder {
        LinearLayout llLeftGoBack;
        TextView tvCenterTitle;
        LinearLayout llRight;
        ImageView ivRightComplete;
        TextView tvRightComplete;
        TextView tvRightTwoComplete;
        AutoRelativeLayout layout;
        ImageView line;
        ImageView iv_apptitle_back_arrow;

        public MyViewHolder(View rootView) {
            llLeftGoBack = (LinearLayout) rootView.findViewById(R.id.llLeftGoBack);
            tvCenterTitle = (TextView) rootView.findViewById(R.id.tvCenterTitle);
            llRight = (LinearLayout) rootView.findViewById(R.id.llRight);
            ivRightComplete = (ImageView) rootView.findViewById(R.id.ivRightComplete);
            tvRightComplete = (TextView) rootView.findViewById(R.id.tvRightComplete);
            tvRightTwoComplete = (TextView)rootView.findViewById( R.id.tvRightTwoComplete);
            layout = (AutoRelativeLayout) rootView.findViewById(R.id.bg_layout);
            line = (ImageView) rootView.findViewById(R.id.line_img);
            iv_apptitle_back_arrow = ((ImageView) rootView.findViewById(R.id.iv_apptitle_back_arrow));
        }
    }

}
