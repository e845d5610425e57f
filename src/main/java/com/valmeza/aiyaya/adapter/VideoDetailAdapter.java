/*
 * Displays a strip of video covers and marks the one currently playing. The list comes from a
 * constructor or from setList, and a null list counts as empty. setPosition moves the marker: it
 * stores the new index and asks for both the old and the new row to be rebound. onBindViewHolder
 * then shows the afl_current_play overlay only on the row that matches. Cover clicks are reported
 * through OnItemClickListener with the holder's current position.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.VideoBean;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.VideoHolder> {

    private Context mContext;
    private List<VideoBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no item is marked. Until setPosition runs, no row matches it, so no overlay is
     * shown.
     */
    private int mCurrentPosition = -1;

    public VideoDetailAdapter(Context context) {
        this.mContext = context;
    }

    public VideoDetailAdapter(Context context, List<VideoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Example: with the marker on 2, setPosition(5) rebinds rows 2 and 5, so the overlay leaves 2
     * and appears on 5. Starting from -1, only the new row is refreshed, because -1 is not a row.
     */
    public void setPosition(int position) {
        int old = mCurrentPosition;
        mCurrentPosition = position;
        if (old != -1) {
            notifyItemChanged(old);
        }
        notifyItemChanged(mCurrentPosition);
    }

    public void setList(List<VideoBean> list) {
        // Only the reference is replaced and no notify call is made, so the caller must refresh
        // the adapter afterwards.
        this.mList = list;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_detail_new, parent, false));
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        VideoBean item = mList.get(position);
        // The placeholder shows while loading, and dontAnimate turns off Glide's transition so the
        // image appears at once.
        Glide.with(mContext)
                .load(item.getVideopic())
                .apply(new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.default_image)).into(holder.riv_cover_item_video_detail);
        holder.afl_current_play.setVisibility((mCurrentPosition == position) ? View.VISIBLE : View.GONE );

        // The listener is attached only if one was set before this bind. Rows bound earlier get it
        // only when they are rebound.
        if (mOnItemClickListener != null) {
            holder.riv_cover_item_video_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time instead of the bound value, so the
                    // reported index follows moved items.
                    int position = holder.getPosition();
                    mOnItemClickListener.OnItemClick(v, position);
                }
            });
        }

        if (position == mList.size() - 10) {
        }
    }

    public List<VideoBean> getDataList() {
        // Returns the list the adapter reads from, not a copy, so changes to it show up in the
        // adapter after a refresh.
        return this.mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Looks up the cover, the selection image and the play overlay once per holder.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView riv_cover_item_video_detail;
        FrameLayout afl_current_play;
        ImageView riv_selected_item_video_detail;

        public VideoHolder(View itemView) {
            super(itemView);
            riv_cover_item_video_detail = (ImageView) itemView.findViewById(R.id.riv_cover_item_video_detail);
            riv_selected_item_video_detail = (ImageView) itemView.findViewById(R.id.riv_selected_item_video_detail);
            afl_current_play = (FrameLayout) itemView.findViewById(R.id.afl_current_play);
        }
    }


}
