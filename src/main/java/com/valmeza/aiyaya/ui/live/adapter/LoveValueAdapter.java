/*
 * Shows a ranked list of users, each with a picture, a nickname and a formatted sum, inside a
 * RecyclerView. Every row inflates the same layout, which holds both a large block for first place
 * and a compact block for the other ranks. onBindViewHolder makes only one of them visible, based
 * on rownum, and then fills that block from the item in mDataList. Holders get their view fields
 * through ButterKnife when they are built. Tapping either block opens the user detail for that
 * row's userid.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class LoveValueAdapter extends ListBaseAdapter<ZAZRankBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * mContext is inherited from ListBaseAdapter and must be set here, because binding uses it
     * both for image loading and for the click handlers.
     */
    public LoveValueAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the root's layout params are resolved.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_love_values, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ZAZRankBean.DataBean.ListBean bean = mDataList.get(position);
        ViewHolder h = (ViewHolder) holder;
        // Holders are recycled, so each branch sets the visibility of both blocks. Otherwise a
        // holder first used for rank 1 and later reused for rank 5 would show both blocks.
        if (bean.getRownum() == 1) {
            //第一名
            h.firstLayout.setVisibility(View.VISIBLE);
            h.otherLayout.setVisibility(View.GONE);
            ImageLoader.loadCircle(mContext, bean.getUserpic(), h.ivUserFirstIcon);
            h.tvFirstName.setText(bean.getUsernick());
            // The sum is formatted by CommonTools.formatNum and followed by a fixed label; the
            // same text is built for the other ranks.
            h.tvFirstLove.setText(CommonTools.formatNum(bean.getZazsum()) + "钟爱值");

            // The listener captures the final bean, so each bind replaces the listener and a tap
            // always opens the user currently shown.
            h.firstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonTools.openUserDetail(mContext, String.valueOf(bean.getUserid()), "0");
                }
            });
        } else {

            h.firstLayout.setVisibility(View.GONE);
            h.otherLayout.setVisibility(View.VISIBLE);

            h.otherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonTools.openUserDetail(mContext, String.valueOf(bean.getUserid()), "0");
                }
            });
            //其他的排名
            ImageLoader.loadCircle(mContext, bean.getUserpic(), h.ivUserIcon);
            h.tvIvUserName.setText(bean.getUsernick());
            h.tvLoveCount.setText(CommonTools.formatNum(bean.getZazsum()) + "钟爱值");
            // Every rank other than 1 shows its number. Ranks 2 and 3 also get icon images in the
            // switch below.
            h.tvRankNum.setText(String.valueOf(bean.getRownum()));

            // Each case sets icon visibility and text color, so no style survives recycling. For
            // example, a holder used for rank 2 and then for rank 7 drops its icons and turns from
            // white to grey text. The default case uses INVISIBLE rather than GONE, so the icons
            // keep their space in the layout.
            switch (bean.getRownum()){
                case 2 :
                    h.ivRankIcon.setVisibility(View.VISIBLE);
                    h.ivIconTag.setVisibility(View.VISIBLE);
                    h.ivIconTag.setImageResource(R.drawable.lovevalue_rank_second_avatar);
                    h.ivRankIcon.setImageResource(R.drawable.rank_icon_two);
                    h.tvRankNum.setTextColor(Color.parseColor("#ffffff"));
                    break;

                case 3 :
                    h.ivRankIcon.setVisibility(View.VISIBLE);
                    h.ivIconTag.setVisibility(View.VISIBLE);
                    h.ivIconTag.setImageResource(R.drawable.lovevalue_rank_third_avatar);
                    h.ivRankIcon.setImageResource(R.drawable.rank_icon_three);
                    h.tvRankNum.setTextColor(Color.parseColor("#ffffff"));
                    break;

                default:
                    h.ivRankIcon.setVisibility(View.INVISIBLE);
                    h.ivIconTag.setVisibility(View.INVISIBLE);
                    h.tvRankNum.setTextColor(Color.parseColor("#999999"));
                    break;
            }

        }
    }


    /**
     * The fields are package-private so that the binding class in this package can assign and
     * clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_first_bg)
        ImageView ivFirstBg;
        @BindView(R.id.tv_first_name)
        TextView tvFirstName;
        @BindView(R.id.tv_first_love)
        TextView tvFirstLove;
        @BindView(R.id.iv_user_first_icon)
        CircleImageView ivUserFirstIcon;
        @BindView(R.id.first_layout)
        AutoRelativeLayout firstLayout;
        @BindView(R.id.iv_rank_icon)
        ImageView ivRankIcon;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_icon_tag)
        ImageView ivIconTag;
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
            // Fills every @BindView field from the inflated row. A missing id throws here, at
            // holder creation rather than at bind time.
            ButterKnife.bind(this, view);
        }
    }
}
