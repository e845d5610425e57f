/*
 * Backs a list of selectable options, each row showing an option's text, an image loaded through
 * Glide and a selected or unselected marker driven by the item's select flag. Tapping a row first
 * goes through resetData, which clears the flag on every item and redraws the list, and only then
 * sets the tapped item's flag, so at most one item is marked at a time. getSelectBean reads the
 * marked item back for the caller.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.VideoInfoBean;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoMlgbAdapter extends ArrayListAdapter<VideoInfoBean.DataBean.TaozhuangBean> {
    /**
     * Used both to inflate row layouts and as the Glide request scope, so the constructor's
     * argument is what every row draws with.
     */
    Context context;
    public VideoMlgbAdapter(Context context) {
        this.context=context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Rows are recycled: a fresh view is inflated and its child views are cached in a
        // ViewHolder tag only when there is none to reuse; otherwise the cached holder is read
        // back from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.video_mlgb_item,null);
            viewHolder.txt=(TextView)convertView.findViewById(R.id.txt);
            viewHolder.select_img=(ImageView)convertView.findViewById(R.id.select_img);
            viewHolder.iv_img=(ImageView)convertView.findViewById(R.id.img);
            viewHolder.item_layout=(AutoLinearLayout)convertView.findViewById(R.id.item_layout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final VideoInfoBean.DataBean.TaozhuangBean info = getItem(position);
        if(info.isSelect()){
            viewHolder.select_img.setImageResource(R.drawable.select_press);
        }else {
            viewHolder.select_img.setImageResource(R.drawable.select_normal);
        }
        viewHolder.txt.setText(info.getQuestionoption());
        Glide.with(context).load(info.getQuestionimg())
                .apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.default_image)).into(viewHolder.iv_img);
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetData clears every flag first, so the check below reads false and the else
                // branch marks this item selected; the notifyDataSetChanged inside resetData makes
                // the other rows redraw with their unselected marker.
                resetData();
                if(info.isSelect()){
                    finalViewHolder.select_img.setImageResource(R.drawable.select_normal);
                    info.setSelect(false);
                }else {
                    finalViewHolder.select_img.setImageResource(R.drawable.select_press);
                    info.setSelect(true);
                }

            }
        });
        return convertView;
    }
    private static class ViewHolder{
        TextView txt;
        ImageView select_img,iv_img;
        AutoLinearLayout item_layout;
    }
    /**
     * Scans the whole list and keeps the last item whose flag is set, returning null when none is
     * selected or the list is empty.
     */
    public VideoInfoBean.DataBean.TaozhuangBean getSelectBean(){
        VideoInfoBean.DataBean.TaozhuangBean mTaozhuangBean=null;
        for (int i = 0; i <mArrayList.size() ; i++) {
            if(mArrayList.get(i).isSelect()){
                mTaozhuangBean=mArrayList.get(i);
            }
        }
        return  mTaozhuangBean;
    }
   private void resetData(){
        for (int i = 0; i <mArrayList.size() ; i++) {
            mArrayList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
