/*
 * Feeds one page of a paged gift grid from a shared gift list. The page number curIndex and
 * pageSize map each local position to an index in goodslist. Each cell shows the gift's name,
 * price and picture, and shows select_bg only when the bean is marked selected.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.GiftNewBean;
import com.valmeza.aiyaya.widget.SquareImageView;

import java.util.List;

public class GiftNewAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  private Context mContext;

  List<GiftNewBean.DataBean.GoodslistBean> goodslist;
  private int curIndex;
  private int pageSize;


  //curIndex:当前页，pageSize:每页显示的礼物数，list:数据源
  public GiftNewAdapter(Context context,List<GiftNewBean.DataBean.GoodslistBean> list, int curIndex, int pageSize) {
    this.inflater = LayoutInflater.from(context);
    this.mContext=context;
    this.goodslist = list;
    this.curIndex = curIndex;
    this.pageSize = pageSize;
  }

  @Override
  public int getCount() {
    // A page holds pageSize gifts unless the list ends within it, and then it holds the remainder.
    // For example, with 19 gifts and pageSize 8, page 0 gives 8 and page 2 gives 19 - 16 = 3.
    return goodslist.size() > (curIndex + 1) * pageSize ? pageSize :
        (goodslist.size() - curIndex * pageSize);
  }

  @Override
  public Object getItem(int position) {
    // The local position plus the page offset gives the list index, so position 2 on page 1 with
    // pageSize 8 is index 10.
    return goodslist.get(position + curIndex * pageSize);
  }

  @Override
  public long getItemId(int position) {
    // Ids are global list indices, so they stay unique across pages.
    return position + curIndex * pageSize;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder vh = new ViewHolder();
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_giftview, parent, false);//礼物布局
      vh.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
      vh.select = convertView.findViewById(R.id.gift_layout);
      vh.select_bg = (SquareImageView) convertView.findViewById(R.id.select_bg);
     vh. iv_gift_pic = (ImageView) convertView.findViewById(R.id.iv_gift_pic);
        vh.tv_gift_price = (TextView) convertView.findViewById(R.id.tv_gift_price);

      convertView.setTag(vh);
    } else {
      vh = (ViewHolder) convertView.getTag();
    }
    // position is reused for the global index, so below this line it no longer means the cell's
    // place on the page.
    position = (position + curIndex * pageSize);//计算在总数据源里的位置
    final GiftNewBean.DataBean.GoodslistBean bean=goodslist.get(position);

    vh.tv_gift_name.setText(bean.getGoodsname());

    vh.tv_gift_price.setText(bean.getPrice()+" yaya豆");

    Glide.with(mContext).load(bean.getGoodspic()).apply(new RequestOptions().dontAnimate().centerCrop()).into(vh.iv_gift_pic);

    // Both branches set visibility, so a recycled cell never keeps the previous gift's selection
    // mark.
    if (bean.isSelect()){
        vh.select_bg.setVisibility(View.VISIBLE);
    }else {
        vh.select_bg.setVisibility(View.GONE);

    }

    return convertView;
  }

  class ViewHolder {
    public TextView tv_gift_name;
    public View select;
    public SquareImageView select_bg;
    public ImageView iv_gift_pic;
    public TextView tv_gift_price;
  }
}
