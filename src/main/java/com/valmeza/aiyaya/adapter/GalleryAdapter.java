package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ShareItemBean;

import java.util.List;

/**
 * A row of share targets, each an icon with its title. A tap reports the position, which the
 * share sheet maps to its platform or action.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ShareItemBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public GalleryAdapter(Context context, List<ShareItemBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_share_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ShareItemBean item = mDatas.get(position);
        holder.iv_share_gallery.setImageResource(item.getBgId());
        holder.tv_share_gallery.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_share_gallery;
        TextView tv_share_gallery;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_share_gallery = (ImageView) itemView.findViewById(R.id.iv_share_gallery);
            tv_share_gallery = (TextView) itemView.findViewById(R.id.tv_share_gallery);
        }
    }
}
