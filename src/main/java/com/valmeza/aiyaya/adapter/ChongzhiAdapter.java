/*
 * Lists recharge records, with each row showing the formatted time and the amount as "+<fzb>分钟币".
 * The holder's views are filled by ButterKnife when the holder is built. The list must be
 * non-null, because getItemCount reads its size directly.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.RechargeRecordBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ChongzhiAdapter extends RecyclerView.Adapter<ChongzhiAdapter.MyViewHolder> {

    private Context context;
    private List<RechargeRecordBean.DataBean.ListBean> listData;

    /**
     * Each onCreateViewHolder call overwrites these with the newest holder and row view.
     */
    private MyViewHolder myViewHolder;
    private View layout;

    public ChongzhiAdapter(Context context,List<RechargeRecordBean.DataBean.ListBean> listData) {
        this.context=context;
        this.listData=listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so row layout params come from the
        // RecyclerView.
        layout= LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_recharge_withdraw,parent,false);
        myViewHolder=new MyViewHolder(layout);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String fzb = listData.get(position).getFzb();
        listData.get(position).getMoneysum();
        long time = listData.get(position).getTime();
        // The raw long time goes to CommonTools.formatTimeMM, which decides its unit and format.
        holder.tvTime.setText(CommonTools.formatTimeMM(time));
        // For example, an fzb of "30" is shown as "+30分钟币".
        holder.tvMoney.setText("+"+fzb+"分钟币");
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so a null list cannot be shown.
        return listData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_iv_user_name)
        TextView tvIvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.other_layout)
        AutoLinearLayout otherLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; it must run before
            // any field is used in onBindViewHolder.
            ButterKnife.bind(this,itemView);
        }
    }
}
