/*
 * Fills rows of a points ranking list with rank number, user and points text from RankItemBean
 * items. It can color the current user's row red. That happens only when the caller has set
 * indexme to a value above zero and given a "me" item through setmRankmeItem. Every other row is
 * drawn in the dark default color.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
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
import com.valmeza.aiyaya.beans.RankItemBean;

public class PointRanklistAdapter extends ListBaseAdapter<RankItemBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * Zero or less turns off the red highlight whatever mRankmeItem holds.
     */
    private Integer indexme=0;

    public PointRanklistAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }
    public Integer  getIndexme() {
        return indexme;
    }

    public void setIndexme(Integer indexme) {
        this.indexme = indexme;
    }


    public RankItemBean getmRankmeItem() {
        return mRankmeItem;
    }

    public void setmRankmeItem(RankItemBean mRankmeItem) {
        this.mRankmeItem = mRankmeItem;
    }

    /**
     * Matched against each row by userid; when it is null, no row is highlighted.
     */
    RankItemBean mRankmeItem;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewUserTypeHolder(
                mLayoutInflater.inflate(R.layout.item_point_ranklist, parent, false));
    }
    /**
     * Hex strings read with Color.parseColor on each bind; red marks the user's own row, and the
     * dark color is used for all other rows.
     */
    String redColor="#FF4173";
    String blackColor="#57361A";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankItemBean categoryBean=mDataList.get(position);
        ViewUserTypeHolder myholder= (ViewUserTypeHolder) holder;
        myholder.tv_rankno.setText(categoryBean.getRankno());
        myholder.tv_user.setText(categoryBean.getRankbody());
        myholder.tv_rankpoints.setText(categoryBean.getRankpoints());
        // Set on every bind so a recycled holder cannot keep a divider it had before.
        myholder.vLine.setVisibility(View.VISIBLE);
         // Both branches set all three colors because holders are reused; a red row scrolled away
         // would otherwise stay red in its new position. Example: indexme 3 and mRankmeItem with
         // userid equal to this row's userid gives red, and any other userid gives the dark color.
         if(indexme > 0) {
             if(mRankmeItem!=null&&mRankmeItem.getUserid().equals(categoryBean.getUserid())) {
                 myholder.tv_rankno.setTextColor(Color.parseColor(redColor));
                 myholder.tv_user.setTextColor(Color.parseColor(redColor));
                 myholder.tv_rankpoints.setTextColor(Color.parseColor(redColor));
             }else{
                 myholder.tv_rankno.setTextColor(Color.parseColor(blackColor));
                 myholder.tv_user.setTextColor(Color.parseColor(blackColor));
                 myholder.tv_rankpoints.setTextColor(Color.parseColor(blackColor));
             }
         }
        else{
             myholder.tv_rankno.setTextColor(Color.parseColor(blackColor));
             myholder.tv_user.setTextColor(Color.parseColor(blackColor));
             myholder.tv_rankpoints.setTextColor(Color.parseColor(blackColor));
         }

    }

    class ViewUserTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rankno)
        TextView tv_rankno;
        @BindView(R.id.tv_user)
        TextView tv_user;
        @BindView(R.id.tv_rankpoints)
        TextView tv_rankpoints;
        @BindView(R.id.v_line)
        View vLine;
        public ViewUserTypeHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // PointRanklistAdapter$ViewUserTypeHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
