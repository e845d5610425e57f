package com.valmeza.aiyaya.ui;

import android.view.View;

import butterknife.OnClick;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.FreeRecordFragment;

import de.greenrobot.event.EventBus;

/**
 * 自由拍
 * Free shooting: hosts FreeRecordFragment, which restores the cached free draft or loads the
 * free theme. The complete button composes the list; the string event
 * "MagnanimityActivity_loadFree" reloads the free theme.
 */
public class MagnanimityActivity extends BaseActivity {
    private FreeRecordFragment mFreeRecordFragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_magnanimity;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_content_magnanimity;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        mFreeRecordFragment = new FreeRecordFragment();
        // Not added to the back stack: back leaves the screen instead of emptying it.
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), mFreeRecordFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back_magnanimity, R.id.tv_complete_magnanimity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_magnanimity:
                onBackPressed();
                break;
            case R.id.tv_complete_magnanimity:
                mFreeRecordFragment.onCompleteClick();
                break;
        }
    }

    public void onEventMainThread(String event) {
        if ("MagnanimityActivity_loadFree".equals(event) && mFreeRecordFragment != null && mFreeRecordFragment.isAdded()) {
            mFreeRecordFragment.resetData();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
