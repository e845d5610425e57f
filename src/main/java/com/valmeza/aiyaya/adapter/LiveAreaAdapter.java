/*
 * Shows live-area cards. The cover is sized to a 16:9 box from either the XML cover height or a
 * height supplied by the caller. Tapping a cover does not start playback directly. It first asks
 * the server for the room's detail and, from the response status and live state, either opens
 * PLVideoTextureActivity with the best available stream URL or shows a toast. The status values 2
 * and 999 also clear the stored login. Toasts and dialogs go through activityContext, while
 * activities are started from mContext.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.LiveAreaBean;
import com.valmeza.aiyaya.beans.LiveRoomDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.live.ui.PLVideoTextureActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

public class LiveAreaAdapter extends ListBaseAdapter<LiveAreaBean.DataBean.ListBean> {

    boolean isHide = false;
    private boolean mNeedRank;
    private boolean mIsAct;
    private String videoname;
    private OnRefreshListener refreshListener;
    private LayoutInflater mLayoutInflater;
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    private String mSource="0";
    private long mLastMoreClickTime;
    /**
     * Total height used to size covers whose XML height is MATCH_PARENT. It stays 0 until
     * setAllHeight is called, so setAllHeight must come before those covers get a positive size.
     */
    private int mAllHeight=0;
    private String from;
    FragmentActivity activityContext;

    /**
     * Rebinds every item so that all existing covers are resized to the new height.
     */
    public void setAllHeight(int mAllHeight) {
        this.mAllHeight = mAllHeight;
        notifyDataSetChanged();
    }

    public LiveAreaAdapter(Context mContext, String from, FragmentActivity activityContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
        this.from = from;
        this.activityContext = activityContext;
    }

    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setHide(boolean logo) {
        isHide = logo;
    }

    public void setNeedRank(boolean needRank) {
        mNeedRank = needRank;
    }

    public void setAct(boolean isAct) {
        mIsAct = isAct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_live_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder= (ViewHolder) holder;
        final LiveAreaBean.DataBean.ListBean bean = mDataList.get(position);


        // Every bind hides the ad layout and shows the list layout, so the ad views are never
        // filled here.
        viewHolder.ad_item_layout.setVisibility(View.GONE);
        viewHolder.list_item_layout.setVisibility(View.VISIBLE);

        int allHeight = viewHolder.coverHeight;
        if(allHeight == -1){
            //高度为MATCH_PARENT时，按整体高度减去70dp计算
            allHeight = mAllHeight - CommonTools.dp2px(mContext,70);
        }

        // Width follows a 16:9 ratio, multiplying before dividing to keep integer precision. For
        // example, a height of 180 gives 180 * 16 / 9 = 320.
        int itemWidth = allHeight * 16 / 9;
        // These params assume the cover's parent is an AutoRelativeLayout.
        AutoRelativeLayout.LayoutParams itemLayoutParams = new AutoRelativeLayout.LayoutParams(itemWidth, allHeight);

        viewHolder.iv_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.iv_cover.setLayoutParams(itemLayoutParams);

        //主播封面
        Glide.with(mContext)
                .load(bean.getLivecover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .dontAnimate())
                .into(viewHolder.iv_cover);

        //主播头像
        Glide.with(mContext)
                .load(bean.getUserpic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_imag2)
                        .dontAnimate())
                .into(viewHolder.civ_avatar_item_recommend);


        videoname = bean.getLivetitle();
        // Titles longer than 40 characters keep their first 40 characters plus "...". A
        // 45-character title shows as 43 characters.
        if (videoname.length() > 40) {

            videoname = videoname.substring(0, 40) + "...";
        }
        viewHolder.tv_title.setText(videoname);

        // String.valueOf turns the view text into a string even when it is not one. A null value
        // shows as "null".
        viewHolder.tv_playcount_item_recommend.setText(String.valueOf(bean.getViewtext()));

        String nickname = bean.getUsernick();
        // A null or empty nickname shows blank. A 12-character nickname becomes its first 10
        // characters plus "...".
        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        } else {
            if (nickname.length() > 10) {
                // 截取 字符串中的 0~10个字符
                nickname = nickname.substring(0, 10) + "...";
            }
        }
        viewHolder.tv_nick_item_recommend.setText(nickname);

        //直播状态
        viewHolder.tv_live_status.setText(bean.getStatetext());
        // Comparing through String.valueOf matches whether the state is stored as a number or a
        // string. States 1, 3 and 2 each get their own color, and any other value falls to the
        // last color.
        if (String.valueOf(bean.getLivestate()).equals("1")) {
            viewHolder.tv_live_status.setTextColor(Color.parseColor("#8B572A"));
        } else if (String.valueOf(bean.getLivestate()).equals("3")) {
            viewHolder.tv_live_status.setTextColor(Color.parseColor("#FF5555"));
        } else if (String.valueOf(bean.getLivestate()).equals("2")) {
            viewHolder.tv_live_status.setTextColor(Color.parseColor("#c2c2c2"));
        } else {
            viewHolder.tv_live_status.setTextColor(Color.parseColor("#e620df"));
        }

        // Cover taps fetch the current room state rather than trusting the possibly stale list
        // data.
        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String liveRommId = bean.getLiveroomid();
                //获取直播房间详情数据
                openLiveRoomDetail(liveRommId);

            }
        });
        // Opens the user detail for this card's user id, passed as a string.
        viewHolder.civ_avatar_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonTools.openUserDetail(mContext,String.valueOf(bean.getUserid()));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_live_status;
        CircleImageView civ_avatar_item_recommend;
        TextView tv_nick_item_recommend;
        TextView tv_playcount_item_recommend;

        ImageView iv_cover_ad_item_recommend;
        TextView tv_title_ad_item_recommend;


        View ad_item_layout;
        View list_item_layout;
        int coverHeight;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_cover =  itemView.findViewById(R.id.iv_cover);
            // The height is captured here, before any bind replaces the layout params, so it keeps
            // the XML value, which may be -1 (MATCH_PARENT).
            coverHeight = iv_cover.getLayoutParams().height;
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_live_status =  itemView.findViewById(R.id.tv_live_status);
            civ_avatar_item_recommend =  itemView.findViewById(R.id.civ_avatar_item_recommend);
            // The border is turned off by setting both its color and its width to 0.
            civ_avatar_item_recommend.setBorderColor(0);
            civ_avatar_item_recommend.setBorderWidth(0);
            tv_nick_item_recommend =  itemView.findViewById(R.id.tv_nick_item_recommend);
            tv_playcount_item_recommend =  itemView.findViewById(R.id.tv_playcount_item_recommend);

            iv_cover_ad_item_recommend =  itemView.findViewById(R.id.iv_cover_ad_item_recommend);
            tv_title_ad_item_recommend =  itemView.findViewById(R.id.tv_title_ad_item_recommend);

            ad_item_layout = itemView.findViewById(R.id.ad_item_layout);
            list_item_layout = itemView.findViewById(R.id.list_item_layout);

        }
    }

    /**
     * Picks the stream URL in the order FLV, then RTMP, then HLS, skipping any that is null or
     * empty. If FLV is empty and RTMP is set, RTMP is returned. If the data is null or all three
     * are empty, the result is "".
     */
    private String getPlayUrl(LiveRoomDetailBean.DataBean liveRoomDetailBeanData ) {
        if (liveRoomDetailBeanData != null) {
            if (liveRoomDetailBeanData.getFlvurl() != null && !"".equals(liveRoomDetailBeanData.getFlvurl())) {
                return liveRoomDetailBeanData.getFlvurl();
            } else if (liveRoomDetailBeanData.getRtmpurl() != null && !"".equals(liveRoomDetailBeanData.getRtmpurl())) {
                return liveRoomDetailBeanData.getRtmpurl();
            } else if (liveRoomDetailBeanData.getHlsurl() != null && !"".equals(liveRoomDetailBeanData.getHlsurl())) {
                return liveRoomDetailBeanData.getHlsurl();
            }
        }
        return "";
    }

    private void openLiveRoomDetail(String liveRommId) {
        // A request failure is logged and a network message is shown.
        HttpApi.getLiveRoomDetail(liveRommId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("zxn", "出错了.....");
                showLiveOver(false, "");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // Any parse failure, or any exception thrown while handling the result, is
                    // caught below and shown as a generic toast.
                    LiveRoomDetailBean bean = JSON.parseObject(response, LiveRoomDetailBean.class);
                    // Status 1 means the detail was returned, and the branch then switches on the
                    // room's live state.
                    if (bean != null && 1 == bean.getStatus()) {
                        //直播中 3    直播结束 0     直播暂停 2   未开始 1
                        String liveState = bean.getData().getLivestate();
                        // Only state "3" starts playback. An unrecognized state produces no
                        // feedback.
                        if ("3".equals(liveState)) {//直播中

                            bean.getData().getHlsurl();
                            String playUrl =getPlayUrl(bean.getData());
                            // An empty URL from getPlayUrl turns into a toast instead of opening
                            // the player.
                            if (playUrl == null || "".equals(playUrl)) {
                                showLiveOver(true,"直播地址失效");
                            }else {
                                // The player gets the chosen URL plus room id, title, cover, and
                                // the screen-guide, record-tip and flow-mark values from the
                                // detail.
                                Intent intent = new Intent(mContext, PLVideoTextureActivity.class);
                                intent.putExtra("videoPath", playUrl);
                                intent.putExtra("liveroomid",bean.getData().getLiveroomid());
                                intent.putExtra("title",bean.getData().getLivetitle());
                                intent.putExtra("cover",bean.getData().getLivecover());
                                intent.putExtra("screenguide",bean.getData().getScreenguide());
                                intent.putExtra("recordtip",bean.getData().getRecordtip());
                                intent.putExtra("flowmark",bean.getData().getFlowmark());
                                mContext.startActivity(intent);
                            }
                        } else if ("0".equals(liveState)) {//直播结束
                            showLiveOver(true,"直播已结束");
                        } else if ("1".equals(liveState)) {//直播未开始
                            showLiveOver(true,"直播未开始");
                        } else if ("2".equals(liveState)) {//直播暂停（主播休息中）
                            showLiveOver(true,"主播休息中");
                        }

                    //2:异地登录，999:需重新登录
                    } else if (2 == bean.getStatus()) {
                        // Status 2 clears the stored login and shows the off-site login dialog on
                        // the activity.
                        CommonTools.clearLoginInfo(activityContext);
                        CommonTools.showOffSiteLoginDialog(activityContext,true);
                    } else if (999 == bean.getStatus()) {
                        // Status 999 clears the stored login, shows a toast, and opens the login
                        // screen with type 0.
                        CommonTools.clearLoginInfo(activityContext);
                        Intent loginIntent = new Intent(activityContext,LoginAndRegisterActivity.class);
                        loginIntent.putExtra("type", 0);
                        CommonTools.showToast(activityContext,"直播结束");
                        mContext.startActivity(loginIntent);
                    } else {
                        // Any other status shows the server's own message.
                        CommonTools.showToast(activityContext,bean.getMessage());
                    }
                } catch (Exception e) {
                    CommonTools.showToast(activityContext,"哎呀鸭！不好意思，出了点状况... ");
                }
            }
        });
    }

    /**
     * 直播状态提示
     */
    private void showLiveOver(boolean hasmessage, String message) {
        // Skips the toast when there is no activity or the activity is finishing, so a late
        // network callback does not try to show UI on a closing screen.
        if(activityContext == null || activityContext.isFinishing()){
            return;
        }
        // A false flag shows the network message instead of the given one.
        if (hasmessage) {
            CommonTools.showToast(activityContext,message);
        } else {
            CommonTools.showToast(activityContext,"网络异常");
        }
    }

    /**
     * 刷新ui
     */
    public interface OnRefreshListener{
        void onClick();
    }

    public void setSource(String source) {
        this.mSource = source;
    }
}
