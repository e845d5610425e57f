/*
 * Shows a row of category names in which one entry is marked through the TextView's selected
 * state. mCurrentIndex holds the selected row and starts at the first. A tap moves it with
 * changeState, which refreshes the previous and new rows, and then reports the position to the
 * listener.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.UserMemberBean;

import java.util.List;

public class CourseFragmentTypeAdapter extends RecyclerView.Adapter<CourseFragmentTypeAdapter.NormalViewHolder> {

    private Context mContext;
    private List<UserMemberBean.DataType> mList;
    private OnItemClickListener mListener;
    private int mCurrentIndex = 0;

    public CourseFragmentTypeAdapter(Context context, List<UserMemberBean.DataType> list, OnItemClickListener onItemClickListener) {
        // The application context is kept, so the adapter does not hold the activity that created
        // it.
        mContext=context.getApplicationContext();
        mList=list;
        mListener=onItemClickListener;
    }

    @Override
    public CourseFragmentTypeAdapter.NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_course_fragment_data_type, parent,false);
        return new CourseFragmentTypeAdapter.NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseFragmentTypeAdapter.NormalViewHolder holder, final int position) {
        holder.tv_item.setText(mList.get(position).getCatename());
        if (mCurrentIndex == position) {
            holder.tv_item.setSelected(true);
        } else {
            holder.tv_item.setSelected(false);
        }
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps neither move the selection nor report anything.
                if (mListener!=null) {
                    changeState(position);
                    mListener.onItemClick(position);
                }

            }
        });
    }

    /**
     * Refreshes the old row first to clear its selection, then the new one. Example: moving from 0
     * to 3 rebinds rows 0 and 3, while tapping the selected row refreshes it twice and changes
     * nothing.
     */
    private void changeState(int position) {
        int preIndex = mCurrentIndex;
        mCurrentIndex = position;
        notifyItemChanged(preIndex);
        notifyItemChanged(mCurrentIndex);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;

        NormalViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
        }
    }

}
