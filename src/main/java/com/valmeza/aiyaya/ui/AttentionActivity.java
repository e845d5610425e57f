/*
 * Shows the user's followed content as a one-page ViewPager, picking the page from the int "type"
 * intent extra: 0 shows AttentionVideoFragment and any other value shows AttentionUserFragment.
 * initView reads the extra into mType, builds the pager, and then configures the title bar, whose
 * title text also depends on mType. Views are bound with ButterKnife in onCreate. The title bar's
 * left button goes through onBackPressed, while the back icon finishes the activity directly.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.AttentionUserFragment;
import com.valmeza.aiyaya.fragment.AttentionVideoFragment;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;

import java.util.ArrayList;

/**
 * 我关注的Activity
 */

public class AttentionActivity extends BaseActivity {

    @BindView(R.id.iv_back_video_detail)
    SquareImageView iv_back_video_detail;
    @BindView(R.id.tv_title_video_detail)
    TextView tv_title_video_detail;
    @BindView(R.id.vp_template_variety)
    ViewPager vp_template_variety;

    /**
     * Holds the "type" extra: 0 picks the video list and any other value picks the user list; the
     * default of 0 is also used when the extra is absent.
     */
    private int mType = 0;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_template_variety;
    }

    @Override
    public void initView(View view) {
        tv_title_video_detail.setText("我关注的");

        //获取要显示的类型
        mType = getIntent().getIntExtra("type", 0);
        // The list holds a single fragment, so the pager has exactly one page and nothing to swipe
        // to.
        ArrayList list = new ArrayList<>();
        list.add(mType == 0 ? new AttentionVideoFragment() : new AttentionUserFragment());
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), list);
        vp_template_variety.setAdapter(adapter);
        setAppTitle(view);
    }

    public void setAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(true);
        myAppTitle.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        // Only types 0 and 1 set a title here; any other type still shows the user list but keeps
        // whatever title MyAppTitle already had.
        if (mType == 0){
            myAppTitle.setAppTitle("视频");
        }else if (mType == 1){
            myAppTitle.setAppTitle("yaya号");
        }
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up the annotated views in the activity's content, so it relies on
        // super.onCreate having set that content; the bound fields stay null until this line runs.
        ButterKnife.bind(this);
    }

    /**
     * Closes the screen with finish() directly, skipping the onBackPressed path that the title
     * bar's left button uses.
     */
    @OnClick(R.id.iv_back_video_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_video_detail:
                finish();
                break;
        }
    }
}
