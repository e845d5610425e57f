/*
 * Shows a two-page ranking screen whose pages are LoveValueRankFragment instances that differ only
 * in a "from" argument of "0" or "1". initView reads liveid and anchorid from the intent before
 * building the pager, because getItem copies them into each fragment's arguments. Tapping either
 * tab header moves the pager, and onPageSelected recolours the header texts and underline views to
 * mark the shown page.
 */
package com.valmeza.aiyaya.ui.live;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.LoveValueRankFragment;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;

public class LoveValueListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Shared slot that getItem overwrites on each call and returns, so it holds only the last
     * created page.
     */
    Fragment fragment = null;

    /**
     * Pager positions, in the same order as stitle.
     */
    private static final int CLASS_THIS = 0;
    private static final int CLASS_ALL = 1;

            @BindView(R.id.title)
            MyAppTitle title;
            @BindView(R.id.tv_this)
            TextView tvThis;
            @BindView(R.id.view_this)
            View viewThis;
            @BindView(R.id.layout_this)
            AutoLinearLayout layoutThis;
            @BindView(R.id.tv_all)
            TextView tvAll;
            @BindView(R.id.view_all)
            View viewAll;
            @BindView(R.id.layout_all)
            AutoLinearLayout layoutAll;
            @BindView(R.id.indicator)
            AutoLinearLayout indicator;
            @BindView(R.id.pager)
            ViewPager pager;

            private String liveid;
            private String anchorid;

    @Override
    public int bindLayout() {
        return R.layout.activity_love_value;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * Titles of the two pages; its length is the page count and getPageTitle indexes it.
     */
    private String[] stitle = {"本次","总榜"};

    @Override
    public void initView(View view) {
        setMyTitle();

        // Must be read before processData, since getItem puts these values into each fragment's
        // arguments; a missing extra becomes null there.
        liveid = getIntent().getStringExtra("liveid");
        anchorid = getIntent().getStringExtra("anchorid");

        processData();
    }

    private void processData() {
        FragmentManager fm = getSupportFragmentManager();
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(fm);
        // A limit of 2 covers the other page, so switching tabs does not destroy and recreate
        // fragments.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

        pager.setCurrentItem(0);
    }
    public void setMyTitle() {
        title.initViewsVisible(true, true, false, false, true, "#ffffff");
        title.setBackArrowImage(false);
        title.setAppTitle("钟爱值排行榜");
        // The left title button closes the screen.
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
        @Override
        public void onLeftButtonClick(View v) {
        finish();
        }
        });



        }

    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case CLASS_THIS:
                    fragment = new LoveValueRankFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("from", "0");
                    bundle0.putString("liveid", liveid);
                    bundle0.putString("anchorid", anchorid);
                    fragment.setArguments(bundle0);
                    break;
                case CLASS_ALL:
                    fragment = new LoveValueRankFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("from", "1");
                    bundle1.putString("liveid", liveid);
                    bundle1.putString("anchorid", anchorid);
                    fragment.setArguments(bundle1);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the lookup in range; with two titles, position 1 picks index 1.
            return stitle[position % stitle.length];
        }

        @Override
        public int getCount() {
            return stitle.length;
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.layout_this, R.id.layout_all})
    public void onViewClicked(View view) {
        // Each tab header moves to the position of CLASS_THIS or CLASS_ALL; header styling follows
        // through onPageSelected rather than here.
        switch (view.getId()) {
            case R.id.layout_this:
                pager.setCurrentItem(0);
                break;
            case R.id.layout_all:
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shows only the selected tab's underline, gives its text and underline the highlight
        // colour, and resets the other tab's text to dark grey.
        switch (position) {
            case CLASS_THIS:
                viewThis.setVisibility(View.VISIBLE);
                viewAll.setVisibility(View.INVISIBLE);
                tvThis.setTextColor(Color.parseColor("#FA5A5A"));
                tvAll.setTextColor(Color.parseColor("#333333"));
                viewThis.setBackgroundColor(Color.parseColor("#FA5A5A"));
                break;
            case CLASS_ALL:

                viewThis.setVisibility(View.INVISIBLE);
                viewAll.setVisibility(View.VISIBLE);
                tvAll.setTextColor(Color.parseColor("#FA5A5A"));
                tvThis.setTextColor(Color.parseColor("#333333"));
                viewAll.setBackgroundColor(Color.parseColor("#FA5A5A"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
