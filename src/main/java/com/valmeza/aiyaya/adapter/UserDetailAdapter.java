/*
 * Binds a user's video list from ListBaseAdapter's mDataList into cards showing a cover, duration,
 * title and like count. Tapping like updates the bean and the view at once and then reports the
 * change through HttpApi.changeLike. Tapping the cover opens either plain video details or the
 * course details screen, depending on the course ID. Tapping the more button opens a share panel
 * chosen from the "from" tag and from whether the viewer owns the video. Tapping the cover or the
 * more button does nothing but show a toast while videoisdel is non-zero.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import java.text.DecimalFormat;

public class UserDetailAdapter extends ListBaseAdapter<VideoTypeListBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private OnRefreshListener refreshListener;
    private OnRemoveClickRefresh onRemoveClickRefresh;

    boolean isHide = false;
    private String from;
    private String mVideoOwnerId;//对方userID

    /**
     * Constructors only store their arguments. The inflater is taken from the same context that
     * later opens screens and share panels.
     */
    public UserDetailAdapter(Context context, String from, String videoOwnerId) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.from=from;
        mVideoOwnerId=videoOwnerId;
    }

    public UserDetailAdapter(Context context, String from) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.from=from;
    }


    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnRemoveClickRefresh(OnRemoveClickRefresh onRemoveClickRefresh) {
        this.onRemoveClickRefresh = onRemoveClickRefresh;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false keeps the layout params of the RecyclerView without
        // attaching the view twice.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_detail, parent, false));
    }

    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final VideoTypeListBean.DataBean.ListBean item = mDataList.get(position);
        Glide.with(mContext)
                .load(item.getVideopic())
                .apply(new RequestOptions().placeholder(R.drawable.default_image).dontAnimate())
                .into(holder.iv_cover_item_recommend);
        holder.tv_duration_item_recommend.setText(item.getTime());
        holder.tv_video_title_item_user_detail.setText(item.getVideoname());
        holder.tv_likecount_item_recommend.setText(String.valueOf(item.getPraisecount()));
        // A likeflag of "0" means liked and shows the selected icon. Any other value, null
        // included, shows the normal icon.
        if ("0".equals(item.getLikeflag())) {
            holder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
        } else {
            holder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
        }
        holder.siv_like_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and the view are updated at once without waiting for the server. A like
                // adds 1 to the count and sends 0, and an unlike subtracts 1 and sends 1.
                if (!"0".equals(item.getLikeflag())) {
                    holder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_selected);
                    item.setPraisecount(item.getPraisecount() + 1);
                    // After a tap the count text is formatted through CommonTools.formatNum, while
                    // binding shows the raw number.
                    holder.tv_likecount_item_recommend.setText(CommonTools.formatNum(item.getPraisecount()));
                    item.setLikeflag("0");
                    HttpApi.changeLike(mContext, item.getVideoid() + "", 0);
                } else {
                    holder.siv_like_item_recommend.setImageResource(R.drawable.btn_like_recommend_normal);
                    item.setPraisecount(item.getPraisecount() - 1);
                    holder.tv_likecount_item_recommend.setText(CommonTools.formatNum(item.getPraisecount()));
                    item.setLikeflag("1");
                    HttpApi.changeLike(mContext, item.getVideoid() + "", 1);
                }

            }
        });

        holder.iv_cover_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero videoisdel blocks opening the video and shows only the toast.
                if (item.getVideoisdel()!=0){
                    ToastUtil.showToast(mContext,"视频正在转码");
                    return;
                }
                LogUtil.d("QF","item.getCourseid():"+item.getCourseid());
                // A course ID of 0 opens plain video details with mSource. Any other course ID
                // opens VideoCourseDetailsActivity with the course ID, cover and video ID as
                // extras.
                if (item.getCourseid() == 0) {
                    CommonTools.openVideoDetails(mContext, item.getCateid(), item.getVideoid(), item.getVideopic(), mSource, item.getInvokeflag(), item.getUserid() + "", 0);
                } else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra( "courseId",item.getCourseid() );
                    intent.putExtra( "videocover" ,item.getVideopic());
                    intent.putExtra( "videoid" ,item.getVideoid());
                    mContext.startActivity(intent);
                }


            }
        });
        holder.rl_more_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same check as the cover click keeps the share panel closed for these videos.
                if (item.getVideoisdel()!=0){
                    ToastUtil.showToast(mContext,"视频正在转码");
                    return;
                }

                String uid = UserInfoUtils.getUid(mContext);

                // from must not be null, because equals is called on it.
                if (from.equals("userdetail")){
                    LogUtil.d("jkree","用户ID   "+uid+"视频作者id    "+item.getUserid());

                    // On the "userdetail" screen, the viewer's own video gets the home share
                    // panel. Someone else's video first records report info, then opens the course
                    // share panel.
                    if (String.valueOf(item.getUserid()).equals(uid)){
                        ShareUtils.shareViewShowHome(mContext,4,0,"",ShareUtils.SUB_TITLE,
                                item.getShareurl(),item.getUserpic(),item.getVideoid()+"",item.getVideourl(),item.getUserid());

                    }else {
                        ReportUtils.setReportInfo(item.getUserid()+"",item.getVideoid()+"","0");
                        ShareUtils.shareViewShowFourCourse(mContext, 0, 0,"", ShareUtils.SUB_TITLE, item.getShareurl(),item.getVideopic(),item.getVideoid()+"","","","",item.getUserid(),item.getCourseid(),0);
                    }
                }else {
                    LogUtil.d("QF","分享");
                    LogUtil.d("QF","数据为:"+item.toString());
                    // On any other screen the home share panel gets the ad title and the
                    // definition value in place of the subtitle and the video URL.
                    ShareUtils.shareViewShowHome(mContext,4,0,"",item.getAdtitle(),
                            item.getShareurl(),item.getUserpic(),item.getVideoid()+"",item.getDefinition(),item.getUserid());
                }

            }
        });


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_item_recommend;
        TextView tv_duration_item_recommend;
        View rl_more_item_recommend;
        TextView tv_likecount_item_recommend;
        ImageView siv_like_item_recommend;
        TextView tv_video_title_item_user_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_item_recommend = itemView.findViewById(R.id.iv_cover_item_recommend);
            tv_duration_item_recommend = itemView.findViewById(R.id.tv_duration_item_recommend);
            rl_more_item_recommend = itemView.findViewById(R.id.rl_more_item_recommend);
            tv_likecount_item_recommend = itemView.findViewById(R.id.tv_likecount_item_recommend);
            tv_video_title_item_user_detail = itemView.findViewById(R.id.tv_video_title_item_user_detail);
            siv_like_item_recommend = itemView.findViewById(R.id.siv_like_item_recommend);
        }
    }

    /**
     * This is read when the cover is clicked, not at bind time, so a later setSource call also
     * affects rows already shown.
     */
    private String mSource = "0";

    public void setSource(String source) {
        this.mSource = source;
    }

    public interface OnRefreshListener {
        void onClick();
    }

    public interface OnRemoveClickRefresh {
        void remove();
    }
}
