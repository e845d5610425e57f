/*
 * Feeds a RecyclerView of filters from a list of path strings and keeps track of one selected row.
 * Each row's width follows the orientation given at construction: rows size to their text in a
 * horizontal list and fill the width in a vertical one. Binding labels each row and marks it
 * selected when its position matches mSelectedPosition. A tap moves that mark and reports the
 * tapped entry to the listener.
 */
package com.aliyun.demo.recorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.view.FilterDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜列表。
 * Each entry is a filter folder path, shown by its folder name; a null entry is "no filter". A tap
 * selects the entry and hands its path to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Context mContext;
    private int mOrientation;
    private List<String> mFilterList = new ArrayList<>();
    /**
     * Starts at 0, so the first entry shows as selected before any tap.
     */
    private int mSelectedPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param orientation FilterDialog.ORIENTATION_HORIZONTAL for a row, anything else for a column
     */
    public FilterAdapter(Context context, int orientation) {
        this.mContext = context;
        this.mOrientation = orientation;
    }

    public void setList(List<String> list) {
        // A null list becomes an empty one, so getItemCount and binding never see null. A non-null
        // list is kept as given, not copied.
        mFilterList = list == null ? new ArrayList<String>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (mOrientation == FilterDialog.ORIENTATION_HORIZONTAL) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(lp);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        String path = mFilterList.get(position);
        // An empty path gets the same label as a null one. Any other path shows its last segment,
        // e.g. a path ending in filter/warm shows warm.
        if (path == null || path.length() == 0) {
            holder.tv_filter_name.setText(R.string.aliyun_filter_null);
        } else {
            holder.tv_filter_name.setText(new File(path).getName());
        }
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time,
                // since rows can move after binding. NO_POSITION means the row is leaving the
                // list.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int last = mSelectedPosition;
                mSelectedPosition = position;
                // Both the old and the new row are redrawn so that only one stays selected.
                // Tapping the selected row just redraws it.
                notifyItemChanged(last);
                notifyItemChanged(position);
                if (mOnItemClickListener != null) {
                    // For the no-filter entry the path passed on may be null or empty.
                    mOnItemClickListener.OnItemClick(mFilterList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_filter_name;

        FilterViewHolder(View itemView) {
            super(itemView);
            tv_filter_name = (TextView) itemView.findViewById(R.id.tv_filter_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(String path, int position);
    }
}
