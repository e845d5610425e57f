/*
 * Builds the rows of a list of VariousBean.Data.Various items from the regular dialog item layout,
 * showing each item's name. A holder kept in the row's tag caches the child views. Inflation and
 * lookups therefore happen only when convertView is null, and reused rows only get new text. The
 * constructor also stores the given id as videoId.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.VariousBean;
import com.zhy.autolayout.AutoRelativeLayout;

public class VariousDialogListAdapter extends ArrayListAdapter<VariousBean.Data.Various> {

    Context context;
    int videoId;

    public VariousDialogListAdapter(Context context, int id) {
        this.context = context;
        this.videoId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing null as parent means the list does not apply the item layout's root layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.video_various_dialog_item, null);
            holder.various_name = (TextView) convertView.findViewById(R.id.various_name);
            holder.share_layout = (AutoRelativeLayout) convertView.findViewById(R.id.share_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VariousBean.Data.Various item = getItem(position);
        holder.various_name.setText(item.getVariousname());

        return convertView;
    }

    /**
     * Per-row cache of child views, stored with setTag and read back with getTag.
     */
    private static class ViewHolder {
        TextView various_name;
        com.zhy.autolayout.AutoRelativeLayout share_layout;
    }
}
