/*
 * Renders the replies under one parent comment as styled lines, each with the author's nickname as
 * a span that opens their page, and lets the whole row start an answer. Items come from the base
 * class's mDataList, and both constructors set the context, the inflater and the parent comment
 * id. A tap on a row sends its details to the OnReplyClickListener if one has been set: the
 * current user's id, the parent id, the reply author's id, a "回复" title and the reply's own id.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.GamBitBeanWithoutComments;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.SpannableStringUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;

/**
 * The replies under one comment, each as "nick 回复 nick: text"; a nickname opens that user's
 * page. With a reply listener set, tapping a reply starts an answer to it.
 */
public class VideoDetailsCommunityEvaluateAdapter extends ListBaseAdapter<EvaluateBean.DataBean.ListBean.SonlistBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Id of the comment these replies belong to; an answer to a reply is filed under it.
     */
    private int mParentEvaluateId;
    /**
     * Null until setOnReplyClickListener is called, and rows tapped meanwhile do nothing.
     */
    private OnReplyClickListener mOnReplyClickListener;

    public interface OnReplyClickListener {
        /**
         * Every argument is a String: parentid is mParentEvaluateId as text, and rid is the tapped
         * reply's evaluate id.
         */
        void onReplyClick(String acountid, String parentid, String replayid, String title, String rid);
    }

    /**
     * Replies under a topic's comment (the topic screen).
     */
    public VideoDetailsCommunityEvaluateAdapter(Context context, GamBitBeanWithoutComments gamBitBean, int parentEvaluateId) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mParentEvaluateId = parentEvaluateId;
    }

    /**
     * Replies under a video's comment.
     */
    public VideoDetailsCommunityEvaluateAdapter(Context context, int gambitId, int videoId, int parentEvaluateId) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mParentEvaluateId = parentEvaluateId;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        mOnReplyClickListener = onReplyClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_channel_detail_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EvaluateBean.DataBean.ListBean.SonlistBean item = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        SpannableStringUtils.SpanClickListener openUser = new SpannableStringUtils.SpanClickListener() {
            @Override
            public void onSpanClick(String uid) {
                CommonTools.openUserDetail(mContext, uid);
            }
        };
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Only the author's nickname is clickable here; the reply target is appended as plain text
        // without an id.
        text.append(SpannableStringUtils.addClickablePart(item.getUsernick(), item.getUserid(), openUser));
        // A null or empty reply name gives "author: text" instead of "author 回复 name: text".
        if (!TextUtils.isEmpty(item.getReplayname())) {
            text.append(" 回复 ").append(item.getReplayname());
        }
        text.append(": ").append(item.getEvaluateContent());
        vh.tv_text_channel_detail_reward.setMovementMethod(LinkMovementMethod.getInstance());
        vh.tv_text_channel_detail_reward.setText(text);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, not at bind time, so a listener set after the
                // rows were bound still gets the taps.
                if (mOnReplyClickListener != null) {
                    // For parent id 42 and a reply by nick Lee, this sends parentid "42" and title
                    // "回复Lee", together with the tapped reply's user id and evaluate id.
                    mOnReplyClickListener.onReplyClick(UserInfoUtils.getUid(mContext), String.valueOf(mParentEvaluateId),
                            item.getUserid(), "回复" + item.getUsernick(), item.getVideoevaluateid());
                }
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_text_channel_detail_reward;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_text_channel_detail_reward = (TextView) itemView.findViewById(R.id.tv_text_channel_detail_reward);
        }
    }
}
