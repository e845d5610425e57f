/*
 * Shows another user's videos as cards from MyVideoBean list items, using the my_video_item
 * layout. Here the ViewHolder finds its views with findViewById. onBindViewHolder hands the
 * position to setData, which reads mDataList through the outer adapter. setData sets the card's
 * margins from the position and hides the delete and share controls. It also shows the share badge
 * and selection icon from item fields, loads the cover with Glide, and opens the video's detail
 * page when the card is tapped.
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
import com.valmeza.aiyaya.utils.CommonTools;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserInfoVideoAdapter extends ListBaseAdapter<MyVideoBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    public UserInfoVideoAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.my_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }

    /**
     * An inner non-static class, so setData can reach the adapter's mDataList and mContext.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView my_video_img;
        ImageView choose_img;
        AutoRelativeLayout delect_item_layout;
        TextView myvideo_share;
        ImageView share;
        AutoRelativeLayout parentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            my_video_img = (ImageView) itemView.findViewById(R.id.my_video_img);
            share = (ImageView) itemView.findViewById(R.id.share);
            choose_img = (ImageView) itemView.findViewById(R.id.choose_img);
            delect_item_layout = (AutoRelativeLayout) itemView.findViewById(R.id.delect_item_layout);
            parentLayout = (AutoRelativeLayout) itemView.findViewById(R.id.parent_layout);
            myvideo_share = (TextView) itemView.findViewById(R.id.myvideo_share);
        }


        public void setData(int position) {
            final MyVideoBean.DataBean.ListBean listBean = mDataList.get(position);
            AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Even positions get a right margin of 7 and odd ones a left margin of 7, each with a
            // bottom margin of 14. Position 4 gets (0, 0, 7, 14) and position 5 gets (7, 0, 0,
            // 14).
            if(position % 2 == 0)params.setMargins(0, 0, 7, 14);
            else params.setMargins(7, 0, 0, 14);
            parentLayout.setLayoutParams(params);
            // Both the delete area and the share button are hidden on every bind, so neither ever
            // shows in this list.
            delect_item_layout.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the video id, url and type, with 0 and -1 as the fixed remaining
                    // arguments.
                    CommonTools.openVideoDetaisl(mContext,listBean.getVideoid(),listBean.getVideourl(),0,listBean.getVideotype(),-1);
                }
            });
            // A spstatus of 1 shows the share badge, and every other value hides it.
            if(listBean.getSpstatus() == 1){
                myvideo_share.setVisibility(View.VISIBLE);
            }else {
                myvideo_share.setVisibility(View.GONE);
            }
            //选中效果
            if(listBean.isSelect){
                // The icon follows isSelect even though its delete area stays hidden.
                choose_img.setImageResource(R.drawable.me_choose_click_button);
            }else {
                choose_img.setImageResource(R.drawable.me_choose_nor_button);
            }
            // centerCrop fills the cover area, and the placeholder shows until the image arrives.
            Glide.with(mContext)
                    .load(listBean.getVideopic())
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.default_image))
                    .into(my_video_img);
        }
    }
}
