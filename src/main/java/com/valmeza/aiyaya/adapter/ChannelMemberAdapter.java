/*
 * Lists channel members with avatar and nickname. Under type 0, when the viewer is the owner, the
 * constructor appends two blank entries to the caller's list. The last two rows then become add
 * and delete buttons that open OperateMemberActivity with type 0 or type 1. The delete jump also
 * carries the JSON stored by setAllMemberData, so that must be called first or the extra is null.
 * Every other type shows each entry as a plain member row.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.MemberListBean;
import com.valmeza.aiyaya.ui.OperateMemberActivity;
import com.valmeza.aiyaya.widget.CircleImageView;

import java.util.List;

/**
 * 频道成员Adapter
 */

public class ChannelMemberAdapter extends RecyclerView.Adapter<ChannelMemberAdapter.VideoHolder>{
    private Context mContext;
    private List<MemberListBean> mList;
    private int mType;
    private boolean mIsOwner;
    private String mCid;
    /**
     * Raw text from setAllMemberData, passed on as the "json" extra of the delete button.
     */
    private String mJson;


    public void setAllMemberData(String json) {
        mJson = json;
    }

    /**
     * The list is kept by reference, not copied. For an owner under type 0 it must be non-null and
     * modifiable, and the caller sees the two added entries.
     */
    public ChannelMemberAdapter(Context context, List<MemberListBean> list, int type, boolean isOwner, String cid) {
        mIsOwner = isOwner;
        mContext = context;
        mType = type;
        mCid = cid;
        if (type == 0) {
            mList = list;
            if (isOwner) {
                // 末尾追加两项，用作添加和删除按钮
                MemberListBean bean = new MemberListBean();
                // The same empty bean is added twice; those positions are drawn as buttons, so
                // their data is never read. For example, 3 members become 5 rows, with position 3
                // as add and position 4 as delete.
                mList.add(bean);
                mList.add(bean);
            }
        } else {
            mList = list;
        }
    }

    @Override
    public ChannelMemberAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_channel_member, null);
        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ChannelMemberAdapter.VideoHolder holder, int position) {
        MemberListBean memberListBean = mList.get(position);
        if (mType == 0) {
            // Button positions are counted from the end, so the two padding entries must stay the
            // last two items.
            if (position == mList.size() - 2 && mIsOwner) {
                // 添加
                holder.tv_name_channel_member_item.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.channel_member_add)
                        .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.channel_member_add))
                        .into(holder.civ_avatar_channel_member_item);

                holder.civ_avatar_channel_member_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OperateMemberActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cid", mCid);
                        mContext.startActivity(intent);
                    }
                });
            } else if (position == mList.size() - 1 && mIsOwner) {
                // 删除
                holder.tv_name_channel_member_item.setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.channel_member_del)
                        .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.channel_member_del))
                        .into(holder.civ_avatar_channel_member_item);

                holder.civ_avatar_channel_member_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OperateMemberActivity.class);
                        // Type 1 marks the delete jump and carries the stored member JSON
                        // alongside the channel id.
                        intent.putExtra("type", 1);
                        intent.putExtra("cid", mCid);
                        intent.putExtra("json", mJson);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Holders are recycled, so a member row must undo button state. It re-shows the
                // name and removes the listener so a reused holder no longer opens
                // OperateMemberActivity.
                holder.tv_name_channel_member_item.setVisibility(View.VISIBLE);
                holder.civ_avatar_channel_member_item.setOnClickListener(null);
                holder.civ_avatar_channel_member_item.setClickable(false);
                Glide.with(mContext)
                        .load(memberListBean.getUserpic())
                        .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                        .into(holder.civ_avatar_channel_member_item);
                holder.tv_name_channel_member_item.setText(memberListBean.getUsernick());
            }
        } else {
            // 显示全部成员
            Glide.with(mContext)
                    .load(memberListBean.getUserpic())
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                    .into(holder.civ_avatar_channel_member_item);
            // No visibility or listener reset is needed here, because in this mode no row ever
            // hides its name or sets a listener.
            holder.tv_name_channel_member_item.setText(memberListBean.getUsernick());
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_avatar_channel_member_item;
        TextView tv_name_channel_member_item;

        public VideoHolder(View itemView) {
            super(itemView);
            civ_avatar_channel_member_item = (CircleImageView) itemView.findViewById(R.id.civ_avatar_channel_member_item);
            tv_name_channel_member_item = (TextView) itemView.findViewById(R.id.tv_name_channel_member_item);
        }
    }
}
