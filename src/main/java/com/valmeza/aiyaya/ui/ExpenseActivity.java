/*
 * Shows the user's spending records as a single CourseRecordFragment inside a pager whose swiping
 * is turned off. initView reads the caller's "from" code and "userId" from the launching intent.
 * initTab then builds the fragment with these values and attaches a state pager adapter over a
 * one-item list. The back button closes the screen.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.fragment.CourseRecordFragment;
import com.valmeza.aiyaya.widget.NoScrollViewPager;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消费列表
 */
public class ExpenseActivity extends BaseActivity {
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vp_fragment;
    private int REQUEST_COUNT = 10;

    @Override
    public int bindLayout() {
        return R.layout.activity_expense;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View v) {
        // Swiping is disabled; with only one page, nothing else moves the pager.
        vp_fragment.enableScroll(false);
        Intent intent = getIntent();
        // An intent without "from" gives 0, and one without "userId" gives null; both values are
        // passed to the fragment unchanged.
        mFrom = intent.getIntExtra("from", 0);
        mUserId = intent.getStringExtra("userId");
        initTab();
    }

    private void initTab() {
        mFragments = new ArrayList<>();
        mFragments.add(CourseRecordFragment.getInstance(mUserId,mFrom));
        // The adapter serves pages straight from mFragments, so getCount returns 1 here and
        // getItem is only asked for position 0.
        mPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        vp_fragment.setAdapter(mPageAdapter);
    }

    @Override
    public void widgetClick(View v) {

    }

    private FragmentStatePagerAdapter mPageAdapter;
    private List<BaseFragment> mFragments;
    private int mFrom;

    @OnClick({R.id.iv_back_user_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
        }
    }
    private String mUserId;
}
