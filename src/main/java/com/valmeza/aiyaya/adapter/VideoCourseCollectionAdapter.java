/*
 * Shows course collections as cover images, one per CourseBean in mDataList, loaded through
 * GlideUtils from the bean's catepic. Tapping a cover starts VideoCourseCollectionListActivity,
 * passing the bean's cateid as the extra cateid. The holder finds its single image view once, when
 * it is created.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean;
import com.valmeza.aiyaya.ui.VideoCourseCollectionListActivity;
import com.valmeza.aiyaya.utils.GlideUtils;

public class VideoCourseCollectionAdapter extends ListBaseAdapter<HomeCourseCollectionBean.DataBean.CourseBean> {
    private LayoutInflater mLayoutInflater;

    public VideoCourseCollectionAdapter(Context mContext, String type) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_course_collection_recommend, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder userTypeHolder = (ViewHolder) holder;
        final HomeCourseCollectionBean.DataBean.CourseBean courseBean = mDataList.get(position);
        // The click listener is replaced on each bind and captures this row's bean, so a recycled
        // holder opens the course it now shows.
        GlideUtils.loadImage(mContext, courseBean.getCatepic(), userTypeHolder.iv_cover);
        userTypeHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoCourseCollectionListActivity.class);
                intent.putExtra("cateid",courseBean.getCateid());
                // The activity is started from mContext with no extra flags. The context given to
                // the constructor should therefore be an Activity, since Android requires
                // FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
                mContext.startActivity(intent);
            }
        });
    }

    public interface OnRefreshListener {
        void onClick();
    }

    /**
     * Holds only the cover image, looked up by id once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;

        public ViewHolder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        }
    }
}
