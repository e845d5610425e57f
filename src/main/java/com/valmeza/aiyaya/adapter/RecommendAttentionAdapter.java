/*
 * Binds video cards in a RecyclerView from a list of ListBean items, loading the cover and avatar
 * images and the title, duration, play and like counts, and wiring taps to follow, like, open,
 * share and profile actions. onCreateViewHolder inflates the row, and the ViewHolder records the
 * cover's layout height once. onBindViewHolder then sizes the cover at 16:9 from that height or,
 * for MATCH_PARENT, from mAllHeight set through setAllHeight. Like and follow taps change the bean
 * in mDataList before sending the HTTP request, so later rebinds show the new state. mSource, set
 * through setSource, is passed along whenever a video detail screen is opened.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.VideoAttentionTypeNewListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;

public class RecommendAttentionAdapter extends ListBaseAdapter<VideoAttentionTypeNewListBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private String mSource;
    /**
     * Time of the last accepted tap on any row's more button; it is shared by all rows, so the
     * 1000 ms guard applies across the whole list rather than per card.
     */
    private long mLastMoreClickTime;
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    private String from;
    private OnRefreshListener refreshListener;

    /**
     * Height in pixels that a MATCH_PARENT cover derives from; it stays 0 until setAllHeight is
     * called.
     */
    private int mAllHeight = 0;

    public void setAllHeight(int height) {
        this.mAllHeight = height;
        // Rebinds every row so covers already on screen pick up the new height.
        notifyDataSetChanged();
    }


    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onClick();
    }

    boolean isHide = false;

    public void setHide(boolean isHide) {
        this.isHide = isHide;
    }


    public RecommendAttentionAdapter(Context context, String from) {
        super();
        // Default source passed to openVideoDetails until setSource replaces it.
        this.mSource = "0";
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.from = from;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the parent's layout params apply to
        // the row root; RecyclerView attaches the view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder1;
        final VideoAttentionTypeNewListBean.DataBean.ListBean videoRecommendBean = mDataList.get(position);
        Glide.with(mContext).load(videoRecommendBean.getVideopic()).apply(new RequestOptions().placeholder(R.drawable.default_image).dontAnimate()).into(viewHolder.iv_cover_item_recommend);
        Glide.with(mContext).load(videoRecommendBean.getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(viewHolder.civ_avatar_item_recommend);
        viewHolder.tv_duration_item_recommend.setText(videoRecommendBean.getTime());
        viewHolder.tv_title_item_recommend.setText(videoRecommendBean.getVideoname());
        viewHolder.tv_playcount_item_recommend.setText(videoRecommendBean.getPlaycount() + "次观看");
        // The height from the inflated layout is kept per holder, so every bind of a MATCH_PARENT
        // cover derives its height from the current mAllHeight.
        int height = viewHolder.coverLayoutHeight;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT; 50 dp is taken off mAllHeight, e.g.
        // mAllHeight 650 px on a 3x screen gives 650 - 150 = 500 px.
        if (height == -1) {
            height = mAllHeight - CommonTools.dp2px(mContext, 50);
        }
        // Integer 16:9 width, truncated: a height of 500 gives 8000 / 9 = 888 px.
        int width = height * 16 / 9;
        // Each bind sets fresh params of the computed size, so the cover's width comes only from
        // this calculation and not from the inflated layout.
        AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(width, height);
        viewHolder.iv_cover_item_recommend.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.iv_cover_item_recommend.setLayoutParams(layoutParams);
        String nick = "";
        // Nicknames longer than 10 characters are cut to the first 10 plus "...", so a
        // 12-character nick shows 10 characters and the ellipsis; a null or empty nick leaves the
        // label empty.
        if (!TextUtils.isEmpty(videoRecommendBean.getUsernick())) {
            nick = videoRecommendBean.getUsernick();
            if (nick.length() > 10) {
                nick = nick.substring(0, 10) + "...";
            }
        }
        viewHolder.tv_nick_item_recommend.setText(nick);
        viewHolder.tv_likecount_item_recommend.setText(String.valueOf(videoRecommendBean.getPraisecount()));

        // The follow button stays hidden on the user's own videos, comparing userid as a string
        // with the logged-in uid; INVISIBLE keeps its space so the row layout doesn't shift.
        if (String.valueOf(videoRecommendBean.getUserid()).equals(UserInfoUtils.getUid(mContext))) {
            viewHolder.siv_attention_item_recommend.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise it is shown only while uaflag is "0"; any other value, null included,
            // hides it.
            if ("0".equals(videoRecommendBean.getUaflag())) {
                viewHolder.siv_attention_item_recommend.setVisibility(View.VISIBLE);
            } else {
                viewHolder.siv_attention_item_recommend.setVisibility(View.INVISIBLE);
            }
        }
        // likeflag "0" shows the selected icon, matching the like listener's reading of "0" as
        // liked.
        if ("0".equals(videoRecommendBean.getLikeflag())) {
            viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
        } else {
            viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
        }


        viewHolder.siv_attention_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from a logged-out user do nothing.
                if (UserInfoUtils.isLogin(mContext)) {
                    int userid = videoRecommendBean.getUserid();
                    // Every card by the same author in mDataList gets uaflag "1", so after
                    // notifyDataSetChanged the follow button disappears from all of them, not just
                    // the tapped one.
                    for (VideoAttentionTypeNewListBean.DataBean.ListBean infoBean : mDataList) {
                        if (infoBean.getUserid() == userid) {
                            infoBean.setUaflag("1");
                        }
                    }
                    // The request goes out after the local flags change; its result is not read
                    // here.
                    HttpApi.userAttention(UserInfoUtils.getUid(mContext), String.valueOf(videoRecommendBean.getUserid()), 0);
                    notifyDataSetChanged();
                }
            }
        });


        viewHolder.siv_like_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon, count and flag change before the request is sent. This listener never
                // reads the result of the request. A flag other than "0" means not liked, so a tap likes the
                // video and adds 1.
                if (!"0".equals(videoRecommendBean.getLikeflag())) {//点赞
                    viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
                    videoRecommendBean.setPraisecount(videoRecommendBean.getPraisecount() + 1);
                    viewHolder.tv_likecount_item_recommend.setText(CommonTools.formatNum(videoRecommendBean.getPraisecount()));
                    videoRecommendBean.setLikeflag("0");

                    HttpApi.changeLike(mContext, String.valueOf(videoRecommendBean.getVideoid()), 0);
                } else {//取消点赞
                    viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
                    videoRecommendBean.setPraisecount(videoRecommendBean.getPraisecount() - 1);
                    viewHolder.tv_likecount_item_recommend.setText(CommonTools.formatNum(videoRecommendBean.getPraisecount()));
                    videoRecommendBean.setLikeflag("1");

                    HttpApi.changeLike(mContext, String.valueOf(videoRecommendBean.getVideoid()), 1);
                }
            }
        });
        viewHolder.iv_cover_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseid 0 opens the single video through openVideoDetails with mSource; any
                // other id opens the course screen with the course id and cover URL as extras.
                if (videoRecommendBean.getCourseid() == 0) {
                    CommonTools.openVideoDetails(mContext, 0, videoRecommendBean.getVideoid(), videoRecommendBean.getVideopic(), mSource, videoRecommendBean.getInvokeflag(), String.valueOf(videoRecommendBean.getUserid()), 0);
                } else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", videoRecommendBean.getCourseid());
                    intent.putExtra("videocover", videoRecommendBean.getVideopic());
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.rl_more_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted one on any row are dropped: an accepted
                // tap at 5000 ms blocks one at 5800 ms, while one at 6100 ms goes through.
                if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                    mLastMoreClickTime = System.currentTimeMillis();
                    // Report info for this video's user and video ids is set before the share
                    // panel opens.
                    ReportUtils.setReportInfo(videoRecommendBean.getUserid() + "", videoRecommendBean.getVideoid() + "", "0");
                    ShareUtils.shareViewShowFourCourse(mContext, 0, 0, "", ShareUtils.SUB_TITLE, videoRecommendBean.getShareurl(), videoRecommendBean.getVideopic(), videoRecommendBean.getVideoid() + "", "", "", "", videoRecommendBean.getUserid(), videoRecommendBean.getCourseid(), 0);
                }
            }
        });
        viewHolder.civ_avatar_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mContext, String.valueOf(videoRecommendBean.getUserid()));
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_item_recommend;//封面
        TextView tv_duration_item_recommend;//视频时间
        TextView tv_title_item_recommend;//标题
        TextView tv_nick_item_recommend;//昵称
        TextView tv_playcount_item_recommend;//播放次数
        View rl_more_item_recommend;//显示视频中分享
        CircleImageView civ_avatar_item_recommend;//用户头像
        TextView tv_rank_item_recommend;//排名
        AutoLinearLayout all_level;//技能等级
        ImageView siv_like_item_recommend;
        TextView tv_likecount_item_recommend;
        View siv_attention_item_recommend;
        /**
         * Cover height from the inflated layout, either in pixels or as a LayoutParams constant
         * such as -1.
         */
        int coverLayoutHeight;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_item_recommend = itemView.findViewById(R.id.iv_cover_item_recommend);
            // Read here, once per holder, because onBindViewHolder replaces the cover's params
            // with computed ones and a later read would return those instead.
            coverLayoutHeight = iv_cover_item_recommend.getLayoutParams().height;
            tv_title_item_recommend = itemView.findViewById(R.id.tv_title_item_recommend);
            tv_duration_item_recommend = itemView.findViewById(R.id.tv_duration_item_recommend);
            rl_more_item_recommend = itemView.findViewById(R.id.rl_more_item_recommend);
            siv_attention_item_recommend = itemView.findViewById(R.id.siv_attention_item_recommend);
            civ_avatar_item_recommend = itemView.findViewById(R.id.civ_avatar_item_recommend);
            // The avatar border is cleared once per holder rather than on each bind.
            civ_avatar_item_recommend.setBorderColor(0);
            civ_avatar_item_recommend.setBorderWidth(0);
            tv_nick_item_recommend = itemView.findViewById(R.id.tv_nick_item_recommend);
            tv_playcount_item_recommend = itemView.findViewById(R.id.tv_playcount_item_recommend);
            tv_likecount_item_recommend = itemView.findViewById(R.id.tv_likecount_item_recommend);
            siv_like_item_recommend = itemView.findViewById(R.id.siv_like_item_recommend);
            tv_rank_item_recommend = itemView.findViewById(R.id.tv_rank_item_recommend);
            all_level = itemView.findViewById(R.id.all_level);
            // The skill-level row is hidden on every card this adapter creates, and nothing in
            // this adapter shows it again.
            all_level.setVisibility(View.GONE);
        }
    }


    /**
     * Only covers tapped after this call use the new value, since mSource is read when a cover is
     * clicked.
     */
    public void setSource(String mSource) {
        this.mSource = mSource;
    }
}
