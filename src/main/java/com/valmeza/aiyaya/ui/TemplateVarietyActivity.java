/*
 * Hosts a single TemplateVarietyFragment in a ViewPager and passes it the typeid and activityid
 * extras from the launching intent, plus an ismore flag set to true. The title bar shows a fixed
 * pink title with a back arrow. The arrow goes through onBackPressed, so the video player can
 * consume the back press before the page closes.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.TemplateVarietyFragment;
import com.valmeza.aiyaya.widget.MyAppTitle;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

//更多的综艺活动页面
public class TemplateVarietyActivity extends BaseActivity {
    @BindView(R.id.vp_template_variety)
    ViewPager vp_template_variety;

    @Override
    public int bindLayout() {
        return R.layout.activity_template_variety;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View container) {
        // A missing extra defaults to 0.
        int typeid = getIntent().getIntExtra("typeid", 0);

        ArrayList<Fragment> mFrament = new ArrayList<>();
        TemplateVarietyFragment varietyTemplateUseAdapter = new TemplateVarietyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeid", typeid);
        bundle.putBoolean("ismore", true);
        // Passed through unchanged, so it is null when the intent has no activityid.
        bundle.putString("activityid",getIntent().getStringExtra("activityid"));
        varietyTemplateUseAdapter.setArguments(bundle);
        mFrament.add(varietyTemplateUseAdapter);
        // The pager holds only this one fragment page.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFrament);
        vp_template_variety.setAdapter(adapter);
        setAppTitle(container);
    }
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {//播放器处理了返回（如退出全屏）时不关闭页面
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void widgetClick(View v) {

    }

    public void setAppTitle(View parentView) {
        MyAppTitle title = ((MyAppTitle) parentView.findViewById(R.id.title));
        title.setBackArrowImage(true);
        title.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        title.setAppTitle("综艺");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Routed through onBackPressed rather than finish, so a full-screen video exits
                // before the page closes.
                onBackPressed();
            }
        });
    }
}
