/*
 * Lists point records, one row per UserPointsRecordItemBean in mDataList. Each row shows a title,
 * the date and time, a count text, a type text and a divider line. Rows come from a single layout,
 * and every field is set on each bind, so recycled holders are fully overwritten.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.UserPointsRecordItemBean;

public class UserPointDetailsAdapter extends ListBaseAdapter<UserPointsRecordItemBean> {
    private LayoutInflater mLayoutInflater;

    public UserPointDetailsAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.item_user_point_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserPointsRecordItemBean recordItemBean = mDataList.get(position);
        ViewUserTypeHolder userTypeHolder = (ViewUserTypeHolder) holder;
        userTypeHolder.tvTitle.setText(recordItemBean.getRecordbody());
        // Date and time are joined with a single space. A null part shows up as the text null,
        // through Java string concatenation.
        String time = recordItemBean.getRecorddate() + " " + recordItemBean.getRecordtime();
        userTypeHolder.tvTime.setText(time);
        userTypeHolder.tvCount.setText(recordItemBean.getNumstext());
        userTypeHolder.tv_type.setText(recordItemBean.getRecordtype());
        // The divider is made visible on every bind, so every row shows it, including the last.
        userTypeHolder.vLine.setVisibility(View.VISIBLE);
    }

    /**
     * Holds a point row's views, found by ButterKnife in the constructor.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.v_line)
        View vLine;

        public ViewUserTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
