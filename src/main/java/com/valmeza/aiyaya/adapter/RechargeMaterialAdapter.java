/*
 * Shows recharge goods as tappable price/name chips with at most one selected at a time, tracked
 * by each bean's select flag. A tap on a different chip first clears every flag and redraws the
 * list, then toggles the tapped one. current_postion holds the selected index for callers, or -1
 * when none is selected. up_postion holds the last tapped index.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.GoodsListBean;

public class RechargeMaterialAdapter extends ListBaseAdapter<GoodsListBean> {
    private LayoutInflater mLayoutInflater;

    public int getUp_postion() {
        return up_postion;
    }

    public void setUp_postion(int up_postion) {
        this.up_postion = up_postion;
    }

    /**
     * -1 before any tap, so the first tap always counts as a new position and clears all flags.
     */
    public int up_postion = -1;

    public RechargeMaterialAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.item_recharge_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final GoodsListBean itembean = mDataList.get(position);
        final ViewHolder vh = (ViewHolder) holder;


        // The chip style comes only from the bean's flag, so recycled holders show the right
        // state.
        if (itembean.isSelect()) {
            vh.tv_recharge.setBackgroundResource(R.drawable.mater_red_yuanjiao);
            vh.tv_recharge.setTextColor(Color.parseColor("#fa5a5a"));
        } else {
            vh.tv_recharge.setBackgroundResource(R.drawable.mater_fff_yuanjiao);
            vh.tv_recharge.setTextColor(Color.parseColor("#666666"));
        }

        // Example: price 30 and goods name "VIP" gives "¥30/VIP".
        vh.tv_recharge.setText("¥" + itembean.getPrice() + "/" + itembean.getGoodsname());
        vh.tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the same chip again skips the reset, so the toggle below deselects it.
                // Example: with chip 1 selected, tapping chip 3 sets up_postion to 3 and clears
                // chip 1; chip 3 is then unselected, so it becomes selected and current_postion
                // becomes 3. Tapping chip 3 again finds it selected and sets current_postion to
                // -1.
                if (up_postion == position) {
                    up_postion = position;
                } else {
                    up_postion = position;
                    resetData();
                }

                if (itembean.isSelect()) {

                    // The view is restyled directly as well as through the flag, because
                    // resetData's notifyDataSetChanged only rebinds later.
                    vh.tv_recharge.setBackgroundResource(R.drawable.mater_fff_yuanjiao);
                    vh.tv_recharge.setTextColor(Color.parseColor("#666666"));
                    itembean.setSelect(false);
                    setCurrent_postion(-1);
                } else {

                    vh.tv_recharge.setBackgroundResource(R.drawable.mater_red_yuanjiao);
                    vh.tv_recharge.setTextColor(Color.parseColor("#fa5a5a"));
                    itembean.setSelect(true);
                    setCurrent_postion(position);
                }




            }
        });

    }

    /**
     * -1 means no chip is selected; otherwise it is the index in mDataList of the one selected
     * chip.
     */
    private int current_postion = -1;

    public int getCurrent_postion() {
        return current_postion;
    }

    public void setCurrent_postion(int current_postion) {
        this.current_postion = current_postion;
    }

    /**
     * The loop clears every flag, which keeps single selection when a new chip is tapped; the
     * rebind then redraws the old selection as unselected.
     */
    private void resetData() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recharge; //充值

        public ViewHolder(View itemView) {
            super(itemView);
            tv_recharge = (TextView) itemView.findViewById(R.id.tv_recharge);
        }
    }
}
