/*
 * Binds material entries from mDataList into rows showing the name, the update time and size, and
 * a picture chosen by file type. Type "1" always loads the cover URL. Any other type loads the
 * cover when it is not the empty string, and otherwise falls back to a thumbnail built from the
 * file URL. A click on the row opens an image browser for type "1" or VideoPreviewActivity for
 * type "2". Each ViewHolder gets its view fields through ButterKnife when it is created.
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
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailLoader;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class MaterialDetailsAdapter extends ListBaseAdapter<MaterialDetailsBean.DataBean.MaterialListBean> {
    public MaterialDetailsAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    private LayoutInflater mLayoutInflater;

    /**
     * File type codes are compared as strings against getFiletype(), so a null or unknown type
     * never matches either constant.
     */
    public  static final String IMG = "1";
    public static final String VIDEO = "2";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.material_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final MaterialDetailsBean.DataBean.MaterialListBean item = mDataList.get(position);

        mHolder.tvMaterialName.setText(item.getFilename());
        // The update time and the file size are joined by two spaces into one label, with no
        // formatting applied to either value.
        mHolder.tvTimeSize.setText(item.getUpdatetime() + "  " + item.getFilesize());

        if (IMG.equals(item.getFiletype())) {
            ImageLoader.load(mContext, item.getCoverurl(),
                    mHolder.ivMaterialImg,R.drawable.default_imag2);
        }else{
            // Only the empty string counts as "no cover" here, so a null cover URL still goes to
            // ImageLoader.load.
            if (!"".equals(item.getCoverurl())){
                //有封面图片 根据封面图片加载
                ImageLoader.load(mContext, item.getCoverurl(),
                        mHolder.ivMaterialImg,R.drawable.default_imag2);
            }else {
                // 加载defaultImage功能
                mHolder.ivMaterialImg.setImageResource(R.drawable.default_imag2);
                // 加载视频缩略图功能
                if (!TextUtils.isEmpty(item.getFileurl())) {
                    // The placeholder set above stays in place until displayVideoThumbnail
                    // replaces it. mContext is cast to Activity here, so a video row without a
                    // cover needs the adapter to have been built with an Activity context.
                    VideoThumbnailLoader.getInstance().displayVideoThumbnail(mHolder.ivMaterialImg, item.getFileurl(), ((Activity)mContext));
                } else {
                    mHolder.ivMaterialImg.setImageResource(R.drawable.default_imag2);
                }
            }
        }
        // A new listener is attached on every bind and captures this position's item, replacing
        // the listener left by any earlier item that used the recycled row.
        mHolder.detailsListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IMG.equals(item.getFiletype())) {
                    // An image row with an empty cover URL ignores the click. Otherwise the cover
                    // URL, not the file URL, is passed as a one-element list opened at index 0.
                    if (!"".equals(item.getCoverurl())) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(item.getCoverurl());
                        CommonTools.imageBrower(mContext, 0, list);
                    }
                } else if (VIDEO.equals(item.getFiletype())) {
                    // VideoPreviewActivity reads the name, the file URL and the cover under these
                    // three extra keys. Rows whose type is neither "1" nor "2" do nothing on
                    // click.
                    Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                    intent.putExtra("video_name", item.getFilename());
                    intent.putExtra("videourl", item.getFileurl());
                    intent.putExtra("video_img",item.getCoverurl());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_material_img)
        ImageView ivMaterialImg;
        @BindView(R.id.tv_material_name)
        TextView tvMaterialName;
        @BindView(R.id.tv_time_size)
        TextView tvTimeSize;
        @BindView(R.id.details_list_item)
        AutoRelativeLayout detailsListItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView through the matching ViewBinding
            // class, so onBindViewHolder can use them right away.
            ButterKnife.bind(this, itemView);
        }
    }
}
