/*
 * Shows a capped row of member avatars for a channel. The type argument sets the cap: types 0 and
 * 2 show at most six members. Type 1 shows at most five and appends one extra entry, drawn as an
 * add-member button that opens OperateMemberActivity. Any other type leaves the list null, so no
 * rows appear.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.MemberListBean;
import com.valmeza.aiyaya.ui.OperateMemberActivity;
import com.valmeza.aiyaya.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情会员Adapter
 */

public class ChannelInfoMemberAdapter extends RecyclerView.Adapter<ChannelInfoMemberAdapter.VideoHolder>{
    private Context mContext;
    private List<MemberListBean> mList;
    private int mType;
    private String mCid;


    public ChannelInfoMemberAdapter(Context context, List<MemberListBean> list, int type, String cid) {
        mContext = context;
        mType = type;
        mCid = cid;
        // For types 0 and 2, subList is a view backed by the caller's list, not a copy. For
        // example, 10 members give 6 rows and 4 members give 4.
        if (mType == 0 || mType == 2) {
            if (list != null && list.size() > 6) {
                mList = list.subList(0, 6);
            } else {
                mList = list;
            }
        } else if (mType == 1) {
            // Type 1 copies into a new ArrayList, so appending the button entry leaves the
            // caller's list untouched. The list must be non-null and non-empty because its first
            // element is read below. For example, 8 members give 5 copies plus 1, which is 6 rows.
            if (list != null && list.size() > 5) {
                mList = new ArrayList<MemberListBean>(list.subList(0, 5));
            } else {
                mList = new ArrayList<MemberListBean>(list);
            }
            // 末尾追加一项，用作添加成员按钮
            mList.add(list.get(0));
        }
    }

    @Override
    public ChannelInfoMemberAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_member_channel_info, null);
        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ChannelInfoMemberAdapter.VideoHolder holder, int position) {
        MemberListBean memberListBean = mList.get(position);
        // Under type 1 the final position is the button row; every other position is a member
        // avatar.
        if (mType == 1 && position == mList.size() - 1) {
            // 添加成员
            Glide.with(mContext)
                    .load(R.drawable.channel_member_add)
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.channel_member_add))
                    .into(holder.iv_avatar_member_channel_info_item);

            holder.iv_avatar_member_channel_info_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OperateMemberActivity.class);
                    // Sends type 0 with the channel id, the same extras ChannelMemberAdapter uses
                    // for its add button.
                    intent.putExtra("type", 0);
                    intent.putExtra("cid", mCid);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Member rows load the picture URL, showing default_imag2 until it arrives.
            Glide.with(mContext)
                    .load(memberListBean.getUserpic())
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                    .into(holder.iv_avatar_member_channel_info_item);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_avatar_member_channel_info_item;
        public VideoHolder(View itemView) {
            super(itemView);
            iv_avatar_member_channel_info_item = (CircleImageView) itemView.findViewById(R.id.iv_avatar_member_channel_info_item);
        }
    }
}
