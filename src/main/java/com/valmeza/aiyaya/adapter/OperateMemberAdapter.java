/*
 * Shows a list of members, each with an avatar, nickname, signature and a check icon, and lets the
 * user toggle each row's checked state by tapping it. The checked state lives on each
 * MemberListBean in the list the caller passes in, not in the adapter. When built with type 2,
 * rows whose identity is "2" start out checked. A tap reports the new state to an optional
 * listener, then flips the bean and redraws that row.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.MemberListBean;
import com.valmeza.aiyaya.widget.CircleImageView;

import java.util.List;

public class OperateMemberAdapter extends RecyclerView.Adapter<OperateMemberAdapter.VideoHolder> {

    /**
     * The caller's list is used as is, so the setChecked calls here change the caller's beans, and
     * getList returns that same list with those flags.
     */
    private List<MemberListBean> mList;
    private Context mContext;
    /**
     * Only checked in the constructor; binding works the same for every type.
     */
    private int mType;

    public List<MemberListBean> getList() {
        return mList;
    }

    public OperateMemberAdapter(Context context, List<MemberListBean> list, int type) {
        mContext = context;
        mType = type;
        mList = list;
        // With type 2 the loop runs over mList at once, so a null list throws a
        // NullPointerException here; other types accept null and show zero rows.
        if (type == 2) {
            for (MemberListBean item : mList) {
                if ("2".equals(item.getIdentity())) {
                    item.setChecked(true);
                }
            }
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item's root tag are not applied
        // against the RecyclerView.
        return new VideoHolder(View.inflate(mContext, R.layout.item_operate_member, null));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, final int position) {
        // The check icon comes only from the bean's flag, so a recycled holder always shows the
        // state of the row it now holds.
        MemberListBean item = mList.get(position);

        Glide.with(mContext)
                .load(item.getUserpic())
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2))
                .into(holder.civ_avatar_operate_member_item);

        holder.iv_check_operate_member_item.setImageResource(item.isChecked() ? R.drawable.common_check_checked : R.drawable.common_check_normal);
        holder.tv_nick_operate_member_item.setText(item.getUsernick());
        holder.tv_signature_operate_member_item.setText(item.getSignature());

        // The listener captures the position from this bind, and each tap reads the bean again at
        // that index.
        holder.ll_root_operate_member_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = mList.get(position).isChecked();

                if (mListener != null) {
                    // The listener runs before the flag is flipped, so it gets the new state while
                    // the bean still holds the old one. Example: tapping an unchecked row calls
                    // onItemClick(item, true) while item.isChecked() is still false.
                    mListener.onItemClick(mList.get(position), !checked);
                }

                mList.get(position).setChecked(!checked);

                // Rebinding only this row swaps its check icon without redrawing the rest of the
                // list.
                notifyItemChanged(position);
            }
        });
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        View ll_root_operate_member_item;
        ImageView iv_check_operate_member_item;
        CircleImageView civ_avatar_operate_member_item;
        TextView tv_nick_operate_member_item;
        TextView tv_signature_operate_member_item;

        public VideoHolder(View itemView) {
            super(itemView);

            // This root view is the tap target set up in onBindViewHolder.
            ll_root_operate_member_item = itemView.findViewById(R.id.ll_root_operate_member_item);
            iv_check_operate_member_item = (ImageView) itemView.findViewById(R.id.iv_check_operate_member_item);
            civ_avatar_operate_member_item = (CircleImageView) itemView.findViewById(R.id.civ_avatar_operate_member_item);
            tv_nick_operate_member_item = (TextView) itemView.findViewById(R.id.tv_nick_operate_member_item);
            tv_signature_operate_member_item = (TextView) itemView.findViewById(R.id.tv_signature_operate_member_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MemberListBean item, boolean checked);
    }

    /**
     * May stay null; taps then only toggle the flag and redraw.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
