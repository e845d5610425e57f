/*
 * Shows a user's collections as rows of cover, name, update time, play count and video count, and
 * serves both a plain list and the collection page, as chosen by from. In the plain case a row tap
 * opens the collection. On the collection page, CollectActivity's isEdit switches taps to toggling
 * each item's select flag. The activity then gets selectNum and either the all-selected indicator
 * from isAllSelected or hideDelectImg. setSelect changes every flag at once. Both collection-page
 * paths cast mContext to CollectActivity, so that page must create the adapter with itself as
 * context.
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
import com.valmeza.aiyaya.beans.VariousBean;
import com.valmeza.aiyaya.ui.CollectActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 用户详情中组合适配器
 * from 0普通 1收藏页面
 */

public class UserDetailsVariousAdapter extends ListBaseAdapter<VariousBean.Data.Various>{

    private LayoutInflater mLayoutInflater;
    /**
     * 0 means the ordinary list and 1 means the collection page. Any other value leaves the delete
     * area untouched and makes row taps do nothing.
     */
    private int from;
    public UserDetailsVariousAdapter(Context mContext, int from) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
    }


    /**
     * Only the item flags change. Rows already on screen keep their icons until they are bound
     * again.
     */
    public void setSelect(boolean isSelect){
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(isSelect);
        }
    }

    /**
     * Returns at the first unselected item and calls showDelectImg only when none is unselected.
     * For example, with three items where the second is unselected, it stops there. An empty list
     * also reaches showDelectImg.
     */
    public void isAllSelected(){
        CollectActivity mContext = (CollectActivity)this.mContext;
        for (int i = 0; i < mDataList.size(); i++) {
            if (!mDataList.get(i).isSelect){
                return;
            }
        }
        mContext.showDelectImg();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_various,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        final VariousBean.Data.Various bean = mDataList.get(position);

        Glide.with(mContext).load(bean.getVariouspic())
                .apply(new RequestOptions().centerCrop())
                .into(viewHolder.iv_various_cover);

        viewHolder.tv_various_name.setText(bean.getVariousname());

        // formatTime and formatNum shape the raw values before the fixed suffixes are added.
        viewHolder.tv_various_updatetime.setText(CommonTools.formatTime(bean.getUpdatetime()) + "更新");
        viewHolder.tv_various_playcount.setText(" · " + CommonTools.formatNum(bean.getVariousplaynum()) + "次观看");
        viewHolder.tv_various_videocount.setText(String.valueOf(bean.getVideocount()));

        // 0 hides the permission marker and 1 shows it. Any other value leaves the visibility a
        // recycled row had before.
        if(bean.getIsconceal() == 0){ // 公开
            viewHolder.ll_various_permission.setVisibility(View.GONE);
        }else if (bean.getIsconceal() == 1){
            viewHolder.ll_various_permission.setVisibility(View.VISIBLE);
        }

        // The delete area is shown only while the collection page is in edit mode. For from 0 the
        // layout's own visibility stays.
        if (from == 1){
            if (((CollectActivity)mContext).isEdit()){
                viewHolder.delect_item_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delect_item_layout.setVisibility(View.GONE);
            }
        }

        // Setting the icon on every bind keeps recycled rows from showing an earlier item's
        // selection.
        if (bean.isSelect){
            viewHolder.iv_various_delete.setImageResource(R.drawable.collect_delect_press);
        } else {
            viewHolder.iv_various_delete.setImageResource(R.drawable.delect_icon);
        }

        viewHolder.ll_fzh_various_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (from){
                    case 0:
                        // The 2 selects the collection kind of page, passed with the id, name,
                        // creator id as a string, and the concealed flag.
                        CommonTools.openHistoryOrVarious(mContext, 2, String.valueOf(bean.getVariousid()),bean.getVariousname(),String.valueOf(bean.getCreateuserid()),bean.getIsconceal());
                        break;
                    case 1:
                        CollectActivity mCollectActivity = (CollectActivity)mContext;
                        if (mCollectActivity.isEdit()){
                            // Unselecting clears the all-selected indicator straight away.
                            // Selecting checks whether every item is now selected, and both
                            // branches then let the activity recount.
                            if (bean.isSelect()){
                                bean.setSelect(false);
                                viewHolder.iv_various_delete.setImageResource(R.drawable.delect_icon);
                                mCollectActivity.hideDelectImg();
                                mCollectActivity.selectNum();
                            } else {
                                bean.setSelect(true);
                                viewHolder.iv_various_delete.setImageResource(R.drawable.collect_delect_press);
                                isAllSelected();
                                mCollectActivity.selectNum();
                            }
                        } else {
                            CommonTools.openHistoryOrVarious(mContext, 2, String.valueOf(bean.getVariousid()),bean.getVariousname(),String.valueOf(bean.getCreateuserid()),bean.getIsconceal());
                        }
                        break;

                }
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_various_delete)
        ImageView iv_various_delete;
        @BindView(R.id.iv_various_cover)
        ImageView iv_various_cover;
        @BindView(R.id.tv_various_name)
        TextView tv_various_name;
        @BindView(R.id.tv_various_playcount)
        TextView tv_various_playcount;
        @BindView(R.id.tv_various_updatetime)
        TextView tv_various_updatetime;
        @BindView(R.id.tv_various_videocount)
        TextView tv_various_videocount;
        @BindView(R.id.ll_fzh_various_root)
        View ll_fzh_various_root;
        @BindView(R.id.delect_item_layout)
        AutoRelativeLayout delect_item_layout;
        @BindView(R.id.ll_various_permission)
        View ll_various_permission;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRefreshListener{
        void onClick();
    }

}
