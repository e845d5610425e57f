/*
 * Hosts a two-page ViewPager: page 0 is a MinsNumFragment and page 1 is a MessageFragment given
 * type 1. Two tab views switch pages, and onPageSelected moves the underline under the active tab
 * and stops any playing video. The fragment also opens video search and, for a logged-in user, the
 * recorder. It subscribes to EventBus in initView and unsubscribes in onDestroyView. On login it
 * posts refresh events, and an FZQEvent expands the app bar.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.eventtype.FZQEvent;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshEvent;
import com.valmeza.aiyaya.ui.SearchVideoActivity;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * 粉知圈的先主入口
 */

public class FZQFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.appbar)
    AppBarLayout appbar; //外层的AppBarLayout
    @BindView(R.id.rl_contacts_fzq)
    View rl_contacts_fzq;  //粉知号
    @BindView(R.id.rl_message_fzq)
    View rl_message_fzq;  //聊天
    @BindView(R.id.v_line_contacts_fzq)
    View v_line_contacts_fzq;  //粉知号 下方的线
    @BindView(R.id.v_line_message_fzq)
    View v_line_message_fzq;  //聊天 下方的线

    private ViewPager mPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fzq;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);

        mPager = (ViewPager) view.findViewById(R.id.fzq_pager);

        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        MinsNumFragment miniNumberFirstHour = new MinsNumFragment();
        MessageFragment contactChatFragment = new MessageFragment();

        //利用bundle传递参数
        Bundle bundle = new Bundle();
        // The chat page reads this type value from its arguments.
        bundle.putInt("type", 1);
        contactChatFragment.setArguments(bundle);

        fragments.add(miniNumberFirstHour);
        fragments.add(contactChatFragment);

        // The child fragment manager keeps the pages nested inside this fragment.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        mPager.setOnPageChangeListener(this);
        // Opens on the chat page; indexes 0 and 1 match the cases in onClick and onPageSelected.
        mPager.setCurrentItem(1);

    }

    /**
     * The tab clicks only change the page; the underline is updated in onPageSelected. The record
     * action does nothing unless UserInfoUtils reports a login.
     */
    @OnClick({R.id.rl_contacts_fzq, R.id.rl_message_fzq, R.id.search_layout, R.id.record_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_contacts_fzq://粉知号
                MobUtils.onEvent(getContext(), "b_attention_fzh");
                mPager.setCurrentItem(0);
                break;

            case R.id.rl_message_fzq: //聊天
                MobUtils.onEvent(getContext(), "b_attention_chat");
                mPager.setCurrentItem(1);
                break;

            case R.id.search_layout:
                MobUtils.onEvent(getContext(),"b_attention_record");
                startActivity(new Intent(mActivity, SearchVideoActivity.class));
                break;
            case R.id.record_layout:
                MobUtils.onEvent(getContext(),"b_attention_top_search");
                if (UserInfoUtils.isLogin(mActivity)) {
                    mActivity.cameraAndAudio("", "", UserInfoUtils.getUid(mActivity));
                }

                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stops video playback from the page being left before the new tab is shown.
        JCVideoPlayer.releaseAllVideos();
        switch (position) {
            case 0: //粉知号
                v_line_contacts_fzq.setVisibility(View.VISIBLE);
                v_line_message_fzq.setVisibility(View.INVISIBLE);
                break;
            case 1: //聊天
                v_line_contacts_fzq.setVisibility(View.INVISIBLE);
                v_line_message_fzq.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Delivered on the main thread; the two refresh events are posted from a new thread. The
     * FZQEvent reaches the handler below, which expands the app bar.
     */
    public void onEventMainThread(final LoginEvent event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent("refresh"));
                EventBus.getDefault().post(new FZQEvent("refresh"));
            }
        }).start();
    }

    public void onEventMainThread(FZQEvent event) {
        appbar.setExpanded(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the register in initView so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
