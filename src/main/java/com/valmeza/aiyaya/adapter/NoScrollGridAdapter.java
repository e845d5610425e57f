/*
 * Shows a grid of integers, one per cell. The cell whose number matches the string cached in
 * ACache under "video_postion" gets a red background and a start image instead of its number.
 * Every other cell shows its number on a grey background. The cache is read on each getView call,
 * so a new cached value appears only after the grid redraws.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.utils.ACache;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class NoScrollGridAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<Integer> been;
    private ACache mCache;

    public NoScrollGridAdapter(Context ctx, ArrayList<Integer> been) {
        this.ctx = ctx;
        this.been = been;
        mCache = ACache.get(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return been == null ? 0 : been.size();
    }

    @Override
    public Object getItem(int position) {
        return been.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call instead of reusing convertView.
        convertView = View.inflate(ctx, R.layout.girdview_item, null);
        TextView num = (TextView) convertView.findViewById(R.id.num);
        AutoRelativeLayout num_layout = (AutoRelativeLayout) convertView.findViewById(R.id.num_layout);
        ImageView start_img = (ImageView) convertView.findViewById(R.id.start_img);
        num.setText(String.valueOf(been.get(position)));
        // The cached current video position gets the highlighted style
        if (String.valueOf(been.get(position)).equals(mCache.getAsString("video_postion"))) {
            num_layout.setBackgroundResource(R.drawable.red_yuanjiao);
            start_img.setVisibility(View.VISIBLE);
            num.setVisibility(View.GONE);
        } else {
            num_layout.setBackgroundResource(R.drawable.hui_yuanjiao);
            start_img.setVisibility(View.GONE);
            num.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
