/*
 * Binds a RecyclerView list in which each row is either a playable video card or an advertisement,
 * chosen per item by its advertisement type, with ads further split into image ads and video ads.
 * For video rows, onBindViewHolder fills the player, counters and author info, then wires clicks
 * that update the item in place before sending network calls through HttpApi. The player's own
 * info overlay gets a separate bean built by setVideoInfo, which is rebuilt after every local
 * change so both views stay in step. Playback callbacks drive a rotating album animation held in
 * one shared field and report watch completion. Tapping the refresh bar on the last row hands
 * control back through OnRefreshListener.
 */
package com.valmeza.aiyaya.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.utils.AdDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.RewardDialog;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.VideoCommentDialog;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import okhttp3.Call;

public class RecommendAdapter extends ListBaseAdapter<VideoTypeListBean.DataBean.ListBean> {
    /**
     * When set, every video row bound afterwards has its subject id overwritten with 0 in the data
     * item itself, so the album disc stays hidden even after this flag is cleared.
     */
    boolean isHide = false;

    /**
     * Formats completion percentages with at least one integer digit and exactly two decimals,
     * e.g. 75 becomes "75.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    /**
     * Sent with every watch record; stays "0" unless setSource replaces it.
     */
    private String mSource = "0";
    /**
     * Compared against each item's advertisement type in onBindViewHolder; an item matching
     * neither constant gets only its rank and title bound.
     */
    public static final int VIDEO_TYPE = 0;
    public static final int AD_TYPE = 1;

    private LayoutInflater mLayoutInflater;

    /**
     * Called without a null check from the last row's refresh bar, so addClickRefresh must run
     * before that bar can be tapped.
     */
    private OnRefreshListener refreshListener;

    /**
     * Shared by all rows: holds the disc animator of whichever video started most recently, and is
     * the one ended on release or completion.
     */
    ObjectAnimator mCircleAnimator;


    /**
     * Passed unchanged to the video detail screen when a title or a video ad is tapped.
     */
    private String from;
    private boolean mNeedRank;

    /**
     * The inflater is created once here and reused for every row; mContext and mDataList are not
     * declared in this class and come from ListBaseAdapter.
     */
    public RecommendAdapter(Context mContext, String from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Takes effect only for rows bound after this call, since no redraw is requested here.
     */
    public void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     *  是否显示排行
     * @param value  true:显示
     */
    public void setNeedRank(boolean value){
        // Like setHide, this requests no redraw, so the caller must refresh the list for existing
        // rows to change.
        mNeedRank = value;
    }


    /**
     * The same layout is inflated for every view type; video and ad rows differ only in which
     * child layouts onBindViewHolder shows or hides.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_home, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoTypeListBean.DataBean.ListBean item = mDataList.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        if(mNeedRank){
            // Only the first 99 positions (0 to 98) show a rank label, e.g. position 98 shows
            // "NO." plus the item's row number while position 99 hides it; when ranking is off the
            // label's visibility is left as the layout or an earlier bind set it.
            if(position<99){
                viewHolder.tv_rank_jcv.setVisibility(View.VISIBLE);
                viewHolder.tv_rank_jcv.setText("NO."+item.getRowNum());
            }else{
                viewHolder.tv_rank_jcv.setVisibility(View.GONE);
            }
        }

        viewHolder.tv_video_title_item_home.setText(item.getVideoname());

        // Holders are recycled between video and ad items, so each branch sets every visibility
        // and listener it depends on rather than trusting the layout defaults.
        if (item.getAdvertisementType() == VIDEO_TYPE) {
            // A new animator is built on each bind, rotating the disc a full turn every 8.5
            // seconds at constant speed without end; it only starts once playback begins.
            final ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(viewHolder.cd_layout, "rotation", 0f, 360f);
            circleAnimator.setDuration(8500);
            circleAnimator.setInterpolator(new LinearInterpolator());
            circleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            //设置动画重复模式：从头开始播放
            circleAnimator.setRepeatMode(ObjectAnimator.RESTART);

            viewHolder.cd_layout.setVisibility(View.VISIBLE);
            // Writing 0 into the item makes the album check further down hide the disc, overriding
            // the VISIBLE set just above.
            if (isHide) {
                item.setSubjectid(0);
            }
            viewHolder.video_layout.setVisibility(View.VISIBLE);
            viewHolder.ad_layout.setVisibility(View.GONE);
            // Clears the click that an image-ad bind may have left on this recycled holder.
            viewHolder.item_layout.setOnClickListener(null);
            viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
            viewHolder.mJcVideoPlayerStandard.setVideoType(6);
            viewHolder.video_img.setVisibility(View.GONE);
            // The author picture falls back to the auction picture when the user picture is empty
            // or the literal text "null".
            if (TextUtils.isEmpty(item.getUserpic()) || "null".equals(item.getUserpic())) {
                ImageLoader.loadCircle(mContext, item.getAuctionPic(), viewHolder.user_icon);
            } else {
                ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.user_icon);
            }
            ImageLoader.loadCircle(mContext, item.getSubjectcover(), viewHolder.iv_cd);
            String auctionName = "";
            // The display name uses the same fallback, nickname first, then auction name.
            if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
                auctionName = item.getAuctionname();
            } else {
                auctionName = item.getUsernick();
            }
            if (TextUtils.isEmpty(auctionName)) {
                auctionName = "";
            } else {
                // Names longer than 8 characters are cut, e.g. "abcdefghij" (10 characters)
                // becomes "abcdefgh...".
                if (auctionName.length() > 8) {
                    auctionName = auctionName.substring(0, 8) + "...";
                }
            }

            viewHolder.tizhu_name.setText(auctionName);

            // The distance suffix is added only when present, e.g. giving the formatted count plus
            // "次观看 · " and the distance.
            if (TextUtils.isEmpty(item.getDistance()) || "null".equals(item.getDistance())) {
                viewHolder.tv_play_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看");
            } else {
                viewHolder.tv_play_count.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看" + " · " + item.getDistance());
            }


            // The player must be set up with the URL before the info bean and thumbnail are
            // attached to it.
            viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl()
                    , item.getTime(), 1, "");

            fm.jiecao.jcvideoplayer_lib.VideoTypeListBean v = setVideoInfo(item, position);


            viewHolder.mJcVideoPlayerStandard.setVideoInfo(v);

            viewHolder.tv_comment_count.setText(CommonTools.formatNum(item.getTreadcount()));
            viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));

            //加载视频封面图
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_imag2)
            ;
            // Loads the cover into the player's own thumbnail view, with a placeholder shown until
            // the image arrives.
            Glide.with(mContext)
                    .load(item.getVideopic())
                    .apply(options)
                    .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);
            //是否有专辑
            if (0 != item.getSubjectid()) {
                // A non-zero subject id means the video belongs to an album, which the disc opens.
                viewHolder.cd_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cd_layout.setVisibility(View.GONE);
            }

            // The follow button shows only when the follow flag is "0" and the author is not the
            // signed-in user, compared as strings of the user id.
            if ("0".equals(item.getUaflag())) {
                if (String.valueOf(item.getUserid()).equals(UserInfoUtils.getUid(mContext))) {
                    viewHolder.iv_add.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_add.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.iv_add.setVisibility(View.GONE);
            }
            // The icon follows the like flag: "1" shows common_btn_good_n, anything else shows
            // common_btn_good_s; the click handler below flips between these two states.
            if ("1".equals(item.getLikeflag())) {
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
            } else {
                viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
            }

            // Does nothing for signed-out users; otherwise pauses active playback before opening
            // the album screen, so audio does not continue behind it.
            viewHolder.cd_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否登录
                    if (UserInfoUtils.isLogin(mContext)) {
                        // Player errors are caught and printed so that the album screen still
                        // opens if pausing fails.
                        try {
                            // 播放中、暂停、准备中或缓冲中时暂停播放
                            if (JCVideoPlayer.CURRENT_STATE_PLAYING == viewHolder.mJcVideoPlayerStandard.getState() || JCVideoPlayer.CURRENT_STATE_PAUSE == viewHolder.mJcVideoPlayerStandard.getState()
                                    || JCVideoPlayer.CURRENT_STATE_PREPARING == viewHolder.mJcVideoPlayerStandard.getState() || JCVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START == viewHolder.mJcVideoPlayerStandard.getState()) {
                                JCMediaManager.instance().mediaPlayer.pause();
                                viewHolder.mJcVideoPlayerStandard.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The subject id is passed as a string, while the activity id and name
                        // pass as the item holds them.
                        Intent intent = new Intent(mContext, ShowTemplateActivity.class);
                        intent.putExtra("subjectid", String.valueOf(item.getSubjectid()));
                        intent.putExtra("activityid", item.getActivityid());
                        intent.putExtra("activityname", item.getActivityname());
                        mContext.startActivity(intent);
                    }
                }
            });

            // Sharing from inside the player only records report info; the actual share sheet is
            // opened by share_layout below.
            viewHolder.mJcVideoPlayerStandard.setShareOnClickListener(new JCVideoPlayerStandard.ViderShareListener() {
                @Override
                public void onShareClick() {
                    ReportUtils.setReportInfo(item.getAuctionid() + "", item.getVideoid() + "", "0");
                }
            });


            // The reward button opens a reward dialog; the more button is left without action.
            viewHolder.mJcVideoPlayerStandard.setOnPlayerButtonClickListener(new JCVideoPlayerStandard.OnPlayerButtonClickListener() {
                @Override
                public void onRewardClick() {
                    // A tap while a reward dialog is already showing is ignored, which stops
                    // dialogs from stacking on repeated taps.
                    if(mRewardDialog != null && mRewardDialog.get() != null && mRewardDialog.get().isShowing()) {
                        return;
                    }

                    //  打赏
                    String id = item.getUserid() == 0 ? item.getAuctionid() + "" : item.getUserid() + "";
                    // The reward goes to the user id, or to the auction id when the user id is 0.
                    RewardDialog dialog = new RewardDialog(mContext, id , item.getVideoid() + "");
                    mRewardDialog = new WeakReference<RewardDialog>(dialog);
                    dialog.build().show();

                }

                @Override
                public void onMoreClick() {
                }
            });

            // Updates icon, count and flag on the item before the network call returns, so the row
            // reacts at once; the player bean is then rebuilt so its overlay shows the same state.
            viewHolder.iv_like_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞,进行网络操作
                    if ("1".equals(item.getLikeflag())) {
                        // From flag "1": count goes up by one, flag becomes "0" and changeLike is
                        // sent with 0; e.g. 12 becomes 13.
                        viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_s);
                        item.setPraisecount(item.getPraisecount() + 1);
                        viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
                        item.setLikeflag("0");
                        HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 0);

                        viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
                    } else {
                        // From any other flag: count goes down by one, flag becomes "1" and
                        // changeLike is sent with 1.
                        viewHolder.iv_like_icon.setImageResource(R.drawable.common_btn_good_n);
                        item.setPraisecount(item.getPraisecount() - 1);
                        viewHolder.tv_like_count.setText(CommonTools.formatNum(item.getPraisecount()));
                        item.setLikeflag("1");
                        HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 1);
                        viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
                    }
                }
            });

            // Pauses active playback the same way as the album click before opening the comment
            // dialog.
            viewHolder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (JCVideoPlayer.CURRENT_STATE_PLAYING == viewHolder.mJcVideoPlayerStandard.getState() ||
                                JCVideoPlayer.CURRENT_STATE_PAUSE == viewHolder.mJcVideoPlayerStandard.getState() ||
                                JCVideoPlayer.CURRENT_STATE_PREPARING == viewHolder.mJcVideoPlayerStandard.getState() ||
                                JCVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START == viewHolder.mJcVideoPlayerStandard.getState()){
                            JCMediaManager.instance().mediaPlayer.pause();
                            viewHolder.mJcVideoPlayerStandard.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);

                        }

                    }catch (Exception e){
                        e.printStackTrace();

                    }

                    //  评论
                    VideoCommentDialog dialog = new VideoCommentDialog(mContext, item.getVideoid());
                    dialog.builder().show();
                    // The owner id set on the dialog is the auction id when positive, otherwise
                    // the user id; note this order is the reverse of the reward's choice.
                    dialog.setVideoOwnerID(item.getAuctionid() > 0 ? item.getAuctionid() : item.getUserid());

                }
            });


            // The refresh bar appears only on the last row.
            if (position + 1 == getItemCount()) {
                // For a list of 10 items only position 9 satisfies the check, since 9 + 1 equals
                // the count of 10.
                viewHolder.refresh_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.refresh_layout.setVisibility(View.GONE);
            }

            // Replaces any state listener a previous bind set on this recycled player.
            viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                @Override
                public void onStart() {
                    // The shared field is repointed at this row's animator, so a later release or
                    // completion ends this one and not an earlier row's.
                    mCircleAnimator = circleAnimator;
                    // Starting is skipped below KitKat and when the animator is already running,
                    // so a resume does not restart the rotation from zero.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mCircleAnimator != null && !mCircleAnimator.isRunning()) {
                        mCircleAnimator.start();
                    }
                    // Posts the video info request and broadcasts the "stopmusic" string on the
                    // default EventBus for any subscriber.
                    loadVideoInfo(mContext,item.getVideoid());
                    EventBus.getDefault().post("stopmusic");
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRelease() {
                    // Ends whichever animator the shared field holds, which is the last one
                    // started, not necessarily this row's.
                    if(mCircleAnimator != null){
                        mCircleAnimator.end();
                    }

                }

                @Override
                public void onAutoComplete() {
                    if (mCircleAnimator != null){
                        mCircleAnimator.end();
                    }
                    // A full play is recorded with a fixed rate of "100.00".
                    insertWatchRecord(String.valueOf(item.getVideoid()), "100.00");
                }
            });

            // Reports how far playback got before completion, as a percentage of the duration.
            viewHolder.mJcVideoPlayerStandard.setOnPreCompletionListener(new JCVideoPlayerStandard.OnPreCompletionListener() {
                @Override
                public void onPreCompletion(int progress, int duration) {
                    // The guard skips zero, negative and overrun values, keeping the rate between
                    // 0 (exclusive) and 100 and avoiding division by zero.
                    if(progress > 0 && duration > 0 && progress <= duration) {
                        // e.g. progress 45000 of duration 60000 gives 45000 * 100 / 60000 = 75,
                        // formatted "75.00".
                        String completionRate = mDecimalFormat.format(progress * 100.0f / duration);
                        insertWatchRecord(String.valueOf(item.getVideoid()), completionRate);
                    }
                }
            });

            // Signed-out taps do nothing; otherwise the button hides and the follow flag becomes
            // "1" locally before the follow request is sent with 0.
            viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoUtils.isLogin(mContext)) {
                        viewHolder.iv_add.setVisibility(View.GONE);
                        item.setUaflag("1");
                        HttpApi.userAttention(UserInfoUtils.getUid(mContext), String.valueOf(item.getUserid()), 0);

                        viewHolder.mJcVideoPlayerStandard.setVideoInfo(setVideoInfo(item, position));
                    }
                }
            });


            viewHolder.refresh_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Precondition: addClickRefresh has supplied a listener.
                    refreshListener.onClick();
                }
            });


            viewHolder.tv_video_title_item_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the row position, the adapter's from value and
                    // the item's paster ad list.
                    CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0, item.getVideotype(), false, position, from,item.getPasteradlist());
                }
            });

            viewHolder.user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the user id, unlike the video-ad icon below, which uses
                    // the auction id.
                    CommonTools.openUserDetail(mContext, item.getUserid() + "", "0");
                }
            });


            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportUtils.setReportInfo(item.getAuctionid() + "", item.getVideoid() + "", "0");
                    // The share title uses the auction name when the nickname is empty or "null",
                    // otherwise the nickname.
                    if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getAuctionname()), ShareUtils.SUB_TITLE, item.getShareurl(), item.getVideopic(), item.getVideoid() + "", true, "", "", "");
                    } else {
                        ShareUtils.shareViewShow(mContext, 0, 0, Constant.getShareTitle(item.getUsernick()), ShareUtils.SUB_TITLE, item.getShareurl(), item.getVideopic(), item.getVideoid() + "", true, "", "", "");
                    }
                }
            });
        } else if (item.getAdvertisementType() == AD_TYPE) {
            // Ad rows hide the whole video card and the disc; the refresh bar is not touched in
            // this branch.
            viewHolder.cd_layout.setVisibility(View.GONE);
            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.ad_layout.setVisibility(View.VISIBLE);

            viewHolder.ad_name.setText(item.getAdtitle());

            viewHolder.delect_ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];

                    // The on-screen position of the delete button, of which only the vertical
                    // coordinate is used, lets the dialog be placed next to it.
                    v.getLocationOnScreen(location);
                    AdDialog adDialog = new AdDialog(mContext, String.valueOf(item.getAdid()));
                    adDialog.builder(location[1]);
                    adDialog.show();
                    adDialog.addClickConfirm(new AdDialog.OnConfirmListener() {
                        @Override
                        public void onClick() {
                            // Removes the item at the position captured when this row was bound;
                            // the full refresh rebinds every row, so all rows get fresh positions.
                            mDataList.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                }
            });
            // Ad type 0 shows a still picture in place of the player and opens the ad URL in a web
            // view on tap; type 1 plays the ad as a video; other values leave the ad views as last
            // bound.
            if (item.getAdtype() == 0) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.default_imag2)
                ;
                Glide.with(mContext)
                        .load(item.getAdpicture())
                        .apply(options)
                        .into(viewHolder.video_img);
                viewHolder.mJcVideoPlayerStandard.setVisibility(View.GONE);
                viewHolder.video_img.setVisibility(View.VISIBLE);
                viewHolder.ad_icon.setVisibility(View.GONE);
                viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonTools.openWebView(mContext, "ad", item.getAdurl(), item.getAdtitle(), item.getAdid() + "", "2", item.getAdtype());

                    }
                });


            } else if (item.getAdtype() == 1) {
                // Video ads reuse the player, so the callbacks a video-row bind left on this
                // recycled holder are cleared or replaced below.
                viewHolder.mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                viewHolder.video_img.setVisibility(View.GONE);
                viewHolder.ad_icon.setVisibility(View.VISIBLE);
                ImageLoader.loadCircle(mContext, item.getUserpic(), viewHolder.ad_icon);

                viewHolder.mJcVideoPlayerStandard.setUp(item.getVideourl()
                        , item.getTime(), 1, "");
                viewHolder.mJcVideoPlayerStandard.setVideoType(5);
                viewHolder.mJcVideoPlayerStandard.setOnPreCompletionListener(null);
                viewHolder.mJcVideoPlayerStandard.setShareOnClickListener(null);
                viewHolder.mJcVideoPlayerStandard.setOnPlayerButtonClickListener(null);
                // Unlike video rows, this listener drives no disc animation and records no watch
                // progress.
                viewHolder.mJcVideoPlayerStandard.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
                    @Override
                    public void onStart() {
                        // Reports the ad through operateAd with "2" each time playback starts,
                        // then broadcasts "stopmusic" like video rows do.
                        if (item.getAdtype() == 1) {
                            HttpApi.operateAd(item.getAdid() + "", "2");
                        }
                        EventBus.getDefault().post("stopmusic");
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRelease() {

                    }

                    @Override
                    public void onAutoComplete() {

                    }
                });

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_imag2)
                        .centerCrop()
                        .dontAnimate();
                Glide.with(mContext)
                        .load(item.getAdpicture())
                        .apply(options)
                        .into(viewHolder.mJcVideoPlayerStandard.thumbImageView);

                // The advertiser icon opens the profile of the auction id.
                viewHolder.ad_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonTools.openUserDetail(mContext, item.getAuctionid() + "", "0");
                    }
                });

                // For video ads the ad URL field carries a numeric video id, which opens that
                // video's detail screen.
                viewHolder.ad_layout.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // -1 marks a URL that failed to parse as an integer, in which case the tap
                        // does nothing; e.g. "1234" opens video 1234.
                        int videoid = -1;
                        try{
                            videoid = Integer.parseInt(item.getAdurl());
                        }catch(Exception e){}
                        if(videoid != -1){
                            CommonTools.openVideoDetaisl(mContext, videoid, item.getVideourl(), 0, item.getVideotype(), false, position, from,item.getPasteradlist());
                        }
                    }
                });

            }

        }

    }


    /**
     * Changes only records sent after this call; rows already bound read the field when their
     * callbacks fire.
     */
    public void setSource(String mSource) {
        this.mSource = mSource;
    }


    /**
     * Sends the signed-in user id, video id, completion rate and current source; both callbacks
     * are empty, so the result and any error are ignored.
     */
    private void insertWatchRecord(String videoid, String completionRate) {
        HttpApi.insertWatchRecord(UserInfoUtils.getUid(mContext), videoid, completionRate, mSource, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Builds the separate bean type used by the player library, copying the fields its overlay
     * shows and using the same picture and name fallbacks as the list row.
     */
    private fm.jiecao.jcvideoplayer_lib.VideoTypeListBean setVideoInfo(VideoTypeListBean.DataBean.ListBean item, int position) {
        fm.jiecao.jcvideoplayer_lib.VideoTypeListBean v = new fm.jiecao.jcvideoplayer_lib.VideoTypeListBean();
        if (TextUtils.isEmpty(item.getUserpic()) || "null".equals(item.getUserpic())) {
            v.setAuctionPic(item.getAuctionPic());
        } else {
            v.setAuctionPic(item.getUserpic());
        }
        if (TextUtils.isEmpty(item.getUsernick()) || "null".equals(item.getUsernick())) {
            v.setAuctionname(item.getAuctionname());

        } else {
            v.setAuctionname(item.getUsernick());
        }

        // The player bean's auction id is filled from the item's user id, not its auction id.
        v.setAuctionid(item.getUserid());
        v.setLikeflag(item.getLikeflag());
        v.setTreadcount(item.getTreadcount());
        v.setPraisecount(item.getPraisecount());
        v.setVideoid(item.getVideoid());
        v.setUaflag(item.getUaflag());
        v.setActivityname(item.getActivityname());
        v.setSubjectid(item.getSubjectid());
        v.setSubjectcover(item.getSubjectcover());
        v.setShareurl(item.getShareurl());
        v.setVideopic(item.getVideopic());
        v.setVideoname(item.getVideoname());


        // Storing the row position lets the player's overlay refer back to this row.
        v.setPostion(position);
        return v;
    }


    /**
     * Posts to the URL built from the video id, user id and device id; the response and any error
     * are ignored.
     */
    public void loadVideoInfo(Context context,int videoId){
        // Runs on each playback start of a video row.
        OkHttpUtils.post().url(AddressApi.getVideoInfo(videoId,UserInfoUtils.getUid(context),CommonTools.getDeviceId(context))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Looks up every child view once, when the row is created, so binds only set values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_cd;
        View iv_comment;
        View rl_comment;
        ImageView iv_like_icon;
        ImageView iv_add;
        TextView tv_like_count;
        TextView tv_comment_count;
        TextView tv_video_title_item_home;
        TextView tv_rank_jcv;
        AutoFrameLayout cd_layout;
        TextView tv_play_count;
        TextView tizhu_name;
        CircleImageView user_icon;
        AutoFrameLayout item_layout;
        AutoRelativeLayout share_layout;
        AutoRelativeLayout refresh_layout;
        JCVideoPlayerStandard mJcVideoPlayerStandard;
        ImageView video_img;

        AutoRelativeLayout video_layout;
        AutoRelativeLayout ad_layout;

        CircleImageView ad_icon;
        TextView ad_name;
        AutoRelativeLayout delect_ad_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_cd = itemView.findViewById(R.id.iv_cd);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            rl_comment =  itemView.findViewById(R.id.rl_comment);
            iv_like_icon = itemView.findViewById(R.id.iv_like_icon);
            iv_add = itemView.findViewById(R.id.iv_add);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            tv_video_title_item_home = itemView.findViewById(R.id.tv_video_title_item_home);
            tv_rank_jcv = itemView.findViewById(R.id.tv_rank_jcv);
            cd_layout = itemView.findViewById(R.id.cd_layout);
            tv_play_count = itemView.findViewById(R.id.tv_play_count);
            // tizhu_name is bound to the view with id tv_user_name.
            tizhu_name = itemView.findViewById(R.id.tv_user_name);
            user_icon = itemView.findViewById(R.id.user_icon);
            item_layout = itemView.findViewById(R.id.item_layout);
            refresh_layout = itemView.findViewById(R.id.refresh_layout);
            share_layout = (AutoRelativeLayout) itemView.findViewById(R.id.share_layout);
            mJcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_video);
            video_img = itemView.findViewById(R.id.video_img);
            // video_layout is bound to the view with id user_layout, the container hidden for ad
            // rows.
            video_layout = itemView.findViewById(R.id.user_layout);
            ad_layout = itemView.findViewById(R.id.ad_layout);
            ad_icon =  itemView.findViewById(R.id.ad_icon);
            ad_name = itemView.findViewById(R.id.ad_name);
            delect_ad_layout = itemView.findViewById(R.id.delect_ad_layout);

        }

    }

    /**
     * Implemented by the list's owner and fired when the last row's refresh bar is tapped.
     */
    public interface OnRefreshListener {
        void onClick();
    }
    
    /**
     * Holds the open reward dialog weakly, so the adapter does not keep a dismissed dialog alive
     * while still letting the reward click detect one that is showing.
     */
    private WeakReference<RewardDialog> mRewardDialog;
}
