/*
 * Fills rows of a related-user list from RelevantUserBean items, reusing the item_fzh_recommend
 * row layout and the same view ids as the recommend adapter. onCreateViewHolder inflates a row
 * into a ViewHolder bound by ButterKnife. onBindViewHolder takes the item at that position from
 * the inherited mDataList. It puts the picture into the round avatar with Glide, writes name,
 * video count and fan count, and makes the row root log an event and open the user's detail page
 * on tap.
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
import com.valmeza.aiyaya.beans.RelevantUserBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.widget.CircleImageView;

/**
 * 人气分钟适配器
 */

public class UserDetailsSummaryAdapter extends ListBaseAdapter<RelevantUserBean.Data.RelevantUser>{
    /**
     * Created once from the constructor's context and shared by every inflated row.
     */
    private LayoutInflater mLayoutInflater;
    public UserDetailsSummaryAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so layout params come from the parent
        // without the view being added to it here.
        return new UserDetailsSummaryAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final UserDetailsSummaryAdapter.ViewHolder viewHolder = (UserDetailsSummaryAdapter.ViewHolder) holder;


        // mDataList and mContext are inherited from ListBaseAdapter, and position has to be a
        // valid index into the list.
        final RelevantUserBean.Data.RelevantUser bean = mDataList.get(position);

        Glide.with(mContext)
                .load(bean.getPicture())
                .into(viewHolder.civ_avatar_userdetails_recommend);

        // Because the bean is captured as final, each recycled row opens whichever user it was
        // last bound to.
        viewHolder.ll_fzh_recommend_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(mContext, "b_fzh_recommend_fzh");// 点击人气分钟
                // The attid value is turned into a string and sent together with the fixed "0"
                // argument.
                CommonTools.openUserDetail(mContext, String.valueOf(bean.getAttid()), "0");
            }
        });

        viewHolder.tv_nick_userdetails_recommend.setText(bean.getName());

        // The count is joined to the suffix as is, so a video count of 5 reads "5个视频".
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
