/*
 * Lists goods that can be exchanged for points, and each row's button opens a confirmation dialog.
 * The dialog compares the points set through `setUserPoints` with the item's price. If the points
 * are enough, OK starts `SubmitExchangeOrderActivity` with the item's id, points, name and
 * `isreal` flag as extras. Otherwise the dialog shows a not-enough-points message and is built
 * with OK disabled. The last clicked item is kept in a field so the dialog listener can read it
 * later.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.PayGoodsPointsBean;
import com.valmeza.aiyaya.ui.SubmitExchangeOrderActivity;
import com.valmeza.aiyaya.utils.Confirm_Dialog;
import com.valmeza.aiyaya.utils.GlideUtils;

public class ExchangeGoodsListAdapter extends ListBaseAdapter<PayGoodsPointsBean.Data.GoodsPointsItemBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * The user's point balance, which starts at 0. Until it is set, any item with a positive price
     * takes the not-enough branch. It is unboxed in `btnOK`, so it must not be set to null.
     */
    private Integer userPoints=0;

    public Integer getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(Integer userPoints) {
        this.userPoints = userPoints;
    }

    public ExchangeGoodsListAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeGoodsViewHolder(mLayoutInflater.inflate(R.layout.item_user_exchange_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PayGoodsPointsBean.Data.GoodsPointsItemBean goodsPointsItemBean = mDataList.get(position);
        ExchangeGoodsViewHolder itemHolder = (ExchangeGoodsViewHolder) holder;
        itemHolder.goods_name.setText(goodsPointsItemBean.getGoodsname());
        itemHolder.points_text.setText(goodsPointsItemBean.getPointstext());
        // The click passes the bound position, and `btnOK` looks the item up again in `mDataList`
        // at click time.
        itemHolder.btn_go_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOK(  position);
            }
        });
        GlideUtils.loadImage(mContext, goodsPointsItemBean.getGoodspic(), itemHolder.goods_pic,10);

    }
    /**
     * This field is shared by `btnOK` and the dialog listener and is overwritten by each click, so
     * the listener uses the latest selected item.
     */
    private PayGoodsPointsBean.Data.GoodsPointsItemBean selectedGoodsItem;
    private void btnOK( int position) {
        selectedGoodsItem = mDataList.get(position);
        // If there is no item at that position, no dialog is shown.
        if(selectedGoodsItem == null) return;

        Confirm_Dialog.OnDialogButtonClickListener dialogButtonClickListener=new Confirm_Dialog.OnDialogButtonClickListener() {
            @Override
            public void onOKClick(Object o) {
                // The item is read when OK is pressed, not when the dialog is built, and only
                // these four fields are passed to the order screen.
                if(selectedGoodsItem != null){
                    Intent intent = new Intent(mContext, SubmitExchangeOrderActivity.class);
                    intent.putExtra("goodsid", selectedGoodsItem.getGoodsid());
                    intent.putExtra("goodspoints", selectedGoodsItem.getGoodspoints());
                    intent.putExtra("goodsname", selectedGoodsItem.getGoodsname());
                    intent.putExtra("isreal", selectedGoodsItem.getIsreal());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onCancelClick(Object o) {

            }
        };
        Confirm_Dialog dialog=new Confirm_Dialog(mContext, dialogButtonClickListener);

        String title = "";
        String msg = "";
        String okBtn = "";
        String cancelBtn = "";
        // The price is turned into an `Integer` for the comparison below.
        Integer goodsPointsInteger  = Integer.valueOf(selectedGoodsItem.getGoodspoints());
        boolean isOkEnable = false;
        // An equal balance counts as enough. For example, with 100 points a 100-point item takes
        // the confirm branch and a 120-point item does not.
        if(getUserPoints() >= goodsPointsInteger){
            title = "确认用" + selectedGoodsItem.getGoodspoints() + "积分兑换么";
            msg = selectedGoodsItem.getGoodsname();
            isOkEnable = true;
            okBtn = "兑换";
            cancelBtn = "取消";
        }else{
            // In the not-enough branch both button labels are the same text, and the message
            // repeats the goods name and its price.
            msg = "兑换"+ selectedGoodsItem.getGoodsname() + ",需要" + selectedGoodsItem.getGoodspoints() + "积分，请继续加油哦！";
            title = "积分不够";
            okBtn = "知道啦";
            cancelBtn = "知道啦";
            isOkEnable = false;
        }
        // `isOkEnable` is handed to the dialog, and it is true only in the branch where the points
        // were enough.
        dialog.build(title,msg,isOkEnable,okBtn,cancelBtn);
        dialog.show();
    }
    /**
     * The row holder, whose fields are filled by `ButterKnife.bind` in its constructor.
     */
    class ExchangeGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_pic)
        ImageView goods_pic;
        @BindView(R.id.tv_points_text)
        TextView points_text;
        @BindView(R.id.tv_goods_name)
        TextView goods_name;
        @BindView(R.id.btn_go_exchange)
        Button btn_go_exchange;

        public ExchangeGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
