/*
 * Shows system messages in a RecyclerView, each row with a title, a time and a read-state label.
 * The label's colour depends on the message's isread flag. A tap shows the label as read and opens
 * SystemMessageDetailActivity with the message id. Views reach the holder through ButterKnife
 * annotations, so ViewUserTypeHolder's fields and ids must stay in step with its binding class.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.SysMsgItemBean;
import com.valmeza.aiyaya.ui.SystemMessageDetailActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 系统消息列表Adapter
 */
public class SystemMessageAdapter extends ListBaseAdapter<SysMsgItemBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Label colour for messages whose isread is not "1".
     */
    String redColor="#5CB4FD";
    /**
     * Label colour for read messages and for a row that has just been tapped.
     */
    String blackColor="#9B9B9B";
    SysMsgItemBean mRankmeItem;

    public SystemMessageAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SysMsgItemBean item=mDataList.get(position);
        final ViewUserTypeHolder viewHolder = (ViewUserTypeHolder) holder;
        viewHolder.tv_msgtitle.setText(item.getMsgtitle());
        viewHolder.tv_msgtime.setText(item.getMsgtime());
        viewHolder.tv_readtext.setText(item.getReadtext());
        viewHolder.vLine.setVisibility(View.VISIBLE);
        // Only the string "1" counts as read; any other value, including null, gets the unread
        // colour. Both branches set a colour, so a recycled row never keeps the previous message's
        // colour.
        if("1".equals(item.getIsread())){
            viewHolder.tv_readtext.setTextColor(Color.parseColor(blackColor));
        }else {
            viewHolder.tv_readtext.setTextColor(Color.parseColor(redColor));
        }

        viewHolder.arl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The read look is applied to the view only, not to the bean. Rebinding this row
                // later shows the bean's stored text and isread colour again.
                viewHolder.tv_readtext.setTextColor(Color.parseColor(blackColor));
                viewHolder.tv_readtext.setText("已读");
                Intent intent=new Intent(mContext,SystemMessageDetailActivity.class);
                intent.putExtra("msgid",item.getMsgid());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 布局列表项对象
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msgtitle)
        TextView tv_msgtitle;
        @BindView(R.id.tv_msgtime)
        TextView tv_msgtime;
        @BindView(R.id.tv_readtext)
        TextView tv_readtext;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.arl_item)
        AutoRelativeLayout arl_item;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, and it must run before
         * onBindViewHolder reads them.
         */
        public ViewUserTypeHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
