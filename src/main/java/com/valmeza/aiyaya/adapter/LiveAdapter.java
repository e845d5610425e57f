/*
 * Shows live-stream cards from the base adapter's list, which is read by position, and the
 * inflated item_live layout. Each bind sets the card's margins by position, cover, avatar,
 * nickname, formatted viewer count and title, and attaches two click handlers. Tapping the avatar
 * opens the anchor's user detail. Tapping the card opens WatchLiveActivity with the stream's ids
 * and URLs, but only for a logged-in user.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.LiveListBean;
import com.valmeza.aiyaya.ui.live.ui.WatchLiveActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.PercentImageView;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LiveAdapter extends ListBaseAdapter<LiveListBean.DataBean> {

    private LayoutInflater mLayoutInflater;

    public LiveAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the item's XML layout params
        // resolve against the RecyclerView without adding the view twice.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveListBean.DataBean item = mDataList.get(position);
        final ViewHolder viewHolder= (ViewHolder) holder;
        // Fresh params are built on every bind and replace the inflated ones, so a recycled view
        // always gets the margins for its current position.
        AutoLinearLayout.LayoutParams layoutParams=new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins alternate by parity and mirror each other. Position 0 gets left 20 and right 10,
        // and position 1 gets left 10 and right 20, so where an even and an odd card meet, 10 + 10
        // gives the same 20 as each outer edge.
        if (position%2==0){
            layoutParams.setMargins(20,20,10,0);
        }else {
            layoutParams.setMargins(10,20,20,0);
        }
        viewHolder.item_layout.setLayoutParams(layoutParams);
        viewHolder.video_img.setImageResrouce(item.getLivepic());
        // The listener captures this bind's final item, so a recycled holder opens the anchor it
        // was last bound to.
        viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonTools.openUserDetail(mContext,String.valueOf(item.getAnchorid()),"0");
            }
        });
        ImageLoader.loadCircle(mContext,item.getUserpic(),viewHolder.user_icon);
        // When the nick is null the text is cleared, so the view does not keep an earlier name.
        if (item.getUsernick()!=null)
        viewHolder.user_name.setText(item.getUsernick());
        else
        viewHolder.user_name.setText("");
        // The raw count goes through CommonTools.formatNum before it is shown, so the label is not
        // the plain integer.
        viewHolder.live_size.setText(CommonTools.formatNum(item.getUsercount()));
        viewHolder.live_title.setText(item.getTitle());
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user is not logged in, the tap does nothing.
                if (UserInfoUtils.isLogin(mContext)) {
                    Intent mIntent = new Intent(mContext, WatchLiveActivity.class);
                    // The anchor and live ids are passed as strings through String.valueOf, so the
                    // receiving activity reads them with getStringExtra.
                    mIntent.putExtra("anchorid", String.valueOf(item.getAnchorid()));
                    mIntent.putExtra("liveid", String.valueOf(item.getLiveid()));
                    mIntent.putExtra("LiveUrl", item.getRtmpstreamurl());
                    mIntent.putExtra("ShareUrl", item.getShareurl());
                    mContext.startActivity(mIntent);
                }
            }
        });

    }
    /**
     * Looks up each child view once when the holder is created, so binds do not repeat
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView user_icon; //用户头像
        private ImageView right_top_img; //右上角图标
        private AutoFrameLayout item_layout; //条目布局
        private PercentImageView video_img; //直播封面
        private TextView user_name,live_size; //用户名字 观看直播人数
        private TextView live_title; //直播标题
        public ViewHolder(View itemView) {
            super(itemView);
            user_icon=itemView.findViewById(R.id.user_icon);
            right_top_img=itemView.findViewById(R.id.right_top_img);
            item_layout=itemView.findViewById(R.id.item_layout);
            video_img=itemView.findViewById(R.id.video_img);
            user_name=itemView.findViewById(R.id.user_name);
            live_size=itemView.findViewById(R.id.live_size);
            live_title=itemView.findViewById(R.id.live_title);

        }
    }

}
