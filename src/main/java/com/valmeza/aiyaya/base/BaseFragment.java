package com.valmeza.aiyaya.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments. It inflates getLayoutId(), binds the @BindView fields, then hands
 * the view to initView(). onVisible() runs when a ViewPager page is made visible to the user after
 * its views are set up (mIsViewInit); a page shown before that loads from its initView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主Activity，所有页面都放在BaseActivity里
     */
    protected BaseActivity mActivity;
    /**
     * initView执行完以后为true
     */
    protected boolean mIsViewInit = false;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that bind again in onCreateView have their fields ready here as well.
        initView(view, savedInstanceState);
        mIsViewInit = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsViewInit) {
            onVisible();
        }
    }

    /**
     * 页面切换为可见时调用，子类按需加载数据
     */
    protected void onVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewInit = false;
    }
}
