/*
 * Shows video search results as a RecyclerView list. Each row gets a cover image loaded by Glide
 * and a name cut to 25 characters. A tap opens one of two detail screens, chosen by the item's
 * course id. Rows come from the mDataList held by ListBaseAdapter. The constructor stores the
 * context into the base class's mContext, which the Glide load and both navigation paths use.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.SearchNewVideoBean;
import com.valmeza.aiyaya.ui.CollectActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchVideoAdapter extends ListBaseAdapter<SearchNewVideoBean.DataBean.SearchlistBean> {

    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater mLayoutInflater;
    private CollectActivity mActivity;
    private String videoname;

    public SearchVideoAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.collect_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchNewVideoBean.DataBean.SearchlistBean listBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext).load(listBean.getVideopic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(viewHolder.ivVideoPic);
        // A null or empty name becomes an empty string. A longer name keeps its first 25
        // characters plus "...", so a 30-character name is shown as 28 characters.
        videoname = listBean.getVideoname();
        if (TextUtils.isEmpty(videoname)) {
            videoname = "";
        } else if (videoname.length() > 25) {
            videoname = videoname.substring(0, 25) + "...";
        }
        viewHolder.tvPlayName.setText(videoname);
        viewHolder.collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before navigating, so it is sent on every tap whichever
                // branch follows.
                MobUtils.onEvent(mContext, "b_search_video_video");
                // A course id of 0 goes through CommonTools.openVideoDetails, with the user id
                // passed as a string. Any other id starts VideoCourseDetailsActivity with the
                // course id, video id and cover URL as extras.
                if(listBean.getCourseid() == 0)
                    CommonTools.openVideoDetails(mContext, 0, listBean.getVideoid(), listBean.getVideopic(), "0", listBean.getInvokeflag(), String.valueOf(listBean.getUserid()), 0);
                else{
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", listBean.getCourseid());
                    intent.putExtra("videoid", listBean.getVideoid());
                    intent.putExtra("videocover", listBean.getVideopic());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private AutoRelativeLayout collect_layout;
        private ImageView ivVideoPic;
        private TextView tvPlayName;

        public ViewHolder(View itemView) {
            super(itemView);
            collect_layout = (AutoRelativeLayout) itemView.findViewById(R.id.collect_layout);
            ivVideoPic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tvPlayName = (TextView) itemView.findViewById(R.id.tv_play_name);
        }
    }
}
