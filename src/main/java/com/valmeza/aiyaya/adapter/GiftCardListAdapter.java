/*
 * Lists gift cards in a RecyclerView, each row showing a cover image and a name. Tapping the cover
 * opens GiftCardDetailActivity with that card's goodsid. Cover size is worked out at bind time. A
 * holder reads iv_cover's layout height once, and if it is MATCH_PARENT the adapter derives the
 * height from mAllHeight, which setAllHeight sets before rebinding every row. The width then
 * follows a 16:9 ratio.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.GiftCardBean;
import com.valmeza.aiyaya.ui.GiftCardDetailActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class GiftCardListAdapter extends ListBaseAdapter<GiftCardBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    private String from;

    public GiftCardListAdapter(Context mContext, String from) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.from = from;
    }

    private OnRefreshListener refreshListener;

    boolean isHide = false;


    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置显示和隐藏的
     *
     * @param hide
     */
    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_gift_card_list, parent, false));
    }

    /**
     * This is the total height used to size MATCH_PARENT covers. It is 0 until setAllHeight is
     * called.
     */
    private int mAllHeight = 0;

    public void setAllHeight(int height){
        mAllHeight = height;
        // notifyDataSetChanged rebinds all visible rows so their covers are resized against the
        // new height.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GiftCardBean.DataBean.ListBean item = mDataList.get(position);

        // The cast in ViewHolder requires iv_cover's parent to be an AutoRelativeLayout; any other parent
        // throws ClassCastException.
        int height = viewHolder.coverHeight;

        // Only a MATCH_PARENT cover is resized from the list height, and a fixed layout height is
        // used as is. For example, with mAllHeight 1000 and dp2px returning 60, height is 500 - 60
        // = 440.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT){
             height = mAllHeight/2 - CommonTools.dp2px(mContext, 20);
        }
        // Integer math multiplies before dividing to keep precision: 440 * 16 / 9 gives 782, with
        // the remainder dropped.
        final int width = height * 16 / 9;

        AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(
                width, height);

        // FIT_XY stretches the image to exactly the computed 16:9 box rather than keeping its own
        // aspect.
        viewHolder.iv_cover.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.iv_cover.setLayoutParams(layoutParams);

        GlideUtils.loadImage(mContext, item.getGoodspic(), viewHolder.iv_cover, 10);

        viewHolder.tv_name.setText(item.getGoodsname());

        viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftCardDetailActivity.class);
                intent.putExtra("goodsid", item.getGoodsid());
                mContext.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover;

        TextView tv_name;

        int coverHeight;

        public ViewHolder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            // This is read once when the holder is created, before any bind replaces the params.
            // Later binds therefore still see the layout's original height rather than a computed
            // one.
            coverHeight = ((AutoRelativeLayout.LayoutParams) iv_cover.getLayoutParams()).height;
        }
    }

    public interface OnRefreshListener {

        void onClick();
    }
}
