/*
 * Lists liked videos as cards, each with a cover, the author's avatar and name, and a formatted
 * praise count; tapping a card opens the video. The data list and context come from
 * ListBaseAdapter fields. Each bind also sets the card's margins by whether the position is even
 * or odd.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.CollectionListBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyLikeAdapter extends ListBaseAdapter<CollectionListBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;

    public MyLikeAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_like, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CollectionListBean.DataBean.ListBean listBean = mDataList.get(position);

        // The cover and avatar load separately. The avatar skips the fade animation and shows a
        // default head placeholder while it loads.
        Glide.with(mContext).load(listBean.getVideoPic()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image)).into(viewHolder.like_pic);

        Glide.with(mContext).load(listBean.getAuctionPic()).apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.touxiang_moren)).into(viewHolder.like_head);

        viewHolder.like_name.setText(listBean.getAuctionName());
        viewHolder.like_praisecount.setText(CommonTools.formatNum(listBean.getPraisecount()));

        // A fresh LayoutParams on every bind replaces whatever margins the recycled view carried.
        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(AutoFrameLayout.LayoutParams.MATCH_PARENT, AutoFrameLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get a 7-unit right margin and odd ones a 7-unit left margin, both with 14
        // below. Position 4 gets (0, 0, 7, 14) and position 5 gets (7, 0, 0, 14).
        if (position % 2 == 0) {
            params.setMargins(0, 0, 7, 14);
        } else {
            params.setMargins(7, 0, 0, 14);
        }
        viewHolder.like_layout.setLayoutParams(params);
        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This branch reads the item from mDataList at click time, while the other uses
                // listBean captured at bind. Type 3 opens by avideoid parsed to an int, which
                // throws NumberFormatException if it is not numeric, with an empty url. Other
                // types use the numeric video id and url.
                if (mDataList.get(position).getVideotype() == 3) {
                   CommonTools.openVideoDetaisl(mContext,Integer.parseInt(mDataList.get(position).getAvideoid()),"",0,mDataList.get(position).getVideotype(),-1);
                }else {
                    CommonTools.openVideoDetaisl(mContext,listBean.getVideoid(),listBean.getVideoUrl(),0,listBean.getVideotype(),-1);
                }


            }
        });
    }



    /**
     * Looks up the five card views once per inflated item.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView like_head;
        ImageView like_pic;
        TextView like_name;
        TextView like_praisecount;
        AutoRelativeLayout like_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            like_head = (CircleImageView) itemView.findViewById(R.id.like_head);
            like_pic = (ImageView) itemView.findViewById(R.id.like_pic);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_praisecount = (TextView) itemView.findViewById(R.id.like_praisecount);
            like_layout = (AutoRelativeLayout) itemView.findViewById(R.id.like_layout);
        }
    }
}
