/*
 * Shows a list of friends that can be selected. Each row loads the friend's picture with Glide,
 * shows the name, and shows a check image chosen from the entry's isChooise flag. Tapping a row
 * flips that flag on the list entry and reports the name, the attid as a string and the new flag
 * through ChioseFriend.chooiseName. It then hands the whole list to alredyChoose and rebinds every
 * row so the check images follow the flags. The selection state lives only in the list entries,
 * which come from the base class along with mContext.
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
import com.valmeza.aiyaya.beans.ChooiseFriendBean;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ChooiseFriendAdapter extends ListBaseAdapter<ChooiseFriendBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Receives every toggle. It is called without a null check, so the constructor needs a
     * non-null listener.
     */
    private ChooiseFriendAdapter.ChioseFriend mChioseFriend;

    public interface ChioseFriend {

        /**
         * name, id and isChooise describe one row after its flag has been flipped.
         */
        void chooiseName(String name, String id, boolean isChooise);
        /**
         * Gets the full backing list after each tap, so the caller can scan it for every entry
         * whose flag is set.
         */
        void alredyChoose(List<ChooiseFriendBean.DataBean.ListBean> list);

    }

    public ChooiseFriendAdapter(Context context , ChioseFriend chioseFriend) {

        this.mChioseFriend = chioseFriend;
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooiseFriendHolder(mLayoutInflater.inflate(R.layout.item_chooise_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);


        ChooiseFriendAdapter.ChooiseFriendHolder chooiseFriendHolder = (ChooiseFriendAdapter.ChooiseFriendHolder) holder;
        final ChooiseFriendBean.DataBean.ListBean itemList = mDataList.get(position);
        Glide.with(mContext)
                .load(itemList.getPicture())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.touxiang_moren))
                .into(chooiseFriendHolder.friend_head);




        chooiseFriendHolder.friend_name.setText(itemList.getName());


        // The check image depends only on the flag, so a recycled row always gets one of the two
        // images reset here.
        if (itemList.isChooise()){
            chooiseFriendHolder.chooise_friend_img.setImageResource(R.drawable.me_choose_click_button);
        }else{
            chooiseFriendHolder.chooise_friend_img.setImageResource(R.drawable.me_choose_nor_button);
        }



        chooiseFriendHolder.chooise_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before chooiseName runs, so the third argument is the state
                // after the tap: a selected row reports false and an unselected one reports true,
                // as long as the entry at position is still itemList.
                if(itemList.isChooise()) {
                    mDataList.get(position).setChooise(false);
                    mChioseFriend.chooiseName(itemList.getName(),String.valueOf(itemList.getAttid()),itemList.isChooise());
                }else{
                    mDataList.get(position).setChooise(true);
                    mChioseFriend.chooiseName(itemList.getName(),String.valueOf(itemList.getAttid()),itemList.isChooise());
                }
                mChioseFriend.alredyChoose(mDataList);
                // Rebinds every row even though only this row's image changes.
                notifyDataSetChanged();
            }
        });

    }

    class ChooiseFriendHolder extends RecyclerView.ViewHolder {

        CircleImageView friend_head;
        TextView friend_name;

        ImageView chooise_friend_img;
        AutoLinearLayout chooise_layout;

        public ChooiseFriendHolder(View item){
            super(item);

            friend_head = (CircleImageView) item.findViewById(R.id.friend_head);
            friend_name = (TextView) item.findViewById(R.id.friend_name);
            chooise_friend_img = item.findViewById(R.id.chooise_friend_img);
            chooise_layout = item.findViewById(R.id.chooise_layout);


        }
    }
}
