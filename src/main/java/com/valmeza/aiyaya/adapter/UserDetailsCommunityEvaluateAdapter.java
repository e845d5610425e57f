/*
 * Renders a list of comments as one line of styled text each, with nicknames as tappable spans
 * that open the user's page through CommonTools. The list is held in the adapter's own mList and
 * is replaced as a whole by setListAndNotifyDataSetChanged. Each bind builds the line from one
 * comment bean: the author, an optional reply target, then the text.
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
import com.valmeza.aiyaya.beans.CommunityGambitBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The first comments shown under a topic on a user's page, each as "nick: text" or
 * "nick 回复 nick: text"; a nickname opens that user's page.
 */
public class UserDetailsCommunityEvaluateAdapter extends RecyclerView.Adapter<UserDetailsCommunityEvaluateAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is never null, so getItemCount is 0 until a list is set.
     */
    private List<CommunityGambitBean.Data.GambitBean.EvaluateBean> mList = new ArrayList<>();

    /**
     * videoId and userId name the topic's video and owner; the rows themselves need only the
     * comments.
     */
    public UserDetailsCommunityEvaluateAdapter(Context context, int videoId, int userId) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setListAndNotifyDataSetChanged(List<CommunityGambitBean.Data.GambitBean.EvaluateBean> list) {
        // The items are copied into mList, so later changes to the caller's list show only after
        // another call; a null list leaves the adapter empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_channel_detail_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommunityGambitBean.Data.GambitBean.EvaluateBean item = mList.get(position);
        // One span listener serves both nicknames; each span carries its own user id, which the
        // listener receives as uid.
        SpannableStringUtils.SpanClickListener openUser = new SpannableStringUtils.SpanClickListener() {
            @Override
            public void onSpanClick(String uid) {
                CommonTools.openUserDetail(mContext, uid);
            }
        };
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The span is given the user id as a String, hence String.valueOf.
        text.append(SpannableStringUtils.addClickablePart(item.getUsernick(), String.valueOf(item.getUserid()), openUser));
        // TextUtils.isEmpty is true for both null and "", and either gives the short form. Author
        // A with text "hi" gives "A: hi"; with reply target B it gives "A 回复 B: hi".
        if (!TextUtils.isEmpty(item.getReplayusernick())) {
            text.append(" 回复 ");
            text.append(SpannableStringUtils.addClickablePart(item.getReplayusernick(), String.valueOf(item.getReplayuserid()), openUser));
        }
        text.append(": ").append(item.getEvaluatecontent());
        // Without LinkMovementMethod the TextView ignores taps on the clickable parts, so the
        // nicknames would open nothing.
        holder.tv_text_channel_detail_reward.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_text_channel_detail_reward.setText(text);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text_channel_detail_reward;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_text_channel_detail_reward = (TextView) itemView.findViewById(R.id.tv_text_channel_detail_reward);
        }
    }
}
