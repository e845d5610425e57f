/*
 * Shows a list of users in a RecyclerView with avatar, shortened nickname, fan count and a follow
 * icon. Tapping the row logs an analytics event and opens the user's detail page. Tapping the
 * follow icon while logged in sends a follow request through HttpApi, marks each list entry with
 * the same user id as followed, and redraws. The follow icon is shown only on other users' entries
 * whose uaflag is "0".
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HotAutherNewListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class GuanZhuMoreAdapter extends ListBaseAdapter<HotAutherNewListBean.DataBean.SearchlistBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * This is a scratch value shared by all binds, holding only the current row's display
     * nickname.
     */
    private String usernick;

    public GuanZhuMoreAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GenDuoHolder(mLayoutInflater.inflate(R.layout.guanzhumore_adater_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GenDuoHolder holder1 = (GenDuoHolder) holder;
        final HotAutherNewListBean.DataBean.SearchlistBean listBean = mDataList.get(position);
        holder1.rl_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到用户详情
                MobUtils.onEvent(mContext,"b_search_fzh_fzh");
                CommonTools.openUserDetail(mContext, listBean.getUserid()+"","0");
            }
        });
        // holder1.imgHeadMore --头像
        // holder1.tvNameMore --名字
        // holder1.rl_item_more --大布局点击监听
        // holder1.vote_imge --关注图标
        if (listBean != null) {
            Glide.with(mContext).load(listBean.getUserpic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren)).into(holder1.imgHeadMore);//头像
            usernick=listBean.getUsernick();
            // An empty or null nickname becomes "", and anything over 11 chars is cut to 11 plus
            // an ellipsis. A 14-char nickname shows as its first 11 followed by "...", 14 chars in
            // all.
            if (TextUtils.isEmpty(usernick)){
                usernick="";
            }else {
                if (usernick.length() > 11){
                    usernick=usernick.substring(0,11)+"...";
                }
            }
            holder1.tvNameMore.setText(usernick);//名字
            // The id is turned into a String to compare with getUid's result, and a match hides
            // the follow icon on the current user's own entry.
            if(String.valueOf(listBean.getUserid()).equals(UserInfoUtils.getUid(mContext))){//用户ID跟当前用户ID等比较
                // INVISIBLE keeps the icon's space, so rows line up whether or not it shows.
                holder1.vote_imge.setVisibility(View.INVISIBLE);
            }else {
                // uaflag "0" means not yet followed, matching the "1" set when the icon is tapped.
                // Null or any other value hides the icon.
                if ("0".equals(listBean.getUaflag())){
                    holder1.vote_imge.setVisibility(View.VISIBLE);
                }else {
                    holder1.vote_imge.setVisibility(View.INVISIBLE);
                }
            }

            holder1.vote_imge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //登陆
                    if (UserInfoUtils.isLogin(mContext)) {
                        // 关注该用户，并标记列表中的同一用户为已关注
                        int userid = listBean.getUserid();

                        // Every entry with this user id is updated, not just the tapped one, so
                        // duplicate rows of the same user also lose the icon after the redraw.
                        // When not logged in, the tap does nothing.
                        for (HotAutherNewListBean.DataBean.SearchlistBean searchlistBean:mDataList ){
                            if (searchlistBean.getUserid() == userid){
                                searchlistBean.setUaflag("1");
                            }
                        }
                        // The flags are set before this request, and its result is not read here.
                        HttpApi.userAttention(UserInfoUtils.getUid(mContext),String.valueOf(listBean.getUserid()),0);
                        // A full refresh is needed because matching entries may sit at any
                        // position.
                        notifyDataSetChanged();//更新列表
                    }
                }
            });
            holder1.tvJianjieMore.setText("粉丝："+listBean.getFanscount());//简介
        }
    }

    private class GenDuoHolder extends RecyclerView.ViewHolder {

        private CircleImageView imgHeadMore;
        private TextView tvNameMore;
        private TextView tvJianjieMore;
        private AutoRelativeLayout rl_item_more;
        private ImageView vote_imge;
        private LinearLayout ll_jiaguanzhu_more;
        public GenDuoHolder(View itemView) {
            super(itemView);
            imgHeadMore = (CircleImageView) itemView.findViewById(R.id.img_head_more);
            tvNameMore = (TextView) itemView.findViewById(R.id.tv_name_more);
            tvJianjieMore = (TextView) itemView.findViewById(R.id.tv_jianjie_more);
            rl_item_more = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_more);
            vote_imge = (ImageView) itemView.findViewById(R.id.vote_imge);
        }
    }
}
