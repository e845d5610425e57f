/*
 * Lists the videos the user has praised, using the my_video_item layout with its delete area and
 * share controls hidden so that only the cover shows. Tapping a row opens the video through
 * CommonTools.openVideoDetaisl with that row's id, url and type. The constructor casts the context
 * to MyPraiseActivity, so it throws ClassCastException for any other context.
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
import com.valmeza.aiyaya.beans.MyVideoBean;
import com.valmeza.aiyaya.ui.MyPraiseActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyPraiseAdapter extends ListBaseAdapter<MyVideoBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private MyPraiseActivity mActivity;

    public MyPraiseAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mActivity = (MyPraiseActivity) context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.my_video_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Size of the list held by ListBaseAdapter.
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MyVideoBean.DataBean.ListBean listBean = mDataList.get(position);
        // These controls are hidden on every bind, so no row shows the delete or share parts the
        // layout contains.
        viewHolder.delect_item_layout.setVisibility(View.GONE);
        viewHolder.share.setVisibility(View.GONE);
        viewHolder.myvideo_share.setVisibility(View.GONE);
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the listBean captured at bind time, not a fresh lookup by position.
                CommonTools.openVideoDetaisl(mContext, listBean.getVideoid(), listBean.getVideourl(), 0, listBean.getVideotype(), -1);
            }
        });
        Glide.with(mContext)
                .load(listBean.getVideopic())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.default_image))
                .into(viewHolder.my_video_img);
    }

    /**
     * Holds the views of my_video_item. choose_img is looked up but this adapter never changes it.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView my_video_img,share,choose_img;
        TextView myvideo_share;
        AutoRelativeLayout delect_item_layout,parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            my_video_img=(ImageView) itemView.findViewById(R.id.my_video_img);
            share=(ImageView) itemView.findViewById(R.id.share);
            choose_img=(ImageView) itemView.findViewById(R.id.choose_img);
            delect_item_layout=(AutoRelativeLayout) itemView.findViewById(R.id.delect_item_layout);
            parentLayout=(AutoRelativeLayout) itemView.findViewById(R.id.parent_layout);
            myvideo_share=(TextView) itemView.findViewById(R.id.myvideo_share);
        }
    }
}
