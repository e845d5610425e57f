/*
 * Compound item view that inflates an icon-and-name layout into itself and fills both from the
 * MyFragmentItem attributes given in XML. The shorter constructors chain to the three-argument
 * one. That constructor must run init before reading attributes, because init assigns the two
 * child views.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Des:带图标和名字的自定义条目
 */

public class MyFragmentItem extends AutoLinearLayout {

    private ImageView iv_icon_item_my_fragment;
    private TextView tv_name_item_my_fragment;

    public MyFragmentItem(Context context) {
        this(context, null);
    }

    public MyFragmentItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFragmentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyFragmentItem);
        //获取icon
        int iconId = ta.getResourceId(0, 0);
        iv_icon_item_my_fragment.setBackgroundResource(iconId);
        //获取名字
        String name = ta.getString(1);
        // 根据属性的值设置
        tv_name_item_my_fragment.setText(name);
        ta.recycle();
    }

    /**
     * 初始化视图
     */
    private void init() {
        View iconView = View.inflate(getContext(), R.layout.item_my_fragment, this);
        iv_icon_item_my_fragment = (ImageView) iconView.findViewById(R.id.iv_icon_item_my_fragment);
        tv_name_item_my_fragment = (TextView) iconView.findViewById(R.id.tv_name_item_my_fragment);
    }
}
