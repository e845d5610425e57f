/*
 * Lists the room managers of one live session and lets each be removed from that role. Each row
 * shows an avatar and a nickname, and tapping the row opens the user's detail page. Tapping the
 * cancel label calls changeManager, drops the row from mDataList and posts a
 * LiveAnchorMessageRefreshEvent carrying the chat message built by EaseUtils.sendGagMessage. The
 * anchor, session and chat-room ids given to the constructor are shared by every row for these
 * calls.
 */
package com.valmeza.aiyaya.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ChangeManagerBean;
import com.valmeza.aiyaya.beans.LiveManagerBean;
import com.valmeza.aiyaya.eventtype.LiveAnchorMessageRefreshEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.view.EaseUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class LiveManagerAdapter extends ListBaseAdapter<LiveManagerBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    private String anchorid;//主播ID
    private String liveid; //直播场次ID
    private String roomid; //聊天室RoomId

    /**
     * anchorid and liveid go into the changeAdm request and roomid into the chat message, so all
     * three must belong to the session this list shows.
     */
    public LiveManagerAdapter(Context mContext, String anchorid, String liveid, String roomid) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.anchorid = anchorid;
        this.liveid = liveid;
        this.roomid = roomid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_manager, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveManagerBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mContext,String .valueOf(item.getUserid()),"0");

            }
        });
        ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.ivUserIcon);
        viewHolder.tvIvUserName.setText(item.getUsernick());

        // The row is removed and the event posted at once, not in the request callback, so the
        // list changes before the server answers.
        viewHolder.tv_cancel_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeManager(String.valueOf(item.getUserid()));
                // remove(Object) drops the first element equal to item, and notifyDataSetChanged
                // rebinds the rows. Listeners hold their entry, not a position, so the removal
                // does not shift what other rows act on.
                mDataList.remove(item);//刷新列表
                notifyDataSetChanged();
                // The role text and the value 18 go to sendGagMessage; 18 is also the case that
                // LiveMessageAdapter renders with its manager-removed text.
                EventBus.getDefault().post(new LiveAnchorMessageRefreshEvent(EaseUtils
                        .sendGagMessage(mContext,"场控",roomid,String.valueOf(item.getUserid()),item.getUsernick(),18))); //取消场控
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_iv_user_name)
        TextView tvIvUserName;
        @BindView(R.id.tv_cancel_manager)
        TextView tv_cancel_manager;
        @BindView(R.id.other_layout)
        AutoLinearLayout otherLayout;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Sends the removal request asynchronously through HttpApi.changeAdm. On an error only a short
     * toast is shown, and a row the caller already removed stays removed.
     */
    private void changeManager(String userId) {
        HttpApi.changeAdm(userId, anchorid, liveid,   //userId-用户ID  anchorid-主播的ID  liveid-场次ID
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(mContext, "取消场控失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        ChangeManagerBean changeManagerBean = JSONObject.parseObject(s, ChangeManagerBean.class);
                        changeManagerBean.getStatus();
                    }
                }
        );
    }

}
