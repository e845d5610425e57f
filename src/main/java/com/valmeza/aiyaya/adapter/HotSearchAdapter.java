package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

import java.util.List;

/**
 * Grid of hot search words. Each cell's word is in the TextView with id num, which the search
 * screen reads back when a cell is tapped.
 */
public class HotSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public HotSearchAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, parent, false);
        }
        TextView num = (TextView) convertView.findViewById(R.id.num);
        num.setText(getItem(position));
        return convertView;
    }
}
