/*
 * Shows course expense records in a RecyclerView, one item_course_earnings_expense row per record
 * from the mDataList held by ListBaseAdapter. onCreateViewHolder inflates a row, and its holder
 * binds views through Butter Knife. onBindViewHolder fills the avatar, time, description, amount
 * and course cover, then attaches click handlers. Tapping the avatar opens that user's detail
 * page. Tapping the course area opens either a course collection or a single course's details,
 * chosen by the record's isparent flag.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.RecordCourseBean;
import com.valmeza.aiyaya.ui.VideoCourseCollectionListActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExpenseCourseAdapter extends ListBaseAdapter<RecordCourseBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private int from;
    public ExpenseCourseAdapter(Context mContext, int from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets the same row type, so viewType is not consulted. Passing parent with
        // attachToRoot false lets the RecyclerView attach the row itself.
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_course_earnings_expense, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // item is final so the click listeners below can capture it. Each bind replaces the
        // listeners, so a recycled row acts on its current record.
        final RecordCourseBean.DataBean.ListBean item=mDataList.get(position);

        ViewUserTypeHolder viewUserTypeHolder= (ViewUserTypeHolder) holder;
        GlideUtils.loadImage(mContext,item.getUserpic(),viewUserTypeHolder.ivUserIcon);//左边图标

        viewUserTypeHolder.tvTime.setText(item.getRecordtime());

        viewUserTypeHolder.tv_name.setText(item.getGoods());//文字描述

        viewUserTypeHolder.tv_num.setText(item.getExpand());//花费数

        viewUserTypeHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mContext, item.getUserid()+"","0");
            }
        });

        // The default_image placeholder shows until the cover loads. dontAnimate skips Glide's
        // fade so a rebound row does not flicker in, and centerCrop fills the image view.
        Glide.with(mContext).load(item.getCoursepic()).apply(new RequestOptions().placeholder(R.drawable.default_image).dontAnimate().centerCrop()).into(viewUserTypeHolder.iv_video_pic);

        //点击事件
        viewUserTypeHolder.otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact string "1" counts as a parent. Null or any other value falls to
                // the single-course branch, since calling equals on the literal is null-safe.
                if ("1".equals(item.getIsparent())) {//父课程跳课程合集
                    Intent intent = new Intent(mContext, VideoCourseCollectionListActivity.class);
                    // The course id is sent as a String here but as its raw type in the other
                    // branch, so each target activity must read the extra with the matching
                    // getter.
                    intent.putExtra("parentcourseid", String.valueOf(item.getCourseid()));
                    intent.putExtra("catename", item.getGoods());
                    // FLAG_ACTIVITY_NEW_TASK is set only in this branch.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {//子课程
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", item.getCourseid());
                    intent.putExtra("videocover", item.getCoursepic());
                    intent.putExtra("paystatus", 3);
                    mContext.startActivity(intent);
                }
            }
        });

    }





    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * ExpenseCourseAdapter$ViewUserTypeHolder_ViewBinding. They are package-visible because that
     * binder assigns them directly.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.other_layout)
        AutoRelativeLayout otherLayout;
        @BindView(R.id.iv_video_pic)
        ImageView iv_video_pic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward_des_earns_exp)
        TextView tv_reward_des_earns_exp;
        @BindView(R.id.tv_parentheses_earns_exp)
        View tv_parentheses_earns_exp;
        @BindView(R.id.iv_diamond_first_earns_exp)
        View iv_diamond_first_earns_exp;
        @BindView(R.id.iv_diamond_second_earns_exp)
        View iv_diamond_second_earns_exp;

        public ViewUserTypeHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }


        }






}
