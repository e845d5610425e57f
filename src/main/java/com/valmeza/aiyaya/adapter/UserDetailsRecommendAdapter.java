/*
 * Fills each row of a user list from AllUserAttentionBean list items, using the item_fzh_recommend
 * layout. onCreateViewHolder inflates a row and wraps it in a ViewHolder, whose fields ButterKnife
 * fills through the matching ViewBinding class. onBindViewHolder then reads the item at that
 * position from the inherited mDataList. It loads the picture into the round avatar with Glide,
 * writes the name, video count and fan count, and makes the row root log an event and open that
 * user's detail page when tapped.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.AllUserAttentionBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.widget.CircleImageView;

/**
 * 人气分钟适配器
 */

public class UserDetailsRecommendAdapter extends ListBaseAdapter<AllUserAttentionBean.DataBean.ListBean>{
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    public UserDetailsRecommendAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the layout's own params are applied
        // while RecyclerView stays in charge of adding the row.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;


        // mDataList and mContext come from ListBaseAdapter, and position must lie within the
        // current list.
        final AllUserAttentionBean.DataBean.ListBean bean = mDataList.get(position);

        Glide.with(mContext)
                .load(bean.getPicture())
                .into(viewHolder.civ_avatar_userdetails_recommend);

        // The listener captures the final bean, so a recycled row opens the user that was bound to
        // it last.
        viewHolder.ll_fzh_recommend_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(mContext, "b_fzh_recommend_fzh");// 点击人气分钟
                // The numeric attid is turned into a string and passed with the fixed "0"
                // argument.
                CommonTools.openUserDetail(mContext, String.valueOf(bean.getAttid()), "0");
            }
        });

        viewHolder.tv_nick_userdetails_recommend.setText(bean.getName());

        // The counts are joined straight to the suffix text, so a count of 12 shows as "12个视频".
        viewHolder.tv_videocount_userdetails_recommend.setText(bean.getVideocount() + "个视频");

        viewHolder.tv_fanscount_userdetails_recommend.setText(bean.getFanscount() + "粉丝");

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar_userdetails_recommend)
        CircleImageView civ_avatar_userdetails_recommend;

        @BindView(R.id.tv_nick_userdetails_recommend)
        TextView tv_nick_userdetails_recommend;

        @BindView(R.id.tv_videocount_userdetails_recommend)
        TextView tv_videocount_userdetails_recommend;

        @BindView(R.id.tv_fanscount_userdetails_recommend)
        TextView tv_fanscount_userdetails_recommend;
        @BindView(R.id.ll_fzh_recommend_root)
        View ll_fzh_recommend_root;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRefreshListener{
        void onClick();
    }

}
