/*
 * Shows channel search results as rows with a cover image (Glide, with a placeholder), the channel
 * name and a "频道ID:" label. The mAdapterType given to the constructor picks how each row behaves.
 * In type 1 the whole row opens ChannelDetailActivity, and the join and tourist views are hidden
 * once when each holder is built. In type 0 the row, join and tourist views are set up per row
 * from joinstatus and visitstatus. Every opening of ChannelDetailActivity puts the bean, as a
 * Serializable, into a Bundle and passes that Bundle as the extra "channelbean". The description
 * area always opens a ChannelSummaryDialog.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valmeza.aiyaya.ui.ChannelDetailActivity;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.ChannelSummaryDialog;
import com.valmeza.aiyaya.widget.JoinChannelDialog;

public class SearchChannelAdapter extends ListBaseAdapter<ChannelBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed for the adapter's lifetime. 1 and 0 are the only values handled. Any other value gets
     * the cover, name, ID and description click, but no row, join or tourist behaviour.
     */
    private int mAdapterType = 0;

    public SearchChannelAdapter(Context mContext, int adapterType) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mAdapterType = adapterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_search_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Made final so the click listeners below can use the bean bound at this moment.
        final ChannelBean channelBean = mDataList.get(position);
        Glide.with(mContext)
                .load(channelBean.getCcover())
                .apply(new RequestOptions().placeholder(R.drawable.default_imag2))
                .into(viewHolder.iv_cover_search_channel);
        viewHolder.tv_name_search_channel.setText(channelBean.getCname());
        viewHolder.tv_id_search_channel.setText("频道ID:" + channelBean.getChannelid());


        viewHolder.ll_des_search_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other listeners, this one looks the item up again in mDataList, using
                // the position captured when the row was bound.
                ChannelSummaryDialog summaryDialog = new ChannelSummaryDialog(mContext, mDataList.get(position));
                summaryDialog.build();

                summaryDialog.show();
            }
        });

        // The ViewHolder constructor already set the join and tourist views to GONE for this type,
        // so only the row click is needed here.
        if (mAdapterType == 1) {
            viewHolder.ll_root_search_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChannelDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channelbean", channelBean);
                    intent.putExtra("channelbean", bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (mAdapterType == 0) {
            //加入按钮
            if ("0".equals(channelBean.getJoinstatus())) {
                // RecyclerView reuses holders, so each joinstatus branch sets both the row
                // listener and the visibilities explicitly. Otherwise a recycled row could keep
                // the previous channel's state.
                viewHolder.ll_root_search_channel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChannelDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channelbean", channelBean);
                        intent.putExtra("channelbean", bundle);
                        mContext.startActivity(intent);
                    }
                });
                // INVISIBLE rather than GONE keeps the space these views take, so the row layout
                // does not shift between joined and unjoined channels.
                viewHolder.ll_join_search_channel.setVisibility(View.INVISIBLE);
                viewHolder.tv_tourist_search_channel.setVisibility(View.INVISIBLE);
            } else {
                // Clears a row listener that a recycled holder may still carry from a channel with
                // joinstatus "0".
                viewHolder.ll_root_search_channel.setOnClickListener(null);
                viewHolder.ll_join_search_channel.setVisibility(View.VISIBLE);
                viewHolder.tv_tourist_search_channel.setVisibility(View.VISIBLE);
                viewHolder.ll_join_search_channel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user is not logged in, this click does nothing beyond whatever
                        // UserInfoUtils.isLogin itself does.
                        if (UserInfoUtils.isLogin(mContext)) {
                            // The int cid is turned into a String by concatenation, for example 42
                            // becomes "42".
                            JoinChannelDialog summaryDialog = new JoinChannelDialog(mContext, "" + channelBean.getCid());
                            summaryDialog.build();
                            summaryDialog.show();
                        }
                    }
                });
            }

            // This runs for both joinstatus cases, so the tourist view is styled even while it is
            // INVISIBLE.
            if ("0".equals(channelBean.getVisitstatus())) {//0 可见
                viewHolder.tv_tourist_search_channel.setTextColor(mContext.getResources().getColor(R.color.system_color_pink));
                viewHolder.tv_tourist_search_channel.setBackgroundResource(R.drawable.bg_des_channel);
                viewHolder.tv_tourist_search_channel.setEnabled(true);
                viewHolder.tv_tourist_search_channel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChannelDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channelbean", channelBean);
                        intent.putExtra("channelbean", bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else {
                // The old click listener is left in place, but a disabled View does not deliver
                // clicks, so tapping the grey button does nothing.
                viewHolder.tv_tourist_search_channel.setEnabled(false);
                viewHolder.tv_tourist_search_channel.setTextColor(Color.parseColor("#999999"));
                viewHolder.tv_tourist_search_channel.setBackgroundResource(R.drawable.bg_des_channel_999);
            }
        }
    }


    /**
     * Caches the row's child views, so binding avoids calling findViewById again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_search_channel;
        TextView tv_name_search_channel;
        TextView tv_id_search_channel;
        View ll_join_search_channel;
        TextView tv_tourist_search_channel;
        View ll_des_search_channel;
        View ll_root_search_channel;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_search_channel = itemView.findViewById(R.id.iv_cover_search_channel);
            tv_name_search_channel = itemView.findViewById(R.id.tv_name_search_channel);
            tv_id_search_channel = itemView.findViewById(R.id.tv_id_search_channel);
            ll_join_search_channel = itemView.findViewById(R.id.ll_join_search_channel);
            tv_tourist_search_channel = itemView.findViewById(R.id.tv_tourist_search_channel);
            ll_des_search_channel = itemView.findViewById(R.id.ll_des_search_channel);
            ll_root_search_channel = itemView.findViewById(R.id.ll_root_search_channel);
            // mAdapterType cannot change after construction, so hiding these views once per holder
            // covers every later bind. No type 1 path makes them visible again.
            if (mAdapterType == 1) {
                tv_tourist_search_channel.setVisibility(View.GONE);
                ll_join_search_channel.setVisibility(View.GONE);
            }

        }
    }
}
