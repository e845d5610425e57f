/*
 * Shows saved search terms in a ListView, each row holding a text and a delete button, and reuses
 * row views through a ViewHolder kept in the view's tag. A tap on delete passes the row position
 * and its text to the host activity's deleteHistory. The host is found by checking the context's
 * class, and with any other host the tap does nothing.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.SearchThemeHistoryBean;
import com.valmeza.aiyaya.ui.SearchActActivity;
import com.valmeza.aiyaya.ui.SearchThemeActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * ListView adapter for the theme and activity search history. The delete button hands the row
 * back to the screen that owns the list, a SearchThemeActivity or a SearchActActivity.
 */
public class SearchThemeHistotyAdapter extends ArrayListAdapter<SearchThemeHistoryBean> {
    /**
     * Used both to inflate rows and as the host that receives delete taps.
     */
    Context context;

    class ViewHolder {
        AutoRelativeLayout delect_layout;
        TextView history;
    }

    public SearchThemeHistotyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so a row is inflated and its child
        // views are cached in a new holder. Otherwise the cached holder is taken from the tag,
        // which skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_list_item, null);
            holder.delect_layout = (AutoRelativeLayout) convertView.findViewById(R.id.delect_layout);
            holder.history = (TextView) convertView.findViewById(R.id.history_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchThemeHistoryBean info = getItem(position);
        holder.history.setText(info.getSearchTxt());
        // The listener is replaced on every call, so a recycled row deletes the position and text
        // it now shows, not those of the row it was built for.
        holder.delect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof SearchThemeActivity) {
                    ((SearchThemeActivity) context).deleteHistory(position, info.getSearchTxt());
                } else if (context instanceof SearchActActivity) {
                    ((SearchActActivity) context).deleteHistory(position, info.getSearchTxt());
                }
            }
        });
        return convertView;
    }
}
