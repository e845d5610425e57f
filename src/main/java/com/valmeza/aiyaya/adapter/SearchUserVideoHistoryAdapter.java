/*
 * Shows another user's video search history keywords in a RecyclerView. It reuses the music
 * history item layout and TextView id. A tap on a keyword passes only the row position to an
 * optional OnItemClickListener, which the caller sets after construction. The caller then reads
 * the entry from its own list. The constructor keeps the given list reference, so later changes by
 * the caller show after a notify call.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.SearchUserHistoryVideoBean;

import java.util.List;

public class SearchUserVideoHistoryAdapter extends RecyclerView.Adapter<SearchUserVideoHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchUserHistoryVideoBean> mlist;

    public SearchUserVideoHistoryAdapter(Context mContext, List<SearchUserHistoryVideoBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root ignores the layout_ parameters of the item's root element.
        return new ViewHolder(View.inflate(mContext,R.layout.search_music_history_item,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_keyword_search_music_history_item.setText(mlist.get(position).getSearchTxt());
        holder.tv_keyword_search_music_history_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    // The position is captured when the row is bound. If items change without a
                    // rebind, it can differ from the row's current index.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of a NullPointerException.
        return mlist==null? 0 : mlist.size();
    }

    /**
     * recyclerview的item 点击事件
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
    /**
     * Stays null until setOnItemClickListener is called. Taps before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_keyword_search_music_history_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_keyword_search_music_history_item = itemView.findViewById(R.id.tv_keyword_search_music_history_item);
        }
    }

}
