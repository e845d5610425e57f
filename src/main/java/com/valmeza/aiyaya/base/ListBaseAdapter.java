package com.valmeza.aiyaya.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. Subclasses create and bind the holders; the list
 * itself is kept here in mDataList and changed only through the methods below, each of which
 * notifies the view.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected ArrayList<T> mDataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 替换全部数据
     */
    public void setDataList(Collection<T> list) {
        if (list != null) list = new ArrayList<>(list);
        this.mDataList.clear();
        if (list != null) {
            this.mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾
     */
    public void addAll(Collection<T> list) {
        int lastIndex = this.mDataList.size();
        if (list != null && this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    /**
     * 插入到顶部
     */
    public void addAllTop(Collection<T> list) {
        if (list != null && this.mDataList.addAll(0, list)) {
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < mDataList.size()) {
            this.mDataList.remove(position);
            notifyItemRemoved(position);
            if (position != mDataList.size()) {
                notifyItemRangeChanged(position, this.mDataList.size() - position);
            }
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
