/*
 * Binds each channel-detail bean to a row with the poster's avatar and name, a video player, like,
 * reward and evaluation sections, a follow button, a comment popup and, for videos with a subject,
 * a spinning disc. onBindViewHolder reads the bean at the position from mDataList, fills the views
 * and installs click and player listeners; these either open another activity or change the bean
 * in place and rebind. Each ViewHolder owns its own reward and evaluation adapters, which are
 * refilled on every bind. The disc animator of whichever row last started playing is kept in
 * mCircleAnimator, shared by all rows, and the completion or release callback of any subject row
 * ends the animator currently stored there.
 */
package com.valmeza.aiyaya.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ChannelDetailBean;
import com.valmeza.aiyaya.beans.ChannelDetailLikeBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.ui.UserChannelDetailActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.SpannableStringUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.ChannelDetailMoreView;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import okhttp3.Call;

public class ChannelDetailAdapter extends ListBaseAdapter<ChannelDetailBean> {

    /**
     * Channel id put into every user-detail and subject launch extras, the comment popup, the
     * share view and both nested adapters.
     */
    private String mCid;
    /**
     * Passed only to the share view opened from the player's more button.
     */
    private String mChannelOwnerId;
    /**
     * Reward status forwarded to the like-span launch, the comment popup and the nested adapters;
     * the avatar launch does not include it.
     */
    private String mRewardStatus;
    /**
     * Identity forwarded to every user-detail launch, the share view and both nested adapters.
     */
    private String mIdentity;
    /**
     * Shared by all rows: holds the disc animator of the row whose player most recently fired
     * onStart, on KitKat and above.
     */
    private ObjectAnimator mCircleAnimator;

    /**
     * mContext is the inherited field used by onCreateViewHolder and by ViewHolder's constructor,
     * so it is set here before any holder can be created.
     */
    public ChannelDetailAdapter(Context context, String cid, String channelOwnerId, String rewardStatus, String identity) {
        mCid = cid;
        mContext = context;
        mChannelOwnerId = channelOwnerId;
        mRewardStatus = rewardStatus;
        mIdentity = identity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given so the row gets proper layout params, with attachToRoot false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myholder, final int position) {
        final ViewHolder holder = (ViewHolder) myholder;
        // The bean and position are captured by the listeners below; the follow and like handlers
        // write back through mDataList.get(position), so they act on whatever item sits at that
        // index when clicked.
        final ChannelDetailBean channelDetailBean = mDataList.get(position);
        Glide.with(mContext)
                .load(channelDetailBean.getUserpic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_imag2))
                .into(holder.civ_avatar_channel_detail_item);
        holder.civ_avatar_channel_detail_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens for a logged-out user; otherwise the poster's channel page opens
                // with the channel id, the poster's icon, nickname, user id as a string, and
                // identity.
                if (UserInfoUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, UserChannelDetailActivity.class);
                    intent.putExtra("cid", mCid);
                    intent.putExtra("usericon", channelDetailBean.getUserpic());
                    intent.putExtra("usernick", channelDetailBean.getUsernick());
                    intent.putExtra("cuserid", String.valueOf(channelDetailBean.getUserid()));
                    intent.putExtra("identity", mIdentity);
                    mContext.startActivity(intent);
                }
            }
        });

        //视频描述
        holder.tv_description_channel_detail_item.setText(channelDetailBean.getVideoname());
        //用户名
        holder.tv_username_channel_detail_item.setText(channelDetailBean.getUsernick());
        //播放次数
        holder.tv_playcount_channel_detail_item.setText(CommonTools.formatNum((int) channelDetailBean.getPlaycount()) + "次观看");
        //视频
        Glide.with(mContext)
                .load(channelDetailBean.getVideopic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_image)
                        .priority(Priority.IMMEDIATE))
                .into(holder.jc_vp_channel_detail_item.thumbImageView);
        // The top marker is set both on the field and through showTopIcon, each from istop == 1,
        // so any other istop value clears it on a recycled row.
        holder.jc_vp_channel_detail_item.mShowTopIcon = 1 == channelDetailBean.getIstop();
        holder.jc_vp_channel_detail_item.mPlayerType = 1;
        holder.jc_vp_channel_detail_item.setVideoType(6);
        // The title argument is the literal prefix ShowLeftTime### followed by the bean's time;
        // the URL comes straight from the bean.
        holder.jc_vp_channel_detail_item.setUp(channelDetailBean.getVideourl(), "ShowLeftTime###" + channelDetailBean.getTime(), 1, "");

        holder.jc_vp_channel_detail_item.showTopIcon(1 == channelDetailBean.getIstop());

        // LinkMovementMethod lets the clickable name spans in the like text receive taps; without
        // it the names render but do nothing.
        holder.tv_like_list.setMovementMethod(LinkMovementMethod.getInstance());
        //喜欢列表是否有内容，没有不显示，有内容添加相应内容
        if (channelDetailBean.getLikelist() == null || channelDetailBean.getLikelist().size() == 0) {
            holder.ll_like_channel_detail_item.setVisibility(View.GONE);
            holder.v_line_like_channel_detail_item.setVisibility(View.GONE);
        } else {
            holder.ll_like_channel_detail_item.setVisibility(View.VISIBLE);
            holder.v_line_like_channel_detail_item.setVisibility(View.VISIBLE);
            holder.tv_like_list.setText(SpannableStringUtils.getClickableString(mContext, channelDetailBean.getLikelist(), new SpannableStringUtils.SpanClickListener() {
                @Override
                public void onSpanClick(String id) {
                    // An empty span id opens nothing. The matching like entry supplies the icon,
                    // nickname, reward status and identity extras; if no entry matches, the
                    // activity receives only cid and cuserid.
                    if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(mContext, UserChannelDetailActivity.class);
                        intent.putExtra("cid", mCid);
                        intent.putExtra("cuserid", id);
                        List<ChannelDetailLikeBean> likelist = channelDetailBean.getLikelist();
                        for (ChannelDetailLikeBean channellikebean : likelist) {
                            // User ids are compared as strings because the span reports its id as
                            // a String.
                            if (String.valueOf(channellikebean.getUserid()).equals(id)) {
                                intent.putExtra("usericon", channellikebean.getUserpic());
                                intent.putExtra("usernick", channellikebean.getUsernick());
                                intent.putExtra("rewardstatus", mRewardStatus);
                                intent.putExtra("identity", mIdentity);
                                break;
                            }
                        }
                        mContext.startActivity(intent);
                    }
                }
            }), TextView.BufferType.SPANNABLE);
        }
        //打赏列表，没有不显示
        if (channelDetailBean.getRewardlist().size() == 0) {
            holder.rv_reward_list_channel_detail.setVisibility(View.GONE);
            holder.v_line_reward_list_channel_detail.setVisibility(View.GONE);
        } else {
            holder.rv_reward_list_channel_detail.setVisibility(View.VISIBLE);
            holder.v_line_reward_list_channel_detail.setVisibility(View.VISIBLE);
            //打赏adapter
            holder.channelDetailRewardAdapter.setList(channelDetailBean.getRewardlist());
            holder.channelDetailRewardAdapter.notifyDataSetChanged();
        }
        //评价列表，没有不显示
        if (channelDetailBean.getEvaluatelist().size() == 0) {
            holder.rv_evaluate_list_channel_detail.setVisibility(View.GONE);
            holder.v_line_evaluate_list_channel_detail.setVisibility(View.GONE);
        } else {
            holder.rv_evaluate_list_channel_detail.setVisibility(View.VISIBLE);
            holder.v_line_evaluate_list_channel_detail.setVisibility(View.VISIBLE);
            //评价adapter
            holder.channelDetailEvaluateAdapter.setList(channelDetailBean.getEvaluatelist());
            holder.channelDetailEvaluateAdapter.notifyDataSetChanged();
        }
        //加关注，判断是否已关注
        if ("1".equals(channelDetailBean.getUaflag())) {
            holder.iv_attention_channel_detail_item.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_attention_channel_detail_item.setVisibility(View.VISIBLE);
        }
        holder.iv_attention_channel_detail_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mContext)) {
                    //关注
                    holder.iv_attention_channel_detail_item.setVisibility(View.INVISIBLE);
                    HttpApi.userAttention(UserInfoUtils.getUid(mContext), String.valueOf(channelDetailBean.getUserid()), 0);
                    mDataList.get(position).setUaflag("1");
                }

            }
        });
        //点赞评论
        holder.rl_comment_channel_detail_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mContext)) {
                    final ChannelDetailMoreView channelDetailMoreView = new ChannelDetailMoreView(mContext, mCid, channelDetailBean, mRewardStatus, new ChannelDetailMoreView.OnButtonClickListener() {
                        @Override
                        public void onLikeClick(String likeflag) {
                            //更新likeflag，同时更新点赞列表
                            if (!"0".equals(likeflag)) {
                                //取消点赞,点赞列表里移除自己点赞
                                List<ChannelDetailLikeBean> likebeans = mDataList.get(position).getLikelist();
                                for (ChannelDetailLikeBean likebean : likebeans) {
                                    if (String.valueOf(likebean.getUserid()).equals(UserInfoUtils.getUid(mContext))) {
                                        // The removal is followed at once by break, so the
                                        // for-each iterator is never advanced after the list
                                        // changes.
                                        mDataList.get(position).getLikelist().remove(likebean);
                                        break;
                                    }
                                }
                            } else {
                                //添加点赞,点赞列表末尾添加自己
                                mDataList.get(position).getLikelist().add(new ChannelDetailLikeBean(Long.parseLong(UserInfoUtils.getUid(mContext)), UserInfoUtils.getNickName(mContext), UserInfoUtils.getUserIcon(mContext)));
                            }
                            mDataList.get(position).setLikeflag(likeflag);
                            // The whole adapter is rebound so this row's like section reappears or
                            // hides to match the updated list.
                            notifyDataSetChanged();
                        }
                    });
                    // Places the popup to the left of the comment icon with a 6 dp gap, using the
                    // popup's measured width, so that size must be available right after
                    // construction.
                    int x = -channelDetailMoreView.getMeasuredWidth() - CommonTools.dp2px(mContext, 6);
                    // Centres the popup vertically on the icon. Example: popup 40 px high, icon 20
                    // px high gives y = -30; drop-down starts at the icon's bottom (20), so the
                    // popup spans -10 to 30, centred on the icon's centre at 10.
                    int y = (-channelDetailMoreView.getMeasuredHeight() - holder.iv_comment_channel_detail_item.getHeight()) / 2;
                    channelDetailMoreView.showAsDropDown(holder.iv_comment_channel_detail_item, x, y);
                }
            }
        });
        holder.jc_vp_channel_detail_item.setOnPlayerButtonClickListener(new JCVideoPlayerStandard.OnPlayerButtonClickListener() {
            @Override
            public void onMoreClick() {
                // The pin action's label depends on istop: 取消置顶 when the video is already on top,
                // 置顶 otherwise.
                String istop = (1 == channelDetailBean.getIstop()) ? "取消置顶" : "置顶";
                // Hands the bean's share URL, cover, video id, user id and video URL, plus the
                // channel id, owner id, identity and introduction flag, to the share view.
                ShareUtils.shareViewShow(mContext, 0, 0,
                        Constant.getShareTitle(channelDetailBean.getUsernick()),
                        ShareUtils.SUB_TITLE, channelDetailBean.getShareurl(),
                        channelDetailBean.getVideopic(),
                        channelDetailBean.getVideoid() + "",
                        true,
                        true,
                        istop,
                        channelDetailBean.getUserid() + "",
                        channelDetailBean.getVideourl(),
                        "", "",
                        "",
                        true,
                        mCid, mChannelOwnerId,
                        mIdentity, channelDetailBean.getIsintroduction());
            }

            @Override
            public void onRewardClick() {
            }
        });
        //如果有主题，显示转盘
        if (channelDetailBean.getSubjectid() != 0) {
            //显示
            holder.rl_cd_channel_detail_item.setVisibility(View.VISIBLE);

            //加载头像
            Glide.with(mContext)
                    .load(channelDetailBean.getUserpic())
                    .apply(new RequestOptions().dontAnimate())
                    .into(holder.civ_cd_avatar_channel_detail_item);
            //转盘动画
            final ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(holder.rl_cd_channel_detail_item, "rotation", new float[]{0.0F, 360.0F});
            circleAnimator.setDuration(8500);
            circleAnimator.setInterpolator(new LinearInterpolator());
            circleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            circleAnimator.setRepeatMode(ObjectAnimator.RESTART);
            //点击事件
            holder.rl_cd_channel_detail_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoUtils.isLogin(mContext)) {
                        // The pause is wrapped so that an exception from the media manager still
                        // lets the subject screen open below.
                        try {
                            //播放中、暂停、准备中或缓冲中时暂停播放
                            if (JCVideoPlayer.CURRENT_STATE_PLAYING == holder.jc_vp_channel_detail_item.getState()
                                    || JCVideoPlayer.CURRENT_STATE_PAUSE == holder.jc_vp_channel_detail_item.getState()
                                    || JCVideoPlayer.CURRENT_STATE_PREPARING == holder.jc_vp_channel_detail_item.getState()
                                    || JCVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START == holder.jc_vp_channel_detail_item.getState()) {
                                JCMediaManager.instance().mediaPlayer.pause();
                                holder.jc_vp_channel_detail_item.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(mContext, ShowTemplateActivity.class);
                        intent.putExtra("subjectid", String.valueOf(channelDetailBean.getSubjectid()));
                        // activityid is put as an int 0, while subjectid is put as a String.
                        intent.putExtra("activityid", 0);
                        intent.putExtra("activityname", "");
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.jc_vp_channel_detail_item.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                @Override
                public void onStart() {
                    //开始播放
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Storing the row's animator in the shared field lets a later completion
                        // or release end it; the isRunning check keeps a repeated onStart from
                        // restarting the spin.
                        mCircleAnimator = circleAnimator;
                        if (mCircleAnimator != null && !mCircleAnimator.isRunning()) {
                            mCircleAnimator.start();
                        }
                    }
                    // Posts the plain string stopmusic on the default EventBus, reaching any
                    // subscriber that accepts a String.
                    EventBus.getDefault().post("stopmusic");
                }

                @Override
                public void onPause() {
                    //暂停播放
                }

                @Override
                public void onAutoComplete() {
                    //播放完毕
                    if (mCircleAnimator != null) {
                        // Completion ends the disc spin and then records this video as watched at
                        // rate 100.00.
                        mCircleAnimator.end();
                    }
                    //插入记录
                    insertWatchRecord(String.valueOf(channelDetailBean.getVideoid()), "100.00");
                }

                @Override
                public void onRelease() {
                    //释放
                    if (mCircleAnimator != null) {
                        // Release only ends the disc; no watch record is sent.
                        mCircleAnimator.end();
                    }
                }
            });
        } else {
            //隐藏
            holder.rl_cd_channel_detail_item.setVisibility(View.INVISIBLE);
            // Clearing the listener stops a recycled holder from keeping the disc callbacks of an
            // earlier subject row.
            holder.jc_vp_channel_detail_item.setOnVideoStateChangedListener(null);
        }
    }

    /**
     * Sends the current uid, the video id and the rate string to HttpApi.insertWatchRecord.
     */
    private void insertWatchRecord(String videoId, String rate) {
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(mContext), videoId, rate, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's mContext, mCid,
     * mRewardStatus and mIdentity when it builds the nested adapters.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView civ_avatar_channel_detail_item;
        TextView tv_username_channel_detail_item;
        TextView tv_playcount_channel_detail_item;
        TextView tv_description_channel_detail_item;
        TextView tv_like_list;
        JCVideoPlayerStandard jc_vp_channel_detail_item;
        View iv_attention_channel_detail_item;
        View ll_like_channel_detail_item;
        View v_line_like_channel_detail_item;
        View rl_cd_channel_detail_item;
        CircleImageView civ_cd_avatar_channel_detail_item;
        View rl_comment_channel_detail_item;
        View iv_comment_channel_detail_item;
        View v_line_reward_list_channel_detail;
        RecyclerView rv_reward_list_channel_detail;
        ChannelDetailRewardAdapter channelDetailRewardAdapter;
        View v_line_evaluate_list_channel_detail;
        RecyclerView rv_evaluate_list_channel_detail;
        ChannelDetailEvaluateAdapter channelDetailEvaluateAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            civ_avatar_channel_detail_item = (ImageView) itemView.findViewById(R.id.civ_avatar_channel_detail_item);
            tv_username_channel_detail_item = (TextView) itemView.findViewById(R.id.tv_username_channel_detail_item);
            tv_playcount_channel_detail_item = (TextView) itemView.findViewById(R.id.tv_playcount_channel_detail_item);
            tv_like_list = (TextView) itemView.findViewById(R.id.tv_like_list);
            tv_description_channel_detail_item = (TextView) itemView.findViewById(R.id.tv_description_channel_detail_item);
            jc_vp_channel_detail_item = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_vp_channel_detail_item);
            iv_attention_channel_detail_item = itemView.findViewById(R.id.iv_attention_channel_detail_item);
            ll_like_channel_detail_item = itemView.findViewById(R.id.ll_like_channel_detail_item);
            civ_cd_avatar_channel_detail_item = (CircleImageView) itemView.findViewById(R.id.civ_cd_avatar_channel_detail_item);
            v_line_like_channel_detail_item = itemView.findViewById(R.id.v_line_like_channel_detail_item);
            rl_cd_channel_detail_item = itemView.findViewById(R.id.rl_cd_channel_detail_item);
            rl_comment_channel_detail_item = itemView.findViewById(R.id.rl_comment_channel_detail_item);
            iv_comment_channel_detail_item = itemView.findViewById(R.id.iv_comment_channel_detail_item);
            v_line_reward_list_channel_detail = itemView.findViewById(R.id.v_line_reward_list_channel_detail);
            rv_reward_list_channel_detail = (RecyclerView) itemView.findViewById(R.id.rv_reward_list_channel_detail);
            v_line_evaluate_list_channel_detail = itemView.findViewById(R.id.v_line_evaluate_list_channel_detail);
            rv_evaluate_list_channel_detail = (RecyclerView) itemView.findViewById(R.id.rv_evaluate_list_channel_detail);

            // Each nested list needs its own LinearLayoutManager, since one layout manager can
            // serve only one RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rv_reward_list_channel_detail.setLayoutManager(linearLayoutManager);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
            rv_evaluate_list_channel_detail.setLayoutManager(linearLayoutManager2);
            // Both nested adapters start with null lists; onBindViewHolder fills them through
            // setList, and the evaluation adapter reports zero items while its list is null.
            channelDetailRewardAdapter = new ChannelDetailRewardAdapter(mContext, null, mCid, mRewardStatus, mIdentity);
            channelDetailEvaluateAdapter = new ChannelDetailEvaluateAdapter(mContext, null, mCid, mRewardStatus, mIdentity);
            rv_reward_list_channel_detail.setAdapter(channelDetailRewardAdapter);
            rv_evaluate_list_channel_detail.setAdapter(channelDetailEvaluateAdapter);
        }
    }
}
