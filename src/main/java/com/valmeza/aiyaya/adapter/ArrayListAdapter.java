package com.valmeza.aiyaya.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base for ListView adapters backed by an ArrayList. Subclasses write getView and read rows
 * through getItem. The list starts empty; changes take effect once notifyDataSetChanged is called.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mArrayList = new ArrayList<T>();

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public T getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(int position, T item) {
        mArrayList.add(position, item);
    }

    public void addAll(Collection<? extends T> list) {
        mArrayList.addAll(list);
    }

    public void remove(int position) {
        mArrayList.remove(position);
    }

    public void clear() {
        mArrayList.clear();
    }
}
