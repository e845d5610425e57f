/*
 * Hosts a ViewPager whose pages depend on the "from" extra. With value 0 it shows two pages, a
 * MinsNumFragment at index 0 and a MessageFragment at index 1, and opens on index 1. With value 1
 * it shows only a MessageFragment and hides both tab labels. The tab labels switch pages, and
 * onPageSelected restyles them and shows or hides the search icon. The activity registers with
 * EventBus in initView and unregisters in onDestroy. A LoginEvent makes it post refresh events
 * from a new thread.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.eventtype.FZQEvent;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshEvent;
import com.valmeza.aiyaya.fragment.MessageFragment;
import com.valmeza.aiyaya.fragment.MinsNumFragment;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.SquareImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FZQActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.zx_text)
    TextView zxText;
    @BindView(R.id.fzh_text)
    TextView fzhText;
    @BindView(R.id.iv_mins_search)
    SquareImageView iv_mins_search;


    private ViewPager mPager;
    private Fragment messageFragment;

    /**
     * Read from the "from" extra, with 0 as the default. Any value other than 0 or 1 matches
     * neither case in initViewPager, and the pager gets no adapter.
     */
    private int from = 0;


    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment minsNumFragment;
        switch (from) {
            case 0:
                minsNumFragment = new MinsNumFragment();
                messageFragment = new MessageFragment();
                fragments.add(minsNumFragment);
                fragments.add(messageFragment);
                FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
                mPager.setAdapter(pagerAdapter);
                // The listener is attached before setCurrentItem, so the move to page 1 can reach
                // onPageSelected and style the tabs for that page.
                mPager.setOnPageChangeListener(this);
                mPager.setCurrentItem(1);
                break;
            case 1:
                // In this mode there is a single page, so both tab labels are hidden and the
                // search icon keeps its layout default.
                zxText.setVisibility(View.GONE);
                fzhText.setVisibility(View.GONE);
                fragments.add(new MessageFragment());
                FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
                mPager.setAdapter(adapter);
                mPager.setOnPageChangeListener(this);
                mPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_fzq;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        mPager = (ViewPager) view.findViewById(R.id.fzq_pager);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        initViewPager();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * The fzh label selects page 0 and the zx label selects page 1. Each click is logged to
     * analytics before it is acted on.
     */
    @OnClick({R.id.fzh_text, R.id.zx_text, R.id.record_layout, R.id.iv_apptitle_back_arrow, R.id.iv_mins_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fzh_text:
                MobUtils.onEvent(FZQActivity.this, "b_attention_fzh");
                mPager.setCurrentItem(0);
                break;
            case R.id.zx_text:
                MobUtils.onEvent(FZQActivity.this, "b_attention_chat");
                mPager.setCurrentItem(1);
                break;
            case R.id.record_layout:
                MobUtils.onEvent(FZQActivity.this, "b_attention_top_search");
                // The record action only runs for a logged-in user. Otherwise the click does
                // nothing beyond the analytics event.
                if (UserInfoUtils.isLogin(this)) {
                    cameraAndAudioTask("","",UserInfoUtils.getUid(this));
                }
                break;
            case R.id.iv_apptitle_back_arrow:
                this.finish();
                break;

            case R.id.iv_mins_search:
                MobUtils.onEvent(FZQActivity.this, "b_attention_record");
                Intent intent = new Intent(this, SearchVideoActivity.class);
                intent.putExtra("search", 3);
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The selected tab gets white text and the highlight drawable. The other tab gets the
        // 57361a text colour on a white background. The search icon shows only on page 0.
        // INVISIBLE keeps its space in the layout, so the title layout does not shift.
        switch (i) {
            case 0:
                fzhText.setTextColor(getResources().getColor(R.color.white));
                Drawable drawable = getResources().getDrawable(R.drawable.homepage_menu_btn_select);
                fzhText.setBackground(drawable);
                zxText.setTextColor(getResources().getColor(R.color.text_color_57361a));
                zxText.setBackgroundColor(getResources().getColor(R.color.white));
                iv_mins_search.setVisibility(View.VISIBLE);

                break;
            case 1:
                fzhText.setTextColor(getResources().getColor(R.color.text_color_57361a));
                fzhText.setBackgroundColor(getResources().getColor(R.color.white));
                zxText.setTextColor(getResources().getColor(R.color.white));
                Drawable drawable1 = getResources().getDrawable(R.drawable.homepage_menu_btn_select);
                zxText.setBackground(drawable1);
                iv_mins_search.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * Following the EventBus onEventMainThread naming convention, this is delivered on the main
     * thread. The two refresh events are then posted from a new background thread, RefreshEvent
     * first and FZQEvent second.
     */
    public void onEventMainThread(LoginEvent event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent("refresh"));
                EventBus.getDefault().post(new FZQEvent("refresh"));
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and hooks the @OnClick method.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the activity stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
