/*
 * Shows the user's call level and an upgrade tip, both taken from string intent extras. The two
 * text views are looked up with findViewById in initView. The level is prefixed with "Lv." and the
 * tip is shown as is.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.MyAppTitle;

/**
 * 我的callLevel
 */
public class CallLevelActivity extends BaseActivity {

    /**
     * Assigned in initView by findViewById rather than through annotations, so they are null until
     * initView runs.
     */
    private TextView tv_value_call_level, tv_upgrade_prompt_call_level;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_level;
    }

    @Override
    public void initView(View view) {
        tv_value_call_level = (TextView) findViewById(R.id.tv_value_call_level);
        tv_upgrade_prompt_call_level = (TextView) findViewById(R.id.tv_upgrade_prompt_call_level);
        setMyAppTitle(view);
        Intent intent = getIntent();
        // String concatenation turns an absent "call_level" extra into the text "Lv.null".
        tv_value_call_level.setText("Lv." + intent.getStringExtra("call_level"));
        tv_upgrade_prompt_call_level.setText(intent.getStringExtra("tip"));
    }

    public void setMyAppTitle(View view) {

        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        myAppTitle.setAppTitle("我的CALL力等级");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

}
