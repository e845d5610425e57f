/*
 * Shows the user's own video search history keywords in a RecyclerView. It uses the same item
 * layout and TextView id as the music history adapter. A tap on a keyword passes only the row
 * position to an optional OnItemClickListener, and the caller looks the entry up in its own list.
 * The list reference given to the constructor is kept, so later changes by the caller appear after
 * a notify call.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.SearchMyHistoryVideoBean;

import java.util.List;

public class SearchMyVideoHistoryAdapter extends RecyclerView.Adapter<SearchMyVideoHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchMyHistoryVideoBean> mlist;

    public SearchMyVideoHistoryAdapter(Context mContext, List<SearchMyHistoryVideoBean> mlist) {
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
