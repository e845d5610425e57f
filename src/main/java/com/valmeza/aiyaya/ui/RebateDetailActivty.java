/*
 * Shows rebate details as three swipeable tabs, each a RebateDetailFragment. initView sets up the
 * title bar, then plugs a FragmentStatePagerAdapter into the ViewPager and attaches the
 * TabPageIndicator, which reads its tab labels from title.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.RebateDetailFragment;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.viewpagerindicator.TabPageIndicator;

public class RebateDetailActivty extends BaseActivity {
    @BindView(R.id.rebate_title)
    MyAppTitle rebateTitle;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Tab labels; their count also fixes the number of pages.
     */
    private String[] title = {"待返利", "已返利", "未返利"};

    public void setMyAppTitle() {
        rebateTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        rebateTitle.setAppTitle("返利规则");
        // 设置标题左按钮的触后事件
        rebateTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                RebateDetailActivty.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rebate_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle();
        processData();
    }

    private void processData() {
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The indicator is attached only after the pager has an adapter, because it reads the page
        // count and titles from that adapter.
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
    }


    @Override
    public void widgetClick(View v) {

    }

    /**
     * FragmentStatePagerAdapter asks getItem for a new fragment when a page is needed and may
     * destroy pages that are off screen, keeping only their saved state.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new RebateDetailFragment();
            Bundle bundle = new Bundle();
            // Each tab gets its own typeid, starting at 1 for the first tab.
            bundle.putInt("typeid", position + 1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; because getCount equals title.length,
            // it returns the label at that position.
            return title[position % title.length];
        }


        @Override
        public int getCount() {
            return title.length;
        }


    }

}
