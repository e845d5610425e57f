/*
 * Shows search history entries in a ListView-style adapter, reusing row views through a ViewHolder
 * stored in each view's tag. The delete area of each row calls SearchVideoActivity.deleteHistory
 * with the row position and its search text. That means the Context given to the constructor must
 * be a SearchVideoActivity, or the cast fails with ClassCastException when delete is tapped.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.SearchHistoryBean;
import com.valmeza.aiyaya.ui.SearchVideoActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchHistoryAdapter extends ArrayListAdapter<SearchHistoryBean> {
    Context context;

    /**
     * Holds the looked-up child views of one row. It is stored as the row view's tag.
     */
    class ViewHolder {
        AutoRelativeLayout delect_layout;
        TextView history;
    }


    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the list has no view to recycle. Otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout_ attributes on the item's root are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_list_item, null);
            holder.delect_layout = (AutoRelativeLayout) convertView.findViewById(R.id.delect_layout);
            holder.history = (TextView) convertView.findViewById(R.id.history_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchHistoryBean info = getItem(position);


        holder.history.setText(info.getSearchTxt());
        // The listener is replaced on every bind, so a recycled row deletes the entry it currently
        // shows, not an earlier one.
        holder.delect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchVideoActivity) context).deleteHistory(position, info.getSearchTxt());
            }
        });
        return convertView;
    }
}
