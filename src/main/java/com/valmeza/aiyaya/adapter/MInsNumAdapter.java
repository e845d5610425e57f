/*
 * Shows a list of users, each with a name, description and round avatar. Tapping a row records an
 * analytics event and then opens a chat with that user's attid, name and picture. The list is
 * passed in at construction, and a null list shows no rows.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.UserListBean;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.view.EaseUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MInsNumAdapter extends RecyclerView.Adapter<MInsNumAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserListBean> mDatas;

    public MInsNumAdapter(Context context, List<UserListBean> datas) {
        this.mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets item_city's root layout params apply
        // inside the RecyclerView.
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserListBean userListBean = mDatas.get(position);
        holder.tvCity.setText(userListBean.getName());//昵称
        holder.min_intruduce.setText(userListBean.getDescribe());//描述
        // dontAnimate stops a crossfade when a recycled avatar view switches images, and the
        // default avatar is shown until the load finishes.
        Glide.with(mContext)
                .load(userListBean.getPicture())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .placeholder(R.drawable.touxiang_moren))
                .into(holder.min_headimg);
        holder.min_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is recorded before the chat opens, so every tap is counted.
                MobUtils.onEvent(mContext,"b_attention_fzh_fzh");
                // The listener captures this bind's final user, so each row opens the chat for the
                // user it was last bound to.
                EaseUtils.startChat(MInsNumAdapter.this.mContext,userListBean.getAttid(),userListBean.getName(),userListBean.getPicture(),0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCity;//名字
        TextView min_intruduce;//描述
        CircleImageView min_headimg;//头像
        AutoRelativeLayout min_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
            min_intruduce = itemView.findViewById(R.id.min_intruduce);
            min_headimg = itemView.findViewById(R.id.min_headimg);
            min_layout = itemView.findViewById(R.id.min_layout);
        }
    }
}
