/*
 * Shows local media thumbnails with a selection mark on each, and the items can be toggled on and
 * off. Selection state lives on each MediaDataBean in the caller's list, so it survives scrolling
 * and is visible to the caller. Each tap flips that flag, updates the mark directly and reports
 * the holder's current position and new state to the registered listener. The list can be null, in
 * which case the adapter shows nothing.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.List;

public class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaAdapter.VideoHolder> {
    private Context mContext;
    private List<MediaDataBean> mList;
    private DisplayImageOptions mDisplayImageOption;
    private OnItemClickListener mOnItemClickListener;



    public LocalMediaAdapter(Context context, List<MediaDataBean> list) {
        this.mContext = context;
        this.mList = list;
        mDisplayImageOption = new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * This constructor leaves the list null, so the adapter reports zero items until setList is
     * called.
     */
    public LocalMediaAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the new list to appear.
     */
    public void setList(List<MediaDataBean> list){
        this.mList = list;
    }

    @Override
    public LocalMediaAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's XML layout params are ignored, and
        // RecyclerView supplies default params.
        return new VideoHolder(View.inflate(mContext, R.layout.item_local_media, null));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, final int position) {

        final MediaDataBean mediaDataBean = mList.get(position);

        // A null path or a missing file skips the load and shows the placeholder.
        if (mediaDataBean.getMediaPath() != null && onCheckFileExistence(mediaDataBean.getMediaPath()))
            Glide.with(mContext)//显示图片
                    .load(mediaDataBean.getMediaPath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_imag2))
                    .into(holder.iv_thumb_item_local_media);
        else {
            // Clearing cancels any pending load for this recycled view, so an earlier item's image
            // cannot arrive after the placeholder is set.
            Glide.with(mContext).clear(holder.iv_thumb_item_local_media);
            holder.iv_thumb_item_local_media.setImageResource(R.drawable.default_imag2);
        }


        // INVISIBLE rather than GONE keeps the mark's space, so the cell's layout does not shift
        // when the selection toggles.
        holder.siv_icon_select_item_local_media.setVisibility(mediaDataBean.isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.iv_thumb_item_local_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the shared bean and updates only this holder's mark, without
                // notifying the adapter.
                mediaDataBean.setSelected(!mediaDataBean.isSelected());
                holder.siv_icon_select_item_local_media.setVisibility(mediaDataBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (mOnItemClickListener != null) {
                    // The position is read at click time from the holder rather than from the
                    // bind-time position, so it stays correct if items have moved since the bind.
                    int position = holder.getPosition();
                    mOnItemClickListener.OnItemClick(view, position, mediaDataBean.isSelected());
                }
            }
        });
    }

    /**
     * Returns true only for a non-null path whose file currently exists on disk.
     */
    private boolean onCheckFileExistence(String filePath){
        Boolean flag = false;
        if (filePath == null)
            return flag;
        File file = new File(filePath);
        if(file.exists())
            flag = true;

        return  flag;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    public interface OnItemClickListener{
        public void OnItemClick(View view, int position, boolean selected);
    }



    class VideoHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumb_item_local_media;
        View siv_icon_select_item_local_media;

        public VideoHolder(View itemView) {
            super(itemView);

            iv_thumb_item_local_media = itemView.findViewById(R.id.iv_thumb_item_local_media);
            siv_icon_select_item_local_media = itemView.findViewById(R.id.siv_icon_select_item_local_media);
        }
    }
}
