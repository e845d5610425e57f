/*
 * Builds the rows of a recharge or withdrawal record list. The mode is fixed once in the
 * constructor. onCreateViewHolder inflates item_recharge_withdraw, and onBindViewHolder fills the
 * row's three text views from the item at that position in the list that ListBaseAdapter keeps.
 * The mode decides both the row label and which amount field is shown.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ChongZhiBean;
import com.valmeza.aiyaya.utils.CommonTools;

/**
 * Rows of the recharge and withdrawal record. from 0 lists withdrawals (money paid out), any other
 * value recharges (minute coins bought).
 */
public class RechargeAndWithdrawAdapter extends ListBaseAdapter<ChongZhiBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Set only in the constructor: 0 selects withdrawal rows, and every other value selects
     * recharge rows.
     */
    private int mFrom;

    public RechargeAndWithdrawAdapter(Context mContext, int from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The mContext field is inherited from ListBaseAdapter, which leaves it unset, so it has
        // to be assigned here.
        this.mContext = mContext;
        mFrom = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChongZhiBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTime.setText(CommonTools.formatTimeMM(item.getTime()));
        // Example: in mode 0, a moneysum of 50 is shown as "-50元". In any other mode, an fzb of 30
        // is shown as "+30分钟币". The value is concatenated as it stands, with no formatting.
        if (mFrom == 0) {
            vh.tvIvUserName.setText("提现");
            vh.tvMoney.setText("-" + item.getMoneysum() + "元");
        } else {
            vh.tvIvUserName.setText("充值");
            vh.tvMoney.setText("+" + item.getFzb() + "分钟币");
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIvUserName;
        private TextView tvTime;
        private TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIvUserName = (TextView) itemView.findViewById(R.id.tv_iv_user_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
