package com.valmeza.aiyaya.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter whose fragments are handed over after construction through setList. Until then
 * it has no pages.
 */
public class FragmentPagerAdapterQualification extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public FragmentPagerAdapterQualification(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
