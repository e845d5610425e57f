/*
 * Shows one reward line per entry in a RecyclerView, with the row text built by
 * SpannableStringUtils from the entry's bean. Tapping a clickable name in that text opens
 * UserChannelDetailActivity for the user id the span reports. The channel id, reward status and
 * identity given to the full constructor are passed along as extras on that jump. The context-only
 * constructor leaves them null and the list empty until setList is called.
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
import com.valmeza.aiyaya.beans.ChannelDetailRewardBean;
import com.valmeza.aiyaya.ui.UserChannelDetailActivity;
import com.valmeza.aiyaya.utils.SpannableStringUtils;

import java.util.List;

public class ChannelDetailRewardAdapter extends RecyclerView.Adapter<ChannelDetailRewardAdapter.VideoHolder> {
    private Context mContext;
    private List<ChannelDetailRewardBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Forwarded unchanged as the "cid" extra; it and the two fields below are set only by the full
     * constructor.
     */
    private String mCid;
    private String mRewardStatus;
    private String mIdentity;

    public ChannelDetailRewardAdapter(Context context, List<ChannelDetailRewardBean> list, String cid, String rewardStatus, String identity) {
        this.mContext = context;
        this.mList = list;
        this.mCid = cid;
        this.mRewardStatus = rewardStatus;
        this.mIdentity = identity;
    }

    public ChannelDetailRewardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the reference only and does not notify the adapter, so the caller must trigger a
     * refresh itself.
     */
    public void setList(List<ChannelDetailRewardBean> list) {
        mList = list;
    }

    @Override
    public ChannelDetailRewardAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_channel_detail_reward, null);
        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached before a list is
        // set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ChannelDetailRewardAdapter.VideoHolder holder, final int position) {
        final ChannelDetailRewardBean channelDetailRewardBean = mList.get(position);
        // LinkMovementMethod is what delivers taps to the ClickableSpans in the text; without it
        // the links render but never fire onSpanClick.
        holder.tv_text_channel_detail_reward.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_text_channel_detail_reward.setText(SpannableStringUtils.getChannelDetailRewardText(mContext, channelDetailRewardBean, new SpannableStringUtils.SpanClickListener() {
            @Override
            public void onSpanClick(String userId) {
                // A null or empty user id from the span is ignored, so no activity is started.
                if (!TextUtils.isEmpty(userId)) {
                    // 跳转页面
                    Intent intent = new Intent(mContext, UserChannelDetailActivity.class);
                    intent.putExtra("cid", mCid);
                    intent.putExtra("cuserid", userId);
                    // The avatar and nickname come from this row's bean, while the user id comes
                    // from the span callback.
                    intent.putExtra("usericon", channelDetailRewardBean.getUserpic());
                    intent.putExtra("usernick", channelDetailRewardBean.getUsernick());
                    intent.putExtra("rewardstatus", mRewardStatus);
                    intent.putExtra("identity", mIdentity);
                    mContext.startActivity(intent);
                }
            }
        }));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        TextView tv_text_channel_detail_reward;

        public VideoHolder(View itemView) {
            super(itemView);
            tv_text_channel_detail_reward = (TextView) itemView.findViewById(R.id.tv_text_channel_detail_reward);
        }
    }
}
