/*
 * Feeds a grid of local video items to a RecyclerView, showing a thumbnail loaded with Glide from
 * each item's media path and a minutes:seconds label built from its duration. The adapter reads
 * straight from the list it is handed, so the caller owns that list and must call a notify method
 * after changing it. Taps on a thumbnail go to an optional listener along with the holder's
 * current position.
 */
package com.valmeza.aiyaya.ui.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.VideoHolder>
{
    private Context mContext;
    /**
     * Shared with the caller rather than copied; a null list is reported as zero items.
     */
    private List<MediaDataBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private DisplayImageOptions mDisplayImageOption;

    public LocalVideoAdapter(Context context,List<MediaDataBean> list) {
        this.mContext = context;
        mList = list;
        mDisplayImageOption = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Leaves the list null, so the adapter shows nothing until setList is called.
     */
    public LocalVideoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so callers need to call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List<MediaDataBean> list ){
        mList = list;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // resolved against the grid.
        return new VideoHolder(
                View.inflate(mContext, R.layout.item_localvideo, null));
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int i) {
        MediaDataBean mediaDataBean = mList.get(i);
        // Loads only when the path exists on disk; otherwise any pending load is cleared and the
        // placeholder is shown.
        if (mediaDataBean.getMediaPath() != null && onCheckFileExistence(mediaDataBean.getMediaPath())){
            Glide.with(mContext).load(mediaDataBean.getMediaPath())
                    .apply(new RequestOptions().placeholder(R.drawable.default_imag2))
                    .into(holder.iv_thumbimg_itemlocalvideo);
        } else {
            // Clearing matters because holders are recycled: without it, an earlier Glide request
            // for another item could finish and put its frame into this view.
            Glide.with(mContext).clear(holder.iv_thumbimg_itemlocalvideo);
            holder.iv_thumbimg_itemlocalvideo.setImageResource(R.drawable.default_imag2);
        }

        // The click listener is attached only during binding, so a listener set after rows are
        // bound takes effect only once those rows are bound again.
        if(mOnItemClickListener != null){
            holder.iv_thumbimg_itemlocalvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing i, so the index
                    // follows the item if rows shift after binding.
                    int position = holder.getPosition();
                    mOnItemClickListener.OnItemClick(v, position);
                }
            });
        }

        // Duration is in milliseconds. A zero value hides the label, and this must be done on
        // every bind because a recycled holder may still show the previous item's time.
        int duration = mediaDataBean.getDuration();
        if(0 == duration){
            holder.tv_videotime_itemlocalvideo.setVisibility(View.GONE);
        }else {
            onMetaDataUpdate(holder.tv_videotime_itemlocalvideo,duration);
        }
    }

    private void onMetaDataUpdate(TextView tvTimeTextView, int duration) {
        if (duration == 0) {
            tvTimeTextView.setVisibility(View.GONE);
        } else {
            tvTimeTextView.setVisibility(View.VISIBLE);
            // Rounds to the nearest second before splitting. For example, 125400 ms gives 125 s,
            // shown as 2:05, and 59600 ms rounds to 60 s, shown as 1:00.
            int seconds = Math.round(duration/1000f);
            int minutes = seconds / 60;
            seconds %= 60;
            String timeText = String.format(
                    String.format("%d:%02d", minutes, seconds)
            );
            tvTimeTextView.setText(timeText);
        }
    }

    class  VideoHolder  extends  RecyclerView.ViewHolder{
        ImageView iv_thumbimg_itemlocalvideo;
        TextView tv_videotime_itemlocalvideo;
        public VideoHolder(View itemView) {
            super(itemView);
            iv_thumbimg_itemlocalvideo = (ImageView) itemView.findViewById(R.id.iv_thumbimg_itemlocalvideo);
            tv_videotime_itemlocalvideo = (TextView) itemView.findViewById(R.id.tv_videotime_itemlocalvideo);
        }
    }

    /**
     * 检测文件是否存在
     */
    private boolean onCheckFileExistence(String filePath) {
        // A null path counts as missing, so the caller gets false instead of an exception from
        // File.
        if (filePath == null) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Implemented by the host screen; position is the adapter index of the tapped thumbnail.
     */
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
}
