/*
 * Two-tab screen: a ViewPager holds TransitionFragmentTitle at page 0 and TransitionFragmentCustom
 * at page 1, and both get fragmentType 0 plus the caller's pageType. Header buttons switch pages,
 * and onPageSelected restyles the header through setHead. Selecting page 1 also posts the string
 * "TransitionFragmentMiddleSubLoadData" on EventBus.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapterQualification;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.TransitionFragmentCustom;
import com.valmeza.aiyaya.fragment.TransitionFragmentTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TransitionRepositoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.vp_transition)
    ViewPager vp_transition;

    @BindView(R.id.tv_custom_transition) TextView tv_custom_transition;
    @BindView(R.id.tv_video_head_transition) TextView tv_video_head_transition;
    @BindView(R.id.iv_bg_custom_transition) View iv_bg_custom_transition;
    @BindView(R.id.iv_bg_video_head_transition) View iv_bg_video_head_transition;


    @Override
    public int bindLayout() {
        return R.layout.activity_transition_repository;
    }

    @Override
    public void initView(View view) {

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent and is forwarded unchanged to both fragments.
        int pageType = intent.getIntExtra("pageType",0);

        // With a limit of 2, both pages stay alive while switching.
        vp_transition.setOffscreenPageLimit(2);
        vp_transition.setOnPageChangeListener(this);

        ArrayList<Fragment> arrayList = new ArrayList<>();

        Fragment customFragment= new TransitionFragmentTitle();
        Bundle data = new Bundle();
        data.putInt("fragmentType",0);
        data.putInt("pageType",pageType);
        customFragment.setArguments(data);
        arrayList.add(customFragment);

        Fragment sessionFragment= new TransitionFragmentCustom();
        Bundle data2 = new Bundle();
        data2.putInt("fragmentType",0);
        data2.putInt("pageType",pageType);
        sessionFragment.setArguments(data2);
        arrayList.add(sessionFragment);

        FragmentPagerAdapterQualification fragmentPagerAdapterQualification= new FragmentPagerAdapterQualification(getSupportFragmentManager());
        fragmentPagerAdapterQualification.setList(arrayList);

        vp_transition.setAdapter(fragmentPagerAdapterQualification);
    }

    /**
     * ButterKnife routes these three ids here; the custom tab selects page 1 and the video-head
     * tab selects page 0.
     */
    @OnClick({R.id.siv_back_transition, R.id.ll_custom_transition, R.id.ll_video_head_transition})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.siv_back_transition:
                onBackPressed();
                break;
            case R.id.ll_custom_transition:
                // Only changes page when it differs, so tapping the current tab does nothing.
                if (vp_transition.getCurrentItem()!=1){
                    vp_transition.setCurrentItem(1);
                }
                break;
            case R.id.ll_video_head_transition:
                if (vp_transition.getCurrentItem()!=0){
                    vp_transition.setCurrentItem(0);
                }
                break;
        }
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only page 1 triggers the load event; the header is restyled for either page.
        if (position==1){
            EventBus.getDefault().post("TransitionFragmentMiddleSubLoadData");
        }

        setHead(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The selected tab shows its background and white text, while the other hides its background
     * (INVISIBLE keeps its space) and uses the global black text color. Positions other than 0 and
     * 1 change nothing.
     */
    private void setHead(int position){

        switch (position){
            case 0:
                iv_bg_video_head_transition.setVisibility(View.VISIBLE);
                iv_bg_custom_transition.setVisibility(View.INVISIBLE);
                tv_video_head_transition.setTextColor(Color.WHITE);
                tv_custom_transition.setTextColor(this.getResources().getColor(R.color.text_color_balck_global));
                break;
            case 1:
                iv_bg_video_head_transition.setVisibility(View.INVISIBLE);
                iv_bg_custom_transition.setVisibility(View.VISIBLE);
                tv_video_head_transition.setTextColor(this.getResources().getColor(R.color.text_color_balck_global));
                tv_custom_transition.setTextColor(Color.WHITE);
                break;
        }
    }
}
