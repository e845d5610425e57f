package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.GoodsListBean;
import com.valmeza.aiyaya.ui.RechargeActivity;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;

/**
 * Recharge amounts of minute coins. A tap offers WeChat or Alipay and orders that amount through
 * RechargeActivity, so the context must be a RechargeActivity. The order asks for the item's
 * number of coins at its price; the listed amounts carry no bonus coins, so that part is "0".
 */
public class RechargeAdapter extends ListBaseAdapter<GoodsListBean> {
    private LayoutInflater mLayoutInflater;

    public RechargeAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsListBean itembean = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // e.g. "600分钟币" over "¥60".
        vh.tv_recharge.setText(itembean.getGoodsname() + "\n¥" + itembean.getPrice());
        vh.tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyCourseChoosePayDialog dialog = new BuyCourseChoosePayDialog(mContext, itembean.getGoodsid(), itembean.getPrice(), "");
                dialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
                    @Override
                    public void wechatPay(String goodsid, String payrmb, String mCourseId) {
                        ((RechargeActivity) mContext).prepareWXOrder(itembean.getNumber(), "0", payrmb);
                    }

                    @Override
                    public void alipay(String goodsid, String payrmb, String mCourseId) {
                        ((RechargeActivity) mContext).prepareAliOrder(itembean.getNumber(), "0", payrmb);
                    }
                });
                dialog.builder().show();
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recharge;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_recharge = (TextView) itemView.findViewById(R.id.tv_recharge);
        }
    }
}
