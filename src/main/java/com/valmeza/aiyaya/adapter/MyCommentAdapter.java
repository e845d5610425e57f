/*
 * Lists the user's own comments on videos. Each row shows the cover, the comment time, the quoted
 * comment, the video name with the author name in color, the play count and the publish date, and
 * a tap opens the video. The adapter reads mDataList and mContext from ListBaseAdapter. Every row
 * is created as a ViewUserTypeHolder from comment_list_item_type2, whose fields ButterKnife fills
 * when the holder is built.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.MyCommentBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class MyCommentAdapter extends ListBaseAdapter<MyCommentBean.DataBean.ListBean> {
    /**
     * View type values: ITEM_VIDEO is 0, ITEM_SHOP is 1 and ITEM_UGC is 9.
     */
    public static final int ITEM_VIDEO = 0;//视频
    public static final int ITEM_SHOP = ITEM_VIDEO + 1;//商品
    public static final int ITEM_UGC = ITEM_VIDEO + 9;
    private LayoutInflater mLayoutInflater;

    public MyCommentAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is inherited from ListBaseAdapter and is used for Glide loading and the click
        // handling.
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not read, so every row gets the same layout and holder class.
        return new ViewUserTypeHolder(mLayoutInflater.inflate(R.layout.comment_list_item_type2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyCommentBean.DataBean.ListBean item = mDataList.get(position);
        // This cast holds because onCreateViewHolder only ever returns ViewUserTypeHolder.
        ViewUserTypeHolder viewHolder2 = (ViewUserTypeHolder) holder;
        Glide.with(mContext).load(item.getVideopic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.default_imag2)).into(viewHolder2.ivVideoPic);
        viewHolder2.time.setText(CommonTools.formatTime(item.getEvaluatetime()));
        // A few lines down, commentType is set again to the quoted comment content, which replaces
        // this text.
        viewHolder2.commentType.setText(Html.fromHtml(formatNickColor(item.getAuctionname()) + item.getVideodescribe()));
        viewHolder2.tvPlayCount.setText(CommonTools.formatNum(item.getPlaycount()) + "次观看");
        // The author name and title are HTML-escaped before joining, so characters such as < or &
        // display literally. String.valueOf turns a null into the text "null".
        viewHolder2.tvVedioScripte.setText(Html.fromHtml(formatNickColor(TextUtils.htmlEncode(String.valueOf(item.getAuctionname()))) + TextUtils.htmlEncode(String.valueOf(item.getVideoname()))));//视频脚本
        viewHolder2.commentType.setText("“" + item.getEvaluatecontent() + "”");//评论内容
        viewHolder2.tvPublishTime.setText(CommonTools.formatTime(item.getPublishdate()));
        viewHolder2.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(mContext, "b_mycomment_video");

                // Video type 3 is opened by its avideoid parsed to an int, which throws
                // NumberFormatException if the value is not numeric, with an empty url. All other
                // types pass the numeric video id, the url and the list from getPasteradlist.
                if (item.getVideotype() == 3) {
                    CommonTools.openVideoDetaisl(mContext,Integer.parseInt(item.getAvideoid()),"",0,item.getVideotype(),-1);
                }else {
                    CommonTools.openVideoDetaisl(mContext,item.getVideoid(),item.getVideourl(),0,item.getVideotype(),-1,item.getPasteradlist());
                }



            }
        });
    }

    /**
     * Wraps a name in a FONT tag with a fixed blue color and appends a colon for Html.fromHtml, so
     * "abc" becomes <FONT COLOR="#2468ae">abc</FONT>: and renders as a blue abc followed by a
     * colon.
     */
    public String formatNickColor(String nickName) {
        return "<FONT COLOR=\"#2468ae\">" + nickName + "</FONT>:";
    }

    /**
     * Like ViewUserTypeHolder but with an extra tizhu_name text view. ButterKnife.bind in the
     * constructor fills the annotated fields.
     */
    class ViewUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_time)
        TextView time;
        @BindView(R.id.comment_type)
        TextView commentType;
        @BindView(R.id.iv_video_pic)
        ImageView ivVideoPic;
        @BindView(R.id.tv_vedio_scripte)
        TextView tvVedioScripte;
        @BindView(R.id.tizhu_name)
        TextView tizhuName;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.collect_layout)
        AutoLinearLayout collectLayout;

        public ViewUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder used for every row. After the constructor returns, ButterKnife.bind has filled each
     * annotated field from the inflated item.
     */
    class ViewUserTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_time)
        TextView time;
        @BindView(R.id.comment_type)
        TextView commentType;
        @BindView(R.id.iv_video_pic)
        ImageView ivVideoPic;
        @BindView(R.id.tv_vedio_scripte)
        TextView tvVedioScripte;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.collect_layout)
        AutoLinearLayout collectLayout;

        public ViewUserTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
