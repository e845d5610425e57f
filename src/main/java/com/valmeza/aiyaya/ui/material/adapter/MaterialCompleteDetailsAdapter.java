/*
 * Lists the products of one material, one row per item in mDataList, each showing file name,
 * update time with file size, and a thumbnail. Tapping a row opens VideoPreviewActivity with the
 * file name, file URL and cover URL as extras; that activity plays "videourl" and closes itself
 * when it is empty.
 */
package com.valmeza.aiyaya.ui.material.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.ui.material.VideoPreviewActivity;
import com.valmeza.aiyaya.ui.material.bean.MaterialDetailsBean;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailLoader;
import com.zhy.autolayout.AutoRelativeLayout;

public class MaterialCompleteDetailsAdapter extends
        ListBaseAdapter<MaterialDetailsBean.DataBean.ProductListBean> {
    private LayoutInflater mLayoutInflater;


    /**
     * The context must be an Activity, because onBindViewHolder casts it for the video thumbnail
     * loader.
     */
    public MaterialCompleteDetailsAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(
                R.layout.material_details_complete_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MaterialDetailsBean.DataBean.ProductListBean item = mDataList.get(position);
        viewHolder.tvMaterialName.setText(item.getFilename());
        // Two spaces separate the time from the size, e.g. "12:00  3MB".
        viewHolder.tvTimeSize.setText(item.getUpdatetime() + "  " + item.getFilesize());
        // The thumbnail is chosen in order: any cover URL other than "" goes to ImageLoader,
        // including null, since only "" fails this test. Otherwise a non-empty file URL gets a
        // frame taken from the video itself, and with neither the default image is set.
        if (!"".equals(
                item.getCoverurl()))
            ImageLoader.load(mContext, item.getCoverurl(), viewHolder.ivMaterialImg, R.drawable.default_imag2);
        else if (!TextUtils.isEmpty(item.getFileurl()))
            VideoThumbnailLoader.getInstance().displayVideoThumbnail(viewHolder.ivMaterialImg,
                    item.getFileurl(), (Activity) mContext);
        else
            viewHolder.ivMaterialImg.setImageResource(R.drawable.default_imag2);
        // Reset on every bind so a recycled row previews the item it currently shows.
        viewHolder.detailsListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                intent.putExtra("video_name", item.getFilename());
                // Of these extras, VideoPreviewActivity reads only "videourl", and it closes right
                // away when that value is empty.
                intent.putExtra("videourl", item.getFileurl());
                intent.putExtra("video_img", item.getCoverurl());
                mContext.startActivity(intent);
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_material_name)
        TextView tvMaterialName;
        @BindView(R.id.tv_time_size)
        TextView tvTimeSize;
        @BindView(R.id.iv_material_img)
        ImageView ivMaterialImg;
        @BindView(R.id.details_list_item)
        AutoRelativeLayout detailsListItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
