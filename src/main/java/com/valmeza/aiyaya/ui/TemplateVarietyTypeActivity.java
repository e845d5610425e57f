/*
 * Uses the same single-page pager layout as the variety screen, but the fragment is filtered by a
 * musictypeid extra and receives position 0 instead of the ismore and activityid arguments. The
 * title comes from the intent's title extra when that is non-empty, otherwise a fixed default is
 * used. The status bar is tinted translucent pink, and back presses go to the video player before
 * the page closes.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.TemplateVarietyFragment;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.MyAppTitle;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

//按音乐类型展示的综艺页面，标题可由intent传入
public class TemplateVarietyTypeActivity extends BaseActivity {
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
        // Passed as a String taken straight from the intent, so it is null when absent.
        bundle.putString("musictypeid", getIntent().getStringExtra("musictypeid"));
        // Always 0, since the pager holds only this fragment.
        bundle.putInt("position", 0);
        varietyTemplateUseAdapter.setArguments(bundle);
        mFrament.add(varietyTemplateUseAdapter);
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

    @Override
    protected boolean setTranslucentStatusBar() {
        // Applies the pink translucent status bar here and reports true to the base class.
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    public void setAppTitle(View parentView) {
        MyAppTitle title = ((MyAppTitle) parentView.findViewById(R.id.title));
        title.setBackArrowImage(true);
        title.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        // Both a missing and an empty title extra fall back to the default title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setAppTitle(getIntent().getStringExtra("title"));
        } else {
            title.setAppTitle("综艺");
        }
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Routed through onBackPressed so the video player can handle the back press
                // first.
                onBackPressed();
            }
        });
    }
}
