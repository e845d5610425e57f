/*
 * Lists a user's history or favourite videos inside CollectActivity, with an edit mode for picking
 * rows to delete. Each bind asks the activity whether editing is on, which shows or hides the
 * row's delete box. It also shows the entry's select flag as one of two images and prints a date
 * chosen by from. In edit mode a tap toggles the entry's flag and tells the activity to update its
 * all-selected image and its selected count. Otherwise a tap opens the video, as a course page
 * when the entry has a course id. Selection state lives in the list entries and the edit flag
 * lives in the activity.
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
import com.valmeza.aiyaya.beans.HistoryVideoBean;
import com.valmeza.aiyaya.ui.CollectActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CollectAdapter extends ListBaseAdapter<HistoryVideoBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * 区分查看历史视频
     */
    private int from;

    /**
     * Set by casting the context, so the adapter only works when created with a CollectActivity;
     * any other context throws ClassCastException in the constructor.
     */
    private CollectActivity mActivity;

    public CollectAdapter(Context context,int from) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mActivity = (CollectActivity) context;
        this.from = from;

    }

    /**
     * Sets every entry's flag to isall without notifying, so rows show the change only after the
     * caller triggers a rebind.
     */
    public void setSelect(boolean isall) {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(isall);
        }
    }

    /**
     * Stops at the first unselected entry, so showDelectImg runs only when every entry is
     * selected. With an empty list the loop never runs and the image is shown as well.
     */
    public void isAllSelected(){
        for (int i = 0; i < mDataList.size(); i++) {
            if (!mDataList.get(i).isSelect()) {
                return;
            }
        }
        mActivity.showDelectImg();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder hold = (ViewHolder) holder;
        final HistoryVideoBean.DataBean.ListBean listBean = mDataList.get(position);

        // Read on each bind, so a switch of edit mode reaches a row when that row is rebound.
        if(mActivity.isEdit()){
            hold.delect_item_layout.setVisibility(View.VISIBLE);
        }else{
            hold.delect_item_layout.setVisibility(View.GONE);
        }

        if (listBean.isSelect()){
            hold.delect_item_img.setImageResource(R.drawable.collect_delect_press);
        }else{
            hold.delect_item_img.setImageResource(R.drawable.delect_icon);
        }

        // Example: with from 2 a row shows getPublishdate formatted by CommonTools; with from 1 it
        // shows getCreatetime.
        if (from == 2) {
            hold.tvPlayCount.setText(CommonTools.getDateToString(listBean.getPublishdate()));
        } else {
            hold.tvPlayCount.setText(CommonTools.getDateToString(listBean.getCreatetime()));
        }

        hold.tvVedioScripte.setText(listBean.getVideoname());

        Glide.with(mContext)
                .load(listBean.getVideopic())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.default_imag2))
                .into(hold.ivVideoPic);

        hold.collect_layout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Edit mode is checked at tap time, so a row bound before editing started still
                // toggles when tapped during editing.
                if(mActivity.isEdit()){
                    MobUtils.onEvent(mContext, "b_history_select");
                    // The image is updated on this holder directly instead of by rebinding.
                    // Unselecting always hides the all-selected image, while selecting shows it
                    // only if isAllSelected finds every entry selected; selectNum runs after
                    // either.
                    if(listBean.isSelect()) {
                        listBean.setSelect(false);
                        hold.delect_item_img.setImageResource(R.drawable.delect_icon);
                        mActivity.hideDelectImg();
                        mActivity.selectNum();
                    }else{
                        listBean.setSelect(true);
                        hold.delect_item_img.setImageResource(R.drawable.collect_delect_press);
                        isAllSelected();
                        mActivity.selectNum();
                    }
                }else{
                    MobUtils.onEvent(mContext, "b_history_video");
                    // A non-zero course id opens the course page with the course id, cover and
                    // video id as extras.
                    if(listBean.getCourseid() != 0) {
                        Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                        intent.putExtra("courseId",listBean.getCourseid());
                        intent.putExtra("videocover",listBean.getVideopic());
                        intent.putExtra("videoid",listBean.getVideoid());
                        mContext.startActivity(intent);
                    }else {
                        // Both calls pass 0 and -1 in the same slots; only from 2 adds the
                        // activity's variousId.
                        if (from == 2) {
                            CommonTools.openVideoDetaisl(mContext, listBean.getVideoid(),
                                    listBean.getVideourl(), 0, listBean.getVideotype(), -1, mActivity.getVariousId(), listBean.getPasteradlist());
                        } else {
                            CommonTools.openVideoDetaisl(mContext, listBean.getVideoid(),
                                    listBean.getVideourl(), 0, listBean.getVideotype(), -1, listBean.getPasteradlist());
                        }
                    }

                }
            }
        });


    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivVideoPic,delect_item_img;
        private TextView tvVedioScripte;
        private TextView tvPlayCount;
        private AutoLinearLayout collect_layout;
        private ImageView delectItemImg;
        private AutoRelativeLayout delectItemLayout,delect_item_layout;

        public ViewHolder(View item) {
            super(item);

            delect_item_layout = item.findViewById(R.id.delect_item_layout);
            delect_item_img = (ImageView) item.findViewById(R.id.delect_item_img);
            ivVideoPic = (ImageView) item.findViewById(R.id.iv_video_pic);
            tvVedioScripte = (TextView) item.findViewById(R.id.tv_vedio_scripte);
            tvPlayCount = (TextView) item.findViewById(R.id.tv_play_count);
            collect_layout = item.findViewById(R.id.collect_layout);
        }
    }
}
