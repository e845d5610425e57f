/*
 * Serves a fixed list of ready-made page views to a ViewPager: each page is added to the container
 * when the pager asks for it and removed when the pager drops it, and the view itself serves as
 * the page's key object.
 */
package com.valmeza.aiyaya.view.GitfView;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//ViewPagerAdapter继承PagerAdapter，每一页是一个已经填好数据的GridView
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ViewPagerAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an error.
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
