/*
 * Shows a fixed list of entries in a RecyclerView, each an icon loaded through Glide and a title,
 * and reports a tap by its title to one optional listener. Titles and icons are parallel arrays
 * read at the same position. onCreateViewHolder inflates the row and NormalViewHolder binds its
 * fields through Butter Knife; onBindViewHolder then fills them and attaches the click handler.
 * The listener may be set at any time, because each click reads the field when it fires.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;

public class MineFunEntranceAdapter extends RecyclerView.Adapter<MineFunEntranceAdapter.NormalViewHolder> {

    private Context mContext;
    private String[] mFunEntranceTitles;
    private int[] mFunEntranceIcons;
    private OnItemClickListener mClickListener;

    public MineFunEntranceAdapter(Context mContext, String[] mFunEntranceTitles, int[] funEntranceIcons) {
        // Inflation and Glide requests use the application context, not the caller's, so they are
        // not tied to an Activity; a null context throws here.
        this.mContext = mContext.getApplicationContext();
        this.mFunEntranceTitles = mFunEntranceTitles;
        this.mFunEntranceIcons = funEntranceIcons;
    }

    @Override
    public MineFunEntranceAdapter.NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_fun_entrance, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineFunEntranceAdapter.NormalViewHolder holder, final int position) {
        holder.tv_fun_title.setText(mFunEntranceTitles[position]);

        Glide.with(mContext)
                .load(mFunEntranceIcons[position])
                .into(holder.iv_fun_entrance);

        // Each bind replaces the row's previous listener; the captured position is the one at bind
        // time, so the reported title is mFunEntranceTitles[position] from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(mFunEntranceTitles[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows only the titles, so the icon array must be at least as long, or
        // binding a later row throws ArrayIndexOutOfBoundsException.
        return this.mFunEntranceTitles.length;
    }

    public interface OnItemClickListener {

        void onItemClick(String title);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fun_entrance)
        ImageView iv_fun_entrance;

        @BindView(R.id.tv_fun_title)
        TextView tv_fun_title;

        NormalViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView; the ids must exist in
            // item_mine_fun_entrance.
            ButterKnife.bind(this, itemView);
        }
    }

}
