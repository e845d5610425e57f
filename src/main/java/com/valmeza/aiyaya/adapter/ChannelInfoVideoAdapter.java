/*
 * Shows the cover image of each channel subject, loaded by Glide into one ImageView per row. The
 * list comes from the constructor or from setList. A null list shows no rows.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ChannelInfoBean;

import java.util.List;

public class ChannelInfoVideoAdapter extends RecyclerView.Adapter<ChannelInfoVideoAdapter.VideoHolder> {
    private Context mContext;
    /**
     * Element type nested inside ChannelInfoBean's channel data.
     */
    private List<ChannelInfoBean.Data.ChannelBean.SubjectlistBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ChannelInfoVideoAdapter(Context context, List<ChannelInfoBean.Data.ChannelBean.SubjectlistBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public ChannelInfoVideoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps the reference without notifying the adapter, so the caller must refresh it afterwards.
     */
    public void setList(List<ChannelInfoBean.Data.ChannelBean.SubjectlistBean> list) {
        mList = list;
    }

    @Override
    public ChannelInfoVideoAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_theme_record_channel_info, null);
        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ChannelInfoVideoAdapter.VideoHolder holder, int position) {
        ChannelInfoBean.Data.ChannelBean.SubjectlistBean subjectlistBean = mList.get(position);
        // DiskCacheStrategy.ALL keeps covers in Glide's disk cache, so rows scrolled back into
        // view reload without a fresh download; default_image shows while loading.
        Glide.with(mContext)
                .load(subjectlistBean.getCover())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image))
                .into(holder.iv_cover_video_channel_info_item);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_video_channel_info_item;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_cover_video_channel_info_item = (ImageView) itemView.findViewById(R.id.iv_cover_video_channel_info_item);
        }
    }
}
