/*
 * Lists videos from CollectionListBean entries as cards. onCreateViewHolder inflates the video
 * card layout, and the ViewHolder binds its views through ButterKnife. onBindViewHolder fills in
 * the cover, author name, play count and title, then wires two clicks: the more button stores
 * report details and opens a share view, and tapping the card opens the video details. mContext
 * and mDataList come from ListBaseAdapter.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.CollectionListBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;

public class UserDetailsLikeAdapter extends ListBaseAdapter<CollectionListBean.DataBean.ListBean>{

    private LayoutInflater mLayoutInflater;

    /**
     * The inflater is made once from the given context and reused for every card. The context goes
     * into the inherited mContext, which Glide, the share view and the details screen use.
     */
    public UserDetailsLikeAdapter(Context mContext){
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_video,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        final CollectionListBean.DataBean.ListBean bean = mDataList.get(position);
        // The cover is centre-cropped to fill the view, with a placeholder until it loads.
        Glide.with(mContext)
                .load(bean.getVideoPic())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_imag2))
                .into(viewHolder.iv_video_cover);
        viewHolder.tv_video_user_nick.setText(bean.getAuctionName());
        // The count is formatted by CommonTools.formatNum, then put after " · " and before the
        // views suffix.
        viewHolder.tv_video_playcount.setText(" · " + CommonTools.formatNum(bean.getPlayCount()) + "次观看");
        viewHolder.tv_video_des.setText(bean.getVideoName());
        viewHolder.iv_video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author id, video id and category "0" are stored in ReportUtils before the
                // share view opens. The share view gets a title built from the author name, the
                // share URL, the cover and the video id.
                ReportUtils.setReportInfo(bean.getUserId()+"",bean.getVideoid()+"","0");
                ShareUtils.shareViewShow(mContext,0,0, Constant.getShareTitle(bean.getAuctionName()), ShareUtils.SUB_TITLE,bean.getShareurl(),bean.getVideoPic(),bean.getVideoid()+"",true,"","","");
            }
        });
        viewHolder.ll_fzh_video_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 opens the details with getAvideoid() parsed as an int and an empty URL.
                // Every other type uses getVideoid() and getVideoUrl().
                if(bean.getVideotype() == 3){
                    CommonTools.openVideoDetaisl(mContext,Integer.parseInt(bean.getAvideoid()),"",0,bean.getVideotype(),-1);
                }else {
                    CommonTools.openVideoDetaisl(mContext,bean.getVideoid(),bean.getVideoUrl(),0,bean.getVideotype(),-1);
                }

            }
        });
    }


    /**
     * ButterKnife.bind in the constructor fills these package-visible fields. iv_video_more is
     * bound to id v_video_more as a plain View.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView iv_video_cover;
        @BindView(R.id.v_video_more)
        View iv_video_more;
        @BindView(R.id.tv_video_des)
        TextView tv_video_des;
        @BindView(R.id.tv_video_playcount)
        TextView tv_video_playcount;
        @BindView(R.id.tv_video_user_nick)
        TextView tv_video_user_nick;
        @BindView(R.id.ll_fzh_video_root)
        View ll_fzh_video_root;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRefreshListener {
        void onClick();
    }
}
