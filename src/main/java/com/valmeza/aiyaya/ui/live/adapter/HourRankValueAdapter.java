/*
 * Shows a ranking list in a RecyclerView, one row per ZAZRankBean list entry held in the base
 * class's mDataList. onCreateViewHolder inflates the row layout, and its ViewHolder binds the
 * views through ButterKnife. onBindViewHolder then fills the avatar, nickname, score and rank
 * number from the entry. Rows ranked 1 to 3 get a medal icon and white rank text, and all others
 * get a hidden icon and gray text. Tapping the row body opens that user's detail page.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.valmeza.aiyaya.beans.ZAZRankBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class HourRankValueAdapter extends ListBaseAdapter<ZAZRankBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * mContext is the base class's field; image loading and the detail page both use it later, so
     * it has to be set here.
     */
    public HourRankValueAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_hour_rank_values, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the entry for this position
        // rather than the position itself.
        final ZAZRankBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A new listener is set on every bind, replacing the one left from whatever entry this
        // recycled row showed before.
        viewHolder.otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mContext,String.valueOf(item.getUserid()),"0");

            }
        });
        
        ImageLoader.loadCircle(mContext,item.getUserpic(),viewHolder.ivUserIcon);
        viewHolder.tvIvUserName.setText(item.getUsernick());
        // The formatted score gets a fixed text suffix appended after it.
        viewHolder.tvLoveCount.setText(CommonTools.formatNum(item.getZazsum())+"钟爱值");
        viewHolder.tvRankNum.setText(String.valueOf(item.getRownum()));

        // Every branch sets both the icon visibility and the text color because holders are
        // recycled; otherwise a row that showed rank 1 and is rebound to rank 7 would keep the
        // medal and white text. Example: rownum 2 shows rank_icon_two with a white "2", while
        // rownum 4 falls to default.
        switch (item.getRownum()){
            case 1:
                viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
                viewHolder.ivRankIcon.setImageResource(R.drawable.rank_icon_first);
                viewHolder.tvRankNum.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
                viewHolder.ivRankIcon.setImageResource(R.drawable.rank_icon_two);
                viewHolder.tvRankNum.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                viewHolder.ivRankIcon.setVisibility(View.VISIBLE);
                viewHolder.ivRankIcon.setImageResource(R.drawable.rank_icon_three);
                viewHolder.tvRankNum.setTextColor(Color.parseColor("#ffffff"));
                break;
            default:
                // INVISIBLE rather than GONE keeps the icon's space in the layout, and the
                // drawable is left as is because it is not shown.
                viewHolder.ivRankIcon.setVisibility(View.INVISIBLE);
                viewHolder.tvRankNum.setTextColor(Color.parseColor("#999999"));

                break;

        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank_icon)
        ImageView ivRankIcon;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_iv_user_name)
        TextView tvIvUserName;
        @BindView(R.id.tv_love_count)
        TextView tvLoveCount;
        @BindView(R.id.other_layout)
        AutoLinearLayout otherLayout;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
