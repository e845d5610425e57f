/*
 * Shows the live room's audience as avatars, one per AudienceBean, and opens a LiveUserInfoDialog
 * for a member when their avatar is tapped. The constructor stores the room, anchor and session
 * ids, the user type and the from flag. onBindViewHolder loads the avatar with Glide and attaches
 * the click handler. The from flag decides whether the dialog is told the viewer is an admin; that
 * status is read from the hosting WatchLiveActivity when a viewer opened the list.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.LiveAudienceBean;
import com.valmeza.aiyaya.ui.live.ui.AnchorLiveActivity;
import com.valmeza.aiyaya.ui.live.ui.WatchLiveActivity;
import com.valmeza.aiyaya.utils.LiveUserInfoDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveRoomMemberAdapter extends ListBaseAdapter<LiveAudienceBean.Data.AudienceBean> {

    private LayoutInflater mLayoutInflater;
    private int user_tpye;
    private String anchorid; //主播ID
    private String roomId;   //直播间ID
    private String liveid;   //liveid  场次ID
    /**
     * Any value other than 0 takes the anchor branch in the click handler.
     */
    private int from = 1; //0观众点开 1主播点开

    /**
     * mContext must be a WatchLiveActivity when from is 0 and an AnchorLiveActivity otherwise,
     * because the click handler casts it to that type.
     */
    public LiveRoomMemberAdapter(Context mContext, int user_tpye, String roomId, String anchorid, String liveid, int from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.user_tpye = user_tpye;
        this.roomId = roomId;
        this.anchorid = anchorid;
        this.liveid = liveid;
        this.from = from;

        this.anchorid = anchorid;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.gallery_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveAudienceBean.Data.AudienceBean audienceBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The placeholder shows until the image arrives, and dontAnimate skips Glide's fade-in, so
        // a recycled avatar changes without a transition.
        Glide.with(mContext).load(audienceBean.getUserpic())
                .apply(new RequestOptions().placeholder(R.drawable.touxiang_moren).dontAnimate())
                .into(viewHolder.rv_user_icon);
        // A new listener is set on each bind, replacing the previous entry's; it captures
        // audienceBean, not the position.
        viewHolder.rv_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final LiveUserInfoDialog liveUserInfoDialog = new LiveUserInfoDialog(mContext);
                if (from == 0) {    //0观众点开
                    WatchLiveActivity watchLiveActivity = (WatchLiveActivity) mContext;
                    boolean admin = watchLiveActivity.isAdmin();
                    // The user id is converted with String.valueOf because the dialog takes it as
                    // a string.
                    liveUserInfoDialog.builder(String.valueOf(audienceBean.getUserid()), admin, user_tpye,
                            roomId, anchorid, liveid);
                } else {//1主播点开
                    liveUserInfoDialog.builder(String.valueOf(audienceBean.getUserid()), false, user_tpye,
                            roomId, anchorid, liveid);

                    AnchorLiveActivity anchorLiveActivity = (AnchorLiveActivity) mContext;
                }
                liveUserInfoDialog.show();
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView rv_user_icon;

        public ViewHolder(View view) {
            super(view);
            // The avatar view is found once when the holder is created, and rebinding reuses it.
            rv_user_icon = (RoundedImageView) view.findViewById(R.id.id_index_gallery_item_image);
        }
    }
}
