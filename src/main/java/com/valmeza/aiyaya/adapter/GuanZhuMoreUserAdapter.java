/*
 * Lists users in a RecyclerView using the item_city row layout. Each row shows the nickname,
 * signature and avatar from mDataList. A tap on a row only logs the "b_attention_fzh_fzh"
 * analytics event through MobUtils.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HotUserNewListBean;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Describe:关注列表更多的用户
 */
public class GuanZhuMoreUserAdapter extends ListBaseAdapter<HotUserNewListBean.DataBean.SearchlistBean> {

  private LayoutInflater mLayoutInflater;
  private String usernick;

  public GuanZhuMoreUserAdapter(Context mContext) {
    mLayoutInflater = LayoutInflater.from(mContext);
    this.mContext = mContext;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row layout carries the ids tvCity, min_intruduce, min_headimg and min_layout, which the
    // holder looks up by those names.
    return new ViewHolder(mLayoutInflater.inflate(R.layout.item_city, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    ViewHolder vh = (ViewHolder) holder;
    final HotUserNewListBean.DataBean.SearchlistBean bean = mDataList.get(position);
    vh.tvCity.setText(bean.getUsernick());
    vh.min_intruduce.setText(bean.getSignature());
    // touxiang_moren shows until the avatar loads, and dontAnimate keeps a rebound row from fading
    // in. No crop option is applied here.
    Glide.with(mContext).load(bean.getUserpic()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.touxiang_moren)).into(vh.min_headimg);
    vh.min_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MobUtils.onEvent(mContext,"b_attention_fzh_fzh");
      }
    });
  }

  /**
   * Views are looked up once per holder, so each bind only sets content.
   */
  private class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvCity;
    TextView min_intruduce;
    CircleImageView min_headimg;
    AutoRelativeLayout min_layout;
    public ViewHolder(View view) {
      super(view);
      tvCity = (TextView)view.findViewById(R.id.tvCity);
      min_intruduce = (TextView)view.findViewById(R.id.min_intruduce);
      min_headimg = (CircleImageView)view.findViewById(R.id.min_headimg);
      min_layout = (AutoRelativeLayout)view.findViewById(R.id.min_layout);
    }
  }
}
