/*
 * Shows channels in a RecyclerView with a cover, a name and a check mark, and toggles a channel's
 * selection when its row is tapped. The checked state lives on each ChannelBean in mDataList
 * rather than in the views, so the list's owner reads the selection back from the beans. Binding
 * only mirrors that flag into the check icon.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ChannelBean;

public class SelectChannelAdapter extends ListBaseAdapter<ChannelBean> {

    private LayoutInflater mLayoutInflater;

    public SelectChannelAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_select_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ChannelBean channelBean = mDataList.get(position);
        Glide.with(mContext).load(channelBean.getCcover()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(viewHolder.iv_cover_select_channel);
        viewHolder.tv_name_select_channel.setText(channelBean.getCname());
        // The icon is set on every bind because rows are recycled and would otherwise keep the
        // previous channel's check state.
        viewHolder.iv_check_select_channel.setImageResource(channelBean.isChecked() ? R.drawable.common_check_checked : R.drawable.common_check_normal);
        viewHolder.ll_root_select_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the bean's flag and rebinds just this row, which redraws the icon through
                // onBindViewHolder. Tapping twice restores the original state.
                mDataList.get(position).setChecked(!mDataList.get(position).isChecked());
                notifyItemChanged(position);
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover_select_channel;
        ImageView iv_check_select_channel;
        TextView tv_name_select_channel;
        /**
         * Held as a plain View because only its click listener is used.
         */
        View ll_root_select_channel;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_cover_select_channel = (ImageView) itemView.findViewById(R.id.iv_cover_select_channel);
            iv_check_select_channel = (ImageView) itemView.findViewById(R.id.iv_check_select_channel);
            tv_name_select_channel = (TextView) itemView.findViewById(R.id.tv_name_select_channel);
            ll_root_select_channel = itemView.findViewById(R.id.ll_root_select_channel);
        }
    }
}
