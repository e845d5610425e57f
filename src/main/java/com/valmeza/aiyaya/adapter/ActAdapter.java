/*
 * Fills a RecyclerView grid with activity entries: each cell is inflated from item_act and gets a
 * cover image and an avatar loaded by Glide, plus the nickname. Entries of type "0" show a
 * location icon and their address. Every other type shows a like icon, a formatted praise count
 * and, at the first ten positions only, a rank badge from the icon array passed to the
 * constructor. Tapping a cell opens the entry's video details through CommonTools with its video
 * id, URL and video type.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ActDetailsBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActAdapter extends ListBaseAdapter<ActDetailsBean.DataBean.ListBean> {

    private boolean flag = true;

    private LayoutInflater mLayoutInflater;
    /**
     * Rank badge drawables indexed by adapter position. It must hold at least ten entries, because
     * positions 0 to 9 read from it directly whenever an entry's type is not "0".
     */
    private int[] sort = null;
    private String activityid;
    protected Context mContext;

    /**
     * Only the context, the icon array and activityid are kept. The inflater is built once so that
     * every onCreateViewHolder call reuses it.
     */
    public ActAdapter(Context context, int[] icon, String activityid, String type) {
        this.mContext = context;
        this.sort = icon;
        this.activityid = activityid;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout params from item_act and
        // leaves it to the RecyclerView to add the view.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_act, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActDetailsBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // getType() must not return null, since equals is called on it. For type "0",
        // act_praisecount is reused to show the address instead of a count.
        if (item.getType().equals("0")) {
            viewHolder.act_loc.setVisibility(View.VISIBLE);
            viewHolder.act_zan.setVisibility(View.GONE);
            viewHolder.icon_sort.setVisibility(View.GONE);
            viewHolder.act_praisecount.setText(item.getAddress());

        } else {

            // Both branches set all three visibilities because holders are recycled. Otherwise an
            // icon hidden while binding a type "0" entry would stay hidden when the holder is
            // reused for a ranked entry.
            viewHolder.act_loc.setVisibility(View.GONE);
            viewHolder.act_zan.setVisibility(View.VISIBLE);
            viewHolder.icon_sort.setVisibility(View.VISIBLE);
            //点赞数
            viewHolder.act_praisecount.setText(CommonTools.formatNum(item.getPraisecount()));
            // For example, position 3 shows sort[3], while position 12 hides icon_sort altogether.
            if (position < 10) {
                viewHolder.icon_sort.setImageResource(sort[position]);
            } else {
                viewHolder.icon_sort.setVisibility(View.GONE);
            }
        }

        //视频封面
        Glide.with(mContext)
                .load(item.getVideopic())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image))
                .into(viewHolder.act_pic);
        //头像
        Glide.with(mContext)
                .load(item.getUserpic())
                .apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.touxiang_moren))
                .into(viewHolder.act_head);
        //昵称
        viewHolder.action_name.setText(item.getUsernick());

        // Position 4 gets one pixel of right padding and position 5 one pixel of left padding, so
        // two side-by-side cells end up two pixels apart.
        if (position % 2 == 0) {
            viewHolder.act_layout.setPadding(0, 0, 1, 0);
        } else {
            viewHolder.act_layout.setPadding(1, 0, 0, 0);
        }


        // A new listener is created on each bind and captures this entry, so a recycled holder
        // opens the video of the entry it currently shows.
        viewHolder.act_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openVideoDetaisl(mContext, item.getVideoid(), item.getVideourl(), 0, item.getVideotype(), -1);
            }
        });


    }


    /**
     * Holds the item_act child views so each bind skips repeated lookups. The casts require the
     * layout to declare these ids with matching view types.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        AutoRelativeLayout act_layout;

        ImageView icon_sort;
        ImageView act_pic;
        CircleImageView act_head;
        TextView action_name;
        ImageView act_zan;
        TextView act_praisecount;
        ImageView act_loc;

        public ViewHolder(View itemView) {
            super(itemView);
            act_layout = (AutoRelativeLayout) itemView.findViewById(R.id.act_layout);

            icon_sort = (ImageView) itemView.findViewById(R.id.icon_sort);
            act_pic = (ImageView) itemView.findViewById(R.id.act_pic);
            act_head = (CircleImageView) itemView.findViewById(R.id.act_head);
            action_name = (TextView) itemView.findViewById(R.id.action_name);
            act_zan = (ImageView) itemView.findViewById(R.id.act_zan);
            act_praisecount = (TextView) itemView.findViewById(R.id.act_praisecount);
            act_loc = (ImageView) itemView.findViewById(R.id.act_loc);
        }
    }

}
