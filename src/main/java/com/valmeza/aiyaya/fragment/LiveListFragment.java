/*
 * Hosts a ViewPager whose adapter holds a single LiveFragment page, under a header label and two
 * indicator images. Switching pages swaps the indicator icons, and header clicks open search,
 * start recording for a logged-in user, or select a page.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.ui.SearchVideoActivity;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import java.util.ArrayList;

/** 直播
 */

public class LiveListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.hot_index)
    ImageView hotIndex;
    @BindView(R.id.sinPlay_index)
    ImageView sinPlayIndex;
    @BindView(R.id.vp_scroll)
    ViewPager vp_scroll;
    @BindView(R.id.video_txt)
    TextView video_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_new;

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initViewPager();
    }

    /**
     * Uses the child fragment manager because the pages live inside this fragment.
     */
    private void initViewPager(){
        video_txt.setText("直播");
        ArrayList<Fragment> fragments = new ArrayList<>();
        LiveFragment liveFragment = new LiveFragment();
        fragments.add(liveFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(),fragments);
        vp_scroll.setAdapter(adapter);
        vp_scroll.setOnPageChangeListener(this);
        vp_scroll.setCurrentItem(0);
    }

    @OnClick({R.id.search_layout, R.id.record_layout, R.id.hot_index, R.id.sinPlay_index, R.id.islogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout://搜索
                startActivity(new Intent(mActivity, SearchVideoActivity.class));
                break;
            case R.id.record_layout://录制
                // Recording starts only for a logged-in user. Otherwise the tap does nothing.
                if (UserInfoUtils.isLogin(mActivity)) {
                    mActivity.cameraAndAudioTask("", "", UserInfoUtils.getUid(mActivity));
                }
                break;
            case R.id.hot_index://热门
                vp_scroll.setCurrentItem(0);
                break;
            case R.id.sinPlay_index:
                vp_scroll.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 highlights the first indicator and dims the second. Every other position does the
        // reverse.
        if (position == 0) {
            hotIndex.setImageResource(R.drawable.find_activity_click_icon);
            sinPlayIndex.setImageResource(R.drawable.week_hot_nor_icon);

        } else {
            sinPlayIndex.setImageResource(R.drawable.week_hot_click_icon);
            hotIndex.setImageResource(R.drawable.find_activity_nor_icon);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
