/*
 * Lists past search keywords in a RecyclerView. Taps are handed back to the owner through an
 * optional OnItemClickListener, which receives only the row position. The list passed to the
 * constructor is held as is, so callers change rows by editing that list and notifying the
 * adapter. A null list shows zero rows.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.SearchHistoryVideoBean;

import java.util.List;

public class SearchVideoHistoryAdapter extends RecyclerView.Adapter<SearchVideoHistoryAdapter.ViewHolder> {
    private Context context;
    private List<SearchHistoryVideoBean> mlist;
    private OnItemClickListener mOnItemClickListener;

    public SearchVideoHistoryAdapter(Context context, List<SearchHistoryVideoBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_keyword_search_music_history_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_keyword_search_music_history_item = (TextView) itemView.findViewById(R.id.tv_keyword_search_music_history_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the row's XML root are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.search_music_history_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_keyword_search_music_history_item.setText(mlist.get(position).getSearchTxt());
        holder.tv_keyword_search_music_history_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
