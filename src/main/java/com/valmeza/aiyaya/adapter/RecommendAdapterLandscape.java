/*
 * A RecyclerView adapter that shows a landscape list in which each row is either an advertisement
 * or a video card, chosen by the item's datatype. The two layouts live in one inflated item view,
 * and binding shows one and hides the other. Video cards size their cover at 16:9 from a height
 * the host can supply, trim long titles and nicknames, and handle like, follow, share/report,
 * open-video and open-profile taps. Like and follow taps change the bound items first and then
 * call HttpApi, so the list redraws at once without waiting for a reply. One kind of ad tap first
 * fetches an activity over HTTP and opens its detail screen only if the reply succeeds.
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

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HomeAdActivityBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.UserTextActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * Rows are read from mDataList, which ListBaseAdapter holds, so positions here index that shared
 * list.
 */
public class RecommendAdapterLandscape extends ListBaseAdapter<VideoTypeListBean.DataBean.ListBean> {

    // 防抖动
    private long mLastMoreClickTime;

    private LayoutInflater mLayoutInflater;

    private OnRefreshListener refreshListener;

    /**
     * Scratch holder for the title of the row being bound, which is overwritten on every bind.
     */
    private String videoname;

    boolean isHide = false;   //默认不隐藏

    /**
     * When true, each video card shows its row number as "NO.n".
     */
    private boolean mNeedRank;

    /**
     * When true, a cover tap opens the video with its activity id and row number attached.
     */
    private boolean mIsAct;

    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    /**
     * Source code passed to openVideoDetails. It stays "0" until setSource replaces it.
     */
    private String mSource = "0";

    /**
     * Height used to size covers whose layout height is match_parent. It stays 0 until
     * setAllHeight is called.
     */
    private int mAllHeight = 0;

    /**
     * Rebinds every visible row so that covers pick up the new height.
     */
    public void setAllHeight(int allHeight) {
        this.mAllHeight = allHeight;
        notifyDataSetChanged();
    }

    /**
     * Names the screen that owns this list. The value "kidsvideo" removes the follow button from
     * every video card.
     */
    private String from;

    public RecommendAdapterLandscape(Context context, String from) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.from = from;
    }

    public void addClickRefresh(RecommendAdapterLandscape.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * 设置是否需要显示排行
     *
     * @param mNeedRank
     */
    public void setNeedRank(boolean mNeedRank) {
        this.mNeedRank = mNeedRank;
    }

    /**
     * 设置我的活动
     *
     * @param mIsAct
     */
    public void setAct(boolean mIsAct) {
        this.mIsAct = mIsAct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout serves ads and videos, so a recycled holder can be rebound as either
        // kind.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final VideoTypeListBean.DataBean.ListBean item = mDataList.get(position);
        // Datatype 1 is an ad; any other value is bound as a video card. Both branches set both
        // containers' visibility, so a recycled holder never keeps the wrong one showing.
        if (item.getDatatype() == 1) {
            viewHolder.ad_item_layout.setVisibility(View.VISIBLE);
            viewHolder.list_item_layout.setVisibility(View.GONE);
            Glide.with(mContext).load(item.getAd().getAdpicture()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(viewHolder.iv_cover_ad_item_recommend);
            viewHolder.tv_title_ad_item_recommend.setText(item.getAd().getAdtitle());
            // Read once at bind time, so the click handler acts on the ad type the item had when
            // it was bound.
            final int adtype = item.getAd().getAdtype();
            viewHolder.iv_cover_ad_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only types 0, 3 and 4 react; a tap on any other ad type does nothing.
                    switch (adtype) {
                        case 0:
                            Intent intent = new Intent(mContext, UserTextActivity.class);
                            intent.putExtra("url", item.getAd().getAdurl());
                            intent.putExtra("title", item.getAd().getAdtitle());
                            intent.putExtra("from", "ad");
                            mContext.startActivity(intent);
                            break;
                        case 3:
                            // Type 3 treats adurl as an activity key, builds the request URL from
                            // it, and hands off to loadData, which opens the activity only if the
                            // server reports success.
                            String url = AddressApi.getAdActivityList(item.getAd().getAdurl());
                            loadData(url);
                            break;
                        case 4:
                            Intent intentCourse = new Intent(mContext, VideoCourseDetailsActivity.class);
                            // For type 4, adurl must hold a decimal course id, or parseInt throws
                            // NumberFormatException.
                            intentCourse.putExtra("courseId", Integer.parseInt(item.getAd().getAdurl()));
                            intentCourse.putExtra("videocover", item.getAd().getAdpicture());
                            mContext.startActivity(intentCourse);
                            break;
                    }
                }
            });
        } else {
            viewHolder.ad_item_layout.setVisibility(View.GONE);
            viewHolder.list_item_layout.setVisibility(View.VISIBLE);
            if (mNeedRank) {
                viewHolder.tv_rank_item_recommend.setVisibility(View.VISIBLE);
                viewHolder.tv_rank_item_recommend.setText("NO." + item.getRowNum());
            }
            // A height of -1 is match_parent from the inflated layout, so the height is worked out
            // from mAllHeight minus 50 dp. Any fixed height is used as it is.
            int tempHeight = viewHolder.coverBaseHeight;
            if (tempHeight == -1) {
                tempHeight = mAllHeight - CommonTools.dp2px(mContext, 50);
            }
            // 封面按16:9计算宽度
            int tempWidth = tempHeight * 16 / 9;
            // Width comes from integer math. For example, mAllHeight 500 px at density 2 gives 500
            // - 100 = 400, and 400 * 16 / 9 = 711 px wide.
            AutoRelativeLayout.LayoutParams autoParams = new AutoRelativeLayout.LayoutParams(tempWidth, tempHeight);
            viewHolder.iv_cover_item_recommend.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.iv_cover_item_recommend.setLayoutParams(autoParams);
            // The cover uses the default_image placeholder and the avatar uses default_imag2.
            // dontAnimate stops a fade on recycled views.
            Glide.with(mContext).load(item.getVideopic()).apply(new RequestOptions().placeholder(R.drawable.default_image).dontAnimate()).into(viewHolder.iv_cover_item_recommend);
            Glide.with(mContext).load(item.getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(viewHolder.civ_avatar_item_recommend);

            viewHolder.tv_duration_item_recommend.setText(item.getTime());
            videoname = item.getVideoname();
            // Titles longer than 40 characters keep their first 40 plus "...", so a 45-character
            // name shows as 43 characters. A null title is passed through unchanged.
            if (videoname!= null && videoname.length() > 40) {
                videoname = videoname.substring(0, 40) + "...";
            }
            viewHolder.tv_title_item_recommend.setText(videoname);
            viewHolder.tv_playcount_item_recommend.setText(String.valueOf(item.getPlaycount()) + "次观看");
            // A null or empty nickname shows as blank. One longer than 10 characters is cut to 10
            // plus "...".
            String nick = item.getUsernick();
            if (TextUtils.isEmpty(nick)) {
                nick = "";
            } else {
                if (nick.length() > 10) {
                    nick = nick.substring(0, 10) + "...";
                }
            }
            viewHolder.tv_nick_item_recommend.setText(nick);
            viewHolder.tv_likecount_item_recommend.setText(String.valueOf(item.getPraisecount()));
            // The follow button is hidden on the viewer's own videos, and otherwise shows only
            // when uaflag is "0" (not yet followed). INVISIBLE keeps its space in the layout.
            if (String.valueOf(item.getUserid()).equals(UserInfoUtils.getUid(mContext))) {
                viewHolder.siv_attention_item_recommend.setVisibility(View.INVISIBLE);
            } else {
                if ("0".equals(item.getUaflag())) {
                    viewHolder.siv_attention_item_recommend.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.siv_attention_item_recommend.setVisibility(View.INVISIBLE);
                }
            }

            viewHolder.tv_user_level.setText(item.getUserlevel());

            // A likeflag of "0" means the viewer has liked the video, so the selected heart is
            // shown.
            if ("0".equals(item.getLikeflag())) {
                viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
            } else {
                viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
            }
            viewHolder.siv_attention_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps from a logged-out user do nothing.
                    if (UserInfoUtils.isLogin(mContext)) {
                        int userid = item.getUserid();
                        // Every row by the same author is marked followed, so their follow buttons
                        // all disappear on the redraw below, not just this row's.
                        for (VideoTypeListBean.DataBean.ListBean homeBeanBlock : mDataList) {
                            if (homeBeanBlock.getUserid() == userid) {
                                homeBeanBlock.setUaflag("1");
                            }
                        }

                        HttpApi.userAttention(UserInfoUtils.getUid(mContext), String.valueOf(item.getUserid()), 0);

                        notifyDataSetChanged();
                    }
                }
            });
            // Toggles the like locally before the request: the icon, the count (formatted by
            // CommonTools.formatNum) and the flag change, then changeLike is sent with 0 to like
            // or 1 to unlike. Only this holder is updated, with no notify call.
            viewHolder.siv_like_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(item.getLikeflag())) {
                        viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
                        item.setPraisecount(item.getPraisecount() + 1);

                        viewHolder.tv_likecount_item_recommend.setText(CommonTools.formatNum(item.getPraisecount()));
                        item.setLikeflag("0");
                        HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 0);
                    } else {
                        viewHolder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
                        item.setPraisecount(item.getPraisecount() - 1);

                        viewHolder.tv_likecount_item_recommend.setText(CommonTools.formatNum(item.getPraisecount()));
                        item.setLikeflag("1");
                        HttpApi.changeLike(mContext, String.valueOf(item.getVideoid()), 1);
                    }
                }
            });
            viewHolder.iv_cover_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity overload also passes the activity id, the row number and a true
                    // flag.
                    if (!mIsAct) {
                        CommonTools.openVideoDetails(mContext, item.getCateid(), item.getVideoid(), item.getVideopic(), mSource, item.getInvokeflag(), String.valueOf(item.getUserid()), 0);
                    } else {
                        CommonTools.openVideoDetails(mContext, item.getCateid(), item.getVideoid(), item.getVideopic(), mSource, item.getInvokeflag(), String.valueOf(item.getUserid()), String.valueOf(item.getActivityid()), item.getRowNum(), true, 0);
                    }
                }
            });
            viewHolder.rl_more_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with an accepted tap at t = 5000 ms, a tap at 5800 is dropped
                    // and one at 6001 is accepted and becomes the new mark.
                    if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                        mLastMoreClickTime = System.currentTimeMillis();
                        String uid = UserInfoUtils.getUid(mContext);
                        // On the viewer's own video, the share sheet opens with type 3, an empty
                        // description and the author's avatar.
                        if (String.valueOf(item.getUserid()).equals(uid)) {
                            ShareUtils.shareViewShow(mContext, 3, 0, "", ShareUtils.SUB_TITLE, item.getShareurl(), item.getUserpic(), item.getVideoid() + "", "", "", "", item.getUserid());
                        } else {
                            // For someone else's video, report info is recorded first so the sheet
                            // can offer reporting, then the sheet opens with type 0, the
                            // description and the cover image.
                            ReportUtils.setReportInfo(item.getUserid() + "", item.getVideoid() + "", "0");
                            ShareUtils.shareViewShow(mContext, 0, 0, item.getVideodescribe(), ShareUtils.SUB_TITLE, item.getShareurl(), item.getVideopic(), item.getVideoid() + "", "", "", "", item.getUserid());
                        }
                    }
                }
            });
            viewHolder.civ_avatar_item_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonTools.openUserDetail(mContext, String.valueOf(item.getUserid()));
                }
            });
            // These checks run after the follow-state logic, so on pads, TVs and the "kidsvideo"
            // screen they override whatever visibility it set.
            if (CommonTools.isPad(mContext) || CommonTools.isTV(mContext)) {
                viewHolder.siv_attention_item_recommend.setVisibility(View.INVISIBLE);
            }
            if (from != null) {
                if ("kidsvideo".equals(from)) {
                    viewHolder.siv_attention_item_recommend.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Caches every child view of item_recommend once per holder, so binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_item_recommend;
        TextView tv_title_item_recommend;
        TextView tv_duration_item_recommend;
        View rl_more_item_recommend;
        View siv_attention_item_recommend;
        CircleImageView civ_avatar_item_recommend;
        TextView tv_nick_item_recommend;
        TextView tv_playcount_item_recommend;
        TextView tv_likecount_item_recommend;
        ImageView siv_like_item_recommend;
        TextView tv_rank_item_recommend;
        ImageView iv_cover_ad_item_recommend;
        TextView tv_title_ad_item_recommend;
        View ad_item_layout;
        View list_item_layout;
        TextView tv_user_level;
        // Cover height as inflated, kept because onBindViewHolder replaces the cover's params.
        int coverBaseHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_item_recommend = (ImageView) itemView.findViewById(R.id.iv_cover_item_recommend);
            // Read right after inflation, before any bind has replaced the cover's layout params,
            // so it keeps the XML height, such as -1 for match_parent.
            coverBaseHeight = iv_cover_item_recommend.getLayoutParams().height;
            tv_title_item_recommend = (TextView) itemView.findViewById(R.id.tv_title_item_recommend);
            tv_duration_item_recommend = (TextView) itemView.findViewById(R.id.tv_duration_item_recommend);
            rl_more_item_recommend = itemView.findViewById(R.id.rl_more_item_recommend);
            siv_attention_item_recommend = itemView.findViewById(R.id.siv_attention_item_recommend);
            civ_avatar_item_recommend = (CircleImageView) itemView.findViewById(R.id.civ_avatar_item_recommend);
            // Zero width and colour drop the circle avatar's border.
            civ_avatar_item_recommend.setBorderColor(0);
            civ_avatar_item_recommend.setBorderWidth(0);
            tv_nick_item_recommend = (TextView) itemView.findViewById(R.id.tv_nick_item_recommend);
            tv_playcount_item_recommend = (TextView) itemView.findViewById(R.id.tv_playcount_item_recommend);
            tv_likecount_item_recommend = (TextView) itemView.findViewById(R.id.tv_likecount_item_recommend);
            siv_like_item_recommend = (ImageView) itemView.findViewById(R.id.siv_like_item_recommend);
            tv_rank_item_recommend = (TextView) itemView.findViewById(R.id.tv_rank_item_recommend);
            iv_cover_ad_item_recommend = (ImageView) itemView.findViewById(R.id.iv_cover_ad_item_recommend);
            tv_title_ad_item_recommend = (TextView) itemView.findViewById(R.id.tv_title_ad_item_recommend);
            ad_item_layout = itemView.findViewById(R.id.ad_item_layout);
            list_item_layout = itemView.findViewById(R.id.list_item_layout);
            tv_user_level = (TextView) itemView.findViewById(R.id.tv_user_level);
        }
    }

    /**
     * Posts to the activity URL from an ad tap and opens ActDetailsActivity with the returned
     * activity's fields when status is 1. Network failures and any other status show a toast with
     * the error or server message instead.
     */
    private void loadData(String url) {
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // fastjson maps the whole reply onto HomeAdActivityBean, and its data and activity
                // objects are read without further checks.
                final HomeAdActivityBean dataBean = JSON.parseObject(response, HomeAdActivityBean.class);
                if (dataBean.getStatus() == 1) {
                    HomeAdActivityBean.DataBean.ActivityBean activity = dataBean.getData().getActivity();
                    Intent intent = new Intent(mContext, ActDetailsActivity.class);
                    intent.putExtra("subjectid", activity.getSubjectid());
                    intent.putExtra("activityid", activity.getActivityid());
                    intent.putExtra("activitylabel", activity.getActivitylabel());
                    intent.putExtra("activityname", activity.getActivityname());
                    intent.putExtra("banner", activity.getBanner());
                    intent.putExtra("expandurl", activity.getExpandurl());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, dataBean.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the source code that later cover taps pass to openVideoDetails; rows already bound
     * use the new value on their next tap.
     */
    public void setSource(String source) {
        mSource = source;
    }

    /**
     * Single-method callback that a host registers through addClickRefresh.
     */
    public interface OnRefreshListener {
        void onClick();
    }

}
