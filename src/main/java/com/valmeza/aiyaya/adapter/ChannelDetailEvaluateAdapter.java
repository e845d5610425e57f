/*
 * Renders each evaluation of a channel video as one line of clickable spannable text, reusing the
 * reward row layout. ChannelDetailAdapter hands it a list through setList and then calls
 * notifyDataSetChanged, and a null list yields zero items. Tapping a name span opens the user's
 * channel page with the channel id, reward status and identity given at construction.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ChannelDetailEvaluateBean;
import com.valmeza.aiyaya.ui.UserChannelDetailActivity;
import com.valmeza.aiyaya.utils.SpannableStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * used  : 频道评价列表
 */

public class ChannelDetailEvaluateAdapter extends RecyclerView.Adapter<ChannelDetailEvaluateAdapter.VideoHolder>{

    private final DisplayImageOptions mDisplayImageOption;
    private List<ChannelDetailEvaluateBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private final Context mContext;
    private String mCid;
    private String mRewardStatus;
    private String mIdentity;

    public ChannelDetailEvaluateAdapter(Context context, List<ChannelDetailEvaluateBean> list, String cid, String rewardStatus, String identity){
        mContext = context;
        mList = list;
        mCid = cid;
        mIdentity = identity;
        mRewardStatus = rewardStatus;
        mDisplayImageOption = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to change.
     */
    public void setList(List<ChannelDetailEvaluateBean> list) {
        mList = list;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int position) {
        VideoHolder myholder;
        // Inflated with no parent, so the row root gets no parent layout params and the layout
        // manager supplies default ones.
        myholder = new VideoHolder(View.inflate(mContext, R.layout.item_channel_detail_reward,null));
        return myholder;
    }

    @Override
    public int getItemCount() {
        // A null list, as passed by ChannelDetailAdapter's ViewHolder at creation, counts as zero
        // rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(VideoHolder holder,final int position) {
        final ChannelDetailEvaluateBean channelDetailEvaluateBean = mList.get(position);
        // LinkMovementMethod lets the name spans in the evaluation text receive taps.
        holder.tv_text_channel_detail_reward.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_text_channel_detail_reward.setText(SpannableStringUtils.getChannelDetailEvaluateText(mContext, channelDetailEvaluateBean, new SpannableStringUtils.SpanClickListener() {
            @Override
            public void onSpanClick(String id) {
                // An empty span id opens nothing; cuserid is the tapped span's id, while the icon
                // and nickname extras always come from this evaluation bean.
                if(!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, UserChannelDetailActivity.class);
                    intent.putExtra("cid", mCid);
                    intent.putExtra("cuserid",id);
                    intent.putExtra("usericon",channelDetailEvaluateBean.getUserpic());
                    intent.putExtra("usernick",channelDetailEvaluateBean.getUsernick());
                    intent.putExtra("rewardstatus", mRewardStatus);
                    intent.putExtra("identity", mIdentity);
                    mContext.startActivity(intent);
                }
            }
        }));
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        TextView tv_text_channel_detail_reward;

        public VideoHolder(View itemview){
            super(itemview);
            tv_text_channel_detail_reward = (TextView) itemview.findViewById(R.id.tv_text_channel_detail_reward);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
