/*
 * Binds activity entries into rows that show a cover image, a count and a name. Tapping a row
 * opens ActDetailsActivity with the entry's subject id, activity id, label, name, banner and
 * expand URL. Each ViewHolder records the cover height from its layout. When that height is
 * MATCH_PARENT and setViewHeight has supplied a positive container height, the cover height
 * becomes that container height minus 80dp. The width is always the height * 16 / 9.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class TemplateSubjectAdapter extends ListBaseAdapter<ActivityListBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * Stays 0 until setViewHeight is called. It is used only when the layout's cover height is
     * MATCH_PARENT.
     */
    private int mViewHeight = 0;
    private OnRefreshListener refreshListener;

    public TemplateSubjectAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Rebinds all rows so that their covers are resized from the new height.
     */
    public void setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
        notifyDataSetChanged();
    }

    public void addClickRefresh(OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActivityListBean.DataBean.ListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) viewHolder.iv_cover_subject.getLayoutParams();
        int viewHeight = viewHolder.coverHeight;
        // Example: with mViewHeight 560 px and 80dp equal to 240 px, the height is 320 and the
        // width is 320 * 16 / 9 = 568 under integer division. If the height stays MATCH_PARENT
        // (-1), the width is -16 / 9 = -1, so both values mean MATCH_PARENT.
        if (viewHeight == ViewGroup.LayoutParams.MATCH_PARENT && mViewHeight > 0) {
            viewHeight = mViewHeight - CommonTools.dp2px(mContext, 80);
        }
        int viewWidth = viewHeight * 16 / 9;
        // These fresh params replace the layout's own. That is why the original height is taken
        // from coverHeight and not from the view's current params.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(viewWidth, viewHeight);
        viewHolder.iv_cover_subject.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.iv_cover_subject.setLayoutParams(params);
        Glide.with(mContext)
                .load(item.getActivitycover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_imag2))
                .into(viewHolder.iv_cover_subject);
        viewHolder.tv_count_subject.setText(item.getActivitynum());
        viewHolder.tv_subject_title.setText(item.getActivityname());
        viewHolder.rl_root_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's fields as extras for the details screen.
                Intent intent = new Intent(mContext, ActDetailsActivity.class);
                intent.putExtra("subjectid", item.getSubjectid());
                intent.putExtra("activityid", item.getActivityid());
                intent.putExtra("activitylabel", item.getActivitylabel());
                intent.putExtra("activityname", item.getActivityname());
                intent.putExtra("banner", item.getBanner());
                intent.putExtra("expandurl", item.getExpandurl());
                mContext.startActivity(intent);
            }
        });
        LogUtil.d("jkr", "TemplanteSubjectAdapter activity   " + item.getActivityid());
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_count_subject, tv_subject_title;
        View rl_root_subject;
        ImageView iv_cover_subject;
        int coverHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_count_subject = itemView.findViewById(R.id.tv_count_subject);
            tv_subject_title = itemView.findViewById(R.id.tv_subject_title);
            rl_root_subject = itemView.findViewById(R.id.rl_root_subject);
            iv_cover_subject = itemView.findViewById(R.id.iv_cover_subject);
            // Read once at creation, before any binding replaces the cover's layout params, so
            // that later binds of a recycled holder still see the layout's own height.
            coverHeight = iv_cover_subject.getLayoutParams().height;
        }
    }


    public interface OnRefreshListener {
        void onClick();
    }
}
