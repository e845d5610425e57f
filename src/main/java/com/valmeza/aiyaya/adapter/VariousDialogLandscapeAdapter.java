/*
 * Builds the rows of a list of VariousBean.Data.Various items using the landscape layout, showing
 * only each item's name. Views are reused through a holder stored in the row's tag. A row is
 * inflated and its children looked up only once, and later calls with a recycled convertView just
 * read the tag back. The id passed in is kept as videoId.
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

public class VariousDialogLandscapeAdapter extends ArrayListAdapter<VariousBean.Data.Various> {

    Context context;
    int videoId;

    public VariousDialogLandscapeAdapter(Context context, int id) {
        this.context = context;
        this.videoId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params from the item layout's root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.video_various_dialog_item_landscape, null);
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
     * Caches one row's child views so findViewById runs only when the row is first inflated.
     */
    private static class ViewHolder {
        TextView various_name;
        com.zhy.autolayout.AutoRelativeLayout share_layout;
    }
}
