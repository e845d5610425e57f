/*
 * Hosts a two-page ViewPager with a recommend list and a citywide list, switched by top tab clicks
 * or by swiping. initView registers the fragment on the default EventBus and builds the pager, and
 * onDestroy unregisters it, so the event handlers run only between those two calls. Selecting a
 * page releases all videos and moves the underline to the chosen tab. Refresh requests from login
 * and from the bottom tab arrive as EventBus events and are re-posted as other events, never
 * handled here directly.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.eventtype.FZQEvent;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshEvent;
import com.valmeza.aiyaya.eventtype.TabBottmoRefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.ui.SearchVideoActivity;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * 推荐和同城的Fragment
 */
public class RecommendOrSoleFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These views are injected by ButterKnife in onCreateView and are null before that call.
     */
    @BindView(R.id.sole_pager)
    ViewPager solePager;
    @BindView(R.id.rl_rec_recommend)
    View rl_rec_recommend;
    @BindView(R.id.v_line_rec_recommend)
    View v_line_rec_recommend;
    @BindView(R.id.rl_near_recommend)
    View rl_near_recommend;
    @BindView(R.id.v_line_near_recommend)
    View v_line_near_recommend;
    @BindView(R.id.rl_channel_recommend)
    View rl_channel_recommend;
    @BindView(R.id.v_line_channel_recommend)
    View v_line_channel_recommend;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recomend_sole;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViewPager();
    }


    /**
     * 初始化Viewpager和Fragment列表
     */
    private void initViewPager() {
        // The order of this list fixes the page indexes used elsewhere: 0 is RecommendFragment and
        // 1 is CitywideFragment, which matches onPageSelected and the click and event handlers.
        ArrayList<Fragment> listFragments = new ArrayList<>();
        RecommendFragment recommendFragment = new RecommendFragment();
        CitywideFragment citywideFragment = new CitywideFragment();

        listFragments.add(recommendFragment);
        listFragments.add(citywideFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), listFragments);
        solePager.setAdapter(adapter);
        solePager.setOnPageChangeListener(this);
        solePager.setCurrentItem(0);//设置当前显示标签
        solePager.setOffscreenPageLimit(3);//预先加载三个fragment
    }


    @OnClick({R.id.rl_rec_recommend, R.id.rl_near_recommend, R.id.record_layout, R.id.search_layout,R.id.rl_channel_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout://搜索
                MobUtils.onEvent(getContext(), "b_home_search");
                startActivity(new Intent(mActivity, SearchVideoActivity.class));
                break;
            case R.id.record_layout://摄像
                MobUtils.onEvent(getContext(), "b_home_record");
                // The camera starts only for a logged-in user; otherwise the click is only counted
                // through MobUtils.
                if (UserInfoUtils.isLogin(mActivity)) {
                    mActivity.cameraAndAudio("", "", UserInfoUtils.getUid(mActivity));
                }
                break;
            case R.id.rl_rec_recommend://推荐
                MobUtils.onEvent(getContext(), "b_home_recommend");
                // If page 1 is showing when a tab is tapped, a top-tab refresh carrying index 1 is
                // posted before the page switch; on page 0 only the page changes.
                if (solePager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new TabTopRefreshHomeEvent(1));
                }
                solePager.setCurrentItem(0);
                break;
            case R.id.rl_near_recommend://同城
                if (solePager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new TabTopRefreshHomeEvent(1));
                }
                solePager.setCurrentItem(1);
                break;
            default:
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any video still playing is stopped before the underlines swap; positions other than 0
        // and 1 change nothing.
        JCVideoPlayer.releaseAllVideos();
        switch (position) {
            case 0:
                v_line_rec_recommend.setVisibility(View.VISIBLE);
                v_line_near_recommend.setVisibility(View.INVISIBLE);
                break;
            case 1:
                v_line_rec_recommend.setVisibility(View.INVISIBLE);
                v_line_near_recommend.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Login leads to two refresh events posted from a new thread; EventBus delivers them to
     * onEventMainThread subscribers on the main thread and to plain onEvent subscribers on the
     * posting thread.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent("refresh"));
                EventBus.getDefault().post(new FZQEvent("refresh"));
            }
        }).start();
    }

    /**
     * A bottom-tab refresh is forwarded only while the citywide page (index 1) is showing, and it
     * carries that index.
     */
    public void onEventMainThread(TabBottmoRefreshHomeEvent tabBottmoRefreshHomeEvent) {
        if (solePager.getCurrentItem() == 1) {
            EventBus.getDefault().post(new TabTopRefreshHomeEvent(solePager.getCurrentItem()));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
