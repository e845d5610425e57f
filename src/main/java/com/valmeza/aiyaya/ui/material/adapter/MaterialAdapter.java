/*
 * Shows material entries in a RecyclerView, one row per list item kept in the inherited mDataList.
 * Each row loads the cover, shows the material count, title and creation time, and opens
 * MaterialDetailsActivity with the item's id and title when tapped. The item's status1 string is
 * parsed as a number and mapped to a status label and background drawable. The row views come from
 * ViewHolder, which ButterKnife fills through MaterialAdapter$ViewHolder_ViewBinding.
 */
package com.valmeza.aiyaya.ui.material.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.ui.material.MaterialDetailsActivity;
import com.valmeza.aiyaya.ui.material.bean.MaterialBean;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

public class MaterialAdapter extends ListBaseAdapter<MaterialBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;


    private OnRefreshListener refreshListener;
    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void addClickRefresh(OnRefreshListener listener){
        this.refreshListener = listener;
    }



    public interface OnRefreshListener{
        void onClick();
    }
    /**
     * Codes 1 to 6 are matched against Integer.parseInt(item.getStatus1()) in onBindViewHolder.
     */
    public static final int VIDEO_STATUS_EXAMINE=1;
    public static final int VIDEO_STATUS_DOING=2;
    public static final int VIDEO_STATUS_NOTPASS=3;
    public static final int VIDEO_STATUS_WAIT_RELEASE=4;
    public static final int VIDEO_STATUS_WAIT_EVALUATE=5;
    public static final int VIDEO_STATUS_COMPLETE=6;
    private String from;
    /**
     * mContext is inherited from ListBaseAdapter and is also used to start
     * MaterialDetailsActivity, so an Activity context avoids the new-task flag that startActivity
     * needs from other contexts.
     */
    public MaterialAdapter(Context mContext,String from){
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
        this.from=from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the click listener below captures this position's item.
        final MaterialBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(mContext,item.getCoverurl(),viewHolder.ivVariousCover,R.drawable.default_imag2);
        viewHolder.tvVariousVideocount.setText(String.valueOf(item.getMaterialCount()));
        viewHolder.tvVariousName.setText(item.getTitle());
        viewHolder.tvVariousUpdatetime.setText(item.getCreatetime());
        // A fresh listener is set on every bind, so a recycled holder always opens the item it
        // currently shows.
        viewHolder.llFzhVariousRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, MaterialDetailsActivity.class);
                i.putExtra("material_id", item.getMaterialid());
                i.putExtra("material_name", item.getTitle());
                mContext.startActivity(i);
            }
        });
        // parseInt throws NumberFormatException for a null, empty or non-numeric status1. A code
        // outside 1 to 6 matches no case, so the label and background keep whatever an earlier
        // bind of this recycled holder set. Example: "4" gives the same text and material_doing
        // background as "2".
        switch (Integer.parseInt(item.getStatus1())) {
            case VIDEO_STATUS_EXAMINE:
                viewHolder.tvMaterialStatus.setText("即将制作");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_wait);
                break;
            case VIDEO_STATUS_DOING:
                viewHolder.tvMaterialStatus.setText("制作中");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_doing);
                break;
            // Returned items reuse the material_wait background of status 1 but carry their own
            // label.
            case VIDEO_STATUS_NOTPASS:
                viewHolder.tvMaterialStatus.setText("已退回");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_wait);
                break;
            case VIDEO_STATUS_WAIT_RELEASE:
                viewHolder.tvMaterialStatus.setText("制作中");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_doing);
                break;
            case VIDEO_STATUS_WAIT_EVALUATE:
                viewHolder.tvMaterialStatus.setText("待评价");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_complete);
                break;
            case VIDEO_STATUS_COMPLETE:
                viewHolder.tvMaterialStatus.setText("已发布");
                viewHolder.tvMaterialStatus.setBackgroundResource(R.drawable.material_complete);
                break;
        }

    }


    /**
     * Fields stay package-private so the binding class can write them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_material_status)
        TextView tvMaterialStatus;
        @BindView(R.id.iv_various_cover)
        ImageView ivVariousCover;
        @BindView(R.id.tv_various_videocount)
        TextView tvVariousVideocount;
        @BindView(R.id.tv_various_name)
        TextView tvVariousName;
        @BindView(R.id.tv_various_updatetime)
        TextView tvVariousUpdatetime;
        @BindView(R.id.ll_fzh_various_root)
        AutoLinearLayout llFzhVariousRoot;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
