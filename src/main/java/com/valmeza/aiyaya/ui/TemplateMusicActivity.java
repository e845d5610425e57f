/*
 * Shows all music of a template as a ViewPager holding a single TemplateMusicFragment. initView
 * copies the typeid and activityid extras, plus an ismore flag set to true, into the fragment's
 * arguments, gives the pager an adapter over that one-fragment list, and then sets up the title
 * bar, whose left button goes back.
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
import com.valmeza.aiyaya.fragment.TemplateMusicFragment;
import com.valmeza.aiyaya.widget.MyAppTitle;

import java.util.ArrayList;

/**
 * *@describe : 模板中所有音乐
 */
public class TemplateMusicActivity extends BaseActivity {

    @BindView(R.id.vp_template_variety)
    ViewPager vp_template_variety;

    @Override
    public void initView(View viewContent) {
        // A missing typeid extra arrives as 0 and is passed on unchanged; no default replaces it
        // here.
        int typeid = getIntent().getIntExtra("typeid",0);
        ArrayList<Fragment> fragments = new ArrayList<>();
        TemplateMusicFragment musicFragment = new TemplateMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeid", typeid);
        // This screen always asks the fragment for its "more" listing.
        bundle.putBoolean("ismore", true);
        bundle.putString("activityid", getIntent().getStringExtra("activityid"));
        musicFragment.setArguments(bundle);
        fragments.add(musicFragment);
        // The pager has exactly one page, the music fragment.
        FragmentPagerAdapter adpter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_template_variety.setAdapter(adpter);
        setAppTitle(viewContent);
    }

    public void setAppTitle(View viewContent) {
            // The title bar is looked up inside the content view handed to initView, not through
            // the activity.
            MyAppTitle appTitle = (MyAppTitle) viewContent.findViewById(R.id.title);
        appTitle.setBackArrowImage(false);
            appTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
            appTitle.setAppTitle("音乐");
            // The left button is the only back path wired in this screen.
            appTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {
                    onBackPressed();
                }
            });


    }

    @Override
    public int bindLayout() {
        return R.layout.activity_template_variety;
    }



    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Clicks needing handling are set up on the title bar, so nothing is routed here.
     */
    @Override
    public void widgetClick(View v) {

    }
}
