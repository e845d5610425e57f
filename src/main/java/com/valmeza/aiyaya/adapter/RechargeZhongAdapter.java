/*
 * Lists rechargeable goods, one button each, labelled with the goods name and price, and turns a
 * tap into a purchase. onBindViewHolder reads the item from the base class's mDataList. The tap
 * opens a pay-choice dialog whose listener forwards the chosen goods id and price to one of the
 * host activity's order methods, WeChat or Alipay. The host is reached only by casting mContext,
 * which the constructor stores in the field the base class declares.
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
import com.valmeza.aiyaya.beans.GoodsListBean;
import com.valmeza.aiyaya.ui.RechargeZhongActivity;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;

/**
 * Minute-coin goods. A tap offers WeChat or Alipay and buys one of the goods through
 * RechargeZhongActivity, so the context must be a RechargeZhongActivity.
 */
public class RechargeZhongAdapter extends ListBaseAdapter<GoodsListBean> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;

    public RechargeZhongAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // Sets the field declared in ListBaseAdapter; the dialog and both pay callbacks below use
        // it.
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // itembean is final, so the anonymous listener keeps the item of this binding. A rebind of
        // the holder sets a new listener, so a recycled row never buys the item it showed before.
        final GoodsListBean itembean = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // A price of 30 with goodsname "300分钟币" reads "300分钟币\n¥30".
        vh.tv_recharge.setText(itembean.getGoodsname() + "\n¥" + itembean.getPrice());
        vh.tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty last argument fills the course id slot, which comes back as mCourseId
                // in both callbacks and is not passed on.
                BuyCourseChoosePayDialog dialog = new BuyCourseChoosePayDialog(mContext, itembean.getGoodsid(), itembean.getPrice(), "");
                // Both callbacks pass the same goods id and price through and differ only in the
                // order method they call; each also passes the fixed "1" as its second argument.
                dialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
                    @Override
                    public void wechatPay(String goodsid, String payrmb, String mCourseId) {
                        ((RechargeZhongActivity) mContext).prepareWXOrder(goodsid, "1", payrmb);
                    }

                    @Override
                    public void alipay(String goodsid, String payrmb, String mCourseId) {
                        ((RechargeZhongActivity) mContext).prepareAliOrder(goodsid, "1", payrmb);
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
