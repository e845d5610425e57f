/*
 * Uses the same per-page scheme as the goods adapter, but for gift entries. One instance serves
 * one page of a shared gift list, and each cell position is offset by curIndex * pageSize to reach
 * its entry. getView binds the gift's name, its price followed by a fixed unit label, and its
 * picture. It shows the double-click marker only for gifts whose flag equals "1". Cells are reused
 * through a ViewHolder kept in each view's tag.
 */
package com.valmeza.aiyaya.view.GitfView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.GiftListBean;

import java.util.List;

//GridViewAdapter继承BaseAdapter，用来把一页的数据填充到GridView中
public class GridViewAdapter extends BaseAdapter{

    /** 页数下标,从0开始(当前是第几页) */
    private int curIndex;
    /** 每一页展示多少条数据 */
    private int pageSize;

    private LayoutInflater inflater;

    private Activity mActivity;

    private List<GiftListBean.Data.Gift> mDatas;

    public GridViewAdapter(Activity mActivity, List<GiftListBean.Data.Gift> mDatas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;

    }
    /**
     * Boundary case: with 12 entries and pageSize 6, page 1 tests 12 > 12, which fails, so it
     * returns 12 - 6 = 6 cells.
     */
    @Override
    public int getCount() {
        //每页显示的最大条数应为“PageSize”，需要与数据总数“mDatas.size()”比较，取其小者
        /*
         * (1)如果是第一页，当前页的索引curIndex=0，pageSize=6，mDatas.size()=14, 14>6,则当前页最大条数应为6。
         * (2)如果是第二页，当前页的索引curIndex=1，pageSize=6，mDatas.size()=14, 14>12,则当前页最大条数为6。
         * (3)如果是第三页，当前页的索引curIndex=2，pageSize=6，mDatas.size()=14, 14<18，则当前页的最大条数为2。
         */
        return mDatas.size()>(curIndex+1)*pageSize?pageSize:(mDatas.size()-curIndex*pageSize);
    }

    @Override
    public Object getItem(int position) {
        // Position plus the page offset: cell 0 on page 2 with pageSize 6 reads index 12.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, so two pages never report the same id for different
        // gifts.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A null convertView means no recycled cell is available, so it inflates one and caches
        // its five children; otherwise the holder comes back from the tag.
        if (convertView==null) {
            convertView=inflater.inflate(R.layout.item_gridview, parent, false);
            //减少findView的次数
            holder=new ViewHolder();
            holder.tv_gift_name = convertView.findViewById(R.id.tv_gift_name);
            holder.iv_gift_pic = convertView.findViewById(R.id.iv_gift_pic);
            holder.select_bg = convertView.findViewById(R.id.select_bg);
            holder.tv_gift_price = convertView.findViewById(R.id.tv_gift_price);
            holder.tv_double_click = convertView.findViewById(R.id.tv_double_click);
            //setTag
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();

        }

            //ICON index:curIndex * pageSize + position
            int showPosition = curIndex * pageSize + position;
            GiftListBean.Data.Gift gift = mDatas.get(showPosition);
            holder.tv_gift_name.setText(gift.getGiftname());
            // The selection background is hidden on every bind so that a recycled cell never keeps
            // one from an earlier gift.
            holder.select_bg.setVisibility(View.GONE);
            // The price is turned into text by string concatenation and followed by a fixed unit
            // label.
            holder.tv_gift_price.setText(gift.getGiftprice()+" 分钟币");

            // No disk cache strategy is set here, unlike the goods adapter, so Glide's default
            // caching applies.
            Glide.with(mActivity).load(gift.getGiftpic()).apply(new RequestOptions()
                    .dontAnimate()
                    .centerCrop()).into(holder.iv_gift_pic);
            // Putting the literal first means a null flag simply hides the marker instead of
            // throwing. The else branch is needed because a recycled cell may still show the
            // marker from a flagged gift.
            if ("1".equals(gift.getIsdouble())) {
                holder.tv_double_click.setVisibility(View.VISIBLE);
            } else {
                holder.tv_double_click.setVisibility(View.GONE);
            }

        return convertView;
    }

    class ViewHolder{
        public TextView tv_gift_name;
        public ImageView iv_gift_pic;
        public TextView tv_gift_price;
        public ImageView select_bg;
        public View tv_double_click;
    }
}
