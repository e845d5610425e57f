/*
 * Lists channel messages with sender avatar, nickname and remark, plus agree and disagree buttons.
 * Data and context come from the inherited mDataList and mContext. Either button sends the channel
 * id, message id and a status string to HttpApi.channelMessageHandle. The server's message is
 * always shown as a toast. When the response status is 1, the handled message is removed and the
 * list redrawn. One flag shared by all rows blocks a new request while another is pending.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.ChannelMessageBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 消息页面Adapter
 */

public class ChannelMessageAdapter extends ListBaseAdapter<ChannelMessageBean> {
    /**
     * Shared by every row: set before a request and cleared in both callbacks.
     */
    private boolean mIsOperating;

    public ChannelMessageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params are resolved
        // for the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the two click listeners capture this row's bean rather than whatever the holder
        // binds later.
        final ChannelMessageBean channelMessageBean = mDataList.get(position);

        Glide.with(mContext)
                .load(channelMessageBean.getSenderpic())
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                .into(viewHolder.civ_avatar_channel_detail_item);
        viewHolder.tv_nick_channel_detail_item.setText(channelMessageBean.getSendernick());
        viewHolder.tv_content_channel_detail_item.setText(channelMessageBean.getRemark());

        viewHolder.tv_agree_channel_message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric ids are turned into strings by concatenation with an empty string;
                // the agree button sends status "2".
                operateMessage("" + channelMessageBean.getCid(), "" + channelMessageBean.getId(), "2");
            }
        });

        viewHolder.tv_disagree_channel_message_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The disagree button sends status "3" for the same message.
                operateMessage("" + channelMessageBean.getCid(), "" + channelMessageBean.getId(), "3");
            }
        });
    }

    private void operateMessage(String cid, final String msgid, String status) {
        // A tap while a request is pending is dropped, not queued.
        if (mIsOperating) {
            return;
        }
        mIsOperating = true;
        HttpApi.channelMessageHandle(cid, msgid, status, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mIsOperating = false;
            }

            @Override
            public void onResponse(String s, int i) {
                // Cleared before parsing, so a failure in parsing or in the toast cannot leave
                // further taps blocked.
                mIsOperating = false;
                BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                CommonTools.showToast(mContext, baseBean.getMessage());
                // Only status 1 removes the message; any other status just shows the toast.
                if (baseBean.getStatus() == 1) {
                    for (ChannelMessageBean bean : mDataList) {
                        // The id is compared as a string against the captured msgid. The loop
                        // breaks right after removal, so the for-each iterator never advances over
                        // a changed list, which would throw ConcurrentModificationException.
                        if (String.valueOf(bean.getId()).equals(msgid)) {
                            mDataList.remove(bean);
                            break;
                        }
                    }
                    // A full refresh redraws every row, since positions after the removed one have
                    // shifted.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_avatar_channel_detail_item;
        TextView tv_agree_channel_message_item;
        TextView tv_disagree_channel_message_item;
        TextView tv_nick_channel_detail_item;
        TextView tv_content_channel_detail_item;

        public ViewHolder(View itemView) {
            super(itemView);

            civ_avatar_channel_detail_item = (CircleImageView) itemView.findViewById(R.id.civ_avatar_channel_detail_item);
            tv_agree_channel_message_item = (TextView) itemView.findViewById(R.id.tv_agree_channel_message_item);
            tv_disagree_channel_message_item = (TextView) itemView.findViewById(R.id.tv_disagree_channel_message_item);
            tv_nick_channel_detail_item = (TextView) itemView.findViewById(R.id.tv_nick_channel_detail_item);
            tv_content_channel_detail_item = (TextView) itemView.findViewById(R.id.tv_content_channel_detail_item);
        }
    }
}
