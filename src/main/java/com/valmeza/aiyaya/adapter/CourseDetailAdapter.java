/*
 * Lists a course's videos with cover, length, name and a buy-state label whose colour and opacity
 * come from each entry. One row is marked as the one now playing, tracked by mCurrentPosition,
 * which setPosition moves while refreshing the old and new rows. Every other row shows its 1-based
 * number instead. Row taps go to an OnItemClickListener with the holder's position at tap time.
 * The list may be null until setList or the two-argument constructor supplies it.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.CourseDetailsBean;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.ShapeUtils;

import java.util.List;

/**
 * Description: 视频详情
 */

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.VideoHolder> {
    private Context mContext;
    private List<CourseDetailsBean.CourseData> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row is marked as playing yet.
     */
    private int mCurrentPosition = -1;

    public CourseDetailAdapter(Context context) {
        this.mContext = context;
    }

    public CourseDetailAdapter(Context context, List<CourseDetailsBean.CourseData> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Example: moving from 2 to 5 refreshes row 2 so it shows its number again, then row 5 so it
     * shows the playing marker. On the first call the old value is -1, so only the new row is
     * refreshed.
     */
    public void setPosition(int position) {
        int temp = mCurrentPosition;
        mCurrentPosition = position;
        //先将之前的布局取消选中状态
        if (temp != -1) {
            notifyItemChanged(temp);
        }
        //再显示点击项
        notifyItemChanged(mCurrentPosition);
    }

    /**
     * Replaces the reference without notifying, so the caller must notify before rows reflect the
     * new list.
     */
    public void setList(List<CourseDetailsBean.CourseData> list) {
        this.mList = list;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_new, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can attach before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final VideoHolder holder, @SuppressLint("RecyclerView") int position) {
        CourseDetailsBean.CourseData courseData = mList.get(position);
        //  课程封面图赋值
        GlideUtils.loadImage(mContext, courseData.getVideopic(), holder.riv_cover_item_video_detail);
        holder.tv_course_length.setVisibility(View.VISIBLE);
        String time = courseData.getTime();
        holder.tv_course_length.setText(time);
        // 视频名称
        holder.tv_course_video_name.setText(courseData.getVideoname());
        // 购买状态文字
        holder.tv_course_buy_state.setText(courseData.getDisplaytext());
        // 购买状态背景
        holder.tv_course_buy_state.setBackgroundDrawable( ShapeUtils.createShape(mContext, 2.0F, courseData.getPaycolor()));
        // The opacity arrives as text and must parse as a number; null or non-numeric text throws
        // during bind. "0" hides the label but keeps its space, while for example "0.5" shows it
        // at half opacity.
        String alpha = courseData.getDisplayalpha();
        double drawstate = Double.parseDouble(alpha);
        if (drawstate == 0) {
            holder.tv_course_buy_state.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_course_buy_state.setVisibility(View.VISIBLE);
            holder.tv_course_buy_state.setAlpha(Float.parseFloat(alpha));
        }
        if (mCurrentPosition == position) {
            holder.tv_current_play_sort.setVisibility(View.GONE);
            holder.tv_current_play.setVisibility(View.VISIBLE);
        } else {
            holder.tv_current_play_sort.setVisibility(View.VISIBLE);
            // Row numbers start at 1, so position 0 shows "1".
            holder.tv_current_play_sort.setText(String.valueOf(position + 1));
            holder.tv_current_play.setVisibility(View.GONE);
        }
        // The listener is checked at bind time, so one set later only reaches rows bound
        // afterwards.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.arl_item_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than using the bound one, so it
                    // follows the row if items moved since binding.
                    int position = holder.getPosition();
                    mOnItemClickListener.OnItemClick(v, position);
                }
            });
        }
    }

    public List<CourseDetailsBean.CourseData> getDataList() {
        return mList;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView riv_cover_item_video_detail;
        RelativeLayout arl_item_details;
        TextView tv_course_length;
        TextView tv_course_buy_state;
        TextView tv_course_video_name;
        TextView tv_course_play_state;
        TextView tv_current_play;
        TextView tv_current_play_sort;

        public VideoHolder(View itemView) {
            super(itemView);
            riv_cover_item_video_detail = (ImageView) itemView.findViewById(R.id.riv_cover_item_video_detail);
            arl_item_details = (RelativeLayout) itemView.findViewById(R.id.arl_item_details);
            tv_course_length = (TextView) itemView.findViewById(R.id.tv_course_length);
            tv_course_buy_state = (TextView) itemView.findViewById(R.id.tv_course_buy_state);
            tv_course_video_name = (TextView) itemView.findViewById(R.id.tv_course_video_name);
            tv_course_play_state = (TextView) itemView.findViewById(R.id.tv_course_play_state);
            tv_current_play = (TextView) itemView.findViewById(R.id.tv_current_play);
            tv_current_play_sort = (TextView) itemView.findViewById(R.id.tv_current_play_sort);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
}
